/*
 * Sends task ("duty") operations to a server and passes each parsed reply to a TaskPeopleView.
 * Every public method except uploadImages builds a NewTaskRequest: its TaskBody holds only that
 * operation's fields, and its Head holds the session token read when the call is made. The request
 * is serialized with Gson and posted through MiscApi as JSON. An ApiSubscriber reads the reply as
 * text, sometimes removes body.data, binds the rest to TaskpeopleRespon or TaskpeopleResponList,
 * and picks a view callback by body.code. Calls share only the service and view set in the
 * constructor, so any order is allowed and calls may run at the same time.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.FileList;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ApiServiceImpl2;
import com.telnobex.sq.sh.api.MiscApi;
import com.telnobex.sq.sh.view2.TaskPeopleView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements the DutyView operations, but every result goes to the TaskPeopleView passed to the
 * constructor. Each subscription is handed to the inherited addSubscription.
 */
public class TaskPresenter2 extends SubscriptionHolder implements DutyView {

    /**
     * Request methods read this public, non-final field each time they run, so an object assigned
     * to it after construction is used by every later call.
     */
    public MiscApi service;
    /**
     * Receives every success, failure and ApiException callback that the handlers below produce.
     * It is set once in the constructor and never changed in this class.
     */
    private TaskPeopleView view;

    /**
     * Each presenter creates its own ApiServiceImpl2 and keeps the given view for its whole life.
     */
    public TaskPresenter2(TaskPeopleView view) {
        this.view = view;
        service = new ApiServiceImpl2();
    }

    /**
     * This sends name, configCode, dutyId and type. The reply is read as a TaskpeopleResponList.
     * Success goes to onTaskPeopleListLoaded and failures to showUserTreeError.
     */
    @Override
    public void loadUserTree(String configCode, String name, String dutyId, String type) {
        // A new request and body are built on each call, so no field from an earlier call can
        // reach this one. Fields left null are left out of the JSON under Gson's default settings.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        // The same four fields are set on every call. A null argument leaves its key out of the
        // JSON instead of sending an empty value.
        taskBody.setName(name);
        taskBody.setConfigCode(configCode);
        taskBody.setDutyId(dutyId);
        taskBody.setType(type);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        // The token is read from the static AppConstants.sessionToken at call time. A token
        // changed after login is picked up by the next request, but a request already serialized
        // keeps the old one.
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        // One Gson instance per call. It both writes the request and, because the anonymous
        // subscriber below captures this local, reads the reply.
        Gson gson = new Gson();
        // The JSON is fixed here, before the subscription starts. Anything changed on the
        // arguments after this method returns does not reach the server.
        String jsonParamBody = gson.toJson(newTaskRequest);
        // OkHttp encodes the string with the charset named in the media type, here UTF-8, and
        // sends that type as the Content-Type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // The resulting subscription is passed to addSubscription from SubscriptionHolder rather than kept in
        // a field of this class.
        addSubscription(service.selectUserTree(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    // The service result passes through ErrorResultFunc before it arrives here.
                    // All decoding and dispatch happen in handleResponse, so this method only
                    // forwards.
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Every request in this class sends ApiException errors to the same
                        // showApiError callback. The view cannot tell from the callback which
                        // call failed.
                        view.showApiError(e);
                    }

                    // Intentionally empty: the single reply is fully handled in onNext, so there
                    // is nothing to do at completion.
                    @Override
                    public void onCompleted() {

                    }

                    // Handles the raw HTTP body in four steps: read it as text, bind it, check
                    // body.code, then call exactly one view method.
                    public void handleResponse(Object data) {
                        // The value delivered to onNext is treated as an OkHttp ResponseBody. Only
                        // its text is used; headers and status are not looked at here.
                        ResponseBody adb = (ResponseBody) data;
                        // Starts as null so the compiler sees a value on every path. The return in
                        // the catch block makes sure a null is never checked for its code.
                        TaskpeopleResponList taskpeopleRespon = null;

                        try {
                            // ResponseBody.string() reads the whole body into memory and closes
                            // it. The body can be read only once, so nothing later may read adb
                            // again.
                            String bodyStr = adb.string();
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleResponList.class);
                        } catch (IOException e1) {
                            // A read failure gets both a printed stack trace and the same
                            // showApiError callback that transport errors get.
                            e1.printStackTrace();
                            view.showApiError(new ApiException(e1));
                            // Returning here skips the code dispatch, which would otherwise
                            // dereference the still-null response.
                            return;
                        }

                        // Every handler in this class branches on body.code the same three ways: 0
                        // goes to a success callback, 2 goes to SessionExpiredDialog, and any other
                        // code shows body.info through a message callback.
                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Code 0 hands the whole list response to the view, data included,
                            // because this handler removes nothing from the JSON.
                            view.onTaskPeopleListLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            // Code 2 bypasses the view. The server's info text goes to the
                            // SessionExpiredDialog singleton instead.
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Any code other than 0 and 2, including codes this class never names,
                            // ends up here with only the info text.
                            view.showUserTreeError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends a whole DutyMain together with its full assignee, duplicate and file lists in one
     * body. Success goes to onDutySaved and failures to showDutySaveError.
     */
    @Override
    public void saveDuty(DutyMain dutyMain, List<String> assignList, List<String> duplicateList, List<FileList> fileList) {
        // Fields of the request that this call does not set stay null and are not sent, so the
        // body carries only the duty and its three lists.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        // dutyMain and the three lists are passed as given; the method does no null or empty
        // check. A null list leaves its key out, while an empty list is sent as [].
        taskBody.setDutyMain(dutyMain);
        taskBody.setAssignList(assignList);
        taskBody.setDuplicateList(duplicateList);
        taskBody.setFileList(fileList);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        // The lists are serialized right away. If the caller changes them after saveDuty returns,
        // the request already built does not change.
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // log only the body, never the access token in the head
        Log.e("jsonParamBody", ">>>" + gson.toJson(taskBody));
        // Posted through insertMainDuty. The reply is bound in full, with body.data left in place.
        addSubscription(service.insertMainDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        // Saving binds the single-object TaskpeopleRespon, not the list type used
                        // by loadUserTree.
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // The view gets the complete saved-duty reply, including any data the
                            // server returned.
                            view.onDutySaved(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Save failures have their own message callback, separate from the
                            // update failures below.
                            view.showDutySaveError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This is the update counterpart of saveDuty. Assignees and duplicates go under
     * addAssignList and addDuplicateList, so only additions are sent, while fileList keeps the
     * same key as on save. Success goes to onDutyUpdated and failures to showDutyUpdateError.
     */
    @Override
    public void updateDuty(DutyMain dutyMain, List<String> addAssignList, List<String> addDuplicateList, List<FileList> fileList) {
        // Same request structure as saveDuty; only the list fields and the endpoint are different.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setDutyMain(dutyMain);
        // The add* setters fill different body fields than saveDuty's assign and duplicate
        // setters, so a caller moving from save to update must pass only the entries to add.
        taskBody.setAddAssignList(addAssignList);
        taskBody.setAddDuplicateList(addDuplicateList);
        // File lists use the same setter for save and update, so the server gets the full file
        // list each time.
        taskBody.setFileList(fileList);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through updateDuty on the service. The reply is edited as a JSON tree before
        // binding.
        addSubscription(service.updateDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // The reply is first parsed into a generic JsonObject so that keys can
                            // be removed before it is bound to a typed class.
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // body.data is removed unconditionally before binding. Nothing the
                            // server sends there ever reaches onDutyUpdated; the view gets
                            // the envelope without data.
                            jsonfy.getAsJsonObject("body").remove("data");
                            // The edited tree is written back to compact JSON and parsed a second
                            // time. This costs a second parse, and the binding step then sees no
                            // data key at all.
                            String bodyStr2 = jsonfy.toString();


                            // Because data was removed, this bind fills only code, info and any
                            // other envelope fields of the reply.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets the reply with no data, whatever the server put there.
                            view.onDutyUpdated(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Update failures go to their own callback with the server's info
                            // text.
                            view.showDutyUpdateError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This is a paged query by stat, type and categoryId. It shares onDutyListLoaded and
     * showDutyListError with loadDynamicList, so the view cannot tell the two replies apart by
     * callback.
     */
    @Override
    public void loadDutyList(int page, int limit, String stat, String type, String categoryId) {
        // The body carries five filter and paging values and nothing else.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        // page and limit are passed as received. This method does no range check, so the server
        // decides how zero, negative or very large values behave.
        taskBody.setPage(page);
        taskBody.setLimit(limit);
        // stat, type and categoryId are passed as strings. A null one is left out of the JSON, not
        // sent as an empty filter.
        taskBody.setStat(stat);
        taskBody.setType(type);
        taskBody.setCategoryId(categoryId);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through selectDutyList. The reply's data key may be removed depending on its
        // value.
        addSubscription(service.selectDutyList(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // Removes data only when it is the JSON empty string. Gson's toString
                            // for a string primitive includes the quotes, so "data":"" prints as
                            // "" and matches. "data":{} prints as {} and "data":null prints as
                            // null, and neither matches, so both are kept. Without this step, an
                            // empty-string data would be bound into whatever type TaskpeopleRespon
                            // declares for it.
                            if (jsonfy.getAsJsonObject("body").has("data") && jsonfy.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
                                // Removal happens only after has() confirmed the key, so the check
                                // and the removal look at the same element.
                                jsonfy.getAsJsonObject("body").remove("data");
                            }
                            String bodyStr2 = jsonfy.toString();

                            // A real payload is still present at this point and is bound with the
                            // rest of the reply.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success shares onDutyListLoaded with loadDynamicList.
                            view.onDutyListLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Failures share showDutyListError with loadDynamicList.
                            view.showDutyListError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends the same body fields as loadDutyList to selectDynamicListNew instead. The reply is
     * cleaned the same way and lands in the same two callbacks.
     */
    @Override
    public void loadDynamicList(int page, int limit, String stat, String type, String categoryId) {
        // The body is the same as in loadDutyList; only the endpoint differs.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setPage(page);
        taskBody.setLimit(limit);
        taskBody.setStat(stat);
        // Setters are called in a different order than in loadDutyList, but the order has no
        // effect on the JSON, which Gson builds from the object's fields.
        taskBody.setCategoryId(categoryId);
        taskBody.setType(type);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // log only the body, never the access token in the head
        Log.e("requestData", gson.toJson(taskBody));
        // Posted through selectDynamicListNew, not selectDutyList.
        addSubscription(service.selectDynamicListNew(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // This uses the same rule as loadDutyList. Only an empty-string data
                            // is dropped before binding, so a real payload still reaches
                            // onDutyListLoaded.
                            if (jsonfy.getAsJsonObject("body").has("data") && jsonfy.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
                                jsonfy.getAsJsonObject("body").remove("data");
                            }
                            String bodyStr2 = jsonfy.toString();

                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            // On a read failure this handler prints nothing and only calls
                            // showApiError.
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // A dynamic-list reply arrives in the same success callback as a
                            // duty-list reply.
                            view.onDutyListLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyListError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only mainId. The reply is bound as received, with data untouched. Success goes to
     * onDutyLoaded.
     */
    @Override
    public void loadDuty(String mainId) {
        // The body holds only mainId, the single key the server needs to find one duty.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setMainId(mainId);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through selectDutyByDutyId. The reply is bound exactly as received.
        addSubscription(service.selectDutyByDutyId(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // This bind does no empty-string cleanup, so whatever data the server
                            // sends is bound unchanged.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Code 0 gives the view the whole duty reply with data included.
                            view.onDutyLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Unlike every other handler here, a code other than 0 or 2 passes the
                            // whole response to onDutyLoadFailed, not just info.
                            view.onDutyLoadFailed(taskpeopleRespon);
                        }
                    }
                }));
    }

    /**
     * This sends mainId with reptype and the page and limit values. The reply is bound whole, data
     * included, and success goes to onDutyRepliesLoaded.
     */
    @Override
    public void loadDutyReplies(String mainId, int reptype, int page, int limit) {
        // The body combines mainId with reptype and paging values, all passed through without
        // checks.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setMainId(mainId);
        // reptype is an int, so the JSON always contains it; it cannot be left out the way a null
        // string can.
        taskBody.setReptype(reptype);
        taskBody.setPage(page);
        taskBody.setLimit(limit);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through selectDutyReplayById; the reply is bound unchanged.
        addSubscription(service.selectDutyReplayById(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            // On a read failure this handler prints nothing and only calls
                            // showApiError.
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the whole reply, including its data, to the view.
                            view.onDutyRepliesLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Reply-load failures have a message callback of their own.
                            view.showDutyRepliesError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends Files descriptors as JSON, not file contents; raw uploads go through
     * uploadImages. Failures share showUploadError with uploadImages.
     */
    @Override
    public void uploadFiles(List<Files> files) {
        // The body holds only the Files descriptor list.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        // The list goes in as given. An empty list is sent as [], and a null list leaves the key
        // out.
        taskBody.setFiles(files);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through fileUpload as JSON, unlike uploadImages, which posts multipart.
        addSubscription(service.fileUpload(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the whole reply, data included, to onFilesUploaded.
                            view.onFilesUploaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Uses the same message callback as uploadImages, so the view cannot
                            // tell from the callback which upload failed.
                            view.showUploadError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * The only method that sends multipart instead of JSON, and the only one that sets no Head, so
     * the request body does not include the session token. Parts come from SysUtils.addImageParts.
     * Unless that helper sets a type, OkHttp's builder default of multipart/mixed is used. If no
     * part was added, build() throws IllegalStateException before any request is made.
     */
    @Override
    public void uploadImages(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        SysUtils.addImageParts(builder, files);
        MultipartBody requestBody = builder.build();

        // Posted through uploadImage with the multipart body.
        addSubscription(service.uploadImage(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        // The reply is bound to the list type, the same as in loadUserTree.
                        TaskpeopleResponList taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // uploadImages has no Gson local for the subscriber to capture, so the
                            // handler creates one here.
                            Gson gson = new Gson();

                            // The reply is bound unchanged, with data kept.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleResponList.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the list reply to onImagesUploaded.
                            view.onImagesUploaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Shares showUploadError with uploadFiles.
                            view.showUploadError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only id. data is stripped from the reply, and success goes to
     * onDutyDeleted.
     */
    @Override
    public void deleteDuty(String id) {
        // The body holds only id, set through setId. Every other field is null and left out.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through deleteDuty. The reply's data is removed before binding.
        addSubscription(service.deleteDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyDeleted never sees
                            // it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // The second parse binds the envelope without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            // On a read failure this handler prints nothing and only calls
                            // showApiError.
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success here carries only envelope fields such as code and info.
                            view.onDutyDeleted(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyDeleteError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends id, the transfer target's id and name, and repcontent. transferExecutor sends the same
     * four fields to a different endpoint with different callbacks.
     */
    @Override
    public void transferDuty(String id, String transferUserId, String transferUserName, String repcontent) {
        // The body holds the duty id, the transfer target's id and name, and repcontent.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        // The target's id and name are both sent as given. This method does not check that they
        // refer to the same user.
        taskBody.setTransferUserId(transferUserId);
        taskBody.setTransferUserName(transferUserName);
        taskBody.setRepcontent(repcontent);


        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through transferDuty. The reply is stripped of data before binding.
        addSubscription(service.transferDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyTransferred never sees
                            // it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // The bind runs on the stripped JSON, so the view gets only the
                            // envelope.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Transfers of a duty report through onDutyTransferred, which is
                            // separate from the executor-transfer callbacks below.
                            view.onDutyTransferred(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyTransferError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends one reply to a duty with repcontent and at most one attachment. The attachment is
     * described by three plain strings (filetype1, filename1, fileurl1) and no file contents are
     * uploaded here. Null strings are left out of the JSON, so a reply without an attachment can
     * pass null for all three. The reply's data is removed before binding, and success goes to
     * onDutyReplied.
     */
    @Override
    public void replyDuty(String id, String filetype1, String filename1, String fileurl1, String repcontent) {
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        taskBody.setFiletype1(filetype1);
        taskBody.setFilename1(filename1);
        // The URL is sent as text. This method does not check that it refers to an existing
        // upload.
        taskBody.setFileurl1(fileurl1);
        taskBody.setRepcontent(repcontent);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through replyDuty on the service.
        addSubscription(service.replyDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyReplied never sees
                            // it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds the reply without its data field.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only the envelope.
                            view.onDutyReplied(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Reply failures get their own message callback with the server's info
                            // text.
                            view.showDutyReplyError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends a planned time for a duty together with repcontent. plnTime is a string passed as
     * given, with no format or range check here, so the server decides which formats it accepts.
     * The reply's data is removed before binding; success goes to onPlanTimeSet and failures to
     * showPlanTimeError.
     */
    @Override
    public void setPlanTime(String id, String plnTime, String repcontent) {
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        // The time value is sent in whatever format the caller used.
        taskBody.setPlnTime(plnTime);
        taskBody.setRepcontent(repcontent);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through setPlanTime on the service.
        addSubscription(service.setPlanTime(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onPlanTimeSet never sees it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds the stripped JSON.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only envelope fields.
                            view.onPlanTimeSet(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showPlanTimeError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only id. The stripped reply goes to onDutyReceived, and failures go to
     * showDutyReceiveError.
     */
    @Override
    public void receiveDuty(String id) {
        // The body holds only the id.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through receiveDuty; the handler below removes data before binding.
        addSubscription(service.receiveDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyReceived never sees it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            // On a read failure this handler prints nothing and only calls
                            // showApiError.
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            view.onDutyReceived(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyReceiveError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends the same four fields as transferDuty but to transferredExecutor. Success goes to
     * onExecutorTransferred and failures to showExecutorTransferError.
     */
    @Override
    public void transferExecutor(String id, String transferUserId, String transferUserName, String repcontent) {
        // The body has the same four fields as transferDuty.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        taskBody.setTransferUserId(transferUserId);
        // The setter order differs from transferDuty's, but the JSON is the same because Gson
        // builds it from fields, not from the order of calls.
        taskBody.setRepcontent(repcontent);
        taskBody.setTransferUserName(transferUserName);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Only this endpoint, transferredExecutor, and the callbacks separate this method from
        // transferDuty.
        addSubscription(service.transferredExecutor(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onExecutorTransferred never sees
                            // it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Executor transfers report through their own pair of callbacks, so
                            // the view can tell them apart from duty transfers.
                            view.onExecutorTransferred(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showExecutorTransferError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only id. The stripped reply goes to onDutyCompleted, and failures go to
     * showDutyCompleteError.
     */
    @Override
    public void completeDuty(String id) {
        // The body holds only the id.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through completeDuty; the reply's data is removed before binding.
        addSubscription(service.completeDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyCompleted never sees
                            // it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only the envelope.
                            view.onDutyCompleted(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyCompleteError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only id. The stripped reply goes to onDutyChecked, and failures go to
     * showDutyCheckError.
     */
    @Override
    public void checkDuty(String id) {
        // The body holds only the id.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through checkDuty; the reply's data is removed before binding.
        addSubscription(service.checkDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyChecked never sees it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only the envelope.
                            view.onDutyChecked(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyCheckError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends id and repcontent. The stripped reply goes to onDutyReturned, and failures
     * go to showDutyReturnError.
     */
    @Override
    public void returnDuty(String id, String repcontent) {

        // The body holds only the id and repcontent.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        // repcontent is sent as given. A null value leaves the key out rather than sending an
        // empty text.
        taskBody.setRepcontent(repcontent);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through returnDuty; the reply's data is removed before binding.
        addSubscription(service.returnDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyReturned never sees
                            // it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only the envelope.
                            view.onDutyReturned(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyReturnError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends id and serialId. The stripped reply goes to onReplyDeleted, and failures go
     * to showReplyDeleteError.
     */
    @Override
    public void deleteDutyReply(String id, String serialId) {
        // The body holds both the duty id and the reply's serialId.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        // serialId picks out which reply under the duty to remove; id alone would not identify it.
        taskBody.setSerialId(serialId);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through deleteDutyReply; the reply's data is removed before binding.
        addSubscription(service.deleteDutyReply(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onReplyDeleted never sees
                            // it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only the envelope, so the view has to update its own
                            // reply list.
                            view.onReplyDeleted(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showReplyDeleteError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends a hasten (reminder) request for duty id. hastenNames and userName are single strings,
     * and userIds is a list, all passed as given with no check that they match each other. The
     * reply's data is removed before binding. Success goes to onDutyHastened and any code other
     * than 0 or 2 goes to showDutyHastenError.
     */
    @Override
    public void hastenDuty(String id, String hastenNames, String userName, List<String> userIds) {
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        taskBody.setId(id);
        taskBody.setUserName(userName);
        // userIds is sent as a JSON array. An empty list is sent as [], and a null list leaves the
        // key out.
        taskBody.setUserIds(userIds);
        taskBody.setHastenNames(hastenNames);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through hastenDuty on the service.
        addSubscription(service.hastenDuty(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onDutyHastened never sees it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only the envelope.
                            view.onDutyHastened(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyHastenError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends file URLs as plain strings, with no file contents. The stripped reply goes to
     * onAttachmentsDeleted.
     */
    @Override
    public void deleteAttachments(List<String> fileUrls) {
        // The body holds only the URL list.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        // An empty list is sent as [], and a null list leaves the key out. This method does no
        // check either way.
        taskBody.setFileUrls(fileUrls);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through deleteAttachment. The reply's data is removed before binding.
        addSubscription(service.deleteAttachment(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            JsonObject jsonfy = gson.fromJson(bodyStr, JsonObject.class);
                            // data is dropped before binding, so onAttachmentsDeleted never sees it.
                            jsonfy.getAsJsonObject("body").remove("data");
                            String bodyStr2 = jsonfy.toString();

                            // Binds without data.
                            taskpeopleRespon = gson.fromJson(bodyStr2, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success gets only the envelope.
                            view.onAttachmentsDeleted(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Attachment-delete failures get their own message callback.
                            view.showAttachmentDeleteError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only mainId. The reply is bound with data intact and goes to
     * onDutyUserInfoLoaded.
     */
    @Override
    public void loadDutyUserInfo(String mainId) {
        // The body holds only mainId.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();
        taskBody.setMainId(mainId);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through selectDutyUserInfo. The reply is bound unchanged.
        addSubscription(service.selectDutyUserInfo(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // data is kept, unlike in the action methods that remove it.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the full reply with data to the view.
                            view.onDutyUserInfoLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyUserInfoError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only mainId. The reply is read as a TaskpeopleResponList and goes to
     * onDutyCategoriesLoaded, and failures go to showDutyCategoriesError.
     */
    @Override
    public void loadDutyCategories(String mainId) {
        // The body holds only mainId; the reply is bound to the list type.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();
        taskBody.setMainId(mainId);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through selectDutyCategoryList.
        addSubscription(service.selectDutyCategoryList(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleResponList taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // Unchanged list bind, with data kept.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleResponList.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the full list reply to the view.
                            view.onDutyCategoriesLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyCategoriesError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only mainId. The reply is read as a TaskpeopleResponList and goes to
     * onDutyTagsLoaded, and failures go to showDutyTagsError.
     */
    @Override
    public void loadDutyTags(String mainId) {
        // The body holds only mainId, the same as for categories, but the endpoint is different.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();
        taskBody.setMainId(mainId);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through selectDutyTagList.
        addSubscription(service.selectDutyTagList(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleResponList taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // Unchanged list bind, with data kept.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleResponList.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the full list reply to the view.
                            view.onDutyTagsLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyTagsError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends only name. The reply is bound with data intact and goes to onDutyTagAdded.
     */
    @Override
    public void addDutyTag(String name) {
        // The body holds only the tag name, sent as given with no empty or duplicate check here.
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();
        taskBody.setName(name);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through insertDutyTag. The reply is bound unchanged.
        addSubscription(service.insertDutyTag(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // data is kept, so anything the server returns about the new tag
                            // reaches the view.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the full reply to onDutyTagAdded.
                            view.onDutyTagAdded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyTagAddError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * This sends the given task ids through setList. The reply is bound with data intact and goes
     * to onDutyTagsDeleted.
     */
    @Override
    public void deleteDutyTags(List<String> taskIds) {
        // The ids go into the body through setList. The list is sent as given, so an empty list is
        // sent as [].
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();
        taskBody.setList(taskIds);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through deleteDutyTag. The reply is bound unchanged.
        addSubscription(service.deleteDutyTag(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // data is kept, unlike in deleteDuty, where it is removed.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the full reply to onDutyTagsDeleted.
                            view.onDutyTagsDeleted(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            view.showDutyTagDeleteError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Loads a paged, filtered list of duties. The filters are fastSelect, a date range given as
     * beginDate and endDate strings, stat, userIds and categoryIds, and all values are passed as
     * given. This method does not check the dates against each other, so the server decides what a
     * reversed range means. Null strings and lists are left out of the JSON; empty lists are sent
     * as []. The reply is bound with data kept.
     */
    @Override
    public void loadDutySquareList(int page, int limit, String fastSelect, String beginDate, String endDate, List<String> userIds, String stat, List<String> categoryIds) {
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();

        // page and limit are passed as given, without a range check.
        taskBody.setPage(page);
        taskBody.setLimit(limit);
        taskBody.setFastSelect(fastSelect);
        taskBody.setBeginDate(beginDate);
        taskBody.setEndDate(endDate);
        taskBody.setStat(stat);
        // Both id filters are sent as JSON arrays.
        taskBody.setCategoryIds(categoryIds);
        taskBody.setUserIds(userIds);

        newTaskRequest.setBody(taskBody);

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String jsonParamBody = gson.toJson(newTaskRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParamBody);
        // Posted through selectDutySquareList.
        addSubscription(service.selectDutySquareList(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(Object data) {
                        ResponseBody adb = (ResponseBody) data;
                        TaskpeopleRespon taskpeopleRespon = null;

                        try {
                            String bodyStr = adb.string();
                            // Binds with data kept.
                            taskpeopleRespon = gson.fromJson(bodyStr, TaskpeopleRespon.class);
                        } catch (IOException e1) {
                            view.showApiError(new ApiException(e1));
                            return;
                        }

                        if (taskpeopleRespon.getBody().getCode() == 0) {
                            // Success passes the full reply to the view.
                            view.onDutySquareListLoaded(taskpeopleRespon);
                        } else if (taskpeopleRespon.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                        } else {
                            // Square-list failures get their own message callback.
                            view.showDutySquareListError(taskpeopleRespon.getBody().getInfo());
                        }
                    }
                }));
    }
}
