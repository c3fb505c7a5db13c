/*
 * Carries a goal-management request: target and gross-profit figures, category and shop ids, a
 * user id, a type, and a date given several ways. All twelve fields are strings stored without
 * checks.
 */
package com.telnobex.sq.bean.request.goalmanage;

public class GoalManageBody {

    private String categoryId;
    /**
     * challengeGrossProfit and challengeTarget are text, so no numeric format or range is
     * enforced.
     */
    private String challengeGrossProfit;
    private String challengeTarget;
    /**
     * date, dateType, day, month and time are independent strings; nothing here derives day or
     * month from date or checks that they match.
     */
    private String date;
    private String dateType;
    private String day;
    private String id;
    private String month;
    private String shopId;
    private String time;
    private String type;
    private String userId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
