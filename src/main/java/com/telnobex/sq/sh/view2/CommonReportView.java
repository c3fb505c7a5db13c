/*
 * Declares the callbacks a report screen implements. Each report request has a method for the
 * whole response bean, often a second one for its data list alone, and separate completion and
 * error methods. Failures arrive as ApiException, and getReportDialog hands back the screen's
 * Dialog.
 */
package com.telnobex.sq.sh.view2;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface CommonReportView {

    // 显示报表参数
    void showSmartReportParam(SmartReportParamResponBean bean);

    // 显示公用栏位
    void showComfixList(ComfixListResponeBean bean);
    /**
     * The list element type is written in full because the simple name Data is already bound by
     * the import of AnalysisParam.Data; the same clash forces full names on the other Data lists
     * and on showChartData.
     */
    void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> dataList);

    // 显示分类列表
    void showCategoryList(CategoryListResponeBean bean);
    void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> dataList);

    // 显示图表列表
    void showChartList(ChartListData data);
    void showChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data data);
    /**
     * Here the unqualified Data resolves to the imported AnalysisParam.Data, not to the chart or
     * category Data types around it.
     */
    void showAnalysisParam(Data data);

    // 显示明细表
    void showExcelForm(ExcelFormResposeBean bean);
    void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> dataList);

    // 显示指标分析
    void showIndicatorAnalysis(IndicatorAnalysisResponBean bean);
    void showIndicatorItems(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> dataList);

    // 显示门店
    void showReportStores(StoreResponeBean bean);
    void showStoreItems(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList);

    // 显示商品
    void showCategoryBody(String categoryType, CatesBody body);

    // 显示趋势
    void showTrend(TrendResponeBean bean);
    void showTrendItems(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> dataList);

    // 显示商品列表
    void showCategories(CatesResponeBean bean);

    // 加载中页面
    void onIndicatorAnalysisCompleted();
    /**
     * Called when the trend or chart list request completes.
     */
    void onChartDataCompleted();

    // 请求失败
    void showReportFailure(ApiException error);

    // 请求结果
    void onCategoryListError(ApiException error);

    // 刷新页面
    void refreshReportView();

    /**
     * The trend and the chart list requests share onChartDataError.
     */
    void onIndicatorAnalysisError(ApiException error);

    void onChartDataError(ApiException error);

    void onSmartReportParamError(ApiException error);

    // 异常
    void showApiError(ApiException error);
    void showReportTitle(String title);

    /**
     * Completion callbacks for the parameter, detail form and category list requests, which take
     * no argument, unlike the error methods that receive the ApiException.
     */
    void onSmartReportParamCompleted();
    void onExcelFormCompleted();
    void onCategoryListCompleted();
    void onExcelFormError(ApiException error);

    /**
     * Returns the android.app.Dialog the implementing screen holds; it is the only member here
     * that returns a value rather than receiving one.
     */
    Dialog getReportDialog();
}
