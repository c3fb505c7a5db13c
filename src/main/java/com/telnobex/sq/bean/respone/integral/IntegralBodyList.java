/*
 * Envelope whose data is a list of IntegralData, whereas IntegralBody carries one.
 */
package com.telnobex.sq.bean.respone.integral;

import java.util.List;

public class IntegralBodyList {
    private int code;
    private List<IntegralData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<IntegralData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
