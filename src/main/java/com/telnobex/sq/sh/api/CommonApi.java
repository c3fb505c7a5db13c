package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

/**
 * Generic posts that all return the untyped ResponseBody. uploadImages alone takes a MultipartBody rather than a RequestBody, and
 * deleteAttachment and selectStoresTree take no url. In CommonApiImpl every url-taking query ends up on either
 * the service's callUrlForAlt or its callUrlForRaw.
 */
public interface CommonApi {
    rx.Observable<ResponseBody> postNamed(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> deleteAttachment(RequestBody requestBody);

    /**
     * The only method taking a MultipartBody; CommonApiImpl passes it to the service's uploadImages.
     */
    rx.Observable<ResponseBody> uploadImages(MultipartBody multipartBody);

    rx.Observable<ResponseBody> postKeyed(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> selectStoresTree(RequestBody requestBody);

    rx.Observable<ResponseBody> postSearchQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postListQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postDetailQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postExportQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postStatQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postRankQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postTrendQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postSummaryQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postCompareQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postFilterQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postCategoryQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postStockQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postSalesQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postPurchaseQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postMoveQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postAttentionQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postIndicatorQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postRecordQuery(String url, RequestBody accessToken);

    rx.Observable<ResponseBody> postReportQuery(String url, RequestBody accessToken);
}
