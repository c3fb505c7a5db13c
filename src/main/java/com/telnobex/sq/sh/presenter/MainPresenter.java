/*
 * Builds JSON requests for the find list, discussion news, message counts, sending a verification
 * code and checking a phone code. It sends them through ApiServiceImpl and routes each reply to
 * the FindStoreView passed to the constructor. Four of the five handlers branch on the reply's
 * body code: 0 hands data to the view, 2 opens the SessionExpiredDialog singleton with the
 * server's info, and other codes go to a message method. requestCode forwards its reply body
 * unchecked. Transport and API failures arrive through ApiSubscriber.onApiError and go to a view
 * error method.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.findst.Body;
import com.telnobex.sq.bean.request.findst.FindListBean;
import com.telnobex.sq.bean.request.logindelete.DeleteUserDeviceRequest;
import com.telnobex.sq.bean.request.questcode.CodeBody;
import com.telnobex.sq.bean.request.questcode.RequestCode;
import com.telnobex.sq.bean.request.selectNews.DiscussNewsRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.usermanage.UserManageBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBody;
import com.telnobex.sq.bean.respone.news.NewsCountResponse;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ApiService;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.view2.FindStoreView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every request here is JSON whose head comes from buildHead(), and each subscription is passed to
 * addSubscription.
 */
public class MainPresenter extends SubscriptionHolder implements MainView {
    /**
     * The field is public and can be replaced after construction. Every request method reads it at
     * call time, so a swap reroutes only the calls made afterwards.
     */
    public ApiService api;
    private FindStoreView view;

    /**
     * The view must not be null. Every callback calls it without a check, so a null view fails at
     * the first reply, or at once in loadFindList through getFindDialog.
     */
    public MainPresenter(FindStoreView neWsView) {
        view = neWsView;
        this.api = new ApiServiceImpl();
    }

    @Override
    public void loadFindList(String type, String storeId) {
        // The dialog is fetched before the request is sent and captured by the subscriber. It is
        // dismissed on both completion and API error, and both paths tolerate a null dialog or one
        // that is no longer showing.
        Dialog dialog = view.getFindDialog();

        FindListBean findListBean = new FindListBean();
        Body body = new Body();
        // The parameter named type is sent as userId, and storeId is sent as orgId.
        body.setOrgId(storeId);
        body.setUserId(type);
        findListBean.setBody(body);
        Head head = buildHead();
        findListBean.setHead(head);

        Gson gson = new Gson();
        String obj = gson.toJson(findListBean);

        // OkHttp encodes the string with the charset named in the media type, so the Gson JSON
        // goes out as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj);

        addSubscription(api.findList(requestBody)
                .compose(new ErrorResultFunc<com.telnobex.sq.bean.respone.findst.FindListBean>())
                .subscribe(new ApiSubscriber<com.telnobex.sq.bean.respone.findst.FindListBean>() {
                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        view.updateFindResult(e);
                    }

                    @Override
                    public void onNext(com.telnobex.sq.bean.respone.findst.FindListBean findListBean) {
                        handleFindList(findListBean);
                    }

                    @Override
                    public void onCompleted() {
                        // clearFindView runs only on completion. The error path dismisses the
                        // dialog and calls updateFindResult instead.
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        view.clearFindView();
                    }

                    void handleFindList(com.telnobex.sq.bean.respone.findst.FindListBean findListBean) {
                        // Example: code 0 passes body data to showFindData, and code 2 opens the
                        // session dialog with the server info. Any other code, such as 1 or 5,
                        // hands the whole response to showFindList, leaving the interpretation to
                        // the view.
                        if (findListBean.getBody().getCode() == 0) {
                            view.showFindData(findListBean.getBody().getData());
                        } else if (findListBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(findListBean.getBody().getInfo());
                        } else {
                            view.showFindList(findListBean);
                        }
                    }
                }));
    }

    @Override
    public void loadDiscussNews(String userId) {
        DiscussNewsRequestBean newsRequestBean = new DiscussNewsRequestBean();
        com.telnobex.sq.bean.request.selectNews.Body body = new com.telnobex.sq.bean.request.selectNews.Body();
        body.setSqUserId(userId);
        newsRequestBean.setBody(body);
        Head head = buildHead();
        newsRequestBean.setHead(head);

        Gson gson = new Gson();
        String obj = gson.toJson(newsRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj);

        addSubscription(api.getDiscussNews(requestBody)
                .compose(new ErrorResultFunc<DiscussNewsResponseBean>())
                .subscribe(new ApiSubscriber<DiscussNewsResponseBean>() {
                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(DiscussNewsResponseBean responseBean) {
                        handleDiscussNews(responseBean);
                    }

                    // Left empty because this request shows no dialog and needs no view reset when
                    // it finishes.
                    @Override
                    public void onCompleted() {

                    }

                    void handleDiscussNews(DiscussNewsResponseBean responseBean) {
                        // Only codes 0, 2, 1 and -1 get a branch, and 1 and -1 both show the info
                        // text. Any other code, such as 3, produces no view call at all.
                        if (responseBean.getBody().getCode() == 0) {
                            view.onBodyLoaded(responseBean.getBody());
                        } else if (responseBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responseBean.getBody().getInfo());
                        } else if (responseBean.getBody().getCode() == 1) {
                            view.showFindMessage(responseBean.getBody().getInfo());
                        } else if (responseBean.getBody().getCode() == -1) {
                            view.showFindMessage(responseBean.getBody().getInfo());
                        }
                    }
                }));
    }

    @Override
    public void requestNewsCount(String token) {
        // The message-count request reuses the device-deletion request types. Its only payload is
        // the body's userId, which is filled from the parameter named token here and userId in
        // MainView.
        DeleteUserDeviceRequest request = new DeleteUserDeviceRequest();
        com.telnobex.sq.bean.request.logindelete.Body body = new com.telnobex.sq.bean.request.logindelete.Body();
        body.setUserId(token);
        request.setBody(body);
        Head header = buildHead();
        request.setHead(header);

        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        // Asks for a raw ResponseBody and decodes it by hand in handleResponse, reusing the Gson
        // instance built for the request above.
        addSubscription(api.selectMsgCounts(requestBody)
                .compose(new ErrorResultFunc<ResponseBody>())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException e) {
                        view.refreshFindResult(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        NewsCountResponse response = null;

                        try {
                            // string() consumes the body, so it is read exactly once. Any read or
                            // parse failure is reported through refreshFindResult and leaves
                            // response null, which makes every branch below fall through.
                            response = gson.fromJson(responseBody.string(), NewsCountResponse.class);
                        } catch (Exception e) {
                            view.refreshFindResult(new ApiException(e));
                        }
                        // Example: code 0 sends the body data to onUserInfoLoaded, code 2 opens
                        // the session dialog, and code 5 shows its info through updateFindMessage.
                        if (null != response && response.getBody().getCode() == 0) {
                            view.onUserInfoLoaded(response.getBody().getData());

                        } else if (null != response && response.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        } else if (null != response) {
                            view.updateFindMessage(response.getBody().getInfo());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    @Override
    public void requestCode(String phoneNumSub) {

        RequestCode requestCode = new RequestCode();
        CodeBody body = new CodeBody();
        body.setPhoneNum(phoneNumSub);
        requestCode.setCodeBody(body);
        Head header = buildHead();
        requestCode.setHead(header);

        Gson gson = new Gson();
        String requestJson = gson.toJson(requestCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        addSubscription(api.sendMsg(requestBody)
                        .compose(new ErrorResultFunc<ResponseCode>())
                        .subscribe(new ApiSubscriber<ResponseCode>() {
                            @Override
                            protected void onApiError(ApiException e) {
                                view.showApiError(e);
                            }

                            @Override
                            public void onNext(ResponseCode responseCode) {
                                handleCode(responseCode);
                            }

                            public void handleCode(ResponseCode responseCode) {

                                // Unlike the other handlers, there is no code check here. Whatever
                                // body arrives, including one with code 2, goes straight to
                                // showCodeBody.
                                view.showCodeBody(responseCode.getBody());
                            }

                            @Override
                            public void onCompleted() {

                            }
                        })
        );

    }

    @Override
    public void verifyPhoneCode(String phoneNum, String code) {
        UserManageBean userManageBean = new UserManageBean();
        UserManageBody userManageBody = new UserManageBody();
        userManageBody.setPhoneNum(phoneNum);
        userManageBody.setCode(code);
        userManageBean.setBody(userManageBody);
        Head head = buildHead();
        userManageBean.setHead(head);

        Gson gson = new Gson();
        String requestJson = gson.toJson(userManageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        addSubscription(api.codeVerification(body)
                .compose(new ErrorResultFunc<ResponseBody>())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        com.telnobex.sq.bean.respone.usermanage.UserManageBean response = null;

                        try {
                            String json = responseBody.string();
                            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                            JsonObject body = jsonObject.getAsJsonObject("body");
                            // The body's data member is removed before mapping, so whatever type
                            // the server puts there cannot make Gson's binding to UserManageBean
                            // fail.
                            body.remove("data");
                            String strippedJson = jsonObject.toString();
                            response = gson.fromJson(strippedJson, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);

                        } catch (Exception e) {
                        }
                        // Every failure above is swallowed and leaves response null: a read error,
                        // a missing body member (remove is then called on null) or a mapping
                        // error. The fixed local text below is then shown instead of a server
                        // message.
                        if (null != response) {
                            if (response.getBody().getCode() == 0) {

                                view.refreshFindMessage(response.getBody().getInfo());
                            } else if (response.getBody().getCode() == 2) {
                                SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                            } else {
                                view.addFindMessage(response.getBody().getInfo());
                            }
                        } else {
                            view.addFindMessage("调用验证失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );

    }

    /**
     * AppConstants.sessionToken is read at each call, so each request carries the token current
     * when it is built. If the token is null, Gson's default settings leave that field out of the
     * JSON.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }
}
