/*
 * Declares the user-account calls. Each takes a prebuilt request body and returns an Rx stream,
 * decoded to UserInfoResponeBean for fetchUserInfo and left as a raw ResponseBody for the others;
 * callUrlForRaw also takes a target url.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface UserInfoApi {
    rx.Observable<UserInfoResponeBean> fetchUserInfo(RequestBody requestBody);

    rx.Observable<ResponseBody> selectUserListApp(RequestBody requestBody);

    rx.Observable<ResponseBody> relieveBind(RequestBody requestBody);

    rx.Observable<ResponseBody> updateStat(RequestBody requestBody);

    rx.Observable<ResponseBody> codeVerification(RequestBody requestBody);

    rx.Observable<ResponseBody> resetPassword(RequestBody requestBody);

    rx.Observable<ResponseBody> callUrlForRaw(String url, RequestBody requestBody);

    rx.Observable<ResponseBody> selectUserTree(RequestBody requestBody);
}
