/*
 * Wraps one Body under the field body; getBody returns null when unset.
 */
package com.telnobex.sq.bean.respone.discuss_deletemessage;

public class DeletemessageResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
