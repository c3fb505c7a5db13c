/*
 * A totals record of eleven String values: sums and actual figures for target, gross profit and
 * turnover, their percent strings, challenge counterparts and an id. Each has a plain setter and
 * getter. No sum or percent is computed here, so sumTarget need not equal any total of TargetList
 * rows.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class TotalMap {

    /**
     * Percent fields here end in Percent, while ListNext and OtherTotalMap use PerCent and
     * GoalManageData uses Perc. Accessor names follow each field, so they differ across these
     * classes.
     */
    private String challengeTargetPercent;
    private String grossProfitPercent;
    private String targetPercent;
    private String challengeGrossProfit;
    private String sumGrossProfit;
    private String challengeGrossProfitPercent;
    private String actualTurnover;
    private String actualGrossProfit;
    private String sumTarget;

    private String id;
    private String challengeTarget;

    public String getChallengeTargetPercent() {
        return challengeTargetPercent;
    }

    public void setChallengeTargetPercent(String challengeTargetPercent) {
        this.challengeTargetPercent = challengeTargetPercent;
    }

    public String getGrossProfitPercent() {
        return grossProfitPercent;
    }

    public void setGrossProfitPercent(String grossProfitPercent) {
        this.grossProfitPercent = grossProfitPercent;
    }

    public String getTargetPercent() {
        return targetPercent;
    }

    public void setTargetPercent(String targetPercent) {
        this.targetPercent = targetPercent;
    }

    public String getChallengeGrossProfit() {
        return challengeGrossProfit;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    /**
     * sumGrossProfit is a separate field from actualGrossProfit; setting one does not update the
     * other.
     */
    public String getSumGrossProfit() {
        return sumGrossProfit;
    }

    public void setSumGrossProfit(String sumGrossProfit) {
        this.sumGrossProfit = sumGrossProfit;
    }

    public String getChallengeGrossProfitPercent() {
        return challengeGrossProfitPercent;
    }

    public void setChallengeGrossProfitPercent(String challengeGrossProfitPercent) {
        this.challengeGrossProfitPercent = challengeGrossProfitPercent;
    }

    public String getActualTurnover() {
        return actualTurnover;
    }

    public void setActualTurnover(String actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    public String getActualGrossProfit() {
        return actualGrossProfit;
    }

    public void setActualGrossProfit(String actualGrossProfit) {
        this.actualGrossProfit = actualGrossProfit;
    }

    /**
     * sumTarget is stored as text and returned unchanged, or null if it was never set.
     */
    public String getSumTarget() {
        return sumTarget;
    }

    public void setSumTarget(String sumTarget) {
        this.sumTarget = sumTarget;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * challengeTarget is stored as given; nothing checks it against sumTarget or
     * challengeTargetPercent.
     */
    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

}
