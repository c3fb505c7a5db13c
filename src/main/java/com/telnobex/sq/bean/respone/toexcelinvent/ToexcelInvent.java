/*
 * Outer wrapper exposing one toexcelinvent Body through getBody.
 */
package com.telnobex.sq.bean.respone.toexcelinvent;

public class ToexcelInvent {
    private Body body;

    public Body getBody() {
        return body;
    }
}
