/*
 * Sends requests to the SQBusiness endpoints for inspections, corrections, special checks and
 * scoring statistics, then routes each reply to a view callback. Most request methods put a Head
 * from buildHead and a CruiseShopBody filled from their arguments into a CruiseShopBean, serialize
 * it with Gson, send it through a CommonApi method composed with ErrorResultFunc, and hand the
 * Subscription to addSubscription. Each reply is read as a string and bound with Gson; body code 2
 * goes to SessionExpiredDialog, and other codes go to the view, with some methods splitting code 0
 * from the rest. Errors delivered as ApiException, and failures caught while reading or binding,
 * end at showApiError. The presenter holds either a CruiseShopView or a CruiseShopNewView, and
 * only selectSheetItemsListNew can report to the second.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.checking.CheckingBody;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBean;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopCheck;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopRecord;
import com.telnobex.sq.bean.request.cruiseshop.DeductionList;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjMain;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjProblemRecord;
import com.telnobex.sq.bean.request.cruiseshop.XjMain;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userbelongstores.StoreRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.CommonApi;
import com.telnobex.sq.sh.api.CommonApiImpl;
import com.telnobex.sq.sh.view2.CruiseShopNewView;
import com.telnobex.sq.sh.view2.CruiseShopView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscription;

public class InspectionPresenter extends SubscriptionHolder implements CruiseShopPresenter {

    /**
     * Set only by the CruiseShopView constructor and never reassigned. Only
     * selectSheetItemsListNew checks it for null; the other callbacks call it directly, so they
     * need a presenter built with that constructor.
     */
    private CruiseShopView view;
    /**
     * Built as a CommonApiImpl in both constructors. Each request method calls one of its methods
     * with a relative path or a body, then composes the result with ErrorResultFunc before
     * subscribing.
     */
    public CommonApi service;
    /**
     * Prefix for the special-check requests, joined to an operation name with plain string
     * concatenation. For example, specialCheckPath + "selectTopics" gives
     * "SQBusiness/specialCheckController/selectTopics", so the operation names must not start with
     * a slash.
     */
    private String specialCheckPath = "SQBusiness/specialCheckController/";
    /**
     * Set only by the CruiseShopNewView constructor, in which case view stays null. Only the
     * callbacks of selectSheetItemsListNew read this field.
     */
    private CruiseShopNewView fallbackView;

    /**
     * Builds a presenter for the screens that use CruiseShopView. fallbackView stays null, so
     * selectSheetItemsListNew always reports to this view.
     */
    public InspectionPresenter(CruiseShopView view) {

        this.view = view;
        // Each presenter gets its own CommonApiImpl, so two presenters share no service object.
        service = new CommonApiImpl();
    }

    /**
     * Builds a presenter whose only usable request is selectSheetItemsListNew, because view stays null and
     * only selectSheetItemsListNew falls back to this view.
     */
    public InspectionPresenter(CruiseShopNewView view) {
        this.fallbackView = view;
        service = new CommonApiImpl();
    }

    /**
     * Reads AppConstants.sessionToken at call time, so a request carries the token current when it
     * is built, not when the presenter was created. deleteAttachment builds an equal Head inline,
     * and selectStoresTree uses a different Head type with a token passed in by the caller.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Uploads the given files as one multipart request through uploadImages and binds the reply as
     * TaskpeopleResponList.
     */
    @Override
    public void uploadImages(List<File> fileList) {

        MultipartBody multipartBody;
        // No setType call is made, so OkHttp's default multipart/mixed type applies unless
        // addImageParts sets another one.
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();

        // SysUtils.addImageParts has to run before build. OkHttp's build throws
        // IllegalStateException when no part has been added, so an empty fileList throws here
        // unless addImageParts adds a part of its own.
        SysUtils.addImageParts(mBuilder, fileList);

        multipartBody = mBuilder.build();

        // The reply arrives as a raw ResponseBody and is bound by hand in handleResponse, so the
        // service method itself does no JSON mapping.
        Observable<ResponseBody> ob = service.uploadImages(multipartBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                // Failures that reach this subscriber as ApiException go straight to the view;
                // there is no retry.
                view.showApiError(e);
            }

            // All view updates happen in onNext, so completion needs no action.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            // A plain method of the anonymous subscriber, reached only from onNext. It can read
            // the enclosing presenter's view field.
            public void handleResponse(ResponseBody adResponse) {

                TaskpeopleResponList taskpeopleResponList = null;
                try {
                    Gson gson = new Gson();
                    // OkHttp's ResponseBody.string reads the whole body and closes it, so it can
                    // be called only once per reply. Any second read of adResponse would fail.
                    String str = adResponse.string();
                    taskpeopleResponList = gson.fromJson(str, TaskpeopleResponList.class);
                } catch (IOException e) {
                    view.showApiError(new ApiException(e));
                    return;
                }

                // Code 0 passes the whole list reply to showTaskPeopleList, and code 2 opens the
                // dialog. Any other code shows only the info text through showMessage; for
                // example, a body with code 5 reaches showMessage with its info string.
                if (taskpeopleResponList.getBody().getCode() == 0) {

                    view.showTaskPeopleList(taskpeopleResponList);
                } else {

                    if (taskpeopleResponList.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleResponList.getBody().getInfo());
                    } else {
                        view.showMessage(taskpeopleResponList.getBody().getInfo());
                    }
                }
            }
        });

        // Every request in this class ends by passing its Subscription to addSubscription from
        // SubscriptionHolder. Keep this step when adding a new request.
        addSubscription(subscription);
    }

    /**
     * Posts the given URLs as the fileUrls of a task body through deleteAttachment. The reply is bound
     * as TaskpeopleRespon after its data member is removed.
     */
    @Override
    public void deleteAttachment(List<String> urls) {

        NewTaskRequest newTaskRequest = new NewTaskRequest();
        // The request reuses the task request types: a NewTaskRequest whose TaskBody has only
        // fileUrls set here.
        com.telnobex.sq.bean.request.task.TaskBody taskBody = new TaskBody();

        taskBody.setFileUrls(urls);
        newTaskRequest.setBody(taskBody);

        // Built the same way as buildHead, with the token read at call time.
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        newTaskRequest.setHead(head);

        Gson gson = new Gson();
        String json = gson.toJson(newTaskRequest);

        // MediaType.parse on this literal gives application/json with UTF-8, and OkHttp's
        // RequestBody.create encodes json in that charset. The other JSON requests here build
        // their bodies the same way.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody> ob = service.deleteAttachment(requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            // Reuses the gson created in deleteAttachment, which the anonymous class captures
            // because it is never reassigned.
            public void handleResponse(ResponseBody adResponse) {

                TaskpeopleRespon taskpeopleRespon = null;
                try {
                    String str = adResponse.string();
                    // The text is parsed into a JsonObject tree first so that one member can be
                    // removed before binding to the typed response.
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    // A reply such as body code 0, info, data becomes body code 0, info before
                    // binding, so TaskpeopleRespon never carries data. A missing or non-object
                    // body makes this throw a runtime exception that the IOException catch below
                    // does not cover.
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    taskpeopleRespon = gson.fromJson(res, TaskpeopleRespon.class);

                } catch (IOException e) {
                    view.showApiError(new ApiException(e));
                    return;
                }

                // Unlike uploadImages, codes other than 0 and 2 go to showNotice instead of
                // showMessage, and code 0 goes to showTaskPeople with the single reply.
                if (taskpeopleRespon.getBody().getCode() == 0) {

                    view.showTaskPeople(taskpeopleRespon);
                } else {

                    if (taskpeopleRespon.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(taskpeopleRespon.getBody().getInfo());
                    } else {
                        view.showNotice(taskpeopleRespon.getBody().getInfo());
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the store tree for a type. It uses the caller's accessToken instead of
     * AppConstants.sessionToken, and a userbelongstores Head with a CheckingBody instead of the
     * CruiseShop types. Code 0 sends the body to showStoreBody; other codes except 2 send the
     * whole reply to showStoreResponse.
     */
    @Override
    public void selectStoresTree(String accessToken, String type) {
        StoreRequestBean storeRequestBean = new StoreRequestBean();

        // Written with the full name because the simple name Head already refers to the imported
        // userinfo Head.
        com.telnobex.sq.bean.request.userbelongstores.Head hd = new com.telnobex.sq.bean.request.userbelongstores.Head();
        hd.setAccessToken(accessToken);

        CheckingBody checkingBody = new CheckingBody();
        // type is the only body field set, so the server gets the caller's string unchanged; a
        // null type is left out of the JSON by Gson's default.
        checkingBody.setType(type);

        storeRequestBean.setBody(checkingBody);
        storeRequestBean.setHead(hd);

        Gson gson = new Gson();
        String json = gson.toJson(storeRequestBean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody> ob = service.selectStoresTree(requestBody).compose(new ErrorResultFunc<ResponseBody>());
        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {


                StoreResponeBean storeResponeBean = null;
                try {

                    String str = adResponse.string();
                    // catch (Exception) covers the read and any Gson parse error. It reports the
                    // error and falls through, and because the variable stays null the check below
                    // skips every code branch, so the view gets only the one error call. Later
                    // handlers in this class follow the same pattern.
                    storeResponeBean = gson.fromJson(str, StoreResponeBean.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                // An empty reply also leaves the variable null, because Gson returns null for
                // empty input, and in that case no callback runs.
                if (storeResponeBean != null) {


                    if (storeResponeBean.getBody().getCode() == 0) {

                        view.showStoreBody(storeResponeBean.getBody());
                    } else {

                        if (storeResponeBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(storeResponeBean.getBody().getInfo());
                        } else {
                            view.showStoreResponse(storeResponeBean);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Creates a temporary inspection from xjMain and categoryList. Code 0 sends the body to
     * showCruiseShopBody, and other codes except 2 send the whole reply to showCruiseShopRes.
     * updateTemporaryInspect sends the same two fields but reports through other callbacks.
     */
    @Override
    public void insertTemporaryInspect(XjMain xjMain, List<String> categoryList) {
        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setXjMain(xjMain);
        body.setCategoryList(categoryList);
        bean.setBody(body);

        // Gson leaves null fields out by default, so the JSON holds only the members set through
        // the setters above and any non-null defaults of CruiseShopBody. The same holds for every
        // request body built this way below.
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        // The endpoint path is passed to postNamed as its first argument together with the JSON
        // body.
        Observable<ResponseBody>
                ob = service.postNamed("SQBusiness/inspectController/insertTemporaryInspect", requestBody).compose(new ErrorResultFunc<ResponseBody>());
        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    // Gson returns null for an empty reply, so an empty response skips every
                    // callback below and the view is told nothing. A reply that is not valid JSON
                    // throws instead and goes to showApiError.
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    // Only code 0 counts as success here; code 2 goes to the dialog and any other
                    // code, for example 1, reaches showCruiseShopRes with the full reply, info
                    // included.
                    if (cruiseShopBeanRes.getBody().getCode() == 0) {

                        // 1.成功就交给UI层
                        view.showCruiseShopBody(cruiseShopBeanRes.getBody());

                    } else {

                        if (cruiseShopBeanRes.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                        } else {
                            view.showCruiseShopRes(cruiseShopBeanRes);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Loads the detail of the temporary inspection with the given mainId. On code 0 the body goes
     * to showTemporaryInspectDetail, and on other codes except 2 the response goes to
     * showTemporaryInspectDetailFailure.
     */
    @Override
    public void selectTemporaryInspectDetail(String mainId) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // mainId is the only body field set; a null mainId is left out of the JSON, so the server
        // gets a body with no id at all.
        body.setMainId(mainId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postKeyed("SQBusiness/inspectController/selectTemporaryInspectDetail", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {


                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    // Bound directly without removing data, so showTemporaryInspectDetail receives
                    // the detail payload inside the body.
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 0) {

                        // 1.查询数据已返回，就交给UI层
                        view.showTemporaryInspectDetail(cruiseShopBeanRes.getBody());

                    } else {

                        if (cruiseShopBeanRes.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                        } else {
                            view.showTemporaryInspectDetailFailure(cruiseShopBeanRes);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Updates a temporary inspection with the same two fields that insertTemporaryInspect inserts. Results
     * go to addCruiseShopBody on code 0 and to addCruiseShopRes otherwise.
     */
    @Override
    public void updateTemporaryInspect(XjMain xjMain, List<String> categoryList) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // Sets the same two body fields as insertTemporaryInspect; only the endpoint path and the
        // callbacks differ.
        body.setXjMain(xjMain);
        body.setCategoryList(categoryList);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postSearchQuery("SQBusiness/inspectController/updateTemporaryInspect", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    // addCruiseShopBody and addCruiseShopRes are also the callbacks of
                    // deleteTemporaryInspect, so they receive both update and delete results and
                    // cannot tell them apart by callback alone.
                    if (cruiseShopBeanRes.getBody().getCode() == 0) {

                        // 1.更新数据已返回，就交给UI层
                        view.addCruiseShopBody(cruiseShopBeanRes.getBody());

                    } else {

                        if (cruiseShopBeanRes.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                        } else {
                            view.addCruiseShopRes(cruiseShopBeanRes);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests one page of cached inspections. page, limit, type and isSelfCheck go into the body
     * unchanged; for page 2 and limit 10 the body carries 2 and 10, and the presenter does no
     * offset arithmetic. Code 0 sends the list body to showCruiseShopBodyList, and other codes
     * except 2 send the list reply to showCruiseShopResList.
     */
    @Override
    public void selectCacheList(int page, int limit, int type, String isSelfCheck) {
        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setType(type);
        // isSelfCheck is a String, not a boolean, so the caller's text is sent as it stands.
        body.setIsSelfCheck(isSelfCheck);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postListQuery("SQBusiness/inspectController/selectCacheList", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanResList cruiseShopBean = null;
                try {

                    String str = adResponse.string();
                    // Bound as the list type CruiseShopBeanResList, not CruiseShopBeanRes, because
                    // the list callbacks take that type.
                    cruiseShopBean = gson.fromJson(str, CruiseShopBeanResList.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBean != null) {

                    if (cruiseShopBean.getBody().getCode() == 0) {

                        // 1.查询数据已返回，就交给UI层
                        view.showCruiseShopBodyList(cruiseShopBean.getBody());

                    } else {

                        if (cruiseShopBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBean.getBody().getInfo());
                        } else {
                            view.showCruiseShopResList(cruiseShopBean);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the sheet item list with an empty body, so only the Head is sent. Results go to
     * showSheetItemsList or showSheetItemsListFailure.
     */
    @Override
    public void selectSheetItemsList() {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // An empty CruiseShopBody is still attached, so the JSON has a body object rather than no
        // body member.
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postDetailQuery("SQBusiness/inspectController/selectSheetItemsList", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanResList cruiseShopBean = null;
                try {

                    String str = adResponse.string();
                    // Bound as the list type; a parse failure reports through showApiError and
                    // then skips the code branches below because the variable stays null.
                    cruiseShopBean = gson.fromJson(str, CruiseShopBeanResList.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBean != null) {

                    if (cruiseShopBean.getBody().getCode() == 0) {

                        // 1.查询数据已返回，就交给UI层
                        view.showSheetItemsList(cruiseShopBean.getBody());
                    } else {
                        if (cruiseShopBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBean.getBody().getInfo());
                        } else {
                            view.showSheetItemsListFailure(cruiseShopBean);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Deletes the temporary inspection with mainId. The reply loses body.data before binding. Code
     * 0 goes to addCruiseShopBody and other codes except 2 go to addCruiseShopRes, the same pair
     * of callbacks updateTemporaryInspect uses.
     */
    @Override
    public void deleteTemporaryInspect(String mainId) {
        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // Only mainId is set, so the target is chosen by that field alone.
        body.setMainId(mainId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postExportQuery("SQBusiness/inspectController/deleteTemporaryInspect", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(先移除 body 中的 data 字段)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    // Removing body.data before binding means addCruiseShopBody and
                    // addCruiseShopRes receive code and info but no payload. If the reply has no
                    // body member, or body is not an object, this line throws, and the catch
                    // reports it through showApiError instead of a result callback. An empty
                    // reply ends up there as well, because Gson yields null for empty input and
                    // the next call then fails.
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    // After the data member is removed, code 0 still sends the body to
                    // addCruiseShopBody, which then holds code and info only.
                    if (cruiseShopBeanRes.getBody().getCode() == 0) {

                        // 1.删除数据已返回，就交给UI层
                        view.addCruiseShopBody(cruiseShopBeanRes.getBody());

                    } else {

                        if (cruiseShopBeanRes.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                        } else {
                            view.addCruiseShopRes(cruiseShopBeanRes);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the time range list with an empty body. Results go to showCruiseShopBodyList or
     * showTimeRangeListFailure.
     */
    @Override
    public void selectTimeRangeList() {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // Same empty body as selectSheetItemsList: only the Head carries request data.
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postStatQuery("SQBusiness/inspectController/selectTimeRangeList", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanResList cruiseShopBean = null;
                try {

                    String str = adResponse.string();
                    cruiseShopBean = gson.fromJson(str, CruiseShopBeanResList.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }
                if (cruiseShopBean != null) {

                    if (cruiseShopBean.getBody().getCode() == 0) {

                        // 1.查询数据已返回，就交给UI层
                        view.showCruiseShopBodyList(cruiseShopBean.getBody());

                    } else {
                        if (cruiseShopBean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBean.getBody().getInfo());
                        } else {
                            // Failures get their own callback, showTimeRangeListFailure, so
                            // failure handling stays separate from selectCacheList even though
                            // success handling does not.
                            view.showTimeRangeListFailure(cruiseShopBean);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Requests one page of inspections for the given stores between beginTime and endTime. These
     * are sent as startTime, endTime and storeIdList. Code 0 goes to showInspectionList.
     */
    @Override
    public void selectInspectionList(int page, int limit, int type, String beginTime, String endTime, List<String> stores) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setPage(page);
        body.setLimit(limit);
        // type is sent unchanged alongside paging; the presenter does not check that beginTime is
        // earlier than endTime or that stores is non-empty.
        body.setType(type);
        body.setStartTime(beginTime);
        body.setEndTime(endTime);
        // The list object is serialized as it stands when this method runs; a null stores leaves
        // storeIdList out of the JSON and an empty one sends an empty array.
        body.setStoreIdList(stores);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postRankQuery("SQBusiness/inspectionController/selectInspectionList", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    // Code 0 sends only the body to showInspectionList, while other codes except 2
                    // send the whole reply to showInspectionListFailure.
                    if (cruiseShopBeanRes.getBody().getCode() == 0) {

                        // 1.查询数据已返回，就交给UI层
                        view.showInspectionList(cruiseShopBeanRes.getBody());

                    } else {

                        if (cruiseShopBeanRes.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                        } else {
                            view.showInspectionListFailure(cruiseShopBeanRes);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Asks the server's checkCacheNew endpoint with an empty body. There is no code 0 branch, so
     * every code except 2, including success, goes to showCruiseShopDetail, and that callback must
     * check the code itself.
     */
    @Override
    public void checkCacheNew() {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // An empty body again; the request depends only on the Head's token.
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postTrendQuery("SQBusiness/inspectController/checkCacheNew", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {


                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    // For example, code 0 and code 7 both reach showCruiseShopDetail; only code 2
                    // is diverted to the dialog.
                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        view.showCruiseShopDetail(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests one page of problem records filtered by status and stores. There is no code 0
     * branch, and replies go to showCruiseShopDetail, the same callback checkCacheNew uses, so
     * that callback receives both reply kinds and has to check the code itself.
     */
    @Override
    public void selectProblemRecordList(int page, int limit, String status, List<String> stores) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setPage(page);
        body.setLimit(limit);
        // status is a String and is sent as given; a null status is left out of the JSON.
        body.setStatus(status);
        // Sent as storeIds. selectInspectionList uses storeIdList for the same kind of list, and the
        // two names are separate fields.
        body.setStoreIds(stores);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postSummaryQuery("SQBusiness/correctController/selectProblemRecordList", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    // Code 2 is the only code handled here; everything else, success included,
                    // reaches the view unchanged.
                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        view.showCruiseShopDetail(cruiseShopBeanRes);
                    }
                }
            }
        });


        addSubscription(subscription);
    }

    /**
     * Requests the correction record with the given id and mainId. Every code except 2 goes to
     * showProblemCorrect.
     */
    @Override
    public void selectProblemCorrect(String id, String mainId) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // Both identifiers go into the body; either one, when null, is left out of the JSON by
        // Gson's default.
        body.setId(id);
        body.setMainId(mainId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postCompareQuery("SQBusiness/correctController/selectProblemCorrect", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    // No code 0 branch, so showProblemCorrect must tell success from failure by
                    // the code it receives.
                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        view.showProblemCorrect(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Saves a correction record. Several arguments are written through setters with other names:
     * filePath through setImg, content through setDesc and position through setLocation. The reply
     * loses body.data before binding, and every code except 2 goes to onCorrectRecordSaved.
     */
    @Override
    public void saveCorrectRecord(String id, String position, String mainId, String problemId, String filePath, String content, String createUserId) {
        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setId(id);
        body.setProblemId(problemId);
        // filePath is sent as a string in the JSON body; this method uploads no file, so any image
        // has to be uploaded separately.
        body.setImg(filePath);
        body.setMainId(mainId);
        body.setDesc(content);
        body.setLocation(position);
        body.setCreateUserId(createUserId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postFilterQuery("SQBusiness/correctController/saveCorretRecord", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(先移除 body 中的 data 字段)
                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    // With data removed, onCorrectRecordSaved gets code and info only. A reply
                    // without an object body throws here and ends at showApiError through the
                    // catch.
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        view.onCorrectRecordSaved(cruiseShopBeanRes);
                    }
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * Deletes the correction records with the given ids, sending recordCount as recordCounts. Only
     * code and info reach onCorrectRecordsDeleted, because body.data is removed first.
     */
    @Override
    public void deleteCorrectRecord(List<String> ids, int recordCount, String problemId, String mainId) {
        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // All ids go out in one request, so one reply covers the whole batch; an empty list is
        // sent as an empty array.
        body.setIds(ids);
        body.setMainId(mainId);
        // recordCount is passed to setRecordCounts unchanged; the presenter does not check it
        // against the size of ids.
        body.setRecordCounts(recordCount);
        body.setProblemId(problemId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postCategoryQuery("SQBusiness/correctController/deleteCorretRecord", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(先移除 body 中的 data 字段)
                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        // Every code except 2 reaches onCorrectRecordsDeleted, so that callback
                        // must read the code to tell success from failure.
                        view.onCorrectRecordsDeleted(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Inserts a main inspection from sqToolXjMain and categoryList. Every code except 2 goes to
     * onMainInspectionInserted with the full bound reply, data included.
     */
    @Override
    public void insertMainInspectionNew(SqToolXjMain sqToolXjMain, List<String> categoryList) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // The body takes SqToolXjMain through setSqToolXjMain, while insertTemporaryInspect uses
        // XjMain through setXjMain; the two are separate body fields.
        body.setSqToolXjMain(sqToolXjMain);
        body.setCategoryList(categoryList);
        bean.setBody(body);

        Gson gson = new Gson();
        // json is built before the log call, so the body that is sent and the body that is logged
        // come from the same objects at the same moment.
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);
        // 只记录请求体，不记录带访问令牌的 Head
        Log.e("insertMainInspection", " : " + gson.toJson(body));

        Observable<ResponseBody>
                ob = service.postStockQuery("SQBusiness/inspectionController/insertMainInspectionNew", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {

                handleResponse(adResponse);
            }

            public void handleResponse(ResponseBody adResponse) {
                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();
                    // Bound without removing data, so onMainInspectionInserted can read a payload,
                    // unlike the callbacks whose handlers strip body.data.
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        view.onMainInspectionInserted(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Inserts a problem record under mainId. The reply is bound with its data and goes to
     * onInspectionProblemSaved.
     */
    @Override
    public void insertInspectionProblem(SqToolXjProblemRecord sqToolXjProblemRecord, String mainId) {
        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // The problem record and mainId travel together; mainId sits beside the record in the body
        // rather than inside it.
        body.setSqToolXjProblemRecord(sqToolXjProblemRecord);
        body.setMainId(mainId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postSalesQuery("SQBusiness/inspectionController/insertInspectionProblem", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    // This reply keeps its data member, so onInspectionProblemSaved gets a payload
                    // when called from here.
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        view.onInspectionProblemSaved(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Updates a problem record under mainId. It shares onInspectionProblemSaved with insertInspectionProblem,
     * but this reply arrives without its data member, so the callback cannot rely on a payload.
     */
    @Override
    public void updateInspectionProblem(SqToolXjProblemRecord sqToolXjProblemRecord, String mainId) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setSqToolXjProblemRecord(sqToolXjProblemRecord);
        // Sets the same two body fields as insertInspectionProblem; only the endpoint path and the
        // reply handling differ.
        body.setMainId(mainId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postPurchaseQuery("SQBusiness/inspectionController/updateInspectionProblem", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }

            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(先移除 body 中的 data 字段)

                CruiseShopBeanRes cruiseShopBeanRes = null;

                try {

                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    // Removing data here means onInspectionProblemSaved gets code and info only
                    // when the update answers, even though the insert reply through the same
                    // callback carries data.
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        view.onInspectionProblemSaved(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Saves an inspection's deductions. The status argument is sent as operationState. The reply's
     * data member is removed, and the rest goes to onInspectionSaved.
     */
    @Override
    public void saveInspection(List<DeductionList> list, String mainId, String sheetId, int status) {
        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // list is attached as it stands: an empty list is sent as an empty array and a null list
        // is left out of the JSON.
        body.setDeductionList(list);
        body.setMainId(mainId);
        // sheetId and mainId both go into the body; the presenter sets them without checking them.
        body.setSheetId(sheetId);
        body.setOperationState(status);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postMoveQuery("SQBusiness/inspectionController/InspectionSave", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(先移除 body 中的 data 字段)
                CruiseShopBeanRes cruiseShopBeanRes = null;


                try {

                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        // Every code except 2 reaches onInspectionSaved with data removed, so the
                        // callback works from code and info.
                        view.onInspectionSaved(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Deletes one problem record. The id argument goes through setProblemId, whereas
     * deleteSpecialCheck sends its id through setId. The reply loses body.data, and every code
     * except 2 goes to onDeleted.
     */
    @Override
    public void deleteInspectionProblemById(String id) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setProblemId(id);
        bean.setBody(body);
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postAttentionQuery("SQBusiness/inspectionController/deleteInspectionProblemById", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(先移除 body 中的 data 字段)
                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    // A reply whose body is missing throws here and is reported through
                    // showApiError instead of onDeleted.
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }
                if (cruiseShopBeanRes != null) {


                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        // deleteSpecialCheck reports through this same callback, so the callback alone
                        // does not say which deletion answered.
                        view.onDeleted(cruiseShopBeanRes);
                    }

                }
            }
        });

        addSubscription(subscription);


    }

    /**
     * Loads the inspection detail. The mainId argument is sent in the id field, and the reply is
     * bound as CruiseShopBeanRes_n for showInspectionDetailNew.
     */
    @Override
    public void selectInspectionDetailNew(String mainId) {

        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // The field named id carries mainId, so the server reads the inspection key from id.
        body.setId(mainId);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postIndicatorQuery("SQBusiness/inspectionController/selectInspectionDetailNew", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBeanRes_n cruiseShopBeanRes_n = null;
                try {

                    String str = adResponse.string();
                    // CruiseShopBeanRes_n is a separate response type from CruiseShopBeanRes and
                    // is used only by this request.
                    cruiseShopBeanRes_n = gson.fromJson(str, CruiseShopBeanRes_n.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes_n != null) {

                    if (cruiseShopBeanRes_n.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes_n.getBody().getInfo());
                    } else {
                        // No code 0 branch; showInspectionDetailNew receives every code except 2
                        // and must check success itself.
                        view.showInspectionDetailNew(cruiseShopBeanRes_n);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Creates a special check from check, categoryIds and record. The path is specialCheckPath
     * plus insertSpecialCheck, the reply loses body.data, and every code except 2 goes to
     * onSpecialCheckInserted.
     */
    @Override
    public void insertSpecialCheck(CruiseShopCheck check, List<String> categoryIds, CruiseShopRecord record) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setCheck(check);
        // Sent through setCategoryIds, a separate body field from the categoryList that the
        // inspection inserts use.
        body.setCategoryIds(categoryIds);
        body.setRecord(record);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postRecordQuery(specialCheckPath + "insertSpecialCheck", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(先移除 body 中的 data 字段)

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    // With data removed, onSpecialCheckInserted receives no payload, so the caller
                    // cannot get the new check's details from this reply.
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        view.onSpecialCheckInserted(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Requests the special-check topics with an empty body. Every code except 2 goes to
     * showTopics.
     */
    @Override
    public void selectTopics() {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // An empty body, as in the other list requests that take no arguments.
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery(specialCheckPath + "selectTopics", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                CruiseShopBeanResList cruiseShopBeanResList = null;
                try {
                    String str = adResponse.string();
                    // Bound as the list type, so showTopics receives CruiseShopBeanResList rather
                    // than the single-reply type.
                    cruiseShopBeanResList = gson.fromJson(str, CruiseShopBeanResList.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanResList != null) {

                    if (cruiseShopBeanResList.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanResList.getBody().getInfo());
                    } else {

                        view.showTopics(cruiseShopBeanResList);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Requests a page of special checks for stores between beginData and endData. The dates go
     * through setBeginDate and setEndDate, not the setStartTime and setEndTime setters the
     * statistics requests use. Every code except 2 goes to showSpecialChecks.
     */
    @Override
    public void selectSpecialCheckList(int pageNumber, int pageSize, List<String> stores, String beginData, String endData) {
        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // pageNumber and pageSize are written through setPage and setLimit, the same paging fields
        // as selectCacheList; for pageNumber 1 and pageSize 20 the body carries 1 and 20.
        body.setPage(pageNumber);
        body.setLimit(pageSize);
        body.setStoreIds(stores);
        body.setEndDate(endData);
        body.setBeginDate(beginData);
        bean.setBody(body);


        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery(specialCheckPath + "selectSpecialCheckList", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();

                    // Bound as the single-reply type even though it is a list request, because
                    // showSpecialChecks takes CruiseShopBeanRes.
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {
                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // selectSpecialCheckDetail answers through the same showSpecialChecks, so that
                        // callback receives both list and detail replies.
                        view.showSpecialChecks(cruiseShopBeanRes);
                    }


                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Loads one special check, sending specialCheckId in the id field. The reply goes to
     * showSpecialChecks, which selectSpecialCheckList uses too.
     */
    @Override
    public void selectSpecialCheckDetail(String specialCheckId) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // The special check id travels in the generic id field, the same field deleteSpecialCheck
        // uses.
        body.setId(specialCheckId);
        bean.setBody(body);


        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery(specialCheckPath + "selectSpecialCheckDetail", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();

                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {
                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // The detail reply reaches showSpecialChecks with data intact, which is
                        // how the callback can serve both the list and the detail.
                        view.showSpecialChecks(cruiseShopBeanRes);
                    }


                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Deletes the special check with the given id. The data member is removed before binding, and
     * the rest goes to onDeleted, which deleteInspectionProblemById shares.
     */
    @Override
    public void deleteSpecialCheck(String id) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // id is sent through setId, so deleteSpecialCheck and deleteInspectionProblemById put
        // their keys in different body fields.
        body.setId(id);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postAttentionQuery(specialCheckPath + "deleteSpecialCheck", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();
                    JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                    // With data removed, onDeleted gets the same code-and-info shape from both
                    // deletions that call it.
                    jsonObject.getAsJsonObject("body").remove("data");

                    String res = jsonObject.toString();
                    cruiseShopBeanRes = gson.fromJson(res, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        view.onDeleted(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests category scoring items between beginDate and endDate, sent as startTime and
     * endTime. Every code except 2 goes to showCategoryItems.
     */
    @Override
    public void getCategoryItems(String beginDate, String endDate) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        // beginDate and endDate pass through unchanged as strings; the presenter does not parse or
        // reorder them.
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getCategoryItems", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();

                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // No code 0 branch; showCategoryItems must check the code to tell a result
                        // from a failure.
                        view.showCategoryItems(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests category bottom items for a period. param is sent unchanged, type goes through
     * setSortType, and every code except 2 reaches showCategoryBottomItems.
     */
    @Override
    public void getCategoryBottomItems(String beginDate, String endDate, String param, String type) {
        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setParam(param);
        body.setSortType(type);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getCategoryButtomItems", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();

                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        view.showCategoryBottomItems(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests trend items for stores over a period. The name argument is written through
     * setSheetId, and every code except 2 reaches showTrendItems.
     */
    @Override
    public void getTrendItems(String beginDate, String endDate, List<String> stores, String name) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        // stores goes through setStoreIds, the store field that the statistics requests here
        // share, not the storeIdList field selectInspectionList uses.
        body.setStoreIds(stores);
        body.setSheetId(name);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getTrendItems", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }
                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        view.showTrendItems(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Sends the getTrendItems fields plus param, type through setSortType, and paging through
     * setPage and setLimit. For pageNumber 3 and pageSize 15 the body carries page 3 and limit 15.
     * Every code except 2 reaches showTrendBottomItems.
     */
    @Override
    public void getTrendBottomItems(String beginDate, String endDate, List<String> stores, String name, String param, String type, int pageNumber, int pageSize) {
        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setStoreIds(stores);
        body.setSheetId(name);
        body.setParam(param);
        body.setSortType(type);
        body.setPage(pageNumber);
        body.setLimit(pageSize);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getTrendButtomItems", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();

                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);

                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }


                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        view.showTrendBottomItems(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Unlike the other requests, the caller builds the CruiseShopBody and the presenter only adds
     * the Head. The body is serialized as it stands when this runs, so changes the caller makes to
     * it afterwards do not reach the request.
     */
    @Override
    public void getDeductionItemsList(CruiseShopBody body) {
        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);
        // The caller's body object becomes the bean's body, so the setters the caller used decide
        // which fields are sent.
        bean.setBody(body);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getDeductionItemsList", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // No code 0 branch; showDeductionItemsList receives every code except 2.
                        view.showDeductionItemsList(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the deduction histogram for the given stores and period. name goes to sheetId, and
     * results go to showDeductionItemsHistogram.
     */
    @Override
    public void getDeductionItemsHistogram(String beginDate, String endDate, List<String> stores, String name) {
        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setStoreIds(stores);
        // name goes to sheetId, as in getTrendItems and getInspectTimeRangePieChart, which send
        // the same four fields.
        body.setSheetId(name);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getDeductionItemsHistogram", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();

                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // showDeductionItemsHistogram receives the full reply with data intact and
                        // must check the code itself.
                        view.showDeductionItemsHistogram(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the inspection time range list. It sends the same fields as getTrendBottomItems except
     * for paging.
     */
    @Override
    public void getInspectTimeRangeList(String beginDate, String endDate, List<String> stores, String name, String param, String type) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setStoreIds(stores);
        body.setSheetId(name);
        body.setParam(param);
        body.setSortType(type);
        // Unlike getTrendBottomItems, no page or limit is set, so those body members keep whatever
        // defaults CruiseShopBody has.
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getInspectTimeRangeList", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // Every code except 2 reaches showInspectTimeRangeList, so the callback
                        // must check the code itself.
                        view.showInspectTimeRangeList(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the time range pie chart data. It sends the same fields as getDeductionItemsHistogram, and
     * results go to showInspectTimeRangePieChart.
     */
    @Override
    public void getInspectTimeRangePieChart(String beginDate, String endDate, List<String> stores, String name) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setStoreIds(stores);
        body.setSheetId(name);
        // The four body fields match getDeductionItemsHistogram; only the path and the callback
        // differ.
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/scoringStatisticsController/getInspectTimeRangePieChart", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // No code 0 branch; showInspectTimeRangePieChart receives every code
                        // except 2.
                        view.showInspectTimeRangePieChart(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the first level of correction statistics, bound as a list reply for
     * showCruiseShopResList.
     */
    @Override
    public void selectCorrectStatic1st(String beginDate, String endDate, String param, String type, int count) {
        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setParam(param);
        body.setSortType(type);
        // count goes through setType, the setter selectCacheList and selectInspectionList use for
        // their type argument; count 3 sends type 3.
        body.setType(count);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/correctController/selectCorrectStatic1st", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }

            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanResList beanList = null;
                try {
                    String str = adResponse.string();
                    // Bound as the list type, so showCruiseShopResList receives
                    // CruiseShopBeanResList.
                    beanList = gson.fromJson(str, CruiseShopBeanResList.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (beanList != null) {

                    if (beanList.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(beanList.getBody().getInfo());
                    } else {

                        // showCruiseShopResList is also where selectCacheList sends its non-zero
                        // replies, so that callback receives replies from both requests.
                        view.showCruiseShopResList(beanList);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the second level of correction statistics: the first-level fields plus id through
     * setStoreId. count again goes through setType, and every code except 2 reaches
     * showCorrectStatic2nd as a list reply.
     */
    @Override
    public void selectCorrectStatic2nd(String beginDate, String endDate, String param, String type, String id, int count) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setParam(param);
        body.setSortType(type);
        // id is sent as a single store id, not as a list through setStoreIds.
        body.setStoreId(id);
        body.setType(count);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/correctController/selectCorrectStatic2nd", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }

            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanResList beanList = null;
                try {
                    String str = adResponse.string();
                    beanList = gson.fromJson(str, CruiseShopBeanResList.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (beanList != null) {

                    if (beanList.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(beanList.getBody().getInfo());
                    } else {

                        view.showCorrectStatic2nd(beanList);
                    }
                }
            }
        });

        addSubscription(subscription);

    }

    /**
     * Requests the third level of correction statistics. id goes through setStoreId, keyword
     * through setSheetId, and pageNumber and pageSize through setPage and setLimit, with count
     * through setType. Unlike the first two levels, the reply is bound as CruiseShopBeanRes, not
     * the list type.
     */
    @Override
    public void selectCorrectStatic3rd(String beginDate, String endDate, String param, String type, String id, String keyword, int pageNumber, int pageSize, int count) {

        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        body.setStartTime(beginDate);
        body.setEndTime(endDate);
        body.setParam(param);
        body.setSortType(type);
        body.setStoreId(id);
        // The field written by setSheetId carries keyword here, and the name argument in the trend
        // requests.
        body.setSheetId(keyword);
        body.setPage(pageNumber);
        body.setLimit(pageSize);
        body.setType(count);
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/correctController/selectCorrectStatic3rd", requestBody).compose(new ErrorResultFunc<ResponseBody>());

        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                view.showApiError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }

            public void handleResponse(ResponseBody adResponse) {

                CruiseShopBeanRes cruiseShopBeanRes = null;
                try {
                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);
                } catch (Exception e) {

                    view.showApiError(new ApiException(e));
                }

                if (cruiseShopBeanRes != null) {

                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {

                        // showCorrectStatic3rd receives every code except 2 and must check the
                        // code itself.
                        view.showCorrectStatic3rd(cruiseShopBeanRes);
                    }
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * Requests the new sheet item list with an empty body and binds the reply as
     * CruiseShopBean_New. When view is set, results go to showCruiseShopNew; otherwise they go to
     * fallbackView.showCruiseShopNewData. Errors follow the same choice, and code 2 goes to the
     * dialog in both cases.
     */
    @Override
    public void selectSheetItemsListNew() {


        // 1.第一步：X.成巡店数据 -> protocol
        CruiseShopBean bean = new CruiseShopBean();
        // Y.构造Head --> protocol
        Head head = buildHead();
        bean.setHead(head);

        CruiseShopBody body = new CruiseShopBody();
        bean.setBody(body);

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);


        Observable<ResponseBody>
                ob = service.postReportQuery("SQBusiness/inspectController/selectSheetItemsListNew", requestBody).compose(new ErrorResultFunc<ResponseBody>());


        Subscription subscription = ob.subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            protected void onApiError(ApiException e) {

                // selectSheetItemsListNew is the only request here that checks view for null and falls back
                // to fallbackView. It is therefore the one request a presenter built with the
                // CruiseShopNewView constructor can serve, because every other method reports only
                // to view.
                if (view != null) {
                    view.showApiError(e);
                } else {
                    fallbackView.showApiError(e);
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody adResponse) {
                handleResponse(adResponse);
            }


            public void handleResponse(ResponseBody adResponse) {
                // Y.解析协议结果(直接解析成protocol)

                CruiseShopBean_New cruiseShopBeanRes = null;
                try {

                    String str = adResponse.string();
                    cruiseShopBeanRes = gson.fromJson(str, CruiseShopBean_New.class);
                } catch (Exception e) {
                    // Same choice as in onApiError: view when set, fallbackView otherwise, so a
                    // presenter built with either constructor gets the error.
                    if (view != null) {
                        view.showApiError(new ApiException(e));
                    } else {
                        fallbackView.showApiError(new ApiException(e));
                    }
                }

                if (cruiseShopBeanRes != null) {

                    // No code 0 branch here either, so the chosen callback receives every code
                    // except 2.
                    if (cruiseShopBeanRes.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(cruiseShopBeanRes.getBody().getInfo());
                    } else {
                        // The two view types use different callback names, showCruiseShopNew and
                        // showCruiseShopNewData, for the same bound reply.
                        if (view != null) {
                            view.showCruiseShopNew(cruiseShopBeanRes);
                        } else {
                            fallbackView.showCruiseShopNewData(cruiseShopBeanRes);
                        }
                    }
                }
            }
        });

        addSubscription(subscription);


    }
}
