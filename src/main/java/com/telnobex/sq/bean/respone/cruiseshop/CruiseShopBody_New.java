/*
 * Envelope with a code, an info string and a list of CruiseShopData_New, which has a different,
 * smaller shape than CruiseShopData.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import java.util.List;

public class CruiseShopBody_New {
    private int code;
    private List<CruiseShopData_New> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CruiseShopData_New> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
