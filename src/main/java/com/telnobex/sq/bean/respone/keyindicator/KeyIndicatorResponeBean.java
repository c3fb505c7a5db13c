/*
 * Outer wrapper holding one keyindicator Body, reachable only through getBody.
 */
package com.telnobex.sq.bean.respone.keyindicator;

public class KeyIndicatorResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
