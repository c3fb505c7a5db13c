package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Requests of the user-management screens, sent by UserPresenterImpl; it extends Releasable.
 * ProblemRemindPresenter reports to the view2 ProblemRemindView, not to this interface.
 */
public interface ProblemRemindView extends Releasable {
    void loadUserList(int page, int limit, String userParam, String deptId, String stat);

    void loadUserInfo(String token);

    void verifyPhoneCode(String phoneNum, String code);

    void resetPassword(String userId, String phoneNum, String userName);

    void loadUserTree(String configCode, String name, String dutyId, String type);

    void relieveBind(String userId);

    void updateUserStatus(String userId, String status);

    void loadUserDetail(String userId);
}
