/*
 * Holds the report record nested in CheckingData: id, type and dimensionId as ints, an Integer
 * isConfig, and text fields for dates, week label, plan, focus, in-week plan, review, creator,
 * user and render names. Every field has only a direct getter and setter, so it holds whatever was
 * last set, with no checks.
 */
package com.telnobex.sq.bean.respone.checking;

public class SqFpReport {

    private int id;
    private String gmtCreate;
    /**
     * startDate10 and endDate10 are strings kept exactly as set; nothing compares or parses them.
     */
    private String startDate10;
    private String endDate10;
    private int type;
    private String gmtModify;
    private int dimensionId;
    private String sweekYearCn;
    private String plan;
    /**
     * focus and inWeekPlan share names with fields in CheckingData, but the two objects store
     * their values independently.
     */
    private String focus;
    private String inWeekPlan;
    private String creator;
    /**
     * This is the only boxed field: unlike the int fields it can be null, and unboxing an unset
     * getIsConfig() into an int throws NullPointerException.
     */
    private Integer isConfig;
    private String lastUpdateTime;
    private String review;
    private String userName;
    private String renderName;

    public String getRenderName() {
        return renderName;
    }

    public void setRenderName(String renderName) {
        this.renderName = renderName;
    }

    public Integer getIsConfig() {
        return isConfig;
    }

    public void setIsConfig(Integer isConfig) {
        this.isConfig = isConfig;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    /**
     * These accessors have a lowercase l after set and get. JavaBeans introspection still gives
     * the property name lastUpdateTime, but the methods must be called as setlastUpdateTime and
     * getlastUpdateTime.
     */
    public void setlastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getlastUpdateTime() {
        return lastUpdateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getReview() {
        return review;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFocus() {
        return focus;
    }

    public void setDimensionId(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    public int getDimensionId() {
        return dimensionId;
    }

    public void setStartDate10(String startDate10) {
        this.startDate10 = startDate10;
    }

    public String getStartDate10() {
        return startDate10;
    }

    public void setEndDate10(String endDate10) {
        this.endDate10 = endDate10;
    }

    public String getEndDate10() {
        return endDate10;
    }

    public void setSweekYearCn(String sweekYearCn) {
        this.sweekYearCn = sweekYearCn;
    }

    public String getSweekYearCn() {
        return sweekYearCn;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlan() {
        return plan;
    }

    public void setInWeekPlan(String inWeekPlan) {
        this.inWeekPlan = inWeekPlan;
    }

    public String getInWeekPlan() {
        return inWeekPlan;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreator() {
        return creator;
    }

}
