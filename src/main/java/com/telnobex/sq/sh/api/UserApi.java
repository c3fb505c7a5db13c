/*
 * Declares the user and points-card calls: user info, offers and transfers, completing or revoking
 * offers, trades, item checks and point bills. Each takes a prebuilt RequestBody and returns an
 * rx.Observable, and UserApiImpl implements every one by forwarding to ApiClient's default
 * service.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * User and points-card endpoints. selectOffer, selectAllItemByUserId and
 * selectAllTransferMan share IntegralCardRepList. selectItemByUserOrg and selectMyselfItemByUserId
 * share IntegralCardRep. Every other call returns raw ResponseBody.
 */
public interface UserApi {

    /**
     * getUserInfo is the only call with a UserInfoResponeBean result, and UserApiImpl backs it
     * with selectUserByUserIdOrAccessToken.
     */
    rx.Observable<UserInfoResponeBean> getUserInfo(RequestBody requestBody);

    rx.Observable<IntegralCardRepList> selectOffer(RequestBody requestBody);

    rx.Observable<IntegralCardRepList> selectAllItemByUserId(RequestBody requestBody);

    /**
     * From here to checkItem, calls returning ResponseBody leave reading the reply to the
     * subscriber.
     */
    rx.Observable<ResponseBody> insertTranferPoint(RequestBody requestBody);

    rx.Observable<ResponseBody> insertOffer(RequestBody requestBody);

    rx.Observable<ResponseBody> acceptOffer(RequestBody requestBody);

    /**
     * selectAllTransferMan is the transfer call that gets a typed IntegralCardRepList back, while
     * insertTranferPoint and the offer actions return raw bodies.
     */
    rx.Observable<IntegralCardRepList> selectAllTransferMan(RequestBody requestBody);

    rx.Observable<ResponseBody> accomplishOffer(RequestBody requestBody);

    rx.Observable<ResponseBody> selectItemOrOfferInfo(RequestBody requestBody);

    rx.Observable<ResponseBody> revocationOffer(RequestBody requestBody);

    rx.Observable<IntegralCardRep> selectItemByUserOrg(RequestBody requestBody);

    rx.Observable<IntegralCardRep> selectMyselfItemByUserId(RequestBody requestBody);

    rx.Observable<ResponseBody> insertTradeSelective(RequestBody requestBody);

    rx.Observable<ResponseBody> selectTradeByItemId(RequestBody requestBody);

    rx.Observable<ResponseBody> updateTradeByPrimaryKeySelective(RequestBody requestBody);

    rx.Observable<ResponseBody> selectCheckItem(RequestBody requestBody);

    rx.Observable<ResponseBody> finishItem(RequestBody requestBody);

    rx.Observable<ResponseBody> selectAllPointBillByUserId(RequestBody requestBody);

    rx.Observable<ResponseBody> checkItem(RequestBody requestBody);

}
