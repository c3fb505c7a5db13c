package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Fresh assistant view contract with back-press handling.
 */
public interface FreshAssistantView extends DialogCallbacks.BackPressListener {
    void showFreshAssistant(FreshAssistantRes response);
    void showFreshAssistantList(FreshAssistantResList response);
    void showFreshAssistantMessage(String message);
    void onHelperReady(ApiException error);
    void updateFreshAssistant(FreshAssistantRes response);
    void updateFreshAssistantList(FreshAssistantResList response);
    void refreshFreshAssistant(FreshAssistantRes response);
    void refreshFreshAssistantList(FreshAssistantResList response);
    void addFreshAssistant(FreshAssistantRes response);
    void addFreshAssistantList(FreshAssistantResList response);
    /**
     * Remove and select take a single FreshAssistantRes; there is no list variant.
     */
    void removeFreshAssistant(FreshAssistantRes response);
    void selectFreshAssistant(FreshAssistantRes response);
    /**
     * From here on every method takes FreshAssistantRes, so the view is chosen only by method
     * name.
     */
    void showFreshAssistantDetail(FreshAssistantRes detail);
    void showFreshAssistantChart(FreshAssistantRes chart);
    void showFreshAssistantRank(FreshAssistantRes rank);
    void showFreshAssistantTrend(FreshAssistantRes trend);
    void showFreshAssistantSummary(FreshAssistantRes summary);
    void showFreshAssistantStatus(FreshAssistantRes status);
    void showFreshAssistantTarget(FreshAssistantRes target);
    void showFreshAssistantDaily(FreshAssistantRes daily);
    void showFreshAssistantWeekly(FreshAssistantRes weekly);
}
