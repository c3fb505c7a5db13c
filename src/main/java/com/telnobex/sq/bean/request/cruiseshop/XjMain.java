/*
 * Carries one item record for a store: ids for the store, item, main record and problem, an
 * operation state, an image, a remark, a correction flag, a time range and a location. The
 * accessors only store and return fields, so any meaning of the int codes is set by whoever fills
 * them.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class XjMain {
    private String storeId;
    private String itemsId;
    /**
     * operationState and correction are ints, so both read 0 until set; no values are checked
     * here.
     */
    private int operationState; //操作状态
    /**
     * img is a plain string; this class does not parse or validate it.
     */
    private String img;
    private String desc; //备注
    private int correction; //是否更正
    /**
     * timeRange is kept as one string, with no parsing into a start and an end.
     */
    private String timeRange;
    private String mainId;
    private String problemId; //签到id
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public String getItemsId() {
        return this.itemsId;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getTimeRange() {
        return this.timeRange;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public int getOperationState() {
        return this.operationState;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return this.img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setCorrection(int correction) {
        this.correction = correction;
    }

    public int getCorrection() {
        return this.correction;
    }
}
