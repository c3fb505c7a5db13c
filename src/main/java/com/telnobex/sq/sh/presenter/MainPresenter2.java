/*
 * Drives a view for one combination, identified by groupId. It loads the user profile; loads,
 * updates and deletes the combination; and fetches the combination's key indicators and a user's
 * full indicator list. Each method builds its own request bean, serializes it with Gson into a
 * UTF-8 JSON RequestBody, calls the matching SaleApi method, passes the stream through
 * ErrorResultFunc, and registers the subscription with addSubscription. State shared between calls
 * is the view field, AppConstants.sessionToken, which buildHead and loadAllIndicator read, and
 * AppConstants.mobile, which loadUserInfo writes. No method waits on another, so the caller
 * chooses the order.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.allindicator.AllIndicatorRequestBean;
import com.telnobex.sq.bean.request.comfixinfobyid.Body;
import com.telnobex.sq.bean.request.comfixinfobyid.ComfixInfoByIDRequestBean;
import com.telnobex.sq.bean.request.deletecomfix.DeleteComfixRequestBean;
import com.telnobex.sq.bean.request.keyindicator.KeyIndicatorRequestBean;
import com.telnobex.sq.bean.request.updatecomfix.UpdateComfixRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.ComfixDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter behind ComfixDetailView. Each request sends a JSON head carrying an access token, with
 * a body where needed, and routes the reply by body code. Code 0 passes the data to the view, code
 * 2 goes to the shared SessionExpiredDialog, and any other code passes the whole bean to the view.
 */
public class MainPresenter2 extends SubscriptionHolder implements Releasable {
    /**
     * Callbacks read this field when a reply arrives. It is public and is never cleared here, so
     * replies go to whichever view is set at that moment.
     */
    public ComfixDetailView view;
    /**
     * Created as a SaleApiImpl, but nothing in this class casts it, so only the SaleApi methods
     * are relied on.
     */
    public SaleApi model;

    public MainPresenter2(ComfixDetailView view) {
        this.view = view;
        model = new SaleApiImpl();
    }

    /**
     * 查询个人信息
     */
    public void loadUserInfo(String sesstionToken) {
        // Uses the sesstionToken argument instead of buildHead, so this request can carry a token
        // other than AppConstants.sessionToken. It has a head and no body.
        UserInfoRequestBean userInfoRequestBean = new UserInfoRequestBean();
        // The local is named Head, like its type. In Head.setAccessToken, Java resolves Head to
        // the variable, so the next line is an instance call on this new object.
        Head Head = new Head();
        Head.setAccessToken(sesstionToken);
        userInfoRequestBean.setHead(Head);
        Gson gson = new Gson();
        String strEntity = gson.toJson(userInfoRequestBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscription(model.queryUserInfo(body).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<UserInfoResponeBean>() {
            @Override
            public void onNext(UserInfoResponeBean UserInfo) {
                handleResponse(UserInfo);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showUserInfoFailure(ex);
            }

            @Override
            public void onCompleted() {
                view.onUserInfoCompleted();
            }

            public void handleResponse(UserInfoResponeBean bean) {
                if (bean.getBody().getCode() == 0) {

                    // On code 0 the profile id is written to the static AppConstants.mobile before
                    // the view is called, so any code reading that field afterwards sees this id.
                    AppConstants.mobile = bean.getBody().getData().getId();
                    // showUserInfo is overloaded. This call passes the data, while the fallback
                    // branch passes the whole bean, so the view tells the two apart by argument
                    // type.
                    view.showUserInfo(bean.getBody().getData());

                } else if (bean.getBody().getCode() == 2) {
                    // Code 2 goes to SessionExpiredDialog alone, so the view gets no callback for it.
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    view.showUserInfo(bean);
                }
            }
        }));
    }


    /**
     * 根据ID查询组合信息
     */
    public void loadComfixInfoById(String groupId) {
        ComfixInfoByIDRequestBean comfixInfoByIDRequestBean = new ComfixInfoByIDRequestBean();
        // new Body() means the imported comfixinfobyid Body, the same type spelled out on the
        // left. The other methods name their Body types in full because only this one is imported.
        com.telnobex.sq.bean.request.comfixinfobyid.Body Body = new Body();
        Body.setGroupId(groupId);
        comfixInfoByIDRequestBean.setBody(Body);
        // buildHead is declared further down and reads AppConstants.sessionToken on each call, so
        // this request carries the token current at the moment of the call.
        comfixInfoByIDRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(comfixInfoByIDRequestBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscription(model.comfixInfoById(body).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<ComfixInfoByIDResponeBean>() {
            @Override
            public void onNext(ComfixInfoByIDResponeBean comfixInfoByID) {
                handleResponse(comfixInfoByID);
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Errors reach showComfixInfoFailure, and completion reaches
                // onComfixInfoCompleted. Because completion and error are exclusive in Rx, at most
                // one of the two fires per request.
                view.showComfixInfoFailure(ex);
            }

            @Override
            public void onCompleted() {
                view.onComfixInfoCompleted();
            }


            public void handleResponse(ComfixInfoByIDResponeBean bean) {
                if (bean.getBody().getCode() == 0) {
                    view.showComfixData(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    view.showComfixInfo(bean);
                }
            }
        }));
    }

    /**
     * Used by every method here except loadUserInfo and loadAllIndicator. Each call returns a new
     * Head, so no two requests share a header object.
     */
    public Head buildHead() {
        Head mHead = new Head();
        mHead.setAccessToken(AppConstants.sessionToken);
        return mHead;
    }


    /**
     * 修改组合信息
     */
    public void updateComfix(String groupId, String userId, String name, String isDefault, String description) {
        // All five values go into the body unchanged as strings, including isDefault. Gson drops
        // any that are null, so the server gets no field for a null value rather than an explicit
        // null.
        UpdateComfixRequestBean updateComfixRequestBean = new UpdateComfixRequestBean();
        com.telnobex.sq.bean.request.updatecomfix.Body Body = new com.telnobex.sq.bean.request.updatecomfix.Body();
        Body.setGroupId(groupId);
        Body.setDescription(description);
        Body.setIsDefault(isDefault);
        Body.setName(name);
        Body.setUserId(userId);
        updateComfixRequestBean.setBody(Body);
        updateComfixRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(updateComfixRequestBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        // Update and delete report success through their own view calls, onComfixUpdated and
        // onComfixDeleted. Neither one reloads the combination here.
        addSubscription(model.updateComfix(body).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<UpdateComfixResponeBean>() {
            @Override
            public void onNext(UpdateComfixResponeBean updateComfix) {
                handleResponse(updateComfix);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showUpdateFailure(ex);
            }

            @Override
            public void onCompleted() {
                view.onUpdateComfixCompleted();
            }


            public void handleResponse(UpdateComfixResponeBean bean) {
                if (bean.getBody().getCode() == 0) {
                    // Success passes getInfo(), the reply's info text, not getData().
                    // onComfixUpdated therefore receives a message rather than the updated
                    // combination.
                    view.onComfixUpdated(bean.getBody().getInfo());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    view.showUpdateComfix(bean);
                }
            }
        }));
    }


    /**
     * 删除组合信息
     */
    public void deleteComfix(String groupId) {
        // Only groupId is sent. Which user may delete the combination rests on the token that
        // buildHead places in the head.
        DeleteComfixRequestBean deleteComfixRequestBean = new DeleteComfixRequestBean();
        com.telnobex.sq.bean.request.deletecomfix.Body Body = new com.telnobex.sq.bean.request.deletecomfix.Body();
        Body.setGroupId(groupId);
        deleteComfixRequestBean.setBody(Body);
        deleteComfixRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(deleteComfixRequestBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscription(model.deleteComfix(body).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<DeleteComfixResponeBean>() {
            @Override
            public void onNext(DeleteComfixResponeBean updateComfix) {
                handleResponse(updateComfix);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showDeleteFailure(ex);
            }

            @Override
            public void onCompleted() {
                view.onDeleteComfixCompleted();
            }


            public void handleResponse(DeleteComfixResponeBean bean) {
                if (bean.getBody().getCode() == 0) {
                    // As with update, success passes only the info text. The view learns of the
                    // deletion solely through onComfixDeleted.
                    view.onComfixDeleted(bean.getBody().getInfo());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    view.showDeleteComfix(bean);
                }
            }
        }));
    }


    /**
     * 获取组合分析关键指标列表
     */
    public void loadKeyIndicator(String groupId) {
        // The request is keyed by groupId alone and uses the shared buildHead header.
        KeyIndicatorRequestBean keyIndicatorRequestBean = new KeyIndicatorRequestBean();
        com.telnobex.sq.bean.request.keyindicator.Body Body = new com.telnobex.sq.bean.request.keyindicator.Body();
        Body.setGroupId(groupId);
        keyIndicatorRequestBean.setBody(Body);
        keyIndicatorRequestBean.setHead(buildHead());
        Gson gson = new Gson();
        String strEntity = gson.toJson(keyIndicatorRequestBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscription(model.keyIndicator(body).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<KeyIndicatorResponeBean>() {
            @Override
            public void onNext(KeyIndicatorResponeBean keyIndicator) {
                handleResponse(keyIndicator);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showKeyIndicatorFailure(ex);
            }

            @Override
            public void onCompleted() {
                view.onKeyIndicatorCompleted();
            }


            public void handleResponse(KeyIndicatorResponeBean bean) {
                if (bean.getBody().getCode() == 0) {
                    // On code 0, showKeyIndicators (plural) receives the data; for other codes,
                    // showKeyIndicator (singular) receives the whole bean. The two names differ by
                    // one letter, so a change must target the right overload.
                    view.showKeyIndicators(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    view.showKeyIndicator(bean);
                }
            }
        }));
    }


    /**
     * 获取组合分析全部指标列表
     */
    public void loadAllIndicator(String userId) {
        AllIndicatorRequestBean allIndicatorRequestBean = new AllIndicatorRequestBean();
        // This request uses the allindicator Head type, which also carries userId, so buildHead
        // cannot be used here. The token is read from AppConstants.sessionToken directly, and the
        // request has no body, so userId is sent only in the head.
        com.telnobex.sq.bean.request.allindicator.Head Head = new com.telnobex.sq.bean.request.allindicator.Head();
        Head.setUserId(userId);
        Head.setAccessToken(AppConstants.sessionToken);
        allIndicatorRequestBean.setHead(Head);
        Gson gson = new Gson();
        String strEntity = gson.toJson(allIndicatorRequestBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        // The reply is routed like the others, but its success callback is showIndicatorList,
        // while the fallback uses showAllIndicator.
        addSubscription(model.allIndicator(body).compose(new ErrorResultFunc<>()).subscribe(new ApiSubscriber<AllIndicatorResponeBean>() {
            @Override
            public void onNext(AllIndicatorResponeBean allIndicator) {
                handleResponse(allIndicator);
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showAllIndicatorFailure(ex);
            }

            @Override
            public void onCompleted() {
                // Runs only when the stream ends without error, so onAllIndicatorCompleted does
                // not follow showAllIndicatorFailure for the same request.
                view.onAllIndicatorCompleted();
            }


            public void handleResponse(AllIndicatorResponeBean bean) {
                if (bean.getBody().getCode() == 0) {
                    // The data passed here is the full indicator list for the userId in the head,
                    // not for any one combination.
                    view.showIndicatorList(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                } else {
                    view.showAllIndicator(bean);
                }
            }
        }));
    }

}
