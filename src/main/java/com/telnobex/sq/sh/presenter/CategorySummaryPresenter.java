/*
 * Builds a category-summary request, posts it as JSON through SaleApi, and routes the result to
 * CategorySummaryView. The head carries the session token and the body carries type, shop id and
 * date. The subscription goes to addSubscription, so the SubscriptionHolder base holds it. A
 * response code of 0 hands the data list to showCategoryList. Code 2 opens the session-expired
 * dialog with the info text. Any other code passes the whole response to showCategorySummary,
 * errors go to showApiError, and completion goes to onCategorySummaryCompleted.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.categorycommonditysummary.Body;
import com.telnobex.sq.bean.request.categorycommonditysummary.CategoryCommonditySummaryRequestBean;
import com.telnobex.sq.bean.request.categorycommonditysummary.Head;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.SaleApi;
import com.telnobex.sq.sh.api.SaleApiImpl;
import com.telnobex.sq.sh.view2.CategorySummaryView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CategorySummaryPresenter extends SubscriptionHolder implements TaskPeopleView {

    public SaleApi model;
    public CategorySummaryView view;

    public CategorySummaryPresenter(CategorySummaryView view) {
        this.view = view;
        // Each presenter gets its own SaleApiImpl, and view stays the one passed in for the
        // presenter's whole life.
        model = new SaleApiImpl();
    }


    @Override
    public void loadCategorySummary(String type, String shopId, String selectDate) {

        CategoryCommonditySummaryRequestBean categoryCommonditySummaryRequestBean = new CategoryCommonditySummaryRequestBean();
        Head head = new Head();
        // The token is read from the static AppConstants.sessionToken at call time, so a token
        // replaced after construction is used by the next call.
        head.setAccesToken(AppConstants.sessionToken);
        Body body = new Body();
        body.setSelectDate(selectDate);
        body.setShopId(shopId);
        body.setType(type);
        categoryCommonditySummaryRequestBean.setBody(body);
        categoryCommonditySummaryRequestBean.setHead(head);

        Gson gson = new Gson();
        // The whole request bean, with its head and body, is serialized into a single JSON body
        // sent with a UTF-8 JSON media type.
        RequestBody requestBody_json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(categoryCommonditySummaryRequestBean));


        // The subscription is registered with the holder rather than kept in a field, so whatever
        // SubscriptionHolder does with its subscriptions covers this request too.
        addSubscription(model.categoryCommonditySummary(requestBody_json)
                .compose(new ErrorResultFunc())
                .subscribe(new ApiSubscriber<CategoryCommonditySummaryResponeBean>() {

                    @Override
                    protected void onApiError(ApiException e) {
                        view.showApiError(e);
                    }

                    @Override
                    public void onNext(CategoryCommonditySummaryResponeBean body) {
                        onResponse(body);
                    }

                    @Override
                    public void onCompleted() {

                        view.onCategorySummaryCompleted();

                    }

                    public void onResponse(CategoryCommonditySummaryResponeBean response) {

                        // The full parsed response is logged through CrashLog as JSON before any
                        // branching, so every code, including 2, is recorded.
                        CrashLog.logWithTag(new Gson().toJson(response));

                        // Example: code 0 shows only getData(), code 2 shows only the info text in
                        // the dialog, and code 1 reaches showCategorySummary with the full bean
                        // for the view to interpret.
                        if (response.getBody().getCode() == 0) {
                            view.showCategoryList(response.getBody().getData());
                        } else if (response.getBody().getCode() == 2) {
                            SessionExpiredDialog.getInstance().showErrorDialog(response.getBody().getInfo());
                        } else {
                            view.showCategorySummary(response);
                        }

                    }
                }));

    }


}
