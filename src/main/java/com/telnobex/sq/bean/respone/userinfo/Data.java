/*
 * Read-only user profile of twenty fields with no setters. Most are Strings; it also holds two
 * lists, globalConfigs and roleGroupList, and an int userStatus.
 */
package com.telnobex.sq.bean.respone.userinfo;

import java.util.List;

public class Data {
    private String deptName;
    private String email;
    private List<GlobalConfigs> globalConfigs;
    private String id;
    /**
     * isAllowRelief, isShowUmDeviceId and isWechatPush are Strings, not booleans, so tests on them
     * compare text rather than true or false.
     */
    private String isAllowRelief;
    private String isShowUmDeviceId;
    private String isWechatPush;
    private String mobilePhone;
    private String nickName;
    private String orgId;
    private String organizationalName;
    private String publicOpenId;
    private String realName;
    private List<RoleGroupList> roleGroupList;
    private String roleName;
    /**
     * umDeviceId sits beside isShowUmDeviceId. This class keeps both as independent strings and
     * does not link them.
     */
    private String umDeviceId;
    private String userHead;
    /**
     * userName and userNameDefined are separate fields, and neither is derived from the other
     * here.
     */
    private String userName;
    private String userNameDefined;
    /**
     * userStatus is the only primitive field, so it reads 0 when unset, while every other field
     * reads null.
     */
    private int userStatus;

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public List<GlobalConfigs> getGlobalConfigs() {
        return globalConfigs;
    }

    public String getId() {
        return id;
    }

    public String getIsAllowRelief() {
        return isAllowRelief;
    }

    public String getIsShowUmDeviceId() {
        return isShowUmDeviceId;
    }

    public String getIsWechatPush() {
        return isWechatPush;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrganizationalName() {
        return organizationalName;
    }

    public String getPublicOpenId() {
        return publicOpenId;
    }

    public String getRealName() {
        return realName;
    }

    public List<RoleGroupList> getRoleGroupList() {
        return roleGroupList;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUmDeviceId() {
        return umDeviceId;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameDefined() {
        return userNameDefined;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
