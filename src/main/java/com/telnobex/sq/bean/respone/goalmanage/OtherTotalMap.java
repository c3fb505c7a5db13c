/*
 * Holds one record of fifteen String values: targets, challenge targets, gross profits and actual
 * turnover, each with a percent string, plus id, shop, category and paramChar values. Its fields
 * match those of ListNext except that it has no isNext or shopName. The two classes share no
 * supertype, so neither can be assigned to the other. Each field has a plain setter and getter
 * with no checks, and unset fields are null.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class OtherTotalMap {

    /**
     * Amount fields and their percent partners are independent: setting target leaves
     * targetPerCent as it was.
     */
    private String id;
    private String target;
    private String challengeTarget;
    private String paramChar;
    private String grossProfit;
    private String challengeGrossProfit;
    private String shopId;
    private String categoryId;
    private String actualTurnover;
    private String actualGrossProfit;
    private String categoryName;
    private String targetPerCent;
    private String challengeTargetPerCent;
    private String grossProfitPerCent;
    private String challengeGrossProfitPerCent;

    public String getChallengeGrossProfit() {
        return challengeGrossProfit;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    /**
     * Percent values are strings with no format enforced, so both "50%" and "50" are stored
     * exactly as set.
     */
    public String getTargetPerCent() {
        return targetPerCent;
    }

    public void setTargetPerCent(String targetPerCent) {
        this.targetPerCent = targetPerCent;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getGrossProfitPerCent() {
        return grossProfitPerCent;
    }

    public void setGrossProfitPerCent(String grossProfitPerCent) {
        this.grossProfitPerCent = grossProfitPerCent;
    }

    public String getChallengeGrossProfitPerCent() {
        return challengeGrossProfitPerCent;
    }

    public void setChallengeGrossProfitPerCent(String challengeGrossProfitPerCent) {
        this.challengeGrossProfitPerCent = challengeGrossProfitPerCent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public String getParamChar() {
        return paramChar;
    }

    public void setParamChar(String paramChar) {
        this.paramChar = paramChar;
    }

    /**
     * shopId and categoryId are strings, not ints, so an id such as "007" keeps its leading zeros.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getChallengeTargetPerCent() {
        return challengeTargetPerCent;
    }

    public void setChallengeTargetPerCent(String challengeTargetPerCent) {
        this.challengeTargetPerCent = challengeTargetPerCent;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * actualTurnover and actualGrossProfit are stored with their text intact; nothing here
     * compares them with target or grossProfit.
     */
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
     * The grossProfit accessors close the class; no method here reads more than one field.
     */
    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }
}
