/*
 * Wraps one Body from the same package, exposed only through getBody.
 */
package com.telnobex.sq.bean.respone.commondityinfobyidorname;

public class CommondityInfoByIDorNameResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
