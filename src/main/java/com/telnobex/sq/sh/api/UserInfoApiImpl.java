/*
 * Forwards each UserInfoApi call to a service from the ApiClient singleton, running upstream work
 * on the io scheduler and delivering results on the Android main thread. fetchUserInfo is the only
 * call routed to getShortTimeoutService, and the only one whose result is already a decoded bean.
 * All the other calls use the default service and return raw bodies. setUserData stands apart from
 * the network calls: it copies fields of a user record into shared AppConstants statics and keeps
 * the record in this instance.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserInfoApiImpl implements UserInfoApi {

    /**
     * Holds the Data last passed to setUserData and is null until that first call.
     */
    private Data userData;

    @Override
    public rx.Observable<UserInfoResponeBean> fetchUserInfo(RequestBody userInfo) {
        // Unlike every other method here, this uses getShortTimeoutService, so its timeout and
        // client settings come from that service rather than the default one.
        return ApiClient.getInstance().getShortTimeoutService().selectUserByUserIdOrAccessToken(userInfo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectUserListApp(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectUserListApp(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> relieveBind(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().relieveBind(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> updateStat(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().updateStat(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> codeVerification(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().codeVerification(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> resetPassword(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().resetPassword(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectUserTree(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectUserTree(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> callUrlForRaw(String url, RequestBody requestBody) {
        // The url is passed on exactly as given. How it combines with any base address is decided
        // by the service method, not here.
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url, requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Writes the record's id into AppConstants.mobile and its real name into
     * AppConstants.shopName, process-wide statics read elsewhere, and then stores the record. A
     * null userData throws NullPointerException at the first getter, before any of the three
     * assignments runs.
     */
    public void setUserData(Data userData) {
        AppConstants.mobile = userData.getId();
        AppConstants.shopName = userData.getRealName();
        this.userData = userData;
    }
}
