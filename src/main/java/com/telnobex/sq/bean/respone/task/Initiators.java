/*
 * Records one user id with an int state and an int add type; both ints read 0 until set. The same
 * three properties, with the same types, appear in Pointers and Copyers.
 */
package com.telnobex.sq.bean.respone.task;

public class Initiators {

    private String userId;

    private int userStat;

    private int addtype;


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }


    public void setUserStat(int userStat) {
        this.userStat = userStat;
    }

    public int getUserStat() {
        return userStat;
    }


    public void setAddtype(int addtype) {
        this.addtype = addtype;
    }

    public int getAddtype() {
        return addtype;
    }

}
