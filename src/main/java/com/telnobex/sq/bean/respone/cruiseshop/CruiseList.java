/*
 * Read-only record with store, shop, sheet, topic and category names, ids, a creation time, an
 * image, a self-check value, a total, a time range and three int counters.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseList {
    /**
     * categoryCount, correctionImplItem and correctionItem are ints that read 0 when never filled,
     * so an absent count looks like zero.
     */
    private int categoryCount;
    private String categoryName;
    private int correctionImplItem;
    private int correctionItem;
    private String createUserId;
    private String gmtCreate;
    private String id;
    private String img;
    /**
     * isSelfCheck is a String, so callers compare text rather than test a boolean.
     */
    private String isSelfCheck;
    private String mainId;
    private String sheetName;
    private String shopName;
    private String storeName;
    private String timeRange;
    private String topicName;
    /**
     * total is a String, unlike the int counters, so it must be parsed before it is used in
     * arithmetic alongside them.
     */
    private String total;
    private String userName;

    public int getCategoryCount() {
        return categoryCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCorrectionImplItem() {
        return correctionImplItem;
    }

    public int getCorrectionItem() {
        return correctionItem;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsSelfCheck() {
        return isSelfCheck;
    }

    public String getMainId() {
        return mainId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTotal() {
        return total;
    }

    public String getUserName() {
        return userName;
    }
}
