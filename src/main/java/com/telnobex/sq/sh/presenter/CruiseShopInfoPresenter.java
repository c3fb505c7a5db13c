/*
 * Loads the inspection item menu for an ItemMenuView. requestShopInfo sends a CruiseShopBean,
 * holding the session token and an empty body, as a JSON POST, and registers the subscription with
 * SubscriptionHolder so that release() drops a late reply. The reply text is parsed into an
 * ItemMenuBean. A body code of 2 opens the session-expired dialog with the server's info, and any
 * other code passes the bean to the view. A failed request and a failed parse both reach
 * view.showApiError.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBean;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.item_menu.ItemMenuBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.CommonApi;
import com.telnobex.sq.sh.api.CommonApiImpl;
import com.telnobex.sq.sh.view2.ItemMenuView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CruiseShopInfoPresenter extends SubscriptionHolder {

    private ItemMenuView view;
    public CommonApi model;

    public CruiseShopInfoPresenter(ItemMenuView view)
    {
        this.view = view;
        model = new CommonApiImpl();
    }

    public Head buildHead()
    {
        Head head = new Head();
        // The token is read each time a head is built, so every request carries the token current
        // when it is sent.
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }
    
    public void requestShopInfo()
    {
       CruiseShopBean itemMenuBean = new CruiseShopBean();
       itemMenuBean.setHead(buildHead());
        CruiseShopBody cruiseShopBody= new CruiseShopBody();

       // The body is left with its default fields, so the query sends no filters.
       itemMenuBean.setBody(cruiseShopBody);
       Gson gson=new Gson();
        String jsonString = gson.toJson(itemMenuBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        //requestShopInfo
        addSubscription(model.postReportQuery("SQBusiness/inspectController/selectItemMenuList",requestBody).compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        // ApiSubscriber is used raw here, so the reply arrives as Object and is
                        // cast back to the ResponseBody the API returns.
                        ResponseBody responseBody = (ResponseBody)obj;
                        handleResponse(responseBody);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onApiError(ApiException error) {
                        view.showApiError(error);
                    }

                    // If reading or parsing fails, the view gets the wrapped exception through
                    // showApiError. The bean then stays null, so no other callback runs.
                    public void handleResponse(ResponseBody responseBody)
                    {
                        String responeString = null;
                        ItemMenuBean bean = null;
                        try {
                            // OkHttp's string() reads the whole body and closes it, so the body
                            // can be read only this once.
                            responeString = responseBody.string();
                            bean = gson.fromJson(responeString, ItemMenuBean.class);
                        } catch (Exception ex) {
                            view.showApiError(new ApiException(ex));
                        }
                        // The bean is null after a caught failure, or when Gson is given empty
                        // text; either way neither the dialog nor the view callback runs.
                        if (bean != null) {
                            // For example, a reply body with code 2 shows its info in the session
                            // dialog, while code 0 or 1 passes the bean to onItemMenuLoaded.
                            if (2 == bean.getBody().getCode()) {
                                SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                            } else {
                                view.onItemMenuLoaded(bean);
                            }
                        }
                    }

                }));
    }
}
