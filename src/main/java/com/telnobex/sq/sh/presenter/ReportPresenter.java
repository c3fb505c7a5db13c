/*
 * Builds JSON POST requests for report, store, category, chart and Excel data, sends them through
 * a ReportApi and routes each reply to a view. Each load method follows one path: fill a request
 * bean and a head carrying an access token, serialize it with Gson as a UTF-8 JSON RequestBody,
 * apply ErrorResultFunc, subscribe, and register the subscription through the inherited
 * addSubscription. Replies to the load methods are split on their body code: 0 delivers data, 2
 * opens SessionExpiredDialog, and other codes hand the whole bean to the view. Several success
 * paths first store the data on the ReportApiImpl held in api, so that field must keep that type.
 * The two export methods copy a downloaded file into a dated folder on the handler's thread and
 * announce the saved path over EventBus.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.AnalysisParam.SmartAnalysisRequestBean;
import com.telnobex.sq.bean.request.checking.CheckingBody;
import com.telnobex.sq.bean.request.comfixbyid.ComfixByID;
import com.telnobex.sq.bean.request.commonreport.Body;
import com.telnobex.sq.bean.request.commonreport.CommonReportRequestBean;
import com.telnobex.sq.bean.request.userbelongstores.StoreRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ReportApi;
import com.telnobex.sq.sh.api.ReportApiImpl;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.view2.CommonReportView;
import com.telnobex.sq.sh.view2.ToExcelView;
import com.telnobex.sq.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ReportPresenter extends SubscriptionHolder implements DataManageView {
    /**
     * Target of every load method except loadInventoryList, and of the handler's title display.
     * Only the CommonReportView constructor sets it.
     */
    private CommonReportView view;
    /**
     * Receives loadInventoryList's data, failures and errors. Only the ToExcelView constructor
     * sets it.
     */
    private ToExcelView inventoryView;
    /**
     * Both constructors assign a ReportApiImpl. Success callbacks cast this field to that type to
     * cache data, so assigning another ReportApi implementation would make those casts throw
     * ClassCastException.
     */
    public ReportApi api;


    /**
     * This constructor leaves view null. Only loadInventoryList reports to inventoryView, and the
     * other methods read view directly.
     */
    public ReportPresenter(ToExcelView inventoryView) {
        this.inventoryView = inventoryView;
        api = new ReportApiImpl();
    }

    /**
     * This constructor leaves inventoryView null, so loadInventoryList must not be called on a
     * presenter built this way.
     */
    public ReportPresenter(CommonReportView view) {
        this.view = view;
        api = new ReportApiImpl();
    }

    /**
     * Builds the userinfo Head used by every request except the store and category tree loads,
     * which build their own userbelongstores Head. AppConstants.sessionToken is read at call time,
     * so each request carries whatever token is current when it is built.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    @Override
    public void loadIndicatorAnalysis(String askKey, String paramChr) {

        // Fetched once, before the request is sent, and captured by the error callback. On error
        // only this instance is dismissed, and only if it is still showing; the success and
        // completion paths here leave it alone.
        Dialog dialog = view.getReportDialog();

        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        commonReportRequestBean.setBody(body);
        commonReportRequestBean.setHead(createHead());

        // A new Gson is made per call. Gson skips null fields by default, so any Body setter not
        // called here is absent from the JSON.
        Gson gson = new Gson();
        // The media type marks the content as UTF-8 JSON, and the string holds the whole bean,
        // head included.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // Logs only the body part, which holds askKey and paramChr but not the head with the
        // session token.
        Log.e("getUrlData", gson.toJson(body));

        // As in every request here, ErrorResultFunc is composed in before subscribing. The
        // Subscription returned by subscribe is passed to the inherited addSubscription.
        addSubscription(api.getIndicatorAnalysis(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<IndicatorAnalysisResponBean>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.onIndicatorAnalysisError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.onIndicatorAnalysisCompleted();
                    }

                    @Override
                    public void onNext(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {
                        handleResponse(indicatorAnalysisResponBean);
                    }

                    public void handleResponse(IndicatorAnalysisResponBean body) {
                        // Code 0 is success, code 2 carries an info message for SessionExpiredDialog,
                        // and any other code hands the whole bean to the view. The data is cached
                        // on the API object before the view is updated, so the view can read it
                        // back from there.
                        if (body.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setIndicatorAnalysisData(body.getBody().getData());
                            view.showIndicatorItems(body.getBody().getData());
                        } else if (body.getBody().getCode() == 2) {
                            // Code 2 shows the server's info text and returns without touching the
                            // view or the ReportApiImpl cache.
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showIndicatorAnalysis(body);
                    }
                })
        );
    }

    @Override
    public void loadTrend(String askKey, String paramChr) {

        // loadTrend sends the same askKey and paramChr request as loadIndicatorAnalysis, but to
        // getTrend. Its error and completion use the chart-data callbacks that loadChartList also
        // uses, so those callbacks cannot tell the two requests apart.
        Dialog dialog = view.getReportDialog();

        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        commonReportRequestBean.setBody(body);
        commonReportRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // The parsed TrendResponeBean arrives in onNext. On code 0 its data is cached through
        // setTrendData before showTrendItems runs.
        addSubscription(api.getTrend(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<TrendResponeBean>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        // Shared with loadChartList's error path.
                        view.onChartDataError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.onChartDataCompleted();
                    }

                    @Override
                    public void onNext(TrendResponeBean trendResponeBean) {
                        handleResponse(trendResponeBean);
                    }

                    public void handleResponse(TrendResponeBean body) {
                        if (body.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setTrendData(body.getBody().getData());
                            view.showTrendItems(body.getBody().getData());
                        } else if (body.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showTrend(body);
                    }
                })
        );
    }

    @Override
    public void loadCategoryList(String askKey, String paramChr) {

        // The same dialog handling as the other report loads. Only the error callback dismisses
        // it.
        Dialog dialog = view.getReportDialog();

        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        commonReportRequestBean.setBody(body);
        commonReportRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // Posted to getCategoryList. On code 0 the data is cached through setCategoryListData and
        // then shown with showCategoryItems.
        addSubscription(api.getCategoryList(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<CategoryListResponeBean>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.onCategoryListError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // Reports completion through the category-list callback, separate from the
                        // chart and indicator callbacks.
                        view.onCategoryListCompleted();
                    }

                    @Override
                    public void onNext(CategoryListResponeBean categoryListResponeBean) {
                        handleResponse(categoryListResponeBean);
                    }

                    public void handleResponse(CategoryListResponeBean body) {
                        if (body.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setCategoryListData(body.getBody().getData());
                            view.showCategoryItems(body.getBody().getData());
                        } else if (body.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showCategoryList(body);
                    }
                })
        );
    }

    @Override
    public void loadStoresTree(String token) {
        // The store and category tree loads all use showApiError for errors and refreshReportView
        // for completion.
        Dialog dialog = view.getReportDialog();

        StoreRequestBean storeRequestBean = new StoreRequestBean();
        // The fully qualified name picks the userbelongstores Head, not the imported userinfo Head
        // that createHead returns. The token comes from the caller, not from AppConstants.
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        head.setAccessToken(token);
        storeRequestBean.setHead(head);

        // A CheckingBody with no setters called. Gson drops its null fields, so the body holds
        // only whatever fields have non-null defaults.
        CheckingBody checkingBody = new CheckingBody();
        storeRequestBean.setBody(checkingBody);

        Gson gson = new Gson();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(storeRequestBean));

        // The reply arrives as a raw ResponseBody and is parsed here, not by the API layer.
        addSubscription(api.selectStoresTree(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.showApiError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion refreshes the report view. loadUserBelongStores and every
                        // category tree load do the same.
                        view.refreshReportView();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        StoreResponeBean storeResponeBean = null;
                        try {
                            // ResponseBody.string() consumes the whole stream, so the body cannot
                            // be read a second time.
                            String mResponse = body.string();
                            storeResponeBean = gson.fromJson(mResponse, StoreResponeBean.class);
                        } catch (Exception e) {
                            // A read or parse failure is reported and storeResponeBean stays null,
                            // so the check below ends the callback. Gson also returns null for an
                            // empty reply, which ends it the same way with no view call at all.
                            view.showApiError(new ApiException(e));
                        }
                        if (null == storeResponeBean) return;
                        if (storeResponeBean.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setStoreData(storeResponeBean.getBody().getData());
                            view.showStoreItems(storeResponeBean.getBody().getData());
                        } else if (storeResponeBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(storeResponeBean.getBody().getInfo());
                        } else
                            view.showReportStores(storeResponeBean);
                    }
                })
        );
    }

    @Override
    public void loadUserBelongStores(String token) {
        // Same dialog handling as loadStoresTree.
        Dialog dialog = view.getReportDialog();

        // No body is set on this request. Gson omits the null body, so the JSON holds only the
        // head.
        StoreRequestBean storeRequestBean = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        head.setAccessToken(token);
        storeRequestBean.setHead(head);

        Gson gson = new Gson();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(storeRequestBean));

        // Unlike loadStoresTree, the API layer parses the reply into StoreResponeBean before
        // onNext. The code dispatch below is the same.
        addSubscription(api.getStoreList(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<StoreResponeBean>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.showApiError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.refreshReportView();
                    }

                    @Override
                    public void onNext(StoreResponeBean storeResponeBean) {
                        handleResponse(storeResponeBean);
                    }

                    public void handleResponse(StoreResponeBean body) {
                        if (body.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setStoreData(body.getBody().getData());
                            view.showStoreItems(body.getBody().getData());
                        } else if (body.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showReportStores(body);
                    }
                })
        );
    }

    /**
     * Same request shape as loadStoresTree, plus a category type. The caller's categoryType is
     * echoed back to the view with the parsed body.
     */
    @Override
    public void loadCategoryTypeTree(String token, String categoryType) {
        // Only the error callback dismisses this dialog.
        Dialog dialog = view.getReportDialog();

        StoreRequestBean storeRequestBean = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        CheckingBody body = new CheckingBody();


        // The only per-call field in the body. It comes from the caller and is echoed back to the
        // view.
        body.setCategoryType(categoryType);
        head.setAccessToken(token);
        storeRequestBean.setHead(head);
        storeRequestBean.setBody(body);

        Gson gson = new Gson();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(storeRequestBean));

        addSubscription(api.selectCategoryTypeTree(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.showApiError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.refreshReportView();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        // Stays null only when the read throws. That case returns early, so the
                        // code check below always has a parsed bean or whatever Gson returned.
                        CatesResponeBean responseBody = null;
                        try {
                            String mResponse = body.string();
                            responseBody = gson.fromJson(mResponse, CatesResponeBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showApiError(new ApiException(e));
                            return;
                        }

                        if (responseBody.getBody().getCode() == 0) {
                            // categoryType comes from the enclosing call and goes to
                            // showCategoryBody with the body. The other category loads pass an
                            // empty string in this position.
                            view.showCategoryBody(categoryType, responseBody.getBody());
                        } else if (responseBody.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responseBody.getBody().getInfo());
                        } else
                            view.showCategories(responseBody);
                    }
                })
        );
    }

    @Override
    public void loadCategoryTree() {
        // Same dialog handling as the other tree loads.
        Dialog dialog = view.getReportDialog();


        StoreRequestBean storeRequestBean = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        // The token is read from AppConstants.sessionToken at call time, not passed in.
        head.setAccessToken(AppConstants.sessionToken);

        CheckingBody checkingBody = new CheckingBody();
        // loadCategoryTree and loadMyCategoryList send identical bodies to different endpoints.
        // loadCategoryTreeByCType sets cType instead of cateType.
        checkingBody.setCateType("1");
        // AppConstants.mobile is read at call time and sent as the user id.
        checkingBody.setUserId(AppConstants.mobile);

        storeRequestBean.setHead(head);
        storeRequestBean.setBody(checkingBody);

        Gson gson = new Gson();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(storeRequestBean));

        // Posted to selectCategoryTree, the endpoint loadCategoryTreeByCType also uses.
        addSubscription(api.selectCategoryTree(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.showApiError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.refreshReportView();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        CatesResponeBean responseBody = null;
                        try {
                            String mResponse = body.string();
                            responseBody = gson.fromJson(mResponse, CatesResponeBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showApiError(new ApiException(e));
                            return;
                        }
                        if (responseBody.getBody().getCode() == 0) {
                            // A code-0 reply goes to showCategoryBody with an empty string in the
                            // categoryType position.
                            view.showCategoryBody("", responseBody.getBody());
                        } else if (responseBody.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responseBody.getBody().getInfo());
                        } else
                            view.showCategories(responseBody);
                    }
                })
        );
    }

    /**
     * Posts to the selectMyCategoryList path by name through submitReportByType. The request and
     * the handling match loadCategoryTree.
     */
    @Override
    public void loadMyCategoryList() {
        Dialog dialog = view.getReportDialog();


        StoreRequestBean storeRequestBean = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        head.setAccessToken(AppConstants.sessionToken);

        CheckingBody checkingBody = new CheckingBody();
        // The same cateType and user id as loadCategoryTree.
        checkingBody.setCateType("1");
        checkingBody.setUserId(AppConstants.mobile);

        storeRequestBean.setHead(head);
        storeRequestBean.setBody(checkingBody);

        Gson gson = new Gson();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(storeRequestBean));

        // The endpoint path is a fixed string handed to submitReportByType, so this line is the
        // only place that chooses where this request goes.
        addSubscription(api.submitReportByType("SQBusiness/claimShipController/selectMyCategoryList", requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.showApiError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.refreshReportView();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        CatesResponeBean responseBody = null;
                        try {
                            String mResponse = body.string();
                            responseBody = gson.fromJson(mResponse, CatesResponeBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showApiError(new ApiException(e));
                            return;
                        }
                        if (responseBody.getBody().getCode() == 0) {
                            // Same dispatch as loadCategoryTree. Nothing is cached on
                            // ReportApiImpl for category trees.
                            view.showCategoryBody("", responseBody.getBody());
                        } else if (responseBody.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responseBody.getBody().getInfo());
                        } else
                            view.showCategories(responseBody);
                    }
                })
        );
    }

    /**
     * Same endpoint as loadCategoryTree, but the "1" goes into cType instead of cateType.
     */
    @Override
    public void loadCategoryTreeByCType() {
        Dialog dialog = view.getReportDialog();


        StoreRequestBean storeRequestBean = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        head.setAccessToken(AppConstants.sessionToken);

        CheckingBody checkingBody = new CheckingBody();
        checkingBody.setcType("1");
        // User id as in the other category loads. Only the field receiving "1" differs from
        // loadCategoryTree.
        checkingBody.setUserId(AppConstants.mobile);

        storeRequestBean.setHead(head);
        storeRequestBean.setBody(checkingBody);

        Gson gson = new Gson();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(storeRequestBean));

        // Reply handling matches loadCategoryTree line for line.
        addSubscription(api.selectCategoryTree(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.showApiError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.refreshReportView();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        CatesResponeBean responseBody = null;
                        try {
                            String mResponse = body.string();
                            responseBody = gson.fromJson(mResponse, CatesResponeBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showApiError(new ApiException(e));
                            return;
                        }
                        if (responseBody.getBody().getCode() == 0) {
                            view.showCategoryBody("", responseBody.getBody());
                        } else if (responseBody.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responseBody.getBody().getInfo());
                        } else
                            view.showCategories(responseBody);
                    }
                })
        );
    }

    /**
     * Requests smart-analysis parameters for an app uid and report id. An error goes to
     * onSmartReportParamError.
     */
    @Override
    public void loadSmartReportParam(String appUId, String reportId) {

        Dialog dialog = view.getReportDialog();

        SmartAnalysisRequestBean smartAnalysisRequestBean = new SmartAnalysisRequestBean();
        // The AnalysisParam Body carries appUid and reportId instead of askKey and paramChr. The
        // head still comes from createHead.
        com.telnobex.sq.bean.request.AnalysisParam.Body body = new com.telnobex.sq.bean.request.AnalysisParam.Body();
        body.setAppUid(appUId);
        body.setReportId(reportId);
        smartAnalysisRequestBean.setBody(body);
        smartAnalysisRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(smartAnalysisRequestBean));

        // Errors and completion go to the smart-report-param callbacks. On code 0 the data is
        // cached through setAnalysisParamData.
        addSubscription(api.getSmartReportParam(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<SmartReportParamResponBean>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.onSmartReportParamError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.onSmartReportParamCompleted();
                    }

                    @Override
                    public void onNext(SmartReportParamResponBean smartReportParamResponBean) {
                        handleResponse(smartReportParamResponBean);
                    }

                    public void handleResponse(SmartReportParamResponBean body) {
                        // Unlike the other handlers, this one checks for a null bean and a null
                        // inner body. Either null falls through to showSmartReportParam, so that
                        // view method can receive null.
                        if (body != null && body.getBody() != null && body.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setAnalysisParamData(body.getBody().getData());
                            view.showAnalysisParam(body.getBody().getData());
                        } else if (body != null && body.getBody() != null && body.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showSmartReportParam(body);
                    }
                })
        );
    }

    /**
     * Needs no report dialog. Errors go to showReportFailure, completion does nothing, and code-0
     * data is shown without being cached on ReportApiImpl.
     */
    @Override
    public void loadComfixList(String userId, String goodId) {

        // Carries only the user id and goods id, under the createHead head.
        com.telnobex.sq.bean.request.comfixbyid.Body body = new com.telnobex.sq.bean.request.comfixbyid.Body();
        body.setUserId(userId);
        body.setGoodsId(goodId);

        ComfixByID comfixByID = new ComfixByID();
        comfixByID.setBody(body);
        comfixByID.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(comfixByID));

        // Parsed by the API layer into ComfixListResponeBean before onNext.
        addSubscription(api.getComfixList(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ComfixListResponeBean>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showReportFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ComfixListResponeBean comfixListResponeBean) {
                        handleResponse(comfixListResponeBean);
                    }

                    public void handleResponse(ComfixListResponeBean body) {
                        if (body.getBody().getCode() == 0) {
                            view.showComfixItems(body.getBody().getData());
                        } else if (body.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showComfixList(body);
                    }
                })
        );
    }

    /**
     * Requests an Excel form description.
     */
    @Override
    public void loadExcelForm(String askKey, String paramChr) {

        // Only the error callback dismisses this dialog, as in the other report loads.
        Dialog dialog = view.getReportDialog();

        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        commonReportRequestBean.setBody(body);
        commonReportRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // Logs the request body alone, as in loadIndicatorAnalysis. The error path logs the API error
        // message as well.
        Log.e("getExcelForm :  ", gson.toJson(body));

        // On code 0 the data is cached through setExcelFormData before showExcelFormItems runs.
        // Completion goes to onExcelFormCompleted.
        addSubscription(api.getExcelForm(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ExcelFormResposeBean>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();

                        Log.e("getExcelFormError", " : " + ex.getErrorMessage());

                        view.onExcelFormError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.onExcelFormCompleted();
                    }

                    @Override
                    public void onNext(ExcelFormResposeBean excelFormResposeBean) {
                        handleResponse(excelFormResposeBean);
                    }

                    public void handleResponse(ExcelFormResposeBean body) {
                        if (body.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setExcelFormData(body.getBody().getData());
                            view.showExcelFormItems(body.getBody().getData());
                        } else if (body.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showExcelForm(body);
                    }
                })
        );
    }

    /**
     * Uses the same askKey and paramChr mapping as loadExcelForm, but for chart data. Errors
     * and completion go to the same view methods as the trend request.
     */
    @Override
    public void loadChartList(String askKey, String paramChr) {

        // Same dialog handling as loadExcelForm.
        Dialog dialog = view.getReportDialog();

        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        commonReportRequestBean.setBody(body);
        commonReportRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // Logs only the body, not the head.
        Log.e("getChartDatas :  ", gson.toJson(body));

        // On code 0 the data is cached through setChartData and then passed to showChartData.
        addSubscription(api.getChartList(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ChartListData>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        if (null != dialog && dialog.isShowing())
                            dialog.dismiss();
                        view.onChartDataError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.onChartDataCompleted();
                    }

                    @Override
                    public void onNext(ChartListData chartListData) {
                        handleResponse(chartListData);
                    }

                    public void handleResponse(ChartListData body) {
                        if (body.getBody().getCode() == 0) {
                            ((ReportApiImpl) api).setChartData(body.getBody().getData());
                            view.showChartData(body.getBody().getData());
                        } else if (body.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                        } else
                            view.showChartList(body);
                    }
                })
        );
    }

    /**
     * Downloads a report as a file. The title and isNew flag go in the body, and sourceType is used
     * only in the event posted after saving.
     */
    @Override
    public void exportExcel(String reportName, String isNew, String askKey, String paramChr, String sourceType) {
        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setAskKey(askKey);
        body.setParamChr(paramChr);
        // title and isNew are set only for this export, on top of the usual askKey and paramChr.
        body.setTitle(reportName);
        body.setIsNew(isNew);
        commonReportRequestBean.setBody(body);
        commonReportRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // The download comes back as a raw ResponseBody. No view method is called on any path; the
        // only feedback is the shared LoadingDialog and the EventBus post after saving.
        addSubscription(api.toExcel(requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        // On failure the loading dialog is dismissed and nothing else happens.
                        LoadingDialog.getInstance().dismissLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        handleResponse(body);
                    }

                    public void handleResponse(final ResponseBody body) {
                        // Saving is posted to handler, so the copy runs on the thread whose Looper
                        // the handler was bound to when the presenter was built. The body is read
                        // there, after onNext has returned.
                        handler.post(() -> saveExcel(reportName, body, sourceType));
                    }

                    private void saveExcel(String reportName, ResponseBody body, String sourceType) {
                        // One timestamp feeds both the folder name and the file name, so the two
                        // can never come from different moments.
                        long time = System.currentTimeMillis();
                        //获取存放excel的文件夹
                        String dirStr = getExcelDirectory(time);
                        // The path is folder, separator, sanitized name, then two formatted parts
                        // of the same time joined by a dash. ".xlsx" is added when the file is
                        // opened and again in the event. For a reportName of "a/b" the name part
                        // starts with "a b".
                        String reportTitle = dirStr + File.separator + sanitizeFileName(reportName) + SysUtils.formatDate(time, 1) + "-" + SysUtils.formatDate(time, 2);

                        InputStream is = null;
                        OutputStream os = null;

                        // Both streams start as null, so finally closes only the ones that were
                        // actually opened.
                        try {
                            is = body.byteStream();
                            //excel文件输出流
                            int maxBufSize = 497152;
                            // Each read fills at most this many bytes. The loop writes exactly
                            // read bytes, so a short last read never writes leftover buffer
                            // content.
                            byte buf[] = new byte[maxBufSize];
                            // FileOutputStream creates the file, or truncates an existing file of
                            // the same name, such as an export with the same name and formatted
                            // time.
                            os = new FileOutputStream(reportTitle + ".xlsx");
                            while (true) {
                                int read = is.read(buf);
                                // read(byte[]) on a non-empty buffer blocks until it returns at
                                // least one byte or -1, so the loop always advances and ends only
                                // at end of stream.
                                if (read == -1) {
                                    break;
                                }
                                os.write(buf, 0, read);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed copy dismisses the loading dialog and returns, so the
                            // EventBus post below is skipped.
                            LoadingDialog.getInstance().dismissLoading();
                            return;
                        } finally {
                            // Close errors are ignored, so they never stop the event post below.
                            try {
                                if (is != null)
                                    is.close();
                                if (os != null)
                                    os.close();
                            } catch (Exception e) {
                            }
                        }
                        // Posted after both streams are closed, only when the copy succeeded.
                        // Subscribers receive the full .xlsx path as the key and the sourceType as the
                        // value.
                        EventBus.getDefault().post(new KeyValuePair(reportTitle + ".xlsx", sourceType));
                    }
                })
        );
    }

    @Override
    public void exportInventoryExcel(String inventoryTitle, String inventoryCode, Integer pageNo, Integer reportType, Integer pageSize, String storeId, String beginDate, String endDate, final List<String> categoryIds, String goodsId) {
        // Builds the inventory export query from inventory id, paging, type, store, dates,
        // category ids and goods id. inventoryTitle is not sent; it is used only for the saved
        // file name.
        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setInventoryId(inventoryCode);
        body.setPage(pageNo);
        body.setType(reportType);
        body.setLimit(pageSize);
        body.setStoreId(storeId);
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setCategoryIds(categoryIds);
        body.setGoodsId(goodsId);
        commonReportRequestBean.setBody(body);
        commonReportRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // The path is a fixed string given to submitReportByCode. Error handling matches
        // exportExcel and only dismisses the loading dialog.
        addSubscription(api.submitReportByCode("SQBusiness/toExcelController/toExcelInventory", requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        LoadingDialog.getInstance().dismissLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(final ResponseBody body) {
                        // reportType is captured here and becomes the event value once the file is
                        // saved.
                        handler.post(() -> saveExcel(inventoryTitle, body, reportType));
                    }

                    private void saveExcel(String inventoryTitle, ResponseBody body, Integer reportType) {
                        long time = System.currentTimeMillis();
                        //获取存放excel的文件夹
                        String dirStr = getExcelDirectory(time);
                        // Same naming scheme as exportExcel, built from the inventory title
                        // instead of the report name.
                        String reportTitle = dirStr + File.separator + sanitizeFileName(inventoryTitle) + SysUtils.formatDate(time, 1) + "-" + SysUtils.formatDate(time, 2);

                        InputStream is = null;
                        OutputStream os = null;
                        try {
                            is = body.byteStream();
                            //excel文件输出流
                            int maxBufSize = 497152;
                            byte buf[] = new byte[maxBufSize];
                            // The copy and close steps match exportExcel.
                            os = new FileOutputStream(reportTitle + ".xlsx");
                            while (true) {
                                int read = is.read(buf);
                                if (read == -1) {
                                    break;
                                }
                                os.write(buf, 0, read);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadingDialog.getInstance().dismissLoading();
                            return;
                        } finally {
                            try {
                                if (is != null)
                                    is.close();
                                if (os != null)
                                    os.close();
                            } catch (Exception e) {
                            }
                        }
                        // reportType + "" gives the Integer's decimal text, so 3 becomes "3", and
                        // a null reportType becomes "null".
                        EventBus.getDefault().post(new KeyValuePair(reportTitle + ".xlsx", reportType + ""));
                    }
                })
        );
    }

    @Override
    public void loadInventoryList(List<String> storeIds, String startTime, String endTime, Integer limit, Integer page) {
        // Sends store ids, date range and paging only. Each of these is left out of the JSON when
        // null.
        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        Body body = new Body();
        body.setStoreIds(storeIds);
        body.setLimit(limit);
        body.setPage(page);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        commonReportRequestBean.setBody(body);

        commonReportRequestBean.setHead(createHead());

        Gson gson = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonReportRequestBean));

        // The path is a fixed string given to submitReportByCode, and the reply is parsed here as
        // ToexcelInvent.
        addSubscription(api.submitReportByCode("SQBusiness/inventoryController/selectInventoryList", requestBody)
                .compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    protected void onApiError(ApiException ex) {
                        inventoryView.showApiError(ex);
                        LoadingDialog.getInstance().dismissLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(final ResponseBody body) {
                        // Stays null only when the try fails, and that case returns early.
                        ToexcelInvent toexcelInvent = null;
                        try {
                            // Uses a fresh Gson here instead of a shared instance. A read or parse
                            // failure is reported to inventoryView.
                            String mResponse = body.string();
                            Gson g = new Gson();
                            toexcelInvent = g.fromJson(mResponse, ToexcelInvent.class);
                        } catch (Exception e) {
                            inventoryView.showApiError(new ApiException(e));
                            LoadingDialog.getInstance().dismissLoading();
                            return;
                        }

                        // None of the three code branches dismisses LoadingDialog; only the error
                        // and parse-failure paths above do. Code-0 data goes straight to
                        // onExcelDataLoaded without being cached on ReportApiImpl.
                        if (toexcelInvent.getBody().getCode() == 0) {
                            inventoryView.onExcelDataLoaded(toexcelInvent.getBody().getData());
                        } else if (toexcelInvent.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(toexcelInvent.getBody().getInfo());
                        } else
                            inventoryView.onExcelDataFailed(toexcelInvent);
                    }
                })
        );
    }

    /**
     * Replaces each character in the set backslash, slash, question mark, full-width colon, colon,
     * asterisk, angle brackets and bar with a space, so the length stays the same. For example,
     * "Q1:sales/2" becomes "Q1 sales 2". A null fileName makes the StringBuffer constructor throw
     * NullPointerException.
     */
    public static String sanitizeFileName(String fileName) {
        StringBuffer sb = new StringBuffer(fileName);

        for(int i = 0; i < sb.length(); ++i) {
            if ("\\/?：:*<>|".indexOf(sb.charAt(i)) > -1) {
                sb.replace(i, i + 1, " ");
                // The step back makes the loop look at the same index again. It now holds a space,
                // which is not in the set, so the loop moves on.
                --i;
            }
        }

        return sb.toString();
    }

    /**
     * Builds the storage root, appName, "Excel", AppConstants.mobile and the time formatted with
     * style 3 into one path, and creates any missing folders. No separator is placed between the
     * storage root and appName, so the root path itself must supply one.
     */
    public String getExcelDirectory(long time) {
        //excel存放地址
        String dirStr = FileUtils.getStorageRootPath() + AppConstants.appName + File.separator + "Excel" + File.separator + AppConstants.mobile + File.separator + SysUtils.formatDate(time, 3);

        if (null != dirStr && !"".equals(dirStr)) {
            if (dirStr.endsWith("/")) {
                dirStr = dirStr + "/";
            }
        }

        File dirFile = new File(dirStr);
        // mkdirs creates every missing parent. An existing folder is reused, so exports whose
        // times format to the same value share a folder.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // java.io.File normalizes its path and drops a trailing separator, so the returned string
        // never ends with one. The callers add File.separator themselves.
        return dirFile.toString();
    }

    /**
     * Built by the field initializer, which runs when either constructor runs, so it binds to the
     * Looper of the constructing thread. The no-argument Handler constructor throws if that thread
     * has no Looper. Runnables given to post run directly and do not go through handleMessage.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a String payload shows a title, as the payload plus ".xlsx", and only when view
            // is set. The loading dialog is dismissed for every message, whatever its payload.
            if (null != msg.obj && msg.obj instanceof String && view != null) {
                view.showReportTitle(msg.obj + ".xlsx");
            }
            LoadingDialog.getInstance().dismissLoading();
        }
    };
}
