/*
 * Holds one row of store and category data as a plain data object whose getters and setters read
 * and assign fields directly, without checks.
 */
package com.telnobex.sq.bean.respone.toexcelinvent;

public class ToExcelList {

    private String storeName;
    /**
     * goodsCount, Num and categoryCount are ints, so they read 0 when never set, while the String
     * fields read null.
     */
    private int goodsCount;
    private int Num;
    private String userName;
    private String categoryName;
    private String id;
    private String storeId;
    /**
     * Kept as raw text; no date parsing or formatting happens here.
     */
    private String gmtModify;
    private int categoryCount;

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    /**
     * The parameter has the same name as the field Num, so this.Num is needed; without it the
     * assignment would only overwrite the parameter.
     */
    public void setNum(int Num) {
        this.Num = Num;
    }

    public int getNum() {
        return Num;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public int getCategoryCount() {
        return categoryCount;
    }
}
