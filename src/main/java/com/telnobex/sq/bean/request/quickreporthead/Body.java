/*
 * Holds an askKey string and a paramChr string, both null until set; paramChr is stored as one
 * string with no parsing here.
 */
package com.telnobex.sq.bean.request.quickreporthead;

public class Body {

    private String askKey;
    private String paramChr;

    public String getAskKey() {
        return askKey;
    }

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public String getParamChr() {
        return paramChr;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }
}
