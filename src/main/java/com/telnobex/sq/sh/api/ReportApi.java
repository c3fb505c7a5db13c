/*
 * Declares the report screen's network calls: three submit calls that take a string alongside the
 * body, an excel call and tree lookups that yield raw bodies, and typed lookups for stores,
 * analysis parameters, excel forms, charts, indicators, trends, category lists and comfix lists.
 * It also declares adding and cancelling commodity attention. ReportApiImpl implements each one by
 * forwarding to ApiClient's default service.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Report endpoints. Methods typed rx.Observable<ResponseBody> return the raw ResponseBody rather than a response bean, so
 * reading the body is left to whoever subscribes. The other methods return a typed bean, which
 * several screens may share.
 */
public interface ReportApi {

    /**
     * submitReportByKey and submitReportByCode are implemented identically in ReportApiImpl, where
     * both pass their string to callUrlForRaw, so only the parameter name separates them.
     */
    rx.Observable<ResponseBody> submitReportByKey(String key, RequestBody requestBody);

    rx.Observable<ResponseBody> submitReportByCode(String code, RequestBody requestBody);

    /**
     * submitReportByType differs from the other two submit calls only in that ReportApiImpl sends
     * its string to callUrlForAlt instead.
     */
    rx.Observable<ResponseBody> submitReportByType(String type, RequestBody requestBody);

    rx.Observable<ResponseBody> toExcel(RequestBody requestBody);

    rx.Observable<ResponseBody> selectCategoryTypeTree(RequestBody requestBody);

    rx.Observable<ResponseBody> selectCategoryTree(RequestBody requestBody);

    rx.Observable<ResponseBody> selectStoresTree(RequestBody requestBody);

    rx.Observable<StoreResponeBean> getStoreList(RequestBody requestBody);

    rx.Observable<SmartReportParamResponBean> getSmartReportParam(RequestBody requestBody);

    rx.Observable<ExcelFormResposeBean> getExcelForm(RequestBody requestBody);

    rx.Observable<ChartListData> getChartList(RequestBody requestBody);

    rx.Observable<IndicatorAnalysisResponBean> getIndicatorAnalysis(RequestBody requestBody);

    rx.Observable<TrendResponeBean> getTrend(RequestBody requestBody);

    rx.Observable<CategoryListResponeBean> getCategoryList(RequestBody requestBody);

    rx.Observable<ComfixListResponeBean> getComfixList(RequestBody requestBody);

    /**
     * addCommodityAttention and cancelCommodityAttention each have their own response bean, so
     * their replies are decoded separately.
     */
    rx.Observable<AddCommondityAttentionResponeBean> addCommodityAttention(RequestBody requestBody);

    rx.Observable<CancelCommondityAttentionResponeBean> cancelCommodityAttention(RequestBody requestBody);

}
