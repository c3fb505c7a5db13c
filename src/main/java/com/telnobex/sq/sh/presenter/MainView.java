/*
 * Declares the loaders that MainPresenter implements; each one builds a request and reports its
 * result to a view rather than returning a value.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

public interface MainView extends Releasable {
    /**
     * 查询发现列表
     */
    void loadFindList(String type, String storeId);

    void loadDiscussNews(String userId);

    void requestNewsCount(String userId);

    /**
     * 请求验证码
     */
    void requestCode(String phoneNumSub);

    /**
     * 提交手机号码和验证码
     */
    void verifyPhoneCode(String phoneNum, String code);
}
