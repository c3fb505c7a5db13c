/*
 * Sends this screen's requests for goods reminders, groups, summaries, rankings, product lookups
 * and user info, and routes each reply to a view. Each loader builds a request bean and serialises
 * it with Gson into a JSON body. The bean's head carries the session token from createHead, except
 * in loadUserInfo, which uses its own token. The loader then subscribes to a SaleApi call through
 * ErrorResultFunc and registers the subscription with addSubscription. The body code of each reply
 * picks one of three paths: 0 passes data to the view, 2 opens the session-expired dialog, and any
 * other value hands the message or bean to the view. loadComfixList fills a list held by the
 * SaleApiImpl helper, and loadCommonditySummary later searches that list by group id.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.addcomfix.AddComfixRequestBean;
import com.telnobex.sq.bean.request.comfixlist.ComfixListRequestBean;
import com.telnobex.sq.bean.request.comfixlist.Conditions;
import com.telnobex.sq.bean.request.commondityinfobyidorname.CommondityInfoByIDorNameRequestBean;
import com.telnobex.sq.bean.request.commonditysummary.CommonditySummaryRequestBean;
import com.telnobex.sq.bean.request.querycomfixrank.QueryComfixRankRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.bean.respone.goodsremind.GoodsReminds;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.model.ComFixItem;
import com.telnobex.sq.sh.view2.CommondityView;
import com.telnobex.sq.sh.view2.CommonditySummaryView;

import java.util.List;

public class GoodsRemindPresenter  extends SubscriptionHolder implements ShopReportView
{

    /**
     * Only the CommondityView constructor assigns this field. Every loader except
     * loadCommonditySummary uses it without a null check, and several start by calling
     * view.getDialog().
     */
    public CommondityView view;//视图的接口
    /**
     * Only the CommonditySummaryView constructor assigns this field. loadCommonditySummary reports
     * here whenever view is null.
     */
    public CommonditySummaryView summaryView;//视图的接口
    /**
     * Both constructors assign a new SaleApiImpl. The casts to SaleApiImpl in handleUserInfo,
     * handleComfixList and handleSummary rely on this to reach getHelper(), which holds the user
     * info and the group list shared between requests.
     */
    public SaleApi dataStore;     //调用api接口


    public GoodsRemindPresenter(CommondityView view) {
        this.view = view;
        dataStore = new SaleApiImpl();
    }

    /**
     * With this constructor view stays null. Of the loaders, only loadCommonditySummary checks for
     * that, so this presenter is meant to be used for summaries.
     */
    public GoodsRemindPresenter( CommonditySummaryView view) {
        this.summaryView = view;
        dataStore = new SaleApiImpl();
    }

    @Override
    public void loadUserInfo(String accessToken) {
        // The dialog is fetched before the request so every callback below closes the same
        // instance. It may be null, and each dismiss checks for that and for whether it is still
        // showing.
        final Dialog dialog = view.getDialog() ;

        UserInfoRequestBean userBean = new UserInfoRequestBean();
        Head head = new Head();
        // This request authenticates with the accessToken argument, not with the
        // stored session token that createHead uses.
        head.setAccessToken(accessToken);
        userBean.setHead(head);
        Gson gson = new Gson();
        String json = gson.toJson(userBean);

        // The JSON string is posted as an application/json body in UTF-8. Every loader in this
        // class builds its body the same way.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        // queryUserInfo emits a typed UserInfoResponeBean, so onNext only casts it. The postNamed
        // calls further down emit a raw ResponseBody and parse it themselves.
        addSubscription(dataStore.queryUserInfo(body)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleUserInfo((UserInfoResponeBean) obj) ;

                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        // The dialog is dismissed here on error. onCompleted below hands on to
                        // the view's next request, so the error path and the non-zero code paths must close the
                        // dialog themselves.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.showUserInfoFailure(ex) ;
                    }

                    @Override
                    public void onCompleted() {
                        view.onUserInfoCompleted();
                    }

                    public void handleUserInfo(UserInfoResponeBean bean)
                    {

                        // On code 0 the user data is stored in the shared helper before the view
                        // is told, so anything reading the helper from showUserData already sees
                        // the new data.
                        if(bean.getBody().getCode() == 0)
                        {
                            ((SaleApiImpl)dataStore).getHelper().setUserInfo(bean.getBody().getData());
                            view.showUserData(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss() ;
                            }
                            // Code 2 shows the session-expired dialog with the server's info text
                            // and does not report to the view. Every handler in this class treats
                            // code 2 this way.
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo()) ;
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss() ;
                            }
                            view.showUserInfo(bean);
                        }
                    }

                }));
    }

    @Override
    public void loadRemindList(Integer page, Integer limit) {
        // The comfixlist Body is shared by the five remind requests and loadComfixList, and each
        // fills only the fields it needs. Here that is page and limit. Gson skips null fields by
        // default, so a null page or limit is left out of the JSON.
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setPage(page);
        body.setLimit(limit);

        final ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(createHead());

        // This Gson is final because the anonymous subscriber reuses it to parse the raw reply
        // text.
        final Gson gson = new Gson();
        String json = gson.toJson(comfixListRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        // postNamed takes the endpoint path and emits an okhttp3.ResponseBody, so this subscriber
        // converts the reply into a GoodsRemind itself.
        addSubscription(dataStore.postNamed( "SQBusiness/remindController/selectRemindList", requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleRemindList((okhttp3.ResponseBody) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        // A failure only shows a warning. None of the five remind requests fetches
                        // or closes a dialog.
                        view.showWarning(ex.getErrorMessage());
                    }



                    public void handleRemindList(okhttp3.ResponseBody responseBody) {
                        GoodsRemind bean = null;
                        try {
                            // string() reads the whole reply, and an OkHttp body can be read only
                            // once, so the text is parsed right away. Any exception from reading
                            // or parsing ends handling with a warning that carries the exception
                            // message.
                            bean =  gson.fromJson(responseBody.string(), GoodsRemind.class);
                        }catch (Exception e)
                        {
                            view.showWarning(e.getMessage());
                            return;
                        }
                        if (bean.getBody().getCode() == 0) {
                            // The first argument tags which request produced the data. The tags
                            // are 2 here, 3 from loadAlertList, 4 from saveGoodNormCondition and 5
                            // from deleteGoodsRemind, all passed to showRemind. loadEquaList also
                            // uses 2, but it calls showRemindList with a GoodsReminds payload.
                            view.showRemind( 2 ,  bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showWarning(bean.getBody().getInfo());

                        }
                    }
                }));
    }

    @Override
    public void loadEquaList() {
        // No Body setter is called, so only Body fields that are non-null by default reach the
        // JSON. The head still carries the session token.
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();

        final ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(createHead());

        final Gson gson = new Gson();
        String json = gson.toJson(comfixListRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.postNamed( "SQBusiness/remindController/selectEquaList", requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleReminds((okhttp3.ResponseBody) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showWarning(ex.getErrorMessage());
                    }



                    public void handleReminds(okhttp3.ResponseBody responseBody) {
                        GoodsReminds bean = null;
                        try {
                            // The reply is parsed as GoodsReminds, not as the GoodsRemind type the
                            // other remind replies use. Its data goes to showRemindList instead of
                            // showRemind.
                            bean =  gson.fromJson(responseBody.string(), GoodsReminds.class);

                        }catch (Exception e)
                        {
                            view.showWarning(e.getMessage());
                            return;
                        }

                        if (bean.getBody().getCode() == 0) {
                            view.showRemindList( 2 ,  bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showWarning(bean.getBody().getInfo());

                        }
                    }
                }));
    }

    @Override
    public void loadAlertList(String focusId) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        final ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        // focusId is the only field set. deleteGoodsRemind and saveGoodNormCondition send the same
        // field, and saveGoodNormCondition adds its conditions.
        body.setFocusId(focusId);
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(createHead());

        final Gson gson = new Gson();
        String json = gson.toJson(comfixListRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.postNamed( "SQBusiness/remindController/selectAlertList", requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleAlertList((okhttp3.ResponseBody) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showWarning(ex.getErrorMessage());
                    }



                    public void handleAlertList(okhttp3.ResponseBody responseBody) {
                        GoodsRemind bean = null;
                        try {
                            bean =  gson.fromJson(responseBody.string(), GoodsRemind.class);
                        }catch (Exception e)
                        {
                            view.showWarning(e.getMessage());
                            return;
                        }
                        if (bean.getBody().getCode() == 0) {
                            view.showRemind( 3 , bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showWarning(bean.getBody().getInfo());

                        }
                    }
                }));
    }

    @Override
    public void saveGoodNormCondition(String focusId, Integer isOnce, List<Conditions> conditionsList) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        final ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        body.setFocusId(focusId);
        // isOnce is sent as isOnece and conditionsList as conditions. Gson leaves null fields out by
        // default, so a null list does not appear in the JSON.
        body.setIsOnece(isOnce);
        body.setConditions(conditionsList);
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(createHead());

        final Gson gson = new Gson();
        String json = gson.toJson(comfixListRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        // only the body is logged, the head carries the access token
        Log.e("saveGoodNormCondition"," : "+gson.toJson(body));

        addSubscription(dataStore.postNamed( "SQBusiness/remindController/saveGoodNormCondition", requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleSaveCondition((okhttp3.ResponseBody) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showWarning(ex.getErrorMessage());
                    }



                    public void handleSaveCondition(okhttp3.ResponseBody responseBody) {
                        GoodsRemind bean = null;
                        try {
                            // The text goes through removeEmptyData first, so a body.data sent as
                            // an empty JSON string is dropped before Gson maps it. In that case
                            // showRemind may receive null data with tag 4.
                            bean =  gson.fromJson(removeEmptyData(responseBody.string()), GoodsRemind.class);
                        }catch (Exception e)
                        {
                            view.showWarning(e.getMessage());
                            return;
                        }
                        if (bean.getBody().getCode() == 0) {
                            view.showRemind( 4 , bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showWarning(bean.getBody().getInfo());

                        }
                    }
                }));
    }

    @Override
    public void deleteGoodsRemind(String focusId) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        final ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        body.setFocusId(focusId);
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(createHead());

        final Gson gson = new Gson();
        String json = gson.toJson(comfixListRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.postNamed( "SQBusiness/remindController/deleteGoodsRemind", requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleDeleteRemind((okhttp3.ResponseBody) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showWarning(ex.getErrorMessage());
                    }



                    public void handleDeleteRemind(okhttp3.ResponseBody responseBody) {
                        GoodsRemind bean = null;
                        try {
                            // The reply is cleaned with removeEmptyData the same way as in
                            // handleSaveCondition, and the result is tagged 5 for showRemind.
                            bean =  gson.fromJson(removeEmptyData(responseBody.string()), GoodsRemind.class);
                        }catch (Exception e)
                        {
                            view.showWarning(e.getMessage());
                            return;
                        }
                        if (bean.getBody().getCode() == 0) {
                            view.showRemind( 5 , bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showWarning(bean.getBody().getInfo());

                        }
                    }
                }));
    }

    @Override
    public void loadComfixList(String userId) {
        final Dialog dialog = view.getDialog() ;
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        // Only userId is set on the shared comfixlist Body. This request uses the typed comfixList
        // call, so onNext receives a ComfixListResponeBean directly.
        body.setUserId(userId);
        ComfixListRequestBean comfixListRequestBean = new ComfixListRequestBean();
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(createHead());

        Gson gson = new Gson();
        String json = gson.toJson(comfixListRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.comfixList(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleComfixList((ComfixListResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.showComfixListFailure(ex);
                    }



                    public void handleComfixList(ComfixListResponeBean bean) {
                        if (bean.getBody().getCode() == 0) {

                            // A null data list skips the copy loop but still reaches
                            // showComfixItems, so the view gets null rather than an empty list.
                            if(bean.getBody().getData()!=null)
                                for (int i = 0 ; i<bean.getBody().getData().size();i++)
                                {
                                    // Each returned group is wrapped in its own ComFixItem and
                                    // appended to the helper's belong list, which handleSummary
                                    // later searches by group id. This method never clears that
                                    // list, so items from earlier calls stay in it.
                                    ComFixItem item =  new ComFixItem();
                                    item.setComFix(bean.getBody().getData().get(i));
                                    ((SaleApiImpl)dataStore).getHelper().getBelongList().add(item);
                                }
                            view.showComfixItems(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss() ;
                            }
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo()) ;
                        } else {
                            // For a code other than 0 or 2 the dialog stays open here, and
                            // onCompleted closes it.
                            view.showComfixList(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted closes the dialog and hides loading, so the success branch
                        // needs no dismiss of its own. The code-2 branch dismisses before the
                        // session dialog appears, and the error callback dismisses on its own
                        // path.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void addComfix(String userId, String name) {
        AddComfixRequestBean addComfixRequestBean = new AddComfixRequestBean();
        com.telnobex.sq.bean.request.addcomfix.Body body = new com.telnobex.sq.bean.request.addcomfix.Body();
        body.setName(name);
        body.setUserId(userId);

        addComfixRequestBean.setBody(body);
        addComfixRequestBean.setHead(createHead());
        Gson gson = new Gson();
        String json = gson.toJson(addComfixRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        // No dialog is fetched or closed for this request, and onCompleted below does nothing.
        addSubscription(dataStore.addComfix(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleAddComfix((AddComfixResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        view.showAddComfixFailure(ex);
                    }



                    // Success passes only body.data to onComfixAdded. Failures hand the whole bean to
                    // the view, so it can read both code and info.
                    public void handleAddComfix(AddComfixResponeBean bean) {
                        if (bean.getBody().getCode() == 0) {
                            view.onComfixAdded(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showAddComfix(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Each callback checks view first and falls back to summaryView. date is sent unchanged as
     * selectDate, and groupID also chooses which cached group receives the result.
     */
    public void loadCommonditySummary(String groupID, String userID, String date)
    {

        com.telnobex.sq.bean.request.commonditysummary.Body body = new com.telnobex.sq.bean.request.commonditysummary.Body();
        body.setUserId(userID);
        body.setGroupId(groupID);
        body.setSelectDate(date);

        CommonditySummaryRequestBean requestBean = new CommonditySummaryRequestBean();
        requestBean.setBody(body);
        requestBean.setHead(createHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.commonditySummary(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleSummary((CommonditySummaryResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        if(view!=null)
                            view.showSummaryFailure(ex);
                        else
                            summaryView.showSummaryFailure(ex);
                    }



                    public void handleSummary( CommonditySummaryResponeBean bean) {
                        if (bean.getBody().getCode() == 0) {
                            // This is the list filled by loadComfixList. The first item whose
                            // group id equals groupID gets the summary, and then the loop stops,
                            // so with duplicate entries only the earliest is updated. With no
                            // match or an empty list nothing is cached, but the view is still
                            // shown the data.
                            List<ComFixItem> items = ((SaleApiImpl)dataStore).getHelper().getBelongList();
                            for (int i = 0 ; i<items.size();i++)
                            {
                                ComFixItem item = items.get(i);
                                if(groupID.equals(item.getComFix().getGroupId()))
                                {
                                    item.setCommodySummary(bean.getBody().getData());
                                    break;
                                }
                            }

                            if(view!=null)
                                view.showSummaryData(bean.getBody().getData());
                            else
                                summaryView.showSummaryData(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            if(view!=null)
                                view.showCommonditySummary(bean);
                            else
                                summaryView.showCommonditySummary(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(view!=null)
                            view.onSummaryCompleted();
                        else
                            summaryView.onSummaryCompleted();
                    }
                }));

    }

    /**
     * Uses the same rank endpoint as loadPromotionRank and loadDailyParityRank. Type "1" selects this variant,
     * and its results go to showHotRankItems. The three methods differ only in type and in which view
     * callbacks they call.
     */
    @Override
    public void loadHotRank(String userId, String date) {

        final Dialog dialog = view.getDialog() ;
        QueryComfixRankRequestBean rankRequestBean = new QueryComfixRankRequestBean();

        com.telnobex.sq.bean.request.querycomfixrank.Body body = new com.telnobex.sq.bean.request.querycomfixrank.Body();
        body.setSelectDate(date);
        body.setType("1");
        body.setUserId(userId);

        rankRequestBean.setBody(body);
        rankRequestBean.setHead(createHead());
        Gson gson = new Gson();
        String json = gson.toJson(rankRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        // only the body is logged, the head carries the access token
        Log.e("getHotCommondityList"," "+gson.toJson(body));
        // ErrorResultFunc is given the explicit QueryComfixRankResponeBean type here, while other
        // calls let it be inferred. onNext still receives Object and casts it.
        addSubscription(dataStore.queryComfixRank(requestBody)
                .compose(new ErrorResultFunc<QueryComfixRankResponeBean>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleRank((QueryComfixRankResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.showHotRankFailure(ex);
                    }

                    // Neither code 2 nor any other non-zero code closes the dialog in this
                    // handler. onCompleted closes it after success or a rejected code, and
                    // onApiError closes it on failure.
                    public void handleRank(QueryComfixRankResponeBean bean) {
                        if (bean.getBody().getCode() == 0) {
                            view.showHotRankItems(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showHotRank(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The view callback runs before the dismiss, so the dialog is still open
                        // when onHotRankCompleted is called. The other rank and product loaders
                        // use the same order.
                        view.onHotRankCompleted();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                    }
                }));
    }

    /**
     * This follows the same flow as loadHotRank, including closing the dialog after
     * onPromotionRankCompleted. Every view callback is switched to its promotion counterpart.
     */
    @Override
    public void loadPromotionRank(String userId, String date) {
        final Dialog dialog = view.getDialog() ;

        QueryComfixRankRequestBean rankRequestBean = new QueryComfixRankRequestBean();

        com.telnobex.sq.bean.request.querycomfixrank.Body body = new com.telnobex.sq.bean.request.querycomfixrank.Body();
        body.setSelectDate(date);
        // Type "2" selects the second ranking variant, and its results go to showPromotionRankItems.
        body.setType("2");
        body.setUserId(userId);

        rankRequestBean.setBody(body);
        rankRequestBean.setHead(createHead());
        Gson gson = new Gson();
        String json = gson.toJson(rankRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.queryComfixRank(requestBody)
                .compose(new ErrorResultFunc<QueryComfixRankResponeBean>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleRank((QueryComfixRankResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.showPromotionRankFailure(ex);
                    }

                    public void handleRank(QueryComfixRankResponeBean bean) {
                        if (bean.getBody().getCode() == 0) {
                            view.showPromotionRankItems(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showPromotionRank(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.onPromotionRankCompleted();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                    }
                }));
    }

    /**
     * This follows the same flow as loadHotRank, with every view callback switched to its
     * daily-parity counterpart. The dialog is closed after onDailyParityRankCompleted.
     */
    @Override
    public void loadDailyParityRank(String userId, String date) {
        final Dialog dialog = view.getDialog() ;
        QueryComfixRankRequestBean rankRequestBean = new QueryComfixRankRequestBean();

        com.telnobex.sq.bean.request.querycomfixrank.Body body = new com.telnobex.sq.bean.request.querycomfixrank.Body();
        body.setSelectDate(date);
        // Type "3" selects the third ranking variant, and its results go to showDailyParityRankItems.
        body.setType("3");
        body.setUserId(userId);

        rankRequestBean.setBody(body);
        rankRequestBean.setHead(createHead());
        Gson gson = new Gson();
        String json = gson.toJson(rankRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.queryComfixRank(requestBody)
                .compose(new ErrorResultFunc<QueryComfixRankResponeBean>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleRank((QueryComfixRankResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.showDailyParityRankFailure(ex);
                    }

                    public void handleRank(QueryComfixRankResponeBean bean) {
                        if (bean.getBody().getCode() == 0) {
                            view.showDailyParityRankItems(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showDailyParityRank(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.onDailyParityRankCompleted();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                    }
                }));
    }

    /**
     * Page and size are sent as strings; for example, page 1 and size 20 become "1" and "20". Type
     * "1" goes with queryCommondityInfoByIdOrName, while loadCommondityAdd uses "2" with a different
     * endpoint.
     */
    @Override
    public void loadCommondityInfo(String userId, String goods, int page, int size) {

        final Dialog dialog = view.getDialog() ;
        CommondityInfoByIDorNameRequestBean infoByIDorNameRequestBean = new CommondityInfoByIDorNameRequestBean();

        com.telnobex.sq.bean.request.commondityinfobyidorname.Body body = new com.telnobex.sq.bean.request.commondityinfobyidorname.Body();
        body.setUserId(userId);
        // counts carries size and page carries page, both as decimal strings built by
        // concatenation. Neither number is range-checked, so 0 or a negative value is sent
        // unchanged.
        body.setCounts(""+size);
        body.setGoods(goods);
        body.setPage(""+page);
        body.setType("1");

        infoByIDorNameRequestBean.setBody(body);
        infoByIDorNameRequestBean.setHead(createHead());
        Gson gson = new Gson();
        String json = gson.toJson(infoByIDorNameRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.queryCommondityInfoByIdOrName(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleCommondityInfo((CommondityInfoByIDorNameResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.showCommondityInfoFailure(ex);
                    }

                    public void handleCommondityInfo(CommondityInfoByIDorNameResponeBean bean) {
                        Log.i("t" , new Gson().toJson(bean));
                        if (bean.getBody().getCode() == 0) {
                            view.showCommondityItems(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showCommondityInfo(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The completion callback runs before the dialog is dismissed. Error
                        // handling dismisses the dialog first and then reports the failure.
                        view.onCommondityInfoCompleted();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                    }
                }));

    }

    /**
     * Same body shape as loadCommondityInfo, but with type "2" and the queryCommondityByIdOrNameAdd
     * endpoint, whose response is a CommondityByIDorName_AddResponeBean.
     */
    @Override
    public void loadCommondityAdd(String userId, String goods, int page, int size) {
        final Dialog dialog = view.getDialog() ;
        CommondityInfoByIDorNameRequestBean infoByIDorNameRequestBean = new CommondityInfoByIDorNameRequestBean();

        com.telnobex.sq.bean.request.commondityinfobyidorname.Body body = new com.telnobex.sq.bean.request.commondityinfobyidorname.Body();
        body.setUserId(userId);
        body.setCounts(""+size);
        body.setGoods(goods);
        body.setPage(""+page);
        body.setType("2");

        infoByIDorNameRequestBean.setBody(body);
        infoByIDorNameRequestBean.setHead(createHead());
        Gson gson = new Gson();
        String json = gson.toJson(infoByIDorNameRequestBean);

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8")
                , json);

        addSubscription(dataStore.queryCommondityByIdOrNameAdd(requestBody)
                .compose(new ErrorResultFunc<>())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleCommondityAdd((CommondityByIDorName_AddResponeBean) obj);
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                        view.showCommondityAddFailure(ex);
                    }

                    // Code 0 sends only the data to showCommondityAddItems. Any code other than 0
                    // or 2 passes the whole bean to showCommondityAdd.
                    public void handleCommondityAdd(CommondityByIDorName_AddResponeBean bean) {
                        Log.i("t" , new Gson().toJson(bean));
                        if (bean.getBody().getCode() == 0) {
                            view.showCommondityAddItems(bean.getBody().getData());
                        } else if (bean.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        } else {
                            view.showCommondityAdd(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.onCommondityAddCompleted();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss() ;
                        }
                    }
                }));
    }

    /**
     * The reply is parsed into a JsonObject, and if body.data is the JSON string "", the data key
     * is removed and the rest is re-serialised. For example, {"body":{"code":0,"data":""}} becomes
     * {"body":{"code":0}}. A data value that is null, an object, an array or a non-empty string is
     * kept. The output is compact JSON, so its spacing may differ from the input.
     */
    private String removeEmptyData(String data)
    {
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(data , JsonObject.class);
        JsonElement jsonElement = jsonObject.getAsJsonObject("body").get("data");
        if(jsonElement!=null&&jsonElement.toString().equals("\"\""))
        {
            jsonObject.getAsJsonObject("body").remove("data");
        }

        return jsonObject.toString();
    }

    /**
     * createHead reads AppConstants.sessionToken on each call, so a token replaced between
     * requests is used by the next request built. loadUserInfo is the only loader that builds its
     * head from an argument instead.
     */
    public Head createHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }
}
