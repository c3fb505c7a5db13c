/*
 * Turns each checking request into a JSON body for one ApiService endpoint and hands the parsed
 * reply back to the CheckingView. Each public method fills a request bean and serialises it with a
 * fresh Gson. Most use CheckingBean with CheckingBody; loadGoodsData uses CommonReportRequestBean
 * and loadSmartReportParam uses SmartAnalysisRequestBean. The JSON is wrapped as a UTF-8
 * RequestBody, and the endpoint's observable goes through ErrorResultFunc before it is subscribed
 * and registered with the inherited addSubscription. Except in loadSmartReportParam, whose stream
 * yields a ready SmartReportParamResponBean, each subscriber reads a raw OkHttp ResponseBody as
 * text and maps it to CheckingResBean or CheckingResBeanList. Calls share only the view, the api
 * field and the static session token, so no method depends on another having run first.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.AnalysisParam.SmartAnalysisRequestBean;
import com.telnobex.sq.bean.request.checking.ChartData;
import com.telnobex.sq.bean.request.checking.CheckingBean;
import com.telnobex.sq.bean.request.checking.CheckingBody;
import com.telnobex.sq.bean.request.checking.Report;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;
import com.telnobex.sq.bean.request.commonreport.Body;
import com.telnobex.sq.bean.request.commonreport.CommonReportRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ApiService;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.view2.CheckingView;

import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Builds one JSON request per ReportView2 method, always carrying AppConstants.sessionToken in the
 * head. The reply is routed by body code: 0 goes to that method's success callback, 2 to
 * SessionExpiredDialog, and any other code to its error callback. Transport and API failures go to
 * view.showApiError.
 */
public class CheckingPresenter extends SubscriptionHolder implements ReportView2 {
    /**
     * Receives every outcome: each method has its own success and error callbacks here, plus the
     * shared showApiError; it is set only in the constructor.
     */
    private CheckingView view;
    /**
     * Source of every endpoint call; it is public and not final, so it can be reassigned after
     * construction, and each method reads it at the moment it builds its call.
     */
    public ApiService api = null;

    /**
     * Keeps the view for callbacks and creates its own ApiServiceImpl; no request is made here.
     */
    public CheckingPresenter(CheckingView view) {
        this.view = view;

        api = new ApiServiceImpl();
    }


    /**
     * pageOffset is sent unchanged as the body's page field and rowLimit as limit, alongside the
     * dimension id; a null Integer is left out of the JSON under Gson's default null handling.
     */
    @Override
    public void loadMyReplies(String dimensionStr, Integer pageOffset, Integer rowLimit) {

        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();
        body.setDimensionId(dimensionStr);
        body.setLimit(rowLimit);
        body.setPage(pageOffset);
        shopticketBean.setBody(body);
        Head head = new Head();
        // The token is read from the static AppConstants.sessionToken when the request is built,
        // so a token set after this call is not used for it.
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        // A one-element array lets the anonymous subscriber parse the reply with the same Gson
        // instance that serialised the request; each call gets its own instance.
        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        // The media type declares UTF-8, so okhttp encodes the JSON string as UTF-8 bytes for the
        // request body.
        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);

        // The request goes out when subscribe runs; ErrorResultFunc sits between the endpoint and
        // the subscriber, and the returned subscription is registered with the inherited holder.
        addSubscription((api.selectMyReplay(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    // Reads the reply into a CheckingResBeanList and routes it by body code; a
                    // read failure reports through showApiError and returns before any routing.
                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBeanList resBean = null;
                        try {
                            // ResponseBody.string() consumes the whole body and can be read only
                            // once, so the text is kept in result for parsing.
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBeanList.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        // The code is taken from body, not from the top level: 0 is success, and 2
                        // opens the shared SessionExpiredDialog with body.info instead of calling
                        // the view.
                        if (resBean.getBody().getCode() == 0) {
                            view.showCheckingList(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            // Any other code, such as 1 or -1, shows body.info through the generic
                            // showError, which addComment also uses but with the top-level msg.
                            view.showError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends a token-only request to selectLastweekPlan: the CheckingBody is created empty, so
     * under Gson's defaults its null fields do not appear in the request.
     */
    @Override
    public void loadLastWeekPlan() {

        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);
        shopticketBean.setBody(body);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);
        addSubscription((api.selectLastweekPlan(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBeanList resBean = null;
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBeanList.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // Success reuses showCheckingList, the same callback as loadMyReplies,
                            // so the view receives both replies through one method and cannot tell
                            // them apart by callback.
                            view.showCheckingList(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            // showPlanError gets the top-level msg, so its text comes from a
                            // different place in the reply than most other error callbacks.
                            view.showPlanError(resBean.getMsg());
                        }
                    }
                }));
    }


    /**
     * Sends a new comment to insertComment: reportIdStr, commentStr and creatorStr fill reportId,
     * comment and creator, and the single-object reply is mapped to CheckingResBean.
     */
    @Override
    public void addComment(String reportIdStr, String commentStr, String creatorStr) {
        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();

        body.setReportId(reportIdStr);
        body.setComment(commentStr);
        body.setCreator(creatorStr);
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);

        addSubscription((api.insertComment(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBean resBean = null;
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBean.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // On code 0 the whole parsed bean, not just its data, goes to
                            // onCommentAdded.
                            view.onCommentAdded(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            // Like loadLastWeekPlan, this failure shows the top-level msg, not
                            // body.info.
                            view.showError(resBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * Deletes one comment by id; only the body's id field is set before the request goes to
     * deleteCommentById.
     */
    @Override
    public void deleteComment(String idStr) {
        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();

        body.setId(idStr);
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);

        addSubscription((api.deleteCommentById(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBean resBean = null;
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBean.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            view.onCommentDeleted(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            // Errors show body.info through the delete-specific callback, unlike
                            // addComment, which uses the generic showError.
                            view.showDeleteCommentError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends the same request shape as deleteComment to a different endpoint. On failure the
     * whole bean goes to the view, not just a message.
     */
    @Override
    public void loadReport(String idStr) {
        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();

        body.setId(idStr);
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);

        addSubscription((api.selectReportById(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        // Parsed as one CheckingResBean, the same single-object type that
                        // addComment and deleteComment use.
                        CheckingResBean resBean = null;
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBean.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            view.showReport(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showReportError(resBean);
                        }
                    }
                }));
    }

    /**
     * Sends an edited report with its answers: report and reportQuestionData go into the body as
     * given, serialised through Gson's reflection over their fields; unlike saveReport, no
     * isFinished flag or chart data is sent.
     */
    @Override
    public void updateReport(Report report, List<ReportQuestionData> reportQuestionData) {

        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();

        body.setReport(report);
        // The list is turned into a JSON array during this call, so later changes to it by the
        // caller do not affect the request already built.
        body.setReportQuestionData(reportQuestionData);
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);
        addSubscription((api.updateReplay(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBean resBean = null;
                        try {
                            String result = o.string();

                            // body.data is dropped before mapping to CheckingResBean
                            JsonObject jsonObject = gson[0].fromJson(result, JsonObject.class);
                            // getAsJsonObject returns the live body node, so remove changes the
                            // tree that is serialised back into str; CheckingResBean is then
                            // mapped from that text, and its data stays unset whatever the server
                            // returned.
                            jsonObject.getAsJsonObject("body").remove("data");
                            String str = jsonObject.toString();
                            resBean = gson[0].fromJson(str, CheckingResBean.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // Success hands the re-mapped bean, with body.data absent, to
                            // onReportUpdated.
                            view.onReportUpdated(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showUpdateReportError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Creates a report: isFinishedStr, the report data, its answers and its chart data all go into
     * one body, and the flag is sent as a string exactly as passed.
     */
    @Override
    public void saveReport(String isFinishedStr, ReportData reportData, List<ReportQuestionData> reportQuestionDatas, List<ChartData> chartData) {

        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();
        body.setIsFinished(isFinishedStr);
        body.setReportData(reportData);
        body.setReportQuestionData(reportQuestionDatas);
        // A null chartData or list argument is left out of the JSON under Gson's defaults rather
        // than sent as null.
        body.setChartData(chartData);
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);
        addSubscription((api.insertReport(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBean resBean = null;
                        // This try catches any Exception, not only IOException, so failures from
                        // parsing or from the data removal also end in showApiError and return
                        // before routing.
                        try {
                            String result = o.string();
                            // body.data is dropped before mapping to CheckingResBean
                            JsonObject jsonObject = gson[0].fromJson(result, JsonObject.class);
                            jsonObject.getAsJsonObject("body").remove("data");
                            String str = jsonObject.toString();
                            resBean = gson[0].fromJson(str, CheckingResBean.class);
                        } catch (Exception e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            view.onReportSaved(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showSaveReportError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends a token-only request with an empty body to selectIsOpenDateByUserId and maps the reply
     * to one CheckingResBean.
     */
    @Override
    public void loadOpenDate() {

        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);
        addSubscription((api.selectIsOpenDateByUserId(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBean resBean = null;
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBean.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // The view gets the whole bean through showOpenState; no state value
                            // is pulled out of it here.
                            view.showOpenState(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showOpenStateError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends a token-only request like loadOpenDate but expects a list reply.
     */
    @Override
    public void loadWeekList() {

        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);
        // The request matches loadOpenDate's; only the endpoint, selectWeekList, and the list
        // reply type differ.
        addSubscription((api.selectWeekList(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBeanList resBean = null;
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBeanList.class);
                        } catch (IOException e) { e.printStackTrace(); view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // On code 0 the whole CheckingResBeanList goes to showWeekList.
                            view.showWeekList(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showWeekListError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends only the dimension id, the same body field loadMyReplies fills, to selectDateSet; no
     * page or limit is set.
     */
    @Override
    public void loadDateSet(String dimensionId) {
        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();
        body.setDimensionId(dimensionId);

        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);
        addSubscription((api.selectDateSet(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBean resBean = null;
                        // Here a read failure is reported without printing a stack trace.
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBean.class);
                        } catch (IOException e) { view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // Success passes the single-object CheckingResBean to showDateSet,
                            // while loadSolutionList parses its reply to the same request body as
                            // a list.
                            view.showDateSet(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showDateSetError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    @Override
    public void loadSolutionList(String dimensionId) {
        // Sends the same request as loadDateSet to a different endpoint, and expects a list reply.
        CheckingBean shopticketBean = new CheckingBean();
        CheckingBody body = new CheckingBody();
        body.setDimensionId(dimensionId);
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);
        addSubscription((api.selectSolutionList(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() {}

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBeanList resBean = null;
                        // As in loadDateSet, a read failure here is reported without a stack trace.
                        try {
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBeanList.class);
                        } catch (IOException e) { view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // Code 0 delivers the whole list bean to showSolutionList; codes other
                            // than 0 and 2 pass body.info to showSolutionListError.
                            view.showSolutionList(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showSolutionListError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Uses the common-report request shape instead of CheckingBean: askKeyStr and paramChr go into
     * the commonreport Body, yet the reply is still parsed as CheckingResBeanList.
     */
    @Override
    public void loadGoodsData(String askKeyStr, String paramChr) {
        CommonReportRequestBean receivingBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKeyStr);
        body.setParamChr(paramChr);

        receivingBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        receivingBean.setHead(head);

        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(receivingBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);

        Log.e("getDataCommon", "" + gson[0].toJson(body));

        addSubscription((api.fetchGoodsData(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) { handleResponse((okhttp3.ResponseBody) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(okhttp3.ResponseBody o) {
                        CheckingResBeanList resBean = null;
                        try {
                            // A read failure here is also reported without a stack trace.
                            String result = o.string();
                            resBean = gson[0].fromJson(result, CheckingResBeanList.class);
                        } catch (IOException e) { view.showApiError(new ApiException(e)); return; }

                        if (resBean.getBody().getCode() == 0) {
                            // As with the other list calls, the whole CheckingResBeanList goes to
                            // showGoodsData on code 0.
                            view.showGoodsData(resBean);
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            view.showGoodsDataError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Asks for the smart-report parameters of one report: appUid and reportId go into the
     * AnalysisParam body, written with its full package name because the imported Body is the
     * commonreport one.
     */
    @Override
    public void loadSmartReportParam(String appUid, String reportId) {
        SmartAnalysisRequestBean shopticketBean = new SmartAnalysisRequestBean();

        com.telnobex.sq.bean.request.AnalysisParam.Body body = new com.telnobex.sq.bean.request.AnalysisParam.Body();
        body.setAppUid(appUid);
        body.setReportId(reportId);
        shopticketBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        shopticketBean.setHead(head);


        final Gson[] gson = {new Gson()};
        String request = gson[0].toJson(shopticketBean);

        RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), request);

        addSubscription((api.getSmartReportParam(requestBody)
                .compose(new ErrorResultFunc()))
                .subscribe(new ApiSubscriber() {
                    // This endpoint's stream already yields a SmartReportParamResponBean, so there
                    // is no raw body to read and no IOException branch; the shared Gson serves
                    // only the request.
                    @Override
                    public void onNext(Object o) { handleResponse((SmartReportParamResponBean) o); }

                    @Override
                    protected void onApiError(ApiException e) { view.showApiError(e);}

                    @Override
                    public void onCompleted() { }

                    public void handleResponse(SmartReportParamResponBean resBean) {

                        if (resBean != null && resBean.getBody() != null && resBean.getBody().getCode() == 0) {
                            // Only body.data reaches showParam, whereas the other success
                            // callbacks receive the whole bean.
                            view.showParam(resBean.getBody().getData());
                        } else if (resBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                        } else {
                            // Codes other than 0 and 2 pass body.info to showParamError.
                            view.showParamError(resBean.getBody().getInfo());
                        }
                    }
                }));
    }

}
