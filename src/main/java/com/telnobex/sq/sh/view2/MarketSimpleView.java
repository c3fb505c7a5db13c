package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Reduced market callback set with no list loading. Item callbacks hand back the request's mode.
 */
public interface MarketSimpleView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onMarketResultAdded(MarketResBean marketResBean);

    void onMarketResultLoaded(MarketResBean marketResBean);

    void onMarketItemLoaded(int mode, MarketResBean marketResBean);

    void onMarketResultUpdated(MarketResBean marketResBean);

    void onMarketItemUpdated(int mode, MarketResBean marketResBean);

    void onSurveyListByIdLoaded(MarketResBean marketResBean);
}
