/*
 * Holds the single groupId string a delete request needs; it stays null until set.
 */
package com.telnobex.sq.bean.request.deletecomfix;

public class Body {

    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
