package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * User and points-card endpoints. getIntegralCardList, getIntegralCardHistory and
 * getIntegralCardDetail share IntegralCardRepList. getIntegralCardInfo and getIntegralCardSummary
 * share IntegralCardRep. Every other call returns raw ResponseBody.
 */
public interface UserApi {

    rx.Observable<UserInfoResponeBean> getUserInfo(RequestBody requestBody);

    rx.Observable<IntegralCardRepList> getIntegralCardList(RequestBody requestBody);

    rx.Observable<IntegralCardRepList> getIntegralCardHistory(RequestBody requestBody);

    /**
     * From here to deleteUserAddress, calls returning ResponseBody leave reading the reply to the
     * subscriber.
     */
    rx.Observable<ResponseBody> updateUserPassword(RequestBody requestBody);

    rx.Observable<ResponseBody> updateUserAvatar(RequestBody requestBody);

    rx.Observable<ResponseBody> bindUserPhone(RequestBody requestBody);

    rx.Observable<IntegralCardRepList> getIntegralCardDetail(RequestBody requestBody);

    rx.Observable<ResponseBody> signInUser(RequestBody requestBody);

    rx.Observable<ResponseBody> submitIntegralExchange(RequestBody requestBody);

    rx.Observable<ResponseBody> claimIntegralReward(RequestBody requestBody);

    rx.Observable<IntegralCardRep> getIntegralCardInfo(RequestBody requestBody);

    rx.Observable<IntegralCardRep> getIntegralCardSummary(RequestBody requestBody);

    rx.Observable<ResponseBody> cancelUserAccount(RequestBody requestBody);

    rx.Observable<ResponseBody> logoutUser(RequestBody requestBody);

    rx.Observable<ResponseBody> resetUserPassword(RequestBody requestBody);

    rx.Observable<ResponseBody> verifyUserCode(RequestBody requestBody);

    rx.Observable<ResponseBody> sendUserCode(RequestBody requestBody);

    rx.Observable<ResponseBody> feedbackUser(RequestBody requestBody);

    rx.Observable<ResponseBody> deleteUserAddress(RequestBody requestBody);

}
