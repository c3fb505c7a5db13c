/*
 * Holds user query or update parameters: code, department id, phone number, user id and name, a
 * free parameter, stat and user status, plus paging.
 */
package com.telnobex.sq.bean.request.usermanage;

public class UserManageBody {

    private String code;
    private String deptId;
    /**
     * limit and page are ints, so they read as 0 when never set; the other eight fields are
     * strings that stay null until set.
     */
    private int limit;
    private int page;
    private String phoneNum;
    private String stat;
    private String userId;
    private String userName;
    private String userParam;
    private String userStatus;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserParam(String userParam) {
        this.userParam = userParam;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
