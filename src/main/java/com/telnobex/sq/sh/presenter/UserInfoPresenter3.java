/*
 * Fetches user info and saves a comfix record through SaleApi, reporting each outcome to a
 * ComfixUpdateView. Both methods build a JSON request bean, send it as UTF-8 JSON through
 * ErrorResultFunc and register the subscription with the inherited holder. Replies are routed by
 * body code: 0 is success, 2 opens SessionExpiredDialog, and any other code hands the whole bean
 * back to the view. loadUserInfo uses the token it is given, while updateComfix takes
 * AppConstants.sessionToken through buildHead. A successful loadUserInfo also writes the returned
 * id into the static AppConstants.mobile.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.updatecomfix.Body;
import com.telnobex.sq.bean.request.updatecomfix.UpdateComfixRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.ComfixUpdateView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoPresenter3 extends SubscriptionHolder implements Releasable {

    private ComfixUpdateView view;

    /**
     * Public and not final, created as SaleApiImpl in the constructor; both requests go through
     * it.
     */
    public SaleApi api = null;


    public UserInfoPresenter3(ComfixUpdateView view) {
        this.view = view;

        api = new SaleApiImpl();
    }

    /**
     * The token is a parameter here rather than AppConstants.sessionToken, and the request carries
     * only a head, with no body set.
     */
    public void loadUserInfo(String token) {
        UserInfoRequestBean receivingBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(token);
        receivingBean.setHead(head);

        String request = new Gson().toJson(receivingBean);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), request);


        addSubscription((api.queryUserInfo(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((UserInfoResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showUserInfoFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        // Called only on completion; onApiError does not call it.
                        view.onUserInfoCompleted();

                    }

                    public void handleResponse(UserInfoResponeBean model) {

                        if (model.getBody().getCode() == 0) {
                            // Stores the returned data's id in the static AppConstants.mobile
                            // before the view is told, so other code reading that field sees it
                            // from this point on.
                            AppConstants.mobile = model.getBody().getData().getId();

                            view.showUserInfo(model.getBody().getData());
                        } else if (model.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(model.getBody().getInfo());

                        } else {
                            // A failure code passes the whole response to a showUserInfo overload,
                            // whereas success passes only body.data.
                            view.showUserInfo(model);

                        }
                    }

                }));
    }

    /**
     * Public helper returning a fresh head with the current static session token; updateComfix
     * calls it for its request.
     */
    public Head buildHead() {

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);

        return head;
    }

    public void updateComfix(String groupId, String userId, String name, String isDefault, String description) {

        UpdateComfixRequestBean comfixRequestBean = new UpdateComfixRequestBean();

        Body body = new Body();
        body.setGroupId(groupId);
        body.setDescription(description);
        body.setIsDefault(isDefault);
        body.setName(name);
        body.setUserId(userId);

        comfixRequestBean.setBody(body);
        Head head = buildHead();
        comfixRequestBean.setHead(head);

        String request = new Gson().toJson(comfixRequestBean);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), request);


        addSubscription(api.updateComfix(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((UpdateComfixResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // API failures here go to showUpdateFailure, not to showUserInfoFailure as in
                        // loadUserInfo.
                        view.showUpdateFailure(e);
                    }

                    @Override
                    public void onCompleted() {

                        // hideLoading runs only when the stream completes; the error path calls
                        // showUpdateFailure and does not hide anything here.
                        view.hideLoading();
                    }

                    public void handleResponse(UpdateComfixResponeBean model) {

                        Gson gson = new Gson();

                        // Logs the whole parsed response as JSON at info level under the tag t.
                        Log.i("t", gson.toJson(model));

                        if (model.getBody().getCode() == 0) {

                            // Success gives the view only body.info; other codes besides 2 pass
                            // the whole bean to showUpdateComfix.
                            view.onComfixUpdated(model.getBody().getInfo());

                        } else if (model.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(model.getBody().getInfo());
                        } else {
                            view.showUpdateComfix(model);
                        }

                    }

                }));

    }

}
