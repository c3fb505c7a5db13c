/*
 * Implements UserApi as one-step forwards: each method fetches ApiClient's singleton, takes its
 * default service, calls the service method of the same name and returns that Observable with
 * threading applied. The one exception is getUserInfo, which calls
 * selectUserByUserIdOrAccessToken. Subscribing starts the service call's subscription on an io
 * scheduler thread, and emitted results or errors are delivered on the Android main thread. The
 * class has no fields, so calls keep no shared state here and impose no order on one another; any
 * ordering of offer, trade or item steps is up to the caller.
 */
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

    /**
     * The service method here is selectUserByUserIdOrAccessToken, whereas every other method in
     * this class calls its own name on the service.
     */
    @Override
    public rx.Observable<UserInfoResponeBean> getUserInfo(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectUserByUserIdOrAccessToken(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<IntegralCardRepList> selectOffer(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This returns the same bean type as selectOffer but calls a separate service method.
     */
    @Override
    public rx.Observable<IntegralCardRepList> selectAllItemByUserId(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectAllItemByUserId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The offer-flow calls insertTranferPoint, insertOffer, acceptOffer, accomplishOffer and
     * revocationOffer each return ResponseBody. The subscriber must read the body to see whether
     * the step worked, because this class never inspects it.
     */
    @Override
    public rx.Observable<ResponseBody> insertTranferPoint(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .insertTranferPoint(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> insertOffer(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .insertOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * acceptOffer does not check the offer's state first; if an offer has to exist or be open,
     * only the service can enforce that.
     */
    @Override
    public rx.Observable<ResponseBody> acceptOffer(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .acceptOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Unlike the surrounding offer calls, this result is already typed, so subscribers can use
     * IntegralCardRepList directly without reading a body.
     */
    @Override
    public rx.Observable<IntegralCardRepList> selectAllTransferMan(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectAllTransferMan(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * accomplishOffer and revocationOffer are likewise single forwards with no local check or
     * retry, and any error the service Observable emits reaches the subscriber on the main thread.
     */
    @Override
    public rx.Observable<ResponseBody> accomplishOffer(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .accomplishOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectItemOrOfferInfo(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectItemOrOfferInfo(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> revocationOffer(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .revocationOffer(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * selectItemByUserOrg and selectMyselfItemByUserId both return IntegralCardRep, through separate
     * service calls.
     */
    @Override
    public rx.Observable<IntegralCardRep> selectItemByUserOrg(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectItemByUserOrg(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<IntegralCardRep> selectMyselfItemByUserId(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectMyselfItemByUserId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The trade calls, like most others here, return only ResponseBody. Any
     * success flag must be read from the raw response by the subscriber.
     */
    @Override
    public rx.Observable<ResponseBody> insertTradeSelective(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .insertTradeSelective(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Whatever fields the lookup needs must already be in requestBody, because this method adds
     * none.
     */
    @Override
    public rx.Observable<ResponseBody> selectTradeByItemId(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectTradeByItemId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * updateTradeByPrimaryKeySelective also forwards the body as given, so any field the caller
     * leaves out is absent from the request.
     */
    @Override
    public rx.Observable<ResponseBody> updateTradeByPrimaryKeySelective(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .updateTradeByPrimaryKeySelective(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * selectCheckItem and finishItem are separate service calls. Nothing in this class links one
     * to the other or orders them.
     */
    @Override
    public rx.Observable<ResponseBody> selectCheckItem(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectCheckItem(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> finishItem(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .finishItem(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * selectAllPointBillByUserId and checkItem keep their service names and return raw bodies, as
     * do the trade and item calls above them.
     */
    @Override
    public rx.Observable<ResponseBody> selectAllPointBillByUserId(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .selectAllPointBillByUserId(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * checkItem and selectCheckItem are distinct service calls. This class neither chains nor
     * caches them, so each call of either method asks the service again.
     */
    @Override
    public rx.Observable<ResponseBody> checkItem(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .checkItem(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

}
