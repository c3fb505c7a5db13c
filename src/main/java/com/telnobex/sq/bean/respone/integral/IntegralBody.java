/*
 * Envelope whose data is a single IntegralData, next to a code and an info string.
 */
package com.telnobex.sq.bean.respone.integral;

public class IntegralBody {
    private int code;
    private IntegralData data;
    private String info;

    public int getCode() {
        return code;
    }

    public IntegralData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
