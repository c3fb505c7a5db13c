/*
 * Wraps one Body under the field body; getBody returns null when unset.
 */
package com.telnobex.sq.bean.respone.deletecommondityfromcomfix;

public class DeleteCommondityFromComfixResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
