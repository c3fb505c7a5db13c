/*
 * Callback contract for sale analysis: commodity detail, sale trend by time, branch shop sale and
 * procurement, dynamic list, summary list, sale analysis list and summary analysis. Each of these
 * requests has a completion method, an ApiException failure method, a method for the response bean
 * and a method for that bean's Data or Data list.
 */
package com.telnobex.sq.sh.view2;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.Data;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface SaleAnalysisView {
    /**
     * Completion and failure methods are declared apart from their result methods, so pair them by
     * request name, as onDetailCompleted goes with showDetailFailure and showCommondityDetail.
     */
    void onDetailCompleted();

    void onSaleTrendCompleted();

    void onBranchSaleCompleted();

    void onBranchProcurementCompleted();

    void onSaleAnalysisCompleted();

    void showSaleTrendFailure(ApiException e);

    void showSummaryListFailure(ApiException e);

    void showBranchSaleFailure(ApiException e);

    void showBranchProcurementFailure(ApiException e);

    void showSaleAnalysisFailure(ApiException e);

    void onSummaryListCompleted();

    void showDetailFailure(ApiException e);

    void onDynamicListCompleted();

    void showSaleTrend(CommonditySaleTrendByTimeResponeBean body);

    void showSaleTrendList(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> list);

    void showCommondityDetail(CommondityDetailResponeBean body);

    /**
     * Only commonditydetail Data is imported unqualified; every other Data type here is written
     * with its package.
     */
    void showDetailData(Data data);

    void showBranchSaleInfo(BranchShopSaleInfoResponeBean body);

    void showBranchSaleList(List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> list);

    void showBranchProcurement(BranchShopsProcurementInfoResponeBean body);

    void showBranchProcurementList(List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> list);

    void showDynamicList(DynamicListInfoResponeBean body);

    void showDynamicItems(List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> list);

    /**
     * summarylistinfo and summanrylistinfoanalysis are different packages: showSummaryData takes
     * one Data, while showSummaryItems takes a list of the other.
     */
    void showSummaryData(com.telnobex.sq.bean.respone.summarylistinfo.Data data);

    void showSummaryList(SummaryListInfoResponBean body);

    /**
     * Sale analysis hands over a single Data object, while dynamic and branch results hand over
     * lists.
     */
    void showSaleAnalysisData(com.telnobex.sq.bean.respone.saleanalysislistinfo.Data data);

    void showSaleAnalysisList(SaleAnalysisListInfoResponeBean body);

    void showSummaryAnalysis(SummaryListInfoAnalysisiResponeBean body);

    void showSummaryItems(List<com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data> list);

    /**
     * Callers get the android.app.Dialog itself, and onSummaryAnalysisCompleted is a separate call.
     */
    Dialog getDialog();

    void onSummaryAnalysisCompleted();

    void showDynamicListFailure(ApiException e);

    void showSummaryAnalysisFailure(ApiException e);
}
