/*
 * Turns user-account and store actions into HTTP calls and sends each reply to a view callback;
 * the actions include login, profile, password, phone binding, device, version and goods lookups.
 * Most request methods fill a request bean, serialize it with Gson into an application/json
 * RequestBody, send it through the ApiService held in model, compose the stream with
 * ErrorResultFunc and register an anonymous ApiSubscriber through addSubscription. A reply body
 * code of 0 goes to a success callback, code 2 usually opens SessionExpiredDialog, and other codes
 * or an ApiException go to error callbacks. Static AppConstants fields carry shared state: login
 * stores sessionToken, and buildHead later copies it into request heads.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.barcode.BarCodeRequestBean;
import com.telnobex.sq.bean.request.bindphone.PhoneBody;
import com.telnobex.sq.bean.request.bindphone.RequestBindPhone;
import com.telnobex.sq.bean.request.carddir.CardDirRequestBean;
import com.telnobex.sq.bean.request.login.LoginRequestBean;
import com.telnobex.sq.bean.request.logindelete.DeleteUserDeviceRequest;
import com.telnobex.sq.bean.request.loginurl.Body;
import com.telnobex.sq.bean.request.loginurl.Head;
import com.telnobex.sq.bean.request.loginurl.SelectAppGetUrlRequest;
import com.telnobex.sq.bean.request.questcode.RequestCode;
import com.telnobex.sq.bean.request.quickreporthead.QuickReportHeadRequestBean;
import com.telnobex.sq.bean.request.registerverificationcode.RegisterVerificationCodeRequestBean;
import com.telnobex.sq.bean.request.reporttree.ReportTreeRequestBean;
import com.telnobex.sq.bean.request.updatePwd.UpdatePwdReequestBean;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoReq;
import com.telnobex.sq.bean.request.userbelongstores.StoreRequestBean;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.ResponsestBindPhone;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.logindelete.DeleteUserDeviceRespon;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrlList;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ApiService;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.sh.view2.VersionView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds two possible view targets. Methods that report to view need the MainView constructor.
 * loadNewVersion and updateWechatPush report only to versionView and need the VersionView
 * constructor. Each constructor leaves the other view field null.
 */
public class UserApiPresenter extends SubscriptionHolder implements UserInfoPresenter {
    /**
     * Declared as ApiService, but both constructors assign an ApiServiceImpl. The success handlers
     * depend on that when they cast it to reach setUserInfo, setCardDirs and the other cache
     * setters. Assigning a different ApiService implementation to this public field makes those
     * casts throw ClassCastException.
     */
    public ApiService model;
    /**
     * Receives almost every result. It is null when the presenter was built with the VersionView
     * constructor, so any method that reports to it would then throw NullPointerException.
     */
    public MainView view;
    /**
     * Set only by the two-argument constructor; only loadNewVersion and updateWechatPush report
     * here.
     */
    public VersionView versionView;

    /**
     * Builds a presenter for a screen implementing MainView; versionView stays null.
     */
    public UserApiPresenter(MainView view) {
        this.view = view;
        this.model = new ApiServiceImpl();
    }

    /**
     * The int argument's value is never read; it only gives this constructor a signature distinct
     * from the MainView one. view stays null.
     */
    public UserApiPresenter(VersionView view,int abc) {
        this.versionView = view;
        this.model = new ApiServiceImpl();
    }

    @Override
    public void loadAppUrlList(String userName, String userPwd) {
        SelectAppGetUrlRequest selectAppGetUrlRequest = new SelectAppGetUrlRequest();
        Body body = new Body();
        Head head = new Head();
        body.setSecretKey(userPwd);
        body.setUserName(userName);
        selectAppGetUrlRequest.setHead(head);
        selectAppGetUrlRequest.setBody(body);
        String sendParam = new Gson().toJson(selectAppGetUrlRequest);
        // RequestBody.create with this media type encodes the Gson text as UTF-8, as named by the
        // charset parameter; the other JSON requests here use the same pattern.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        // Registering through addSubscription keeps the Subscription with this presenter's
        // SubscriptionHolder instead of discarding it; the stream is composed with ErrorResultFunc
        // before the subscriber is attached.
        addSubscription(model.getAppUrlList(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        // The cast assumes getAppUrlList emits a SelectAppGetUrlList; any other
                        // type throws ClassCastException inside onNext.
                        SelectAppGetUrlList selectAppGetUrlList = (SelectAppGetUrlList) res;
                        // Example: a reply with body code 0 passes getData() to showAppUrls. Code
                        // 2 gets no session-expiry handling here and reaches showError with its
                        // info text, like any other non-zero code.
                        if (selectAppGetUrlList.getBody().getCode() == 0)
                            view.showAppUrls(selectAppGetUrlList.getBody().getData());
                        else
                            view.showError(selectAppGetUrlList.getBody().getInfo());
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Log.e("error  ", "" + e.getErrorMessage());
                        // Request failures go to showAppUrlFailure, which is separate from the
                        // showError path used for a valid reply with a non-zero code.
                        view.showAppUrlFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion is the only callback here that calls dismissDialog.
                        view.dismissDialog();
                    }
                })
        );
    }

    @Override
    public void loadSecretUrl() {
        SelectAppGetUrlRequest selectAppGetUrlRequest = new SelectAppGetUrlRequest();
        Body body = new Body();
        Head head = new Head();
        selectAppGetUrlRequest.setHead(head);
        selectAppGetUrlRequest.setBody(body);
        String sendParam = new Gson().toJson(selectAppGetUrlRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.postWithKey("SQOpenAPI/appGetUrlController/selectSecretUrl", requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        parseAppUrl((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Log.e("error  ", "" + e.getErrorMessage());
                        // Passing null gives the view one failure signal, the same null that
                        // parseAppUrl passes on when reading the body fails.
                        view.showAppUrl(null);
                    }

                    // res.string() reads the whole body once. An IOException is swallowed, so
                    // selectAppGetUrl stays null and reaches showAppUrl as null. Gson parse errors
                    // are not IOExceptions and are not caught here.
                    private void parseAppUrl(ResponseBody res) {
                        SelectAppGetUrl selectAppGetUrl = null;
                        try {
                            Gson gson = new Gson();
                            String str = res.string();
                            selectAppGetUrl = gson.fromJson(str, SelectAppGetUrl.class);
                        } catch (IOException e) {
                        }
                        // The null check comes first so a failed read never dereferences
                        // getBody(). Example: a reply with code 2 shows its info text in
                        // SessionExpiredDialog, while code 0 or any other code goes to showAppUrl.
                        if (null != selectAppGetUrl
                                && selectAppGetUrl.getBody().getCode() == 2)
                            SessionExpiredDialog.getInstance().showErrorDialog(selectAppGetUrl.getBody().getInfo());
                        else
                            view.showAppUrl(selectAppGetUrl);
                    }
                })
        );
    }

    @Override
    public void uploadAvatar(File img) {
        if (null == img)
            return;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), img);
        // The form field name files and the file's own name go into this part's
        // Content-Disposition header.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", img.getName(), requestBody);
        // AppConstants.company is written by loadUserInfo's handleUserInfo from the user data's
        // userHead value. Before any successful loadUserInfo it may be null, and then an empty
        // string is sent as the url part.
        MultipartBody.Part part1 = MultipartBody.Part.createFormData("url", AppConstants.company == null ? "" : AppConstants.company);
        builder.addPart(part);
        builder.addPart(part1);
        MultipartBody multipartBody = builder.build();
        addSubscription(model.uploadFile(multipartBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    // Completion does nothing here, so this upload closes no dialog.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object res) {
                        parseUploadResponse((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showFailure(e);
                    }

                    // Inside this method the local named model shadows the presenter's ApiService
                    // field and holds the parsed reply. Only an IOException from reading the body
                    // is caught: it is wrapped in ApiException, sent to showFailure, and the
                    // method returns before any result callback.
                    private void parseUploadResponse(ResponseBody res) {
                        TaskpeopleResponList model = null;
                        try {
                            Gson gson = new Gson();
                            String str = res.string();
                            Log.e("fileUploads ", str);
                            model = gson.fromJson(str, TaskpeopleResponList.class);
                        } catch (IOException e) {
                            view.showFailure(new ApiException(e));
                            return;
                        }
                        // Gson returns null for empty input, so model can be null here. The null
                        // check sends that case on to showAvatarUploadResult(null) instead of
                        // dereferencing it.
                        if (null != model && model.getBody().getCode() == 2)
                            SessionExpiredDialog.getInstance().showErrorDialog(model.getBody().getInfo());
                        else
                            view.showAvatarUploadResult(model);
                    }
                }));
    }

    @Override
    public void updateUserHead(String imgUrl) {
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        com.telnobex.sq.bean.request.login.Body body = new com.telnobex.sq.bean.request.login.Body();
        body.setUserHead(imgUrl);
        loginRequestBean.setBody(body);
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        // The token is read at call time, so this uses the value stored by the latest successful
        // login or loginByCode. A null token is left out of the JSON because Gson skips null
        // fields by default.
        head.setAccessToken(AppConstants.sessionToken);
        loginRequestBean.setHead(head);
        String sendParam = new Gson().toJson(loginRequestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.updateUserHead(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        parseTaskPeople((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Log.e("error  ", "" + e.getErrorMessage());
                        view.showFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    // The local model shadows the ApiService field here. An IOException while
                    // reading ends the method after showFailure; code 2 opens
                    // SessionExpiredDialog, and every other result, including null, goes to
                    // showUserHeadUpdateResult.
                    private void parseTaskPeople(ResponseBody res) {
                        TaskpeopleResponList model = null;
                        try {
                            Gson gson = new Gson();
                            String str = res.string();
                            model = gson.fromJson(str, TaskpeopleResponList.class);
                        } catch (IOException e) {
                            view.showFailure(new ApiException(e));
                            return;
                        }
                        if (null != model && model.getBody().getCode() == 2)
                            SessionExpiredDialog.getInstance().showErrorDialog(model.getBody().getInfo());
                        else
                            view.showUserHeadUpdateResult(model);
                    }
                })
        );
    }

    @Override
    public void login(String userName, String userPwd, String deviceId, String umDeviceId) {
        if (userName != null && !"".equals(userName.trim()) && userPwd != null && !"".equals(userPwd.trim())) {
            // The dialog reference is captured once so both ending callbacks close the same
            // instance. Each callback checks for null and isShowing, so whichever runs second does
            // nothing.
            Dialog dialog = view.getDialog();
            LoginRequestBean sendModel = new LoginRequestBean();
            com.telnobex.sq.bean.request.login.Body body = new com.telnobex.sq.bean.request.login.Body();
            body.setType(1);
            body.setUserName(userName);
            body.setDeviceId(deviceId);
            body.setSignFlag(1);
            body.setUmDeviceId(umDeviceId);
            // A trimmed password longer than 30 characters is sent as is; a shorter one is passed
            // through SysUtils.md5. Example: a 32-character string is sent unchanged, while abc123
            // (6 characters) goes through md5, and so does a string of exactly 30 characters.
            if (userPwd.trim().length() > 30)
                body.setUserPwd(userPwd.trim());
            else
                body.setUserPwd(SysUtils.md5(userPwd.trim()));
            sendModel.setBody(body);
            String sendParam = new Gson().toJson(sendModel);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
            addSubscription(model.login(requestBody)
                    .compose(new ErrorResultFunc())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onNext(Object res) {
                            handleLogin((LoginResponeBean) res);
                        }

                        @Override
                        protected void onApiError(ApiException e) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            view.showApiError(e);

                        }

                        @Override
                        public void onCompleted() {
                            // onLoginFinished is called before the dialog check, so the view hears
                            // of completion even when getDialog returned null; it runs whatever
                            // body code onNext handled.
                            view.onLoginFinished();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        // On code 0 the access token is stored in AppConstants.sessionToken before
                        // showLogin runs, so anything the view starts from showLogin already gets
                        // the new token through buildHead. Every other code, 2 included, goes to
                        // showLoginFailure; this handler never opens SessionExpiredDialog.
                        private void handleLogin(LoginResponeBean response) {
                            if (response.getBody().getCode() == 0) {
                                AppConstants.sessionToken = response.getBody().getData().getAccessToken();
                                view.showLogin(response);
                            } else {
                                view.showLoginFailure(response);
                            }
                        }
                    })
            );
        } else {
            view.showLoginEmpty();
        }
    }

    @Override
    public void insertLoginLog(String loginName, String name, String nickName, int platform, String version, String os, String sysVersion) {
        LoginRequestBean sendModel = new LoginRequestBean();
        com.telnobex.sq.bean.request.login.Body body = new com.telnobex.sq.bean.request.login.Body();
        body.setLoginName(loginName);
        body.setName(name);
        body.setNickName(nickName);
        body.setPlatform(platform);
        body.setVersion(version);
        body.setOs(os);
        body.setSysVersion(sysVersion);
        sendModel.setBody(body);
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(AppConstants.sessionToken);
        sendModel.setHead(head);
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.insertLoginLog(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleResponse((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showCode(null);
                    }

                    @Override
                    public void onCompleted() {
                        view.showCode(null);
                    }

                    private void handleResponse(ResponseBody response) {
                    }
                })
        );
    }

    @Override
    public void deleteUserDevice(String userId, String deviceId, String accessToken, String key) {
        DeleteUserDeviceRequest userDeviceRequest = new DeleteUserDeviceRequest();
        com.telnobex.sq.bean.request.logindelete.Body deleteBody = new com.telnobex.sq.bean.request.logindelete.Body();
        deleteBody.setDeviceId(deviceId);
        deleteBody.setUserId(userId);
        userDeviceRequest.setBody(deleteBody);
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(accessToken);
        userDeviceRequest.setHead(head);

        String sendParam = new Gson().toJson(userDeviceRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.deleteUserDevice(key, requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        // The cast assumes deleteUserDevice emits a DeleteUserDeviceRespon; the
                        // handler only writes a log line.
                        handleDeleteDevice((DeleteUserDeviceRespon) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    private void handleDeleteDevice(DeleteUserDeviceRespon response) {
                        Log.e("s", "s");
                    }
                }));

    }

    @Override
    public void loadUserInfo(String accessToken, int mode) {
        Dialog dialog = view.getDialog();
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(accessToken);
        requestBean.setHead(head);
        String sendParam = new Gson().toJson(requestBean);
        RequestBody userBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                sendParam);
        addSubscription(model.fetchUserInfo(userBody).compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleUserInfo((UserInfoResponeBean) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showUserInfoFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        // onUserInfoFinished runs on completion whatever body code onNext handled,
                        // and always before the dialog is closed.
                        view.onUserInfoFinished();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // Order matters: setUserInfo and the AppConstants writes happen before
                    // showUserData, so view code started by showUserData, and later calls such as
                    // loadQuickReportHeads and uploadAvatar, see the new values. Example: code 2
                    // with mode 1 calls showUserInfo, code 2 with mode 0 opens
                    // SessionExpiredDialog, and code 5 calls showUserInfo with either mode.
                    private void handleUserInfo(UserInfoResponeBean userInfoModel) {
                        if (userInfoModel.getBody().getCode() == 0) {
                            ((ApiServiceImpl) model).setUserInfo(userInfoModel.getBody().getData());
                            // company receives the user's userHead value and shopCode the orgId;
                            // uploadAvatar later sends company as its url part.
                            AppConstants.company = userInfoModel.getBody().getData().getUserHead();
                            AppConstants.shopCode = userInfoModel.getBody().getData().getOrgId();
                            view.showUserData(userInfoModel.getBody().getData());
                        } else {
                            if (mode != 1 && userInfoModel.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(userInfoModel.getBody().getInfo());
                            else
                                view.showUserInfo(userInfoModel);
                        }
                    }
                }));
    }

    @Override
    public void updateUserInfo(UpdateUserInfoBody updateUserInfoBody) {
        UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq();
        com.telnobex.sq.bean.request.userinfo.Head mHead = new com.telnobex.sq.bean.request.userinfo.Head();
        mHead.setAccessToken(AppConstants.sessionToken);
        updateUserInfoReq.setBody(updateUserInfoBody);
        updateUserInfoReq.setHead(mHead);

        // One Gson instance serializes the request and is reused by parseUpdateResult, which
        // captures it as an effectively final local.
        Gson gson = new Gson();
        String sendParam = gson.toJson(updateUserInfoReq);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);

        addSubscription(model.postWithToken("/SQBusiness/userController/updateUserById", requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        parseUpdateResult((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // The local model shadows the ApiService field. A read failure is printed,
                    // wrapped in ApiException, reported through showFailure, and ends the method.
                    // An empty reply makes Gson return null, and showUpdateUserInfo then receives
                    // null.
                    private void parseUpdateResult(ResponseBody res) {
                        UpdateUserInfoRes model = null;
                        try {
                            String str = res.string();
                            model = gson.fromJson(str, UpdateUserInfoRes.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showFailure(new ApiException(e));
                            return;
                        }

                        view.showUpdateUserInfo(model);
                    }
                })
        );
    }


    @Override
    public void updatePassword(String accessToken, String userPwd, String oldPwd) {
        if (userPwd != null && !"".equals(userPwd.trim()) && oldPwd != null && !"".equals(oldPwd.trim())) {
            Dialog dialog = view.getDialog();
            UpdatePwdReequestBean sendModel = new UpdatePwdReequestBean();
            com.telnobex.sq.bean.request.updatePwd.Head head = new com.telnobex.sq.bean.request.updatePwd.Head();
            head.setAccessToken(accessToken);
            com.telnobex.sq.bean.request.updatePwd.Body body = new com.telnobex.sq.bean.request.updatePwd.Body();
            body.setNewPwd(SysUtils.md5(userPwd));
            body.setNowPwd(SysUtils.md5(oldPwd));
            sendModel.setBody(body);
            sendModel.setHead(head);
            String sendParam = new Gson().toJson(sendModel);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
            addSubscription(model.changePassword(requestBody)
                    .compose(new ErrorResultFunc())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onNext(Object res) {
                            handleChangePassword((UpdatePwdResponeBean) res);
                        }

                        @Override
                        protected void onApiError(ApiException e) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            view.showPasswordUpdateFailure(e);
                        }

                        @Override
                        public void onCompleted() {
                            // onPasswordUpdateFinished is called on completion before the dialog
                            // check, after onNext has already picked a result callback.
                            view.onPasswordUpdateFinished();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        // Code 0 calls showPasswordUpdated, code 2 opens SessionExpiredDialog, and
                        // any other code passes the whole response to showUpdatePwd.
                        private void handleChangePassword(UpdatePwdResponeBean response) {
                            if (response.getBody().getCode() == 0) {
                                view.showPasswordUpdated();
                            } else {
                                if (response.getBody().getCode() == 2)
                                    SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                                else
                                    view.showUpdatePwd(response);
                            }
                        }
                    })
            );
        } else {
            view.showPasswordEmpty();
        }
    }


    @Override
    public void loadUserBelongStores(String accessToken) {
        Dialog dialog = view.getDialog();
        StoreRequestBean sendModel = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        head.setAccessToken(accessToken);
        sendModel.setHead(head);
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.getStoreList(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleStoreList((StoreResponeBean) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        view.showStoreListFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.onStoreListFinished();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    private void handleStoreList(StoreResponeBean response) {

                        if (response.getBody().getCode() == 0) {
                            ((ApiServiceImpl) model).setUserBelongStores(response.getBody().getData());
                            view.showStoreList(response.getBody().getData());
                        } else {
                            if (response.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                            else
                                view.showStores(response);
                        }
                    }
                })
        );
    }

    @Override
    public void loadReportTree(String accessToken) {
        Dialog dialog = view.getDialog();
        ReportTreeRequestBean sendModel = new ReportTreeRequestBean();
        com.telnobex.sq.bean.request.reporttree.Head head = new com.telnobex.sq.bean.request.reporttree.Head();
        head.setAccessToken(accessToken);
        sendModel.setHead(head);
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.fetchReportTree(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleReportTree((ReportTreeResponeBean) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showReportTreeFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.onReportTreeFinished();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    private void handleReportTree(ReportTreeResponeBean response) {
                        if (response.getBody().getCode() == 0) {
                            // Only non-null data is passed to setReportTree, so a null data field
                            // does not change the cache in this call; showReportTreeData is still
                            // called and may then receive null.
                            if (null != response.getBody().getData())
                                ((ApiServiceImpl) model).setReportTree(response.getBody().getData());
                            view.showReportTreeData(response.getBody().getData());
                        } else {
                            if (response.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                            else
                                view.showReportTree(response);
                        }
                    }
                })
        );
    }

    @Override
    public void requestCode(String phoneNum) {
        Dialog dialog = view.getDialog();
        RequestCode sendModel = new RequestCode();
        com.telnobex.sq.bean.request.questcode.CodeBody codeBody = new com.telnobex.sq.bean.request.questcode.CodeBody();
        codeBody.setPhoneNum(phoneNum);
        sendModel.setCodeBody(codeBody);
        sendModel.setHead(buildHead());
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.sendMsg(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleResponseCode((ResponseCode) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showFailure(e);
                    }

                    // Completion only closes the dialog; the view has no separate finished
                    // callback for this request.
                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    private void handleResponseCode(ResponseCode response) {
                        if (response.getBody().getCode() == 0)
                            view.showCode(response.getBody());
                        else
                            view.checkCode(response.getBody());
                    }
                })
        );
    }

    @Override
    public void bindPhone(String phoneNum, String code) {
        Dialog dialog = view.getDialog();
        RequestBindPhone sendModel = new RequestBindPhone();
        PhoneBody body = new PhoneBody();
        body.setCode(code);
        body.setPhoneNum(phoneNum);
        sendModel.setHead(buildHead());
        sendModel.setBody(body);
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.bindPhone(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleBindPhone((ResponsestBindPhone) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    private void handleBindPhone(ResponsestBindPhone response) {
                        if (response.getBody().getCode() == 0)
                            view.showPhone(response.getBody());
                        else {
                            if (response.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                            else
                                view.updatePhone(response.getBody());
                        }
                    }
                })
        );
    }

    @Override
    public void loadCardItems(String askKey, int pageNum) {
        Dialog dialog = view.getDialog();
        // Example: mobile u1 and pageNum 2 give @UserID=[u1],@PageNum=[2]. A null mobile is
        // formatted as the text null.
        String paramChr = String.format("@UserID=[%s],@PageNum=[%d]", AppConstants.mobile, pageNum);
        CardDirRequestBean sendModel = new CardDirRequestBean();
        com.telnobex.sq.bean.request.carddir.Body body = new com.telnobex.sq.bean.request.carddir.Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        // 只记录请求体，不记录访问令牌
        Log.e("mpresent:c", new Gson().toJson(body));
        addSubscription(model.getCardItems(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleCardItems((CardItemDataResponeBean) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showCardItemsFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.onCardItemsFinished();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // With code 0 but a null or empty list, neither the cache nor showCardDirList
                    // is touched, so the view learns only of completion through
                    // onCardItemsFinished.
                    private void handleCardItems(CardItemDataResponeBean response) {
                        if (response.getBody().getCode() == 0) {
                            List<Data> dataList = response.getBody().getData();
                            if (null != dataList && dataList.size() > 0) {
                                ((ApiServiceImpl) model).setCardDirs(dataList);
                                view.showCardDirList(dataList);
                            }
                        } else {
                            if (response.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                            else
                                view.showCardItems(response);
                        }
                    }
                })
        );
    }

    @Override
    public void loadQuickReportHeads(String askKey) {
        Dialog dialog = view.getDialog();
        String paramChr = String.format("[%s]", ((ApiServiceImpl) model).getUserInfo().getId());
        QuickReportHeadRequestBean sendModel = new QuickReportHeadRequestBean();
        com.telnobex.sq.bean.request.quickreporthead.Body body = new com.telnobex.sq.bean.request.quickreporthead.Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        // 只记录请求体，不记录访问令牌
        Log.e("mpresent:getHead -->", new Gson().toJson(body));
        addSubscription(model.getQuickReportHeads(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleQuickReportHeads((QuickReportHeadResponeBean) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showQuickReportHeadsFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.onQuickReportHeadsFinished();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    private void handleQuickReportHeads(QuickReportHeadResponeBean response) {
                        // Code 0 caches the list through setQuickReportHeads before
                        // showQuickReportList; code 2 opens SessionExpiredDialog and other codes
                        // go to showQuickReportHead.
                        if (response.getBody().getCode() == 0) {
                            ((ApiServiceImpl) model).setQuickReportHeads(response.getBody().getData());
                            view.showQuickReportList(response.getBody().getData());
                        } else {
                            if (response.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                            else
                                view.showQuickReportHead(response);
                        }
                    }
                })
        );
    }

    @Override
    public void loginByCode(String phoneNum, String code, String deviceId) {
        Dialog dialog = view.getDialog();
        RegisterVerificationCodeRequestBean sendModel = new RegisterVerificationCodeRequestBean();
        com.telnobex.sq.bean.request.registerverificationcode.Body body = new com.telnobex.sq.bean.request.registerverificationcode.Body();
        body.setPhoneNum(phoneNum);
        body.setDeviceId(deviceId);
        body.setCode(code);
        body.setType("1");
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        Gson gson = new Gson();
        String sendParam = gson.toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.verCodeLogin(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        parseUserManage((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showCodeLoginFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.onCodeLoginFinished();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // The local model shadows the ApiService field. Any exception from reading or
                    // parsing is swallowed and leaves model null, which ends in a toast with a
                    // fixed message. A code other than 0 or 2 shows the server's info text as a
                    // toast.
                    private void parseUserManage(ResponseBody res) {

                        UserManageBean model = null;
                        try {
                            String str = res.string();
                            model = gson.fromJson(str, UserManageBean.class);
                        } catch (Exception e) {
                        }
                        if (null != model) {
                            if (model.getBody().getCode() == 0) {
                                // The token is stored before showUserManage runs, so later
                                // requests built through buildHead carry it, as after a password
                                // login.
                                AppConstants.sessionToken = model.getBody().getData().getAccessToken();
                                view.showUserManage(model);
                            } else {
                                if (model.getBody().getCode() == 2)
                                    SessionExpiredDialog.getInstance().showErrorDialog(model.getBody().getInfo());
                                else
                                    view.showToast(model.getBody().getInfo());
                            }
                        } else {
                            view.showToast("调用验证失败");
                        }
                    }


                })
        );
    }

    @Override
    public void loadGoodsByIdOrBarCode(String goodsId, String barCode) {
        Dialog dialog = view.getDialog();
        BarCodeRequestBean sendModel = new BarCodeRequestBean();
        com.telnobex.sq.bean.request.barcode.Body body = new com.telnobex.sq.bean.request.barcode.Body();
        // Either value may be null; Gson omits null fields, so a lookup by barcode alone sends no
        // goodsid key.
        body.setBarCode(barCode);
        body.setGoodsid(goodsId);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        Gson gson = new Gson();
        String sendParam = gson.toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.postWithUser("SQBusiness/goodsController/selectByIdOrBarCode", requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        parseBarCode((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // Any exception, whether from reading, from stripEmptyData or from Gson, is
                    // reported once through showFailure and leaves model null. Every later branch
                    // checks for null, so a failure leads to no further view call. Example: code 0
                    // calls showBarCodeData, code 2 opens SessionExpiredDialog, and code 1 passes
                    // the whole bean to showBarCode.
                    private void parseBarCode(ResponseBody res) {

                        BarCodeResponeBean model = null;
                        try {
                            String str = res.string();
                            model = gson.fromJson(stripEmptyData(str), BarCodeResponeBean.class);
                        } catch (Exception e) {
                            view.showFailure(new ApiException(e));
                        }
                        if (model != null && model.getBody().getCode() == 0) {
                            view.showBarCodeData(model.getBody().getData());
                        } else {
                            if (model != null && model.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(model.getBody().getInfo());
                            else if (model != null)
                                view.showBarCode(model);
                        }
                    }
                })
        );
    }

    @Override
    public void loadGoodsByBarCode(String barCode) {
        Dialog dialog = view.getDialog();
        BarCodeRequestBean sendModel = new BarCodeRequestBean();
        com.telnobex.sq.bean.request.barcode.Body body = new com.telnobex.sq.bean.request.barcode.Body();
        body.setBarCode(barCode);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        // 只记录请求体，不记录访问令牌
        Log.e("sendBarCode", " : " + new Gson().toJson(body));
        addSubscription(model.getBarCode(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleBarCode((BarCodeResponeBean) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.showFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        view.startView();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    private void handleBarCode(BarCodeResponeBean response) {
                        if (response.getBody().getCode() == 0)
                            view.showBarCodeData(response.getBody().getData());
                        else {
                            if (response.getBody().getCode() == 2)
                                SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                            else
                                view.showBarCode(response);
                        }
                    }
                })
        );
    }


    @Override
    public void checkAppVersion(String orgId, int versionCode, boolean initMode, String userNameDefined) {
        // The barcode request bean is reused; its body also has the orgId, version and
        // userNameDefined setters this call needs.
        BarCodeRequestBean sendModel = new BarCodeRequestBean();
        com.telnobex.sq.bean.request.barcode.Body body = new com.telnobex.sq.bean.request.barcode.Body();
        body.setOrgId(orgId);
        body.setAppCurrentVersion(versionCode);
        body.setUserNameDefined(userNameDefined);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.getVersion(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleVersion((VersionResponse) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showFailure(e, initMode);
                    }

                    @Override
                    public void onCompleted() {
                        view.startView();
                    }

                    private void handleVersion(VersionResponse response) {
                        if (response.getBody().getCode() == 0) {
                            view.showVersion(response.getBody().getData(), initMode);
                        } else {
                            view.showMessage(response.getBody().getInfo(), initMode);
                        }
                    }
                })
        );
    }

    @Override
    public void loadNewVersion(String orgId, int versionCode, String userNameDefined) {
        BarCodeRequestBean sendModel = new BarCodeRequestBean();
        com.telnobex.sq.bean.request.barcode.Body body = new com.telnobex.sq.bean.request.barcode.Body();
        body.setOrgId(orgId);
        body.setAppCurrentVersion(versionCode);
        body.setUserNameDefined(userNameDefined);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.getUpdateVersion(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        VersionResponse versionResponse = (VersionResponse) res;
                        handleUpdateVersion(versionResponse);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        versionView.showDownloadFailure(e);
                    }

                    private void handleUpdateVersion(VersionResponse response) {
                        if (response.getBody().getCode() == 0) {
                            versionView.showUserInfo(response.getBody().getData());
                        } else {
                            versionView.showUrl(response.getBody().getInfo());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                })
        );
    }

    @Override
    public void updateWechatPush(String isWechatPush) {
        BarCodeRequestBean sendModel = new BarCodeRequestBean();
        com.telnobex.sq.bean.request.barcode.Body body = new com.telnobex.sq.bean.request.barcode.Body();
        body.setIsWechatPush(isWechatPush);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());

        Gson gson = new Gson();
        String sendParam = gson.toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.postWithToken("SQBusiness/userController/updateWechatPush", requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        parseVersion((ResponseBody) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        versionView.showInstallFailure(e);
                    }

                    // A read or parse exception calls showInstallFailure and leaves model null, so
                    // the null check then skips the result callbacks. Code 0 calls
                    // showUpdateVersion with the data; any other code shows the info text.
                    private void parseVersion(ResponseBody res) {
                        VersionResponse model = null;
                        try {
                            String str = res.string();
                            model = gson.fromJson(stripEmptyData(str), VersionResponse.class);
                        } catch (Exception e) {
                            versionView.showInstallFailure(new ApiException(e));
                        }

                        if (model != null) {
                            if (model.getBody().getCode() == 0) {
                                versionView.showUpdateVersion(model.getBody().getData());
                            } else {
                                versionView.showMessage(model.getBody().getInfo());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                })
        );
    }

    @Override
    public void relieveBindUmDevice(String userId, String url) {
        BarCodeRequestBean sendModel = new BarCodeRequestBean();
        com.telnobex.sq.bean.request.barcode.Body body = new com.telnobex.sq.bean.request.barcode.Body();
        body.setUserId(userId);
        sendModel.setBody(body);
        sendModel.setHead(buildHead());
        String sendParam = new Gson().toJson(sendModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendParam);
        addSubscription(model.callUrlForResponseCode(url, requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object res) {
                        handleResponseCode((ResponseCode) res);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    private void handleResponseCode(ResponseCode response) {
                        if (response.getBody().getCode() == 0)
                            view.showCode(response.getBody());
                        else
                            view.checkCode(response.getBody());
                    }
                })
        );
    }

    /**
     * Creates a new head on each call carrying AppConstants.sessionToken as it is at that moment,
     * so requests built after login or loginByCode has stored a token pick it up. Before that the
     * token may be null, and Gson then leaves accessToken out of the JSON.
     */
    public com.telnobex.sq.bean.request.userinfo.Head buildHead() {
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    //去除响应body中值为空字符串的data字段
    private String stripEmptyData(String str) {
        // Parses the reply into a JsonObject tree. If the reply has no body member,
        // getAsJsonObject returns null and the next line throws NullPointerException; both callers
        // catch Exception and report it.
        JsonObject obj = new Gson().fromJson(str, JsonObject.class);
        JsonElement dataEle = obj.getAsJsonObject("body").get("data");
        // toString of a JSON string primitive keeps its quotes, so only an empty string matches.
        // Example: {"body":{"code":0,"data":""}} becomes {"body":{"code":0}}, while "data":null,
        // whose toString is null, and "data":"x" stay as they are.
        if (dataEle != null && dataEle.toString().equals("\"\"")) {
            obj.getAsJsonObject("body").remove("data");
        }
        // Returns the whole tree serialized again, so callers parse this compact form instead of
        // the original text; every member except an empty body.data is kept.
        return obj.toString();
    }
}
