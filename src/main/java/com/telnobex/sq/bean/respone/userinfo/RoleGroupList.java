/*
 * Holds one role's id, name and int flag; with no setters, any value never filled reads null or 0.
 */
package com.telnobex.sq.bean.respone.userinfo;

public class RoleGroupList {
    private int flag;
    private String roleId;
    private String roleName;

    public int getFlag() {
        return flag;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
