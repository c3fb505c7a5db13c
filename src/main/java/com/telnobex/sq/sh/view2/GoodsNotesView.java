package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * showApiError receives failures; onNotesLoaded carries an int type with the body.
 */
public interface GoodsNotesView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onNotesLoaded(int type, GoodsNotesBean body);
}
