package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

/**
 * Lists here hold comfixlist Data, while the imported Data is the userinfo type.
 */
public interface ComfixListView {

    void showError(String text);

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void hideEmptyView();

    void onHelperReady(ApiException e);

    void showUpdateFailure(ApiException e);

    void showAddFailure(ApiException e);

    void showComfixList(ComfixListResponeBean body);

    /**
     * This has the same parameter type as showComfixItems, so the two can be told apart only by
     * name.
     */
    void showComfixSummary(List<com.telnobex.sq.bean.respone.comfixlist.Data> list);

    void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> list);

    /**
     * This takes the userinfo Data imported at the top, not a comfixlist element.
     */
    void showUserInfo(Data body);

    void updateComfixList(ComfixListResponeBean data);

    void showDeleteFailure(ApiException e);

    void showAddAttention(AddCommondityAttentionResponeBean body);

    void showUserInfo(UserInfoResponeBean respone);
}
