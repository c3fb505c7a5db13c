package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Requests of the goal screens; GoalManagePresenterImpl sends each one. Most methods take several
 * String arguments in a fixed order, so a swap compiles silently.
 */
public interface ReportView extends Releasable {
    void loadGoalData(String day, int type);

    void loadDayDates();

    void loadMonthDates();

    void insertChallengeTarget(String challengeTarget, String challengeGrossProfit,String type, String month, String day, String dateType, String categoryId, String shopId);

    void updateChallengeTarget(String challengeTarget, String challengeGrossProfit, String id);

    void getMonthGoal(String categoryId,String month, String userId, String type, String id);

    void getDayGoal(String categoryId,String month, String userId, String type, String id);

    void getAssistantGoals(String dateType,String categoryId, String shopId, String time);

    void getGoalScope();

    void getOtherMonthGoal(String categoryId,String month, String userId, String type, String id);

    void getOtherDayGoal(String categoryId, String month, String userId, String type, String id);
}
