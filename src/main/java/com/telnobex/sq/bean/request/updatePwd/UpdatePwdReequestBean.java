/*
 * Pairs this package's token-only Head with the two-password Body.
 */
package com.telnobex.sq.bean.request.updatePwd;

public class UpdatePwdReequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
