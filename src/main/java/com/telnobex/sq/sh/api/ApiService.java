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

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

/**
 * @func:API服务接口类
 */
public interface ApiService {

    c.c_2<ad> submitFeedback(ab body);

    c.c_2<ad> submitReport(ab body);

    c.c_2<ad> submitCheckIn(ab body);

    c.c_2<ad> submitOrder(ab body);

    c.c_2<ad> submitVisit(ab body);

    c.c_2<ad> submitInspection(ab body);

    c.c_2<ad> submitRecord(ab body);

    c.c_2<ad> submitAudit(ab body);

    c.c_2<ad> submitApproval(ab body);

    c.c_2<SmartReportParamResponBean> getSmartReportParam(ab body);

    c.c_2<ad> postWithKey(String url, ab body);

    c.c_2<SelectAppGetUrlList> getAppUrlList(ab body);

    c.c_2<ad> uploadFile(w file);

    c.c_2<DeleteUserDeviceRespon> deleteUserDevice(String url, ab body);

    c.c_2<ad> updateProfile(ab body);

    c.c_2<ad> postWithToken(String url, ab body);

    c.c_2<LoginResponeBean> login(ab body);

    c.c_2<ad> postWithUser(String url, ab body);

    c.c_2<ad> submitSync(ab body);

    c.c_2<ResponseCode> verifyCode(String key, ab body);

    c.c_2<UserInfoResponeBean> fetchUserInfo(ab body);

    c.c_2<UpdatePwdResponeBean> changePassword(ab body);

    c.c_2<StoreResponeBean> getStoreList(ab body);

    c.c_2<ReportTreeResponeBean> fetchReportTree(ab body);

    c.c_2<ResponseCode> fetchResponseCode(ab body);

    c.c_2<ResponsestBindPhone> bindPhone(ab body);

    c.c_2<CardItemDataResponeBean> getCardItems(ab body);

    c.c_2<QuickReportHeadResponeBean> getQuickReportHeads(ab body);

    c.c_2<BarCodeResponeBean> getBarCode(ab body);

    c.c_2<FindListBean> findList(ab body);

    c.c_2<MessageList> getMessageList(ab body);

    c.c_2<SuccessResponseBean> confirmAction(ab body);

    c.c_2<SuccessResponseBean> cancelAction(ab body);

    c.c_2<DiscussNewsResponseBean> getDiscussNews(ab body);

    c.c_2<ad> submitNote(ab body);

    c.c_2<VersionResponse> getVersion(ab body);

    c.c_2<VersionResponse> getUpdateVersion(ab body);

    c.c_2<ad> submitPhotos(ab body);

    c.c_2<ad> submitSignature(ab body);

    c.c_2<ad> submitAttachment(ab body);

    c.c_2<ad> submitComment(ab body);

    c.c_2<ad> submitRating(ab body);
}
