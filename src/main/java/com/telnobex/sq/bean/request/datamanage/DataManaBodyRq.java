/*
 * Carries the body of a data-management request: id lists for category, status and store
 * filtering, a time range, paging ints and an optional nested DataForm. Setters only store what
 * they receive.
 */
package com.telnobex.sq.bean.request.datamanage;

import java.util.List;

public class DataManaBodyRq {

    /**
     * categoryIdList and categoryList, like storeIdList and storeList, are independent lists; no
     * code here fills one from the other.
     */
    private List<String> categoryIdList;
    private List<String> categoryList;
    private String endTime;
    private DataForm form;
    private String formId;
    private String id;
    /**
     * limit and page are primitive ints, so they are 0 when never set, whereas the list and string
     * fields stay null.
     */
    private int limit;
    private int page;
    private String startTime;
    private List<String> statusList;
    private List<String> storeIdList;
    private List<String> storeList;

    public void setCategoryIdList(List<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForm(DataForm form) {
        this.form = form;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }
}
