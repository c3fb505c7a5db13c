/*
 * Outer wrapper exposing one overviewincanddec Body through getBody.
 */
package com.telnobex.sq.bean.respone.overviewincanddec;

public class OverViewIncAndDecResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
