/*
 * Exposes an attribute's name, value and default value as three read-only strings; with no
 * setters, each stays null until the fields are populated.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

public class Xapplisttplctr {
    private String attrName;
    private String attrValue;
    private String defaultV;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getDefaultV() {
        return defaultV;
    }
}
