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
    public rx.Observable<UserInfoResponeBean> fetchUserInfo(RequestBody userInfo) {
        return ApiClient.getInstance().getShortTimeoutService().selectUserByUserIdOrAccessToken(userInfo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> updateProfile(RequestBody update) {
        return ApiClient.getInstance().getDefaultService().selectUserListApp(update)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> login(RequestBody login) {
        return ApiClient.getInstance().getDefaultService().relieveBind(login)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitSync(RequestBody sync) {
        return ApiClient.getInstance().getDefaultService().updateStat(sync)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> verifyCode(RequestBody verify) {
        return ApiClient.getInstance().getDefaultService().codeVerification(verify)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> changePassword(RequestBody newPassword) {
        return ApiClient.getInstance().getDefaultService().resetPassword(newPassword)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> getStoreList(RequestBody stockBean) {
        return ApiClient.getInstance().getDefaultService().selectUserTree(stockBean)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteUserDevice(String token, RequestBody profile) {
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(token, profile)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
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
