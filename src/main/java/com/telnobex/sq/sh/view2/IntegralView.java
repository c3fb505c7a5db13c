package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

import java.util.List;

/**
 * Each callback answers one of IntegralCardPresenter's requests and is named for it; showHint and
 * showRequestError answer any of them. Each show*Message method receives text for its own
 * operation, so messages for different operations stay apart.
 */
public interface IntegralView extends DialogCallbacks.BackPressListener {
    void showRequestError(ApiException e);

    void showInsertOfferMessage(String error);

    void onOrgItemsLoaded(IntegralData data);

    void onOffersLoaded(List<IntegralData> list);

    void onTradeLoaded(IntegralData data);

    void showAccomplishOfferMessage(String error);

    void onTransferPointInserted(List<IntegralData> list);

    void onMyItemsLoaded(IntegralData data);

    void showAcceptOfferMessage(String error);

    void onUserItemsLoaded(List<IntegralData> list);

    void onCheckItemsLoaded(IntegralData data);

    void showItemOrOfferInfoMessage(String error);

    void onTransferMenLoaded(List<IntegralData> list);

    void onOfferRevoked(IntegralData data);

    void showInsertTradeMessage(String error);

    void onPointBillsLoaded(List<IntegralData> list);

    void showHint(String error);

    void showUpdateTradeMessage(String error);

    void showCheckItemMessage(String error);

    void showFinishItemMessage(String error);
}
