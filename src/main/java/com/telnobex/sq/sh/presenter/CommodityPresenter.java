/*
 * Sends user-info, group-add, follow and group-move requests through SaleApi and routes each reply
 * to a ComfixAttentionView. Every method builds its own request bean, serializes it with Gson and
 * subscribes an ApiSubscriber. Its onNext casts the emitted item to that call's response bean and
 * branches on the body code. Errors go to a view failure method, and completion goes to
 * onUserInfoCompleted, onAddComfixCompleted or hideLoading. loadUserInfo takes its token as an
 * argument, while the other three take it from buildHead, which reads AppConstants.sessionToken. A
 * code 0 user-info reply also writes AppConstants.mobile, shared static state other code may read.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.addcomfix.AddComfixRequestBean;
import com.telnobex.sq.bean.request.addcomfix.Body;
import com.telnobex.sq.bean.request.addcommondityattention.AddCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.comfixcommonditymove.ComfixCommondityMoveRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.ComfixAttentionView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for attention groups and followed goods. Each call builds a request bean, posts it as
 * UTF-8 JSON and registers the subscription through addSubscription so the holder keeps it with its other
 * subscriptions.
 */
public class CommodityPresenter extends SubscriptionHolder implements Releasable {
    // View that the presenter wraps
    private ComfixAttentionView view;
    /**
     * Created once in the constructor as a SaleApiImpl; public, so it can be swapped before a
     * request method runs.
     */
    public SaleApi service;
    public CommodityPresenter(ComfixAttentionView view) {
        this.view = view;
        service = new SaleApiImpl();
    }

    /**
     * Unlike the other requests, the head token is the argument, not AppConstants.sessionToken,
     * and no body is set on the request bean.
     */
    public void loadUserInfo(String acessToken) {
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        Head h = new Head();
        h.setAccessToken(acessToken);
        requestBean.setHead(h);
        String jsonStr = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // Here the service emits an item that onNext casts straight to UserInfoResponeBean, with
        // no string reading or parsing in the presenter.
        addSubscription(service.queryUserInfo(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object responeBeans) {


                        handleUserInfo((UserInfoResponeBean) responeBeans);
                    }


                    @Override
                    protected void onApiError(ApiException ex) {
                        // Errors use a failure method of their own, separate from the one shared
                        // by the follow and move calls.
                        view.showUserInfoFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // onUserInfoCompleted runs only on normal completion. The error path here does not
                        // call it.
                        view.onUserInfoCompleted();
                    }

                    public void handleUserInfo(UserInfoResponeBean responeBean) {
                        // Code 0 writes the returned id into the shared static AppConstants.mobile
                        // before the view is told, so code reading it after showUserInfo sees the
                        // new value. Code 2 hands the info text to SessionExpiredDialog. Any other code
                        // passes the whole bean to the view.
                        if (responeBean.getBody().getCode() == 0) {
                            AppConstants.mobile = responeBean.getBody().getData().getId();
                            view.showUserInfo(responeBean.getBody().getData());
                        } else if (responeBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responeBean.getBody().getInfo());
                        } else {
                            // This call passes the whole UserInfoResponeBean, while the code 0
                            // branch passes only its data, so the two branches reach different
                            // showUserInfo overloads.
                            view.showUserInfo(responeBean);
                        }
                    }
                }));
    }

    /**
     * 添加关注
     */
    public void addComfix(String userId, String name) {
        AddComfixRequestBean comfixRequestBean = new AddComfixRequestBean();
        // Body here is the addcomfix one from the imports; the other request beans below need
        // fully qualified Body names to avoid the clash.
        Body b = new Body();
        b.setName(name);
        b.setUserId(userId);
        comfixRequestBean.setBody(b);
        comfixRequestBean.setHead(buildHead());
        String json = new Gson().toJson(comfixRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(service.addComfix(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object beans) {
                        handleAddComfix((AddComfixResponeBean) beans);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showAddComfixFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs only when the stream completes; a failed request ends in
                        // showAddComfixFailure instead.
                        view.onAddComfixCompleted();
                    }

                    public void handleAddComfix(AddComfixResponeBean responeBean) {
                        // Only code 0 and everything else are told apart; there is no code 2
                        // branch, so an expired session reply reaches showAddComfix as a plain
                        // bean.
                        if (responeBean.getBody().getCode() == 0) {
                            // On success only the data part goes to the view.
                            view.onComfixAdded(responeBean.getBody().getData());
                        } else {
                            view.showAddComfix(responeBean);
                        }
                    }
                }));
    }

    /**
     * 关注商品同分组互移
     */
    public void moveCommodity(String groupIdFrom, String groudIdTo, String goodsId) {
        // Example: moveCommodity("g1", "g2", "42") sends one body with groupIdFrom g1, groupIdTo
        // g2 and goodsId 42.
        ComfixCommondityMoveRequestBean comfixCommondityMoveRequestBean = new ComfixCommondityMoveRequestBean();
        com.telnobex.sq.bean.request.comfixcommonditymove.Body body = new com.telnobex.sq.bean.request.comfixcommonditymove.Body();
        body.setGroupIdFrom(groupIdFrom);
        body.setGroupIdTo(groudIdTo);
        body.setGoodsId(goodsId);
        comfixCommondityMoveRequestBean.setBody(body);
        comfixCommondityMoveRequestBean.setHead(buildHead());
        String json = new Gson().toJson(comfixCommondityMoveRequestBean);
        // Named b because body already holds the request bean's Body in this method.
        RequestBody b = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(service.comfixCommondityMove(b)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object result) {


                        handleMoveCommodity((ComfixCommondityMoveResponeBean) result);
                    }


                    @Override
                    protected void onApiError(ApiException ex) {
                        // Move and follow errors share showAttentionFailure, so the view cannot
                        // tell from the method which request failed.
                        view.showAttentionFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // hideLoading runs only on completion; the error path calls
                        // showAttentionFailure and not this.
                        view.hideLoading();
                    }

                    public void handleMoveCommodity(ComfixCommondityMoveResponeBean result) {
                        // Code 0 shows the server's info text, code 2 goes to SessionExpiredDialog, and
                        // any other code passes the whole result to the view.
                        if (result.getBody().getCode() == 0) {
                            // On success the view gets only the server's info text, not the result
                            // bean.
                            view.showMessage(result.getBody().getInfo());
                        } else if (result.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(result.getBody().getInfo());
                        } else {
                            view.showCommondityMove(result);
                        }

                    }
                }));
    }

    /**
     * 添加商品关注
     */
    public void addCommodityAttention(String userId, String comfixId, String commondityId) {
        // Parameter order differs from the body: comfixId becomes groupId and commondityId becomes
        // goodsId.
        AddCommondityAttentionRequestBean addCommondityAttentionRequestBean = new AddCommondityAttentionRequestBean();
        com.telnobex.sq.bean.request.addcommondityattention.Body b = new com.telnobex.sq.bean.request.addcommondityattention.Body();
        b.setUserId(userId);
        b.setGoodsId(commondityId);
        b.setGroupId(comfixId);
        addCommondityAttentionRequestBean.setBody(b);
        addCommondityAttentionRequestBean.setHead(buildHead());
        String json = new Gson().toJson(addCommondityAttentionRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(service.addCommondityAttention(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object responeBeans) {


                        handleAddAttention((AddCommondityAttentionResponeBean) responeBeans);
                    }


                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showAttentionFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    public void handleAddAttention(AddCommondityAttentionResponeBean responeBeans) {
                        // As in addComfix, only code 0 is singled out; code 0 passes the info text
                        // to onAttentionAdded, and every other code, 2 included, passes the whole
                        // bean to showAddAttention.
                        if (responeBeans.getBody().getCode() == 0) {
                            view.onAttentionAdded(responeBeans.getBody().getInfo());
                        } else {
                            view.showAddAttention(responeBeans);
                        }

                    }
                }));
    }

    /**
     * Reads AppConstants.sessionToken when called, so addComfix, moveCommodity and
     * addCommodityAttention each send the token current at their call.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }


}
