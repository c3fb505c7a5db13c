/*
 * Collects filter and paging values for a report request: text time bounds, single ids, id lists
 * and boxed numbers. Each setter only stores its argument, so no field is checked or converted,
 * and nothing in the class reads the values back.
 */
package com.telnobex.sq.bean.request.commonreport;

import java.util.List;

public class Body {

    private String askKey;
    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it still
     * show up here.
     */
    private List<String> categoryIds;
    private String endTime;
    private String goodsId;
    private String inventoryId;
    private String isNew;
    /**
     * limit and page are boxed Integers, so an unset value stays null rather than 0, letting it be
     * told apart from an explicit zero.
     */
    private Integer limit;
    private Integer page;
    private String paramChr;
    private String startTime;
    private String storeId;
    private List<String> storeIds;
    private String title;
    private Integer type;

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
