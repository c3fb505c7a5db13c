/*
 * Read-only record with a creation time, an isPointer string, a role name and a user name. It has
 * the same fields as PointerList plus isPointer.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class NotPointerList {
    private String createTime;
    /**
     * isPointer is a String, so checks against it compare text rather than test a boolean.
     */
    private String isPointer;
    private String roleName;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getIsPointer() {
        return isPointer;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserName() {
        return userName;
    }
}
