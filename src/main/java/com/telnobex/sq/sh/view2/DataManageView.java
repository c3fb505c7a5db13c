package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.error.ApiException;

/**
 * Unlike most views here, this one does not extend BackPressListener.
 */
public interface DataManageView {
    void showDataManaData(DataManaData data);
    void showDataBody(DataBody body);
    void updateDataManaData(DataManaData data);
    void updateDataBody(DataBody body);
    void refreshDataManaData(DataManaData data);
    void refreshDataBody(DataBody body);
    /**
     * The six String methods share one signature, so the message level is chosen only by which one
     * is called.
     */
    void showDataError(String message);
    void showDataWarning(String message);
    void showDataInfo(String message);
    void showDataSuccess(String message);
    void showDataHint(String message);
    void showDataTip(String message);
    void onHelperReady(ApiException error);
}
