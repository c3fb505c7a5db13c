package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Five calls with one shape: a RequestBody body in and a rx.Observable of ResponseBody out.
 */
public interface ExtraApi {

    rx.Observable<ResponseBody> selectMySelfDetail(RequestBody body);

    rx.Observable<ResponseBody> selectMyTodayMustSee(RequestBody body);

    rx.Observable<ResponseBody> insertRecord(RequestBody body);

    rx.Observable<ResponseBody> insertPraise(RequestBody body);

    rx.Observable<ResponseBody> selectRanking(RequestBody body);
}
