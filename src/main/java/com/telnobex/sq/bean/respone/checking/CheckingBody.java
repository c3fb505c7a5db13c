/*
 * Envelope with a code, an info string and a single CheckingData. CheckingBodyList has the same
 * fields but holds a list.
 */
package com.telnobex.sq.bean.respone.checking;

public class CheckingBody {
    private int code;
    private CheckingData data;
    private String info;

    public int getCode() {
        return code;
    }

    public CheckingData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
