/*
 * Wraps one Body from the same package, exposed only through getBody.
 */
package com.telnobex.sq.bean.respone.commonditybyidorname_add;

public class CommondityByIDorName_AddResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
