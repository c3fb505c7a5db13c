package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Contract for user account requests. Only fetchUserInfo yields a parsed bean; every other method
 * returns the raw ResponseBody.
 */
public interface UserInfoApi {
    c.c_2<UserInfoResponeBean> fetchUserInfo(RequestBody exchange);

    c.c_2<ResponseBody> updateProfile(RequestBody exchange);

    c.c_2<ResponseBody> login(RequestBody user);

    c.c_2<ResponseBody> submitSync(RequestBody userInfo);

    c.c_2<ResponseBody> verifyCode(RequestBody verify);

    c.c_2<ResponseBody> changePassword(RequestBody password);

    c.c_2<ResponseBody> deleteUserDevice(String token, RequestBody profile);

    c.c_2<ResponseBody> getStoreList(RequestBody stock);
}
