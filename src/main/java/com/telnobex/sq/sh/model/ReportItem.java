/*
 * Serializable descriptor for one report entry; its strings start empty except reportKey, which
 * starts null.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class ReportItem implements Serializable {
    public String reportName = "";
    public int reportOrder = 0;
    public String reportUrl = "";
    public String reportType = "";
    public String reportKey;
    public String code = "";
    public int type = 0;
}
