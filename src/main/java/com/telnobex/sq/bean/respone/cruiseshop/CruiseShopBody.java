/*
 * Envelope with a code, an info string and a single CruiseShopData. CruiseShopBodyList holds a
 * list of the same type instead.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBody {
    private int code;
    private CruiseShopData data;
    private String info;

    public int getCode() {
        return code;
    }

    public CruiseShopData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
