/*
 * Sends the chosen files as one multipart upload and deletes attachments by url through a
 * CommonApiImpl, reporting to the TaskPeopleView2 given at construction. Both handlers read the
 * raw reply themselves, map it to a response bean and then branch on the body code. Code 0
 * notifies the view of success, code 2 opens the session-expired dialog, and any other code passes
 * the server info to that operation's error method.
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
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.CommonApi;
import com.telnobex.sq.sh.api.CommonApiImpl;
import com.telnobex.sq.sh.view2.TaskPeopleView2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Presenter for task file upload and deletion. Each subscription is passed to addSubscription, inherited from
 * SubscriptionHolder.
 */
public class TaskPresenter extends SubscriptionHolder {

    private TaskPeopleView2 view;
    /**
     * The field is public and replaceable. Both operations read it when they are called, so a swap
     * takes effect on the next request only.
     */
    public CommonApi api;

    /**
     * The view must not be null, because every result path calls it without a check.
     */
    public TaskPresenter(TaskPeopleView2 view) {
        this.view = view;
        api = new CommonApiImpl();
    }

    public void uploadFiles(List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder();

        // SysUtils.addImageParts decides which parts the files become. If it adds none, OkHttp's
        // build() throws IllegalStateException before any request is made.
        SysUtils.addImageParts(builder, files);

        MultipartBody multipartBody = builder.build();
        addSubscription(api.uploadImages(multipartBody)
                .compose(new ErrorResultFunc<ResponseBody>())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException e) {
                        view.showUploadError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        TaskpeopleResponList response = null;

                        try {
                            Gson gson = new Gson();
                            String json = responseBody.string();
                            Log.e("ResponseBody", ": " + json);
                            response = gson.fromJson(json, TaskpeopleResponList.class);
                        } catch (IOException e) {
                            // Only IOException from reading the body is caught here. A Gson parse
                            // failure is a runtime exception and propagates out of onNext.
                            view.showUploadError(e.getMessage());
                            return;
                        }
                        // Example: code 0 hands the whole TaskpeopleResponList to onFilesUploaded,
                        // and code 3 shows its info through showUploadError.
                        if (response.getBody().getCode() == 0) {
                            view.onFilesUploaded(response);

                        } else if (response.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        } else {
                            view.showUploadError(response.getBody().getInfo());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    public void deleteDutyFiles(List<String> deleteFiles) {

        NewTaskRequest taskRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        // deleteFiles holds the urls of the files to remove. The head is built inline from the
        // current session token, just as MainPresenter.buildHead builds it.
        body.setFileUrls(deleteFiles);
        taskRequest.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        taskRequest.setHead(head);
        Gson gson = new Gson();
        String requestJson = gson.toJson(taskRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        Log.e("deleteDutyFile", " : " + requestJson);
        addSubscription(api.deleteAttachment(requestBody)
                .compose(new ErrorResultFunc<ResponseBody>())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException e) {
                        // API errors go to showApiError, not to a message method.
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        TaskpeopleRespon responList = null;

                        try {
                            String json = responseBody.string();
                            // "data" is stripped from the body before mapping, so its shape never
                            // reaches TaskpeopleRespon. With no "body" member, the raw reply is
                            // shown as a message instead.
                            JsonObject reply = gson.fromJson(json, JsonObject.class);
                            JsonObject replyBody = reply.getAsJsonObject("body");
                            if (replyBody == null) {
                                view.showDeleteError(json);
                                return;
                            }
                            replyBody.remove("data");
                            String strippedJson = reply.toString();

                            responList = gson.fromJson(strippedJson, TaskpeopleRespon.class);
                        } catch (IOException e) {
                            // As in uploadFiles, only read failures are caught, and they return
                            // before the code check. A malformed reply with a body member is not
                            // caught.
                            view.showDeleteError(e.getMessage());
                            return;
                        }
                        // Code 0 passes the mapped response to onFileDeleted. Any code other than
                        // 0 or 2 shows its info through showDeleteError.
                        if (responList.getBody().getCode() == 0) {
                            view.onFileDeleted(responList);
                        } else if (responList.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responList.getBody().getInfo());
                        } else {
                            view.showDeleteError(responList.getBody().getInfo());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
