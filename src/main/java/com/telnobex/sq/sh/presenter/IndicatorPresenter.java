/*
 * Loads and changes indicator settings for IndicatorView through three requests: a user-info query
 * that records the user's id, an update carrying a group id, old and new norm ids and a sort
 * value, and a query of all indicators for a user. Each method builds a request bean, serializes
 * it with Gson into a JSON RequestBody, sends it through the SaleApiImpl created in the
 * constructor, composes ErrorResultFunc and registers the ApiSubscriber with the
 * SubscriptionHolder base. All three handlers treat code 0 as success and code 2 by handing the
 * info text to SessionExpiredDialog. queryUserInfo takes its token from its argument, while the
 * other two read AppConstants.sessionToken when the request is built.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.allindicator.AllIndicatorRequestBean;
import com.telnobex.sq.bean.request.updateindicator.Body;
import com.telnobex.sq.bean.request.updateindicator.UpdateIndicatorRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.IndicatorView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IndicatorPresenter extends SubscriptionHolder implements Releasable {

    /**
     * Set in the constructor and read by every subscriber callback in this class.
     */
    private IndicatorView view = null;
    public SaleApi api;

    public IndicatorPresenter(IndicatorView view) {
        this.view = view;
        api = new SaleApiImpl();
    }

    /**
     * Builds the same request as ComfixListPresenter.queryUserInfo, but on code 0 stores the
     * user's id in the static AppConstants.mobile instead of passing the data to the api helper.
     */
    public void queryUserInfo(String sessionid) {

        UserInfoRequestBean requestBean = new UserInfoRequestBean();

        Head head = new Head();
        head.setAccessToken(sessionid);
        requestBean.setHead(head);

        String json = new Gson().toJson(requestBean);

        RequestBody userBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(api.queryUserInfo(userBody).compose(new ErrorResultFunc<UserInfoResponeBean>())
                .subscribe(new ApiSubscriber<UserInfoResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showUserInfoFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.onUserInfoCompleted();
                    }

                    @Override
                    public void onNext(UserInfoResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(UserInfoResponeBean responeBean) {

                        if (responeBean.getBody().getCode() == 0) {
                            // The user's id is stored in AppConstants.mobile before
                            // showUserInfo runs, so the view can read it inside that
                            // callback. Codes other than 0 leave it unchanged.
                            AppConstants.mobile = responeBean.getBody().getData().getId();
                            view.showUserInfo(responeBean.getBody().getData());

                        } else if (responeBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responeBean.getBody().getInfo());
                        } else {
                            view.showUserInfo(responeBean);
                        }
                    }
                }));
    }

    /**
     * All four arguments go into the body as strings, sort included, so a numeric position must
     * already be text when passed, e.g. "3".
     */
    public void updateIndicator(String groupId,String oldNormId,String newNormId,String sort) {

        UpdateIndicatorRequestBean updateIndicatorRequestBean = new UpdateIndicatorRequestBean();

        Body body = new Body();

        body.setGroupId(groupId);
        body.setOldNormId(oldNormId);
        body.setSort(sort);
        body.setNewNormId(newNormId);

        updateIndicatorRequestBean.setBody(body);

        // The token comes from getHead, which reads AppConstants.sessionToken when this request is
        // built.
        updateIndicatorRequestBean.setHead(getHead());
        String reqBody = new Gson().toJson(updateIndicatorRequestBean);

        RequestBody indicatorBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        addSubscription(api.updateIndicator(indicatorBody)
                .compose(new ErrorResultFunc<UpdateIndicatorResponeBean>())
                .subscribe(new ApiSubscriber<UpdateIndicatorResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showUpdateFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion only hides loading; the outcome was already reported in
                        // onNext or onApiError.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(UpdateIndicatorResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(UpdateIndicatorResponeBean respone) {

                        // Code 0 passes the info text to the view. Code 2 goes to SessionExpiredDialog
                        // with no view outcome callback. Other codes go to showUpdateIndicator
                        // with the whole response.
                        if (respone.getBody().getCode() == 0) {
                            view.onIndicatorUpdated(respone.getBody().getInfo());
                        } else if (respone.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(respone.getBody().getInfo());
                        } else {
                            view.showUpdateIndicator(respone);
                        }
                    }
                }));
    }

    /**
     * Returns a new userinfo Head holding the current session token; within this class only
     * updateIndicator uses it.
     */
    public Head getHead(){

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Uses the allindicator Head type, which carries userId next to the access token, and sends no
     * body; getHead is not used because its Head has no user id field.
     */
    public void queryAllIndicators(String userId) {

        AllIndicatorRequestBean allIndicatorRequestBean = new AllIndicatorRequestBean();

        com.telnobex.sq.bean.request.allindicator.Head head = new com.telnobex.sq.bean.request.allindicator.Head();
        head.setUserId(userId);
        head.setAccessToken(AppConstants.sessionToken);

        allIndicatorRequestBean.setHead(head);
        String reqBody = new Gson().toJson(allIndicatorRequestBean);

        RequestBody allIndiBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        addSubscription(api.allIndicator(allIndiBody)
                .compose(new ErrorResultFunc<AllIndicatorResponeBean>())
                .subscribe(new ApiSubscriber<AllIndicatorResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showQueryFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AllIndicatorResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(AllIndicatorResponeBean respone) {

                        // Serializes the whole response back to JSON and logs it under tag "t" at
                        // info level for each reply handled here, before the code is checked.
                        Log.i("t", new Gson().toJson(respone));

                        if (respone.getBody().getCode() == 0) {
                            // Code-0 data goes to showKeyIndicators, while other codes except 2
                            // reach showAllIndicator with the whole response instead.
                            view.showKeyIndicators(respone.getBody().getData());
                        } else if (respone.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(respone.getBody().getInfo());
                        } else {
                            view.showAllIndicator(respone);
                        }
                    }
                }));
    }

}
