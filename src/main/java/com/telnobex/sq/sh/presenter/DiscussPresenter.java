/*
 * Sends the discussion screen's requests and routes each reply to the DiscussView. Each public
 * request method builds a request bean, serializes it with Gson into a JSON RequestBody, calls the
 * matching DiscussApi endpoint and registers the subscription through addSubscription. The
 * overridden onNext, onApiError and onCompleted callbacks then call view methods. Every onNext
 * branches on the reply's body code: 0 goes to a success callback, 2 opens the
 * SessionExpiredDialog with the reply's info, and other codes vary by method. The access token
 * comes from AppConstants.sessionToken when each request is built, except in deleteMessages and
 * loadAllMessages, which take it from the caller. Some methods also fetch a progress Dialog from
 * the view and dismiss it when the request errors or completes.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.bean.request.deletemsg.DeleteMsgRequestBean;
import com.telnobex.sq.bean.request.discuss.Body;
import com.telnobex.sq.bean.request.discuss.SelectDiscussRequestBean;
import com.telnobex.sq.bean.request.discuss_one.DiscussOneRequestBean;
import com.telnobex.sq.bean.request.discussdelete.DiscussDeleteRequestBean;
import com.telnobex.sq.bean.request.discussmessagedelete.Discuss_messageDeleteRequestBean;
import com.telnobex.sq.bean.request.discussmessageinsert.DiscussInsertReplyBean;
import com.telnobex.sq.bean.request.insertmsg.InsertMsgRequestBean;
import com.telnobex.sq.bean.request.releasetopical.ReleaseTopicalRequestBean;
import com.telnobex.sq.bean.request.selectNews.DiscussNewsRequestBean;
import com.telnobex.sq.bean.request.selecthottalk.SelectHotTalkRequestBean;
import com.telnobex.sq.bean.request.storeuser.StoreUserRequestBean;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.DiscussApi;
import com.telnobex.sq.sh.api.DiscussApiImpl;
import com.telnobex.sq.sh.view2.DiscussView;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Serves one DiscussView. Each request adds a new subscription to the SubscriptionHolder base, so
 * a second call while one is in flight starts a second request rather than replacing the first.
 */
public class DiscussPresenter extends SubscriptionHolder implements MessageView {
    /**
     * Set once in the constructor and used in every callback, so it must not be null when a
     * request method runs or a reply arrives.
     */
    private DiscussView view;
    /**
     * Public and non-final, so outside code can replace it after construction. Each request method
     * reads it at call time.
     */
    public DiscussApi api;
    /**
     * This is a boxed Boolean, and the guarded methods unbox it through !enabled, so it must never
     * be set to null. Only loadAllTalkNews, loadOneTalkNews, deleteMessages and loadAllMessages
     * check it. Every other request is sent whatever its value.
     */
    public Boolean enabled = true;


    /**
     * Creates a DiscussApiImpl for all requests. The view argument is stored as given and is not
     * checked.
     */
    public DiscussPresenter(DiscussView discussView, Context context) {
        this.view = discussView;

        api = new DiscussApiImpl();
    }

    /**
     * Sends the filter ids, methodType, totalCount and page in one body. A code 0 reply passes
     * only the data list to showDiscussItems. Codes other than 0 and 2 pass the whole reply bean
     * to showDiscussAll, so the view receives the code and info itself.
     */
    @Override
    public void loadAllTalkNews(String sqUserId, String shopId,String cateId, String kpiId, String rptId,String methodType, int totalCount, int page) {
        if (!enabled) {return;}
        // The dialog is taken once, before the request is sent, so both callbacks dismiss this
        // instance even if the view later returns another one. A null dialog is allowed and is
        // skipped by the guards below.
        Dialog dialog = view.getDiscussDialog();
        SelectDiscussRequestBean selectDiscussRequestBean = new SelectDiscussRequestBean();
        Body body = new Body();
        body.setSqUserId(sqUserId);
        body.setShopId(shopId);
        body.setCateId(cateId);
        body.setKpiId(kpiId);
        body.setRptId(rptId);
        body.setTotalCount(totalCount);
        body.setPage(page);
        body.setMethodType(methodType);

        selectDiscussRequestBean.setBody(body);
        selectDiscussRequestBean.setHead(buildHead());

        // A new Gson is made for each request. The resulting JSON holds a head object with the
        // token and a body object with the fields set above.
        String requestValue = new Gson().toJson(selectDiscussRequestBean);
        // The text is encoded with the charset named in the media type, so the body is sent as
        // UTF-8 JSON.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestValue);

        // Every response goes through ErrorResultFunc before it reaches the ApiSubscriber.
        // Failures arrive in onApiError as an ApiException, and replies the server answered arrive
        // in onNext, where the code is checked.
        addSubscription(api
                .getDiscussAll(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<DiscussAllResponseBean>() {
                    @Override
                    public void onNext(DiscussAllResponseBean discussAllResponseBean) {

                        // getBody() is dereferenced with no null check, so a reply that maps to a
                        // bean without a body throws here.
                        if (discussAllResponseBean.getBody().getCode() == 0) {
                            view.showDiscussItems(discussAllResponseBean.getBody().getData());
                        }else if(discussAllResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( discussAllResponseBean.getBody().getInfo());
                        } else {
                            view.showDiscussAll(discussAllResponseBean);
                        }

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Dismisses only a dialog that exists and is still showing, so a dialog
                        // the user already closed is not dismissed a second time.
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Passes the ApiException itself, not just its message, so the view can
                        // inspect the failure.
                        view.showDiscussResult(e);

                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        // deleteMessages calls this same finished callback, so the view cannot
                        // tell from it alone which of the two requests completed.
                        view.onDiscussListFinished();
                    }
                }));
    }

    @Override
    public void loadOneTalkNews(String messId) {

        if(!enabled){return;}
        // Takes no dialog and shows no progress. Success and failure both report through the view
        // only.
        DiscussOneRequestBean bean = new DiscussOneRequestBean();//封装请求参数

        com.telnobex.sq.bean.request.discuss_one.Body body = new com.telnobex.sq.bean.request.discuss_one.Body();
        // The caller's messId is sent as the body's topicId field.
        body.setTopicId(messId);

        bean.setBody(body);
        bean.setHead(buildHead());

        String requestValue = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestValue);

        addSubscription(api.selectOneTalkNews(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<DiscussAllResponseBean>() {
                    @Override
                    public void onNext(DiscussAllResponseBean bean) {

                        // Unlike loadAllTalkNews, a non-zero, non-2 code passes only the info string
                        // to the view.
                        if (bean.getBody().getCode() == 0) {
                            // Success goes to refreshDiscussItems, not showDiscussItems, so the
                            // view can update one topic rather than replacing the list.
                            view.refreshDiscussItems(bean.getBody().getData());
                        }else if(bean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( bean.getBody().getInfo());
                        } else {
                            view.showDiscussError(bean.getBody().getInfo());
                        }


                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Only the exception's message string reaches the view here. No dialog is
                        // involved.
                        view.showDiscussError(e.getMessage());


                    }

                    @Override
                    public void onCompleted() {
                        // Called after a reply stream completes, whatever code the reply carried.
                        view.onOneTalkNewsFinished();
                    }

                }));
    }

    @Override
    public void deleteMessages(String accessToken) {

        if(!enabled){return;}
        // The dialog is fetched before the request is built, as in loadAllTalkNews, and is
        // dismissed in either terminal callback.
        Dialog dialog = view.getDiscussDialog();
        UserInfoRequestBean bean = new UserInfoRequestBean();
        // Uses the caller's accessToken rather than buildHead, and sets no body here, so the
        // request carries only the head.
        Head head = new Head();
        head.setAccessToken(accessToken);
        bean.setHead(head);

        String s = new Gson().toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api
                .deleteMessage(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<DeletemessageResponseBean>() {


                    @Override
                    public void onNext(DeletemessageResponseBean deletemessageResponseBean) {

                        if (deletemessageResponseBean.getBody().getCode() == 0) {
                            // Success passes the reply's body object. Other codes below 0/2 pass
                            // the whole reply bean.
                            view.showDeleteMessageBody(deletemessageResponseBean.getBody());
                        }else if(deletemessageResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( deletemessageResponseBean.getBody().getInfo());
                        } else {
                            view.showDeleteMessage(deletemessageResponseBean);
                        }

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Shares showDiscussResult with loadAllTalkNews and loadHotTalk for
                        // transport errors.
                        view.showDiscussResult(e);

                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Reuses onDiscussListFinished, the same completion callback as
                        // loadAllTalkNews.
                        view.onDiscussListFinished();
                    }
                }));

    }

    @Override
    public void loadAllMessages(String accessToken) {
        if(!enabled){return;}
        // Like deleteMessages, this uses the caller's token. The reply is taken as a raw
        // ResponseBody so that an empty-string data field can be stripped before mapping.
        UserInfoRequestBean bean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        bean.setHead(head);
        // Declared final so the anonymous subscriber can reuse this Gson to parse the reply.
        final Gson gson = new Gson();
        String s = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(api
                .selectAllMsgByUserId(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody adResp) {
                        SelectMessageResponseBean selectMessageResponseBean = null;
                        try {
                            // string() reads the whole OkHttp response body into memory, and an
                            // OkHttp body can be consumed only once.
                            String bodyString = adResp.string();
                            // Any exception, whether from reading, from removeEmptyData or from
                            // mapping, goes to onAllMessagesError and leaves the bean null.
                            selectMessageResponseBean = gson.fromJson(removeEmptyData(bodyString),SelectMessageResponseBean.class);
                        } catch (Exception e) {
                            view.onAllMessagesError(new ApiException(e));
                        }
                        // When parsing failed, the error callback has already run and the bean is
                        // null, so this check skips the code dispatch.
                        if (selectMessageResponseBean != null) {

                            if (selectMessageResponseBean.getBody().getCode() == 0) {
                                // Only the data list reaches the view on success, while other
                                // codes pass the whole bean to showSelectMessage.
                                view.updateSelectMessageItems(selectMessageResponseBean.getBody().getData());
                            }else if(selectMessageResponseBean.getBody().getCode() == 2){
                                SessionExpiredDialog.getInstance().showErrorDialog( selectMessageResponseBean.getBody().getInfo());
                            } else {
                                view.showSelectMessage(selectMessageResponseBean);
                            }
                        }

                    }

                    @Override
                    protected void onApiError(ApiException e) {


                        // Transport errors and parse errors in onNext both reach the view through
                        // onAllMessagesError.
                        view.onAllMessagesError(e);

                    }

                    @Override
                    public void onCompleted() {
                        // The finished callback is separate from onDiscussListFinished, so the
                        // view can track this request on its own.
                        view.onAllMessagesFinished();
                    }
                }));

    }

    // Drops an empty-string "data" field so the body can be parsed into the bean.
    private String removeEmptyData(String responseText){
        Gson gson = new Gson();
        // Parses the whole reply into a Gson tree. Text that is not a JSON object throws here, and
        // loadAllMessages catches the exception and sends it to onAllMessagesError.
        JsonObject jsonObject = gson.fromJson(responseText,JsonObject.class);
        // Compares the JSON text of data with a two-quote literal. For example
        // {"body":{"code":0,"data":""}} becomes {"body":{"code":0}}, so data maps to null in the
        // bean. A reply with no body object makes this line throw.
        if(jsonObject.getAsJsonObject("body").has("data") && jsonObject.getAsJsonObject("body").get("data").toString().equals("\"\"")){
            // Removes the key from the parsed tree in place. The tree is then serialized again for
            // the typed parse.
            jsonObject.getAsJsonObject("body").remove("data");
        }
        // Fields other than the empty data entry are written back unchanged, so the bean still
        // receives code and info.
        return jsonObject.toString();
    }


    @Override
    public void insertTopical(com.telnobex.sq.bean.request.releasetopical.Body body) {

        // Builds its own releasetopical Head rather than calling buildHead because the bean takes
        // that package's Head type. The token still comes from AppConstants.sessionToken.
        Dialog dialog = view.getDiscussDialog();
        ReleaseTopicalRequestBean releaseTopicalRequestBean = new ReleaseTopicalRequestBean();

        com.telnobex.sq.bean.request.releasetopical.Head head = new com.telnobex.sq.bean.request.releasetopical.Head();
        head.setAccessToken(AppConstants.sessionToken);

        // The caller's body object is attached as given, with no fields copied or checked.
        releaseTopicalRequestBean.setBody(body);
        releaseTopicalRequestBean.setHead(head);


        String requestValue = new Gson().toJson(releaseTopicalRequestBean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestValue);
        // Logs the caller's body as JSON at error level under the tag releaseTopical, so every
        // field the caller set appears in the device log.
        Log.e("releaseTopical", " :: " + new Gson().toJson(body));
        addSubscription(api
                .releaseTopical(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<ReleaseTopicalResponseBean>() {


                    @Override
                    public void onNext(ReleaseTopicalResponseBean storeUserResponseBean) {

                        if (storeUserResponseBean.getBody().getCode() == 0) {
                            // On code 0 the view receives the reply's body. On codes other than 0
                            // and 2 it receives the whole reply bean.
                            view.showReleaseTopicalBody(storeUserResponseBean.getBody());
                        }else if(storeUserResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( storeUserResponseBean.getBody().getInfo());
                        } else {
                            view.showReleaseTopical(storeUserResponseBean);
                        }

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Errors go to onInsertTopicalError, a callback separate from the shared
                        // discuss-result handler.
                        view.onInsertTopicalError(e);

                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // The completion callback is specific to this request, so the view can
                        // re-enable posting on its own.
                        view.onInsertTopicalFinished();
                    }
                }));

    }



    @Override
    public void loadStoreUsers(com.telnobex.sq.bean.request.storeuser.Body body) {

        // Follows the same pattern as insertTopical, but with the storeuser bean and Head types
        // and the getStoreUser endpoint.
        Dialog dialog = view.getDiscussDialog();
        StoreUserRequestBean storeUserRequestBean = new StoreUserRequestBean();

        com.telnobex.sq.bean.request.storeuser.Head head = new com.telnobex.sq.bean.request.storeuser.Head();
        // Reads the current session token at call time. The storeuser Head type differs from the
        // one buildHead returns.
        head.setAccessToken(AppConstants.sessionToken);

        storeUserRequestBean.setBody(body);
        storeUserRequestBean.setHead(head);


        String requestValue = new Gson().toJson(storeUserRequestBean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestValue);

        addSubscription(api
                .getStoreUser(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<StoreUserResponseBean>() {


                    @Override
                    public void onNext(StoreUserResponseBean storeUserResponseBean) {

                        if (storeUserResponseBean.getBody().getCode() == 0) {
                            // Success passes the reply body. Other codes below 0/2 pass the whole
                            // reply bean to showStoreUser.
                            view.showStoreUserBody(storeUserResponseBean.getBody());
                        }else if(storeUserResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( storeUserResponseBean.getBody().getInfo());
                        } else {
                            view.showStoreUser(storeUserResponseBean);
                        }

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Transport errors go to onStoreUsersError, and completion goes to
                        // onStoreUsersFinished below.
                        view.onStoreUsersError(e);

                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        view.onStoreUsersFinished();
                    }
                }));

    }


    @Override
    public void deleteMessageReply(String messId){

        // The dialog is captured before the request and is dismissed by the error and completion
        // callbacks below.
        Dialog dialog = view.getDiscussDialog();

        DiscussDeleteRequestBean bean = new DiscussDeleteRequestBean();
        com.telnobex.sq.bean.request.discussdelete.Body body = new com.telnobex.sq.bean.request.discussdelete.Body();
        // The caller's messId is sent as the body's topicalid field.
        body.setTopicalid(messId);
        bean.setHead(buildHead());
        bean.setBody(body);

        String info = new Gson().toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), info);
        addSubscription(api
                .discussDelete(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<DiscussDeleteRResponseBean>() {
                    @Override
                    public void onNext(DiscussDeleteRResponseBean deleteRResponseBean) {
                        // Only codes 0, 1 and 2 reach the view. Any other code is ignored here,
                        // and only onDeleteMessageReplyFinished runs on completion.
                        if (deleteRResponseBean.getBody().getCode() == 0) {
                            // Code 0 passes the reply body to onMessageReplyDeleted, and code 1
                            // passes it to onDeleteMessageReplyFailed, so both view methods see
                            // code and info.
                            view.onMessageReplyDeleted(deleteRResponseBean.getBody());
                        }else if(deleteRResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( deleteRResponseBean.getBody().getInfo());
                        } else if (deleteRResponseBean.getBody().getCode() == 1) {
                            view.onDeleteMessageReplyFailed(deleteRResponseBean.getBody());
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // A transport failure reaches onDeleteMessageReplyError as an
                        // ApiException, separate from a code-1 reply.
                        view.onDeleteMessageReplyError(e);
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        view.onDeleteMessageReplyFinished();
                    }
                }));

    }

    @Override
    public void loadViewNews(String sqUserId) {
        // Sends only sqUserId in the body, with the head from buildHead.
        Dialog dialog = view.getDiscussDialog();
        DiscussNewsRequestBean discussNewsRequestBean = new DiscussNewsRequestBean();
        com.telnobex.sq.bean.request.selectNews.Body body = new com.telnobex.sq.bean.request.selectNews.Body();
        body.setSqUserId(sqUserId);
        discussNewsRequestBean.setBody(body);
        discussNewsRequestBean.setHead(buildHead());
        String s = new Gson().toJson(discussNewsRequestBean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(api
                .getDiscussNews(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<DiscussNewsResponseBean>() {

                    @Override
                    public void onNext(DiscussNewsResponseBean newsResponseBean) {
                        // Codes 1 and -1 both pass info to showViewNewsMessage, as does a transport
                        // error's message, so the view sees all three the same way. Other codes
                        // produce no call.
                        if (newsResponseBean.getBody().getCode() == 0) {
                            // Success passes the whole reply body to showSelectNewsBody.
                            view.showSelectNewsBody(newsResponseBean.getBody());
                        }else if(newsResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( newsResponseBean.getBody().getInfo());
                        } else if (newsResponseBean.getBody().getCode() == 1) {
                            view.showViewNewsMessage(newsResponseBean.getBody().getInfo());
                        }else if (newsResponseBean.getBody().getCode() == -1) {
                            view.showViewNewsMessage(newsResponseBean.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Only the exception's message reaches the view, matching the info string
                        // passed for codes 1 and -1.
                        view.showViewNewsMessage( e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // After completion the view gets onViewNewsFinished, and the dialog is
                        // dismissed first.
                        view.onViewNewsFinished();
                    }
                }));

    }

    @Override
    public void insertSingleReply(com.telnobex.sq.bean.request.discussmessageinsert.Body body) {
        // Builds a fresh body and copies six fields from the caller's body. Fields not copied here
        // are not sent, and the caller's object is neither sent nor changed.
        DiscussInsertReplyBean bean = new DiscussInsertReplyBean();
        com.telnobex.sq.bean.request.discussmessageinsert.Body replyBody = new com.telnobex.sq.bean.request.discussmessageinsert.Body();
        replyBody.setTopicalid(body.getTopicalid());
        replyBody.setCrtuserid(body.getCrtuserid());
        replyBody.setReid(body.getReid());
        replyBody.setRelauserid(body.getRelauserid());
        replyBody.setUserid(body.getUserid());
        replyBody.setRecontent(body.getRecontent());
        bean.setBody(replyBody);

        // No dialog is fetched for this request. Progress is reported only through
        // onSingleReplyFinished.
        bean.setHead(buildHead());
        String s = new Gson().toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(api
                .insertSingleReply(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<SuccessResponseBean>() {

                    @Override
                    public void onNext(SuccessResponseBean successResponseBean) {
                        // Only codes 0 and 2 reach the view. Other codes produce nothing, and
                        // onSingleReplyFinished runs on completion or after an error.
                        if(successResponseBean.getBody().getCode() == 0){
                            // On success only the reply's info string reaches the view.
                            view.onSingleReplyInserted(successResponseBean.getBody().getInfo());
                        }else if(successResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( successResponseBean.getBody().getInfo());
                        }else {
                            int i = successResponseBean.getBody().getCode();
                        }

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showDiscussError(e.getMessage());
                        // The finished callback also runs after a transport error here, so the
                        // view can reset its state either way.
                        view.onSingleReplyFinished();
                    }

                    @Override
                    public void onCompleted() {
                        view.onSingleReplyFinished();
                    }
                }));
    }

    @Override
    public void deleteTalkReply(String id){
        // The caller's id is sent as the only body field. The reply handling follows the same 0 /
        // 2 / ignored pattern as insertSingleReply.
        Discuss_messageDeleteRequestBean bean = new Discuss_messageDeleteRequestBean();
        com.telnobex.sq.bean.request.discussmessagedelete.Body body = new com.telnobex.sq.bean.request.discussmessagedelete.Body();
        body.setId(id);
        bean.setHead(buildHead());
        bean.setBody(body);

        String s = new Gson().toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(api
                .deleteTalkReply(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<SuccessResponseBean>() {
                    @Override
                    public void onNext(SuccessResponseBean responseBean) {


                        if(responseBean.getBody().getCode() == 0){
                            // On success showDiscussObject receives the info string, while
                            // loadHotTalk calls showDiscussObject with a whole reply body.
                            view.showDiscussObject(responseBean.getBody().getInfo());
                        }else if(responseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( responseBean.getBody().getInfo());
                        }else {
                            int i = responseBean.getBody().getCode();
                        }

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // On a transport error only the message is shown.
                        // onDeleteTalkReplyFinished runs only from onCompleted, unlike
                        // insertSingleReply and deleteMessage, which also call their finished
                        // callback on error.
                        view.showDiscussError(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        // This completion callback is specific to this request.
                        view.onDeleteTalkReplyFinished();
                    }
                }));
    }


    @Override
    public void deleteMessage(String id){
        // Same shape as deleteTalkReply, but it targets the deleteMsg endpoint and
        // reports through onMessageDeleted.
        DeleteMsgRequestBean bean = new DeleteMsgRequestBean();
        com.telnobex.sq.bean.request.deletemsg.Body body = new com.telnobex.sq.bean.request.deletemsg.Body();
        // The caller's id is sent as the only body field.
        body.setId(id);
        bean.setHead(buildHead());
        bean.setBody(body);
        String s = new Gson().toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(api
                .deleteMsg(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<SuccessResponseBean>() {
                    @Override
                    public void onNext(SuccessResponseBean successResponseBean) {

                        if(successResponseBean.getBody().getCode() == 0){
                            // On success only the info string reaches onMessageDeleted.
                            view.onMessageDeleted(successResponseBean.getBody().getInfo());
                        }else if(successResponseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( successResponseBean.getBody().getInfo());
                        }else {
                            int i = successResponseBean.getBody().getCode();
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showDiscussError(e.getMessage());
                        // The finished callback also runs after a transport error, as it does in
                        // insertSingleReply.
                        view.onDeleteMessageFinished();
                    }

                    @Override
                    public void onCompleted() {
                        view.onDeleteMessageFinished();
                    }
                }));
    }


    @Override
    public void insertMessageOrReply(com.telnobex.sq.bean.request.insertmsg.Body body) {
        // The caller's body is sent as given, with no fields copied or checked. This differs from
        // insertSingleReply, which rebuilds its body.
        InsertMsgRequestBean insertMsgRequestBean = new InsertMsgRequestBean();
        // The head comes from buildHead, so the request uses the session token current at this
        // call.
        insertMsgRequestBean.setHead(buildHead());
        insertMsgRequestBean.setBody(body);
        String info = new Gson().toJson(insertMsgRequestBean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), info);

        addSubscription(api.insertMsgOrReply(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<SuccessResponseBean>() {
                    @Override
                    public void onNext(SuccessResponseBean responseBean) {

                        if(responseBean.getBody().getCode() == 0){
                            // On success only the info string reaches the view.
                            view.onMessageOrReplyInserted(responseBean.getBody().getInfo());
                        }else if(responseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( responseBean.getBody().getInfo());
                        }else {
                            int i = responseBean.getBody().getCode();

                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Unlike deleteMessage, a transport error here shows the message but does
                        // not call onMessageOrReplyFinished.
                        view.showDiscussError(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        view.onMessageOrReplyFinished();
                    }
                }));
    }

    @Override
    public void loadHotTalk(String shopId, String cateId, String kpiId, String rptId) {
        // Like loadAllTalkNews, this takes the dialog before sending the request and dismisses it
        // on error or completion.
        Dialog dialog = view.getDiscussDialog();

        SelectHotTalkRequestBean bean = new SelectHotTalkRequestBean();
        com.telnobex.sq.bean.request.selecthottalk.Body body = new com.telnobex.sq.bean.request.selecthottalk.Body();
        // The four filter ids go into lower-case body fields (shopid, cateid, kpiid, rptid),
        // unlike the camel-case names that loadAllTalkNews uses.
        body.setShopid(shopId);
        body.setCateid(cateId);
        body.setKpiid(kpiId);
        body.setRptid(rptId);
        bean.setHead(buildHead());
        bean.setBody(body);
        String s = new Gson().toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(api.selectHotTalk(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<SelectHotTalkResponseBean>() {
                    @Override
                    public void onNext(SelectHotTalkResponseBean responseBean) {

                        // Logs the whole serialized reply at error level before any branch runs,
                        // so every reply appears in the device log.
                        Log.e("onNext : ", " s "+new Gson().toJson(responseBean));
                        if(responseBean.getBody().getCode() == 0){
                            // Success passes only the data list to showHotTalkItems.
                            view.showHotTalkItems(responseBean.getBody().getData());
                        }else if(responseBean.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( responseBean.getBody().getInfo());
                        }else {
                            // Only code 1 passes the reply body to showDiscussObject. Any other
                            // code besides 0 and 2 produces no view call.
                            if(responseBean.getBody().getCode() == 1){
                                view.showDiscussObject(responseBean.getBody());
                            }
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Transport errors reach showDiscussResult as an ApiException, the same
                        // callback that loadAllTalkNews uses.
                        view.showDiscussResult(e);
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        view.onHotTalkFinished();
                    }
                }));

    }

    @Override
    public void loadUserTree(String depId, String name, String orgid, String type) {

        // The caller's depId is sent as configCode and orgid as dutyId. name and type go to fields
        // of the same name.
        NewTaskRequest taskRequest = new NewTaskRequest();
        TaskBody body = new TaskBody();
        body.setConfigCode(depId);
        body.setName(name);
        body.setDutyId(orgid);
        body.setType(type);
        taskRequest.setBody(body);

        // Builds the head directly from AppConstants.sessionToken, which gives the same result as
        // buildHead.
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        taskRequest.setHead(head);
        // Declared final so the subscriber can reuse it to parse the raw reply.
        final Gson gson = new Gson();
        String requestValue = gson.toJson(taskRequest);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestValue);

        addSubscription(api.selectUserTree(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody adResp) {


                        // Only an IOException from reading the reply is caught here. An exception
                        // thrown by fromJson is not handled by this block.
                        TaskpeopleResponList body = null;
                        try {
                            String bodyString = adResp.string();
                            body = gson.fromJson(bodyString, TaskpeopleResponList.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showDiscussResult(new ApiException(e));
                        }
                        // body stays null after a read failure. Gson also returns null for empty
                        // input, and both cases return before the code is checked.
                        if (body == null) {
                            return;
                        }
                        // Every code except 2 hands the whole reply to showDiscussTaskPeople,
                        // including non-zero codes, so the view must check the code itself.
                        if(body.getBody().getCode() == 2){
                            SessionExpiredDialog.getInstance().showErrorDialog( body.getBody().getInfo());
                        }else {
                            view.showDiscussTaskPeople(body);
                        }
                    }

                    @Override
                    protected void onApiError(ApiException e) {

                        // Transport errors share showDiscussResult with loadAllTalkNews,
                        // deleteMessages and loadHotTalk.
                        view.showDiscussResult(e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    /**
     * Reads AppConstants.sessionToken on each call, so every request built with it carries the
     * token current at that moment. Most methods here use it for their head.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

}
