package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

import java.util.List;

/**
 * Requests of the data manage screens. It extends Releasable, so its implementations can be
 * released with their presenter.
 */
public interface StoreView extends Releasable {


    void loadDataSetDetail(String formId);

    void saveDataSet(String configId, String startTime, String endTime, int status, String order, String sourceid, List<String> storeList, List<String> categoryList);

    void loadConfigChildList(String id, String startTime, String endTime, int limit, int page, List<String> storeList, List<String> categoryList, List<String> statusList);
    
    void loadConfigSetList();

    void deleteDataSet(String formId);

    void updateDataSet(String formId, String startTime, String endTime, int status, String order, String sourceid, List<String> storeList, List<String> categoryList);



}
