/*
 * Push settings callbacks: PushSetBean for show and update, ApiException for failure, plus the
 * methods of DialogCallbacks.BackPressListener.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.pushset.PushSetBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

public interface PushSetView extends DialogCallbacks.BackPressListener {

    void showPushSet(PushSetBean respone);

    void showFailure(ApiException e);

    void updatePushSet(PushSetBean respone);
}
