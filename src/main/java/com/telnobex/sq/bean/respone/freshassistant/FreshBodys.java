/*
 * Envelope with a code, an info string and a single FreshDatas payload; data is null when unset.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class FreshBodys {
    private int code;
    private FreshDatas data;
    private String info;

    public int getCode() {
        return code;
    }

    public FreshDatas getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
