/*
 * Implements ApiService by delegating each request to a service from ApiClient, running the
 * network work on the RxJava io scheduler and delivering results on the Android main thread, where
 * views may be touched. Most calls use the default service. getAppUrlList, postWithKey and the two
 * version calls use the refreshed one, fetchUserInfo and postWithToken use the short-timeout one,
 * and deleteUserDevice uses a service chosen by URL. Alongside the requests, the class keeps user,
 * store, report-tree, card and quick-report data, but only through setters. No request method
 * fills these fields, so results must be stored by whoever subscribes.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.ResponsestBindPhone;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.logindelete.DeleteUserDeviceRespon;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrlList;
import com.telnobex.sq.bean.respone.pushumeng.MessageList;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;
import com.telnobex.sq.api.ApiClient;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

/**
 * @func:API服务默认实现类
 */
public class ApiServiceImpl implements ApiService {
    //用户信息
    private Data userInfo;
    //店铺列表
    private List<com.telnobex.sq.bean.respone.userbelongstores.Data> userBelongStores;
    //树形结构
    private com.telnobex.sq.bean.respone.reporttree.Data reportTree;
    //卡片列表
    private List<com.telnobex.sq.bean.respone.carddir.Data> cardDirs;
    //快速填报列表
    private List<com.telnobex.sq.bean.respone.quickreporthead.Data> quickReportHeads;


    /**
     * Calls selectAppGetUrlList on the refreshed service. subscribeOn acts on the subscription
     * wherever it sits in the chain, so the request runs on an io thread even though it is written
     * after observeOn. observeOn then delivers the decoded SelectAppGetUrlList, and any error, to
     * the subscriber on the main thread. Every method below repeats this pair, so changing either
     * call changes the threads all callers rely on.
     */
    @Override
    public rx.Observable<SelectAppGetUrlList> getAppUrlList(RequestBody body) {
        // The service is looked up through ApiClient on every call and never held in a field, so
        // each request uses whatever ApiClient returns at that moment.
        return ApiClient.getInstance()
                .getRefreshedService()
                .selectAppGetUrlList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This is the same callUrlForData request as postWithUser. The only difference is the service:
     * refreshed here, default there. The key is passed through as the first argument unchanged.
     */
    @Override
    public rx.Observable<ResponseBody> postWithKey(String key, RequestBody body) {
        return ApiClient.getInstance()
                .getRefreshedService()
                .callUrlForData(key, body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Passes the multipart body as is to uploadImages on the default service. Building the parts,
     * such as names and media types, is left to the caller.
     */
    @Override
    public rx.Observable<ResponseBody> uploadFile(MultipartBody file) {
        return ApiClient.getInstance()
                .getDefaultService()
                .uploadImages(file)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Sends the body to updateUserHead on the default service and returns the raw ResponseBody,
     * which the caller must read, parse and close.
     */
    @Override
    public rx.Observable<ResponseBody> updateUserHead(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .updateUserHead(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Posts the login body on the default service, and the LoginResponeBean arrives on the main
     * thread. Nothing here stores the result or calls setUserInfo.
     */
    @Override
    public rx.Observable<LoginResponeBean> login(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .login(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * A separate request from login on the default service. The caller decides whether to send it
     * and in what order relative to login.
     */
    @Override
    public rx.Observable<ResponseBody> insertLoginLog(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .insertLoginLog(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * The only method whose service comes from ApiClient.getService(url). The same
     * deleteUserDeviceRel call can therefore go to a service picked per call instead of the shared
     * default one.
     */
    @Override
    public rx.Observable<DeleteUserDeviceRespon> deleteUserDevice(String url, RequestBody body) {
        return ApiClient.getInstance()
                .getService(url)
                .deleteUserDeviceRel(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Uses the short-timeout service and the remote call selectUserByUserIdOrAccessToken. It is
     * the only typed request on that service, since postWithToken there returns the raw body.
     */
    @Override
    public rx.Observable<UserInfoResponeBean> fetchUserInfo(RequestBody body) {
        return ApiClient.getInstance()
                .getShortTimeoutService()
                .selectUserByUserIdOrAccessToken(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This makes the callUrlForData request of postWithKey and postWithUser on the short-timeout
     * service.
     */
    @Override
    public rx.Observable<ResponseBody> postWithToken(String key, RequestBody body) {
        return ApiClient.getInstance()
                .getShortTimeoutService()
                .callUrlForData(key, body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to the remote call updatePwd on the default service.
     */
    @Override
    public rx.Observable<UpdatePwdResponeBean> changePassword(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .updatePwd(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to selectUserBelongStores. The decoded stores are not copied into the userBelongStores
     * field; that happens only if the caller passes them to setUserBelongStores.
     */
    @Override
    public rx.Observable<StoreResponeBean> getStoreList(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectUserBelongStores(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to selectReportTreeApp. As with stores, the reportTree field changes only through
     * setReportTree, not through this request.
     */
    @Override
    public rx.Observable<ReportTreeResponeBean> fetchReportTree(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectReportTreeApp(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Returns ResponseCode, the same reply type as callUrlForResponseCode, so both can be handled
     * the same way.
     */
    @Override
    public rx.Observable<ResponseCode> sendMsg(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .sendMsg(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to the remote call mobileBinding on the default service.
     */
    @Override
    public rx.Observable<ResponsestBindPhone> bindPhone(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .mobileBinding(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to getDataApiCardItem. The cached cardDirs list is updated only through setCardDirs.
     */
    @Override
    public rx.Observable<CardItemDataResponeBean> getCardItems(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getDataApiCardItem(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to getDataApiQuickReportHead. quickReportHeads is filled only by setQuickReportHeads.
     */
    @Override
    public rx.Observable<QuickReportHeadResponeBean> getQuickReportHeads(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getDataApiQuickReportHead(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }


    /**
     * Maps to selectGoodsByBarCode; the barcode itself travels inside the body.
     */
    @Override
    public rx.Observable<BarCodeResponeBean> getBarCode(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectGoodsByBarCode(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This builds the same callUrlForData request as postWithKey, but on the default service.
     */
    @Override
    public rx.Observable<ResponseBody> postWithUser(String key, RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .callUrlForData(key, body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to the remote call selectAppFindList on the default service.
     */
    @Override
    public rx.Observable<FindListBean> findList(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectAppFindList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to selectMsgAlertList and decodes the reply into MessageList.
     */
    @Override
    public rx.Observable<MessageList> getMessageList(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectMsgAlertList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * clearMsgListByUserId and updateMsgToRead both decode into SuccessResponseBean, so the caller
     * reads success from the bean rather than from the transport.
     */
    @Override
    public rx.Observable<SuccessResponseBean> clearMsgListByUserId(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .clearMsgListByUserId(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<SuccessResponseBean> updateMsgToRead(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .updateMsgToRead(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to the remote call selectViewNews, not to a call named getDiscussNews.
     */
    @Override
    public rx.Observable<DiscussNewsResponseBean> getDiscussNews(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectViewNews(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Returns the raw ResponseBody, so the counts must be parsed by the caller.
     */
    @Override
    public rx.Observable<ResponseBody> selectMsgCounts(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectMsgCounts(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to checkAppVersion on the refreshed service, unlike most calls here, which use the
     * default service.
     */
    @Override
    public rx.Observable<VersionResponse> getVersion(RequestBody body) {
        return ApiClient.getInstance()
                .getRefreshedService()
                .checkAppVersion(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to selectAppNewVersionActive on the refreshed service and decodes into the same
     * VersionResponse as getVersion.
     */
    @Override
    public rx.Observable<VersionResponse> getUpdateVersion(RequestBody body) {
        return ApiClient.getInstance()
                .getRefreshedService()
                .selectAppNewVersionActive(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Passes the key through unchanged like postWithUser, also on the default service, but decodes
     * the reply as ResponseCode.
     */
    @Override
    public rx.Observable<ResponseCode> callUrlForResponseCode(String key, RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .callUrlForResponseCode(key, body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * This and the raw-body calls that follow call a remote method of the same name on the default
     * service, without mapping or decoding.
     */
    @Override
    public rx.Observable<ResponseBody> selectSolutionList(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectSolutionList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectMyReplay(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectMyReplay(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> insertComment(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .insertComment(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteCommentById(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .deleteCommentById(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectReportById(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectReportById(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Sends the report body to insertReport, and the raw reply comes back on the main thread.
     */
    @Override
    public rx.Observable<ResponseBody> insertReport(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .insertReport(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> updateReplay(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .updateReplay(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectIsOpenDateByUserId(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectIsOpenDateByUserId(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectWeekList(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectWeekList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDateSet(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectDateSet(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectLastweekPlan(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectLastweekPlan(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> fetchGoodsData(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchGoodsData(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * codeVerification and verCodeLogin are two separate requests. Nothing here chains them, so
     * any required order is up to the caller.
     */
    @Override
    public rx.Observable<ResponseBody> codeVerification(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .codeVerification(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> verCodeLogin(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .verCodeLogin(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Maps to the remote call selectByAppUId, which is decoded into SmartReportParamResponBean.
     */
    @Override
    public rx.Observable<SmartReportParamResponBean> getSmartReportParam(RequestBody body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .selectByAppUId(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }


    /**
     * Returns whatever setUserInfo last stored, or null if it was never called on this instance.
     */
    public Data getUserInfo() {
        return userInfo;
    }

    /**
     * Copies getId, getRealName and getUserName into the static AppConstants.mobile, shopName and
     * photoPath before keeping the object. Because those fields are static, every reader of
     * AppConstants sees the last user set through any instance. A null argument throws
     * NullPointerException at getId, leaving the constants and the field unchanged.
     */
    public void setUserInfo(Data userInfo) {
        com.telnobex.sq.config.AppConstants.mobile = userInfo.getId();
        com.telnobex.sq.config.AppConstants.shopName = userInfo.getRealName();
        com.telnobex.sq.config.AppConstants.photoPath = userInfo.getUserName();
        this.userInfo = userInfo;
    }


    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through the field.
     */
    public void setUserBelongStores(List<com.telnobex.sq.bean.respone.userbelongstores.Data> userBelongStores) {
        this.userBelongStores = userBelongStores;
    }

    /**
     * Null until setReportTree is called; no request in this class sets it.
     */
    public com.telnobex.sq.bean.respone.reporttree.Data getReportTree() {
        return reportTree;
    }

    public void setReportTree(com.telnobex.sq.bean.respone.reporttree.Data reportTree) {

        this.reportTree = reportTree;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes the cached data.
     */
    public List<com.telnobex.sq.bean.respone.carddir.Data> getCardDirs() {
        return cardDirs;
    }


    public void setCardDirs(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirs) {
        this.cardDirs = cardDirs;
    }

    /**
     * Stores the reference as given. Passing null clears the cached heads.
     */
    public void setQuickReportHeads(List<com.telnobex.sq.bean.respone.quickreporthead.Data> quickReportHeads) {
        this.quickReportHeads = quickReportHeads;
    }

}
