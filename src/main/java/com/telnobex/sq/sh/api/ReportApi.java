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

import okhttp3.ab;
import okhttp3.ad;

/**
 * Report endpoints. Methods typed c.c_2<ad> return the raw ad rather than a response bean, so
 * reading the body is left to whoever subscribes. The other methods return a typed bean, which
 * several screens may share.
 */
public interface ReportApi {

    /**
     * For the three submitReportBy methods, the key, code or type string travels as its own
     * argument beside requestBody, not inside it.
     */
    c.c_2<ad> submitReportByKey(String key, ab requestBody);

    c.c_2<ad> submitReportByCode(String code, ab requestBody);

    c.c_2<ad> submitReportByType(String type, ab requestBody);

    c.c_2<ad> fetchReportAction(ab requestBody);

    c.c_2<ad> fetchReportMeta(ab requestBody);

    c.c_2<ad> fetchReportExtra(ab requestBody);

    c.c_2<ad> fetchReportData(ab requestBody);

    /**
     * Each of these returns a distinct bean type. Changing one bean changes only its own call
     * here, and no other method in this interface.
     */
    c.c_2<StoreResponeBean> getStoreList(ab requestBody);

    c.c_2<SmartReportParamResponBean> getSmartReportParam(ab requestBody);

    c.c_2<ExcelFormResposeBean> getExcelForm(ab requestBody);

    c.c_2<ChartListData> getChartList(ab requestBody);

    c.c_2<IndicatorAnalysisResponBean> getIndicatorAnalysis(ab requestBody);

    c.c_2<TrendResponeBean> getTrend(ab requestBody);

    c.c_2<CategoryListResponeBean> getCategoryList(ab requestBody);

    c.c_2<ComfixListResponeBean> getComfixList(ab requestBody);

    c.c_2<AddCommondityAttentionResponeBean> addCommodityAttention(ab requestBody);

    c.c_2<CancelCommondityAttentionResponeBean> cancelCommodityAttention(ab requestBody);

}
