/*
 * Wraps one loginurl Body, the variant without a data list, through getBody.
 */
package com.telnobex.sq.bean.respone.loginurl;

public class SelectAppGetUrl {
    private Body body;

    public Body getBody() {
        return body;
    }
}
