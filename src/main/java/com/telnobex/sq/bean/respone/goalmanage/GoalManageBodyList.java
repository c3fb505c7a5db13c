/*
 * Envelope whose data is a list of GoalManageData, whereas GoalManageBody carries one.
 */
package com.telnobex.sq.bean.respone.goalmanage;

import java.util.List;

public class GoalManageBodyList {
    private int code;
    private List<GoalManageData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<GoalManageData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
