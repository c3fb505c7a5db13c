package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;

import okhttp3.ab;
import okhttp3.ad;

/**
 * Discussion endpoints. getDiscussAll and getDiscussAllList share DiscussAllResponseBean, and the
 * four updateDiscuss calls share SuccessResponseBean. Changing either bean therefore affects every
 * method that returns it.
 */
public interface DiscussApi {
    c.c_2<DiscussAllResponseBean> getDiscussAll(ab requestBody);


    c.c_2<DiscussAllResponseBean> getDiscussAllList(ab requestBody);


    c.c_2<DeletemessageResponseBean> deleteMessage(ab requestBody);


    /**
     * submitDiscuss and fetchDiscussExtra return the raw ad, not a bean.
     */
    c.c_2<ad> submitDiscuss(ab requestBody);

    c.c_2<StoreUserResponseBean> getStoreUser(ab requestBody);

    c.c_2<ReleaseTopicalResponseBean> releaseTopical(ab requestBody);

    c.c_2<DiscussDeleteRResponseBean> discussDelete(ab requestBody);

    c.c_2<DiscussNewsResponseBean> getDiscussNews(ab requestBody);

    c.c_2<SuccessResponseBean> updateDiscussStatus(ab requestBody);

    c.c_2<SuccessResponseBean> updateDiscussLike(ab requestBody);

    c.c_2<SuccessResponseBean> updateDiscussTop(ab requestBody);

    c.c_2<SuccessResponseBean> updateDiscussHide(ab requestBody);


    c.c_2<SelectHotTalkResponseBean> selectHotTalk(ab requestBody);


    c.c_2<ad> fetchDiscussExtra(ab requestBody);

}
