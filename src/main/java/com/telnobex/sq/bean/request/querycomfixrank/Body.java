/*
 * Holds a selected date, a type and a user id. type is a String here, so any value passes through
 * unchecked.
 */
package com.telnobex.sq.bean.request.querycomfixrank;

public class Body {

    private String selectDate;
    private String type;
    private String userId;

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
