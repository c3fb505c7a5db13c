/*
 * Stores one user's record attached to a task: identity, reminder, planned, done, received and
 * added times, a delete marker and state codes. All values are set and read as-is, with no
 * conversion.
 */
package com.telnobex.sq.bean.respone.task;

public class Copyers {


    /**
     * userId and rmdUserId are independent fields; nothing here ties the reminding user to the
     * user this record is for.
     */
    private String userId;
    private String realName;
    /**
     * Every time value, including the week text in donWeek, is a String, so parsing and time zone
     * handling happen outside this class.
     */
    private String rmdTime;
    private String donTime;
    private String donWeek;
    /**
     * userStat and addtype are ints that default to 0, while isdelete is a String. The delete
     * marker is therefore compared as text and is null when unset.
     */
    private int userStat;
    /**
     * serialId is a String here but an int in Files and SqDutyMain, so moving it between these
     * beans needs an explicit conversion.
     */
    private String serialId;
    private String mainId;
    private String plnTime;
    private String isdelete;
    private String recTime;
    private String addTime;
    private int addtype;
    private String rmdUserId;

    public String getDonWeek() {
        return donWeek;
    }

    public void setDonWeek(String donWeek) {
        this.donWeek = donWeek;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getRmdTime() {
        return rmdTime;
    }

    public void setRmdTime(String rmdTime) {
        this.rmdTime = rmdTime;
    }

    public String getPlnTime() {
        return plnTime;
    }

    public void setPlnTime(String plnTime) {
        this.plnTime = plnTime;
    }

    public String getMainId() {
        return mainId;
    }


    public void setMainId(String mainId) {
        this.mainId = mainId;
    }


    public String getDonTime() {
        return donTime;
    }


    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }


    public String getAddTime() {
        return addTime;
    }


    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }


    public String getRmdUserId() {
        return rmdUserId;
    }


    public void setRmdUserId(String rmdUserId) {
        this.rmdUserId = rmdUserId;
    }


    public String getIsdelete() {
        return isdelete;
    }


    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }


    public String getRecTime() {
        return recTime;
    }


    public void setRecTime(String recTime) {
        this.recTime = recTime;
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
