/*
 * Adapts DiscussApi to ApiClient's default service: each call fetches the client singleton, asks
 * it for the default service, invokes one service method with the caller's body and returns the
 * resulting Observable with threading attached. Several names differ between the two sides, so
 * getDiscussAll reaches selectAllTalkNews, releaseTopical reaches insertTopical and getDiscussNews
 * reaches selectViewNews. The class has no fields, so calls share no state here and can run in any
 * order. Results, errors and completion reach subscribers on the Android main thread, while the
 * subscription to the service runs on an io scheduler thread.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each discussion call forwards requestBody unchanged to its endpoint's method on ApiClient's
 * default service. It then applies the usual .observeOn(AndroidSchedulers.mainThread()) and .subscribeOn(Schedulers.io()) pair in that order.
 */
public class DiscussApiImpl implements DiscussApi {
    /**
     * getDiscussAll goes to selectAllTalkNews, while selectOneTalkNews below goes to its
     * same-named service method, yet both emit DiscussAllResponseBean, so that one bean has to fit
     * both replies.
     */
    @Override
    public rx.Observable<DiscussAllResponseBean> getDiscussAll(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectAllTalkNews(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<DiscussAllResponseBean> selectOneTalkNews(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectOneTalkNews(requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The interface name deleteMessage maps to the service's deleteMsgs, not to deleteMsg, which
     * the deleteMsg method further down uses with a different result type.
     */
    @Override
    public rx.Observable<DeletemessageResponseBean> deleteMessage(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().deleteMsgs(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectAllMsgByUserId(RequestBody requestBody) {
        // The result stays as ResponseBody, so the caller decodes the reply.
        return ApiClient.getInstance().getDefaultService().selectAllMsgByUserId(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Anyone looking for the service method behind getStoreUser should look for
     * selectStoreUserByCodeList, since the names do not match.
     */
    @Override
    public rx.Observable<StoreUserResponseBean> getStoreUser(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectStoreUserByCodeList(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ReleaseTopicalResponseBean> releaseTopical(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().insertTopical(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * discussDelete maps to deleteMsgReply and emits DiscussDeleteRResponseBean, a separate
     * endpoint and bean from deleteTalkReply, which returns SuccessResponseBean.
     */
    @Override
    public rx.Observable<DiscussDeleteRResponseBean> discussDelete(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().deleteMsgReply(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<DiscussNewsResponseBean> getDiscussNews(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectViewNews(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * insertMsgOrReply through deleteMsg keep the service method's own name, unlike the renamed
     * calls above.
     */
    @Override
    public rx.Observable<SuccessResponseBean> insertMsgOrReply(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().insertMsgOrReply(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<SuccessResponseBean> insertSingleReply(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().insertSingleReply(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<SuccessResponseBean> deleteTalkReply(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().deleteTalkReply(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<SuccessResponseBean> deleteMsg(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().deleteMsg(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<SelectHotTalkResponseBean> selectHotTalk(RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().selectHotTalk(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Because no typed bean is produced, any change in this reply's format only shows up where a
     * subscriber parses the body.
     */
    @Override
    public rx.Observable<ResponseBody> selectUserTree(RequestBody requestBody) {
        // Like submitDiscuss, this returns ResponseBody rather than a bean.
        return ApiClient.getInstance().getDefaultService().selectUserTree(requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
