package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.error.ApiException;

/**
 * showApiError receives failed requests; a page of data and a reply with an error code arrive
 * separately.
 */
public interface ToExcelView {
    void showApiError(ApiException e);

    void onExcelDataLoaded(Data data);

    void onExcelDataFailed(ToexcelInvent toexcelInvent);
}
