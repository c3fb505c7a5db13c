/*
 * Callback contract for one comfix's detail: info by ID, update, delete, key indicators, all
 * indicators and user info. Each of these requests has a completion method, a result method and an
 * ApiException failure method.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

/**
 * Failures are split by request, and each needs its own implementation.
 */
public interface ComfixDetailView {

    void onUserInfoCompleted();

    void onComfixInfoCompleted();

    /**
     * Update and delete also report a String info beside their response beans.
     */
    void onComfixUpdated(String info);

    void onComfixDeleted(String info);

    void showUpdateFailure(ApiException e);

    void showUserInfoFailure(ApiException e);

    void showKeyIndicatorFailure(ApiException e);

    void showDeleteFailure(ApiException e);

    void showComfixInfoFailure(ApiException e);

    void showAllIndicatorFailure(ApiException e);

    /**
     * Written with its full package because comfixinfobyid and keyindicator also define a class
     * named Data used in this interface.
     */
    void showUserInfo(com.telnobex.sq.bean.respone.userinfo.Data data);

    void showUserInfo(UserInfoResponeBean respone);

    void onUpdateComfixCompleted();

    void onKeyIndicatorCompleted();

    void showComfixData(com.telnobex.sq.bean.respone.comfixinfobyid.Data body);

    void showUpdateComfix(UpdateComfixResponeBean data);

    void showDeleteComfix(DeleteComfixResponeBean data);

    void showAllIndicator(AllIndicatorResponeBean data);

    /**
     * showKeyIndicators and showIndicatorList share the same parameter type, so only the name
     * tells them apart.
     */
    void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> body);

    void showComfixInfo(ComfixInfoByIDResponeBean body);

    void onDeleteComfixCompleted();

    void showIndicatorList(List<com.telnobex.sq.bean.respone.keyindicator.Data> body);

    void showKeyIndicator(KeyIndicatorResponeBean body);

    void onAllIndicatorCompleted();
}
