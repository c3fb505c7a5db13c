/*
 * Reply body of a user-manage request: an int code, an info text and the UserManageData payload,
 * all read-only.
 */
package com.telnobex.sq.bean.respone.usermanage;

public class UserManageBody {
    private int code;
    private UserManageData data;
    private String info;

    public int getCode() {
        return code;
    }

    public UserManageData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
