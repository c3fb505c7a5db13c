/*
 * Wraps one Body from the same package, exposed only through getBody.
 */
package com.telnobex.sq.bean.respone.comfixcommonditymove;

public class ComfixCommondityMoveResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
