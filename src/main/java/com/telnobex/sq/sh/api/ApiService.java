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

    rx.Observable<ResponseBody> submitFeedback(RequestBody body);

    rx.Observable<ResponseBody> submitReport(RequestBody body);

    rx.Observable<ResponseBody> submitCheckIn(RequestBody body);

    rx.Observable<ResponseBody> submitOrder(RequestBody body);

    rx.Observable<ResponseBody> submitVisit(RequestBody body);

    rx.Observable<ResponseBody> submitInspection(RequestBody body);

    rx.Observable<ResponseBody> submitRecord(RequestBody body);

    rx.Observable<ResponseBody> submitAudit(RequestBody body);

    rx.Observable<ResponseBody> submitApproval(RequestBody body);

    rx.Observable<SmartReportParamResponBean> getSmartReportParam(RequestBody body);

    rx.Observable<ResponseBody> postWithKey(String url, RequestBody body);

    rx.Observable<SelectAppGetUrlList> getAppUrlList(RequestBody body);

    rx.Observable<ResponseBody> uploadFile(MultipartBody file);

    rx.Observable<DeleteUserDeviceRespon> deleteUserDevice(String url, RequestBody body);

    rx.Observable<ResponseBody> updateProfile(RequestBody body);

    rx.Observable<ResponseBody> postWithToken(String url, RequestBody body);

    rx.Observable<LoginResponeBean> login(RequestBody body);

    rx.Observable<ResponseBody> postWithUser(String url, RequestBody body);

    rx.Observable<ResponseBody> submitSync(RequestBody body);

    rx.Observable<ResponseCode> verifyCode(String key, RequestBody body);

    rx.Observable<UserInfoResponeBean> fetchUserInfo(RequestBody body);

    rx.Observable<UpdatePwdResponeBean> changePassword(RequestBody body);

    rx.Observable<StoreResponeBean> getStoreList(RequestBody body);

    rx.Observable<ReportTreeResponeBean> fetchReportTree(RequestBody body);

    rx.Observable<ResponseCode> fetchResponseCode(RequestBody body);

    rx.Observable<ResponsestBindPhone> bindPhone(RequestBody body);

    rx.Observable<CardItemDataResponeBean> getCardItems(RequestBody body);

    rx.Observable<QuickReportHeadResponeBean> getQuickReportHeads(RequestBody body);

    rx.Observable<BarCodeResponeBean> getBarCode(RequestBody body);

    rx.Observable<FindListBean> findList(RequestBody body);

    rx.Observable<MessageList> getMessageList(RequestBody body);

    rx.Observable<SuccessResponseBean> confirmAction(RequestBody body);

    rx.Observable<SuccessResponseBean> cancelAction(RequestBody body);

    rx.Observable<DiscussNewsResponseBean> getDiscussNews(RequestBody body);

    rx.Observable<ResponseBody> submitNote(RequestBody body);

    rx.Observable<VersionResponse> getVersion(RequestBody body);

    rx.Observable<VersionResponse> getUpdateVersion(RequestBody body);

    rx.Observable<ResponseBody> submitPhotos(RequestBody body);

    rx.Observable<ResponseBody> submitSignature(RequestBody body);

    rx.Observable<ResponseBody> submitAttachment(RequestBody body);

    rx.Observable<ResponseBody> submitComment(RequestBody body);

    rx.Observable<ResponseBody> submitRating(RequestBody body);
}
