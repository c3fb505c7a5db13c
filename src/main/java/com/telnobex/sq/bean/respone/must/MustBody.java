/*
 * Envelope of an int code, a String info and one MustData object, all exposed read-only.
 */
package com.telnobex.sq.bean.respone.must;

public class MustBody {
    private int code;
    private MustData data;
    private String info;

    public int getCode() {
        return code;
    }

    public MustData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
