/*
 * Declares the report-side requests as void methods, so each one only starts work and any result
 * reaches the caller by some path other than a return value. Several of them (analysis, trend,
 * category list, Excel form, chart and export) take the same askKey and paramChr pair, while the
 * tree loaders take a token or nothing. Extending Releasable adds a release step to these
 * requests.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

import java.util.List;

/**
 * Requests of the report screens, the tree pop-ups and the export service; ReportPresenter sends
 * them and routes each reply to its CommonReportView or ToExcelView.
 */
public interface DataManageView extends Releasable {

    void loadIndicatorAnalysis(String askKey, String paramChr);

    void loadTrend(String askKey, String paramChr);

    void loadCategoryList(String askKey, String paramChr);

    void loadStoresTree(String token);

    void loadUserBelongStores(String token);

    void loadCategoryTypeTree(String token, String categoryType);

    void loadCategoryTree();

    void loadMyCategoryList();

    void loadCategoryTreeByCType();

    void loadSmartReportParam(String appUId, String reportId);

    void loadComfixList(String userId, String goodId);

    void loadExcelForm(String askKey, String paramChr);

    void loadChartList(String askKey, String paramChr);

    void exportExcel(String reportName, String isNew, String askKey, String paramChr, String sourceType);

    /**
     * Unlike exportExcel, this takes its filters as separate typed arguments, and the boxed
     * Integer page and type values may be null.
     */
    void exportInventoryExcel(String inventoryTitle, String inventoryCode, Integer pageNo, Integer reportType, Integer pageSize, String storeId, String beginDate, String endDate, List<String> categoryIds, String goodsId);

    void loadInventoryList(List<String> storeIds, String startTime, String endTime, Integer limit, Integer page);
}
