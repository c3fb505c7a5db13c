/*
 * One user row of a user-manage list: id, real and nick name, work number, status and three
 * department levels (first, second, third), all read-only; any value never filled reads null.
 */
package com.telnobex.sq.bean.respone.usermanage;

public class UserManageList {
    private String firstDept;
    private String id;
    private String nickName;
    private String realName;
    private String secondDept;
    private String thirdDept;
    private String userStatus;
    private String workNumber;

    public String getFirstDept() {
        return firstDept;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSecondDept() {
        return secondDept;
    }

    public String getThirdDept() {
        return thirdDept;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getWorkNumber() {
        return workNumber;
    }
}
