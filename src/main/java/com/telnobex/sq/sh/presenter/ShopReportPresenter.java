/*
 * Builds JSON requests for eight commodity and shop sales reports, sends each through the SaleApi
 * model as an Rx stream, and routes every reply to a matching SaleAnalysisView callback. Each load
 * method follows the same path: read the view's dialog, fill a request body from its arguments,
 * attach a head from createHead, serialize with Gson into an OkHttp body, and subscribe through
 * ErrorResultFunc with an ApiSubscriber handed to addSubscription. Replies are logged, then split
 * on the body code: 0 shows the data, 2 opens SessionExpiredDialog with the info text, and any
 * other code hands the whole response back to the view. The view and model fields are shared by
 * all requests, and nothing here waits for an earlier request, so loads may overlap.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.SaleAnalysisView;
import com.telnobex.sq.bean.request.CommonditySaleTrendByTime.CommonditySaleTrendByTimeRequestBean;
import com.telnobex.sq.bean.request.commoncommondityquery.CommonCommondityQueryRequestBean;
import com.telnobex.sq.bean.request.commonditydetail.Body;
import com.telnobex.sq.bean.request.commonditydetail.CommodityDetailRequestBean;
import com.telnobex.sq.bean.request.commonlistinfoquery.CommonListInfoQueryRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every request's subscription goes through the inherited addSubscription, so whatever
 * SubscriptionHolder does with its subscriptions applies to all eight loads alike.
 */
public class ShopReportPresenter extends SubscriptionHolder implements Releasable {


    /**
     * Public and non-final; the anonymous subscribers read this field when their callbacks run,
     * not when the request starts, so replacing it redirects replies of requests already in
     * flight.
     */
    public SaleAnalysisView view;
    /**
     * The constructor fills this with a new SaleApiImpl; each load reads it at call time, so
     * swapping it affects only requests started afterwards.
     */
    public SaleApi model;

    /**
     * A null view is not rejected here, but every load calls view.getDialog() first, so it would
     * fail on the first request.
     */
    public ShopReportPresenter(SaleAnalysisView view){

        this.view = view;
        model = new SaleApiImpl();
    }

    /**
     * Builds a fresh head for each request and reads AppConstants.sessionToken at call time, so a
     * token changed after construction is still sent; only the access token is set.
     */
    public com.telnobex.sq.bean.request.userinfo.Head createHead() {
        com.telnobex.sq.bean.request.userinfo.Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }


    /**
     * Requests detail for one commodity in one shop on one date; all four arguments go into the
     * body unchecked, with goodsId sent through setGoodsCode.
     */
    public void loadCommodityDetail(String userId, String goodsId, String shopId, String selectDate)
    {

        // Captured once before the call, so the error path closes the dialog that existed when the
        // request started, even if the view later returns another one.
        final Dialog dialog = view.getDialog();
        CommodityDetailRequestBean requestBean = new CommodityDetailRequestBean();

        Body body = new Body();
        body.setUserId(userId);
        body.setGoodsCode(goodsId);
        body.setSelectDate(selectDate);
        body.setShopId(shopId);
        requestBean.setBody(body);

        // The head must be set before toJson runs below, because serialization snapshots the
        // bean's state at that moment.
        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        // Wraps the JSON text as an OkHttp body with the JSON media type and UTF-8 charset; this
        // create form takes the media type first and the content second.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The stream passes through ErrorResultFunc before subscription, and the resulting
        // subscription is handed to the holder rather than kept in a local variable.
        addSubscription(model.commondityDetail(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the model's stream emits CommondityDetailResponeBean;
                        // any other type would throw ClassCastException inside onNext.
                        handleResponse((CommondityDetailResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        // Both checks matter: getDialog may have returned null, and dismissing
                        // only while showing leaves alone a dialog the view has already closed.
                        // The success and completion paths do not touch the dialog here.
                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        view.showDetailFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        // Runs after a normal end of the stream, after onNext has already
                        // dispatched the data or the error branch.
                        view.onDetailCompleted();
                    }

                    public void handleResponse(CommondityDetailResponeBean response)
                    {
                        // Each response is serialized again and logged in full before any
                        // branching, so failed and expired replies are logged as well as
                        // successful ones.
                        CrashLog.logWithTag(new Gson().toJson(response));

                        // getBody() is dereferenced without a null check, so a response that lacks
                        // a body throws inside onNext before any view callback runs.
                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            // Code 0 passes only the data payload to the view, not the wrapping
                            // response.
                            view.showDetailData(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            // Code 2 shows the singleton SessionExpiredDialog with the server's
                            // info text; the view gets no call in this branch.
                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            // Any other code, for example 1 or -1, gives the view the entire
                            // response so it can read the code and info itself.
                            view.showCommondityDetail(response);
                        }
                    }

                }));
    }

    /**
     * Same flow as loadCommodityDetail, but for the time-based sale trend, and it adds timeType to
     * the body.
     */
    public void loadSaleTrendByTime(String userId, String goodsId, String shopId, String selectDate, int timeType)
    {

        final Dialog dialog = view.getDialog();
        CommonditySaleTrendByTimeRequestBean requestBean = new CommonditySaleTrendByTimeRequestBean();

        com.telnobex.sq.bean.request.CommonditySaleTrendByTime.Body body = new com.telnobex.sq.bean.request.CommonditySaleTrendByTime.Body();
        body.setShopId(shopId);
        body.setUserId(userId);
        body.setSelectDate(selectDate);
        body.setGoodsCode(goodsId);
        // Concatenating with an empty string turns the int into its decimal text: timeType 3 is
        // sent as "3" and -1 as "-1"; no range check is made.
        body.setTimeType(""+timeType);

        requestBean.setBody(body);

        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Only the model method, response type and view callbacks differ from the detail request;
        // the head, JSON encoding and error transform are the same.
        addSubscription(model.commonditySaleTrendByTime(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((CommonditySaleTrendByTimeResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        // As in the detail request, the dialog is closed only on the error path,
                        // and only if it was non-null and still showing.
                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        view.showSaleTrendFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        view.onSaleTrendCompleted();
                    }

                    public void handleResponse(CommonditySaleTrendByTimeResponeBean response)
                    {
                        CrashLog.logWithTag(new Gson().toJson(response));

                        // The same three-way split applies: 0 for data, 2 for the singleton
                        // dialog, anything else for the whole response.
                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            view.showSaleTrendList(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            view.showSaleTrend(response);
                        }
                    }

                }));
    }

    /**
     * Queries per-branch sale info for one commodity on one date; unlike the detail and trend
     * requests, no shop id is put in the body.
     */
    public void loadBranchShopSaleInfo(String userId, String goodsId, String selectDate)
    {

        final Dialog dialog = view.getDialog();
        // Shares the request bean type with loadBranchShopsProcurementInfo; the two differ only in
        // the model call, the response type and the view callbacks.
        CommonCommondityQueryRequestBean requestBean = new CommonCommondityQueryRequestBean();

        com.telnobex.sq.bean.request.commoncommondityquery.Body body = new com.telnobex.sq.bean.request.commoncommondityquery.Body();
        body.setGoodsCode(goodsId);
        body.setUserId(userId);
        body.setSelectDate(selectDate);
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.branchShopSaleInfo(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // A reply of another type than BranchShopSaleInfoResponeBean would fail
                        // this cast with ClassCastException.
                        handleResponse((BranchShopSaleInfoResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        view.showBranchSaleFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        view.onBranchSaleCompleted();
                    }

                    public void handleResponse(BranchShopSaleInfoResponeBean response)
                    {
                        CrashLog.logWithTag(new Gson().toJson(response));

                        // A null body throws here, so none of the three view branches runs for
                        // such a reply.
                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            view.showBranchSaleList(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            view.showBranchSaleInfo(response);
                        }
                    }

                }));
    }

    /**
     * Sends the same three fields as loadBranchShopSaleInfo; the setter order differs but has no
     * effect on the request, since Gson serializes the finished bean.
     */
    public void loadBranchShopsProcurementInfo(String userId, String goodsId, String selectDate)
    {

        final Dialog dialog = view.getDialog();
        CommonCommondityQueryRequestBean requestBean = new CommonCommondityQueryRequestBean();

        com.telnobex.sq.bean.request.commoncommondityquery.Body body = new com.telnobex.sq.bean.request.commoncommondityquery.Body();
        body.setSelectDate(selectDate);
        body.setGoodsCode(goodsId);
        body.setUserId(userId);
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Uses branchShopsProcurementInfo on the model; its reply is expected to be
        // BranchShopsProcurementInfoResponeBean.
        addSubscription(model.branchShopsProcurementInfo(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BranchShopsProcurementInfoResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // The failure callback receives the ApiException as delivered to
                        // onApiError, after the dialog check.
                        view.showBranchProcurementFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        view.onBranchProcurementCompleted();
                    }

                    public void handleResponse(BranchShopsProcurementInfoResponeBean response)
                    {
                        CrashLog.logWithTag(new Gson().toJson(response));

                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            view.showBranchProcurementList(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            view.showBranchProcurement(response);
                        }
                    }

                }));
    }

    /**
     * The four list-info requests, this one and the next three, share
     * CommonListInfoQueryRequestBean and set the goods argument through setGoodsId rather than
     * setGoodsCode as the first four requests do.
     */
    public void loadSaleAnalysisListInfo(String userId, String goodsId, String selectDate)
    {

        final Dialog dialog = view.getDialog();
        // A new request bean and body are built on every call, so concurrent loads never share
        // request state.
        CommonListInfoQueryRequestBean requestBean = new CommonListInfoQueryRequestBean();

        com.telnobex.sq.bean.request.commonlistinfoquery.Body body = new com.telnobex.sq.bean.request.commonlistinfoquery.Body();
        body.setSelectDate(selectDate);
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.saleAnalysisListInfo(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((SaleAnalysisListInfoResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Only the error path reaches this view callback; data and non-zero codes
                        // arrive through handleResponse instead.
                        view.showSaleAnalysisFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        // Completion is reported separately from the data, so the view gets a data
                        // or response call first and this afterwards on a normal end.
                        view.onSaleAnalysisCompleted();
                    }

                    public void handleResponse(SaleAnalysisListInfoResponeBean response)
                    {
                        CrashLog.logWithTag(new Gson().toJson(response));

                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            view.showSaleAnalysisData(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            // Non-zero codes other than 2 end up here with the full
                            // SaleAnalysisListInfoResponeBean.
                            view.showSaleAnalysisList(response);
                        }
                    }

                }));
    }

    /**
     * Identical in request shape to loadSaleAnalysisListInfo; only the model method
     * summaryListInfo and the summary view callbacks differ.
     */
    public void loadSummaryListInfo(String userId, String goodsId, String selectDate)
    {

        final Dialog dialog = view.getDialog();
        CommonListInfoQueryRequestBean requestBean = new CommonListInfoQueryRequestBean();

        com.telnobex.sq.bean.request.commonlistinfoquery.Body body = new com.telnobex.sq.bean.request.commonlistinfoquery.Body();
        body.setSelectDate(selectDate);
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.summaryListInfo(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The reply type here is SummaryListInfoResponBean, spelled differently
                        // from the other response beans.
                        handleResponse((SummaryListInfoResponBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        view.showSummaryListFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        view.onSummaryListCompleted();
                    }

                    public void handleResponse(SummaryListInfoResponBean response)
                    {
                        CrashLog.logWithTag(new Gson().toJson(response));

                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            // Code 0 forwards only the summary data list to the view.
                            view.showSummaryData(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            view.showSummaryList(response);
                        }
                    }

                }));
    }

    /**
     * Same list-info request body, sent through dynamicListInfo; the reply is handled by the
     * dynamic-list view callbacks.
     */
    public void loadDynamicListInfo(String userId, String goodsId, String selectDate)
    {

        final Dialog dialog = view.getDialog();
        CommonListInfoQueryRequestBean requestBean = new CommonListInfoQueryRequestBean();

        com.telnobex.sq.bean.request.commonlistinfoquery.Body body = new com.telnobex.sq.bean.request.commonlistinfoquery.Body();
        body.setSelectDate(selectDate);
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.dynamicListInfo(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((DynamicListInfoResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // The dialog captured at call time is closed before the view is told of
                        // the failure, so the view sees it already dismissed if it was showing.
                        view.showDynamicListFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        view.onDynamicListCompleted();
                    }

                    public void handleResponse(DynamicListInfoResponeBean response)
                    {
                        CrashLog.logWithTag(new Gson().toJson(response));

                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            // Code 0 passes the data items to showDynamicItems; showDynamicList
                            // receives the whole response only on other codes.
                            view.showDynamicItems(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            view.showDynamicList(response);
                        }
                    }

                }));
    }


    /**
     * Last of the list-info requests; it differs from loadSummaryListInfo only in the model
     * method, the response type and the view callbacks.
     */
    public void loadSummaryListInfoAnalysis(String userId, String goodsId, String selectDate)
    {

        final Dialog dialog = view.getDialog();
        CommonListInfoQueryRequestBean requestBean = new CommonListInfoQueryRequestBean();

        com.telnobex.sq.bean.request.commonlistinfoquery.Body body = new com.telnobex.sq.bean.request.commonlistinfoquery.Body();
        body.setSelectDate(selectDate);
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.summaryListInfoAnalysis(requestBody)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast targets SummaryListInfoAnalysisiResponeBean, the type
                        // summaryListInfoAnalysis is expected to emit.
                        handleResponse((SummaryListInfoAnalysisiResponeBean) o);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {

                        if(dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Reported through showSummaryAnalysisFailure, kept apart from
                        // loadSummaryListInfo's failure callback so the view can tell the two
                        // summary requests apart.
                        view.showSummaryAnalysisFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        view.onSummaryAnalysisCompleted();
                    }

                    public void handleResponse(SummaryListInfoAnalysisiResponeBean response)
                    {
                        CrashLog.logWithTag(new Gson().toJson(response));

                        boolean isOk = response.getBody().getCode() == 0;

                        if (isOk) {
                            // Code 0 sends the data to showSummaryItems, while code 2 shows only
                            // the singleton dialog and makes no view call.
                            view.showSummaryItems(response.getBody().getData());
                        }
                        else if (response.getBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        }
                        else {
                            // Any remaining code hands the full response to showSummaryAnalysis,
                            // as every other request here does for its own codes.
                            view.showSummaryAnalysis(response);
                        }
                    }

                }));
    }
}
