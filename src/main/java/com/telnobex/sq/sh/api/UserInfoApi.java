package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Contract for user account requests. Only fetchUserInfo yields a parsed bean; every other method
 * returns the raw ResponseBody.
 */
public interface UserInfoApi {
    rx.Observable<UserInfoResponeBean> fetchUserInfo(RequestBody exchange);

    rx.Observable<ResponseBody> updateProfile(RequestBody exchange);

    rx.Observable<ResponseBody> login(RequestBody user);

    rx.Observable<ResponseBody> submitSync(RequestBody userInfo);

    rx.Observable<ResponseBody> verifyCode(RequestBody verify);

    rx.Observable<ResponseBody> changePassword(RequestBody password);

    rx.Observable<ResponseBody> deleteUserDevice(String token, RequestBody profile);

    rx.Observable<ResponseBody> getStoreList(RequestBody stock);
}
