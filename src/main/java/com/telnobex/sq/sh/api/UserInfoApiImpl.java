package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * fetchUserInfo goes through getShortTimeoutService(), while every other call here uses
 * getDefaultService(). Keep that split when adding methods.
 */
public class UserInfoApiImpl implements UserInfoApi {

    private Data userData;

    @Override
    public c.c_2<UserInfoResponeBean> fetchUserInfo(RequestBody userInfo) {
        return ApiClient.getInstance().getShortTimeoutService().fetchUserInfo(userInfo)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> updateProfile(RequestBody update) {
        return ApiClient.getInstance().getDefaultService().updateProfile(update)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> login(RequestBody login) {
        return ApiClient.getInstance().getDefaultService().login(login)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitSync(RequestBody sync) {
        return ApiClient.getInstance().getDefaultService().submitSync(sync)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> verifyCode(RequestBody verify) {
        return ApiClient.getInstance().getDefaultService().verifyCode(verify)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> changePassword(RequestBody newPassword) {
        return ApiClient.getInstance().getDefaultService().changePassword(newPassword)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> getStoreList(RequestBody stockBean) {
        return ApiClient.getInstance().getDefaultService().submitLog(stockBean)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> deleteUserDevice(String token, RequestBody profile) {
        return ApiClient.getInstance().getDefaultService().deleteUserDevice(token, profile)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Writes two static AppConstants fields before keeping the reference, so code that reads
     * AppConstants sees the new values app-wide. A null userData throws NullPointerException
     * before any field changes.
     */
    public void setUserData(Data userData) {
        AppConstants.mobile = userData.getId();
        AppConstants.shopName = userData.getRealName();
        this.userData = userData;
    }
}
