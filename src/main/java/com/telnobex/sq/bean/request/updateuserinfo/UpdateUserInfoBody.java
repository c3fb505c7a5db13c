/*
 * Holds a user's id, mobile phone, role id, status and group list; four of the five can be read
 * back through getters.
 */
package com.telnobex.sq.bean.request.updateuserinfo;

import java.util.List;

public class UpdateUserInfoBody {

    private List<String> groupList;
    private String id;
    private String mobilePhone;
    private String roleId;
    private String userStatus;

    /**
     * groupList can be set but, unlike the other four fields, has no getter, so code holding this
     * body cannot read it back. The list is kept by reference, so later changes by the caller show
     * through.
     */
    public void setGroupList(List<String> groupList) {
        this.groupList = groupList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
