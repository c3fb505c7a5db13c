/*
 * Wraps this package's Body for the reply; getBody returns null when none was filled.
 */
package com.telnobex.sq.bean.respone.userinfo;

public class UserInfoResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
