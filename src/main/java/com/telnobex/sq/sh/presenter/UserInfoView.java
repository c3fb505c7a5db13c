/*
 * Declares the single user-info load request that UserInfoPresenter2 implements.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

public interface UserInfoView extends Releasable {
    void loadUserInfo(String token);
}
