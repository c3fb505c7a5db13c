/*
 * Declares the callbacks a store-finding screen implements for list, code, user and message
 * results, several ApiException and String result methods, and clearing; getFindDialog returns the
 * Dialog it holds.
 */
package com.telnobex.sq.sh.view2;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.findst.Data;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.selectNews.Body;
import com.telnobex.sq.error.ApiException;

public interface FindStoreView {

    // 显示找门店列表
    void showFindList(FindListBean bean);
    void showCodeBody(CodeBody body);

    // 显示用户信息和消息
    void showFindData(Data data);
    /**
     * Qualified because Data is already imported as findst.Data; the Body below is the imported
     * selectNews.Body.
     */
    void onUserInfoLoaded(com.telnobex.sq.bean.respone.news.Data data);
    void onBodyLoaded(Body body);
    void showFindMessage(String notice);

    // 结果处理
    void updateFindResult(ApiException error);
    void updateFindMessage(String message);
    void refreshFindResult(ApiException error);
    void refreshFindMessage(String message);
    void addFindMessage(String message);

    // 请求失败
    void showApiError(ApiException error);

    // 清空/获取弹窗
    void clearFindView();
    Dialog getFindDialog();
}
