package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

import java.util.List;

/**
 * Load, add, update, delete and check each have a single-item and a list callback. Each
 * show*Message method receives text for its own operation, so messages for different operations
 * stay apart.
 */
public interface IntegralView extends DialogCallbacks.BackPressListener {
    void onHelperReady(ApiException e);

    void showMessage(String error);

    void onIntegralLoaded(IntegralData data);

    void onIntegralListLoaded(List<IntegralData> list);

    void onIntegralAdded(IntegralData data);

    void showAddMessage(String error);

    void onIntegralListAdded(List<IntegralData> list);

    void onIntegralUpdated(IntegralData data);

    void showUpdateMessage(String error);

    void onIntegralListUpdated(List<IntegralData> list);

    void onIntegralDeleted(IntegralData data);

    void showDeleteMessage(String error);

    void onIntegralListDeleted(List<IntegralData> list);

    void onIntegralChecked(IntegralData data);

    void showCheckMessage(String error);

    void onIntegralListChecked(List<IntegralData> list);

    void showHint(String error);

    void showFailure(String error);

    void showWarning(String error);

    void showNotice(String error);
}
