package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Goal management view with back-press handling.
 */
public interface GoalManageView extends DialogCallbacks.BackPressListener {
    void showGoalManage(GoalManageRes response);
    /**
     * The only method taking GoalManageResList; every other one takes a single GoalManageRes.
     */
    void showGoalManageList(GoalManageResList response);
    void onHelperReady(ApiException error);
    void updateGoalManage(GoalManageRes response);
    void refreshGoalManage(GoalManageRes response);
    void addGoalManage(GoalManageRes response);
    void removeGoalManage(GoalManageRes response);
    void selectGoalManage(GoalManageRes response);
    void showGoalManageDetail(GoalManageRes detail);
    void showGoalManageChart(GoalManageRes chart);
    void showGoalManageRank(GoalManageRes rank);
    void showGoalManageSummary(GoalManageRes summary);
}
