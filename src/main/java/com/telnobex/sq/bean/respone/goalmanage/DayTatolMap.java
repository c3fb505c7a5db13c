/*
 * Carries day-level count and percent figures for goal tracking, all as String values with plain
 * setters and getters. Because every field is text, this class does no arithmetic, rounding or
 * range checks. A percent is whatever string was set, and unset fields are null.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class DayTatolMap {
    private String challengeTargetCount;
    private String challengeGrossProfitCount;
    private String actualGrossProfitCount;
    private String grossProfitCount;
    private String actualTurnoverCount;
    private String dayGrossProfitPercent;
    private String dayTargetPercent;

    /**
     * Accessors are not grouped in field order: actualTurnoverCount and dayTargetPercent come
     * first, while the targetCount pair sits near the end.
     */
    public String getActualTurnoverCount() {
        return actualTurnoverCount;
    }

    public void setActualTurnoverCount(String actualTurnoverCount) {
        this.actualTurnoverCount = actualTurnoverCount;
    }

    public String getDayTargetPercent() {
        return dayTargetPercent;
    }

    public void setDayTargetPercent(String dayTargetPercent) {
        this.dayTargetPercent = dayTargetPercent;
    }

    public String getChallengeTargetCount() {
        return challengeTargetCount;
    }

    public void setChallengeTargetCount(String challengeTargetCount) {
        this.challengeTargetCount = challengeTargetCount;
    }

    public String getChallengeGrossProfitCount() {
        return challengeGrossProfitCount;
    }

    public void setChallengeGrossProfitCount(String challengeGrossProfitCount) {
        this.challengeGrossProfitCount = challengeGrossProfitCount;
    }

    public String getActualGrossProfitCount() {
        return actualGrossProfitCount;
    }

    public void setActualGrossProfitCount(String actualGrossProfitCount) {
        this.actualGrossProfitCount = actualGrossProfitCount;
    }

    public String getGrossProfitCount() {
        return grossProfitCount;
    }

    public void setGrossProfitCount(String grossProfitCount) {
        this.grossProfitCount = grossProfitCount;
    }

    /**
     * targetCount is declared below its accessors. Java lets methods use a field declared later in
     * the class, so this order has no effect.
     */
    public String getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(String targetCount) {
        this.targetCount = targetCount;
    }

    public String getDayGrossProfitPercent() {
        return dayGrossProfitPercent;
    }

    public void setDayGrossProfitPercent(String dayGrossProfitPercent) {
        this.dayGrossProfitPercent = dayGrossProfitPercent;
    }

    /**
     * Moving this field up among the others would change nothing at run time.
     */
    private String targetCount;
}
