/*
 * Wraps one Body under the field body; getBody returns null when unset.
 */
package com.telnobex.sq.bean.respone.discussall;

public class DiscussAllResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
