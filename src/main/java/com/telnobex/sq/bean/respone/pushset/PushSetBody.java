/*
 * Envelope of an int code, a String info and one PushSetData object, all read-only.
 */
package com.telnobex.sq.bean.respone.pushset;

public class PushSetBody {
    private int code;
    private PushSetData data;
    private String info;

    public int getCode() {
        return code;
    }

    public PushSetData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
