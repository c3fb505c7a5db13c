/*
 * Turns user-management actions from the view into JSON requests posted through the UserInfoApi in
 * model, and routes each reply back to the view. Every request method follows one pattern: fill a
 * request bean plus a Head carrying an access token, serialize it with a fresh Gson, wrap it as a
 * UTF-8 JSON body, call model, pass the stream through ErrorResultFunc and register it with the
 * inherited addSubscription. In every reply handler, body code 0 means success, code 2 opens the
 * shared SessionExpiredDialog with the reply's info, and other codes go to a request-specific view
 * method.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBean;
import com.telnobex.sq.bean.request.usermanage.UserManageBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.UserInfoApi;
import com.telnobex.sq.sh.api.UserInfoApiImpl;
import com.telnobex.sq.sh.view2.UserManageView;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Holds no request state of its own: each call builds its own request and subscriber, so
 * overlapping calls do not share data apart from model and view.
 */
public class UserPresenterImpl extends SubscriptionHolder implements ProblemRemindView {

    /**
     * The concrete type matters. loadUserInfo casts model to UserInfoApiImpl on success, so
     * assigning any other UserInfoApi implementation makes that cast throw a ClassCastException.
     */
    public UserInfoApi model;

    /**
     * Sole output channel: every success, error and warning is delivered here. It is set once in
     * the constructor and called without a null check.
     */
    public UserManageView view;

    /**
     * Always pairs the given view with a new UserInfoApiImpl, so two presenters never share a
     * model instance.
     */
    public UserPresenterImpl(UserManageView iView) {
        this.view = iView;
        this.model = new UserInfoApiImpl();
    }

    @Override
    public void loadUserInfo(String token) {
        // Unlike every other request here, the token comes from the caller rather than
        // AppConstants.sessionToken, and no body is set on the bean.
        UserInfoRequestBean userInfoRequestBean = new UserInfoRequestBean();
        Head head = new Head();

        head.setAccessToken(token);

        userInfoRequestBean.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(userInfoRequestBean);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8; the other
        // request methods build their bodies the same way.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        // Logs at error level on every call, even though nothing has failed at this point.
        Log.e("mpresent:getuser -->", "fetchUserInfo");

        // This reply is already typed as UserInfoResponeBean when it reaches onNext, so there is
        // no manual string reading or Gson parsing here, unlike the other requests, which receive
        // a raw ResponseBody.
        addSubscription(model.fetchUserInfo(requestBody).compose(new ErrorResultFunc<UserInfoResponeBean>()).subscribe(new ApiSubscriber<UserInfoResponeBean>() {
            @Override
            public void onNext(UserInfoResponeBean bean) {
                handleUserInfo(bean);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showFailure(ex);
            }

            public void handleUserInfo(UserInfoResponeBean bean) {
                // Order on success: the data is stored in the model before the view is told, so
                // anything the view reads from the model afterwards already sees it. For any code
                // other than 0 or 2, the whole bean, not its data, is passed to showUserInfo.
                if (bean.getBody().getCode() == 0) {
                    ((UserInfoApiImpl) model).setUserData(bean.getBody().getData());
                    view.showUserInfo(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                else
                    view.showUserInfo(bean);
            }

            // Left empty. All results are delivered from onNext or onApiError, so completion needs
            // no action.
            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void loadUserList(int page, int limit,String userParam, String deptId, String stat) {
        // Only the paging and filter fields are filled. page and limit are sent as given, with no
        // range check.
        UserManageBean userInfoRequestBean = new UserManageBean();
        UserManageBody userInfoRequestBody = new UserManageBody();
        userInfoRequestBody.setPage(page);
        userInfoRequestBody.setLimit(limit);
        userInfoRequestBody.setUserParam(userParam);
        userInfoRequestBody.setDeptId(deptId);
        userInfoRequestBody.setStat(stat);
        userInfoRequestBean.setBody(userInfoRequestBody);

        // buildHead reads AppConstants.sessionToken when the request is built, so a token changed
        // after this presenter was created is still picked up.
        Head head = buildHead();
        userInfoRequestBean.setHead(head);
        Gson gson = new Gson();
        // This same Gson instance is captured by the subscriber below and reused to parse the
        // reply.
        String json = gson.toJson(userInfoRequestBean);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.selectUserListApp(requestBody).compose(new ErrorResultFunc<ResponseBody>()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody re) {
                handleResponse(re);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showFailure(ex);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean bean = null;
                // responseBody.string() consumes the body, so it can be read only once. Any
                // exception from reading or parsing is reported as the request's failure.
                try {
                    String result = responseBody.string();
                    // Gson returns null for an empty reply string, which is why bean is checked
                    // for null below. In that case the handler shows nothing at all.
                    bean = gson.fromJson(result, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {
                    view.showFailure(new ApiException(e));
                    return;
                }

                if (bean != null) {
                    if (bean.getBody().getCode() == 0) {
                        view.showUserManageData(bean.getBody().getData());
                    } else if (bean.getBody().getCode() == 2)
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                    else {
                        // Failure text from the server goes to a list-specific method rather than
                        // showFailure, so the view can tell a rejected query apart from a
                        // transport error.
                        view.showUserListError(bean.getBody().getInfo());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void verifyPhoneCode(String phoneNum, String code) {
        // Only the phone number and the code are set. The head still carries the session token, so
        // verification is done on behalf of the signed-in user.
        UserManageBean userInfoRequestBean = new UserManageBean();
        UserManageBody userInfoRequestBody = new UserManageBody();
        userInfoRequestBody.setPhoneNum(phoneNum);
        userInfoRequestBody.setCode(code);
        userInfoRequestBean.setBody(userInfoRequestBody);

        Head head = buildHead();
        userInfoRequestBean.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(userInfoRequestBean);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.codeVerification(requestBody).compose(new ErrorResultFunc<ResponseBody>()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody re) {
                handleResponse(re);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showFailure(ex);
            }

            public void handleResponse(ResponseBody responseBody) {

                com.telnobex.sq.bean.respone.usermanage.UserManageBean bean = null;
                try {
                    String result = responseBody.string();
                    // The reply's body.data is dropped before mapping, so its shape never has to
                    // match the bean's data field. showPhoneCodeVerified then receives whatever the
                    // bean holds for data once that field is absent. If the reply has no "body"
                    // object, getAsJsonObject returns null and the remove call throws.
                    JsonObject reply = gson.fromJson(result, JsonObject.class);
                    JsonObject body = reply.getAsJsonObject("body");
                    body.remove("data");
                    // Example: {"body":{"code":0,"info":"ok","data":{"x":1}}} becomes
                    // {"body":{"code":0,"info":"ok"}} before it is mapped to the bean.
                    String strippedJson = reply.toString();
                    bean = gson.fromJson(strippedJson, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {
                    view.showFailure(new ApiException(e));
                    return;
                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 0) {
                        view.showPhoneCodeVerified(bean.getBody().getData());
                    } else if (bean.getBody().getCode() == 2)
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                    else {
                        // A code that is neither 0 nor 2 is shown as a warning carrying the
                        // server's info text, not as a failure.
                        view.showWarning(bean.getBody().getInfo());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void relieveBind(String userId) {
        // Only userId is sent. The reply is parsed whole, without the data stripping used for code
        // verification.
        UserManageBean userInfoRequestBean = new UserManageBean();
        UserManageBody userInfoRequestBody = new UserManageBody();
        userInfoRequestBody.setUserId(userId);
        userInfoRequestBean.setBody(userInfoRequestBody);

        Head head = buildHead();
        userInfoRequestBean.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(userInfoRequestBean);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.relieveBind(requestBody).compose(new ErrorResultFunc<ResponseBody>()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody re) {
                handleResponse(re);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showFailure(ex);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean bean = null;
                try {
                    String result = responseBody.string();
                    bean = gson.fromJson(result, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {
                    view.showFailure(new ApiException(e));
                    return;
                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 0) {
                        // A code that is neither 0 nor 2 is shown through the general showMessage,
                        // not a dedicated error method.
                        view.showPhoneUnbound(bean.getBody().getData());
                    } else if (bean.getBody().getCode() == 2)
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                    else {
                        view.showMessage(bean.getBody().getInfo());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void resetPassword(String userId, String phoneNum, String userName) {
        // Sends the user id, phone number and user name together. The reply's data is expected to
        // be a plain string, which is read out before mapping.
        UserManageBean userInfoRequestBean = new UserManageBean();
        UserManageBody userInfoRequestBody = new UserManageBody();
        userInfoRequestBody.setUserId(userId);
        userInfoRequestBody.setPhoneNum(phoneNum);
        userInfoRequestBody.setUserName(userName);
        userInfoRequestBean.setBody(userInfoRequestBody);

        Head head = buildHead();
        userInfoRequestBean.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(userInfoRequestBean);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.resetPassword(requestBody).compose(new ErrorResultFunc<ResponseBody>()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody re) {
                handleResponse(re);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showFailure(ex);
            }

            public void handleResponse(ResponseBody responseBody) {
                // Stays null when the reply has no data field, so a successful reset can pass null
                // to showNotice.
                String notice = null;
                com.telnobex.sq.bean.respone.usermanage.UserManageBean bean = null;
                try {
                    // Example: for {"body":{"code":0,"data":"X"}}, notice becomes "X" and the bean
                    // is mapped from {"body":{"code":0}}.
                    String result = responseBody.string(); // 外面的 body 与 ResponeBean 对应上，里面的 body 做一下处理
                    JsonObject reply = gson.fromJson(result, JsonObject.class);
                    JsonObject body = reply.getAsJsonObject("body");
                    // Order matters: data is read as a string before it is removed. A null or
                    // object-valued data field makes this throw, which leaves bean null so the
                    // fixed failure text below is shown.
                    notice = body.has("data") ? body.get("data").getAsString() : null;
                    body.remove("data");
                    String strippedJson = reply.toString();
                    bean = gson.fromJson(strippedJson, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {
                }
                // The catch above swallows every exception, so a read or parse failure reaches
                // this check with bean still null. It then ends in the fixed error text below
                // rather than in showFailure, which is the only way this request reports a failed
                // call.
                if (bean != null) {
                    if (bean.getBody().getCode() == 0) {

                        //成功
                        view.showNotice(notice);
                    } else if (bean.getBody().getCode() == 2)
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                    else {
                        view.showResetPasswordError(bean.getBody().getInfo());
                    }
                }
                else{
                    // Fixed text for the case where no bean could be built. The server's info is
                    // unavailable in that case.
                    view.showResetPasswordError("重置调用失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void updateUserStatus(String userId, String status) {
        // Sends the user id and the new status as a string, unchanged.
        UserManageBean userInfoRequestBean = new UserManageBean();
        UserManageBody userInfoRequestBody = new UserManageBody();
        userInfoRequestBody.setUserId(userId);
        userInfoRequestBody.setUserStatus(status);
        userInfoRequestBean.setBody(userInfoRequestBody);

        Head head = buildHead();
        userInfoRequestBean.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(userInfoRequestBean);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.updateStat(requestBody).compose(new ErrorResultFunc<ResponseBody>()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody re) {
                handleResponse(re);
            }

            @Override
            protected void onApiError(ApiException ex) {
                // This request reports every error as a string through showLoadError, including
                // transport errors, which are reduced to their error message. The other requests
                // pass the ApiException itself to showFailure.
                view.showLoadError(ex.getErrorMessage());
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean bean = null;
                try {
                    String result = responseBody.string();
                    bean = gson.fromJson(result, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (Exception e) {
                    // The exception message can be null, and it is passed to the view as is.
                    view.showLoadError(e.getMessage());
                    return;
                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 0) {
                        // Success hands the reply's data to the view, which reflects whatever the
                        // server returned for the status change.
                        view.showUserStatusUpdated(bean.getBody().getData());
                    } else if (bean.getBody().getCode() == 2)
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                    else {
                        view.showLoadError(bean.getBody().getInfo());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void loadUserTree(String configCode, String name, String dutyId, String type) {
        // This call and loadUserDetail post a NewTaskRequest rather than a UserManageBean.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        // Posts a NewTaskRequest with a TaskBody instead of a UserManageBean. Only the four tree
        // filters are set.
        TaskBody body = new TaskBody();
        body.setConfigCode(configCode);
        body.setName(name);
        body.setDutyId(dutyId);
        body.setType(type);
        newTaskRequest.setBody(body);

        // Builds the same head as buildHead, inline. Both read AppConstants.sessionToken at call
        // time.
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(newTaskRequest);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.selectUserTree(requestBody).compose(new ErrorResultFunc<ResponseBody>()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody re) {
                handleResponse(re);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showFailure(ex);
            }


            public void handleResponse(ResponseBody responseBody) {
                TaskpeopleResponList bean = null;
                try {
                    String result = responseBody.string();
                    // Only IOException from reading the body is caught here. A Gson parse
                    // exception thrown at this point leaves this handler uncaught.
                    bean = gson.fromJson(result, TaskpeopleResponList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailure(new ApiException(e));
                    return;
                }
                if (bean.getBody().getCode() == 0) {
                    // On success the view receives the whole TaskpeopleResponList, not just its
                    // data.
                    view.showUserTree(bean);
                }
                else if (bean.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                else{
                    view.showUserTreeError(bean.getBody().getInfo());
                }

            }


            @Override
            public void onCompleted() {

            }
        }));
    }


    @Override
    public void loadUserDetail(String userId) {
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setUserId(userId);
        newTaskRequest.setBody(body);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(newTaskRequest);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

        // Unlike the other requests, which call a dedicated model method, this one names the
        // endpoint path as a string and sends it through callUrlForRaw.
        addSubscription(model.callUrlForRaw("SQBusiness/userController/selectUserDetailApp", requestBody).compose(new ErrorResultFunc<ResponseBody>()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody re) {
                handleResponse(re);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showFailure(ex);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.usermanage.UserManageBean bean = null;

                // As in loadUserTree, only IOException is caught, so a Gson parse exception
                // leaves this handler.
                try {
                    String result = responseBody.string();
                    bean = gson.fromJson(result, com.telnobex.sq.bean.respone.usermanage.UserManageBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showFailure(new ApiException(e));
                    return;
                }

                if (bean.getBody().getCode() == 0) {
                    // On success the view receives the whole UserManageBean, not just its data.
                    view.showUserDetail(bean);
                }

                else if (bean.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                else{
                    // On failure only the server's info text reaches the view.
                    view.showUserDetailError(bean.getBody().getInfo());
                }

            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    /**
     * Public helper used by five of the request methods. It creates a new Head on each call, so
     * requests never share or mutate one head object.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }
}
