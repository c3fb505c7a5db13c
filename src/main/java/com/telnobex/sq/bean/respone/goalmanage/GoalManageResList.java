/*
 * Same wrapper shape, except that its body field holds a GoalManageBodyList.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class GoalManageResList {
    private GoalManageBodyList body;

    public void setBody(GoalManageBodyList body) {
        this.body = body;
    }

    public GoalManageBodyList getBody() {
        return body;
    }
}
