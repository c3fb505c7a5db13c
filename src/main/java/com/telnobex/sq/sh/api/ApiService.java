/*
 * Declares the app's network requests as RxJava 1 Observables. Each takes an OkHttp RequestBody
 * (MultipartBody for uploadFile) and emits either the raw ResponseBody or a decoded response bean.
 * ApiServiceImpl implements every method by handing the body to a service from ApiClient and
 * setting the threads, so callers subscribe to the returned Observable and get the result there.
 * The three post methods and callUrlForResponseCode send their String argument to the remote call
 * along with the body. deleteUserDevice instead uses its String to choose which service carries
 * the request.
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
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

/**
 * @func:API服务接口类
 */
public interface ApiService {

    /**
     * The calls from here through verCodeLogin, apart from getSmartReportParam and the
     * String-taking posts, return the undecoded ResponseBody. The caller must read and parse the
     * body itself, and an OkHttp ResponseBody can be read only once.
     */
    rx.Observable<ResponseBody> insertReport(RequestBody body);

    rx.Observable<ResponseBody> updateReplay(RequestBody body);

    rx.Observable<ResponseBody> selectIsOpenDateByUserId(RequestBody body);

    rx.Observable<ResponseBody> selectWeekList(RequestBody body);

    rx.Observable<ResponseBody> selectDateSet(RequestBody body);

    rx.Observable<ResponseBody> selectLastweekPlan(RequestBody body);

    rx.Observable<ResponseBody> fetchGoodsData(RequestBody body);

    rx.Observable<ResponseBody> codeVerification(RequestBody body);

    rx.Observable<ResponseBody> verCodeLogin(RequestBody body);

    /**
     * Returns a decoded bean, but in the implementation the remote call is selectByAppUId, not a
     * call of the same name.
     */
    rx.Observable<SmartReportParamResponBean> getSmartReportParam(RequestBody body);

    /**
     * Although the parameter is declared as url, the implementation passes this string unchanged
     * as the first argument of callUrlForData on the refreshed service.
     */
    rx.Observable<ResponseBody> postWithKey(String url, RequestBody body);

    rx.Observable<SelectAppGetUrlList> getAppUrlList(RequestBody body);

    rx.Observable<ResponseBody> uploadFile(MultipartBody file);

    /**
     * Here the string is not sent as data. The implementation passes it to ApiClient.getService to
     * pick the service that carries deleteUserDeviceRel.
     */
    rx.Observable<DeleteUserDeviceRespon> deleteUserDevice(String url, RequestBody body);

    rx.Observable<ResponseBody> updateUserHead(RequestBody body);

    rx.Observable<ResponseBody> postWithToken(String url, RequestBody body);

    rx.Observable<LoginResponeBean> login(RequestBody body);

    rx.Observable<ResponseBody> postWithUser(String url, RequestBody body);

    rx.Observable<ResponseBody> insertLoginLog(RequestBody body);

    /**
     * Takes the same key and body pair as the post methods, but the reply is decoded into
     * ResponseCode instead of being left raw.
     */
    rx.Observable<ResponseCode> callUrlForResponseCode(String key, RequestBody body);

    rx.Observable<UserInfoResponeBean> fetchUserInfo(RequestBody body);

    rx.Observable<UpdatePwdResponeBean> changePassword(RequestBody body);

    rx.Observable<StoreResponeBean> getStoreList(RequestBody body);

    rx.Observable<ReportTreeResponeBean> fetchReportTree(RequestBody body);

    rx.Observable<ResponseCode> sendMsg(RequestBody body);

    rx.Observable<ResponsestBindPhone> bindPhone(RequestBody body);

    rx.Observable<CardItemDataResponeBean> getCardItems(RequestBody body);

    rx.Observable<QuickReportHeadResponeBean> getQuickReportHeads(RequestBody body);

    rx.Observable<BarCodeResponeBean> getBarCode(RequestBody body);

    rx.Observable<FindListBean> findList(RequestBody body);

    rx.Observable<MessageList> getMessageList(RequestBody body);

    rx.Observable<SuccessResponseBean> clearMsgListByUserId(RequestBody body);

    rx.Observable<SuccessResponseBean> updateMsgToRead(RequestBody body);

    rx.Observable<DiscussNewsResponseBean> getDiscussNews(RequestBody body);

    rx.Observable<ResponseBody> selectMsgCounts(RequestBody body);

    /**
     * getVersion and getUpdateVersion share the VersionResponse type but use different remote
     * calls, checkAppVersion and selectAppNewVersionActive, both on the refreshed service.
     */
    rx.Observable<VersionResponse> getVersion(RequestBody body);

    rx.Observable<VersionResponse> getUpdateVersion(RequestBody body);

    rx.Observable<ResponseBody> selectSolutionList(RequestBody body);

    rx.Observable<ResponseBody> selectMyReplay(RequestBody body);

    rx.Observable<ResponseBody> insertComment(RequestBody body);

    rx.Observable<ResponseBody> deleteCommentById(RequestBody body);

    rx.Observable<ResponseBody> selectReportById(RequestBody body);
}
