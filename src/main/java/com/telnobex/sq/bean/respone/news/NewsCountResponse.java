/*
 * Outer wrapper exposing one news Body only through getBody.
 */
package com.telnobex.sq.bean.respone.news;

public class NewsCountResponse {
    private Body body;

    public Body getBody() {
        return body;
    }
}
