/*
 * Outer wrapper exposing one updateindicator Body through getBody.
 */
package com.telnobex.sq.bean.respone.updateindicator;

public class UpdateIndicatorResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
