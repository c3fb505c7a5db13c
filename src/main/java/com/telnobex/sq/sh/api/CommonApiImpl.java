/*
 * Turns each CommonApi call into one request on the default service of the ApiClient singleton and
 * returns that service's Observable with threading applied. The url-taking methods all resolve to
 * just two service calls, callUrlForAlt and callUrlForRaw, with url and body passed on unchanged.
 * uploadImages, deleteAttachment and selectStoresTree each reach a service method of their own.
 * The class has no fields, so any instance behaves like any other, and no method subscribes: the
 * caller must subscribe to get a result and must read and parse the returned ResponseBody itself.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

// Forwards each request to the shared service of ApiClient.
public class CommonApiImpl implements CommonApi {
    /**
     * Every method here applies observeOn(...) then subscribeOn(...) with the same arguments and order as
     * SaleApiImpl. Keep new methods to that pattern.
     */
    @Override
    public rx.Observable<ResponseBody> uploadImages(MultipartBody multipartBody) {
        // observeOn(mainThread) sends onNext, onError and onCompleted to the Android main thread,
        // so a subscriber may update views directly. subscribeOn(io) moves the subscription, and
        // with it the work of the service Observable, onto an io thread. Because subscribeOn acts
        // on subscription wherever it sits in the chain, placing it after observeOn still leaves
        // results on the main thread. The multipart body is forwarded as the caller built it;
        // nothing here adds or checks parts.
        return ApiClient.getInstance().getDefaultService().uploadImages(multipartBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * postDirect and postSimple carry no url, so the destination is fixed by the service method
     * each one calls.
     */
    @Override
    public rx.Observable<ResponseBody> deleteAttachment(RequestBody requestBody) {
        // deleteAttachment and selectStoresTree are the two url-less calls of this class. The body
        // is the only argument, and the endpoint is decided by the service method each one calls,
        // not by the caller.
        return ApiClient.getInstance().getDefaultService().deleteAttachment(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectStoresTree(RequestBody requestBody) {
        // The tree comes back as an untyped ResponseBody, so the caller reads and parses it; the
        // body is passed on without any check.
        return ApiClient.getInstance().getDefaultService().selectStoresTree(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    /**
     * Unlike SaleApiImpl.postNamed, which calls the service's callUrlForData, this calls the
     * service's callUrlForAlt.
     */
    @Override
    public rx.Observable<ResponseBody> postNamed(String url, RequestBody accessToken) {
        // postNamed and postKeyed have the same signature, yet postNamed(u, b) becomes
        // callUrlForAlt(u, b) and postKeyed(u, b) becomes callUrlForRaw(u, b). Swapping one for
        // the other therefore changes which service method handles the request.
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postKeyed(String url, RequestBody accessToken) {
        // The service is fetched from ApiClient.getInstance() on every call, so whatever
        // getDefaultService returns at that moment serves the request; this object keeps no
        // reference to it.
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    /**
     * The query methods differ only in which service call they use. Search, export, trend, filter,
     * category, stock, sales, purchase, move, attention and record go to callUrlForAlt. List,
     * detail, stat, rank, summary, compare, indicator and report go to callUrlForRaw. Both post the
     * body to the url; the method name alone does not show which one applies.
     */
    @Override
    public rx.Observable<ResponseBody> postSearchQuery(String url, RequestBody accessToken) {
        // Worked example: postSearchQuery(u, b) and postStockQuery(u, b) both become
        // callUrlForAlt(u, b), so the two produce the same service call here, whereas
        // postListQuery(u, b) becomes callUrlForRaw(u, b).
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postListQuery(String url, RequestBody accessToken) {
        // The parameter is named accessToken but is forwarded as the whole request body; nothing
        // is read from it or added to it.
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postDetailQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    /**
     * Export results come back as the raw ResponseBody like every other query; this class does no
     * typed conversion.
     */
    @Override
    public rx.Observable<ResponseBody> postExportQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postStatQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postRankQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postTrendQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postSummaryQuery(String url, RequestBody accessToken) {
        // Summary, compare, stat and rank all reach callUrlForRaw, so for the same url and body
        // they produce the identical service call.
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postCompareQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postFilterQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postCategoryQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postStockQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postSalesQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postPurchaseQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postMoveQuery(String url, RequestBody accessToken) {
                return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postAttentionQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
    @Override
    public rx.Observable<ResponseBody> postIndicatorQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postRecordQuery(String url, RequestBody accessToken) {
        return ApiClient.getInstance().getDefaultService().callUrlForAlt(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postReportQuery(String url, RequestBody accessToken) {
        // Service errors reach the subscriber's onError on the main thread, because no chain in
        // this class adds a retry, fallback or error-mapping operator.
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
