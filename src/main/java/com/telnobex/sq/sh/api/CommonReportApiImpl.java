/*
 * Six report-configuration calls cover set lists, child set lists and the insert, update, delete
 * and detail lookups of data attribute sets, and each is forwarded to the same-named method on
 * ApiClient's default service. No call here reads or alters the request, keeps state or depends on
 * another call, so they can be made in any order. Subscribing runs the service call's subscription
 * on an io scheduler thread, and its item, error or completion is handed to the Android main
 * thread.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each method passes requestBody unchanged to its endpoint on ApiClient's default service.
 * It then applies .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) and .subscribeOn(rx.schedulers.Schedulers.io()) in that order, as every API class in this
 * package does. Every result comes back as ResponseBody, not as a bean.
 */
public class CommonReportApiImpl implements RequestApi {

    /**
     * getInstance() and getDefaultService() run again on every call, so each returned Observable
     * comes from whatever service ApiClient hands out at that moment rather than one fixed when
     * this object was made.
     */
    @Override
    public rx.Observable<ResponseBody> selectConfigSetList(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectConfigSetList(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectConfigChildSetList(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectConfigChildSetList(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteDataAttrSet(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().deleteDataAttrSet(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> insertDataAttrSet(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().insertDataAttrSet(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> updateDataAttrSet(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().updateDataAttrSet(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDataAttrSetDetail(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectDataAttrSetDetail(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
