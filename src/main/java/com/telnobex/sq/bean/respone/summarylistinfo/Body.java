/*
 * Envelope of an int code, a String info and one Data object, all read-only.
 */
package com.telnobex.sq.bean.respone.summarylistinfo;

public class Body {
    private int code;
    private Data data;
    private String info;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
