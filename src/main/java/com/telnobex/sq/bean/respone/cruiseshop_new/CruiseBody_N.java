/*
 * Wraps one CruiseData_N payload with an integer status code and an info string; code reads 0 and
 * data reads null when unset.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

public class CruiseBody_N {
    private int code;
    private CruiseData_N data;
    private String info;

    public int getCode() {
        return code;
    }

    public CruiseData_N getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
