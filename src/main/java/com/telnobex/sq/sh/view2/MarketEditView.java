/*
 * Callbacks through which market result edits are reported to a screen. The interface extends
 * BackPressListener so the screen can also handle a loading dialog's back press. Single results
 * arrive as MarketResBean, loads and updates of several results as MarketResBeans, and failures as
 * an ApiException through showApiError.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Edit callbacks for market results. onImmSurveySaved carries the survey status with the bean; the
 * other callbacks pass just the affected bean or list.
 */
public interface MarketEditView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onMarketResultsLoaded(MarketResBeans marketResBeans);

    void onMarketResultAdded(MarketResBean marketResBean);

    void onMarketResultLoaded(MarketResBean marketResBean);

    /**
     * kind is passed back with the bean, so one callback can serve different kinds of item reply.
     */
    void onMarketItemLoaded(int kind, MarketResBean marketResBean);

    void onMarketResultUpdated(MarketResBean marketResBean);

    void onMarketResultsUpdated(MarketResBeans marketResBeans);

    void onSurveyListLoaded(MarketResBean marketResBean);

    void onSurveyCountLoaded(MarketResBean marketResBean);

    void onImmSurveySaved(MarketResBean marketResBean, String status);

    void onSurveyGoodLoaded(MarketResBean marketResBean);

    void onMarketResultCopied(MarketResBean marketResBean);

    void onMarketResultSelected(MarketResBean marketResBean);

    void onImmSurveyGoodsUpdated(MarketResBean marketResBean);
}
