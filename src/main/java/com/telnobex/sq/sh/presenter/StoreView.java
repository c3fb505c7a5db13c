package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

import java.util.List;

/**
 * Callback interface for the store screens. It extends Releasable, so its implementations can be
 * released with their presenter.
 */
public interface StoreView extends Releasable {


    void showStoreInfo(String fullId);

    void showStoreDetail(String str, String str1, String str2, int i, String str3, String str4, List<String> storeRecordList,List<String> storeCallList);

    void showStoreSummary(String str, String str1, String str2, int status, int flag, List<String> endStorelist, List<String> storeRecord, List<String> visitStoreNum);
    
    void hideStoreLoading();

    void showStoreError(String errorMsg);

    void showStoreRecord(String networkPath, String remark, String callId, int sqhelppolAttFlag, String helpFailedTxt, String helpSpead,List<String> storeRecordList,List<String> storeCallList);



}
