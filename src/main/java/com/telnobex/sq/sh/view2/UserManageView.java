/*
 * Callback contract for user management: user info and detail, status updates, phone code checks
 * and unbinding, and the user tree. Errors mostly arrive as String messages, with showFailure
 * taking an ApiException.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.error.ApiException;

public interface UserManageView {

    void showMessage(String text);

    void showUserDetailError(String text);

    void showUserInfo(UserInfoResponeBean respone);

    void showUserListError(String msg);


    void showWarning(String msg);

    void showUserInfo(Data data);

    void showUserDetail(UserManageBean data);

    void showUserManageData(UserManageData data);

    void showResetPasswordError(String msg);

    void showFailure(ApiException e);

    /**
     * showUserStatusUpdated, showPhoneCodeVerified and showPhoneUnbound all take UserManageData
     * and differ only by name.
     */
    void showUserStatusUpdated(UserManageData data);

    void showPhoneCodeVerified(UserManageData userManageData);

    void showNotice(String msg);

    void showPhoneUnbound(UserManageData data);

    void showUserTreeError(String msg);

    void showLoadError(String msg);

    void showUserTree(TaskpeopleResponList taskpeopleResponList);
}
