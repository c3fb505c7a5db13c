/*
 * Read-only record of a creation time, a role name and a user name, all kept as unformatted
 * Strings.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class PointerList {
    private String createTime;
    private String roleName;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserName() {
        return userName;
    }
}
