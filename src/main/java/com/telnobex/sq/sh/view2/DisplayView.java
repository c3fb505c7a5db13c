/*
 * Declares callbacks that deliver a DisplayRes tagged with an int node code, either to show or to
 * update, plus API errors and back presses.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

public interface DisplayView extends DialogCallbacks.BackPressListener {
    void showDisplay(int nodeCode, DisplayRes result);
    void updateDisplay(int nodeCode, DisplayRes result);
    void showApiError(ApiException error);
}
