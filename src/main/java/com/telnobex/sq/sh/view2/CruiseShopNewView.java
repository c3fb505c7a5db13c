package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * One data callback plus onHelperReady; implementers also handle back press.
 */
public interface CruiseShopNewView extends DialogCallbacks.BackPressListener {
   void showCruiseShopNewData(CruiseShopBean_New cruiseShopNew);
    void onHelperReady(ApiException error);
}
