/*
 * Declares the discussion calls: listing and posting talk news and topics, replies, deletions, hot
 * talk, store users and user trees. Each takes a prebuilt okhttp RequestBody and returns an
 * rx.Observable of either a response bean or a raw ResponseBody. DiscussApiImpl implements it and
 * maps several of these names onto differently named service methods.
 */
package com.telnobex.sq.sh.api;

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
 * Discussion endpoints. getDiscussAll and selectOneTalkNews share DiscussAllResponseBean, and
 * insertMsgOrReply, insertSingleReply, deleteTalkReply and deleteMsg share SuccessResponseBean. Changing either bean therefore affects every
 * method that returns it.
 */
public interface DiscussApi {
    rx.Observable<DiscussAllResponseBean> getDiscussAll(RequestBody requestBody);


    rx.Observable<DiscussAllResponseBean> selectOneTalkNews(RequestBody requestBody);


    /**
     * deleteMessage returns DeletemessageResponseBean and is backed by the service's deleteMsgs.
     * deleteMsg below returns SuccessResponseBean from the service's deleteMsg, so the two are
     * separate endpoints despite the similar names.
     */
    rx.Observable<DeletemessageResponseBean> deleteMessage(RequestBody requestBody);


    /**
     * selectAllMsgByUserId and selectUserTree return the raw ResponseBody, not a bean.
     */
    rx.Observable<ResponseBody> selectAllMsgByUserId(RequestBody requestBody);

    rx.Observable<StoreUserResponseBean> getStoreUser(RequestBody requestBody);

    rx.Observable<ReleaseTopicalResponseBean> releaseTopical(RequestBody requestBody);

    rx.Observable<DiscussDeleteRResponseBean> discussDelete(RequestBody requestBody);

    rx.Observable<DiscussNewsResponseBean> getDiscussNews(RequestBody requestBody);

    rx.Observable<SuccessResponseBean> insertMsgOrReply(RequestBody requestBody);

    rx.Observable<SuccessResponseBean> insertSingleReply(RequestBody requestBody);

    rx.Observable<SuccessResponseBean> deleteTalkReply(RequestBody requestBody);

    rx.Observable<SuccessResponseBean> deleteMsg(RequestBody requestBody);


    /**
     * selectHotTalk has its own bean, SelectHotTalkResponseBean, rather than the
     * DiscussAllResponseBean shape used by getDiscussAll.
     */
    rx.Observable<SelectHotTalkResponseBean> selectHotTalk(RequestBody requestBody);


    rx.Observable<ResponseBody> selectUserTree(RequestBody requestBody);

}
