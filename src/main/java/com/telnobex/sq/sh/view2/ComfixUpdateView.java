/*
 * Callback contract for updating a comfix: the update response bean or a String info on success,
 * an ApiException per failing request, user info in two overloaded forms, and a loading dismissal.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

public interface ComfixUpdateView {

    void showUserInfo(Data data);

    void showUserInfo(UserInfoResponeBean respone);

    void showUpdateComfix(UpdateComfixResponeBean data);

    void showUpdateFailure(ApiException e);

    void onComfixUpdated(String info);

    void showUserInfoFailure(ApiException e);

    void hideLoading();

    void onUserInfoCompleted();
}
