package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.Data;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;

import java.util.List;

import okhttp3.ab;
import okhttp3.ad;

/**
 * Report calls that forward to ApiClient's default service, plus a set of data fields that callers
 * fill through the setters. None of the request methods read or write these fields. They hold only
 * what a caller stores, and a network result never updates them.
 */
public class ReportApiImpl implements ReportApi {

    /**
     * Every field starts as null, because there is no initializer or constructor. It stays null
     * until its setter or a direct assignment runs.
     */
    private List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeData;
    private  com.telnobex.sq.bean.respone.AnalysisParam.Data analysisParamData;
    /**
     * excelFormData and chartData are public, so they can also be assigned directly, bypassing the
     * setters.
     */
    public List<Data> excelFormData;
    public com.telnobex.sq.bean.respone.commonreport.Chart.Data chartData;
    private List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalysisData;
    private List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendData;
    private List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryListData;


    @Override
    public c.c_2<ad> submitReportByKey(String key,ab requestBody) {
        // ApiClient.getInstance() and getDefaultService() are called afresh on each request rather
        // than cached in a field. Each request therefore goes through whatever service the client
        // returns at that moment.
        return ApiClient.getInstance().getDefaultService()
                .postByKey(key,requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitReportByCode(String code, ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .postByKey(code,requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitReportByType(String type,ab requestBody) {
        // The type string goes to postByType, a separate service call from postByKey.
        return ApiClient.getInstance().getDefaultService()
                .postByType(type,requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchReportAction(ab requestBody) {
        // The four fetchReport methods differ only in which service call they make. Each returns
        // ad, so none of them decodes the response.
        return ApiClient.getInstance().getDefaultService()
                .fetchReportAction(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchReportMeta(ab requestBody){
        return ApiClient.getInstance().getDefaultService()
                .fetchReportMeta(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchReportExtra(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .fetchReportExtra(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchReportData(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .fetchReportData(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<StoreResponeBean> getStoreList(ab requestBody) {
        // The typed getters below return beans; none of them copies their result into the matching
        // data field of this class.
        return ApiClient.getInstance().getDefaultService()
                .getStoreList(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SmartReportParamResponBean> getSmartReportParam(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getSmartReportParam(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ExcelFormResposeBean> getExcelForm(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getExcelForm(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ChartListData> getChartList(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getChartList(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<IndicatorAnalysisResponBean> getIndicatorAnalysis(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getIndicatorAnalysis(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<TrendResponeBean> getTrend(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getTrend(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CategoryListResponeBean> getCategoryList(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getCategoryList(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ComfixListResponeBean> getComfixList(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getComfixList(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<AddCommondityAttentionResponeBean> addCommodityAttention(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .addCommodityAttention(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CancelCommondityAttentionResponeBean> cancelCommodityAttention(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .cancelCommodityAttention(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Each setter stores the given reference as is, with no copy and no null check. A null or
     * empty list is kept as passed.
     */
    public void setStoreData(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeData) {
        this.storeData = storeData;
    }

    public void setAnalysisParamData(com.telnobex.sq.bean.respone.AnalysisParam.Data analysisParamData) {
        this.analysisParamData = analysisParamData;
    }

    public void setExcelFormData(List<Data> excelFormData) {
        this.excelFormData = excelFormData;
    }

    public void setChartData(com.telnobex.sq.bean.respone.commonreport.Chart.Data chartData) {
        this.chartData = chartData;
    }

    /**
     * The field itself is returned, not a copy, so a caller that edits the list changes what later
     * callers see. It returns null until setIndicatorAnalysisData has run.
     */
    public List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> getIndicatorAnalysisData() {
        return indicatorAnalysisData;
    }

    public void setIndicatorAnalysisData(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalysisData) {
        this.indicatorAnalysisData = indicatorAnalysisData;
    }

    /**
     * Same rules as getIndicatorAnalysisData: this returns the stored reference, or null if
     * nothing has been set.
     */
    public List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> getTrendData() {
        return trendData;
    }

    public void setTrendData(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendData) {
        this.trendData = trendData;
    }

    /**
     * Same rules as the other getters: this returns the stored reference, or null if nothing has
     * been set.
     */
    public List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> getCategoryListData() {
        return categoryListData;
    }

    public void setCategoryListData(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryListData) {
        this.categoryListData = categoryListData;
    }
}
