/*
 * Reads and changes the per-user message push settings, with requests posted to paths under
 * SQBusiness/sqSystemMsgController through FileApi.postFileByKey. loadUserModels lists the models
 * for an org id, and changeUserModel sets one model's status. Both build a ProblemRemindBean with
 * a token head, and sendRequest posts it and registers the subscription. Each callback parses the
 * raw text into PushSetBean. Failures go to showFailure and code 2 goes to the session dialog;
 * otherwise loading ends in showPushSet and a change ends in updatePushSet.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.pushset.PushSetBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.view2.PushSetView;
import com.telnobex.sq.config.AppConstants;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PushSetPresenter extends SubscriptionHolder {

    public FileApi model;
    private PushSetView view;

    public PushSetPresenter(PushSetView view) {
        this.view = view;
        model = new FileApiImpl();
    }

    /**
     * Each request gets a new head with the token read from AppConstants.sessionToken at that
     * moment.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Serializes the bean, posts it to path, and hands the result to addSubscription before returning it. The
     * log tag is the same one the response logging uses.
     */
    private rx.Subscription sendRequest(ProblemRemindBean requestBean, String path, ApiSubscriber<ResponseBody> subscriber) {
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("selectUserModelList", path);
        // This presenter posts through postFileByKey, whereas the feedback presenter uses
        // postFileByCode for the same kind of JSON body.
        rx.Subscription observable = model.postFileByKey(path, body)
                .compose(new ErrorResultFunc())
                .subscribe(subscriber);
        addSubscription(observable);
        return observable;
    }

    public void loadUserModels(String orgId) {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        // Only the org id is sent, and it scopes which user models the server lists.
        body.setOrgId(orgId);
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        sendRequest(requestBean, "SQBusiness/sqSystemMsgController/selectUserModelList", new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                view.showFailure(e);
            }

            @Override
            public void onNext(ResponseBody body) {
                onResponse(body);
            }

            public void onResponse(ResponseBody response) {
                PushSetBean bean = null;
                try {
                    String json = response.string();
                    // The raw reply of the list call is logged before parsing, so it is still
                    // visible when Gson fails to map it.
                    Log.e("selectUserModelList", " : " + json);
                    bean = new Gson().fromJson(json, PushSetBean.class);
                } catch (Exception e) {
                    view.showFailure(new ApiException(e));
                }
                // Traced cases: a parse failure leaves bean null and the view gets only
                // showFailure, code 2 opens the session dialog, and any other code, including
                // non-zero errors, goes to showPushSet.
                if (bean == null || bean.getBody().getCode() != 2) {
                    if (bean != null) {
                        view.showPushSet(bean);
                    }
                } else {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                }
            }
        });
    }

    public void changeUserModel(String modelId, String status) {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        // The model id and the new status string travel in the shared request body type, and the
        // rest of its fields are left unset.
        body.setModelId(modelId);
        body.setStatus(status);
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        sendRequest(requestBean, "SQBusiness/sqSystemMsgController/changeUserModel", new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                view.showFailure(e);
            }

            @Override
            public void onNext(ResponseBody body) {
                onResponse(body);
            }

            public void onResponse(ResponseBody response) {
                PushSetBean bean = null;
                try {
                    String json = response.string();
                    // The change reply passes through stripEmptyData before mapping, unlike the
                    // list reply, so a string data value is dropped before mapping to PushSetBean.
                    bean = new Gson().fromJson(stripEmptyData(json), PushSetBean.class);
                } catch (Exception e) {
                    view.showFailure(new ApiException(e));
                }
                if (bean == null || bean.getBody().getCode() != 2) {
                    if (bean != null) {
                        // The view receives the whole bean and has to read its code to tell
                        // success from a server-side refusal other than 2.
                        view.updatePushSet(bean);
                    }
                } else {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                }
            }
        });
    }

    // Drops body.data when the server sends it as a string instead of an object
    private String stripEmptyData(String json) {
        // Parsing requires a JSON object at the top level; anything else throws and is reported by
        // the caller through showFailure.
        JsonObject root = new Gson().fromJson(json, JsonObject.class);
        // Example: {"body":{"code":0,"data":"ok"}} becomes {"body":{"code":0}}. A missing data is
        // left as is; a missing body makes this throw, and the caller's catch turns that into showFailure.
        if (root.getAsJsonObject("body").has("data")
                && root.getAsJsonObject("body").get("data").toString().startsWith("\"")) {
            root.getAsJsonObject("body").remove("data");
        }
        return root.toString();
    }
}
