/*
 * Wraps one GoalManageBody in a body field, set and read through a plain setter and getter.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class GoalManageRes {
    private GoalManageBody body;

    public void setBody(GoalManageBody body) {
        this.body = body;
    }

    public GoalManageBody getBody() {
        return body;
    }
}
