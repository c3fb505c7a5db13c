package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.must.MustData;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.error.ApiException;

/**
 * Has no back-press hook. Add, update and delete each pair a data callback with a message
 * callback.
 */
public interface MustView {
    void onHelperReady(ApiException e);

    void showMessage(String error);

    void onMustLoaded(MustData data);

    void onMustResponse(MustResponse response);

    void onMustAdded(MustData data);

    void showAddMessage(String error);

    void onMustUpdated(MustData data);

    void showUpdateMessage(String error);

    void onMustDeleted(MustData data);

    void showDeleteMessage(String error);

    void showMustNotice(String error);
}
