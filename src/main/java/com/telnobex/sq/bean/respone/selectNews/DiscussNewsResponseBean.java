/*
 * Outer wrapper exposing one selectNews Body through getBody.
 */
package com.telnobex.sq.bean.respone.selectNews;

public class DiscussNewsResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
