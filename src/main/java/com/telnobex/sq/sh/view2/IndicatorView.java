/*
 * Callback contract for indicators: listing key indicators and all indicators, updating one with a
 * String info and a response bean, and user info. It also has loading toggles and an ApiException
 * failure per kind of request.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface IndicatorView {
    void showLoading();

    void hideLoading();

    void onIndicatorUpdated(String info);

    void showUpdateFailure(ApiException e);

    void showQueryFailure(ApiException e);

    void showUserInfoFailure(ApiException e);

    /**
     * Uses the keyindicator Data list, written with its full package since Data is imported from
     * userinfo.
     */
    void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> body);

    void showAllIndicator(AllIndicatorResponeBean data);

    void showUpdateIndicator(UpdateIndicatorResponeBean respone);

    void showUserInfo(UserInfoResponeBean respone);

    void onUserInfoCompleted();

    void showUserInfo(Data data);
}
