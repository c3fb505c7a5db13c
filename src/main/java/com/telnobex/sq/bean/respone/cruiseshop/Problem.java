/*
 * Read-only record of an id, category names, a store name, a time range and an int type that reads
 * 0 when absent.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class Problem {
    /**
     * categoryNames is one String, and no splitting into separate names happens here.
     */
    private String categoryNames;
    private String id;
    private String storeName;
    private String timeRange;
    private int type;

    public String getCategoryNames() {
        return categoryNames;
    }

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getType() {
        return type;
    }
}
