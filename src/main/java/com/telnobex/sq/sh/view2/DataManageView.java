/*
 * Declares the callbacks a data-attribute-set screen implements: queries hand back DataManaData,
 * inserts, updates and deletes hand back DataBody, and exceptions arrive separately through
 * showApiError.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.error.ApiException;

public interface DataManageView {
    /**
     * showConfigSets and showConfigChildSets take the same DataManaData type, so the method
     * called, not the argument, tells parent sets from child sets.
     */
    void showConfigSets(DataManaData data);
    void onDataAttrSetInserted(DataBody body);
    void showConfigChildSets(DataManaData data);
    void onDataAttrSetUpdated(DataBody body);
    void showDataAttrSetDetail(DataManaData data);
    void onDataAttrSetDeleted(DataBody body);
    /**
     * Each String method receives the failure message of one of the six requests above.
     */
    void showDataAttrSetDetailError(String message);
    void onDataAttrSetInsertFailed(String message);
    void showConfigSetsError(String message);
    void onDataAttrSetUpdateFailed(String message);
    void showConfigChildSetsError(String message);
    void onDataAttrSetDeleteFailed(String message);
    void showApiError(ApiException error);
}
