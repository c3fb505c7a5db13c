/*
 * Outer wrapper exposing one querycommonditybyid Body through getBody.
 */
package com.telnobex.sq.bean.respone.querycommonditybyid;

public class QueryCommondityByIDResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
