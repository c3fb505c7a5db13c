/*
 * Payload of a user-manage reply: one user's account, names, organisation, role, status, token and
 * device id, plus a list of UserManageList rows. The identifying values (accessToken, id, the two
 * device-id fields, userNameDefined and list) have only getters. The profile values (user name,
 * real and nick name, phone, department, organisation, role, status and work number) also have
 * setters. So code can change what a screen shows of a user without being able to replace that
 * user's identity or token.
 */
package com.telnobex.sq.bean.respone.usermanage;

import java.util.List;

public class UserManageData {
    private String accessToken;
    private String firstDept;
    private String id;
    /**
     * Kept as a String, not a boolean, so whatever it holds is read as text.
     */
    private String isShowUmDeviceId;
    /**
     * Null when never filled; getList hands back this same list object, so changes made through it
     * change the bean.
     */
    private List<UserManageList> list;
    private String mobilePhone;
    private String nickName;
    private String orgName;
    private String realName;
    private String roleName;
    private String umDeviceId;
    private String userName;
    private String userNameDefined;
    private String userStatus;
    private String workNumber;

    public String getAccessToken() {
        return accessToken;
    }

    public String getFirstDept() {
        return firstDept;
    }

    public void setFirstDept(String firstDept) {
        this.firstDept = firstDept;
    }

    public String getId() {
        return id;
    }

    public String getIsShowUmDeviceId() {
        return isShowUmDeviceId;
    }

    public List<UserManageList> getList() {
        return list;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUmDeviceId() {
        return umDeviceId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameDefined() {
        return userNameDefined;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }
}
