package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.ab;
import okhttp3.ad;

/**
 * Each user call forwards requestBody unchanged to the same-named method on ApiClient's default
 * service. It then applies .a(c.a.b.a_2.a()) and .b(c.g.a_2.a()) in that order. No method here
 * checks or edits requestBody, so a null body is passed straight on.
 */
public class UserApiImpl implements UserApi {

    @Override
    public c.c_2<UserInfoResponeBean> getUserInfo(ab requestBody) {
        // The service is fetched on every call, so this class holds no per-user state.
        return ApiClient.getInstance().getDefaultService()
                .getUserInfo(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<IntegralCardRepList> getIntegralCardList(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getIntegralCardList(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * This returns the same bean type as getIntegralCardList but calls a separate service method.
     */
    @Override
    public c.c_2<IntegralCardRepList> getIntegralCardHistory(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getIntegralCardHistory(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> updateUserPassword(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .updateUserPassword(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> updateUserAvatar(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .updateUserAvatar(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> bindUserPhone(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .bindUserPhone(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * This uses the list bean, IntegralCardRepList, even though its name reads like a single-item
     * detail call.
     */
    @Override
    public c.c_2<IntegralCardRepList> getIntegralCardDetail(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getIntegralCardDetail(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> signInUser(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .signInUser(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitIntegralExchange(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .submitIntegralExchange(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> claimIntegralReward(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .claimIntegralReward(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * getIntegralCardInfo and getIntegralCardSummary both return IntegralCardRep, through separate
     * service calls.
     */
    @Override
    public c.c_2<IntegralCardRep> getIntegralCardInfo(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getIntegralCardInfo(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<IntegralCardRep> getIntegralCardSummary(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .getIntegralCardSummary(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Calls that change an account, such as cancelling it or logging out, return only ad. Any
     * success flag must be read from the raw response by the subscriber.
     */
    @Override
    public c.c_2<ad> cancelUserAccount(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .cancelUserAccount(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> logoutUser(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .logoutUser(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> resetUserPassword(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .resetUserPassword(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * verifyUserCode and sendUserCode are separate service calls. Nothing in this class links one
     * to the other or orders them.
     */
    @Override
    public c.c_2<ad> verifyUserCode(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .verifyUserCode(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> sendUserCode(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .sendUserCode(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> feedbackUser(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .feedbackUser(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> deleteUserAddress(ab requestBody) {
        return ApiClient.getInstance().getDefaultService()
                .deleteUserAddress(requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

}
