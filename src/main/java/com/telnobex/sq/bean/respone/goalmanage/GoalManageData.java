/*
 * A bag of goal-management values for one user and period: identity strings, year and month, total
 * target figures, three nested summary objects (TotalMap, DayTatolMap, OtherTotalMap) and three
 * lists (List<String>, TargetList rows and ListNext rows). Every member is reached through its own
 * setter and getter. No member depends on another, and nothing is computed or validated. Object
 * and list fields stay null until set, so a reader must check for null before walking them.
 */
package com.telnobex.sq.bean.respone.goalmanage;

import java.util.List;

public class GoalManageData {
    private String userId;
    private String userName;
    private String roleId;
    private String totalTargetPerc;
    private String totalChallengeTargetPerc;
    private String totalTarget;
    private String totalChallengeTarget;

    /**
     * totalMap, dayTatolMap and otherTotalMap are declared next to their accessors rather than
     * with the other fields. Their position has no effect in Java.
     */
    private TotalMap totalMap;

    public TotalMap getTotalMap() {
        return totalMap;
    }

    public void setTotalMap(TotalMap totalMap) {
        this.totalMap = totalMap;
    }

    private DayTatolMap dayTatolMap;

    public DayTatolMap getDayTatolMap() {
        return dayTatolMap;
    }

    public void setDayTatolMap(DayTatolMap dayTatolMap) {
        this.dayTatolMap = dayTatolMap;
    }

    /**
     * inUserId is a separate field from userId. The two are set and read independently, so setting
     * one never fills the other.
     */
    private String inUserId;

    public String getInUserId() {
        return inUserId;
    }

    public void setInUserId(String inUserId) {
        this.inUserId = inUserId;
    }

    private String id;
    private String inYear;
    private String inMonth;
    /**
     * The list fields store the caller's reference directly, and the getters hand back that same
     * object, so edits made on either side are shared.
     */
    private List<String> list;
    private List<TargetList> targetList;

    /**
     * challengeGrossProfit and challengeTarget are plain strings here, separate from the
     * same-named fields inside TotalMap and OtherTotalMap. Nothing copies values between them.
     */
    private String challengeGrossProfit;
    private String challengeTarget;
    private String categoryNames;
    private String storeNames;
    private List<ListNext> listNext;


    private OtherTotalMap otherTotalMap;

    public OtherTotalMap getOtherTotalMap() {
        return otherTotalMap;
    }

    public void setOtherTotalMap(OtherTotalMap otherTotalMap) {
        this.otherTotalMap = otherTotalMap;
    }

    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public String getChallengeGrossProfit() {
        return challengeGrossProfit;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getStoreNames() {
        return storeNames;
    }

    public void setStoreNames(String storeNames) {
        this.storeNames = storeNames;
    }

    /**
     * The four total fields are text, so a percent such as "85.5" is kept exactly as set, with no
     * rounding.
     */
    public String getTotalTargetPerc() {
        return totalTargetPerc;
    }

    public void setTotalTargetPerc(String totalTargetPerc) {
        this.totalTargetPerc = totalTargetPerc;
    }

    public String getTotalChallengeTargetPerc() {
        return totalChallengeTargetPerc;
    }

    public void setTotalChallengeTargetPerc(String totalChallengeTargetPerc) {
        this.totalChallengeTargetPerc = totalChallengeTargetPerc;
    }

    public String getTotalTarget() {
        return totalTarget;
    }

    public void setTotalTarget(String totalTarget) {
        this.totalTarget = totalTarget;
    }

    public List<TargetList> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<TargetList> targetList) {
        this.targetList = targetList;
    }

    public String getTotalChallengeTarget() {
        return totalChallengeTarget;
    }

    public void setTotalChallengeTarget(String totalChallengeTarget) {
        this.totalChallengeTarget = totalChallengeTarget;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getInMonth() {
        return inMonth;
    }

    public void setInMonth(String inMonth) {
        this.inMonth = inMonth;
    }

    public String getInYear() {
        return inYear;
    }

    public void setInYear(String inYear) {
        this.inYear = inYear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public List<ListNext> getListNext() {
        return listNext;
    }

    public void setListNext(List<ListNext> listNext) {
        this.listNext = listNext;
    }

    /**
     * roleId, userId and userName are set and read without checks; any value, null included, is
     * stored as given.
     */
    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
