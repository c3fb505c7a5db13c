/*
 * Builds JSON requests for the goods display and goods endpoints and hands each parsed reply to a
 * DisplayView. Every public request method fills a fresh DisplayBody, pairs it with a Head from
 * buildHead, and passes both to send. send posts them through the FileApi model, applies
 * ErrorResultFunc and registers the subscription with the SubscriptionHolder base. Each reply is
 * read as text, cleaned by stripEmptyData in every method but loadDisplayTags, and parsed into a
 * DisplayRes. A body code of 2 opens SessionExpiredDialog; other codes go to view.showDisplay or
 * view.updateDisplay with an int tag naming the request, and failures go to view.showApiError.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.display.DisplayBody;
import com.telnobex.sq.bean.request.display.DisplayReq;
import com.telnobex.sq.bean.request.display.SqToolClDisplay;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.view2.DisplayView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 陈列
 */
public class DisplayPresenter extends SubscriptionHolder {
    /**
     * Created in the constructor as a FileApiImpl, and send is its only user here; being public
     * and non-final, it can be replaced after construction.
     */
    public FileApi model;
    /**
     * Receives every result and every error from the requests below and is never null-checked, so
     * the presenter has to be built with a real view.
     */
    DisplayView view;

    /**
     * The view is kept for the presenter's lifetime, so replies that arrive later still report to
     * it.
     */
    public DisplayPresenter(DisplayView view){
        this.view = view;
        model = new FileApiImpl();
    }

    /**
     * Reads AppConstants.sessionToken at call time, so each request carries the token that is
     * current when the request is built, not when the presenter was made.
     */
    public Head buildHead(){
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Common path for every request: it serializes the whole DisplayReq, posts it to the relative
     * url and subscribes the given subscriber. The returned Subscription is also kept by the
     * holder, which is why the callers here ignore it.
     */
    private rx.Subscription send(DisplayReq displayReq, String url, ApiSubscriber<ResponseBody> subscriber){

        // Gson writes both head and body; with its default settings null fields are left out, so
        // body fields a method never sets do not appear in the JSON.
        String data = new Gson().toJson(displayReq);
        RequestBody body =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"),data);

        // the request carries the access token, so only the url is logged
        Log.e("Subscription",url);
        // Nothing is sent until subscribe; composing ErrorResultFunc first puts its transformation
        // between the raw response stream and the subscriber.
        rx.Subscription subscription = model.postFileByKey(url,body).compose(new ErrorResultFunc()).subscribe(subscriber);
        // Registering with the SubscriptionHolder base lets that class track this request together
        // with the others the presenter has started.
        addSubscription(subscription);
        return subscription;
    }

    /**
     * Sends an empty body with only the head. Unlike the other requests, the reply is parsed
     * without stripEmptyData, and a success reaches view.showDisplay with tag 1.
     */
    public void loadDisplayTags(){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/selectGDTags";

        // The anonymous subscriber parses the reply in onNext and reports ApiSubscriber errors
        // through onApiError; every request method below repeats this pattern.
        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    // string() reads and consumes the whole body, so it is read exactly once here.
                    String content = responseBody.string();
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    // A read or parse failure leaves res null, so neither branch below runs and
                    // the view sees only this error.
                    view.showApiError(new ApiException(e));
                }

                // The code 2 check comes first, so in that case the view gets no result callback
                // and the dialog shows the server's info text instead.
                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.showDisplay(1, res);
                }
            }
        });


    }

    /**
     * Posts id, storeId and name as given to the insertOrUpdateGDplace endpoint; a success reaches
     * view.showDisplay with tag 2.
     */
    public void saveGdPlace(String id, String storeId, String name){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setId(id);
        body.setStoreId(storeId);
        body.setName(name);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/insertOrUpdateGDplace";

        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    // A missing or non-object "body" makes stripEmptyData throw. The catch below
                    // turns that into showApiError.
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.showDisplay(2, res);
                }
            }
        });

    }

    /**
     * Posts one SqToolClDisplay together with its goods list; a success reaches view.showDisplay
     * with tag 4.
     */
    public void insertGoodsDisplay(SqToolClDisplay sqToolClDisplay, List<GoodsList> goodsList){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setSqToolClDisplay(sqToolClDisplay);
        body.setGoodsList(goodsList);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/insertGoodsDispaly";

        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.showDisplay(4, res);
                }
            }
        });

    }

    /**
     * Sends the same body as insertGoodsDisplay to a different endpoint. id is not put in the
     * body; it is captured by the subscriber and passed back unchanged as the showDisplay tag,
     * which is why it is final.
     */
    public void updateGoodsDisplay(final int id, SqToolClDisplay sqToolClDisplay, List<GoodsList> goodsList){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setSqToolClDisplay(sqToolClDisplay);
        body.setGoodsList(goodsList);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/updateGoodsDispaly";

        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.showDisplay(id, res);
                }
            }
        });

    }

    /**
     * Sends only the SqToolClDisplay, with no goods list, and passes id back unchanged as the tag
     * for view.updateDisplay.
     */
    public void updateDisplay(final int id, SqToolClDisplay sqToolClDisplay){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setSqToolClDisplay(sqToolClDisplay);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/updateDispaly";

        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.updateDisplay(id, res);
                }
            }
        });

    }

    /**
     * Sends only the store id; a success reaches view.showDisplay with tag 3.
     */
    public void selectGdPlace(String storeId){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setStoreId(storeId);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/selectGDplace";

        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.showDisplay(3, res);
                }
            }
        });

    }

    /**
     * The body carries only barCode, and the request goes to goodsController rather than
     * goodsDisplayController; a success reaches view.updateDisplay with tag 4.
     */
    public void selectByBarCode(String id, String barCode){

        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setBarCode(barCode);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsController/selectByIdOrBarCode";
        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.updateDisplay(4, res);
                }
            }
        });

    }

    /**
     * Copies every filter into the body as given, with page and limit as ints; null lists or
     * strings are omitted by Gson. A success reaches view.updateDisplay with tag 2.
     */
    public void selectDisplayList(int page, int limit, List<String> storeIds, String status, String startTime, String endTime){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setStoreIds(storeIds);
        body.setPage(page);
        body.setLimit(limit);
        body.setStatus(status);
        body.setStartTime(startTime);
        body.setEndTime(endTime);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/selectDisplayList";

        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.updateDisplay(2, res);
                }
            }
        });
    }

    /**
     * Sends only the display id; a success reaches view.updateDisplay with tag 3.
     */
    public void selectDisplayById(String id){
        DisplayReq displayReq = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setId(id);

        displayReq.setBody(body);
        displayReq.setHead(buildHead());

        String url = "SQBusiness/goodsDisplayController/selectDispalyById";

        send(displayReq, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException error) {
                view.showApiError(error);
            }

            public void handleResponse(ResponseBody responseBody){
                DisplayRes res = null;
                try{
                    String content = responseBody.string();
                    content = stripEmptyData(content);
                    Gson gson = new Gson();
                    res = gson.fromJson(content, DisplayRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (res != null && res.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(res.getBody().getInfo());
                } else if (res != null) {
                    view.updateDisplay(3, res);
                }
            }
        });

    }

    /**
     * Removes body.data when the server sent it as an empty string.
     */
    private String stripEmptyData(String json){
        Gson gson = new Gson();

        // Parsing into a JsonObject tree keeps every other field, so the string written back
        // differs only in body.data and Gson's own formatting.
        JsonObject obj = gson.fromJson(json, JsonObject.class);
        JsonObject body = obj.getAsJsonObject("body");

        JsonElement data = body.get("data");
        // data.toString() renders a string primitive with its quotes, so only an empty string
        // prints as two quote marks; a JSON null, a number, an array or an object never matches.
        // Example: {"body":{"code":0,"data":""}} becomes {"body":{"code":0}}, while
        // {"body":{"data":[]}} is left as it is.
        if(data != null && data.toString().equals("\"\"")){
            body.remove("data");
        }

        // Re-serializes the edited tree; the caller parses this string again into DisplayRes, so
        // each reply is parsed twice.
        return obj.toString();
    }
}
