/*
 * Implements ExtraApi by sending each body to the call of the same name on ApiClient's default
 * service. The request runs on the RxJava io scheduler, and the raw ResponseBody is delivered on
 * the Android main thread. All five methods share this one shape, so callers parse each reply
 * themselves.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Description: 扩展API服务实现类
 */
public class ExtraApiImpl implements ExtraApi {
    /**
     * The service is fetched again on every call, so a change inside ApiClient applies to the next
     * request.
     */
    @Override
    public rx.Observable<ResponseBody> selectMySelfDetail(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectMySelfDetail(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectMyTodayMustSee(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectMyTodayMustSee(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * insertRecord and insertPraise return the raw body too, so any success flag must be read from
     * it by the caller.
     */
    @Override
    public rx.Observable<ResponseBody> insertRecord(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .insertRecord(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> insertPraise(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .insertPraise(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectRanking(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectRanking(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
