/*
 * Sends the requests behind one MustView: a page of details over a time range, the day's summary,
 * saving a score, adding a praise and a page of ranking. Each method builds a MustBody and pairs
 * it with a Head from buildHead that holds AppConstants.sessionToken. It sends the Gson-serialized
 * request as UTF-8 JSON through the ExtraApi made in the constructor and keeps the subscription
 * with addSubscription. Each of the five replies arrives as a raw ResponseBody that the subscriber
 * reads and parses into MustResponse itself. Code 1 goes to a message method of that request, 2 to
 * SessionExpiredDialog, and any other code to that request's success method.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.must.MustBody;
import com.telnobex.sq.bean.request.must.MustRequest;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.ExtraApi;
import com.telnobex.sq.sh.api.ExtraApiImpl;
import com.telnobex.sq.sh.view2.MustView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Keeps no state between calls besides view and model, so the five requests don't depend on the
 * order in which they are made.
 */
public class MustPresenterImpl extends SubscriptionHolder implements MustPresenter {

    private MustView view;
    private ExtraApi model;

    /**
     * The view is held for the presenter's life and used from every subscriber callback. The
     * ExtraApi is created once here.
     */
    public MustPresenterImpl(MustView view) {
        this.view = view;
        model = new ExtraApiImpl();
    }

    /**
     * Built at each request, so the next call picks up a session token that was changed later.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;

    }

    @Override
    public void loadMustDetails(int limit, int page, String startTime, String endTime) {
        // The parameter order is limit, then page, while loadRanking takes page, then limit. Both
        // set ints on the body.
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        body.setLimit(limit);
        body.setPage(page);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        request.setBody(body);
        request.setHead(buildHead());

        // A fresh Gson per call. The subscriber's handleResponse captures this same instance to
        // parse the reply.
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // the body only, the head carries the access token
        Log.e("mpresent : detail", gson.toJson(body));
        // selectMySelfDetail answers with a raw body, so onNext casts to ResponseBody and parsing
        // happens in the subscriber.
        addSubscription(model.selectMySelfDetail(requestBody).compose(new ErrorResultFunc())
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
                        view.showApiError(error);
                    }

        // Reading and parsing share one try block. Any failure there, malformed JSON included, is
        // shown through showApiError and returns before the code checks.
        public void handleResponse(ResponseBody responseBody) {
            MustResponse extraResponse = null;
            try {
                String json = responseBody.string();
                extraResponse = gson.fromJson(json, MustResponse.class);
            } catch (Exception extraExc) {
                view.showApiError(new ApiException(extraExc));
                return;
            }

            // Exactly one branch runs per reply. Code 1 sends only the info to showMessage.
            if (1 == extraResponse.getBody().getCode()) {
                view.showMessage(extraResponse.getBody().getInfo());
            } else if (2 == extraResponse.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(extraResponse.getBody().getInfo());
            } else {
                // Any code other than 1 or 2 is success, and only the body's data goes to
                // onMustLoaded.
                view.onMustLoaded(extraResponse.getBody().getData());
            }

        }

        }));
    }

    @Override
    public void loadMustSummary() {
        // The body is left empty, so the summary request carries nothing but the head with its
        // token.
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // selectMyTodayMustSee replies with a raw body that is parsed just as in loadMustDetails.
        addSubscription(model.selectMyTodayMustSee(requestBody).compose(new ErrorResultFunc())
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
                        view.showApiError(error);
                    }

        public void handleResponse(ResponseBody responseBody) {
            MustResponse extraResponse = null;
            try {
                String json = responseBody.string();
                extraResponse = gson.fromJson(json, MustResponse.class);
            } catch (Exception extraExc) {
                view.showApiError(new ApiException(extraExc));
                return;
            }

            if (1 == extraResponse.getBody().getCode()) {
                // Code 1 of the summary goes to showSummaryMessage, not to showMessage.
                view.showSummaryMessage(extraResponse.getBody().getInfo());
            } else if (2 == extraResponse.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(extraResponse.getBody().getInfo());
            } else {
                // Unlike the other success branches, the whole MustResponse goes to the view, not
                // just the data of its body.
                view.onMustSummaryLoaded(extraResponse );
            }

        }

        }));
    }

    @Override
    public void saveMustScore(int score, String recordDate, String reportId) {

        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        // The score is sent as a string built by concatenation, so 85 becomes "85".
        body.setScore("" + score);
        body.setRecordDate(recordDate);
        body.setReportId(reportId);
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // insertRecord carries score, recordDate and reportId. Its reply is parsed the same way as
        // the details reply.
        addSubscription(model.insertRecord(requestBody).compose(new ErrorResultFunc())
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
                        view.showApiError(error);
                    }

        public void handleResponse(ResponseBody responseBody) {
            MustResponse extraResponse = null;
            try {
                String json = responseBody.string();
                extraResponse = gson.fromJson(json, MustResponse.class);
            } catch (Exception extraExc) {
                view.showApiError(new ApiException(extraExc));
                return;
            }

            if (1 == extraResponse.getBody().getCode()) {
                // Code 1 of a score save goes to showScoreMessage.
                view.showScoreMessage(extraResponse.getBody().getInfo());
            } else if (2 == extraResponse.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(extraResponse.getBody().getInfo());
            } else {
                // On success only the body's data reaches onMustScoreSaved.
                view.onMustScoreSaved(extraResponse.getBody().getData());
            }

        }

        }));
    }

    @Override
    public void addPraise(String userId, String realName, String rank) {
        // The ranked user's id, real name and rank are all sent as strings.
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        body.setUserId(userId);
        body.setRealName(realName);
        body.setRank(rank);
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // insertPraise replies with a raw body. Its handleResponse below parses it in two steps.
        addSubscription(model.insertPraise(requestBody).compose(new ErrorResultFunc())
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
                        view.showApiError(error);
                    }

        public void handleResponse(ResponseBody responseBody) {
            MustResponse extraResponse = null;
            try {
                String json = responseBody.string();
                // parse without the body's data field
                JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                // Dropping data before the second parse keeps that field out of MustResponse,
                // whatever shape the praise reply gives it. If the reply has no body object,
                // getAsJsonObject returns null, the remove call throws, and the catch shows the
                // error.
                jsonObject.getAsJsonObject("body").remove("data");
                String json1 = jsonObject.toString();
                // Parses the edited JSON string, not the text read from the response.
                extraResponse = gson.fromJson(json1, MustResponse.class);
            } catch (Exception extraExc) {
                view.showApiError(new ApiException(extraExc));
                return;
            }

            // Code 1 here goes to showPraiseMessage and success goes to onPraiseAdded.
            if (1 == extraResponse.getBody().getCode()) {
                view.showPraiseMessage(extraResponse.getBody().getInfo());
            } else if (2 == extraResponse.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(extraResponse.getBody().getInfo());
            } else {
                view.onPraiseAdded(extraResponse.getBody().getData());
            }

        }

        }));

    }

    @Override
    public void loadRanking(int type, int page, int limit) {

        // type is set on the body next to page and limit, and its value is passed through
        // unchecked.
        MustRequest request = new MustRequest();
        MustBody body = new MustBody();
        body.setLimit(limit);
        body.setPage(page);
        body.setType(type);
        request.setBody(body);
        request.setHead(buildHead());

        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // the body only, the head carries the access token
        Log.e("mpresent : ranking", gson.toJson(body));

        // selectRanking's raw reply is read, logged and parsed in handleResponse below.
        addSubscription(model.selectRanking(requestBody).compose(new ErrorResultFunc())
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
                        view.showApiError(error);
                    }

        public void handleResponse(ResponseBody responseBody) {
            MustResponse extraResponse = null;
            try {
                String json = responseBody.string();
                Log.e("mpresent : ranking", json);
                extraResponse = gson.fromJson(json, MustResponse.class);
            } catch (Exception extraExc) {
                view.showApiError(new ApiException(extraExc));
                return;
            }

            // Code 1 goes to showRankingMessage and success goes to onRankingLoaded. The raw JSON is
            // logged before parsing.
            if (1 == extraResponse.getBody().getCode()) {
                view.showRankingMessage(extraResponse.getBody().getInfo());
            } else if (2 == extraResponse.getBody().getCode()) {
                SessionExpiredDialog.getInstance().showErrorDialog(extraResponse.getBody().getInfo());
            } else {
                // On success only the body's data reaches onRankingLoaded.
                view.onRankingLoaded(extraResponse.getBody().getData());
            }

        }

        }));


    }


}
