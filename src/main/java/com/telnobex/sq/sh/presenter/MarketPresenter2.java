/*
 * Sends survey, event, place, tag and goods requests to the server as JSON, and hands each parsed
 * reply to the screen interface this instance was built for. Most public request methods build or
 * take a MarketBody, wrap it with a Head carrying the session token, and pass it to send together
 * with a path key and an ApiSubscriber. send serializes the bean, posts it through FileApi and
 * registers the subscription. Each subscriber reads the raw reply and parses it with Gson into
 * MarketResBean or MarketResBeans. When the reply's code is 2 it shows SessionExpiredDialog.
 * Otherwise it calls a view method, chosen by which of the four view fields is set and, in some
 * methods, by a type, mode or position argument.
 */
package com.telnobex.sq.sh.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.assistant_market.MarketReqBean;
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.view2.MarketBatchView;
import com.telnobex.sq.sh.view2.MarketEditView;
import com.telnobex.sq.sh.view2.MarketResultView;
import com.telnobex.sq.sh.view2.MarketSimpleView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each of the four constructors sets exactly one view field and leaves the other three null, and
 * the callbacks test those fields for null to decide where errors and results go. An instance
 * therefore serves only the view it was built with. A method whose callback names a single view
 * field belongs on an instance built with that kind of view.
 */
public class MarketPresenter2 extends SubscriptionHolder implements MarketPresenter {

    /**
     * Set only by the MarketEditView constructor. Many callbacks report to it alone. loadUserTree,
     * loadGoodsByIdOrBarCode and loadTags fall back to it when their earlier checks find the other
     * fields null, while loadSurveyDetail checks it first.
     */
    private MarketEditView editView;
    /**
     * Set only by the MarketResultView constructor. All five event requests report to it alone,
     * and loadUserTree, loadGoodsByIdOrBarCode and loadTags pick it before editView when it is
     * set.
     */
    private MarketResultView resultView;
    /**
     * Set only by the MarketBatchView constructor. Most survey-list requests report to it alone.
     * loadSurveyListById, loadSurveyListGoodsById and loadGoodsByIdOrBarCode test it before any
     * other view.
     */
    private MarketBatchView batchView;
    /**
     * Set only by the MarketSimpleView constructor. saveListSurvey and saveSurveyGoods report to
     * it alone. It is the fallback when batchView is null in loadSurveyListById and
     * loadSurveyListGoodsById, or when editView is null in loadSurveyDetail, and loadTags checks
     * it first.
     */
    private MarketSimpleView simpleView;
    /**
     * Every constructor creates a fresh FileApiImpl here, and send posts every request through
     * this field.
     */
    public FileApi api;

    /**
     * With only editView set, the editView-only requests work, and routing chains that end in
     * editView reach it.
     */
    public MarketPresenter2(MarketEditView editView) {
        this.editView = editView;
        this.api = new FileApiImpl();
    }

    /**
     * With only batchView set, the batchView checks in loadSurveyListById, loadSurveyListGoodsById
     * and loadGoodsByIdOrBarCode take the batch branch.
     */
    public MarketPresenter2(MarketBatchView batchView) {
        this.batchView = batchView;
        this.api = new FileApiImpl();
    }

    /**
     * With only simpleView set, loadTags reports here first. The editView == null test in
     * loadSurveyDetail and the batchView checks in the list-goods loads also send their results
     * here.
     */
    public MarketPresenter2(MarketSimpleView simpleView) {
        this.simpleView = simpleView;
        this.api = new FileApiImpl();
    }

    /**
     * With only resultView set, loadUserTree, loadTags and loadGoodsByIdOrBarCode choose
     * resultView ahead of editView.
     */
    public MarketPresenter2(MarketResultView resultView) {
        this.resultView = resultView;
        this.api = new FileApiImpl();
    }

    /**
     * Creates a new Head on every call and copies AppConstants.sessionToken at that moment. Each
     * request therefore carries the token that is current when it is built, and a token changed
     * afterwards affects only later requests.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Every request method goes through here. It serializes the bean to a JSON string, posts it
     * under key, and subscribes the given callback. The JSON is produced before the request
     * starts, so later changes to objects referenced by requestBean do not change what is sent.
     */
    private rx.Subscription send(MarketReqBean requestBean, String key, ApiSubscriber<ResponseBody> subscriber) {
        // new Gson() uses default settings, so null fields of the request beans are left out of
        // the JSON rather than written as null.
        Gson gson = new Gson();
        String ret = gson.toJson(requestBean);
        // The media type names UTF-8, so OkHttp encodes the JSON string with that charset when
        // building the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ret);
        // Logs each key at error level under the tag Subscription, before the request is made and
        // whatever its outcome.
        Log.e("Subscription", key);
        // map errors, then subscribe
        rx.Subscription result = api.postFileByKey(key, body).compose(new ErrorResultFunc()).subscribe(subscriber);
        // The handle is registered through addSubscription before it is returned, so requests whose callers
        // discard the return value are still held.
        addSubscription(result);
        return result;
    }

    /**
     * Requests the user tree for the given store ids, config code and user name. The reply is
     * parsed as MarketResBeans, not MarketResBean.
     */
    @Override
    public void loadUserTree(String configCode, List<String> storeIds, String userName) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setStoreIds(storeIds);
        body.setConfigCode(configCode);
        body.setUserName(userName);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        // Both errors and results go to resultView when it is set and otherwise to editView, so
        // this request works on either kind of instance.
        send(reqBean, "SQBusiness/userController/selectUserTree", new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                if (resultView != null)
                    resultView.showApiError(e);
                else
                    editView.showApiError(e);
            }

            // onNext only forwards the raw body, and each subscriber keeps its parsing, code check
            // and routing in handleResponse.
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBeans resBean = null;
                // A parse failure is swallowed here and leaves resBean null. No error is shown,
                // and onMarketResultsLoaded below still runs with null.
                try {
                    // ResponseBody.string() reads the whole reply into memory and consumes the
                    // body, so each callback reads it exactly once.
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBeans.class);
                } catch (Exception e) {

                }
                // The code is checked only on a parsed reply. Code 2 shows the dialog with the
                // reply's info and returns, so no view callback follows. Any other code reaches
                // the view unchanged, and a failed parse skips this check.
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // There is no null guard before this call, so after a failed parse the chosen view
                // receives null.
                if (resultView != null)
                    resultView.onMarketResultsLoaded(resBean);
                else
                    editView.onMarketResultsLoaded(resBean);

            }
        });

    }

    /**
     * Sends a MarketBody with no fields set, so only the head carries data from this side. The
     * reply is parsed as MarketResBeans and goes to editView.onMarketResultsUpdated.
     */
    @Override
    public void loadPlaceList() {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdPlaceController/selectPlaceList", new ApiSubscriber<ResponseBody>() {

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                editView.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                MarketResBeans resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBeans.class);
                } catch (Exception e) {
                    // A parse failure is shown as an ApiException wrapping the cause. resBean
                    // stays null, so the guard below skips onMarketResultsUpdated and the user
                    // sees only the error.
                    editView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)
                    editView.onMarketResultsUpdated(resBean);
            }
        });
    }

    /**
     * Fetches one survey by id. A parsed reply goes to editView.onMarketResultCopied, the same
     * callback loadSurveyDetail uses for mode 1 on an edit instance.
     */
    @Override
    public void loadSurveyById(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/selectSurveyById", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    // Parsed as the single MarketResBean type, while loadUserTree, loadPlaceList,
                    // loadSurveyStatistics, loadSurveyRecordsByListId and
                    // loadMarketSurveyGoodsList use MarketResBeans.
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    editView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    editView.onMarketResultCopied(resBean);
            }
        });
    }

    /**
     * Sends the caller's MarketBody as it is; this method adds only the head. The reply reaches
     * editView.onImmSurveyGoodsUpdated with body.data removed.
     */
    @Override
    public void updateImmSurveyGoods(MarketBody body) {
        MarketReqBean reqBean = new MarketReqBean();
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/updateImmSurveyGoods", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    // The reply is first read as a generic JsonObject so that the body's data
                    // entry can be dropped before the typed parse.
                    JsonObject jsonObject = gson.fromJson(strData, JsonObject.class);
                    // data is removed whatever its shape, not only when empty. So the reply always
                    // parses into MarketResBean, but onImmSurveyGoodsUpdated only ever sees code
                    // and info.
                    jsonObject.getAsJsonObject("body").remove("data");
                    String jsonObjectStr = jsonObject.toString();
                    resBean = gson.fromJson(jsonObjectStr, MarketResBean.class);
                } catch (Exception e) {
                    editView.showApiError(new com.telnobex.sq.error.ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // Reached only after a successful parse with a code other than 2. A failure has
                // already been shown through showApiError and leaves resBean null.
                if (resBean != null)

                    editView.onImmSurveyGoodsUpdated(resBean);
            }
        });

    }

    /**
     * Saves the caller's event body. type is not put into the request. It is only handed back with
     * the result, for example type 1 gives onEventRecordSaved(resBean, 1).
     */
    @Override
    public void saveEventRecord(MarketBody body, int type) {
        MarketReqBean reqBean = new MarketReqBean();
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdEventController/saveEventRecord", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {

                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                // Event callbacks report only to resultView, so this request belongs on an
                // instance built with a MarketResultView.
                resultView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody)  {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    // stripEmptyData drops body.data only when it is the empty string. Any other
                    // value, such as an object or an array, is kept for the typed parse.
                    String strippedData = stripEmptyData(strData);
                    resBean = gson.fromJson(strippedData, MarketResBean.class);

                } catch (Exception e) {
                    resultView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    resultView.onEventRecordSaved(resBean, type);

            }
        });

    }

    /**
     * Requests a page of events. page, limit and type are boxed Integers copied straight onto the
     * body.
     */
    @Override
    public void loadEventList(Integer page, Integer limit, Integer type) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setType(type);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdEventController/selectEventList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                resultView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    resultView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                // The requested page is passed back with the result, unboxed through intValue. For
                // example, page 3 gives onMarketItemUpdated(3, resBean).
                if (resBean != null)
                    resultView.onMarketItemUpdated(page.intValue(), resBean);
            }
        });
    }

    /**
     * Loads one event by id. Empty data is stripped before parsing, and a parsed reply goes to
     * resultView.onMarketResultAdded.
     */
    @Override
    public void loadEventDetail(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdEventController/selectEventDetail", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                resultView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    String strippedData = stripEmptyData(strData);
                    resBean = gson.fromJson(strippedData, MarketResBean.class);
                } catch (Exception e) {
                    resultView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    resultView.onMarketResultAdded(resBean);

            }
        });

    }

    /**
     * Deletes an event by id. It takes the same strip-then-parse path as loadEventDetail but
     * reports to resultView.onMarketResultUpdated.
     */
    @Override
    public void deleteEvent(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdEventController/deleteEvent", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                resultView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    String strippedData = stripEmptyData(strData);
                    resBean = gson.fromJson(strippedData, MarketResBean.class);
                } catch (Exception e) {
                    resultView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)
                    resultView.onMarketResultUpdated(resBean);
            }
        });

    }

    /**
     * Sends an event id and reports a parsed reply to resultView.onMarketResultLoaded. data is
     * parsed as it arrives, with no stripping.
     */
    @Override
    public void loadReadList(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdEventController/seleteReadList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                resultView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    resultView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)
                    resultView.onMarketResultLoaded(resBean);
            }
        });

    }

    /**
     * Deletes a survey by id for an edit instance. The whole data entry is removed before parsing,
     * so onMarketResultLoaded receives the reply with body.data absent.
     */
    @Override
    public void deleteSurveyById(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/deleteSurveyById", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(strData, JsonObject.class);
                    jsonObject.getAsJsonObject("body").remove("data");
                    String jsonObjectStr = jsonObject.toString();
                    resBean = gson.fromJson(jsonObjectStr, MarketResBean.class);

                } catch (Exception e) {
                    editView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    editView.onMarketResultLoaded(resBean);
            }
        });

    }

    /**
     * Sends both the goods id and listId. After empty data is stripped, a parsed reply goes to
     * batchView.onSurveyListGoodsDeleted.
     */
    @Override
    public void deleteSurveyListGoodsById(String id, String listId) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        body.setListId(listId);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdListController/deleteSurveyListGoodsById", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    String strippedData = stripEmptyData(strData);
                    resBean = gson.fromJson(strippedData, MarketResBean.class);
                } catch (Exception e) {
                    batchView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)
                    batchView.onSurveyListGoodsDeleted(resBean);
            }
        });

    }

    /**
     * Deletes survey goods by id. Every editView use in this callback is guarded, so on an
     * instance without editView the request still runs but only the code-2 dialog can appear.
     */
    @Override
    public void deleteSurveyGoods(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/deleteSurveyGoods", new ApiSubscriber<ResponseBody>() {

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                if (editView != null)
                    editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(strData, JsonObject.class);
                    jsonObject.getAsJsonObject("body").remove("data");
                    String jsonObjectStr = jsonObject.toString();
                    resBean = gson.fromJson(jsonObjectStr, MarketResBean.class);
                } catch (Exception e) {
                    if (editView != null)
                        editView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null && editView != null) {
                    // The constant 2 is passed whatever was deleted. loadGoodsByIdOrBarCode calls
                    // the same editView method with 1 when its mode is 1.
                    editView.onMarketItemLoaded(2, resBean);
                }
            }
        });

    }

    /**
     * Serves batch and simple instances. Errors and results go to batchView when it is set and
     * otherwise to simpleView, where a result lands in onSurveyListByIdLoaded rather than
     * onMarketResultUpdated.
     */
    @Override
    public void loadSurveyListById(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdListController/selectSurveyListById", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                if (batchView != null)
                    batchView.showApiError(e);
                else
                    simpleView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);

                } catch (Exception e) {
                    // The parse error takes the same batchView-then-simpleView choice as
                    // onApiError, so both failure paths reach the same view.
                    if (batchView != null)
                        batchView.showApiError(new ApiException(e));
                    else
                        simpleView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null) {
                    if (batchView != null)
                        batchView.onMarketResultUpdated(resBean);
                    else
                        simpleView.onSurveyListByIdLoaded(resBean);
                }
            }
        });

    }

    /**
     * The id argument is sent as listId, not as id. The reply is parsed as MarketResBeans and goes
     * to batchView.onSurveyStatisticsLoaded.
     */
    @Override
    public void loadSurveyStatistics(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setListId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyStatisticController/selectSurveyStatistics", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBeans resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBeans.class);
                } catch (Exception e) {
                    batchView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)
                    batchView.onSurveyStatisticsLoaded(resBean);
            }
        });

    }

    /**
     * This request also sends its id as listId. A parsed MarketResBeans reply goes to
     * batchView.onMarketResultsUpdated.
     */
    @Override
    public void loadSurveyRecordsByListId(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setListId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/selectSurveyRecordsByListId", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBeans resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBeans.class);
                } catch (Exception e) {
                    batchView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)

                    batchView.onMarketResultsUpdated(resBean);

            }
        });

    }

    /**
     * Adds the given goods ids to the list listId. data is dropped from the reply, so
     * onSurveyListGoodsInserted receives it with body.data absent.
     */
    @Override
    public void insertSurveyListGoodsById(String listId, List<String> surveyListGoodsIds) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setListId(listId);
        body.setSurveyListGoodsIds(surveyListGoodsIds);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdListController/insertSurveyListGoodsById", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(strData, JsonObject.class);
                    jsonObject.getAsJsonObject("body").remove("data");
                    String jsonObjectStr = jsonObject.toString();
                    resBean = gson.fromJson(jsonObjectStr, MarketResBean.class);
                } catch (Exception e) {
                    batchView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)
                    batchView.onSurveyListGoodsInserted(resBean);
            }
        });

    }

    /**
     * Searches goods by param, categoryIds and venderIds, each copied onto the body as given. The
     * reply is parsed as MarketResBeans for batchView.
     */
    @Override
    public void loadMarketSurveyGoodsList(String param, List<String> categoryIds, List<String> venderIds) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setParam(param);
        body.setCategoryIds(categoryIds);
        body.setVenderIds(venderIds);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/goodsController/selectMarketSurveyGoodsList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBeans resBean = null;

                // Parse failures are swallowed here, so batchView is not shown an error. It
                // instead receives null in onMarketResultsLoaded below.
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBeans.class);
                } catch (Exception e) {

                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                batchView.onMarketResultsLoaded(resBean);

            }
        });

    }

    /**
     * sdList, pointList and storeList are sent. position is not sent; it only selects the
     * batchView callback once the reply arrives.
     */
    @Override
    public void updateSurveyList(SqToolSdList sdList, List<String> pointList, List<String> storeList, int position) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setSqToolSdList(sdList);
        body.setPointList(pointList);
        body.setStoreList(storeList);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        // sdList is serialized inside send before the request starts, but the callback reads
        // sdList.getIsDelete() only when the reply arrives. A change to sdList in between
        // therefore alters the routing but not the request.
        send(reqBean, "SQBusiness/sdListController/updateSurveyList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(strData, JsonObject.class);
                    jsonObject.getAsJsonObject("body").remove("data");
                    String jsonObjectStr = jsonObject.toString();
                    resBean = gson.fromJson(jsonObjectStr, MarketResBean.class);
                } catch (Exception e) {
                    batchView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null) {
                    // getIsDelete() must not be null, since equals is called on it. "1" reports
                    // onMarketItemLoaded(2). Otherwise position 3 reports onMarketItemLoaded(3),
                    // and any other position goes to onSurveyListUpdated with that same
                    // position. Example: isDelete "0" with position 0 calls
                    // onSurveyListUpdated(resBean, 0).
                    if (sdList.getIsDelete().equals("1")) {
                        batchView.onMarketItemLoaded(2, resBean);
                    } else {
                        if (position == 3) {
                            batchView.onMarketItemLoaded(3, resBean);
                        } else {
                            batchView.onSurveyListUpdated(resBean, position);
                        }
                    }
                }
            }
        });

    }

    /**
     * Creates a survey list from sdList, the goods ids, points and stores. The reply is parsed
     * without stripping and goes to batchView.onMarketResultLoaded.
     */
    @Override
    public void insertSurveyList(SqToolSdList sdList, List<String> surveyListGoodsIds, List<String> pointList, List<String> storeList) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setSqToolSdList(sdList);
        body.setSurveyListGoodsIds(surveyListGoodsIds);
        body.setPointList(pointList);
        body.setStoreList(storeList);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdListController/insertSurveyList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    batchView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                if (resBean != null)
                    batchView.onMarketResultLoaded(resBean);

            }
        });

    }

    /**
     * Saves the caller's body for a simple instance. type stays on this side and is handed back
     * with the result, for example type 2 gives simpleView.onMarketItemUpdated(2, resBean).
     */
    @Override
    public void saveListSurvey(MarketBody body, int type) {
        MarketReqBean reqBean = new MarketReqBean();
        reqBean.setBody(body);
        reqBean.setHead(buildHead());


        send(reqBean, "SQBusiness/sdSurveyController/saveListSurvey", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                simpleView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    simpleView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    simpleView.onMarketItemUpdated(type, resBean);
            }
        });


    }

    /**
     * Same flow as saveListSurvey, but a parsed result goes to simpleView.onMarketItemLoaded(type,
     * resBean). Only type is read in the callback; body is used just to build the request.
     */
    @Override
    public void saveSurveyGoods(final MarketBody body, final int type) {

        MarketReqBean reqBean = new MarketReqBean();
        reqBean.setBody(body);
        reqBean.setHead(buildHead());

        send(reqBean, "SQBusiness/sdSurveyController/saveSurveyGoods", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                simpleView.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    simpleView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    simpleView.onMarketItemLoaded(type, resBean);
            }
        });

    }

    /**
     * Looks up a goods item by goodsId or barCode. Both are set on the body as given, and with
     * default Gson settings a null one is left out of the JSON.
     */
    @Override
    public void loadGoodsByIdOrBarCode(String goodsId, String barCode, int mode) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setBarCode(barCode);
        body.setGoodsId(goodsId);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/goodsController/selectByIdOrBarCode", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            // The error chain mirrors the result routing below: batchView, then resultView, then
            // editView.
            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                if (batchView != null)
                    batchView.showApiError(e);
                else if (resultView != null)
                    resultView.showApiError(e);
                else
                    editView.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {

                MarketResBean resBean = null;
                // Parse failures are ignored here, so every branch below may receive null.
                try {
                    String strData = responseBody.string();
                    String strippedData = stripEmptyData(strData);
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strippedData, MarketResBean.class);
                } catch (Exception e) {
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // mode is read only in the editView branch. For example, a batch instance always
                // gets batchView.onMarketItemLoaded(1, r), whatever the mode. An edit instance
                // with mode 1 gets editView.onMarketItemLoaded(1, r), and with mode 0 it gets
                // editView.onMarketResultLoaded(r).
                if (batchView != null)
                    batchView.onMarketItemLoaded(1, resBean);
                else if (resultView != null)
                    resultView.onMarketItemLoaded(1, resBean);
                else if (mode == 1)
                    editView.onMarketItemLoaded(1, resBean);
                else
                    editView.onMarketResultLoaded(resBean);
            }
        });

    }

    /**
     * Loads one survey goods entry by id for editView. A failed parse reaches onSurveyGoodLoaded
     * as null, and no error is shown.
     */
    @Override
    public void loadSurveyGoodById(String id) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/selectSurveyGoodById", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                editView.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                editView.onSurveyGoodLoaded(resBean);
            }
        });

    }

    /**
     * Saves the caller's body as it is. Unlike updateImmSurveyGoods, the reply keeps its data and
     * a parsed result goes to editView.onMarketResultUpdated.
     */
    @Override
    public void saveImmSurveyGoods(MarketBody body) {
        MarketReqBean reqBean = new MarketReqBean();
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/saveImmSurveyGoods", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                editView.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    editView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    editView.onMarketResultUpdated(resBean);
            }
        });

    }

    /**
     * Paged load of a list's goods. These checks test batchView == null, so a batch instance uses
     * batchView and every other instance uses simpleView. Results go to onMarketResultAdded on
     * batchView and onMarketResultUpdated on simpleView.
     */
    @Override
    public void loadSurveyListGoodsById(final String id, final int page, int limit) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        body.setPage(page);
        body.setLimit(limit);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdListController/selectSurveyListGoodsById", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                if (batchView == null)
                    simpleView.showApiError(e);
                else
                    batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    if (batchView == null)
                        simpleView.showApiError(new ApiException(e));
                    else
                        batchView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null) {
                    if (batchView == null)
                        simpleView.onMarketResultUpdated(resBean);
                    else
                        batchView.onMarketResultAdded(resBean);
                }
            }
        });

    }

    /**
     * Sends only a head, because no MarketBody is attached to this request.
     */
    @Override
    public void loadTags() {
        MarketReqBean reqBean = new MarketReqBean();
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdTagController/selectTags", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                if (simpleView != null)
                    simpleView.showApiError(e);
                else if (resultView != null)
                    resultView.showApiError(e);
                else
                    editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {

                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }
                // The order is simpleView, resultView, editView, and each kind of instance gets a
                // different method: onMarketResultLoaded, onTagsLoaded or onMarketResultAdded.
                // Parse errors are ignored above, so null may arrive in any of them.
                if (simpleView != null)
                    simpleView.onMarketResultLoaded(resBean);
                else if (resultView != null)
                    resultView.onTagsLoaded(resBean);
                else
                    editView.onMarketResultAdded(resBean);
            }
        });
    }

    /**
     * Saves the caller's body for an edit instance. Parse failures are swallowed, so
     * onImmSurveySaved can receive a null result.
     */
    @Override
    public void saveImmSurvey(MarketBody body) {
        MarketReqBean reqBean = new MarketReqBean();
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/saveImmSurvey", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // body.getStatus() is read when the reply arrives, not when the request is built.
                // The status passed on is whatever the caller's body holds at that moment.
                editView.onImmSurveySaved(resBean, body.getStatus());
            }
        });


    }

    /**
     * Paged request for batchView. It is the only method here that returns its subscription to the
     * caller.
     */
    @Override
    public rx.Subscription loadDetailedList(String flag, int page, int limit) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        // TextUtils.isEmpty is true for both null and an empty string, so either value leaves flag
        // unset on the body, and default Gson then omits it if it stays null.
        if (!TextUtils.isEmpty(flag))
            body.setFlag(flag);
        body.setPage(page);
        body.setLimit(limit);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        // Unlike the other requests, the handle from send is returned to the caller. It is already
        // registered through addSubscription.
        return send(reqBean, "SQBusiness/sdListController/selectDetailedList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                batchView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {
                    batchView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // After a parse error resBean is null and only the error above is reported.
                if (resBean != null)
                    batchView.onDetailedListLoaded(resBean);

            }
        });

    }

    /**
     * Requests a page of surveys of the given type for editView. Parse failures are swallowed, and
     * the page value alone picks the callback below.
     */
    @Override
    public void loadSurveyList(final int type, final int page, int limit) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setType(type);
        body.setPage(page);
        body.setLimit(limit);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/selectSurveyList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);

                } catch (Exception e) {

                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // Example: page 0 goes to onSurveyCountLoaded, and page 1 or 2 goes to
                // onSurveyListLoaded. Both receive null when parsing failed.
                if (page >= 1)
                    editView.onSurveyListLoaded(resBean);
                else
                    editView.onSurveyCountLoaded(resBean);
            }
        });

    }

    /**
     * Updates a place, sending name, id and isDelete together. An empty data entry in the reply is
     * dropped inline before parsing.
     */
    @Override
    public void updatePlace(String name, String id, String isDelete) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setName(name);
        body.setId(id);
        body.setIsDelete(isDelete);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdPlaceController/updatePlace", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                editView.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(strData, JsonObject.class);
                    // Same empty-data check as stripEmptyData, written inline. A missing body
                    // throws into the empty catch, and the null resBean is still passed to
                    // onMarketResultLoaded.
                    if (jsonObject.getAsJsonObject("body").has("data") && jsonObject.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
                        jsonObject.getAsJsonObject("body").remove("data");
                    }
                    String jsonObjectStr = jsonObject.toString();
                    resBean = gson.fromJson(jsonObjectStr, MarketResBean.class);

                } catch (Exception e) {

                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // There is no null guard here, so editView.onMarketResultLoaded may receive null
                // after a failed parse.
                editView.onMarketResultLoaded(resBean);
            }
        });

    }

    /**
     * Loads a page of a survey's detail. On an edit instance mode picks between copy and select;
     * otherwise it picks between two simpleView callbacks.
     */
    @Override
    public void loadSurveyDetail(String surveyId, int page, int limit, int mode) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setSurveyId(surveyId);
        body.setPage(page);
        body.setLimit(limit);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdSurveyController/selectSurveyDetail", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                // This is the reverse of the batchView tests elsewhere: editView is preferred, and
                // simpleView is used only when editView is null.
                if (editView == null)
                    simpleView.showApiError(e);
                else
                    editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strData, MarketResBean.class);
                } catch (Exception e) {

                    if (editView == null)
                        simpleView.showApiError(new ApiException(e));
                    else
                        editView.showApiError(new ApiException(e));
                }

                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                // Examples: a simple instance with mode 3 gets onMarketItemUpdated(3, r), and with
                // mode 2 gets onMarketResultAdded(r). An edit instance with mode 1 gets
                // onMarketResultCopied(r), and with mode 0 or 3 gets onMarketResultSelected(r).
                if (resBean != null) {
                    if (editView == null) {
                        if (mode > 2) {
                            simpleView.onMarketItemUpdated(mode, resBean);
                        } else {
                            simpleView.onMarketResultAdded(resBean);
                        }
                    } else {
                        if (mode == 1)
                            editView.onMarketResultCopied(resBean);
                        else
                            editView.onMarketResultSelected(resBean);
                    }
                }
            }
        });

    }


    /**
     * Creates a place from name alone. Empty data is stripped, and a parsed reply goes to
     * editView.onMarketResultLoaded.
     */
    @Override
    public void insertPlace(String name) {
        MarketReqBean reqBean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setName(name);
        reqBean.setBody(body);
        reqBean.setHead(buildHead());
        send(reqBean, "SQBusiness/sdPlaceController/insertPlace", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(com.telnobex.sq.error.ApiException e) {
                editView.showApiError(e);
            }


            public void handleResponse(ResponseBody responseBody) {
                MarketResBean resBean = null;
                try {
                    String strData = responseBody.string();
                    String strippedData = stripEmptyData(strData);
                    Gson gson = new Gson();
                    resBean = gson.fromJson(strippedData, MarketResBean.class);
                } catch (Exception e) {
                    editView.showApiError(new ApiException(e));
                }
                if (resBean != null && resBean.getBody().getCode() == 2) {
                    SessionExpiredDialog.getInstance().showErrorDialog(resBean.getBody().getInfo());
                    return;
                }

                if (resBean != null)
                    editView.onMarketResultLoaded(resBean);
            }
        });

    }

    /**
     * Takes the raw reply text and returns it re-serialized, with body.data removed only when data
     * is the empty string. For example, {"body":{"code":0,"data":""}} becomes {"body":{"code":0}},
     * while a reply with "data":{} keeps data.
     */
    private String stripEmptyData(String jsonData) {
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(jsonData, JsonObject.class);
        // toString() of a JSON string primitive keeps its quotes, so an empty string prints as the
        // two characters "" and that is what is matched. A reply with no body object throws
        // here. Every caller runs this inside its try, so that lands in the caller's catch with
        // resBean still null.
        if (jsonObject.getAsJsonObject("body").has("data") && jsonObject.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
            jsonObject.getAsJsonObject("body").remove("data");
        }
        // The returned string is rebuilt from the parsed tree, so callers parse this output rather
        // than the original text.
        return jsonObject.toString();
    }

}
