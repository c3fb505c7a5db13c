/*
 * Connects the cached loss-report list to the shared list fragment. Loading the rows and deleting
 * a row are both passed to the presenter. The presenter's two answers come back through
 * showReportLossCacheList and showReportLossDeleted, which hand the result on to the superclass's
 * showRows and rowDeleted.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossCacheList;
import com.telnobex.sq.sh.adapter2.FreshDataAdapter;
import com.telnobex.sq.view.LoadingDialog;

/**
 * Loss reports saved and not yet submitted (event code 117, sent while one is cached). A row can be
 * edited further, which opens CreateLostFragment on it, or deleted.
 */
public class StarteLostFragment extends StarteListFragment<ReportLossCacheList> {
    public static final String CLASS_NAME = StarteLostFragment.class.getName();

    public StarteLostFragment() {
        super("创建报损", 17);
    }

    @Override
    FreshDataAdapter newAdapter() {
        return new FreshDataAdapter(items, context, this);
    }

    @Override
    void loadRows() {
        presenter.loadReportLossCacheList();
    }

    @Override
    void deleteRow(String id) {
        presenter.deleteReportLoss(id);
    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes response) {
        LoadingDialog.getInstance().dismissLoading();
        if (response != null) {
            // Only code 0 passes the list, so showRows always gets the code and info but gets null
            // rows on failure. A null response only dismisses the loading dialog.
            showRows(response.getBody().getCode(), response.getBody().getInfo(),
                    response.getBody().getCode() == 0 ? response.getBody().getData().getReportLossCacheList() : null);
        }
    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes response) {
        rowDeleted(response);
    }
}
