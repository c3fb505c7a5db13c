/*
 * Wraps a single CruiseBody_N, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

public class CruiseShopBeanRes_n
{

    private CruiseBody_N body;

    public void setBody(CruiseBody_N body){
        this.body = body;
    }
    public CruiseBody_N getBody(){
        return this.body;
    }

}
