/*
 * Gives the MarketEditView pages empty bodies for ten callbacks, so each page overrides only the
 * answers its own requests produce; any answer routed to one of these is dropped.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.sh.view2.MarketEditView;

/** The MarketEditView pages, MkRecordDscListFragment and MkLocationFragment: the callbacks neither of them uses. */
abstract class MkEditPageFragment extends MkPageFragment implements MarketEditView {

    /**
     * An empty body leaves the loading dialog open, so a page whose request is answered by one of
     * these callbacks must override it and dismiss the dialog itself.
     */
    @Override
    public void onMarketResultsLoaded(MarketResBeans marketResBeans) {
    }

    @Override
    public void onMarketResultAdded(MarketResBean marketResBean) {
    }

    @Override
    public void onMarketItemLoaded(int kind, MarketResBean marketResBean) {
    }

    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {
    }

    @Override
    public void onSurveyListLoaded(MarketResBean marketResBean) {
    }

    @Override
    public void onSurveyCountLoaded(MarketResBean marketResBean) {
    }

    @Override
    public void onImmSurveySaved(MarketResBean marketResBean, String key) {
    }

    @Override
    public void onSurveyGoodLoaded(MarketResBean marketResBean) {
    }

    @Override
    public void onMarketResultSelected(MarketResBean marketResBean) {
    }

    @Override
    public void onImmSurveyGoodsUpdated(MarketResBean marketResBean) {
    }
}
