/*
 * Static, non-final default that each new ListRequestParam takes as its edsLoad value.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;

public class EdsConstants implements Serializable {
    public static String EDS_LOAD = "EDS_Load";
}
