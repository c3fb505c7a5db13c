/*
 * One row of goal figures that carries shop and category ids and names, target, challenge target,
 * gross profit and actual turnover values with matching percent strings, plus paramChar and
 * isNext. Every field is a String with a plain setter and getter, so no percent is derived from
 * its amount here. For example, targetPerCent is not computed from target and actualTurnover.
 * Unset fields are null.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class ListNext {
    private String id;
    private String categoryName;
    private String challengeGrossProfit;
    private String challengeTarget;
    private String target;
    private String paramChar;
    /**
     * isNext is a String, not a boolean, so whatever text is set comes back unchanged, with no
     * parsing to true or false.
     */
    private String isNext;
    private String shopId;
    private String categoryId;
    private String challengeTargetPerCent;
    private String shopName;
    private String actualTurnover;

    /**
     * grossProfitPerCent, targetPerCent, grossProfit and actualGrossProfit are declared below or
     * between accessors. Java resolves them the same wherever they sit in the class.
     */
    public String getGrossProfitPerCent() {
        return grossProfitPerCent;
    }

    public void setGrossProfitPerCent(String grossProfitPerCent) {
        this.grossProfitPerCent = grossProfitPerCent;
    }

    private String grossProfitPerCent;
    private String challengeGrossProfitPerCent;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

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

    public String getIsNext() {
        return isNext;
    }

    public void setIsNext(String isNext) {
        this.isNext = isNext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetPerCent() {
        return targetPerCent;
    }

    public void setTargetPerCent(String targetPerCent) {
        this.targetPerCent = targetPerCent;
    }

    private String targetPerCent;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * challengeGrossProfitPerCent and grossProfitPerCent are independent; setting one leaves the
     * other unchanged.
     */
    public String getChallengeGrossProfitPerCent() {
        return challengeGrossProfitPerCent;
    }

    public void setChallengeGrossProfitPerCent(String challengeGrossProfitPerCent) {
        this.challengeGrossProfitPerCent = challengeGrossProfitPerCent;
    }

    public String getParamChar() {
        return paramChar;
    }

    public void setParamChar(String paramChar) {
        this.paramChar = paramChar;
    }

    /**
     * actualTurnover and actualGrossProfit are kept as text, so a value such as "1200.50" keeps
     * its exact digits with no floating-point conversion.
     */
    public String getActualTurnover() {
        return actualTurnover;
    }

    public void setActualTurnover(String actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getChallengeGrossProfit() {
        return challengeGrossProfit;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    public String getActualGrossProfit() {
        return actualGrossProfit;
    }

    public void setActualGrossProfit(String actualGrossProfit) {
        this.actualGrossProfit = actualGrossProfit;
    }

    private String grossProfit;
    private String actualGrossProfit;

    /**
     * The challengeTarget accessors come last even though the field is declared near the top; the
     * order of members does not matter.
     */
    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }
}
