package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Covers single and batch results. The plural callbacks take MarketResBeans, and
 * onMarketItemLoaded carries a code for the kind of reply with the bean.
 */
public interface MarketBatchView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onMarketResultsLoaded(MarketResBeans marketResBeans);

    void onMarketResultAdded(MarketResBean marketResBean);

    void onMarketResultLoaded(MarketResBean marketResBean);

    void onMarketItemLoaded(int kind, MarketResBean marketResBean);

    void onMarketResultUpdated(MarketResBean marketResBean);

    void onDetailedListLoaded(MarketResBean marketResBean);

    void onSurveyListUpdated(MarketResBean marketResBean, int position);

    void onSurveyListGoodsInserted(MarketResBean marketResBean);

    void onSurveyStatisticsLoaded(MarketResBeans marketResBeans);

    void onMarketResultsUpdated(MarketResBeans marketResBeans);

    void onSurveyListGoodsDeleted(MarketResBean bean);
}
