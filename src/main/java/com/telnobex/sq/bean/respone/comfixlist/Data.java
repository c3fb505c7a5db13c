/*
 * Holds one category group as three strings: its ID, its name and its default marker. Each is set
 * and read through plain accessors with no checks, and any field left unset reads back as null.
 */
package com.telnobex.sq.bean.respone.comfixlist;

public class Data {

    /**
     * 品类组ID
     */
    private String groupId;

    /**
     * 品类组名称
     */
    private String groupName;

    /**
     * 是否默认品类组
     */
    private String isDefault;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
