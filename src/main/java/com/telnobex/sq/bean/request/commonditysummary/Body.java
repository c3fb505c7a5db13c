/*
 * Holds three string fields for a summary request; each setter stores its argument as given, so
 * nulls and empty strings are kept unchanged.
 */
package com.telnobex.sq.bean.request.commonditysummary;

public class Body {

    private String groupId;
    private String selectDate;
    private String userId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
