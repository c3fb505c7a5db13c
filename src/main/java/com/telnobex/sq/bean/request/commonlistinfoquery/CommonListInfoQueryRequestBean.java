/*
 * Combines a Head and this package's Body into one list query request; each stays null until its
 * setter runs.
 */
package com.telnobex.sq.bean.request.commonlistinfoquery;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CommonListInfoQueryRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
