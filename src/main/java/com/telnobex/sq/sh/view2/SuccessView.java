package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.bean.respone.success.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

/**
 * onMessageListLoaded receives nested lists; the inner Data type differs from the success Body.
 */
public interface SuccessView {
    void onMessageListCleared(Body body);
    void onMessageRead(Body body);
    void onAllMessagesRead(SuccessResponseBean successResponseBean);
    void onMessageListLoaded(List<List<Data>> lists);
    void showRequestError(ApiException e);
    void showMessage(String error);
}
