/*
 * Wraps one CruiseShopBodyList, whose data is a list.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBeanResList {
    private CruiseShopBodyList body;

    public CruiseShopBodyList getBody() {
        return body;
    }
}
