/*
 * Fetches article lists, category filters, hot tags, the full tag list and single articles for a
 * CollegeView. Each public load method fills a CollegeBody with its own fields, wraps it in a
 * CollegeReqBean whose head carries AppConstants.sessionToken, and hands it with an endpoint path
 * to request. request posts it as UTF-8 JSON through FileApi.postFileByCode and registers the
 * subscription with the holder. Each response handler reads the raw ResponseBody as text and
 * parses it with Gson into CollegeResBean or CollegeResBeans. It sends code 2 to
 * SessionExpiredDialog and any other parsed result to the matching view method; stream errors go
 * to showApiError.
 */
package com.telnobex.sq.sh.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.assistant_college.CollegeBody;
import com.telnobex.sq.bean.request.assistant_college.CollegeReqBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.view2.CollegeView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * As a SubscriptionHolder it keeps the subscription of every request started through request, so
 * all five load methods share one place where their subscriptions are held.
 */
public class CollegePresenter extends SubscriptionHolder {
    // View that the presenter wraps
    private CollegeView view;
    /**
     * Created once in the constructor as a FileApiImpl and read by request on every call; it is
     * public, so another object can replace it before a load method runs.
     */
    public FileApi service;
    public CollegePresenter(CollegeView view) {
        this.view = view;
        service = new FileApiImpl();
    }
    /**
     * Reads the static AppConstants.sessionToken at call time, so each request carries the token
     * current when its load method runs, not the one current when the presenter was built.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }
    /**
     * Serializes the bean, subscribes the handler and registers the subscription through addSubscription. The
     * subscription is also returned, but the callers in this class ignore it.
     */
    private rx.Subscription request(CollegeReqBean requestBean, String url, ApiSubscriber<ResponseBody> handler) {
        // A fresh Gson per call; by Gson's default, null fields are left out, so any body setter a
        // load method does not call is absent from the JSON.
        String json = new Gson().toJson(requestBean);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8 bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The request body carries the access token, so only the url is logged
        Log.e("Subscription", url);
        // All five endpoints share this one service method and differ only in the path passed in;
        // ErrorResultFunc is composed before subscribe, so the handler sees the transformed
        // stream.
        rx.Subscription apiObservable=service.postFileByCode(url, body)
                .compose(new ErrorResultFunc())
                .subscribe(handler);
        
        // Without this the holder would not keep the subscription with the others it holds.
        addSubscription(apiObservable);
        return apiObservable;
    }

    /**
     * 文章列表
     * @param page 页码
     * @param limit 每页行数
     * @param keyword 搜索关键字
     * @param tagId 标签ID
     * @param category 分类id
     */
    public void loadArticleList(int page ,int limit,String keyword, String tagId,String category){
        // Example: loadArticleList(2, 10, "phone", null, "5") yields a body with page 2, limit 10,
        // searchParam "phone" and cateId "5"; tagId stays null and so is left out of the JSON.
        CollegeReqBean requestBean=new CollegeReqBean();
        CollegeBody body=new CollegeBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setSearchParam(keyword);
        body.setTagId(tagId);
        body.setCateId(category);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        request(requestBean, "SQOpenAPI/sqArticleController/selectArticleListApp", new ApiSubscriber(){
            @Override
            public void onNext(Object result) {
                // The emitted item is taken as a raw ResponseBody, so parsing happens here rather
                // than in the service.
                handleResponse((ResponseBody) result);
            }


            @Override
            protected void onApiError(ApiException ex) {
                // Stream errors go to the view unchanged, apart from the parse failures below,
                // which are wrapped first.
                view.showApiError(ex);
            }

            public void handleResponse(ResponseBody result){
                CollegeResBean body=null;
                try {
                    // OkHttp's string() reads and closes the body, so it can be read only once. A
                    // read or parse failure is reported through showApiError and leaves body
                    // null.
                    String ret = result.string();
                    body= new Gson().fromJson(ret,CollegeResBean.class);
                }catch (Exception ex){
                    view.showApiError(new ApiException(ex));
                }

                // Code 2 goes to SessionExpiredDialog. Every other code, errors included, reaches the
                // view. A null body, as after a failed parse, shows nothing further.
                if(body!=null&&body.getBody().getCode() == 2){
                    SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                }else{
                    if(body!=null){
                        // The article list and the single article both arrive as CollegeResBean;
                        // only the view method differs.
                        view.showArticleList(body);
                    }
                }
            }
        });
    }

    /**
     * 列表筛选
     */
    public void loadCateDrops(String code){

        CollegeReqBean requestBean=new CollegeReqBean();
        CollegeBody body=new CollegeBody();
        // Only code is set, so the page, limit and search fields of the body are absent from this
        // request.
        body.setCode(code);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        request(requestBean, "SQOpenAPI/sqArticleController/selectCateDrops", new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }


            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            public void handleResponse(ResponseBody result){
                CollegeResBeans body=null;
                try {
                    String ret = result.string();
                    // Parsed into the plural CollegeResBeans, the type shared with hot tags and
                    // the tag list, not the CollegeResBean of the article calls.
                    body= new Gson().fromJson(ret,CollegeResBeans.class);
                }catch (Exception ex){
                    view.showApiError(new ApiException(ex));
                }

                // Same rule as the article list: code 2 goes to SessionExpiredDialog, a non-null body
                // goes to the view, and null is dropped.
                if(body!=null&&body.getBody().getCode() == 2){
                    SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                }else{
                    if(body!=null){
                        view.showCateDrops(body);
                    }
                }
            }
        });
    }

    /**
     * 热门标签
     */
    public void loadHotTags(){
        CollegeReqBean requestBean=new CollegeReqBean();
        CollegeBody body=new CollegeBody();
        // Nothing is set on the body; this request differs from loadCateTagList's only in the
        // endpoint path and the view method that receives the reply.
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        request(requestBean, "SQOpenAPI/sqArticleController/selectHotTags", new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }


            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            public void handleResponse(ResponseBody result){
                CollegeResBeans body=null;
                try {
                    String ret = result.string();
                    body= new Gson().fromJson(ret,CollegeResBeans.class);
                }catch (Exception ex){
                    view.showApiError(new ApiException(ex));
                }

                // The same branch as the other handlers: code 2 opens the dialog, any other parsed
                // reply reaches showHotTags.
                if(body!=null&&body.getBody().getCode() == 2){
                    SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                }else{
                    if(body!=null){
                        view.showHotTags(body);
                    }
                }
            }
        });
    }

    /**
     * 全部标签
     */
    public void loadCateTagList(){
        CollegeReqBean requestBean=new CollegeReqBean();
        CollegeBody body=new CollegeBody();
        // As in loadHotTags, the body is sent with no field set.
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        request(requestBean, "SQOpenAPI/sqArticleController/selectCateTagList", new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }


            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            public void handleResponse(ResponseBody result){
                CollegeResBeans body=null;
                try {
                    String ret = result.string();
                    body= new Gson().fromJson(ret,CollegeResBeans.class);
                }catch (Exception ex){
                    view.showApiError(new ApiException(ex));
                }

                if(body!=null&&body.getBody().getCode() == 2){
                    SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                }else{
                    if(body!=null){
                        // A null body, left after a failed read or parse, skips this call; the
                        // error was already shown in the catch.
                        view.showCateTagList(body);
                    }
                }
            }
        });
    }

    /**
     * 文章详情
     * @param id 文章ID
     */
    public void loadArticleById(String id){
        CollegeReqBean requestBean=new CollegeReqBean();
        CollegeBody body=new CollegeBody();
        // Only id is set, so the reply describes that one article.
        body.setId(id);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        request(requestBean, "SQOpenAPI/sqArticleController/selectArticleById", new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResponse((ResponseBody) result);
            }


            @Override
            protected void onApiError(ApiException ex) {
                view.showApiError(ex);
            }

            public void handleResponse(ResponseBody result){
                CollegeResBean body=null;
                try {
                    String ret = result.string();
                    // The article detail is parsed into CollegeResBean, the same type as the
                    // article list.
                    body= new Gson().fromJson(ret,CollegeResBean.class);
                }catch (Exception ex){
                    view.showApiError(new ApiException(ex));
                }

                if(body!=null&&body.getBody().getCode() == 2){
                    SessionExpiredDialog.getInstance().showErrorDialog(body.getBody().getInfo());
                }else{
                    if(body!=null){
                        // showArticle receives the whole parsed bean, not just its data.
                        view.showArticle(body);
                    }
                }
            }
        });
    }
}
