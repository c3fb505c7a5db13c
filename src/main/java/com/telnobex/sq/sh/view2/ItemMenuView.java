package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.item_menu.ItemMenuBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * showApiError receives failures; a loaded menu arrives as one bean.
 */
public interface ItemMenuView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onItemMenuLoaded(ItemMenuBean bean);
}
