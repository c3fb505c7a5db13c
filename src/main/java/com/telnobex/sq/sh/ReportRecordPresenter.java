/*
 * Sends a report record to the server and logs the reply. insertReportRecord copies its arguments
 * into a RecordBody and adds a head that carries the current session token. postRequest turns the
 * result into JSON with Gson, posts it through FileApi under the given key, passes the stream
 * through ErrorResultFunc, and registers the subscription with SubscriptionHolder. The reply is
 * only logged, and nothing is returned to the caller.
 */
package com.telnobex.sq.sh;

import android.util.Log;

import rx.Subscription;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.record.RecordBody;
import com.telnobex.sq.bean.request.record.RecordRootBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ReportRecordPresenter extends SubscriptionHolder {
    public FileApi api = new FileApiImpl();

    public Head buildHead()
    {
        // The token is read from AppConstants.sessionToken each time a head is built, so a changed
        // token is picked up by the next request.
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }
    private Subscription postRequest(RecordRootBean body, String key, ApiSubscriber<ResponseBody> subscriber) {
        Gson gson = new Gson();
        String bodyStr = gson.toJson(body);
        // The whole RecordRootBean, head included, is sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr);
        // 请求体中含有访问令牌，只记录请求地址
        Log.e("Subscription", key);
        Subscription resObservable = api.postFileByKey(key, requestBody).compose(new ErrorResultFunc())
                .subscribe(subscriber);
        // The handle is registered through addSubscription and also returned to the caller.
        addSubscription(resObservable);
        return resObservable;
    }

    public void insertReportRecord(String type , String title ,String askKey , String paramChr ,String isNew)
    {
        RecordRootBean rootBean = new RecordRootBean();
        RecordBody body = new RecordBody();
        body.setType(type);
        body.setTitle(title);
        body.setIsNew(isNew);
        body.setParamChr(paramChr);
        body.setAskKey(askKey);
        rootBean.setBody(body);
        rootBean.setHead(buildHead());
        // Fire and forget: success logs the response text, and an API error logs its message.
        postRequest(rootBean, "SQBusiness/goodsController/insertReportRecord", new ApiSubscriber() {

            @Override
            public void onNext(Object object) {
                logResponse((ResponseBody) object);

            }

            @Override
            protected void onApiError(ApiException e) {

                Log.e("insertReportRecord",e.getMessage());
            }
            // ResponseBody.string() reads the body once, so it cannot be read again afterwards. A
            // read failure is logged, and the method then returns without logging any text.
            public  void logResponse(ResponseBody res)
            {
                String responese = null;
                try {
                    responese = res.string();
                } catch (IOException e) {
                    Log.e("insertReportRecord", "reading response body failed", e);
                    return;
                }
                Log.e("insertReportRecord",responese);
            }
        });
    }
}
