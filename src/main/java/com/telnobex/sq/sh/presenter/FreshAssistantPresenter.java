/*
 * Turns screen actions into authenticated HTTP calls and hands each reply back to a screen. Most
 * request methods put their arguments into a FreshBody, attach a Head carrying the current session
 * token, serialize both with Gson into a JSON post through FileApi, and pass the subscription to
 * the inherited addSubscription. Each parsing handler reads the reply once as a string and maps it
 * to FreshAssistantRes or FreshAssistantResList; a server code of 2 opens the session-expired
 * dialog instead of updating the screen. A presenter is built for one of two view types, and each
 * method reports to view, to listView, or to whichever is non-null, so it must be called on a
 * presenter built with the view it uses. Export is different: its reply is streamed to an .xlsx
 * file through the Handler, and the file path is then posted on EventBus.
 */
package com.telnobex.sq.sh.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.request.freshassistant.FreshAssistantReq;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.request.freshassistant.FreshItems;
import com.telnobex.sq.bean.request.freshassistant.FreshSheet;
import com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.event.KeyValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Every JSON request method follows the same order: build the request object, serialize it to a
 * string, post it under a path key, then register the resulting subscription through the inherited
 * addSubscription. ErrorResultFunc is composed between the call and the subscriber, so errors from
 * the call arrive in onApiError as an ApiException. A body that fails to parse is handled inside
 * handleResponse instead, and each method decides there whether to report it or only print it.
 */
public class FreshAssistantPresenter extends SubscriptionHolder implements IFreshAssistantPresenter {

    /**
     * Detail-screen callback target, set only by the first constructor and left null by the
     * second. Most claim, vender and category handlers, the export path and saveExcelFile call it
     * directly, so those methods rely on a presenter built with this view.
     */
    private com.telnobex.sq.sh.view2.FreshAssistantView view;
    /**
     * List-screen callback target, set only by the second constructor and left null by the first.
     * The inventory, goods, report-loss and deleteSingleInventory handlers call it directly.
     * uploadFiles, loadVenderList and loadSurveyVenderList instead pick whichever of the two view
     * fields is non-null.
     */
    private com.telnobex.sq.sh.view2.FreshAssistantListView listView;
    /**
     * Transport for every request in this class; each presenter creates its own FileApiImpl in its
     * constructor. The field is public, so it can be replaced after construction, and calls made
     * after that go through the replacement.
     */
    public FileApi service;
    /**
     * Created during construction, so the no-argument Handler binds to the Looper of the
     * constructing thread; building the presenter on a thread without a Looper throws at this
     * line. postDownloadResponse uses it to run the file write on that same thread.
     */
    Handler handler = new Handler();

    /**
     * Builds a presenter that reports to the detail view. listView stays null, so the inventory
     * and report-loss methods, which report only to listView, belong to the other constructor.
     */
    public FreshAssistantPresenter(com.telnobex.sq.sh.view2.FreshAssistantView view) {
        this.view = view;
        service = new FileApiImpl();
    }

    /**
     * Builds a presenter for the list screen; view stays null. The export path and most claim,
     * vender and category methods report to view and so belong to the first constructor.
     */
    public FreshAssistantPresenter(com.telnobex.sq.sh.view2.FreshAssistantListView listView) {
        this.listView = listView;
        service = new FileApiImpl();
    }

    /**
     * Reads AppConstants.sessionToken at call time, so each request carries the token that is
     * current when the request is built, not the one present when the presenter was created. A new
     * Head is made on every call, so requests never share a head object.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    //转件人负责商品列表
    @Override
    public void loadFreshAuthShopAndGoodsList(String goodsId) {

        // The goodsId argument is stored in the body's type field; no goods id field is set by
        // this method. The request object is built fresh per call and holds only the head and this
        // body.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setType(goodsId);
        freshAssistantReq.setBody(freshBody);
        // The same Gson instance is captured by the anonymous subscriber below and used again
        // there to parse the reply text.
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        // JSON with an explicit UTF-8 charset; RequestBody.create encodes strEntity in that
        // charset, so non-ASCII text in any field is sent as UTF-8 bytes.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The endpoint is passed as a path key to postFileByKey, and the item emitted downstream
        // is the raw ResponseBody, which handleResponse reads and parses. The same call shape,
        // with a different path and body, is used by every JSON method below.
        addSubscription(service.postFileByKey("SQBusiness/freshController/selectFreshAuthShopAndGoodsList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            // Left empty: the reply is fully handled in onNext, so completion needs no further
            // step.
            @Override
            public void onCompleted() {
            }

            // Errors from the call go only to view, which the detail-screen constructor sets.
            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            // The stream item is typed Object, so it is cast to the ResponseBody that
            // postFileByKey delivers; an item of any other type would throw ClassCastException
            // here before parsing starts.
            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            // string() reads the whole body and closes it, so it can be consumed only once. If
            // reading or parsing fails, the error goes to showApiError and freshAssistantRes
            // stays null.
            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                // Code 2 opens the session-expired dialog with the server's info text, and the
                // view is not updated. Any other code goes to showAuthShopAndGoodsList, and so does a
                // null result after a failed parse. The view can therefore receive showApiError
                // followed by null, and must accept null.
                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showAuthShopAndGoodsList(freshAssistantRes);

            }

        }));

    }

    // 导入
    @Override
    public void uploadFiles(List<File> fileList) {

        // SysUtils.addImageParts fills the builder from fileList. If no part ends up in the
        // builder, OkHttp's build() throws IllegalStateException on the next line, before any
        // request is made.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        SysUtils.addImageParts(multipartBodyBuilder, fileList);
        MultipartBody multipartBody = multipartBodyBuilder.build();
        // Unlike the JSON methods this calls uploadFilePart with the multipart body alone, so no
        // Head is built and createHead is not used for uploads.
        addSubscription(service.uploadFilePart(multipartBody).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // The error goes to whichever view field is set, with view checked first, so a
                // detail-screen presenter reports upload errors to view and a list-screen one to
                // listView.
                if (view != null)
                    view.showApiError(ex);
                else
                    listView.showApiError(ex);
            }

            @Override
            public void onNext(Object body) {
                handleResponse((ResponseBody) body);
            }

            public void handleResponse(ResponseBody body) {

                // A local Gson is created for the reply, because this method builds no JSON
                // request and so has no serializer in the outer method to capture.
                Gson gson = new Gson();
                FreshAssistantResList freshRes = null;
                try {

                    // The upload reply maps to the list response type. string() consumes the body,
                    // so the text cannot be read a second time if this parse fails.
                    freshRes = gson.fromJson(body.string(), FreshAssistantResList.class);

                } catch (Exception e) {
                    if (view != null)
                        view.showApiError(new ApiException(e));
                    else
                        listView.showApiError(new ApiException(e));
                    // Returning here means no view callback receives a null result after a failed
                    // parse, unlike most handlers in this class, and the code checks below never
                    // run on a null reply.
                    return;
                }
                // Code 0 is the only success case, and the parsed list goes to showUploadedFiles
                // on the active view. For example code 0 calls showUploadedFiles(freshRes), code 2
                // opens the session dialog, and code 5 with info "bad file" calls
                // showUploadMessage("bad file").
                if (freshRes.getBody().getCode() == 0) {
                    if (view != null)
                        view.showUploadedFiles(freshRes);
                    else
                        listView.showUploadedFiles(freshRes);
                } else {
                    // Code 2 shows the server's info text in the session-expired dialog, and
                    // neither view method runs for this reply.
                    if (freshRes.getBody().getCode() == 2)
                        SessionExpiredDialog.getInstance().showErrorDialog(freshRes.getBody().getInfo());
                    else {
                        // Any code other than 0 and 2 shows the server's info text through
                        // showUploadMessage on whichever view is set, so failure messages reach
                        // the same screen as successes.
                        if (view != null)
                            view.showUploadMessage(freshRes.getBody().getInfo());
                        else
                            listView.showUploadMessage(freshRes.getBody().getInfo());
                    }

                }
            }
        }));

    }

    //导出
    @Override
    public void exportGoods() {

        // The request carries the head and an empty FreshBody, so no filter or paging values are
        // sent with the export.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshAssistantReq.setBody(freshBody);
        Gson gson = new Gson();
        String strEntity = gson.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply to this path is treated as file bytes rather than JSON: nothing is parsed and
        // no code-2 check is made before the bytes are written out.
        addSubscription(service.postFileByKey("SQBusiness/freshController/exportFCGoods", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Export errors go to view, the detail-screen target; saveExcelFile reports write
                // errors to the same field.
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {
                // Passes the unread body on. Reading happens later, when the Handler runs
                // saveExcelFile, so the body stays open until that Runnable executes.
                postDownloadResponse(body);
            }

        }));

    }

    /**
     * Sends the sheet and its items in one request. The reply is parsed like the others and passed
     * to showCollectionSaved.
     */
    @Override
    public void saveCollection(FreshSheet freshSheet, List<FreshItems> freshItems) {

        // The sheet and the item list are set on the same body before serialization. toJson runs
        // after both setters, so changes the caller makes to freshItems after this call do not
        // affect the request already built.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setItems(freshItems);
        freshBody.setSheet(freshSheet);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // Posts to the saveCollection path; the reply goes through the same parse and code-2 check
        // as the load methods.
        addSubscription(service.postFileByKey("SQBusiness/freshController/saveCollection", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Errors from the save call go to view.
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                // Code 2 stops here with the dialog. Any other code, a failure code as well as
                // success, reaches showCollectionSaved, together with the server's info text
                // inside the parsed reply.
                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showCollectionSaved(freshAssistantRes);

            }

        }));

    }

    // 个单量收货查询
    @Override
    public void loadSheetNoList(String sheetId, String shopId, String goodsUid) {

        // The three ids are set on separate body fields. Any of them may be null, and with Gson's
        // default settings a null field is left out of the JSON rather than sent as null.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setSheetId(sheetId);
        freshBody.setShopId(shopId);
        freshBody.setGoodsUid(goodsUid);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showSheetNoList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/freshController/selectSheetNoOrList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Errors from this lookup go to view.
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showSheetNoList(freshAssistantRes);

            }

        }));

    }

    // 转件人判断
    @Override
    public void checkPurchasingPerson() {

        // No body is set here, unlike every other JSON method in this class; only the head is
        // filled in before serialization.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The parsed reply, code and data together, is handed to showPurchasingPerson; the
        // presenter does not read the answer itself beyond the code-2 check.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/isPurchasingPerson", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showPurchasingPerson(freshAssistantRes);

            }

        }));

    }

    //删除盘点商品
    @Override
    public void deleteSingleInventory(String itemId) {

        // The item id goes into the generic id field of the body.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setId(itemId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // Deleting one inventory item reports only to listView, so this method needs a presenter
        // built with the list-screen constructor.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/deleteSingleInventory", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Call errors go to listView, matching the parse-failure path below.
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                // Unlike most handlers here, a null result is not passed on.
                // showFreshAssistantItemChart only ever sees a parsed reply, and a failed parse
                // reaches listView through showApiError alone.
                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else if (freshAssistantRes != null)
                    listView.showFreshAssistantItemChart(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadClaimShipList(Integer page, Integer limit, String isPurchasingPerson, List<String> storeCodes, List<String> categoryIds, String startDate, String endDate) {

        // Paging and filters go into one body. storeCodes is set through setStoreIds, and
        // startDate and endDate through setStartTime and setEndTime. page and limit are Integer,
        // so a null from the caller is passed on to the body unchanged.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setPage(page);
        freshBody.setLimit(limit);
        freshBody.setIsPurchasingPerson(isPurchasingPerson);
        freshBody.setStoreIds(storeCodes);
        freshBody.setCategoryIds(categoryIds);
        freshBody.setStartTime(startDate);
        freshBody.setEndTime(endDate);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The claim list reply goes to showClaimShipList for every code except 2, so a failure
        // code arrives there as a parsed reply.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectClaimShipList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Call errors go to view, although a parse failure below is only printed.
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed here. No error callback runs, and
                    // showClaimShipList receives null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showClaimShipList(freshAssistantRes);

            }

        }));

    }

    // 理赔结果
    @Override
    public void loadCompensateTypeList(String freshId) {

        // freshId is stored in the type field, the same field loadFreshAuthShopAndGoodsList uses
        // for its goodsId argument.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setType(freshId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showCompensateTypeList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectCompensateTypeList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showCompensateTypeList(freshAssistantRes);

            }

        }));

    }

    // 维护单据信息
    @Override
    public void insertClaimShip(SqFreshClaimShip sqFreshClaimShip) {

        // The caller's claim object is sent as it stands inside the body; the presenter adds only
        // the head around it.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setSqFreshClaimShip(sqFreshClaimShip);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showClaimShipInserted unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/insertClaimShip", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Call errors go to view.
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showClaimShipInserted(freshAssistantRes);

            }

        }));

    }

    // 维护单据信息
    @Override
    public void updateClaimShip(String id, String confirmId, String deleteId) {

        // A new claim object is built carrying only id, isConfirm and isDelete from the three
        // arguments; every other field of it keeps whatever default SqFreshClaimShip gives it.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        SqFreshClaimShip sqFreshClaimShip = new SqFreshClaimShip();
        sqFreshClaimShip.setId(id);
        sqFreshClaimShip.setIsConfirm(confirmId);
        sqFreshClaimShip.setIsDelete(deleteId);
        freshBody.setSqFreshClaimShip(sqFreshClaimShip);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showClaimShipUpdated unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/updateClaimShip", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Call errors go to view.
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showClaimShipUpdated(freshAssistantRes);

            }

        }));

    }

    // 根据id获取转件单据详情信息
    @Override
    public void loadClaimShipById(String id) {

        // id goes into the generic id field, the same field loadChargePersonList uses for its
        // sheetId argument.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setId(id);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The detail reply goes to showClaimShipDetail unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectClaimShipById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showClaimShipDetail(freshAssistantRes);

            }

        }));

    }

    // 负责人
    @Override
    public void loadChargePersonList(String venderId, String categoryId, String storeId, String sheetId) {

        // Argument names and body fields differ here: venderId goes to configCode, categoryId to
        // goodsId, storeId to storeId and sheetId to id. Changing what the server receives means
        // changing these setter calls, not the parameter names.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setConfigCode(venderId);
        freshBody.setGoodsId(categoryId);
        freshBody.setStoreId(storeId);
        freshBody.setId(sheetId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showChargePersonList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectChargePersonList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);
                    // The log call comes after fromJson, so a reply that fails to parse is never
                    // logged, while a parsed one is written in full at error level under this tag.
                    Log.e("selectChargePersonList", ": " + str);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showChargePersonList(freshAssistantRes);

            }

        }));

    }

    // 确认结果提报
    @Override
    public void checkClaimShip(SqFreshClaimShip sqFreshClaimShip) {

        // The caller's claim object is sent unchanged inside the body.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setSqFreshClaimShip(sqFreshClaimShip);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply is trimmed of data before it reaches showClaimShipChecked.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/checkClaimShip", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    // drop "data" from the body before mapping it to the response type
                    String str = body.string();
                    // Parsing into a JsonObject tree first lets one member be removed before typed
                    // mapping. Gson returns null for an empty reply, and the next line then
                    // throws, so that case also ends in the catch.
                    JsonObject bodyObj = gsonMap.fromJson(str, JsonObject.class);
                    // getAsJsonObject throws when "body" is missing or is not an object. The catch
                    // below turns that into an showApiError error, and no parsed reply is
                    // produced.
                    JsonObject replyBody = bodyObj.getAsJsonObject("body");
                    // JsonObject.remove returns null when data is absent, so a reply without data
                    // passes through unchanged instead of failing.
                    replyBody.remove("data");
                    // The trimmed tree is serialized back to text and mapped again, so the typed
                    // result carries no data even if the response class declares that field.
                    freshAssistantRes = gsonMap.fromJson(bodyObj.toString(), FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showClaimShipChecked(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadMyVenderList(Integer page, Integer limit, String venderName) {

        // venderName is sent as the keyword field, the same field loadVenderList and
        // loadSurveyVenderList use for their search text.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setPage(page);
        freshBody.setLimit(limit);
        freshBody.setKeyword(venderName);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showMyVenderList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectMyVenderList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showMyVenderList(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadVenderList(Integer page, Integer limit, String keyword) {

        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setPage(page);
        freshBody.setLimit(limit);
        freshBody.setKeyword(keyword);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectVenderList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // This method serves both screens: the error goes to listView only when view is
                // null, and otherwise to view.
                if (view == null)
                    listView.showApiError(ex);
                else
                    view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure uses the same routing; execution then continues, and the
                    // null result is routed by the block below.
                    if (view == null)
                        listView.showApiError(new ApiException(e));
                    else
                        view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else {
                    // The same null check routes the parsed reply. A list-view instance gets
                    // showFreshAssistantItemChart, and a detail instance gets
                    // showVenderList.
                    if (view == null)
                        listView.showFreshAssistantItemChart(freshAssistantRes);
                    else
                        view.showVenderList(freshAssistantRes);
                }


            }

        }));

    }

    @Override
    public void loadSurveyVenderList(Integer page, Integer limit, String keyword) {

        // Same body as loadVenderList; only the controller in the path differs, and the error and
        // reply routing are the same.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setPage(page);
        freshBody.setLimit(limit);
        freshBody.setKeyword(keyword);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The survey path returns the same response shape, parsed into FreshAssistantRes like the
        // claim vender list.
        addSubscription(service.postFileByKey("SQBusiness/sdSurveyController/selectVenderList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                if (view == null)
                    listView.showApiError(ex);
                else
                    view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    if (view == null)
                        listView.showApiError(new ApiException(e));
                    else
                        view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else {
                    // As in loadVenderList, a list-screen presenter receives the reply through
                    // showFreshAssistantItemChart and a detail presenter through showVenderList.
                    if (view == null)
                        listView.showFreshAssistantItemChart(freshAssistantRes);
                    else
                        view.showVenderList(freshAssistantRes);
                }


            }

        }));

    }

    @Override
    public void loadCategoryList() {

        // The request carries only the head and an empty body.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // Category replies are parsed into the list response type below.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectCategoryList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                // This reply maps to FreshAssistantResList, unlike the claim calls around it, and
                // showClaimCategoryList receives that type.
                FreshAssistantResList freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantResList.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showClaimCategoryList(freshAssistantRes);

            }

        }));

    }

    @Override
    public void insertVenders(List<VenderList> venderList) {

        // The whole vender list goes into one request; this method does not check the list for
        // null or emptiness before sending it.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setVenderList(venderList);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply is trimmed of data before it reaches showVendersInserted.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/insertVender", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    // drop "data" from the body before mapping it to the response type
                    String str = body.string();
                    JsonObject bodyObj = gsonMap.fromJson(str, JsonObject.class);
                    // getAsJsonObject returns null when the key is absent, so remove on the next
                    // line throws NullPointerException; a body that is not an object throws
                    // ClassCastException here. Both end in the catch below.
                    JsonObject replyBody = bodyObj.getAsJsonObject("body");
                    replyBody.remove("data");
                    // As in checkClaimShip, only data is removed, so showVendersInserted still
                    // sees the server's code and info.
                    freshAssistantRes = gsonMap.fromJson(bodyObj.toString(), FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showVendersInserted(freshAssistantRes);

            }

        }));

    }

    @Override
    public void deleteVender(String venderId) {

        // venderId has its own body field, unlike the claim calls that reuse the generic id.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setVenderId(venderId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply is trimmed of data before it reaches showVenderDeleted.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/deleteVender", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    // drop "data" from the body before mapping it to the response type
                    String str = body.string();
                    // An empty reply makes Gson return null here, the next line then throws, and
                    // the error goes to showApiError instead of the view's result callback.
                    JsonObject bodyObj = gsonMap.fromJson(str, JsonObject.class);
                    JsonObject replyBody = bodyObj.getAsJsonObject("body");
                    replyBody.remove("data");
                    // The trimmed reply still carries code and info, which decide between the
                    // session dialog and showVenderDeleted.
                    freshAssistantRes = gsonMap.fromJson(bodyObj.toString(), FreshAssistantRes.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showVenderDeleted(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadMyCategoryList() {

        // Same empty body as loadCategoryList; only the path and the result callback differ.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showMyCategoryList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/selectMyCategoryList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                // Parsed into the list response type, as for loadCategoryList.
                FreshAssistantResList freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantResList.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showMyCategoryList(freshAssistantRes);

            }

        }));

    }

    @Override
    public void insertCategories(List<CategoryList> categoryList) {

        // The whole category list goes into one request.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setCategoryList(categoryList);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply is trimmed of data before it reaches showCategoriesInserted.
        addSubscription(service.postFileByKey("SQBusiness/claimShipController/insertCategory", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantResList freshAssistantRes = null;
                try {

                    // drop "data" from the body before mapping it to the response type
                    String str = body.string();
                    JsonObject bodyObj = gsonMap.fromJson(str, JsonObject.class);
                    JsonObject replyBody = bodyObj.getAsJsonObject("body");
                    replyBody.remove("data");
                    // Here the trimmed tree maps to the list type, so showCategoriesInserted gets a
                    // FreshAssistantResList whose body has no data.
                    freshAssistantRes = gsonMap.fromJson(bodyObj.toString(), FreshAssistantResList.class);

                } catch (Exception e) {
                    view.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    view.showCategoriesInserted(freshAssistantRes);

            }

        }));

    }

    @Override
    public void insertInventoryItem(FreshBody freshBody) {

        // The caller's FreshBody becomes the request body directly and only the head is added, so
        // the caller decides every field sent.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to listView.showInventoryItemInserted unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/insertInventoryItem", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                // Call errors go to listView; this is a list-screen method.
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showInventoryItemInserted(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadInventoryDetailById(String inventoryId) {

        // inventoryId has its own body field, also used by deleteInventory and submitInventory.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setInventoryId(inventoryId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The detail reply goes to showInventoryDetail unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/selectInventoryDetailById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed. showInventoryDetail then receives null
                    // with no error callback.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showInventoryDetail(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadNotSubmittedInventoryList() {

        // The request carries only the head and an empty body.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showNotSubmittedInventoryList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/selectNotSubmitList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                // The not-submitted list maps to the list response type, and a failed parse leaves
                // it null for the check below.
                FreshAssistantResList freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantResList.class);

                } catch (Exception e) {
                    // A parse failure is only printed, and showNotSubmittedInventoryList receives null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showNotSubmittedInventoryList(freshAssistantRes);

            }

        }));

    }

    //商品详情
    @Override
    public void loadItemById(String id) {

        // The id is sent as itemId, while updateInventoryItemById sends its itemId argument in the
        // generic id field.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setItemId(id);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showInventoryItem unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/selectItemById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed, and showInventoryItem receives
                    // null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showInventoryItem(freshAssistantRes);

            }

        }));

    }

    // 修改商品盘点
    @Override
    public void updateInventoryItemById(String itemId, String actualInventory, String palAmount, String palMoney) {

        // Quantities and amounts arrive as strings and are sent without parsing or range checks,
        // so their format is set by the caller.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setId(itemId);
        freshBody.setActualInventory(actualInventory);
        freshBody.setPalAmount(palAmount);
        freshBody.setPalMoney(palMoney);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply is trimmed of data before it reaches showInventoryItemUpdated.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/updateItemById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    // drop "data" from the body before mapping it to the response type
                    String str = body.string();
                    // Same tree-then-trim parsing as checkClaimShip; an empty or non-object reply
                    // ends in the catch.
                    JsonObject bodyObj = gsonMap.fromJson(str, JsonObject.class);
                    JsonObject replyBody = bodyObj.getAsJsonObject("body");
                    replyBody.remove("data");
                    // With data removed, showInventoryItemUpdated receives only the status part of
                    // the reply.
                    freshAssistantRes = gsonMap.fromJson(bodyObj.toString(), FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showInventoryItemUpdated(freshAssistantRes);

            }

        }));

    }

    // 删除盘点
    @Override
    public void deleteInventory(String inventoryId) {

        // The inventory id goes into inventoryId, the field loadInventoryDetailById also uses.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setInventoryId(inventoryId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply is trimmed of data before it reaches showInventoryDeleted.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/deleteInventory", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    // drop "data" from the body before mapping it to the response type
                    String str = body.string();
                    // Parsed as a tree so data can be removed before the typed mapping.
                    JsonObject bodyObj = gsonMap.fromJson(str, JsonObject.class);
                    JsonObject replyBody = bodyObj.getAsJsonObject("body");
                    replyBody.remove("data");
                    // Same trimming as the other write calls, so showInventoryDeleted gets
                    // code and info without data.
                    freshAssistantRes = gsonMap.fromJson(bodyObj.toString(), FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showInventoryDeleted(freshAssistantRes);

            }

        }));

    }

    //提交盘点
    @Override
    public void submitInventory(String inventoryId) {

        // Submission sends only the inventory id; item values are not part of this request.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setInventoryId(inventoryId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply is trimmed of data before it reaches showInventorySubmitted.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/submitInventory", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    // drop "data" from the body before mapping it to the response type
                    String str = body.string();
                    // Same tree-then-trim parsing as the other inventory writes.
                    JsonObject bodyObj = gsonMap.fromJson(str, JsonObject.class);
                    JsonObject replyBody = bodyObj.getAsJsonObject("body");
                    replyBody.remove("data");
                    // The trimmed reply still carries code and info, so showInventorySubmitted
                    // gets the status only.
                    freshAssistantRes = gsonMap.fromJson(bodyObj.toString(), FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showInventorySubmitted(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadInventoryItemList(int page, int limit, String storeId, String startTime, String endTime, List<String> categoryIds, String goodsId) {

        // page and limit are primitive ints here, so they can never be null, unlike the Integer
        // parameters of loadClaimShipList and the vender list methods.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setPage(page);
        freshBody.setLimit(limit);
        freshBody.setStoreId(storeId);
        freshBody.setStartTime(startTime);
        freshBody.setEndTime(endTime);
        freshBody.setCategoryIds(categoryIds);
        freshBody.setGoodsId(goodsId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showInventoryItemList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/inventoryController/selectInventoryItemList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed, and showInventoryItemList receives
                    // null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showInventoryItemList(freshAssistantRes);

            }

        }));

    }

    // 品类商品
    @Override
    public void loadGoodsList(int pageNum, int pageSize, List<String> categoryIds, String param, String sortParam, String sortType, String storeId, String goodsId, String cateType) {

        // pageNum and pageSize are stored as page and limit; the other filter and sort values are
        // copied across under their own names.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setPage(pageNum);
        freshBody.setLimit(pageSize);
        freshBody.setParam(param);
        freshBody.setSortParam(sortParam);
        freshBody.setSortType(sortType);
        freshBody.setCateType(cateType);
        freshBody.setStoreId(storeId);
        freshBody.setGoodsId(goodsId);
        freshBody.setCategoryIds(categoryIds);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // Goods list replies share showFreshAssistantItemChart with loadGoodsDetail,
        // deleteSingleInventory and the list-screen vender lists, so that callback receives
        // replies from several paths.
        addSubscription(service.postFileByKey("SQBusiness/goodsController/selectGoodsList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed, so showFreshAssistantItemChart receives
                    // null with no error callback.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showFreshAssistantItemChart(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadGoodsDetail(String storeId, String goodsId, String inventoryId, String type, String cateType) {

        // Five lookup values are copied into the body under their own names, with type and
        // cateType sent as given.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setStoreId(storeId);
        freshBody.setGoodsId(goodsId);
        freshBody.setInventoryId(inventoryId);
        freshBody.setType(type);
        freshBody.setCateType(cateType);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        // log only the body, the head carries the access token
        Log.e("selectGoodsDetail", " : " + gsonMap.toJson(freshBody));
        // The reply goes to showFreshAssistantItemChart unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/goodsController/selectGoodsDetail", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {


                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);


                } catch (Exception e) {
                    // A parse failure is only printed, and the null result is passed on below.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showFreshAssistantItemChart(freshAssistantRes);

            }

        }));

    }

    @Override
    public void insertReportLossGoods(FreshBody freshBody) {

        // As with insertInventoryItem, the caller's body is sent whole with only the head added.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showReportLossGoodsInserted unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/insertReportLossGoods", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLossGoodsInserted(freshAssistantRes);

            }

        }));

    }

    @Override
    public void loadReportLossGoodsById(String id) {

        // id goes into the generic id field here, while deleteReportLoss sends its id as
        // reportLossId.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setId(id);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showReportLossGoods unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/selectReportLossGoodsById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {


                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed, and showReportLossGoods receives
                    // null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLossGoods(freshAssistantRes);

            }

        }));

    }

    // 上报详情
    @Override
    public void loadReportLossById(String reportId) {

        // reportId is stored as reportLossId, the field deleteReportLoss also uses.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setReportLossId(reportId);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showReportLoss unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/selectReportLossById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {


                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed, and showReportLoss receives
                    // null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLoss(freshAssistantRes);

            }

        }));

    }

    // 缓存
    @Override
    public void loadReportLossCacheList() {

        // The request carries only the head and an empty body.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The cached list reply goes to showReportLossCacheList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/selectReportLossCacheList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {


                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed, and showReportLossCacheList receives
                    // null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLossCacheList(freshAssistantRes);

            }

        }));

    }

    //修改商品信息
    @Override
    public void updateReportLossItemById(FreshBody freshBody) {

        // The caller's body is sent whole, as in insertReportLossGoods, with only the head added.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showReportLossItemUpdated unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/updateReportLossItemById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {

                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLossItemUpdated(freshAssistantRes);

            }

        }));

    }

    @Override
    public void deleteReportLoss(String id) {

        // The id argument goes to reportLossId, not to the generic id that loadReportLossGoodsById
        // uses.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setReportLossId(id);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showReportLossDeleted unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/deleteReportLoss", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {


                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLossDeleted(freshAssistantRes);

            }

        }));

    }

    // 更改提报
    @Override
    public void updateReportLossStatus(String reportId, String isReport) {

        // reportId goes into the generic id field and isReport into status. The path is
        // updateReportLossById, a different endpoint from updateReportLossItemById.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setId(reportId);
        freshBody.setStatus(isReport);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showReportLossStatusUpdated unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/updateReportLossById", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {


                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    listView.showApiError(new ApiException(e));
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLossStatusUpdated(freshAssistantRes);

            }

        }));

    }

    // 报损列表
    @Override
    public void loadReportLossList(int page, int limit, String startTime, String endTime, String goodsId, String storeId, List<String> categoryIds) {

        // Paging, date range, goods, store and category filters all go into one body under their
        // own names.
        FreshAssistantReq freshAssistantReq = new FreshAssistantReq();
        freshAssistantReq.setHead(createHead());
        FreshBody freshBody = new FreshBody();
        freshBody.setPage(page);
        freshBody.setLimit(limit);
        freshBody.setStartTime(startTime);
        freshBody.setEndTime(endTime);
        freshBody.setGoodsId(goodsId);
        freshBody.setStoreId(storeId);
        freshBody.setCategoryIds(categoryIds);
        freshAssistantReq.setBody(freshBody);
        Gson gsonMap = new Gson();
        String strEntity = gsonMap.toJson(freshAssistantReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);

        // The reply goes to showReportLossList unless its code is 2.
        addSubscription(service.postFileByKey("SQBusiness/reportLossController/selectReportLossList", body).compose(new ErrorResultFunc()).subscribe(new ApiSubscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            protected void onApiError(ApiException ex) {
                listView.showApiError(ex);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody body) {

                FreshAssistantRes freshAssistantRes = null;
                try {


                    String str = body.string();
                    freshAssistantRes = gsonMap.fromJson(str, FreshAssistantRes.class);

                } catch (Exception e) {
                    // A parse failure is only printed, and showReportLossList receives
                    // null.
                    e.printStackTrace();
                }

                if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 2)
                    SessionExpiredDialog.getInstance().showErrorDialog(freshAssistantRes.getBody().getInfo());
                else
                    listView.showReportLossList(freshAssistantRes);

            }

        }));

    }

    /**
     * Defers the file write by posting it to the Handler, so it runs on the thread that built the
     * presenter once that thread's queue reaches it. Within this class only exportGoods calls it.
     */
    void postDownloadResponse(ResponseBody response) {

        handler.post(new Runnable() {

            @Override
            public void run() {

                // The Runnable holds the response until it runs, and the body is read only inside
                // saveExcelFile.
                saveExcelFile(response);
            }
        });
    }

    /**
     * Streams the response into an .xlsx file under getExcelDirectory. A failed copy is reported
     * to view and ends the method early; a finished copy is announced through EventBus.
     */
    private void saveExcelFile(ResponseBody response) {
        InputStream is = null;
        OutputStream os = null;
        // One timestamp feeds both the directory name and the file name, so both are derived from
        // the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        String excelDirectory = getExcelDirectory(currentTimeMillis);
        // The name is a fixed prefix plus two formatDate renderings of the timestamp joined by a
        // dash. The .xlsx extension is added separately where the file is opened and again where
        // it is announced, so both places must change together.
        String fileName = excelDirectory + File.separator +
                "个单量采集" + SysUtils.formatDate(currentTimeMillis, 1) + "-" + SysUtils.formatDate(currentTimeMillis, 2);
        try {
            is = response.byteStream();
            // Each read fills at most buff.length bytes; the size only changes how many read calls
            // the copy takes.
            byte[] buff = new byte[497152];
            // FileOutputStream creates the file or truncates an existing one, so two exports with
            // the same formatted name overwrite each other.
            os = new FileOutputStream(fileName + ".xlsx");

            // Copies until read returns -1 at end of stream; a read of zero bytes just loops
            // again.
            for (; ; ) {
                int len = is.read(buff);
                if (len == -1) {
                    break;
                }
                // Writes only len bytes, since the rest of buff may still hold bytes from an
                // earlier, longer read.
                os.write(buff, 0, len);
            }
        } catch (Exception e) {
            // The return skips the EventBus post, but the finally block still runs first and
            // closes whichever streams were opened.
            view.showApiError(new ApiException(e));
            return;
        } finally {
            // Exceptions from closing are caught and dropped, so they change neither the error
            // report above nor the EventBus post below.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
            }
        }
        // The file path is posted as the key of a KeyValuePair with an empty value. This line is
        // reached only when the copy finished without an exception.
        EventBus.getDefault().post(new KeyValuePair(fileName + ".xlsx", ""));
    }

    /**
     * Builds the folder path from the storage root, AppConstants.appName, an Excel folder,
     * AppConstants.mobile and a formatDate rendering of createdTime, creating the folder if it
     * does not exist yet.
     */
    public String getExcelDirectory(long createdTime) {

        String appRootFolder = FileUtils.getStorageRootPath() + AppConstants.appName + File.separator + "Excel" + File.separator + AppConstants.mobile + File.separator + SysUtils.formatDate(createdTime, 3);
        if (appRootFolder != null) {
            if (!"".equals(appRootFolder)) {
                if (appRootFolder.endsWith("/")) {
                    appRootFolder += "/";
                }
            }
        }
        File rootFile = new File(appRootFolder);
        // mkdirs also creates missing parent folders. Its result is not checked, so a folder that
        // cannot be created shows up later as a FileOutputStream failure, which saveExcelFile
        // reports to view.
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // Returns the path as a string; saveExcelFile appends the separator and file name to it.
        return rootFile.toString();
    }

}
