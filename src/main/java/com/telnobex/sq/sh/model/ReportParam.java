/*
 * BaseParam variant carrying a report URL, with its own serialVersionUID.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class ReportParam extends BaseParam implements Serializable{
    private static final long serialVersionUID = 175294089L;
    public String reportUrl;

    @Override
    public BaseParam copy() {
        ReportParam element = new ReportParam();
        copyTo(element);
        element.reportUrl = reportUrl;
        element.reportUid = reportUid;
        return element;
    }
     @Override
     public String toString()
    {
        // Appends RptUID and RPTURL to the base text, so a null reportUrl prints as "null".
        return super.toString()+"RptUID="+ reportUid+" ,RPTURL="+reportUrl;
    }

}
