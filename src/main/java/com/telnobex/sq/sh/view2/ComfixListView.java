/*
 * Callback contract for the comfix list, a by-goods variant of it, and adding an attention, with
 * loading toggles, user info, and an ApiException failure method per request.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface ComfixListView {

    void onAttentionAdded(String info);

    void showLoading();

    void hideLoading();

    void onUserInfoCompleted();

    void onAddAttentionCompleted();

    void showUserInfoFailure(ApiException e);

    void showComfixListFailure(ApiException e);

    void showAddFailure(ApiException e);

    void showComfixList(ComfixListResponeBean body);

    /**
     * showComfixItemsByGoods and showComfixItems take the same list type, as do
     * showComfixListByGoods and showComfixList with the response bean.
     */
    void showComfixItemsByGoods(List<com.telnobex.sq.bean.respone.comfixlist.Data> list);

    void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> list);

    void showUserInfo(Data body);

    void showComfixListByGoods(ComfixListResponeBean data);

    void showDeleteFailure(ApiException e);

    void showAddAttention(AddCommondityAttentionResponeBean body);

    void showUserInfo(UserInfoResponeBean respone);
}
