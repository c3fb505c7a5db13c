/*
 * Pairs a Head with a GoalManageBody as one goal request; both fields start null and are filled by
 * setters.
 */
package com.telnobex.sq.bean.request.goalmanage;

import com.telnobex.sq.bean.request.userinfo.Head;

public class GoalManageReq {

    private Head head;
    private GoalManageBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(GoalManageBody body) {
        this.body = body;
    }
}
