/*
 * Gathers many values for cruise-shop requests in one flat body: dates, ids, id lists, paging
 * numbers and several nested objects. Each setter only stores its argument, with no checks, so a
 * request fills just the fields it needs and leaves the rest at their defaults.
 */
package com.telnobex.sq.bean.request.cruiseshop;

import java.util.List;

public class CruiseShopBody {

    private String beginDate;
    private List<String> categoryIds;
    private List<String> categoryList;
    private CruiseShopCheck check;
    private String createUserId;
    /**
     * Stored as the caller's list instance; adding to that list afterwards changes what this body
     * holds.
     */
    private List<DeductionList> deductionList;
    private String desc;
    private String endDate;
    private String endTime;
    private String id;
    /**
     * ids, storeIdList and storeIds are separate lists; setting one leaves the others untouched,
     * and no code here keeps them in step.
     */
    private List<String> ids;
    private String img;
    private String isSelfCheck;
    private String itemsId;
    /**
     * limit, page, operationState, recordCounts and type are primitive ints, so when their setters
     * are never called they hold 0, not null; a page of 0 cannot be told apart from an unset one.
     */
    private int limit;
    private String location;
    private String mainId;
    private int operationState;
    private int page;
    private String param;
    private String problemId;
    /**
     * record and sqToolXjProblemRecord both carry desc and img, as do the top-level desc and img
     * fields; each is set on its own and none is copied from another.
     */
    private CruiseShopRecord record;
    private int recordCounts;
    private String sheetId;
    private String sortType;
    /**
     * sqToolXjMain repeats isSelfCheck, location, operationState, sheetId and storeId, which this
     * body also has as flat fields; the two copies are independent, so changing one does not
     * update the other.
     */
    private SqToolXjMain sqToolXjMain;
    private SqToolXjProblemRecord sqToolXjProblemRecord;
    private String startTime;
    private String status;
    private String storeId;
    private List<String> storeIdList;
    private List<String> storeIds;
    private int type;
    private XjMain xjMain;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCheck(CruiseShopCheck check) {
        this.check = check;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDeductionList(List<DeductionList> deductionList) {
        this.deductionList = deductionList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsSelfCheck(String isSelfCheck) {
        this.isSelfCheck = isSelfCheck;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public void setRecord(CruiseShopRecord record) {
        this.record = record;
    }

    public void setRecordCounts(int recordCounts) {
        this.recordCounts = recordCounts;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSqToolXjMain(SqToolXjMain sqToolXjMain) {
        this.sqToolXjMain = sqToolXjMain;
    }

    public void setSqToolXjProblemRecord(SqToolXjProblemRecord sqToolXjProblemRecord) {
        this.sqToolXjProblemRecord = sqToolXjProblemRecord;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXjMain(XjMain xjMain) {
        this.xjMain = xjMain;
    }
}
