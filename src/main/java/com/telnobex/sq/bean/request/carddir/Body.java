/*
 * Holds askKey and paramChr as strings, each null until its setter is called.
 */
package com.telnobex.sq.bean.request.carddir;

public class Body {

    private String askKey;
    private String paramChr;

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }
}
