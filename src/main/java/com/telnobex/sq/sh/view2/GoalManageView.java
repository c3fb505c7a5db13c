/*
 * Declares the callbacks a goal screen implements; each carries a GoalManageRes except
 * showAssistantGoals with the list bean, and errors come as ApiException alongside back-press
 * handling.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

public interface GoalManageView extends DialogCallbacks.BackPressListener {
    void showGoalData(GoalManageRes response);
    void showAssistantGoals(GoalManageResList response);
    void showApiError(ApiException error);
    void showMonthDates(GoalManageRes response);
    void showDayDates(GoalManageRes response);
    void onChallengeTargetInserted(GoalManageRes response);
    void onChallengeTargetUpdated(GoalManageRes response);
    /**
     * Own-month and own-day goals have separate callbacks from the other* pair, though all four
     * take the same GoalManageRes.
     */
    void showMonthGoal(GoalManageRes response);
    void showDayGoal(GoalManageRes response);
    void showGoalScope(GoalManageRes response);
    void showOtherMonthGoal(GoalManageRes response);
    void showOtherDayGoal(GoalManageRes response);
}
