/*
 * Callbacks for a user-info request: the whole reply, its Data, a failure as an ApiException, and
 * a hook to dismiss loading.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

public interface UserInfoView {
    void onUserInfoResponse(UserInfoResponeBean p0);
    void showRequestError(ApiException e);
    void onUserInfoLoaded(Data data);
    void dismissLoading();
}
