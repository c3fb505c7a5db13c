package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.error.ApiException;

/**
 * Callbacks a user-management screen implements. Each kind of result, and each kind of failure,
 * has its own method.
 */
public interface UserManageView {

    void showMessage(String text);

    void showProgressText(String text);

    void showUserInfo(UserInfoResponeBean respone);

    void showError2(String msg);


    void showWarning(String msg);

    /**
     * This overloads showUserInfo(UserInfoResponeBean). A bare null argument is ambiguous between
     * the two and will not compile without a cast.
     */
    void showUserInfo(Data data);

    void showUserManage2(UserManageBean data);

    void showUserManageData(UserManageData data);

    void showEmpty(String msg);

    void showFailure(ApiException e);

    void addUserManage(UserManageData data);

    void updateUserManage(UserManageData userManageData);

    void showNotice(String msg);

    void deleteUserManage(UserManageData data);

    void showSuccess(String msg);

    void showLoadError(String msg);

    void showTaskPeople2(TaskpeopleResponList taskpeopleResponList);
}
