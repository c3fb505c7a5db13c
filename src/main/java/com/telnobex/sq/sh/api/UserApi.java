package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.ab;
import okhttp3.ad;

/**
 * User and points-card endpoints. getIntegralCardList, getIntegralCardHistory and
 * getIntegralCardDetail share IntegralCardRepList. getIntegralCardInfo and getIntegralCardSummary
 * share IntegralCardRep. Every other call returns raw ad.
 */
public interface UserApi {

    c.c_2<UserInfoResponeBean> getUserInfo(ab requestBody);

    c.c_2<IntegralCardRepList> getIntegralCardList(ab requestBody);

    c.c_2<IntegralCardRepList> getIntegralCardHistory(ab requestBody);

    /**
     * From here to deleteUserAddress, calls returning ad leave reading the reply to the
     * subscriber.
     */
    c.c_2<ad> updateUserPassword(ab requestBody);

    c.c_2<ad> updateUserAvatar(ab requestBody);

    c.c_2<ad> bindUserPhone(ab requestBody);

    c.c_2<IntegralCardRepList> getIntegralCardDetail(ab requestBody);

    c.c_2<ad> signInUser(ab requestBody);

    c.c_2<ad> submitIntegralExchange(ab requestBody);

    c.c_2<ad> claimIntegralReward(ab requestBody);

    c.c_2<IntegralCardRep> getIntegralCardInfo(ab requestBody);

    c.c_2<IntegralCardRep> getIntegralCardSummary(ab requestBody);

    c.c_2<ad> cancelUserAccount(ab requestBody);

    c.c_2<ad> logoutUser(ab requestBody);

    c.c_2<ad> resetUserPassword(ab requestBody);

    c.c_2<ad> verifyUserCode(ab requestBody);

    c.c_2<ad> sendUserCode(ab requestBody);

    c.c_2<ad> feedbackUser(ab requestBody);

    c.c_2<ad> deleteUserAddress(ab requestBody);

}
