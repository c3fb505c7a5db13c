/*
 * Pairs a Head with a CruiseShopBody as one cruise-shop request; both fields remain null until
 * assigned.
 */
package com.telnobex.sq.bean.request.cruiseshop;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CruiseShopBean {

    private Head head;
    private CruiseShopBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(CruiseShopBody body) {
        this.body = body;
    }
}
