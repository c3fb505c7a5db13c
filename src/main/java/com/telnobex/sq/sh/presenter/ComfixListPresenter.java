/*
 * Builds JSON requests that list a user's groups (all of them, or filtered by one goods id), fetch
 * user info and add a goods item to a group, sends each through SaleApi, and turns the reply codes
 * into ComfixListView callbacks. Each request method follows the same path: fill a Body and a
 * Head, serialize them with Gson into an okhttp RequestBody typed application/json; charset=utf-8,
 * call the api, compose ErrorResultFunc, and register the ApiSubscriber with the
 * SubscriptionHolder base. State shared by all methods is the view and api set in the constructor,
 * plus the static AppConstants.sessionToken, which getHead reads at every call. A reply code of 0
 * is the success branch in every handler.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.addcommondityattention.AddCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.comfixlist.Body;
import com.telnobex.sq.bean.request.comfixlist.ComfixListRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.ComfixListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 关注分组Presenter
 */
public class ComfixListPresenter extends SubscriptionHolder implements Releasable {

    /**
     * Set once in the constructor and read later from inside the anonymous subscribers, so
     * callbacks reach whichever view was passed when the presenter was built.
     */
    private ComfixListView view = null;
    /**
     * Public and assigned a SaleApiImpl in the constructor; queryUserInfo casts it back to
     * SaleApiImpl on a code-0 reply, so assigning another SaleApi implementation here would make
     * that cast throw ClassCastException.
     */
    public SaleApi api;

    public ComfixListPresenter(ComfixListView view) {
        this.view = view;
        api = new SaleApiImpl();
    }

    /**
     * Creates a fresh Head on each call from the current AppConstants.sessionToken, so a token
     * replaced between two requests is picked up by the next one; queryUserInfo does not use it
     * and takes its token from its argument.
     */
    public Head getHead(){

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Sends only a Head, with sessionid as the access token and no body. On code 0 the data goes
     * to the api helper and then to the view, code 2 hands the info text to SessionExpiredDialog,
     * and any other code passes the whole response to showUserInfo.
     */
    public void queryUserInfo(String sessionid) {

        UserInfoRequestBean requestBean = new UserInfoRequestBean();

        Head head = new Head();
        head.setAccessToken(sessionid);
        requestBean.setHead(head);

        String json = new Gson().toJson(requestBean);

        RequestBody userBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // ErrorResultFunc is composed before subscribing, and errors reported as ApiException
        // arrive in onApiError rather than in handleResponse.
        addSubscription(api.queryUserInfo(userBody).compose(new ErrorResultFunc<UserInfoResponeBean>())
                .subscribe(new ApiSubscriber<UserInfoResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showUserInfoFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        //界面回调接口
                        view.onUserInfoCompleted();
                    }

                    @Override
                    public void onNext(UserInfoResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(UserInfoResponeBean responeBean) {

                        if (responeBean.getBody().getCode() == 0) {

                            ((SaleApiImpl) api).getHelper().setUserInfo(responeBean.getBody().getData());
                            // Runs after getHelper().setUserInfo on the same thread, so the helper
                            // has already been given the data when this callback starts.
                            view.showUserInfo(responeBean.getBody().getData());

                        } else if (responeBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(responeBean.getBody().getInfo());
                        } else {
                            // This is the overload taking the whole response bean instead of its
                            // data, so one view method name covers both the success data and a
                            // reply with an unexpected code.
                            view.showUserInfo(responeBean);
                        }
                    }
                }));
    }

    /**
     * The mobile argument is sent as the body's userId and no goods id is set; apart from that
     * field the request matches queryComfixListByGoods and goes to the same comfixList endpoint.
     */
    public void queryComfixList(String mobile) {

        Body body = new Body();
        body.setUserId(mobile);

        ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();

        comfixListRequestBean.setBody(body);

        // The access token comes from getHead, that is from AppConstants.sessionToken at the time
        // of this call, not from the mobile argument.
        comfixListRequestBean.setHead(getHead());
        String reqBody = new Gson().toJson(comfixListRequestBean);

        RequestBody commondityComfixListBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        addSubscription(api.comfixList(commondityComfixListBody)
                .compose(new ErrorResultFunc<ComfixListResponeBean>())
                .subscribe(new ApiSubscriber<ComfixListResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showComfixListFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // The loading indicator is hidden here on completion; onApiError in this
                        // subscriber calls showComfixListFailure and does not call hideLoading
                        // itself.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ComfixListResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(ComfixListResponeBean respone) {

                        // There is no code 2 branch here. Every nonzero code, including 2, goes to
                        // showComfixList and never reaches SessionExpiredDialog.
                        if (respone.getBody().getCode() == 0) {
                            view.showComfixItems(respone.getBody().getData());

                        } else {
                            view.showComfixList(respone);
                        }
                    }
                }));
    }


    /**
     * Same comfixList endpoint and request type as queryComfixList with goodsId added to the body,
     * e.g. userId and goodsID both filled; its replies go to the separate ByGoods callbacks, so a
     * view can run both queries and handle their results apart.
     */
    public void queryComfixListByGoods(String mobile,String goodsId) {

        Body body = new Body();
        body.setUserId(mobile);

        body.setGoodsID(goodsId);

        ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();

        comfixListRequestBean.setBody(body);

        comfixListRequestBean.setHead(getHead());
        String reqBody = new Gson().toJson(comfixListRequestBean);

        RequestBody commondityComfixListBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        addSubscription(api.comfixList(commondityComfixListBody)
                .compose(new ErrorResultFunc<ComfixListResponeBean>())
                .subscribe(new ApiSubscriber<ComfixListResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showComfixListFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ComfixListResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(ComfixListResponeBean respone) {

                        // As in queryComfixList, every nonzero code reaches
                        // showComfixListByGoods.
                        if (respone.getBody().getCode() == 0) {

                            view.showComfixItemsByGoods(respone.getBody().getData());
                        } else {
                            view.showComfixListByGoods(respone);
                        }
                    }
                }));
    }

    /**
     * Sends userId, groupId and goodsId together in one body; the fully qualified Body type is
     * needed because the comfixlist Body is already imported under the same simple name.
     */
    public void addGoodsAttention(String userId,String groupId,String goodsId){


        AddCommondityAttentionRequestBean requestBean = new AddCommondityAttentionRequestBean();

        com.telnobex.sq.bean.request.addcommondityattention.Body body = new com.telnobex.sq.bean.request.addcommondityattention.Body();

        body.setUserId(userId);
        body.setGoodsId(goodsId);
        body.setGroupId(groupId);

        requestBean.setBody(body);

        // Only the request's body is built from the arguments; the token again comes from getHead
        // at call time.
        requestBean.setHead(getHead());
        String reqBody = new Gson().toJson(requestBean);

        RequestBody addBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), reqBody);

        addSubscription(api.addCommondityAttention(addBody).compose(new ErrorResultFunc<AddCommondityAttentionResponeBean>())
                .subscribe(new ApiSubscriber<AddCommondityAttentionResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showAddFailure(ex);
                    }

                    @Override
                    public void onCompleted() {

                        // Completion uses its own hook, onAddAttentionCompleted, instead of
                        // hideLoading, so the view can tell the end of an add request from the end
                        // of a list query.
                        view.onAddAttentionCompleted();
                    }

                    @Override
                    public void onNext(AddCommondityAttentionResponeBean respone) {
                        handleResponse(respone);
                    }

                    public void handleResponse(AddCommondityAttentionResponeBean respone) {

                        // Code 0 passes the info text. Code 2 goes to SessionExpiredDialog with no view
                        // outcome callback. Other codes pass the whole response to
                        // showAddAttention.
                        if (respone.getBody().getCode() == 0) {

                            view.onAttentionAdded(respone.getBody().getInfo());

                        } else if (respone.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(respone.getBody().getInfo());
                        } else {
                            view.showAddAttention(respone);
                        }
                    }
                }));
    }


}
