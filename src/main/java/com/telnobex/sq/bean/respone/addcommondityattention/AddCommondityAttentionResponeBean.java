/*
 * Wraps one response Body, returned by getBody and null until filled.
 */
package com.telnobex.sq.bean.respone.addcommondityattention;

public class AddCommondityAttentionResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
