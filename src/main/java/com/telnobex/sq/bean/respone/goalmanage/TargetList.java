/*
 * One entry of a target series with day and month values, each in a plain form and a Str form,
 * plus target, challenge target, their Str and percent forms, and actual turnover. All eleven
 * fields are Strings with plain setters and getters. Nothing keeps a value in step with its Str
 * counterpart, so setting target leaves targetStr untouched.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class TargetList {
    private String monthStr;
    private String dayStr;
    private String day;
    private String month;
    private String target;
    private String challengeTargetStr;
    private String challengeTargetPerc;
    private String challengeTarget;
    private String targetPerc;
    private String actualTurnover;

    public String getChallengeTargetStr() {
        return challengeTargetStr;
    }

    public void setChallengeTargetStr(String challengeTargetStr) {
        this.challengeTargetStr = challengeTargetStr;
    }

    /**
     * targetStr is declared after these accessors; member order has no effect in Java.
     */
    public String getTargetStr() {
        return targetStr;
    }

    public void setTargetStr(String targetStr) {
        this.targetStr = targetStr;
    }

    private String targetStr;

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    /**
     * There is no range check, so a percent over 100 such as "102.3" is kept exactly as set.
     */
    public void setChallengeTargetPerc(String challengeTargetPerc) {
        this.challengeTargetPerc = challengeTargetPerc;
    }

    public String getChallengeTargetPerc() {
        return challengeTargetPerc;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setActualTurnover(String actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    public String getActualTurnover() {
        return actualTurnover;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    /**
     * targetPerc is set independently of target and actualTurnover and is not derived from them
     * here.
     */
    public void setTargetPerc(String targetPerc) {
        this.targetPerc = targetPerc;
    }

    public String getTargetPerc() {
        return targetPerc;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

}
