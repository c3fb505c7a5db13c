package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * One data callback plus showApiError; implementers also handle back press.
 */
public interface CruiseShopNewView extends DialogCallbacks.BackPressListener {
   void showCruiseShopNewData(CruiseShopBean_New cruiseShopNew);
    void showApiError(ApiException error);
}
