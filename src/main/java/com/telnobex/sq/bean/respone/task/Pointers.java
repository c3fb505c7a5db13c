/*
 * Holds one user assigned to a task: id, real name, reminder and done times, the done week as
 * text, and int state and add type codes that start at 0. Its fields are a subset of Copyers'
 * fields, with the same names and types, and it does no checks of its own.
 */
package com.telnobex.sq.bean.respone.task;

public class Pointers {

    private String userId;
    private String realName;
    private String rmdTime;
    private String donTime;
    private String donWeek;
    private int userStat;
    private int addtype;

    public String getRmdTime() {
        return rmdTime;
    }

    public void setRmdTime(String rmdTime) {
        this.rmdTime = rmdTime;
    }


    public String getDonWeek() {
        return donWeek;
    }

    public void setDonWeek(String donWeek) {
        this.donWeek = donWeek;
    }


    public String getDonTime() {
        return donTime;
    }

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }


    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

}
