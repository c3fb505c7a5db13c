/*
 * Sends four feedback requests through FileApi.postFileByCode, all to paths under
 * SQOpenAPI/sqFeedbackController: the type list, a new submission, the user's own list and one
 * detail. Each wraps a ProblemRemindBean body in a fresh token head. Each callback receives the
 * raw ResponseBody, reads its text and parses it with Gson itself, and only then branches.
 * Submission, list and detail first run the text through stripEmptyData before mapping it to the
 * response ProblemRemindBean, while the type list maps straight into ProblemRemindBeans. Calls are
 * independent, and they share only the view, the model and the static session token read at each
 * call.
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
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.view2.ProblemRemindView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Presenter for the feedback screens. Every request carries a head with the session token. Parse
 * or network failures go to showApiError, a body code of 2 only shows its info text, and any
 * other code passes the bean to the view.
 */
public class ProblemRemindPresenter extends SubscriptionHolder {

    public FileApi model;
    private ProblemRemindView view;

    public ProblemRemindPresenter(ProblemRemindView view) {
        this.view = view;
        model = new FileApiImpl();
    }

    /**
     * A new Head is built per request from AppConstants.sessionToken, so each call sends the token
     * current at that moment.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Shared by all four requests. It serializes the bean to JSON, posts it to path through
     * postFileByCode, and hands the result to addSubscription before returning it.
     */
    private rx.Subscription sendRequest(ProblemRemindBean requestBean, String path, ApiSubscriber<ResponseBody> subscriber) {
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The path is logged at error level under the tag "Subscription" for every request.
        Log.e("Subscription", path);
        rx.Subscription observable = model.postFileByCode(path, body)
                .compose(new ErrorResultFunc())
                .subscribe(subscriber);
        addSubscription(observable);
        return observable;
    }

    public void loadFeedbackTypes() {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        // The type list sends an empty body, so only the token identifies the caller.
        requestBean.setBody(new ProblemRemindBody());
        requestBean.setHead(createHead());
        sendRequest(requestBean, "SQOpenAPI/sqFeedbackController/selectFeedbackTypeList", new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            @Override
            public void onNext(ResponseBody body) {
                onResponse(body);
            }

            public void onResponse(ResponseBody response) {
                // bean starts null so that a failed read or parse leaves it null, and the branch
                // below can then skip the view.
                ProblemRemindBeans bean = null;
                try {
                    // OkHttp's string() consumes the response body, so the text is read once here
                    // and only that local copy is parsed.
                    String json = response.string();
                    bean = new Gson().fromJson(json, ProblemRemindBeans.class);
                } catch (Exception e) {
                    // After reporting the failure, execution falls through with bean still null,
                    // which the check below turns into no further call.
                    view.showApiError(new ApiException(e));
                }
                // Traced cases: with a null bean only the earlier showApiError has happened, code
                // 2 opens the session dialog, and any other code, e.g. 0 or 1, reaches
                // onFeedbackTypesLoaded with the whole bean.
                if (bean == null || bean.getBody().getCode() != 2) {
                    if (bean != null) {
                        view.onFeedbackTypesLoaded(bean);
                    }
                } else {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                }
            }
        });
    }

    /**
     * The caller's body object is sent as given, and only the head is supplied here.
     */
    public void submitFeedback(ProblemRemindBody body) {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        sendRequest(requestBean, "SQOpenAPI/sqFeedbackController/insertFeedback", new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            @Override
            public void onNext(ResponseBody body) {
                onResponse(body);
            }

            public void onResponse(ResponseBody response) {
                // The response class is written out in full because the simple name
                // ProblemRemindBean is taken by the imported request bean.
                com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean bean = null;
                try {
                    String json = response.string();
                    // The text passes through stripEmptyData before mapping, so a string-valued
                    // data field is removed before Gson maps it into the response bean.
                    bean = new Gson().fromJson(stripEmptyData(json), com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }
                if (bean == null || bean.getBody().getCode() != 2) {
                    if (bean != null) {
                        view.onFeedbackSubmitted(bean);
                    }
                } else {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                }
            }
        });
    }

    public void loadMyFeedbacks(Integer page, Integer limit) {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        body.setPage(page);
        body.setLimit(limit);
        // userId comes from AppConstants.mobile, which UserInfoPresenter2 sets to the user id when
        // a user-info load returns code 0, so that load must succeed first for this field to hold
        // the id.
        body.setUserId(AppConstants.mobile);
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        sendRequest(requestBean, "SQOpenAPI/sqFeedbackController/selectMyFeedbackList", new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            @Override
            public void onNext(ResponseBody body) {
                onResponse(body);
            }

            public void onResponse(ResponseBody response) {
                com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean bean = null;
                try {
                    String json = response.string();
                    bean = new Gson().fromJson(stripEmptyData(json), com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }
                if (bean == null || bean.getBody().getCode() != 2) {
                    if (bean != null) {
                        view.onMyFeedbacksLoaded(bean);
                    }
                } else {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                }
            }
        });
    }

    public void loadFeedbackDetail(String feedbackId) {
        ProblemRemindBean requestBean = new ProblemRemindBean();
        ProblemRemindBody body = new ProblemRemindBody();
        // Only the id is set on the body, and it selects which feedback entry the detail call
        // returns.
        body.setId(feedbackId);
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        sendRequest(requestBean, "SQOpenAPI/sqFeedbackController/selectFeedBackDetail", new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            @Override
            public void onNext(ResponseBody body) {
                onResponse(body);
            }

            public void onResponse(ResponseBody response) {
                com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean bean = null;
                try {
                    String json = response.string();
                    bean = new Gson().fromJson(stripEmptyData(json), com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }
                if (bean == null || bean.getBody().getCode() != 2) {
                    if (bean != null) {
                        view.onFeedbackDetailLoaded(bean);
                    }
                } else {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                }
            }
        });
    }

    // Drops body.data when the server sends it as a string instead of an object
    private String stripEmptyData(String json) {
        // The whole text is parsed as a JSON object, so a top-level array or a non-JSON reply
        // throws here and ends in the caller's showApiError.
        JsonObject root = new Gson().fromJson(json, JsonObject.class);
        // Example: {"body":{"code":0,"data":"x"}} becomes {"body":{"code":0}}, while object,
        // array, number or null data stays. The body must be present. Otherwise this throws, and
        // the caller's catch reports it through showApiError.
        if (root.getAsJsonObject("body").has("data") && root.getAsJsonObject("body").get("data").toString().startsWith("\"")) {
            root.getAsJsonObject("body").remove("data");
        }
        // The tree is re-serialized, so the returned text may differ in spacing from the server's
        // text but carries the same fields except the removed data.
        return root.toString();
    }
}
