/*
 * Holds a group's id, name and description, a default flag and the user id. isDefault is a String,
 * not a boolean, so whatever text is passed is stored unchecked.
 */
package com.telnobex.sq.bean.request.updatecomfix;

public class Body {

    private String description;
    private String groupId;
    private String isDefault;
    private String name;
    private String userId;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
