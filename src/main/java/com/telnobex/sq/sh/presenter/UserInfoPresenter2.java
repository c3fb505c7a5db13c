/*
 * Posts a head-only user-info request for the given token and reacts to the code. On code 0 it
 * stores the user's id in AppConstants.mobile and real name in AppConstants.shopName before
 * handing the data to the view. Other presenters read those statics later, e.g. loadMyFeedbacks
 * sends mobile as the user id. Code 2 opens the session dialog, other codes pass the whole
 * response, errors go to showRequestError and completion dismisses loading.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.UserApi;
import com.telnobex.sq.sh.api.UserApiImpl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fetches the current user's info through UserApi. It implements UserInfoView and reports to a
 * view2.UserInfoView.
 */
public class UserInfoPresenter2 extends SubscriptionHolder implements UserInfoView {

    /**
     * The model is created in the constructor and is public, so callers can replace it before
     * loadUserInfo runs.
     */
    public UserApi model;
    private com.telnobex.sq.sh.view2.UserInfoView view;

    public UserInfoPresenter2(com.telnobex.sq.sh.view2.UserInfoView view) {
        this.view = view;
        model = new UserApiImpl();
    }

    @Override
    public void loadUserInfo(String sessiontoken) {

        UserInfoRequestBean userInfoRequestBean = new UserInfoRequestBean();
        Head head = new Head();
        // The token comes from the parameter rather than AppConstants.sessionToken, so the caller
        // decides which session is queried.
        head.setAccessToken(sessiontoken);
        userInfoRequestBean.setHead(head);


        Gson gson = new Gson();
        String requestJson = gson.toJson(userInfoRequestBean);
        RequestBody requestBody_person = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestJson);

        addSubscription(model.getUserInfo(requestBody_person)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<UserInfoResponeBean>() {

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    @Override
                    public void onNext(UserInfoResponeBean body) {
                        onResponse(body);
                    }

                    @Override
                    public void onCompleted() {
                        // Loading is dismissed in onCompleted, so it waits until the stream
                        // finishes after onNext has run.
                        view.dismissLoading();
                    }

                    public void onResponse(UserInfoResponeBean response) {

                        if (response.getBody().getCode() == 0) {
                            // The statics are written before the view callback, so code in
                            // onUserInfoLoaded already sees the new id and name.
                            AppConstants.mobile = response.getBody().getData().getId();
                            AppConstants.shopName = response.getBody().getData().getRealName();
                            view.onUserInfoLoaded(response.getBody().getData());
                        } else if (response.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        } else {
                            // Codes other than 0 and 2 leave the statics unchanged and give the
                            // view the full response.
                            view.onUserInfoResponse(response);
                        }

                    }
                }));
    }
}
