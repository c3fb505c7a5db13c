/*
 * Turns each integral card action from the view into a JSON POST, sends it through one UserApi
 * call, and routes the reply to IntegralView by its result code. Every request method follows the
 * same path: it fills an IntegralBody, pairs it with a fresh head from createHead, serializes both
 * with a local Gson, wraps the JSON as an okhttp RequestBody, applies ErrorResultFunc, and
 * registers an ApiSubscriber through addSubscription. Some calls emit typed beans that onNext
 * casts directly. The others emit a raw ResponseBody that is read once, stripped of an
 * empty-string data member, and mapped to IntegralCardRep or IntegralCardRepList. The only state
 * used is the two fields and static AppConstants values, which are read per request.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.integral.IntegralBody;
import com.telnobex.sq.bean.request.integral.IntegralCardProm;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.UserApi;
import com.telnobex.sq.sh.api.UserApiImpl;
import com.telnobex.sq.sh.view2.IntegralView;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Presenter for the integral card screens. Every overridden method builds a JSON request with a
 * head and a body, sends it through one UserApi call, and routes the result code back to
 * IntegralView. Each method is named for the tradeController endpoint it calls.
 */
public class IntegralCardPresenter extends SubscriptionHolder implements GoodsNotesView {

    /**
     * Built once in the constructor and shared by every request. Each request method calls exactly
     * one of its endpoints, and the cast in that method's onNext fixes the type the endpoint must
     * emit.
     */
    private UserApi service;
    /**
     * Receives every outcome except code 2: success callbacks, hints, message texts and request
     * errors. It is held for the presenter's whole life, and nothing in this class clears or
     * replaces it.
     */
    private IntegralView view;

    /**
     * 构造方法初始化对象
     */
    public IntegralCardPresenter(IntegralView view) {
        // Every reply handler calls the view without a null check, so the view passed in must be
        // usable by the time the first reply arrives.
        this.view = view;
        // Each presenter creates its own UserApiImpl. No constructor accepts a UserApi from
        // outside.
        this.service = new UserApiImpl();
    }

    /**
     * 获取头部信息
     */
    public Head createHead() {

        // A new Head is made for each request. A caller may add fields to it, as accomplishOffer does,
        // without affecting other requests.
        Head head = new Head();
        // sessionToken is read on each call rather than once at construction, so a token replaced
        // after this presenter was built goes out with the next request.
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    @Override
    public void loadOffers() {
        // Only the head is meaningful here, since the body is left empty. The list result goes to
        // onOffersLoaded.
        IntegralCardProm request = new IntegralCardProm();
        request.setBody(new IntegralBody());
        request.setHead(this.createHead());
        // A new Gson is made per call. In this method the subscriber never uses it, because
        // selectOffer already delivers a typed bean.
        Gson gson = new Gson();
        String json = gson.toJson(request);
        // okhttp encodes the string with the charset named in the media type, here UTF-8, so
        // non-ASCII text in any body field goes out as UTF-8 bytes.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // ErrorResultFunc is applied to the stream before this ApiSubscriber sees anything, and
        // the resulting subscription is handed to the SubscriptionHolder parent through
        // addSubscription.
        addSubscription(service.selectOffer(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    // Completion does no work. All routing happens in onNext, so a stream that
                    // completes without emitting leaves the view unchanged.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast requires selectOffer to emit an IntegralCardRepList.
                        // Any other emitted type fails here with a ClassCastException.
                        handleResponse((IntegralCardRepList) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Failures that surface as an ApiException go to showRequestError. The same
                        // callback serves every request in this class.
                        view.showRequestError(e);
                    }

                    // Dispatches on the code in the reply body. Code 2 goes to the session dialog
                    // with the server's info text, code 0 passes the data list to the view, and
                    // any other code shows info as a hint. For example, code 5 with info "busy"
                    // ends in showHint("busy").
                    public void handleResponse(IntegralCardRepList rep) {

                        // getIntegralBody is called with no null check, so a reply mapped without
                        // a body throws here before any branch is chosen.
                        if (rep.getIntegralBody().getCode() == 2) {
                            // Code 2 bypasses the view and goes to
                            // SessionExpiredDialog.getInstance(), with the server's info text as
                            // the message.
                            SessionExpiredDialog.getInstance().showErrorDialog(rep.getIntegralBody().getInfo());
                        } else if (rep.getIntegralBody().getCode() == 0) {
                            view.onOffersLoaded(rep.getIntegralBody().getData());
                        } else {
                            view.showHint(rep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends configCode, userId and itemId in the body. It expects selectAllItemByUserId to emit an
     * IntegralCardRepList, which onNext casts directly.
     */
    @Override
    public void loadUserItems(String configCode, String userId, String itemId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // The arguments are set exactly as given and none is checked. Under Gson's default
        // settings a null String field writes no member, so a null argument is simply absent from
        // the JSON.
        ib.setConfigCode(configCode);
        ib.setUserId(userId);
        ib.setItemId(itemId);

        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The reply is consumed as a typed bean, so the empty-string data rewrite used by the raw
        // handlers does not run for this call.
        addSubscription(service.selectAllItemByUserId(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((IntegralCardRepList) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    // This is the same three-way split as loadOffers, except that code 0 ends in
                    // onUserItemsLoaded.
                    public void handleResponse(IntegralCardRepList rep) {

                        if (rep.getIntegralBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(rep.getIntegralBody().getInfo());
                        } else if (rep.getIntegralBody().getCode() == 0) {
                            view.onUserItemsLoaded(rep.getIntegralBody().getData());
                        } else {
                            view.showHint(rep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Sends a point transfer to transferUserId with projectId, point and reMsg. The reply arrives
     * as a raw ResponseBody and is parsed by hand in the handler below.
     */
    @Override
    public void insertTransferPoint(String transferUserId, String projectId, String point, String reMsg) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        ib.setTransferUserId(transferUserId);
        ib.setProjectId(projectId);
        ib.setReMsg(reMsg);
        // point travels as a String, so nothing here parses, checks or formats it as a number.
        ib.setPoint(point);

        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The cast in onNext requires this call to emit a ResponseBody.
        addSubscription(service.insertTranferPoint(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    // Reads the raw text and parses it into a JSON tree, edits the body member,
                    // prints the tree back to text, and maps that text to IntegralCardRepList
                    // using the same Gson that built the request.
                    public void handleResponse(ResponseBody rep) {
                        String demoRep;
                        try {
                            // string() reads the whole stream, and a ResponseBody can be consumed
                            // only once, so the text is kept in demoRep for every later step.
                            demoRep = rep.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure is wrapped in ApiException and sent to the same
                            // showRequestError that stream errors use. The return keeps parsing
                            // from running on text that was never read.
                            view.showRequestError(new ApiException(e));
                            return;
                        }

                        // gson is the Gson local to insertTransferPoint, captured by the anonymous
                        // subscriber. It must stay effectively final for that capture to compile.
                        JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                        // This body is a JsonObject local to the handler and differs from the
                        // outer RequestBody of the same name. If the reply has no body member,
                        // getAsJsonObject returns null and the remove below throws.
                        JsonObject body = obj.getAsJsonObject("body");
                        // Unlike the other raw handlers, this one removes data whatever it holds.
                        // The list bean is built from code and info alone, so the value given to
                        // onTransferPointInserted never comes from this response's data member.
                        body.remove("data");
                        // Printing the edited tree back to text is what lets the typed mapping
                        // below see the reply without its data member.
                        demoRep = obj.toString();

                        // iRep is mapped from the edited text, not from the raw reply read above.
                        IntegralCardRepList iRep = gson.fromJson(demoRep, IntegralCardRepList.class);

                        if (iRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(iRep.getIntegralBody().getInfo());
                        } else if (iRep.getIntegralBody().getCode() == 0) {
                            view.onTransferPointInserted(iRep.getIntegralBody().getData());
                        } else {
                            view.showHint(iRep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Creates an offer for itemId with offerId, titleDetail, number, point and type. number and
     * type are primitive ints, so they cannot be null and are set on every call.
     */
    @Override
    public void insertOffer(String itemId, String offerId, String titleDetail, int number, String point, int type) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        ib.setItemId(itemId);
        ib.setTitleDetail(titleDetail);
        ib.setNumber(number);
        ib.setOfferId(offerId);
        ib.setPoint(point);
        ib.setType(type);

        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The cast in onNext requires insertOffer to emit a ResponseBody.
        addSubscription(service.insertOffer(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    public void handleResponse(ResponseBody rep) {
                        String demoRep;
                        try {
                            // The body can be read only once, so the text is held in demoRep for
                            // the parse below.
                            demoRep = rep.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showRequestError(new ApiException(e));
                            return;
                        }
                        JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                        JsonObject body = obj.getAsJsonObject("body");
                        // The check fires only for an empty JSON string. For
                        // {"body":{"code":0,"info":"ok","data":""}} the element prints as two
                        // quote characters and is removed. "data":null prints as null and
                        // "data":"x" prints as three characters, so both stay.
                        if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                            body.remove("data");
                        }
                        demoRep = obj.toString();
                        // Only code and info are read from this bean below, so its data, whether
                        // kept or removed, plays no part in the outcome.
                        IntegralCardRepList leaveCheckRep = gson.fromJson(demoRep, IntegralCardRepList.class);

                        // Only code 2 is singled out here. Every other code, 0 included, reaches
                        // showInsertOfferMessage with the server's info text, so the view gets no separate
                        // success signal.
                        if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                        } else {
                            view.showInsertOfferMessage(leaveCheckRep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Accepts the offer with offerId and reports only the server's info text, through the session
     * dialog on code 2 or through showAcceptOfferMessage.
     */
    @Override
    public void acceptOffer(String offerId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // offerId is the only body field.
        ib.setOfferId(offerId);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(service.acceptOffer(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                // The empty starting value is never used: the read either overwrites it or the
                // catch returns.
                String demoRep = "";
                // This handler catches any Exception from the read, not only IOException, and
                // prints no stack trace. The view still gets the same ApiException through
                // showRequestError.
                try {
                    demoRep = rep.string();
                } catch (Exception e) {
                    view.showRequestError(new ApiException(e));
                    return;
                }

                // Parsing happens outside the try above, so if the text is not a JSON object the
                // failure is thrown here and is not turned into a showRequestError call by this
                // handler.
                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                // The reply is mapped as the list bean even though only code and info are used
                // afterwards.
                IntegralCardRepList leaveCheckRep = gson.fromJson(demoRep, IntegralCardRepList.class);

                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else {
                    // As in insertOffer, every code other than 2 goes to showAcceptOfferMessage,
                    // success or not.
                    view.showAcceptOfferMessage(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }

    @Override
    public void loadTransferMen(int type) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // type is the only body field. The list result is delivered through onTransferMenLoaded.
        ib.setType(type);

        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // selectAllTransferMan must emit an IntegralCardRepList for the cast in onNext to succeed.
        addSubscription(service.selectAllTransferMan(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((IntegralCardRepList) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    // Code 2 and unknown codes end exactly as in loadOffers.
                    public void handleResponse(IntegralCardRepList rep) {

                        if (rep.getIntegralBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(rep.getIntegralBody().getInfo());
                        } else if (rep.getIntegralBody().getCode() == 0) {
                            view.onTransferMenLoaded(rep.getIntegralBody().getData());
                        } else {
                            view.showHint(rep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Completes the offer with offerId. The body holds only that id, while the head carries both
     * the token and a user id.
     */
    @Override
    public void accomplishOffer(String offerId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        ib.setOfferId(offerId);
        request.setBody(ib);
        Head h = this.createHead();
        // AppConstants.mobile is read now, when the request is built, and goes into the head
        // rather than the body.
        h.setUserId(AppConstants.mobile);
        request.setHead(h);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(service.accomplishOffer(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    public void handleResponse(ResponseBody rep) {
                        // The null start value is never parsed, because a failed read returns from
                        // the catch.
                        String demoRep = null;
                        try {
                            demoRep = rep.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showRequestError(new ApiException(e));
                            return;
                        }
                        JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                        JsonObject body = obj.getAsJsonObject("body");
                        if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                            body.remove("data");
                        }
                        demoRep = obj.toString();

                        IntegralCardRepList iRep = gson.fromJson(demoRep, IntegralCardRepList.class);

                        if (iRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(iRep.getIntegralBody().getInfo());
                        } else {
                            // Every code other than 2 reaches showAccomplishOfferMessage, so the view must
                            // tell success from failure by the info text alone.
                            view.showAccomplishOfferMessage(iRep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Fetches details for offerId, but on code 0 the view receives only the info text, through
     * showItemOrOfferInfoMessage. The data member is never passed on, even when present.
     */
    @Override
    public void loadItemOrOfferInfo(String offerId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // The same body as acceptOffer, but to a different service call.
        ib.setOfferId(offerId);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The cast in onNext requires selectItemOrOfferInfo to emit a ResponseBody.
        addSubscription(service.selectItemOrOfferInfo(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    public void handleResponse(ResponseBody rep) {
                        String demoRep = null;
                        try {
                            demoRep = rep.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showRequestError(new ApiException(e));
                            return;
                        }

                        JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                        JsonObject body = obj.getAsJsonObject("body");
                        if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                            body.remove("data");
                        }
                        demoRep = obj.toString();
                        // The reply is mapped to the single-object IntegralCardRep rather than the
                        // list bean used by the earlier raw handlers.
                        IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                        if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                        } else if (leaveCheckRep.getIntegralBody().getCode() == 0) {
                            view.showItemOrOfferInfoMessage(leaveCheckRep.getIntegralBody().getInfo());
                        } else {
                            view.showHint(leaveCheckRep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Revokes by prjectId and type through revocationOffer. Unlike the other message-style calls,
     * code 0 delivers data to onOfferRevoked rather than a text.
     */
    @Override
    public void revokeOffer(String prjectId, int type) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // setPrjectId is a different setter from the setProjectId used in insertTransferPoint.
        ib.setPrjectId(prjectId);
        ib.setType(type);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The cast in onNext requires revocationOffer to emit a ResponseBody.
        addSubscription(service.revocationOffer(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                String demoRep = "";
                try {
                    demoRep = rep.string();
                } catch (Exception e) {
                    view.showRequestError(new ApiException(e));
                    return;
                }

                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                // Here data matters. For a code 0 reply with "data":"", the member is removed
                // first, so onOfferRevoked receives whatever getData returns for a missing member
                // instead of an empty string.
                IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else if (leaveCheckRep.getIntegralBody().getCode() == 0) {
                    view.onOfferRevoked(leaveCheckRep.getIntegralBody().getData());
                } else {
                    view.showHint(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }

    /**
     * Loads items by userId through selectItemByUserOrg. The reply arrives already typed as
     * IntegralCardRep, so no text rewrite happens.
     */
    @Override
    public void loadOrgItems(String userId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // userId is the only body field.
        ib.setUserId(userId);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(service.selectItemByUserOrg(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast requires selectItemByUserOrg to emit an IntegralCardRep. A list
                        // type would fail here with a ClassCastException.
                        handleResponse((IntegralCardRep) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);

                    }

                    // Same code split as the list loaders, with onOrgItemsLoaded on code 0 and
                    // showHint for unknown codes.
                    public void handleResponse(IntegralCardRep rep) {

                        if (rep.getIntegralBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(rep.getIntegralBody().getInfo());
                        } else if (rep.getIntegralBody().getCode() == 0) {
                            view.onOrgItemsLoaded(rep.getIntegralBody().getData());
                        } else {
                            view.showHint(rep.getIntegralBody().getInfo());
                        }
                    }


                }));
    }

    @Override
    public void loadMyItems(String userId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();

        // This uses the same body as loadOrgItems. Only the service call and the view callback
        // differ.
        ib.setUserId(userId);

        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The reply is typed, so no raw read or empty-string check happens for this call.
        addSubscription(service.selectMyselfItemByUserId(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast requires selectMyselfItemByUserId to emit an IntegralCardRep.
                        handleResponse((IntegralCardRep) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);


                    }

                    // Code 0 passes the single-object bean's data to onMyItemsLoaded. Code 2 and
                    // other codes follow the usual split.
                    public void handleResponse(IntegralCardRep rep) {

                        if (rep.getIntegralBody().getCode() == 2) {

                            SessionExpiredDialog.getInstance().showErrorDialog(rep.getIntegralBody().getInfo());
                        } else if (rep.getIntegralBody().getCode() == 0) {
                            view.onMyItemsLoaded(rep.getIntegralBody().getData());
                        } else {
                            view.showHint(rep.getIntegralBody().getInfo());
                        }
                    }


                }));
    }

    /**
     * Creates a trade from title, mainDetail, moneyDetail and createUserId. Unlike insertOffer, it
     * tells success from failure: info goes to showInsertTradeMessage only on code 0 and to
     * showHint otherwise.
     */
    @Override
    public void insertTrade(String title, String mainDetail, String moneyDetail, String createUserId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // All four arguments are Strings set as given. None is trimmed or checked before sending.
        ib.setTitle(title);
        ib.setMainDetail(mainDetail);
        ib.setMoneyDetail(moneyDetail);
        ib.setCreateUserId(createUserId);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(service.insertTradeSelective(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showRequestError(e);
                    }

                    public void handleResponse(ResponseBody rep) {
                        String demoRep = "";
                        try {
                            demoRep = rep.string();
                        } catch (Exception e) {
                            view.showRequestError(new ApiException(e));
                            return;
                        }

                        JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                        JsonObject body = obj.getAsJsonObject("body");
                        if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                            body.remove("data");
                        }
                        demoRep = obj.toString();
                        // Only info is read below, so removing an empty-string data member changes
                        // nothing the view receives.
                        IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                        if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                        } else if (leaveCheckRep.getIntegralBody().getCode() == 0) {
                            view.showInsertTradeMessage(leaveCheckRep.getIntegralBody().getInfo());
                        } else {
                            view.showHint(leaveCheckRep.getIntegralBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Looks up trade data for itemId and userId. On code 0 the bean's data goes to onTradeLoaded.
     */
    @Override
    public void loadTradeByItemId(String itemId, String userId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        ib.setItemId(itemId);
        ib.setUserId(userId);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The stream and handler follow the raw pattern: read the text once, drop an empty-string
        // data member, map to IntegralCardRep, then split on the code.
        addSubscription(service.selectTradeByItemId(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                String demoRep = "";
                try {
                    demoRep = rep.string();
                } catch (Exception e) {
                    view.showRequestError(new ApiException(e));
                    return;
                }

                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                // For {"body":{"code":3,"info":"none","data":""}}, data is removed, code 3 matches
                // neither 2 nor 0, and "none" is shown through showHint.
                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else if (leaveCheckRep.getIntegralBody().getCode() == 0) {
                    view.onTradeLoaded(leaveCheckRep.getIntegralBody().getData());
                } else {
                    view.showHint(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }

    @Override
    public void updateTrade(String itemId, String userId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // This uses the same body layout as loadTradeByItemId. Only the service call and the result
        // routing differ.
        ib.setItemId(itemId);
        ib.setUserId(userId);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // updateTradeByPrimaryKeySelective must emit a ResponseBody for the cast in onNext.
        addSubscription(service.updateTradeByPrimaryKeySelective(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                String demoRep = "";
                try {
                    demoRep = rep.string();
                } catch (Exception e) {
                    view.showRequestError(new ApiException(e));
                    return;
                }

                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                // Only code and info are read from this bean, so its data is never used.
                IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else {
                    // Every code other than 2 goes to showUpdateTradeMessage, including 0.
                    view.showUpdateTradeMessage(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }

    /**
     * Loads items for userId through selectCheckItem. On code 0 the data goes to
     * onCheckItemsLoaded, and unknown codes become hints.
     */
    @Override
    public void loadCheckItems(String userId) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        // userId is the only body field.
        ib.setUserId(userId);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(service.selectCheckItem(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                String demoRep = null;
                try {
                    // The read failure path prints the stack trace and reports an ApiException,
                    // then returns before any parsing.
                    demoRep = rep.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showRequestError(new ApiException(e));
                    return;
                }

                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else if (leaveCheckRep.getIntegralBody().getCode() == 0) {
                    // After an empty-string removal, onCheckItemsLoaded receives whatever getData
                    // returns for a missing member.
                    view.onCheckItemsLoaded(leaveCheckRep.getIntegralBody().getData());
                } else {
                    view.showHint(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }


    /**
     * Finishes itemId for userId with inCome sent as a String. The view hears the result only
     * through showFinishItemMessage or, for code 2, the session dialog.
     */
    @Override
    public void finishItem(String userId, String itemId, String inCome) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        ib.setItemId(itemId);
        ib.setUserId(userId);
        // inCome is passed on unchanged. No format or range check happens before the request is
        // sent.
        ib.setInCome(inCome);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(service.finishItem(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                String demoRep = null;
                try {
                    demoRep = rep.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showRequestError(new ApiException(e));
                    return;
                }

                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                // Only info is read below, so the data member never reaches the view.
                IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else {
                    // Every code other than 2 reaches showFinishItemMessage with the server's info
                    // text.
                    view.showFinishItemMessage(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }

    @Override
    public void loadPointBills() {
        IntegralCardProm request = new IntegralCardProm();
        // The body is empty, as in loadOffers, but the reply comes back raw and goes through the
        // empty-string check before it is mapped.
        request.setBody(new IntegralBody());
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // No user id is set on the body, so the request carries only the token in the head next to
        // the empty body.
        addSubscription(service.selectAllPointBillByUserId(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                String demoRep = null;
                try {
                    demoRep = rep.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showRequestError(new ApiException(e));
                    return;
                }

                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                // The list bean is used here. On code 0 its data goes to onPointBillsLoaded, and
                // if an empty-string data was removed that is whatever getData returns for a
                // missing member.
                IntegralCardRepList leaveCheckRep = gson.fromJson(demoRep, IntegralCardRepList.class);

                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else if (leaveCheckRep.getIntegralBody().getCode() == 0) {
                    view.onPointBillsLoaded(leaveCheckRep.getIntegralBody().getData());
                } else {
                    view.showHint(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }

    /**
     * Sends checkStatus for itemId and userId, all as Strings. The result reaches the view only as
     * info text or the session dialog.
     */
    @Override
    public void checkItem(String userId, String itemId, String checkStatus) {
        IntegralCardProm request = new IntegralCardProm();
        IntegralBody ib = new IntegralBody();
        ib.setItemId(itemId);
        ib.setUserId(userId);
        // checkStatus is forwarded unchanged. No value is checked or mapped here.
        ib.setCheckStatus(checkStatus);
        request.setBody(ib);
        request.setHead(this.createHead());
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The cast in onNext requires checkItem to emit a ResponseBody.
        addSubscription(service.checkItem(body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showRequestError(e);
            }

            public void handleResponse(ResponseBody rep) {
                String demoRep = null;
                try {
                    demoRep = rep.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showRequestError(new ApiException(e));
                    return;
                }

                JsonObject obj = gson.fromJson(demoRep, JsonObject.class);
                JsonObject body = obj.getAsJsonObject("body");
                if (body.has("data") && body.get("data").toString().equals("\"\"")) {
                    body.remove("data");
                }
                demoRep = obj.toString();
                // Only code and info are used afterwards, so this bean's data is never read.
                IntegralCardRep leaveCheckRep = gson.fromJson(demoRep, IntegralCardRep.class);

                if (leaveCheckRep.getIntegralBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(leaveCheckRep.getIntegralBody().getInfo());
                } else {
                    // Every code other than 2 reaches showCheckItemMessage with the server's info text.
                    view.showCheckItemMessage(leaveCheckRep.getIntegralBody().getInfo());
                }
            }
        }));
    }
}
