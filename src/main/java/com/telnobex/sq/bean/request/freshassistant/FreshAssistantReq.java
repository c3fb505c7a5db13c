/*
 * Wraps a Head and a FreshBody as one fresh-assistant request; both fields stay null until
 * assigned.
 */
package com.telnobex.sq.bean.request.freshassistant;

import com.telnobex.sq.bean.request.userinfo.Head;

public class FreshAssistantReq {

    private Head head;
    private FreshBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(FreshBody body) {
        this.body = body;
    }
}
