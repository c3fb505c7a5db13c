/*
 * Same as CruiseShopBody except that data is a list of CruiseShopData, so callers handle an empty
 * list or null if the field was never filled.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import java.util.List;

public class CruiseShopBodyList {
    private int code;
    private List<CruiseShopData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CruiseShopData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
