/*
 * Sends goal and target queries and edits to the server and hands each parsed reply to a
 * GoalManageView. Every public request method builds a GoalManageReq whose head carries the
 * current session token. It fills only the body fields that call needs, serializes the request
 * with Gson and posts it as JSON through FileApi.postFileByKey to an endpoint path. Each call's
 * subscription is registered with addSubscription from SubscriptionHolder. Replies are parsed in
 * an inner parseResponse: a body code of 2 opens SessionExpiredDialog instead of reaching the
 * view, and errors go to showApiError. All requests share the view and api fields.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.goalmanage.GoalManageBody;
import com.telnobex.sq.bean.request.goalmanage.GoalManageReq;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.view2.GoalManageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Keeps no per-request state between calls, so several requests can be in flight at once. Each one
 * reports to the view on its own, in whatever order the replies arrive.
 */
public class GoalManagePresenterImpl extends SubscriptionHolder implements ReportView {
    /**
     * Receives every result and error. It is set once by the constructor and every callback calls
     * it directly without a null check, so the view passed in must not be null.
     */
    private GoalManageView view;
    /**
     * Created in the constructor, and all request methods post through it by endpoint path. It is
     * public and not final, so a caller can replace it, and each later request uses whichever
     * instance is set when that request is built.
     */
    public FileApi api;

    /**
     * The view passed here stays for the presenter's lifetime, because nothing in this class
     * reassigns it.
     */
    public GoalManagePresenterImpl(GoalManageView _view) {
        view = _view;
        api = new FileApiImpl();
    }

    /**
     * Reads AppConstants.sessionToken when called, not at construction, so a token that changes
     * later is picked up by the next request. Every request method calls this once and attaches
     * the result as the request head.
     */
    public Head buildHead(){
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    //查询目标
    @Override
    public void loadGoalData(String day, int type) {
        // Posts the target list query with the given date and type, and delivers the parsed reply
        // to showGoalData.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setDate(day);
        // dateType is sent as text with no range check: type 2 becomes "2", and -1 becomes "-1".
        body.setDateType(type+"");
        req.setBody(body);
        // Declared final so the anonymous subscriber below can capture it and reuse the same
        // instance to parse the reply.
        final Gson gson = new Gson();
        String content = gson.toJson(req);
        // The JSON text of the whole request, head and body together, becomes the POST body with a
        // UTF-8 JSON media type.
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // SubscriptionHolder keeps the returned subscription so it can be released later. The
        // reply passes through ErrorResultFunc before it reaches the subscriber.
        addSubscription(api.postFileByKey("SQBusiness/targetController/getTargetList", buildreq)
            .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    // Completion needs no action, since all the work happens in onNext and
                    // onApiError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Failures from the request chain go to showApiError, the same callback
                        // that parse failures use below.
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Each emitted body is handed to parseResponse, which decides between the
                        // session dialog and the view.
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;
                        try {
                            // string() reads the whole reply into memory. An OkHttp body can be
                            // consumed only once, so the text is kept in a local and parsed from
                            // there.
                            String responseText = responseBody.string();
                            // Gson maps the JSON onto GoalManageRes by field name, and any keys
                            // without a matching field are ignored.
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            // Any failure while reading or mapping, including an I/O error from
                            // string(), is wrapped in ApiException so the view handles a single
                            // error type.
                            view.showApiError(new ApiException(e));
                        }
                        // A reply with body code 2 shows the session-expired dialog with the
                        // server's info text and skips the view. If parsing failed, goalManageRes
                        // is null and falls to the else branch. The view then gets the error from
                        // the catch followed by showGoalData(null), so implementations must
                        // accept a null result.
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showGoalData(goalManageRes);
                        }
                    }
                }));
    }

    //查询月份列表
    @Override
    public void loadDayDates() {
        // Posts an empty body to the selectMonthList endpoint, so the head with the token is the
        // only input. The parsed reply goes to showDayDates.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectMonthList", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;

                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // As with the target list, a parse failure gives the error and then
                        // showDayDates(null).
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else{
                            view.showDayDates(goalManageRes);
                        }
                    }
                }));
    }

    //查询年份列表
    @Override
    public void loadMonthDates() {
        // Posts an empty body to the selectYearList endpoint and delivers the parsed reply to
        // showMonthDates.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectYearList", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;

                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // A parse failure here also ends in showMonthDates(null) after the
                        // error.
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showMonthDates(goalManageRes);
                        }
                    }


                }));
    }

    //新增挑战目标
    @Override
    public void insertChallengeTarget(String challengeTarget, String challengeGrossProfit,String type, String month, String day, String dateType, String categoryId, String shopId) {
        // Copies every argument into the body unchanged as text. No argument is checked here.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setChallengeTarget(challengeTarget);
        body.setChallengeGrossProfit(challengeGrossProfit);
        // type and dateType are separate body fields, and each is passed through exactly as the
        // caller gave it.
        body.setType(type);
        body.setMonth(month);
        body.setDay(day);
        body.setCategoryId(categoryId);
        body.setShopId(shopId);
        // The order of the setter calls does not matter, because Gson writes the body from its
        // fields, not from the order they were set.
        body.setDateType(dateType);


        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // The parsed reply goes to onChallengeTargetInserted.
        addSubscription(api.postFileByKey("SQBusiness/targetController/insertChallengeTarget", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // Unlike the queries, insert calls the view only when a result was parsed,
                        // so a parse failure reaches the view just once, through showApiError.
                        if(goalManageRes!=null){
                            // A code 2 on an insert reply shows the session dialog instead, so the
                            // view gets no success callback for that attempt.
                            if(goalManageRes.getBody().getCode()==2){
                                SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                            }else {
                                view.onChallengeTargetInserted(goalManageRes);
                            }
                        }
                    }
                }));
    }

    //修改挑战目标
    @Override
    public void updateChallengeTarget(String challengeTarget, String challengeGrossProfit, String id) {
        // Sends only the two challenge values and the record id. The other body fields are left as
        // a new GoalManageBody has them.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setChallengeTarget(challengeTarget);
        body.setChallengeGrossProfit(challengeGrossProfit);
        // The id is the only value in this request that identifies the record being changed.
        body.setId(id);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // The parsed reply goes to onChallengeTargetUpdated.
        addSubscription(api.postFileByKey("SQBusiness/targetController/updateChallengeTarget", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    // Reads the reply as a JsonObject tree instead of mapping the text directly,
                    // because the data node has to be removed before mapping.
                    public void parseResponse(ResponseBody responseBody){
                        GoalManageRes goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            // A reply whose top level is not a JSON object fails at this step and
                            // is reported through the catch.
                            JsonObject  obj = gson.fromJson(responseText, JsonObject.class);
                            // 去掉 body 中的 data 再解析
                            JsonObject object = obj.getAsJsonObject("body");
                            // Whatever the server puts in data is dropped, so onChallengeTargetUpdated
                            // always sees the field's default value. If the reply has no body
                            // object, getAsJsonObject returns null, remove throws, and the catch
                            // reports the error.
                            object.remove("data");
                            // Serializing the edited tree again gives the reply's content without
                            // the data key, which is then mapped onto GoalManageRes as usual.
                            String json = obj.toString();
                            goalManageRes = gson.fromJson(json, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // As with insert, onChallengeTargetUpdated is not called after a parse failure.
                        if(goalManageRes!=null){
                            if(goalManageRes.getBody().getCode()==2){
                                SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                            }else {
                                view.onChallengeTargetUpdated(goalManageRes);
                            }
                        }
                    }
                }));
    }
//月目标详情
    @Override
    public void getMonthGoal(String categoryId,String month, String userId, String type, String id) {
        // Fetches the month target detail. The id argument fills the shopId field, and the result
        // goes to showMonthGoal.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setCategoryId(categoryId);
        body.setMonth(month);
        body.setUserId(userId);
        body.setType(type);
        body.setShopId(id);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectMonthTargetDetail", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void  parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // A parse failure leads to the error and then showMonthGoal(null).
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showMonthGoal(goalManageRes);
                        }

                    }
                }));
    }
//天目标详情
    @Override
    public void getDayGoal(String categoryId,String month, String userId, String type, String id) {
        // Builds the same request as getMonthGoal, except that the month argument fills the day
        // field and the day-detail endpoint is used. The result goes to showDayGoal.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setCategoryId(categoryId);
        body.setDay(month);
        body.setUserId(userId);
        body.setType(type);
        body.setShopId(id);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectDayTargetDetail", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // A parse failure leads to the error and then showDayGoal(null).
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showDayGoal(goalManageRes);
                        }

                    }
                }));
    }
//其他目标
    @Override
    public void getAssistantGoals(String dateType,String categoryId, String shopId, String time) {
        // Queries other targets for a date type, category, shop and time. The reply is mapped onto
        // GoalManageResList rather than GoalManageRes and goes to showAssistantGoals.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setCategoryId(categoryId);
        body.setDateType(dateType);
        body.setShopId(shopId);
        // time is sent alongside dateType unchanged, with no format check here.
        body.setTime(time);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectOtherTargets", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageResList goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            // As in the update call, the reply is read as a tree so the data node
                            // can be inspected before it is mapped onto the list type.
                            JsonObject  obj = gson.fromJson(responseText, JsonObject.class);
                            JsonObject json = obj.getAsJsonObject("body");
                            // If the body has no data key, get returns null and toString throws.
                            // The catch reports the error, and showAssistantGoals then receives
                            // null.
                            JsonElement data = json.get("data");
                            // data 为空字符串时去掉，避免按列表解析失败
                            if(data.toString().equals("") || data.toString().equals("\"\"")){
                                // Example: a reply with "data":"" yields a JsonPrimitive whose
                                // toString is two quote characters, which matches the second test.
                                // The key is then removed, so the list field keeps its default. A
                                // JSON array, an object or null does not match either test and is
                                // kept.
                                json.remove("data");
                            }
                            String json1 = obj.toString();
                            // Mapping happens only after the removal, so an empty-string data no
                            // longer has to fit the list type.
                            goalManageRes = gson.fromJson(json1, GoalManageResList.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // A reply that was mapped but carries code 2 never reaches
                        // showAssistantGoals, and the dialog shows the server's info text instead.
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showAssistantGoals(goalManageRes);
                        }
                    }
                }));
    }
//查询用户权限
    @Override
    public void getGoalScope() {
        // Asks for the current user's permissions, with the token in the head as the only input.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        // The body is empty; the reply is delivered to showGoalScope.
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectUserAuth", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody){
                        GoalManageRes goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // A parse failure leads to the error and then showGoalScope(null).
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showGoalScope(goalManageRes);
                        }

                    }
                }));
    }
//月单项目标详情
    @Override
    public void getOtherMonthGoal(String categoryId,String month, String userId, String type, String id) {
        // Sends the same body as getMonthGoal to the single-item month endpoint. The result goes
        // to showOtherMonthGoal.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setCategoryId(categoryId);
        body.setMonth(month);
        body.setUserId(userId);
        body.setType(type);
        body.setShopId(id);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectMonthSingelTargetDetail", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // A parse failure leads to the error and then showOtherMonthGoal(null).
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showOtherMonthGoal(goalManageRes);
                        }

                    }
                }));
    }
//日单项目标详情
    @Override
    public void getOtherDayGoal(String categoryId, String month, String userId, String type, String id) {
        // Day counterpart of getOtherMonthGoal, posting to the single-item day endpoint. The
        // result goes to showOtherDayGoal.
        GoalManageReq req = new GoalManageReq();
        Head head = buildHead();
        GoalManageBody body = new GoalManageBody();
        req.setHead(head);
        body.setCategoryId(categoryId);
        // As in getDayGoal, the month argument fills the day field and id fills shopId.
        body.setDay(month);
        body.setUserId(userId);
        body.setType(type);
        body.setShopId(id);
        req.setBody(body);
        final  Gson gson = new Gson();
        String content = gson.toJson(req);
        RequestBody buildreq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(api.postFileByKey("SQBusiness/targetController/selectDaySingelTargetDetail", buildreq)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseResponse(responseBody)  ;
                    }
                    public void parseResponse(ResponseBody responseBody) {
                        GoalManageRes goalManageRes = null;
                        try {
                            String responseText = responseBody.string();
                            goalManageRes = gson.fromJson(responseText, GoalManageRes.class);
                        }catch (Exception e){
                            view.showApiError(new ApiException(e));
                        }
                        // A parse failure leads to the error and then showOtherDayGoal(null).
                        if(goalManageRes!=null&&goalManageRes.getBody().getCode()==2){
                            SessionExpiredDialog.getInstance().showErrorDialog(goalManageRes.getBody().getInfo());
                        }else {
                            view.showOtherDayGoal(goalManageRes);
                        }

                    }
                }));
    }

}
