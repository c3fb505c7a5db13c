/*
 * Envelope whose data is a single GoalManageData, next to a code and an info string.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class GoalManageBody {
    private int code;
    private GoalManageData data;
    private String info;

    public int getCode() {
        return code;
    }

    public GoalManageData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
