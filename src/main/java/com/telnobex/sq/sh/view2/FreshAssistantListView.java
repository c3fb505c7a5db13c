/*
 * Declares the callbacks that receive inventory and report-loss results; every data callback takes
 * FreshAssistantRes except the two that take FreshAssistantResList, and plain text and exceptions
 * arrive through showUploadMessage and showApiError.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Replies to FreshAssistantPresenter's inventory, goods, vender and report-loss requests, each
 * callback but showFreshAssistantItemChart named after the request it answers; the upload replies
 * share FreshAssistantView's names.
 */
public interface FreshAssistantListView extends DialogCallbacks.BackPressListener {
    void showInventoryItemInserted(FreshAssistantRes response);
    void showNotSubmittedInventoryList(FreshAssistantResList response);
    void showUploadMessage(String message);
    void showApiError(ApiException error);
    void showInventoryDetail(FreshAssistantRes response);
    void showUploadedFiles(FreshAssistantResList response);
    void showInventoryItem(FreshAssistantRes response);
    /**
     * Update, delete and submit replies each receive the single-result bean, like the insert reply
     * above.
     */
    void showInventoryItemUpdated(FreshAssistantRes response);
    void showInventoryDeleted(FreshAssistantRes response);
    void showInventorySubmitted(FreshAssistantRes response);
    void showInventoryItemList(FreshAssistantRes response);
    /**
     * The parameter is named chart, but it is the same FreshAssistantRes type every other item
     * callback here receives.
     */
    void showFreshAssistantItemChart(FreshAssistantRes chart);
    void showReportLossGoodsInserted(FreshAssistantRes response);
    void showReportLossGoods(FreshAssistantRes response);
    void showReportLoss(FreshAssistantRes response);
    void showReportLossCacheList(FreshAssistantRes response);
    /**
     * The report-loss replies mirror the inventory ones, with item update, delete and a status
     * update, each taking FreshAssistantRes.
     */
    void showReportLossItemUpdated(FreshAssistantRes response);
    void showReportLossDeleted(FreshAssistantRes response);
    void showReportLossStatusUpdated(FreshAssistantRes response);
    void showReportLossList(FreshAssistantRes response);
}
