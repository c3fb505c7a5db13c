/*
 * Holds one UserList value, exposed read-only through getUserList with no setter.
 */
package com.telnobex.sq.bean.respone.integral;

public class UserPointList {
    private UserList userList;

    public UserList getUserList() {
        return userList;
    }
}
