/*
 * Declares the callbacks that receive claim, category, vender, shop-and-goods and upload results;
 * single results come as FreshAssistantRes, list results as FreshAssistantResList, and exceptions
 * through showApiError.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Replies to FreshAssistantPresenter's requests, each callback named after the request it answers;
 * implementers also handle back press.
 */
public interface FreshAssistantView extends DialogCallbacks.BackPressListener {
    void showAuthShopAndGoodsList(FreshAssistantRes response);
    void showUploadedFiles(FreshAssistantResList response);
    /**
     * showUploadMessage and showUploadedFiles have the same names and types as in
     * FreshAssistantListView, so one class implementing both interfaces satisfies each pair with a
     * single method.
     */
    void showUploadMessage(String message);
    void showApiError(ApiException error);
    void showCollectionSaved(FreshAssistantRes response);
    /**
     * Category replies come as the list bean, including showCategoriesInserted, whereas the claim
     * and vender inserts use the single bean.
     */
    void showClaimCategoryList(FreshAssistantResList response);
    void showSheetNoList(FreshAssistantRes response);
    void showMyCategoryList(FreshAssistantResList response);
    void showPurchasingPerson(FreshAssistantRes response);
    void showCategoriesInserted(FreshAssistantResList response);
    void showClaimShipList(FreshAssistantRes response);
    void showCompensateTypeList(FreshAssistantRes response);
    void showClaimShipInserted(FreshAssistantRes response);
    void showClaimShipUpdated(FreshAssistantRes response);
    void showClaimShipDetail(FreshAssistantRes response);
    void showChargePersonList(FreshAssistantRes response);
    void showClaimShipChecked(FreshAssistantRes response);
    /**
     * Despite their names, the vender list callbacks take the single bean FreshAssistantRes, not
     * FreshAssistantResList.
     */
    void showMyVenderList(FreshAssistantRes response);
    void showVenderList(FreshAssistantRes response);
    void showVendersInserted(FreshAssistantRes response);
    void showVenderDeleted(FreshAssistantRes response);
}
