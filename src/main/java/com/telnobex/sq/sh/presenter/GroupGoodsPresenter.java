/*
 * Manages the goods inside a group: it lists a group's goods, deletes one, moves one between two
 * groups and saves a new goods order, sending each as Gson-serialized JSON through SaleApi and
 * reporting to CommondityComfixView. Four methods use typed SaleApi endpoints with ErrorResultFunc
 * and a typed ApiSubscriber; saveGoodsSort instead posts to a path string through postKeyed,
 * receives a raw ResponseBody and decodes it itself into the move response type. Every request
 * takes its token from getHead, which reads AppConstants.sessionToken when the request is built.
 * In all handlers code 0 is success, code 2 hands the info text to SessionExpiredDialog, and other
 * codes pass the response to a view callback.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.comfixcommonditymove.ComfixCommondityMoveRequestBean;
import com.telnobex.sq.bean.request.deletecommondityfromcomfix.DeleteCommondityFromComfixRequestBean;
import com.telnobex.sq.bean.request.querycommonditybyid.QueryCommondityByIDRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.CommondityComfixView;
import com.telnobex.sq.config.AppConstants;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 关注分组商品管理Presenter
 */
public class GroupGoodsPresenter extends SubscriptionHolder implements Releasable {

    /**
     * Fixed in the constructor; every subscriber callback in this class reports to it.
     */
    private CommondityComfixView view = null;
    /**
     * Public and assigned a SaleApiImpl in the constructor; all five request methods send through
     * it.
     */
    public SaleApi api;

    public GroupGoodsPresenter(CommondityComfixView view) {
        this.view = view;
        api = new SaleApiImpl();
    }

    /**
     * Fetches the goods of one group, with the group id as the only body field, from the
     * queryCommondityById endpoint.
     */
    public void queryGroupGoods(String GroupId) {

        QueryCommondityByIDRequestBean commondityByIDRequestBean = new QueryCommondityByIDRequestBean();

        com.telnobex.sq.bean.request.querycommonditybyid.Body body = new com.telnobex.sq.bean.request.querycommonditybyid.Body();
        body.setGroupId(GroupId);

        commondityByIDRequestBean.setBody(body);

        commondityByIDRequestBean.setHead(getHead());
        String reqBody = new Gson().toJson(commondityByIDRequestBean);

        RequestBody GroupBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        addSubscription(api.queryCommondityById(GroupBody)
                .compose(new ErrorResultFunc<QueryCommondityByIDResponeBean>())
                .subscribe(new ApiSubscriber<QueryCommondityByIDResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showGroupGoodsFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion only hides loading; the list itself was already delivered in
                        // onNext.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(QueryCommondityByIDResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(QueryCommondityByIDResponeBean respone) {

                        // Code 0 passes the data list to the view. Code 2 hands the info text to
                        // SessionExpiredDialog, and the view gets no success or failure callback for it.
                        // Any other code passes the whole response to showCommondityById.
                        if (respone.getBody().getCode() == 0) {
                            view.showCommondityList(respone.getBody().getData());
                        } else if (respone.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(respone.getBody().getInfo());
                        } else {
                            view.showCommondityById(respone);
                        }
                    }
                }));
    }

    /**
     * Builds a new Head on each call so the token is the value of AppConstants.sessionToken at the
     * moment the request is created.
     */
    public Head getHead(){

        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Removes one goods id from one group. On code 0 the view receives only the info text, not a
     * new list, and the presenter issues no follow-up query, so a refreshed list needs a separate
     * queryGroupGoods call.
     */
    public void deleteGoodsFromGroup(String groupId,String goodsId) {

        DeleteCommondityFromComfixRequestBean deleteCommondityFromComfixRequestBean = new DeleteCommondityFromComfixRequestBean();

        com.telnobex.sq.bean.request.deletecommondityfromcomfix.Body body = new com.telnobex.sq.bean.request.deletecommondityfromcomfix.Body();
        body.setGroupId(groupId);
        body.setGoodsId(goodsId);

        deleteCommondityFromComfixRequestBean.setBody(body);

        deleteCommondityFromComfixRequestBean.setHead(getHead());
        String reqBody = new Gson().toJson(deleteCommondityFromComfixRequestBean);

        RequestBody deleteBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        addSubscription(api.deleteCommondityFromComfix(deleteBody)
                .compose(new ErrorResultFunc<DeleteCommondityFromComfixResponeBean>())
                .subscribe(new ApiSubscriber<DeleteCommondityFromComfixResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showDeleteFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion goes to onDeleteGoodsCompleted rather than hideLoading, which
                        // keeps delete completion apart from the list query's completion.
                        view.onDeleteGoodsCompleted();
                    }

                    @Override
                    public void onNext(DeleteCommondityFromComfixResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(DeleteCommondityFromComfixResponeBean respone) {

                        if (respone.getBody().getCode() == 0) {
                            view.onGoodsDeleted(respone.getBody().getInfo());
                        } else if (respone.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(respone.getBody().getInfo());
                        } else {
                            view.showDeleteCommondity(respone);
                        }
                    }
                }));
    }

    /**
     * The body carries the source group, target group and goods id; the same
     * ComfixCommondityMoveRequestBean type is reused by saveGoodsSort with only its list filled.
     */
    public void moveGoodsBetweenGroups(String groupIdFrom,String groupIdTo,String goodsId) {

        ComfixCommondityMoveRequestBean comfixCommondityMoveRequestBean = new ComfixCommondityMoveRequestBean();

        com.telnobex.sq.bean.request.comfixcommonditymove.Body body = new com.telnobex.sq.bean.request.comfixcommonditymove.Body();
        body.setGroupIdFrom(groupIdFrom);
        body.setGroupIdTo(groupIdTo);
        body.setGoodsId(goodsId);

        comfixCommondityMoveRequestBean.setBody(body);

        comfixCommondityMoveRequestBean.setHead(getHead());
        String reqBody = new Gson().toJson(comfixCommondityMoveRequestBean);

        RequestBody moveBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        addSubscription(api.comfixCommondityMove(moveBody)
                .compose(new ErrorResultFunc<ComfixCommondityMoveResponeBean>())
                .subscribe(new ApiSubscriber<ComfixCommondityMoveResponeBean>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showMoveFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // onMoveCompleted is shared with saveGoodsSort, so this callback fires at
                        // the end of both move and sort requests.
                        view.onMoveCompleted();
                    }

                    @Override
                    public void onNext(ComfixCommondityMoveResponeBean responeBean) {
                        handleResponse(responeBean);
                    }

                    public void handleResponse(ComfixCommondityMoveResponeBean respone) {

                        if (respone.getBody().getCode() == 0) {
                            view.onGoodsMoved(respone.getBody().getInfo());
                        } else if (respone.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(respone.getBody().getInfo());
                        } else {
                            view.showCommondityMove(respone);
                        }
                    }
                }));
    }

    /**
     * Sends the goods ids in their new order as the body list and leaves the group and goods
     * fields unset; by Gson's default those null fields are left out of the JSON, and the list
     * keeps its order, e.g. a list of three ids is sent as a three-element array in that order.
     */
    public void saveGoodsSort(List<String> list) {

        ComfixCommondityMoveRequestBean comfixCommondityMoveRequestBean = new ComfixCommondityMoveRequestBean();

        com.telnobex.sq.bean.request.comfixcommonditymove.Body body = new com.telnobex.sq.bean.request.comfixcommonditymove.Body();

        body.setList(list);
        comfixCommondityMoveRequestBean.setBody(body);

        comfixCommondityMoveRequestBean.setHead(getHead());

        // Kept in a local rather than created inline because the subscriber's parseResponse
        // captures it to decode the raw reply.
        Gson gson = new Gson();
        String reqBody = gson.toJson(comfixCommondityMoveRequestBean);

        RequestBody moveBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                reqBody);

        // postKeyed takes a relative path and yields the raw ResponseBody, so ErrorResultFunc is
        // typed on ResponseBody and decoding happens in parseResponse instead of in the api layer.
        addSubscription(api.postKeyed("SQBusiness/goodsController/saveGroupGoodsSort", moveBody)
                .compose(new ErrorResultFunc<ResponseBody>())
                .subscribe(new ApiSubscriber<ResponseBody>() {

                    @Override
                    protected void onApiError(ApiException ex) {
                        // A failed sort save reports through the move callbacks, so a view
                        // handling showMoveFailure also hears about sort requests. Only success
                        // and failure have sort-specific callbacks.
                        view.showMoveFailure(ex);
                    }

                    @Override
                    public void onCompleted() {
                        // Sort requests end on the move completion hook, the same one
                        // moveGoodsBetweenGroups uses.
                        view.onMoveCompleted();
                    }

                    @Override
                    public void onNext(ResponseBody responeBean) {
                        parseResponse(responeBean);
                    }

                    // Reads the body text with respone.string(), which okhttp allows once per
                    // ResponseBody, then decodes it with the captured Gson; any exception from
                    // reading or parsing is caught and ignored, leaving the bean null.
                    public void parseResponse(ResponseBody respone) {

                        ComfixCommondityMoveResponeBean comfixCommondityMoveResponeBean = null;
                        try {
                            comfixCommondityMoveResponeBean = gson.fromJson(respone.string(), ComfixCommondityMoveResponeBean.class);
                        } catch (Exception e) {

                        }

                        // The null checks send a failed read or parse past the code-0 and code-2
                        // branches, so only a decoded reply can reach showMessage or
                        // SessionExpiredDialog.
                        if (comfixCommondityMoveResponeBean != null && comfixCommondityMoveResponeBean.getBody().getCode() == 0) {
                            // A successful sort reports through the generic showMessage with the
                            // info text, not through a move or sort callback.
                            view.showMessage(comfixCommondityMoveResponeBean.getBody().getInfo());
                        } else if (comfixCommondityMoveResponeBean != null && comfixCommondityMoveResponeBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(comfixCommondityMoveResponeBean.getBody().getInfo());
                        } else {
                            // Reached for codes other than 0 and 2 and also when decoding failed,
                            // so the argument passed to showGoodsSort can be null and the view has
                            // to accept that.
                            view.showGoodsSort(comfixCommondityMoveResponeBean);
                        }
                    }
                }));
    }
}
