package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.bean.respone.success.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

/**
 * onSuccessListLoaded receives nested lists; the inner Data type differs from the success Body.
 */
public interface SuccessView {
    void onBodyLoaded(Body body);
    void onBodyUpdated(Body body);
    void onSuccess(SuccessResponseBean successResponseBean);
    void onSuccessListLoaded(List<List<Data>> lists);
    void showRequestError(ApiException e);
    void showMessage(String error);
}
