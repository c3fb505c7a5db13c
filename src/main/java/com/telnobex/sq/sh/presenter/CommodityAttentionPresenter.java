/*
 * Sends follow and group requests for a goods item and routes each reply back to one view. Every
 * public method builds a request bean with a Head that carries the current session token. Gson
 * turns the bean into a JSON RequestBody, ReportApi posts it, and the resulting subscription goes
 * to addSubscription. All replies follow one dispatch rule: body code 0 calls the view's success
 * callback, code 2 opens SessionExpiredDialog without telling the view, and any other code reaches
 * a failure callback or a toast. Three methods post to named endpoints and map the raw
 * ResponseBody to GoodsRemind themselves; the other three use typed ReportApi calls.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.addcommondityattention.AddCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.cancelcommondityattention.Body;
import com.telnobex.sq.bean.request.cancelcommondityattention.CancelCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.comfixbyid.ComfixByID;
import com.telnobex.sq.bean.request.comfixlist.ComfixListRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ReportApi;
import com.telnobex.sq.sh.api.ReportApiImpl;
import com.telnobex.sq.sh.view2.GoodsAttentionView;
import com.telnobex.sq.view.LoadingDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Keeps no per-request state. Each reply handler uses only values captured from its method's
 * parameters and locals, so several requests can be in flight at once without sharing anything but
 * view and api.
 */
public class CommodityAttentionPresenter extends SubscriptionHolder implements GoalManageActions {
    /**
     * Target of every reply callback. It is set once in the constructor and never replaced.
     */
    private GoodsAttentionView view;
    /**
     * Public and not final, so it can be replaced after construction. Each request method reads it
     * when called, not when the presenter is built.
     */
    public ReportApi api;

    public CommodityAttentionPresenter(GoodsAttentionView view) {
        this.view = view;
        this.api = new ReportApiImpl();
    }

    /**
     * Builds a new Head on every call and reads AppConstants.sessionToken at that moment, so a
     * token changed between requests is picked up by the next one.
     */
    public Head getHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }


    /**
     * Cancels the attention of userId on goodsId.
     */
    @Override
    public void cancelCommodityAttention(String userId, String goodsId) {

        // The cancel body carries only userId and goodsId. Unlike the add request, it sends no
        // groupId.
        CancelCommondityAttentionRequestBean cancelCommondityAttentionRequestBean = new CancelCommondityAttentionRequestBean();
        Body bodyThree = new Body();
        bodyThree.setUserId(userId);
        bodyThree.setGoodsId(goodsId);
        cancelCommondityAttentionRequestBean.setBody(bodyThree);
        cancelCommondityAttentionRequestBean.setHead(getHead());
        Gson gson = new Gson();
        String reqJson = gson.toJson(cancelCommondityAttentionRequestBean);
        // Every request here uses this media type, which tells the server that the JSON text is
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqJson);
        // A reply the API layer has already mapped to the typed bean goes to handleCancelResponse.
        // Errors arrive as an ApiException and go to showCancelError instead.
        addSubscription(api.cancelCommodityAttention(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber<CancelCommondityAttentionResponeBean>() {
            @Override
            public void onNext(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean) {
                handleCancelResponse(cancelCommondityAttentionResponeBean);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showCancelError(e);
            }

            public void handleCancelResponse(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean) {
                // Example: a reply with code 1 is neither 0 nor 2, so the whole bean goes to
                // onCancelAttentionFailed and the view can read code and info from it. Code 0
                // passes only body.info to onAttentionCancelled.
                if (cancelCommondityAttentionResponeBean.getBody().getCode() == 0) {
                    view.onAttentionCancelled(cancelCommondityAttentionResponeBean.getBody().getInfo());
                } else if (cancelCommondityAttentionResponeBean.getBody().getCode() == 2) {
                    // Session expiry is shown through the shared dialog rather than the view, so
                    // none of the view's callbacks run for code 2.
                    SessionExpiredDialog.getInstance().showErrorDialog(cancelCommondityAttentionResponeBean.getBody().getInfo());
                } else {
                    view.onCancelAttentionFailed(cancelCommondityAttentionResponeBean);
                }
            }

            // Empty, so a finished cancel leaves LoadingDialog alone, unlike
            // addCommodityAttention, which dismisses it here.
            @Override
            public void onCompleted() {
            }
        }));

    }

    /**
     * Posts to selectFocusId with goodsId as goodsID. The next two methods
     * build the same comfixlist body and differ only in endpoint and view callback.
     */
    @Override
    public void selectFocusId(String goodsId, String groupId) {
        // Fully qualified because the cancel request's Body is the one imported. This comfixlist
        // Body spells its goods setter setGoodsID.
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setGoodsID(goodsId);
        body.setGroupId(groupId);
        ComfixListRequestBean bean = new ComfixListRequestBean();
        bean.setBody(body);
        bean.setHead(getHead());

        // handleResponse captures this same Gson instance to parse the reply, so one instance
        // serves both directions.
        Gson gson = new Gson();

        String reqJson = gson.toJson(bean);


        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqJson);
        // The generic by-key call returns the raw ResponseBody, not a typed bean, so the JSON is
        // mapped to GoodsRemind by hand in handleResponse.
        addSubscription(api.submitReportByKey("SQBusiness/remindController/selectFocusId", rBody).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {

                handleResponse(responseBody);

            }

            @Override
            protected void onApiError(ApiException e) {
                view.showToast(e.getErrorMessage());
            }

            public void handleResponse(ResponseBody responseBody) {
                // Reading and mapping share one try. If string() fails or the text cannot be
                // mapped, the exception text is toasted, the method returns, and no view callback
                // runs.
                GoodsRemind remind = null;
                try {
                    String rString = responseBody.string();
                    remind = gson.fromJson(rString, GoodsRemind.class);

                } catch (Exception e) {
                    view.showToast(e.toString());
                    return;
                }

                // Dispatch on body.code: 0 hands the whole GoodsRemind to onFocusIdLoaded, 2 opens
                // the session dialog, and any other code toasts body.info.
                if (remind.getBody().getCode() == 0) {
                    view.onFocusIdLoaded(remind);
                } else if (remind.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(remind.getBody().getInfo());
                } else {
                    view.showToast(remind.getBody().getInfo());
                }
            }


        }));
    }

    /**
     * Posts to selectGoodsIsRemind. type is never sent to the server. It only comes back through
     * onRemindStatusLoaded, so the view can tell which request the reply answers.
     */
    @Override
    public void selectGoodsIsRemind(int type, String goodsId, String groupId) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setGoodsID(goodsId);
        body.setGroupId(groupId);
        ComfixListRequestBean bean = new ComfixListRequestBean();
        bean.setBody(body);
        bean.setHead(getHead());

        Gson gson = new Gson();

        String reqJson = gson.toJson(bean);


        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqJson);
        addSubscription(api.submitReportByKey("SQBusiness/remindController/selectGoodsIsRemind", rBody).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {

                handleResponse(responseBody);

            }

            @Override
            protected void onApiError(ApiException e) {
                view.showToast(e.getErrorMessage());
            }

            public void handleResponse(ResponseBody responseBody) {
                GoodsRemind remind = null;
                try {
                    String rString = responseBody.string();
                    remind = gson.fromJson(rString, GoodsRemind.class);

                } catch (Exception e) {
                    view.showToast(e.toString());
                    return;
                }

                if (remind.getBody().getCode() == 0) {
                    // Same dispatch as selectFocusId, except that success also hands back the
                    // captured type.
                    view.onRemindStatusLoaded(type, remind);
                } else if (remind.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(remind.getBody().getInfo());
                } else {
                    view.showToast(remind.getBody().getInfo());
                }
            }


        }));
    }

    /**
     * Posts to deleteFocusByGroupId with goodsId as goodsID.
     */
    @Override
    public void deleteFocusByGroupId(String goodsId, String groupId) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setGoodsID(goodsId);
        body.setGroupId(groupId);
        ComfixListRequestBean bean = new ComfixListRequestBean();
        bean.setBody(body);
        bean.setHead(getHead());

        Gson gson = new Gson();

        String reqJson = gson.toJson(bean);


        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqJson);
        // This path is under goodsController, while the two calls above are under
        // remindController. The body is the same comfixlist shape.
        addSubscription(api.submitReportByKey("SQBusiness/goodsController/deleteFocusByGroupId", rBody).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {

                handleResponse(responseBody);

            }

            @Override
            protected void onApiError(ApiException e) {
                view.showToast(e.getErrorMessage());
            }

            public void handleResponse(ResponseBody responseBody) {
                GoodsRemind remind = null;
                try {
                    String rString = responseBody.string();


                    // Unlike the two GoodsRemind parses above, this reply passes through
                    // stripEmptyData first, so a body.data of "" is dropped before Gson maps it.
                    // stripEmptyData runs inside the try, so JSON it cannot handle also ends in
                    // the toast below.
                    remind = gson.fromJson(stripEmptyData(rString), GoodsRemind.class);

                } catch (Exception e) {
                    view.showToast(e.toString());
                    return;
                }

                if (remind.getBody().getCode() == 0) {
                    // Success hands the parsed GoodsRemind to onGroupFocusDeleted; the other codes
                    // follow the same rule as the two methods above.
                    view.onGroupFocusDeleted(remind);
                } else if (remind.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(remind.getBody().getInfo());
                } else {
                    view.showToast(remind.getBody().getInfo());
                }
            }


        }));
    }

    /**
     * Fetches the group list, of userId for goodsId.
     */
    @Override
    public void getComfixList(String userId, String goodsId) {
        // This Body comes from the comfixbyid package and uses setGoodsId and setUserId. It is a
        // different shape from the comfixlist body, which holds goodsID and groupId.
        com.telnobex.sq.bean.request.comfixbyid.Body body = new com.telnobex.sq.bean.request.comfixbyid.Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);



        ComfixByID bean = new ComfixByID();
        bean.setBody(body);
        bean.setHead(getHead());

        Gson gson = new Gson();

        String reqJson = gson.toJson(bean);
        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqJson);
        // A typed call: the API layer maps the reply to ComfixListResponeBean, so no string
        // reading or try block is needed here.
        addSubscription(api.getComfixList(rBody).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber<ComfixListResponeBean>() {
            @Override
            public void onNext(ComfixListResponeBean comfixListResponeBean) {
                handleComfixResponse(comfixListResponeBean);
            }

            @Override
            protected void onApiError(ApiException e) {
                // Errors go to showRequestError, a callback separate from the cancel and add error
                // callbacks.
                view.showRequestError(e);
            }

            public void handleComfixResponse(ComfixListResponeBean comfixListResponeBean) {
                if (comfixListResponeBean.getBody().getCode() == 0) {
                    // On success the view gets only body.data. Codes other than 0 and 2 pass the
                    // whole bean to onGroupListFailed.
                    view.onGroupListLoaded(comfixListResponeBean.getBody().getData());

                } else if (comfixListResponeBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(comfixListResponeBean.getBody().getInfo());
                }else{
                // Example: code 3 reaches this branch and the whole bean goes to
                // onGroupListFailed, so the view can read code and info itself.
                view.onGroupListFailed(comfixListResponeBean);
            }
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    /**
     * Adds the attention of userId on goodsId to the group groupId.
     */
    @Override
    public void addCommodityAttention(String userId, String groupId, String goodsId) {
        // The add body carries three ids. groupId is the group that the attention is filed under.
        AddCommondityAttentionRequestBean addCommondityAttentionRequestBean = new AddCommondityAttentionRequestBean();
        com.telnobex.sq.bean.request.addcommondityattention.Body bodyOne = new com.telnobex.sq.bean.request.addcommondityattention.Body();
        bodyOne.setUserId(userId);
        bodyOne.setGoodsId(goodsId);
        bodyOne.setGroupId(groupId);
        addCommondityAttentionRequestBean.setBody(bodyOne);
        addCommondityAttentionRequestBean.setHead(getHead());

        Gson gson = new Gson();
        String reqJson = gson.toJson(addCommondityAttentionRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqJson);
        // The reply is mapped to AddCommondityAttentionResponeBean by the typed call, like cancel
        // and the group list.
        addSubscription(api.addCommodityAttention(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber<AddCommondityAttentionResponeBean>() {
            @Override
            public void onNext(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean) {
                handleAddResponse(addCommondityAttentionResponeBean);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showAddError(e);
            }

            @Override
            public void onCompleted() {
                // Dismisses the shared LoadingDialog when the stream completes. Under the Rx
                // contract, onCompleted does not follow an error, and onApiError only calls
                // showAddError, leaving the dialog as it is.
                LoadingDialog.getInstance().dismissLoading();
            }

            public void handleAddResponse(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean) {
                // Code 0 passes only body.info to onAttentionAdded. Codes other than 0 and 2 pass
                // the whole bean to onAddAttentionFailed.
                if (addCommondityAttentionResponeBean.getBody().getCode() == 0) {
                    view.onAttentionAdded(addCommondityAttentionResponeBean.getBody().getInfo());
                } else if (addCommondityAttentionResponeBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(addCommondityAttentionResponeBean.getBody().getInfo());
                } else {
                    view.onAddAttentionFailed(addCommondityAttentionResponeBean);
                }
            }
        }));

    }

    // Removes body.data when the server sends it as an empty string.
    private String stripEmptyData(String rString) {
        // Parses into a JsonObject tree so that one member can be removed and the rest serialized
        // again.
        Gson gson = new Gson();

        // If the reply has no body object, getAsJsonObject returns null and the check below
        // throws. Callers run this inside their try, so that case ends in their catch.
        JsonObject jsonObject = gson.fromJson(rString, JsonObject.class);
        // The check compares the element's JSON text, so only the string literal "" matches;
        // null or {} stay in place. Example:
        // {"body":{"code":0,"data":""}} becomes {"body":{"code":0}}.
        if (jsonObject.getAsJsonObject("body").has("data") && jsonObject.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
            jsonObject.getAsJsonObject("body").remove("data");
        }
        // Serialized again in compact form, so whitespace from the server text is lost. Member
        // order is kept, because JsonObject preserves insertion order.
        return jsonObject.toString();
    }

}
