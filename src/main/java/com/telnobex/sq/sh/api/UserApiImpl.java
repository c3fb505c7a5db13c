package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each user call forwards requestBody unchanged to its endpoint's method on ApiClient's default
 * service. It then applies .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) and .subscribeOn(rx.schedulers.Schedulers.io()) in that order. No method here
 * checks or edits requestBody, so a null body is passed straight on.
 */
public class UserApiImpl implements UserApi {

    @Override
    public rx.Observable<UserInfoResponeBean> getUserInfo(RequestBody requestBody) {
        // The service is fetched on every call, so this class holds no per-user state.
        return ApiClient.getInstance().getDefaultService()
                .selectUserByUserIdOrAccessToken(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<IntegralCardRepList> getIntegralCardList(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This returns the same bean type as getIntegralCardList but calls a separate service method.
     */
    @Override
    public rx.Observable<IntegralCardRepList> getIntegralCardHistory(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectAllItemByUserId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> updateUserPassword(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .insertTranferPoint(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> updateUserAvatar(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .insertOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> bindUserPhone(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .acceptOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This uses the list bean, IntegralCardRepList, even though its name reads like a single-item
     * detail call.
     */
    @Override
    public rx.Observable<IntegralCardRepList> getIntegralCardDetail(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectAllTransferMan(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> signInUser(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .accomplishOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitIntegralExchange(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectItemOrOfferInfo(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> claimIntegralReward(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .revocationOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * getIntegralCardInfo and getIntegralCardSummary both return IntegralCardRep, through separate
     * service calls.
     */
    @Override
    public rx.Observable<IntegralCardRep> getIntegralCardInfo(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectItemByUserOrg(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<IntegralCardRep> getIntegralCardSummary(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectMyselfItemByUserId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Calls that change an account, such as cancelling it or logging out, return only ResponseBody. Any
     * success flag must be read from the raw response by the subscriber.
     */
    @Override
    public rx.Observable<ResponseBody> cancelUserAccount(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .insertTradeSelective(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> logoutUser(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectTradeByItemId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> resetUserPassword(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .updateTradeByPrimaryKeySelective(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * verifyUserCode and sendUserCode are separate service calls. Nothing in this class links one
     * to the other or orders them.
     */
    @Override
    public rx.Observable<ResponseBody> verifyUserCode(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectCheckItem(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> sendUserCode(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .finishItem(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> feedbackUser(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectAllPointBillByUserId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteUserAddress(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .checkItem(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

}
