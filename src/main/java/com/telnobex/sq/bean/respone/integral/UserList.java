/*
 * Holds a user's real name, point value and creation stamp, all as strings.
 */
package com.telnobex.sq.bean.respone.integral;

public class UserList {
    private String peopleCreateTime;
    private String realName;
    private String userPoint;

    public String getPeopleCreateTime() {
        return peopleCreateTime;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserPoint() {
        return userPoint;
    }
}
