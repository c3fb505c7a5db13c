/*
 * Forwards each ReportApi call to ApiClient's default service and returns the service's
 * Observable, with delivery moved to the Android main thread and subscription to an io scheduler
 * thread. The three submit calls pass a caller-chosen string through to a generic service call,
 * callUrlForRaw or callUrlForAlt. Every other call maps to one fixed, often differently named,
 * service method. The class also holds seven response-data slots with getters or setters; the
 * network methods neither fill nor read them, so the slots keep only what callers store.
 */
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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ReportApiImpl implements ReportApi {

    /**
     * storeData and analysisParamData have setters but no getters, so within this class they can
     * only be written.
     */
    private List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeData;
    private  com.telnobex.sq.bean.respone.AnalysisParam.Data analysisParamData;
    /**
     * excelFormData and chartData are public as well as settable, so any holder of this object can
     * read or replace them directly without going through the setters.
     */
    public List<Data> excelFormData;
    public com.telnobex.sq.bean.respone.commonreport.Chart.Data chartData;
    /**
     * The three remaining lists have both getters and setters. Each getter returns the very list
     * last stored, not a copy, so a change made through one reference shows up through the other.
     */
    private List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalysisData;
    private List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendData;
    private List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryListData;


    /**
     * The key is handed unchanged to callUrlForRaw together with the body; what it selects is
     * decided by the service, not here.
     */
    @Override
    public rx.Observable<ResponseBody> submitReportByKey(String key,RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .callUrlForRaw(key,requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This makes the same callUrlForRaw call on the same default service as submitReportByKey, so
     * both methods issue the same service call for equal arguments.
     */
    @Override
    public rx.Observable<ResponseBody> submitReportByCode(String code, RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .callUrlForRaw(code,requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitReportByType(String type,RequestBody requestBody) {
        // The type string goes to callUrlForAlt, a separate service call from callUrlForRaw.
        return ApiClient.getInstance().getDefaultService()
                .callUrlForAlt(type,requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> toExcel(RequestBody requestBody) {
        // The four fetchReport methods differ only in which service call they make. Each returns
        // ResponseBody, so none of them decodes the response.
        return ApiClient.getInstance().getDefaultService()
                .toExcel(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The three tree lookups, selectCategoryTypeTree, selectCategoryTree and selectStoresTree,
     * keep their service names and return raw bodies, so the subscriber has to parse the tree
     * structure.
     */
    @Override
    public rx.Observable<ResponseBody> selectCategoryTypeTree(RequestBody requestBody){
        return ApiClient.getInstance().getDefaultService()
                .selectCategoryTypeTree(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectCategoryTree(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectCategoryTree(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectStoresTree(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectStoresTree(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * getStoreList is backed by selectUserBelongStores. Its StoreResponeBean comes from the same
     * userbelongstores package as the Data list that setStoreData accepts.
     */
    @Override
    public rx.Observable<StoreResponeBean> getStoreList(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectUserBelongStores(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * getSmartReportParam calls selectByAppUId, and its bean comes from the AnalysisParam package,
     * the same one as the Data object setAnalysisParamData takes.
     */
    @Override
    public rx.Observable<SmartReportParamResponBean> getSmartReportParam(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectByAppUId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The five getDataApi service calls from here through getCategoryList each return a bean from
     * the same package as one of the data slots above: excel form, chart, indicator analysis,
     * trend and category list.
     */
    @Override
    public rx.Observable<ExcelFormResposeBean> getExcelForm(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getDataApiExcelForm(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ChartListData> getChartList(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getDataApiList(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<IndicatorAnalysisResponBean> getIndicatorAnalysis(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getDataApiIndicator(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<TrendResponeBean> getTrend(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getDataApiTrend(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CategoryListResponeBean> getCategoryList(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getDataApiCategoryList(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * getComfixList maps to selectUserGoodsGroupListApp. Nothing else in this class refers to
     * ComfixListResponeBean, so no data slot mirrors it.
     */
    @Override
    public rx.Observable<ComfixListResponeBean> getComfixList(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectUserGoodsGroupListApp(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * addCommodityAttention and cancelCommodityAttention map to insertGoodsFocus and
     * cancelGoodsFocus. The class does not track the attention state, so each repeated call
     * reaches the service again.
     */
    @Override
    public rx.Observable<AddCommondityAttentionResponeBean> addCommodityAttention(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .insertGoodsFocus(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CancelCommondityAttentionResponeBean> cancelCommodityAttention(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .cancelGoodsFocus(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Each setter stores the caller's reference as is, so later edits the caller makes to that
     * list are visible here, and a null argument is accepted and stored.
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
     * This returns null until setIndicatorAnalysisData has been called, because the field starts
     * unset.
     */
    public List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> getIndicatorAnalysisData() {
        return indicatorAnalysisData;
    }

    public void setIndicatorAnalysisData(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorAnalysisData) {
        this.indicatorAnalysisData = indicatorAnalysisData;
    }

    public List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> getTrendData() {
        return trendData;
    }

    public void setTrendData(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendData) {
        this.trendData = trendData;
    }

    public List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> getCategoryListData() {
        return categoryListData;
    }

    public void setCategoryListData(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryListData) {
        this.categoryListData = categoryListData;
    }
}
