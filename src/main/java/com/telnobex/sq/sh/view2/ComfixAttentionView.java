/*
 * Callback contract for adding a comfix or a commodity attention, moving commodities, and user
 * info. Results arrive as response beans or String info, failures as ApiException, and text
 * messages as plain Strings.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

public interface ComfixAttentionView {

    void hideLoading();

    void onUserInfoCompleted();

    void showUserInfoFailure(ApiException e);

    void onAttentionAdded(String info);

    void showMessage(String text);

    void onComfixAdded(String comfixId);

    void showAttentionFailure(ApiException e);

    void showAddComfixFailure(ApiException e);

    void showCommondityMove(ComfixCommondityMoveResponeBean body);

    void showAddComfix(AddComfixResponeBean body);

    void showAddAttention(AddCommondityAttentionResponeBean body);

    /**
     * showUserInfo is overloaded: this one takes the userinfo Data, the next the whole
     * UserInfoResponeBean, so a null argument needs a cast to pick one.
     */
    void showUserInfo(Data data);

    void showUserInfo(UserInfoResponeBean respone);

    void onAddComfixCompleted();
}
