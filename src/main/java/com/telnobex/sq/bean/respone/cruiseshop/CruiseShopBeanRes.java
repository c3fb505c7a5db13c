/*
 * Wraps one CruiseShopBody, reachable only through getBody.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBeanRes {
    private CruiseShopBody body;

    public CruiseShopBody getBody() {
        return body;
    }
}
