/*
 * Holds one read-only record that ties a store, a category and an item to its creator, role,
 * description, image, time range and modification stamp, along with two integer counters. Nothing
 * in the class assigns its fields, so every getter returns null or 0 unless the object is filled
 * reflectively.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class XjMain {
    /**
     * Stays 0 when the value is absent from the source, so a missing count and a real zero look
     * the same.
     */
    private int categoryCount;
    private String categoryName;
    /**
     * Plain int with no range check, where 0 also stands for an absent value.
     */
    private int correction;
    private String createrName;
    private String desc;
    private String gmtModified;
    private String img;
    private String itemsId;
    private String itemsName;
    private String mainId;
    private String problemId;
    private String roleName;
    private String storeId;
    private String storeName;
    private String timeRange;

    public int getCategoryCount() {
        return categoryCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCorrection() {
        return correction;
    }

    public String getCreaterName() {
        return createrName;
    }

    public String getDesc() {
        return desc;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getImg() {
        return img;
    }

    public String getItemsId() {
        return itemsId;
    }

    public String getItemsName() {
        return itemsName;
    }

    public String getMainId() {
        return mainId;
    }

    public String getProblemId() {
        return problemId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeRange() {
        return timeRange;
    }
}
