/*
 * Fully mutable user entry of seven fields, each with a plain getter and setter. It shares
 * addtype, deptId, id, isUserAuth and realName with TaskData.
 */
package com.telnobex.sq.bean.respone.task;

public class UserTree {
    private String addtype;
    private String deptId;
    private String id;
    private int isUserAuth;
    private String realName;
    /**
     * The field and its accessors all use the name roelName exactly as written, so any lookup by
     * name must match that spelling.
     */
    private String roelName;
    private String userName;

    public String getAddtype() {
        return addtype;
    }

    public void setAddtype(String addtype) {
        this.addtype = addtype;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsUserAuth() {
        return isUserAuth;
    }

    /**
     * isUserAuth accepts any int. No check limits it to particular values.
     */
    public void setIsUserAuth(int isUserAuth) {
        this.isUserAuth = isUserAuth;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRoelName() {
        return roelName;
    }

    public void setRoelName(String roelName) {
        this.roelName = roelName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
