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

import okhttp3.ab;
import okhttp3.ad;

/**
 * Each discussion call forwards requestBody unchanged to the same-named method on ApiClient's
 * default service. It then applies the usual .a(...) and .b(...) pair in that order.
 */
public class DiscussApiImpl implements DiscussApi {
    @Override
    public c.c_2<DiscussAllResponseBean> getDiscussAll(ab requestBody) {
        // The client and service are looked up on every call, not held here, so no state is kept
        // between requests.
        return ApiClient.getInstance().getDefaultService().getDiscussAll(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DiscussAllResponseBean> getDiscussAllList(ab requestBody) {
        // This returns the same bean type as getDiscussAll but reaches a separate service method.
        // The two are not interchangeable just because their result types match.
        return ApiClient.getInstance().getDefaultService().getDiscussAllList(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DeletemessageResponseBean> deleteMessage(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().deleteMessage(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitDiscuss(ab requestBody) {
        // The result stays as ad, so the caller decodes the reply.
        return ApiClient.getInstance().getDefaultService().submitDiscuss(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<StoreUserResponseBean> getStoreUser(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().getStoreUser(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ReleaseTopicalResponseBean> releaseTopical(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().releaseTopical(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DiscussDeleteRResponseBean> discussDelete(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().discussDelete(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DiscussNewsResponseBean> getDiscussNews(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().getDiscussNews(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SuccessResponseBean> updateDiscussStatus(ab requestBody) {
        // The four update methods differ only in the service call they make. Any field that
        // selects the record or the new value must already be in requestBody.
        return ApiClient.getInstance().getDefaultService().updateDiscussStatus(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SuccessResponseBean> updateDiscussLike(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().updateDiscussLike(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SuccessResponseBean> updateDiscussTop(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().updateDiscussTop(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SuccessResponseBean> updateDiscussHide(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().updateDiscussHide(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SelectHotTalkResponseBean> selectHotTalk(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().selectHotTalk(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchDiscussExtra(ab requestBody) {
        // Like submitDiscuss, this returns ad rather than a bean.
        return ApiClient.getInstance().getDefaultService().fetchDiscussExtra(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }
}
