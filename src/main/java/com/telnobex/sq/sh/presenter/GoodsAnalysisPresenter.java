/*
 * Builds JSON requests for the user profile and four goods analysis reports, sends them through a
 * SaleApi, and hands each reply to a GoodsAnalysisView. Every load method follows the same path:
 * fill a request bean, attach a Head, serialize the bean with Gson into a UTF-8 JSON RequestBody,
 * call the model, pass the stream through ErrorResultFunc, and subscribe an ApiSubscriber that is
 * registered with addSubscription. The state shared across calls is the view field and the static
 * token in AppConstants. No load method here reads the result of another, so the caller picks the
 * order.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.goodsanalysisbytype.GoodsAnalysisByTypeRequestBean;
import com.telnobex.sq.bean.request.goodsanalysisinfo.Body;
import com.telnobex.sq.bean.request.goodsanalysisinfo.GoodsAnalysisInfoRequestBean;
import com.telnobex.sq.bean.request.overviewincanddec.OverViewIncAndDecRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.GoodsAnalysisView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter behind GoodsAnalysisView. Every reply is routed by body code: 0 sends data to the
 * view, 2 goes to SessionExpiredDialog, any other code sends the full bean to the view.
 */
public class GoodsAnalysisPresenter extends SubscriptionHolder implements GoodsAnalysisContract {

    /**
     * Each callback reads this field when its reply arrives, not when the request was sent. It is
     * public and is not cleared here, so if a caller swaps the view, replies go to the new one.
     */
    public GoodsAnalysisView view;
    /**
     * Created as a SaleApiImpl. loadUserInfo casts it back to SaleApiImpl on a code 0 reply, so if
     * another SaleApi implementation is assigned here, that reply throws ClassCastException.
     */
    public SaleApi model;

    public GoodsAnalysisPresenter(GoodsAnalysisView view) {
        this.view = view;
        model = new SaleApiImpl();
    }

    /**
     * Reads AppConstants.sessionToken at call time, so each request carries the token that is
     * current when it is built, not the one current when the presenter was made. A null token is
     * left out of the JSON because Gson skips null fields by default.
     */
    public Head buildHead() {
        Head mHead = new Head();
        mHead.setAccessToken(AppConstants.sessionToken);
        return mHead;
    }

    /**
     * 查询个人信息
     */
    @Override
    public void loadUserInfo(String sessionToken) {
        // Sends a request with only a head, built from the token argument instead of buildHead. It
        // therefore does not depend on what AppConstants.sessionToken holds at that moment.
        UserInfoRequestBean userInfoRequestBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(sessionToken);
        userInfoRequestBean.setHead(head);
        Gson gson = new Gson();
        String strEntity = gson.toJson(userInfoRequestBean);

        // RequestBody.create encodes the string with the charset named in the media type, here
        // UTF-8, so non-ASCII field values are sent intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        // compose puts ErrorResultFunc upstream of the subscriber, so its step runs on each item
        // before the callbacks below see it. The subscription is handed to addSubscription from
        // SubscriptionHolder.
        addSubscription(model.queryUserInfo(body).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<UserInfoResponeBean>() {
            @Override
            public void onNext(UserInfoResponeBean userInfo) {
                handleResponse(userInfo);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showUserInfoError(ex);
            }

            // Under the Rx contract, completion and error are exclusive terminal events. This
            // callback therefore never follows an error from the stream.
            @Override
            public void onCompleted() {
                view.onUserInfoCompleted();
            }

            public void handleResponse(UserInfoResponeBean bean) {
                // On code 0 the profile is stored on the model's helper before showUserData runs.
                // View code reading that helper during the callback therefore already sees the new
                // data.
                if (bean.getBody().getCode() == 0) {
                    ((SaleApiImpl) model).getHelper().setUserInfo(bean.getBody().getData());
                    view.showUserData(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    // Any code other than 0 and 2, for example 1 or -1, ends here, and the view
                    // receives the whole bean rather than only its data.
                    view.showUserInfo(bean);
                }
            }
        }));
    }

    @Override
    public void loadGoodsAnalysisInfo(String userId, String storeId, String selectDate) {
        GoodsAnalysisInfoRequestBean infoRequestBean = new GoodsAnalysisInfoRequestBean();
        // This is the goodsanalysisinfo Body from the imports. The by-type and overview methods
        // spell out their own Body types in full because this simple name is already taken.
        Body body = new Body();
        body.setUserId(userId);
        body.setStoreId(storeId);
        body.setSelectDate(selectDate);

        infoRequestBean.setBody(body);
        infoRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(infoRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscription(model.goodsAnalysisInfo(requestBody).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<GoodsAnalysisInfoResponseBean>() {
            @Override
            public void onNext(GoodsAnalysisInfoResponseBean infoResponseBean) {
                handleResponse(infoResponseBean);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showGoodsInfoError(ex);
            }

            @Override
            public void onCompleted() {
                view.onGoodsInfoCompleted();
            }

            public void handleResponse(GoodsAnalysisInfoResponseBean bean) {
                // Logs the full reply as JSON before branching, so every code, including 2, is
                // recorded. The user info path above does not log its replies.
                CrashLog.logWithTag(new Gson().toJson(bean));
                if (bean.getBody().getCode() == 0) {
                    view.showGoodsInfoData(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    view.showGoodsInfo(bean);
                }
            }
        }));
    }

    @Override
    public void loadGoodsAnalysisByType(String userId, String storeId, String selectDate, String isSelectAll, String type) {
        GoodsAnalysisByTypeRequestBean infoRequestBean = new GoodsAnalysisByTypeRequestBean();
        // The fully qualified name is needed because the simple name Body already refers to the
        // goodsanalysisinfo type imported above.
        com.telnobex.sq.bean.request.goodsanalysisbytype.Body body = new com.telnobex.sq.bean.request.goodsanalysisbytype.Body();
        body.setSelectDate(selectDate);
        body.setUserId(userId);
        body.setStoreId(storeId);
        body.setIsSelectAll(isSelectAll);
        // isSelectAll and type are passed on exactly as given, and nothing here checks their
        // values. How an empty or unknown value is treated is left to the server.
        body.setType(type);
        infoRequestBean.setBody(body);
        // buildHead is called per request, so a token changed between two loads is picked up by
        // the later one.
        infoRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(infoRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscription(model.goodsAnalysisByType(requestBody).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<GoodsAnalysisByTypeResponseBean>() {
            @Override
            public void onNext(GoodsAnalysisByTypeResponseBean response) {
                handleResponse(response);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showGoodsByTypeError(ex);
            }

            @Override
            public void onCompleted() {
                view.onGoodsByTypeCompleted();
            }

            public void handleResponse(GoodsAnalysisByTypeResponseBean bean) {
                // Serializes the reply a second time just for logging, after ErrorResultFunc has
                // already let it through.
                CrashLog.logWithTag(new Gson().toJson(bean));
                if (bean.getBody().getCode() == 0) {
                    view.showGoodsAnalysisType(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {

                    // Fallback branch: the view gets the full by-type bean, unlike code 0, where
                    // showGoodsAnalysisType receives only the data.
                    view.showGoodsAnalysisByType(bean);
                }
            }
        }));
    }

    @Override
    public void loadGoodsAnalysisByTypeDetail(String userId, String storeId, String selectDate, String isSelectAll, String type) {
        // Builds exactly the same request as loadGoodsAnalysisByType. Only the endpoint, the reply
        // type and the view callbacks differ, so equal arguments produce identical JSON for the
        // two calls.
        GoodsAnalysisByTypeRequestBean infoRequestBean = new GoodsAnalysisByTypeRequestBean();
        com.telnobex.sq.bean.request.goodsanalysisbytype.Body body = new com.telnobex.sq.bean.request.goodsanalysisbytype.Body();
        body.setSelectDate(selectDate);
        body.setUserId(userId);
        body.setStoreId(storeId);
        body.setIsSelectAll(isSelectAll);
        body.setType(type);
        infoRequestBean.setBody(body);
        infoRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(infoRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        // The detail reply has its own type, GoodsAnalysisByType_DetailResponeBean, so its data
        // and bean reach the view through separate showGoodsDetail methods.
        addSubscription(model.goodsAnalysisByTypeDetail(requestBody).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<GoodsAnalysisByType_DetailResponeBean>() {
            @Override
            public void onNext(GoodsAnalysisByType_DetailResponeBean response) {
                handleResponse(response);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showGoodsDetailError(ex);
            }

            @Override
            public void onCompleted() {
                view.onGoodsDetailCompleted();
            }

            public void handleResponse(GoodsAnalysisByType_DetailResponeBean bean) {
                CrashLog.logWithTag(new Gson().toJson(bean));
                if (bean.getBody().getCode() == 0) {
                    view.showGoodsDetailData(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {

                    view.showGoodsDetail(bean);
                }
            }
        }));
    }

    @Override
    public void loadOverViewIncAndDec(String userId, String shopId, String selectDate, String deptId) {

        // Unlike the other reports, this one is keyed by shopId and also sends deptId; both are
        // set on the overviewincanddec Body.
        OverViewIncAndDecRequestBean decRequestBean = new OverViewIncAndDecRequestBean();
        com.telnobex.sq.bean.request.overviewincanddec.Body body = new com.telnobex.sq.bean.request.overviewincanddec.Body();
        body.setUserId(userId);
        body.setSelectDate(selectDate);
        body.setDeptId(deptId);
        body.setShopId(shopId);
        decRequestBean.setBody(body);
        decRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(decRequestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscription(model.overviewIncAndDec(requestBody).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<OverViewIncAndDecResponeBean>() {
            @Override
            public void onNext(OverViewIncAndDecResponeBean decBean) {
                handleResponse(decBean);
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Errors from this request reach only showOverviewError, so the view can tell an
                // overview failure apart from failures of the other reports.
                view.showOverviewError(ex);
            }

            @Override
            public void onCompleted() {
                view.onOverviewCompleted();
            }

            public void handleResponse(OverViewIncAndDecResponeBean bean) {
                CrashLog.logWithTag(new Gson().toJson(bean));
                if (bean.getBody().getCode() == 0) {
                    view.showOverviewData(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    // Codes other than 0 and 2 send the whole overview bean, so the view can still
                    // read the body's code and info.
                    view.showOverview(bean);
                }
            }
        }));
    }

}
