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

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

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
     * Every method below has the same shape. It looks up ApiClient.getInstance() on each call,
     * picks a service, calls the method of the same purpose and appends the same two calls. Only
     * the service choice differs. getRefreshedService serves this method, postWithKey and both
     * version lookups. getShortTimeoutService serves fetchUserInfo and postWithToken.
     * getService(url) serves deleteUserDevice, and getDefaultService serves everything else. Keep
     * a method's service when copying or moving it.
     */
    @Override
    public c.c_2<SelectAppGetUrlList> getAppUrlList(ab body) {
        return ApiClient.getInstance()
                .getRefreshedService()
                .getAppUrlList(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * This is the same postToUrl request as postWithUser. The only difference is the service:
     * refreshed here, default there. The key is passed through as the first argument unchanged.
     */
    @Override
    public c.c_2<ad> postWithKey(String key, ab body) {
        return ApiClient.getInstance()
                .getRefreshedService()
                .postToUrl(key, body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * The file goes to the default service, unlike getAppUrlList and postWithKey above.
     */
    @Override
    public c.c_2<ad> uploadFile(w file) {
        return ApiClient.getInstance()
                .getDefaultService()
                .uploadFile(file)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> updateProfile(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .updateProfile(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<LoginResponeBean> login(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .login(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitSync(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitSync(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Here url is consumed by getService to choose the service instance and is not forwarded. Only
     * body reaches deleteUserDevice.
     */
    @Override
    public c.c_2<DeleteUserDeviceRespon> deleteUserDevice(String url, ab body) {
        return ApiClient.getInstance()
                .getService(url)
                .deleteUserDevice(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * This uses the short-timeout service, as postWithToken does, while the other user and account
     * calls use the default service.
     */
    @Override
    public c.c_2<UserInfoResponeBean> fetchUserInfo(ab body) {
        return ApiClient.getInstance()
                .getShortTimeoutService()
                .fetchUserInfo(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * This calls postWithToken on the short-timeout service, not postToUrl as postWithKey and
     * postWithUser do.
     */
    @Override
    public c.c_2<ad> postWithToken(String key, ab body) {
        return ApiClient.getInstance()
                .getShortTimeoutService()
                .postWithToken(key, body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<UpdatePwdResponeBean> changePassword(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .changePassword(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<StoreResponeBean> getStoreList(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getStoreList(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ReportTreeResponeBean> fetchReportTree(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchReportTree(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseCode> fetchResponseCode(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchResponseCode(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponsestBindPhone> bindPhone(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .bindPhone(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CardItemDataResponeBean> getCardItems(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getCardItems(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<QuickReportHeadResponeBean> getQuickReportHeads(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getQuickReportHeads(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }


    @Override
    public c.c_2<BarCodeResponeBean> getBarCode(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getBarCode(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * This builds the same postToUrl request as postWithKey, but on the default service.
     */
    @Override
    public c.c_2<ad> postWithUser(String key, ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .postToUrl(key, body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<FindListBean> findList(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .findList(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<MessageList> getMessageList(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getMessageList(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SuccessResponseBean> confirmAction(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .confirmAction(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SuccessResponseBean> cancelAction(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .cancelAction(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DiscussNewsResponseBean> getDiscussNews(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getDiscussNews(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitNote(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitNote(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Both version lookups go through the refreshed service and share the VersionResponse type.
     */
    @Override
    public c.c_2<VersionResponse> getVersion(ab body) {
        return ApiClient.getInstance()
                .getRefreshedService()
                .getVersion(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<VersionResponse> getUpdateVersion(ab body) {
        return ApiClient.getInstance()
                .getRefreshedService()
                .getUpdateVersion(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Both key and body are passed through unchanged to the default service.
     */
    @Override
    public c.c_2<ResponseCode> verifyCode(String key, ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .verifyCode(key, body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitPhotos(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitPhotos(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitSignature(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitSignature(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitAttachment(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitAttachment(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitComment(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitComment(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitRating(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitRating(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitFeedback(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitFeedback(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitReport(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitReport(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitCheckIn(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitCheckIn(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitOrder(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitOrder(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitVisit(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitVisit(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitInspection(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitInspection(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitRecord(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitRecord(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitAudit(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitAudit(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> submitApproval(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .submitApproval(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SmartReportParamResponBean> getSmartReportParam(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .getSmartReportParam(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }


    /**
     * This is null until setUserInfo has run, and it returns the stored object itself.
     */
    public Data getUserInfo() {
        return userInfo;
    }

    /**
     * A null argument throws NullPointerException at the first getter, before any static or field
     * is changed.
     */
    public void setUserInfo(Data userInfo) {
        // These statics are process-wide, so every reader of AppConstants sees the last user set
        // here. The mapping is id to mobile, realName to shopName and userName to photoPath.
        // Anything reading those statics depends on this exact mapping.
        com.telnobex.sq.config.AppConstants.mobile = userInfo.getId();
        com.telnobex.sq.config.AppConstants.shopName = userInfo.getRealName();
        com.telnobex.sq.config.AppConstants.photoPath = userInfo.getUserName();
        // The field is written only after all three statics, so it never holds a user whose values
        // have not yet been copied out.
        this.userInfo = userInfo;
    }


    /**
     * This keeps the caller's list reference without copying, so later changes to that list show
     * through here.
     */
    public void setUserBelongStores(List<com.telnobex.sq.bean.respone.userbelongstores.Data> userBelongStores) {
        this.userBelongStores = userBelongStores;
    }

    /**
     * This is null until setReportTree has run.
     */
    public com.telnobex.sq.bean.respone.reporttree.Data getReportTree() {
        return reportTree;
    }

    /**
     * This stores the reference as given. Passing null clears the cached tree.
     */
    public void setReportTree(com.telnobex.sq.bean.respone.reporttree.Data reportTree) {

        this.reportTree = reportTree;
    }

    /**
     * This returns the held list itself, so a caller that modifies it changes the stored state.
     */
    public List<com.telnobex.sq.bean.respone.carddir.Data> getCardDirs() {
        return cardDirs;
    }


    public void setCardDirs(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirs) {
        this.cardDirs = cardDirs;
    }

    /**
     * This keeps the reference as given, like the other setters, with no copy and no null check.
     */
    public void setQuickReportHeads(List<com.telnobex.sq.bean.respone.quickreporthead.Data> quickReportHeads) {
        this.quickReportHeads = quickReportHeads;
    }

}
