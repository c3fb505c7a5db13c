/*
 * Pairs the userinfo Head with a CodeBody into one request object.
 */
package com.telnobex.sq.bean.request.questcode;

import com.telnobex.sq.bean.request.userinfo.Head;

public class RequestCode {

    private Head head;
    private CodeBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    /**
     * The setter is named setCodeBody, yet it fills the field named body.
     */
    public void setCodeBody(CodeBody codeBody) {
        this.body = codeBody;
    }
}
