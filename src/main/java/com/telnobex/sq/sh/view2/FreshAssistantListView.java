package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Per-item counterpart of FreshAssistantView on the same FreshAssistantRes and
 * FreshAssistantResList types. A class implementing both must provide two full, differently named
 * method sets.
 */
public interface FreshAssistantListView extends DialogCallbacks.BackPressListener {
    void showFreshAssistantItem(FreshAssistantRes response);
    void showFreshAssistantItems(FreshAssistantResList response);
    void showFreshAssistantListMessage(String message);
    void onHelperReady(ApiException error);
    void updateFreshAssistantItem(FreshAssistantRes response);
    void updateFreshAssistantItems(FreshAssistantResList response);
    void refreshFreshAssistantItem(FreshAssistantRes response);
    void addFreshAssistantItem(FreshAssistantRes response);
    void removeFreshAssistantItem(FreshAssistantRes response);
    void selectFreshAssistantItem(FreshAssistantRes response);
    void showFreshAssistantItemDetail(FreshAssistantRes detail);
    void showFreshAssistantItemChart(FreshAssistantRes chart);
    void showFreshAssistantItemRank(FreshAssistantRes rank);
    void showFreshAssistantItemTrend(FreshAssistantRes trend);
    void showFreshAssistantItemSummary(FreshAssistantRes summary);
    void showFreshAssistantItemStatus(FreshAssistantRes status);
    void showFreshAssistantItemTarget(FreshAssistantRes target);
    void showFreshAssistantItemDaily(FreshAssistantRes daily);
    void showFreshAssistantItemWeekly(FreshAssistantRes weekly);
    /**
     * Monthly variant that FreshAssistantView does not declare.
     */
    void showFreshAssistantItemMonthly(FreshAssistantRes monthly);
}
