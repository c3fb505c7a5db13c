/*
 * Sends the message-list requests for one SuccessView: loading a page of messages, clearing them,
 * marking one message read and marking all messages of an alert type read. Each public method
 * fills a Body and pairs it with a Head from buildHead that holds AppConstants.sessionToken. It
 * then serializes the whole request with Gson into a UTF-8 JSON body and posts it through the
 * ApiService made in the constructor. Each subscription is handed to addSubscription from
 * SubscriptionHolder. Its reply is sorted by the body's code: 1 is shown as a message, 2 opens
 * SessionExpiredDialog, and any other code goes to the view method of that request.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.pushumeng.Body;
import com.telnobex.sq.bean.request.pushumeng.MessageListRequest;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.pushumeng.MessageList;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ApiService;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.view2.SuccessView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Keeps no state between calls besides view and model, so the four requests don't depend on the
 * order in which they are made.
 */
public class MessagePresenterImpl extends SubscriptionHolder implements MessagePresenter {

    private SuccessView view;
    private ApiService model;

    /**
     * The ApiService is created here, once per presenter, and every request of this instance goes
     * through it.
     */
    public MessagePresenterImpl(SuccessView view) {
        this.view = view;
        model = new ApiServiceImpl();
    }

    /**
     * Called afresh for every request, so each one carries the session token as it is when the
     * request is built. A token changed after construction is still picked up.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;

    }

    @Override
    public void loadMessageList(String userId, Integer alertType, String page, String limit, String isRead) {

        // Only userId, alertType, page, limit and isRead are set. page and limit travel as strings
        // here.
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        body.setUserId(userId);
        body.setAlertType(alertType);
        body.setPage(page);
        body.setLimit(limit);
        body.setIsRead(isRead);
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // the body only, the head carries the access token
        Log.e("mpresenter:msg ", gson.toJson(body));
        // The subscription is kept by this holder together with the presenter's other requests.
        addSubscription(model.getMessageList(requestBody).compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        // getMessageList is expected to emit a MessageList. Any other object would
                        // make this cast throw ClassCastException inside onNext.
                        MessageList responseBean = (MessageList) obj;
                        handleMessageList(responseBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException error) {
                        // Errors delivered here go to showRequestError and never reach
                        // handleMessageList.
                        view.showRequestError(error);
                    }

        // Declared on the anonymous subscriber so it can reach view through the enclosing
        // instance. It is called only from onNext.
        public void handleMessageList(MessageList responseBean) {
            // Exactly one branch runs per reply. A reply with code 1 calls showMessage with its
            // info and never onMessageListLoaded.
            if (1 == responseBean.getBody().getCode()) {
                view.showMessage(responseBean.getBody().getInfo());
            } else if (2 == responseBean.getBody().getCode()) {
                // Code 2 shows the info in the shared SessionExpiredDialog instance instead of the
                // view.
                SessionExpiredDialog.getInstance().showErrorDialog(responseBean.getBody().getInfo());
            }else {
                // Every other code, for example 0, counts as success, and only the body's data is
                // handed to the view.
                view.onMessageListLoaded(responseBean.getBody().getData());
            }
        }

        }));
    }

    @Override
    public void clearMessageList(String userId, Integer alertType) {
        // Only userId and alertType are set, with no paging or isRead.
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        body.setUserId(userId);
        body.setAlertType(alertType);
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        addSubscription(model.clearMsgListByUserId(requestBody).compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        // Unlike the list request, this reply is cast to SuccessResponseBean.
                        SuccessResponseBean responseBean = (SuccessResponseBean) obj;
                        handleSuccess(responseBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException error) {
                        view.showRequestError(error);
                    }

        public void handleSuccess(SuccessResponseBean responseBean) {
            if (1 == responseBean.getBody().getCode()) {
                view.showMessage(responseBean.getBody().getInfo());
            } else if (2 == responseBean.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(responseBean.getBody().getInfo());
            }else {
                // On success the whole reply body, not just its data, goes to
                // onMessageListCleared.
                view.onMessageListCleared(responseBean.getBody());
            }
        }

        }));
    }

    @Override
    public void markMessageRead(String id) {
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        // The request carries just the message id. User and alert type stay unset.
        body.setId(id);
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // This uses updateMsgToRead rather than clearMsgListByUserId, and it reports through onMessageRead
        // instead of onMessageListCleared. That is how the view tells this result apart from
        // clearMessageList.
        addSubscription(model.updateMsgToRead(requestBody).compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        SuccessResponseBean responseBean = (SuccessResponseBean) obj;
                        handleSuccess(responseBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException error) {
                        view.showRequestError(error);
                    }

        // Codes 1 and 2 are handled exactly as in clearMessageList.
        public void handleSuccess(SuccessResponseBean responseBean) {
            if (1 == responseBean.getBody().getCode()) {
                view.showMessage(responseBean.getBody().getInfo());
            } else if (2 == responseBean.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(responseBean.getBody().getInfo());
            }else {
                view.onMessageRead(responseBean.getBody());
            }
        }

        }));
    }

    @Override
    public void markAllMessagesRead(int alertType) {
        
        // Only alertType is set; no user id is put in the body.
        MessageListRequest request = new MessageListRequest();
        Body body = new Body();
        body.setAlertType(alertType);
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // Posted by path through postWithUser rather than a dedicated ApiService method, so the
        // reply arrives as a raw ResponseBody and is parsed in handleResponse.
        addSubscription(model.postWithUser("SQBusiness/sqMsgAlertController/updateAllMsgToRead", requestBody).compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        ResponseBody responseBody = (ResponseBody) obj;
                        handleResponse(responseBody);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException error) {
                        view.showRequestError(error);
                    }

        // Reads the body text once, since an OkHttp ResponseBody can be consumed only once. It
        // logs that text and parses it with the gson captured from markAllMessagesRead.
        public void handleResponse(ResponseBody responseBody) {
            String responeString = null;
            SuccessResponseBean responseBean = null;
            try {
                responeString = responseBody.string();
                Log.e("ResponseBody", " - " + responeString);
                responseBean = gson.fromJson(responeString, SuccessResponseBean.class);
            } catch (Exception extraExc) {
                // On a read or parse failure the error is shown and responseBean stays null. The
                // null checks below then let no other callback run.
                view.showRequestError(new ApiException(extraExc));
            }
            if (responseBean != null && 1 == responseBean.getBody().getCode()) {
                view.showMessage(responseBean.getBody().getInfo());
            } else if (responseBean != null && 2 == responseBean.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(responseBean.getBody().getInfo());
            }else if (responseBean != null) {
                // Here the whole parsed bean goes to onAllMessagesRead, where clearMessageList and
                // markMessageRead pass only its body.
                view.onAllMessagesRead(responseBean);
            }


        }

        }));
        
    }

}
