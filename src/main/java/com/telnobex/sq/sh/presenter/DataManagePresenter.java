/*
 * Turns data-set and config-list operations into JSON requests, sends them through a RequestApi
 * and reports each reply to a DataManageView. Each public method fills a request bean, adds the
 * head from createHead, serializes both with one Gson instance into a UTF-8 RequestBody, and
 * subscribes through ErrorResultFunc with an ApiSubscriber registered by addSubscription. The
 * subscriber's handleResponse reuses that Gson, calls the success callback on code 0, sends the
 * info text to the shared SessionExpiredDialog on code 2, and calls the error callback on other
 * codes or parse failures. Save, update and delete strip the reply's data first; the three loads
 * keep it.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.datamanage.DataForm;
import com.telnobex.sq.bean.request.datamanage.DataManaBodyRq;
import com.telnobex.sq.bean.request.datamanage.DataManageBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.CommonReportApiImpl;
import com.telnobex.sq.sh.api.RequestApi;
import com.telnobex.sq.sh.view2.DataManageView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds no request state of its own beyond view and service, so each call builds and sends an
 * independent request.
 */
public class DataManagePresenter extends SubscriptionHolder implements StoreView {

    /**
     * Target of every reply callback; it is set once in the constructor and read only when a reply
     * or an API error arrives.
     */
    public DataManageView view;
    /**
     * Supplies the six endpoints used below; the constructor installs CommonReportApiImpl, and
     * because the field is public it can be reassigned before a call to send requests elsewhere.
     */
    public RequestApi service;

    public DataManagePresenter(DataManageView view) {
        this.view = view;
        service = new CommonReportApiImpl();
    }


    /**
     * Reads AppConstants.sessionToken anew for every request, so a token cleared by
     * SessionExpiredDialog after a code-2 reply shows up in every request built afterward.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Sends the form to insertDataAttrSet. The view gets the reply body with its data removed, through
     * onDataAttrSetInserted or onDataAttrSetInsertFailed.
     */
    @Override
    public void saveDataSet(String configId, String startTime, String endTime,
                                int status, String order, String sourceid, List<String> storeList, List<String> categoryList) {

        // The request bean pairs a head with a DataManaBodyRq body; only the body's contents
        // differ from method to method.
        DataManageBean dataManageBean = new DataManageBean();
        DataManaBodyRq dataManaBodyRq = new DataManaBodyRq();

        DataForm form = new DataForm();
        form.setConfigId(configId);
        form.setStartTime(startTime);
        form.setEndTime(endTime);
        // String concatenation sends the int as decimal text, so status 1 becomes "1".
        form.setStatus(status + "");
        // order and sourceid fill the form's generic field1 and field2; updateDataSet uses the
        // same mapping, so the two methods stay in step only if they are changed together.
        form.setField1(order);
        form.setField2(sourceid);

        dataManaBodyRq.setForm(form);
        dataManaBodyRq.setStoreList(storeList);
        dataManaBodyRq.setCategoryList(categoryList);

        dataManageBean.setBody(dataManaBodyRq);
        dataManageBean.setHead(createHead());
        Gson gson = new Gson();
        // Head and body are serialized together; under Gson's default settings, null fields are
        // left out of the JSON.
        String dataRq = gson.toJson(dataManageBean);
        // The charset in the media type makes OkHttp encode the JSON text as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataRq);
        // Only the body object is logged, without the head and its token; the other requests reuse
        // the same tag.
        Log.e("selectConfigChild -->", gson.toJson(dataManaBodyRq));
        // The subscription is handed to addSubscription from the SubscriptionHolder base rather
        // than kept in this method.
        addSubscription(service.insertDataAttrSet(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        // Every view update happens in handleResponse or onApiError; onCompleted
                        // below does nothing.
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Transport and API failures bypass the code checks and go straight to
                        // showApiError.
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Example: a reply {"body":{"code":5,"info":"busy"}} parses, skips the code-0
                    // and code-2 branches and calls onDataAttrSetInsertFailed("busy"); with code 2
                    // instead, neither view callback runs and only the dialog appears.
                    private void handleResponse(ResponseBody responseBody) {
                        // The fully qualified name selects the response bean, not the imported
                        // request bean with the same simple name. It stays null if anything in the
                        // try throws, and that null picks the failure branch below.
                        com.telnobex.sq.bean.respone.datamanage.DataManageBean dataManageBean = null;
                        String errmsg = "";
                        try {
                            // string() buffers the whole reply and closes the body, so the body
                            // cannot be read a second time.
                            String result = responseBody.string();
                            // parse without the body's data field
                            JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                            // A reply without a "body" object throws here, and the catch turns
                            // that into the failure path.
                            JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                            // remove edits the parsed tree in place, so the toString below yields
                            // the full reply minus body.data, which is then mapped a second time
                            // into the bean.
                            bodyObject.remove("data");
                            String bodyString = jsonObject.toString();
                            dataManageBean = gson.fromJson(bodyString, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            // errmsg takes the exception's message, which can be null for
                            // exceptions created without one.
                            errmsg = e.getMessage();
                        }
                        if (dataManageBean != null) {
                            if (dataManageBean.getBody().getCode() == 0) {
                                view.onDataAttrSetInserted(dataManageBean.getBody());
                            } else if (dataManageBean.getBody().getCode() == 2) {
                                // Code 2 goes to the shared dialog instead of the view, so the
                                // view is told of neither success nor failure for this request.
                                SessionExpiredDialog.getInstance().showErrorDialog(dataManageBean.getBody().getInfo());
                            } else {
                                view.onDataAttrSetInsertFailed(dataManageBean.getBody().getInfo());
                            }
                        } else {
                            // Reached only when reading or mapping the reply threw, with errmsg
                            // set in the catch.
                            view.onDataAttrSetInsertFailed(errmsg);
                        }
                    }

                }));
    }

    /**
     * Sends paging and filter lists to selectConfigChildSetList. On success, only the body's data goes to
     * showConfigChildSets.
     */
    @Override
    public void loadConfigChildList(String id, String startTime, String endTime,
                                 int limit, int page, List<String> storeList, List<String> categoryList, List<String> statusList) {

        // startTime and endTime are reassigned below; Java strings are immutable, so the caller's
        // strings stay untouched and only the values sent gain the time suffix.
        DataManageBean dataManageBean = new DataManageBean();
        DataManaBodyRq dataManaBodyRq = new DataManaBodyRq();

        // startTime and endTime must not be null. An empty value is sent empty, and any other value
        // gets " 00:00:00" appended. Both ends get midnight, so the end time marks the start of
        // its day, not the end.
        if (!startTime.isEmpty()) {
            startTime += " 00:00:00";
        }
        if (!endTime.isEmpty()) {
            endTime += " 00:00:00";
        }
        // Paging values are ints, so a limit or page of 0 is serialized as 0 rather than left out.
        dataManaBodyRq.setStartTime(startTime);
        dataManaBodyRq.setId(id);
        dataManaBodyRq.setEndTime(endTime);
        dataManaBodyRq.setLimit(limit);
        dataManaBodyRq.setPage(page);

        // These lists go in as storeIdList, categoryIdList and statusList, unlike saveDataSet's
        // storeList and categoryList; no other method here sets statusList.
        dataManaBodyRq.setStoreIdList(storeList);
        dataManaBodyRq.setCategoryIdList(categoryList);
        dataManaBodyRq.setStatusList(statusList);

        dataManageBean.setBody(dataManaBodyRq);
        dataManageBean.setHead(createHead());
        Gson gson = new Gson();
        String dataRq = gson.toJson(dataManageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataRq);
        Log.e("selectConfigChild -->", gson.toJson(dataManaBodyRq));
        addSubscription(service.selectConfigChildSetList(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    private void handleResponse(ResponseBody responseBody) {
                        com.telnobex.sq.bean.respone.datamanage.DataManageBean dataManageBean = null;
                        String errmsg = "";
                        try {
                            String result = responseBody.string();
                            // The whole reply, data included, is mapped here because
                            // showConfigChildSets needs getData(). An empty reply makes Gson
                            // return null without throwing, which reaches the error callback with
                            // errmsg unchanged.
                            dataManageBean = gson.fromJson(result, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            errmsg = e.getMessage();
                        }
                        if (dataManageBean != null) {
                            if (dataManageBean.getBody().getCode() == 0) {
                                // Only getData() is passed on; the code and info of a successful
                                // reply are not.
                                view.showConfigChildSets(dataManageBean.getBody().getData());
                            } else if (dataManageBean.getBody().getCode() == 2) {
                                SessionExpiredDialog.getInstance().showErrorDialog(dataManageBean.getBody().getInfo());
                            } else {
                                view.showConfigChildSetsError(dataManageBean.getBody().getInfo());
                            }
                        } else {
                            // Reached when reading threw or the reply was empty.
                            view.showConfigChildSetsError(errmsg);
                        }
                    }

                }));
    }

    /**
     * Sends only the form id to selectDataAttrSetDetail. On success the view refreshes with the reply's data.
     */
    @Override
    public void loadDataSetDetail(String formId) {
        DataManageBean dataManageBean = new DataManageBean();
        DataManaBodyRq dataManaBodyRq = new DataManaBodyRq();

        // Only formId is set on the body; its other fields keep their defaults.
        dataManaBodyRq.setFormId(formId);

        dataManageBean.setBody(dataManaBodyRq);
        dataManageBean.setHead(createHead());
        Gson gson = new Gson();
        String dataRq = gson.toJson(dataManageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataRq);
        Log.e("selectConfigChild -->", gson.toJson(dataManaBodyRq));
        addSubscription(service.selectDataAttrSetDetail(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    private void handleResponse(ResponseBody responseBody) {
                        com.telnobex.sq.bean.respone.datamanage.DataManageBean dataManageBean = null;
                        String errmsg = "";
                        try {
                            String result = responseBody.string();
                            // data is kept here, unlike in deleteDataSet with the same request
                            // shape, because showDataAttrSetDetail receives it.
                            dataManageBean = gson.fromJson(result, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            errmsg = e.getMessage();
                        }
                        if (dataManageBean != null) {
                            if (dataManageBean.getBody().getCode() == 0) {
                                view.showDataAttrSetDetail(dataManageBean.getBody().getData());
                            } else if (dataManageBean.getBody().getCode() == 2) {
                                SessionExpiredDialog.getInstance().showErrorDialog(dataManageBean.getBody().getInfo());
                            } else {
                                // Any code other than 0 and 2, such as 1, sends the server's info
                                // text to showDataAttrSetDetailError.
                                view.showDataAttrSetDetailError(dataManageBean.getBody().getInfo());
                            }
                        } else {
                            view.showDataAttrSetDetailError(errmsg);
                        }
                    }

                }));
    }

    /**
     * Same request as loadDataSetDetail, but sent to deleteDataAttrSet. The reply's data field is dropped
     * before mapping, as in saveDataSet.
     */
    @Override
    public void deleteDataSet(String formId) {
        DataManageBean dataManageBean = new DataManageBean();
        DataManaBodyRq dataManaBodyRq = new DataManaBodyRq();

        dataManaBodyRq.setFormId(formId);

        dataManageBean.setBody(dataManaBodyRq);
        dataManageBean.setHead(createHead());
        Gson gson = new Gson();
        String dataRq = gson.toJson(dataManageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataRq);
        Log.e("selectConfigChild -->", gson.toJson(dataManaBodyRq));
        addSubscription(service.deleteDataAttrSet(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    private void handleResponse(ResponseBody responseBody) {
                        com.telnobex.sq.bean.respone.datamanage.DataManageBean dataManageBean = null;
                        String errmsg = "";
                        try {
                            String result = responseBody.string();
                            // parse without the body's data field
                            JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                            JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                            bodyObject.remove("data");
                            // toString re-serializes the whole reply, head included, so only
                            // body.data is absent when it is mapped.
                            String bodyString = jsonObject.toString();
                            dataManageBean = gson.fromJson(bodyString, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            errmsg = e.getMessage();
                        }
                        if (dataManageBean != null) {
                            if (dataManageBean.getBody().getCode() == 0) {
                                // With data stripped, the body passed on carries only what
                                // remains, such as code and info.
                                view.onDataAttrSetDeleted(dataManageBean.getBody());
                            } else if (dataManageBean.getBody().getCode() == 2) {
                                SessionExpiredDialog.getInstance().showErrorDialog(dataManageBean.getBody().getInfo());
                            } else {
                                view.onDataAttrSetDeleteFailed(dataManageBean.getBody().getInfo());
                            }
                        } else {
                            view.onDataAttrSetDeleteFailed(errmsg);
                        }
                    }

                }));
    }

    /**
     * The request carries only the head and no body. On success the reply's data goes to
     * showConfigSets.
     */
    @Override
    public void loadConfigSetList() {
        DataManageBean dataManageBean = new DataManageBean();
        dataManageBean.setHead(createHead());
        Gson gson = new Gson();
        // Unlike the other requests, this one is not logged.
        String dataRq = gson.toJson(dataManageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataRq);
        addSubscription(service.selectConfigSetList(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Errors reported here go to showApiError and never reach
                        // showConfigSetsError.
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    private void handleResponse(ResponseBody responseBody) {
                        com.telnobex.sq.bean.respone.datamanage.DataManageBean dataManageBean = null;
                        String errmsg = "";
                        try {
                            String result = responseBody.string();
                            dataManageBean = gson.fromJson(result, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            errmsg = e.getMessage();
                        }
                        if (dataManageBean != null) {
                            if (dataManageBean.getBody().getCode() == 0) {
                                // Only the data goes to showConfigSets; the code and info of a
                                // successful reply are dropped, as in loadConfigChildList.
                                view.showConfigSets(dataManageBean.getBody().getData());
                            } else if (dataManageBean.getBody().getCode() == 2) {
                                SessionExpiredDialog.getInstance().showErrorDialog(dataManageBean.getBody().getInfo());
                            } else {
                                view.showConfigSetsError(dataManageBean.getBody().getInfo());
                            }
                        } else {
                            view.showConfigSetsError(errmsg);
                        }
                    }

                }));
    }

    /**
     * Same as saveDataSet, except the first value goes into the form id instead of the config
     * id, and the request goes to updateDataAttrSet.
     */
    @Override
    public void updateDataSet(String formId, String startTime, String endTime,
                                int status, String order, String sourceid, List<String> storeList, List<String> categoryList) {

        DataManageBean dataManageBean = new DataManageBean();
        DataManaBodyRq dataManaBodyRq = new DataManaBodyRq();

        DataForm form = new DataForm();
        // configId is never set in this method, while saveDataSet sets configId and never id.
        form.setId(formId);
        form.setStartTime(startTime);
        form.setEndTime(endTime);
        form.setStatus(status + "");
        form.setField1(order);
        form.setField2(sourceid);

        dataManaBodyRq.setForm(form);
        dataManaBodyRq.setStoreList(storeList);
        // The store and category lists use saveDataSet's keys, so both endpoints get the same body
        // shape.
        dataManaBodyRq.setCategoryList(categoryList);

        dataManageBean.setBody(dataManaBodyRq);
        dataManageBean.setHead(createHead());
        Gson gson = new Gson();
        String dataRq = gson.toJson(dataManageBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataRq);
        Log.e("selectConfigChild -->", gson.toJson(dataManaBodyRq));
        // Replies are handled as in saveDataSet, with the update callbacks in place of the insert
        // ones.
        addSubscription(service.updateDataAttrSet(body)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        handleResponse(o);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    private void handleResponse(ResponseBody responseBody) {
                        com.telnobex.sq.bean.respone.datamanage.DataManageBean dataManageBean = null;
                        String errmsg = "";
                        try {
                            String result = responseBody.string();
                            // parse without the body's data field
                            JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                            JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                            // Same stripping as in saveDataSet, so onDataAttrSetUpdated never sees
                            // a data field.
                            bodyObject.remove("data");
                            String bodyString = jsonObject.toString();
                            dataManageBean = gson.fromJson(bodyString, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            errmsg = e.getMessage();
                        }
                        if (dataManageBean != null) {
                            if (dataManageBean.getBody().getCode() == 0) {
                                view.onDataAttrSetUpdated(dataManageBean.getBody());
                            } else if (dataManageBean.getBody().getCode() == 2) {
                                // Code 2 here also skips both update callbacks, so only the dialog
                                // reports the outcome.
                                SessionExpiredDialog.getInstance().showErrorDialog(dataManageBean.getBody().getInfo());
                            } else {
                                view.onDataAttrSetUpdateFailed(dataManageBean.getBody().getInfo());
                            }
                        } else {
                            view.onDataAttrSetUpdateFailed(errmsg);
                        }
                    }

                }));
    }
}
