/*
 * Outer wrapper exposing one updatePwd Body through getBody.
 */
package com.telnobex.sq.bean.respone.updatePwd;

public class UpdatePwdResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
