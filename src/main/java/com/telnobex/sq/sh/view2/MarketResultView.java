package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Several callbacks carry extra context with the bean: a kind code or page on the item callbacks, and a
 * record type on onEventRecordSaved.
 */
public interface MarketResultView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onMarketResultsLoaded(MarketResBeans marketResBeans);

    void onMarketResultAdded(MarketResBean marketResBean);

    void onMarketResultLoaded(MarketResBean marketResBean);

    void onMarketItemLoaded(int kind, MarketResBean marketResBean);

    void onMarketResultUpdated(MarketResBean marketResBean);

    void onMarketItemUpdated(int page, MarketResBean marketResBean);

    void onTagsLoaded(MarketResBean marketResBean);

    void onEventRecordSaved(MarketResBean marketResBean, int type);
}
