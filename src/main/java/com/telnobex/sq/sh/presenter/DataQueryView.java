/*
 * Declares the callbacks a data-query screen receives: store lists with default range and paging
 * values, config sets and their children, search results, form detail, save and delete outcomes,
 * and loading, retry, empty-state and error hooks. Every method returns void, and most take a
 * fetch_dt or query_dt string.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

import java.util.List;

public interface DataQueryView extends Releasable {

    /**
     * The default page and limit are boxed Integers, so callers may pass null for them.
     */
    void showStoreList(List<String> store_id_a, String default_from_dt, String default_to_dt,
                       Integer default_pg, Integer default_limit);

    void showConfigSetList(String fetch_dt);

    void showConfigChildren(String configSetId, String fetchDt);

    void showSearchResult(String query_dt, String configSetId, Integer configChildId,
                          Integer page, Integer limit, String accessPeriod, String storeId,
                          String filter, List<String> dtlst, String errmsg);

    void showFormDetail(String query_dt, String configSetId, String configChildId, String accessPeriod, String machine_code);

    void showFormSaved(String fetch_dt);

    void showFormDeleted(String fetch_dt, String upload_dt);

    void hideLoading();
    void showCategoryError(String fetch_dt, String errmsg);
    void showRetry();
    void showSubmitError(String fetch_dt, String errmsg);
    void showUpdateResult(String fetch_dt, String errmsg);
    void showStatusChanged(String fetch_dt, String errmsg);
    void showStatusError(String fetch_dt, String errmsg);
    void showEmptyState();
    void showNetworkError(String fetch_dt, String errmsg);

}
