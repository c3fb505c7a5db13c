package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Reduced market callback set with no list loading. Item callbacks carry a batch number.
 */
public interface MarketSimpleView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onMarketResultAdded(MarketResBean marketResBean);

    void onMarketResultLoaded(MarketResBean marketResBean);

    void onMarketItemLoaded(int batch, MarketResBean marketResBean);

    void onMarketResultUpdated(MarketResBean marketResBean);

    void onMarketItemUpdated(int batch, MarketResBean marketResBean);

    void onSurveyListByIdLoaded(MarketResBean marketResBean);
}
