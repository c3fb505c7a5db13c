/*
 * Wraps one CruiseShopBody_New, whose data is a list of CruiseShopData_New.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBean_New {
    private CruiseShopBody_New body;

    public CruiseShopBody_New getBody() {
        return body;
    }
}
