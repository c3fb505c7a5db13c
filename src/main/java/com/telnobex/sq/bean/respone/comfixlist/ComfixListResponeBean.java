/*
 * Wraps one Body from the same package, exposed only through getBody.
 */
package com.telnobex.sq.bean.respone.comfixlist;

public class ComfixListResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
