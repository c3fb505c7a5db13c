/*
 * Stores one user's scheduling entry for a task by mainId and serialId: planned, reminder, done
 * and added times, plus state and add type. Every value here is a String, including userStat and
 * addtype, which are ints in Copyers and Pointers. Code that copies between these classes must
 * convert those two and cope with null.
 */
package com.telnobex.sq.bean.respone.task;

public class MapPosition {

    private String addtype;
    private String rmdTime;
    private String userId;
    private String plnTime;
    private String serialId;
    private String addTime;
    private String donTime;
    /**
     * Because userStat is text, comparing it with a numeric code needs string comparison or
     * parsing first. An unset value is null, not 0.
     */
    private String userStat;
    private String mainId;

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getUserStat() {
        return userStat;
    }

    public void setUserStat(String userStat) {
        this.userStat = userStat;
    }

    public String getAddtype() {
        return addtype;
    }

    public void setAddtype(String addtype) {
        this.addtype = addtype;
    }

    public void setPlnTime(String plnTime) {
        this.plnTime = plnTime;
    }

    public String getPlnTime() {
        return plnTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRmdTime(String rmdTime) {
        this.rmdTime = rmdTime;
    }

    public String getRmdTime() {
        return rmdTime;
    }

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }

    public String getDonTime() {
        return donTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainId() {
        return mainId;
    }
}
