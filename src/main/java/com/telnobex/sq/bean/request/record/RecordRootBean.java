/*
 * Pairs the userinfo Head with a RecordBody into one request object.
 */
package com.telnobex.sq.bean.request.record;

import com.telnobex.sq.bean.request.userinfo.Head;

public class RecordRootBean {

    private Head head;
    private RecordBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(RecordBody body) {
        this.body = body;
    }
}
