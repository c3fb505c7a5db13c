/*
 * Holds a store id, a topics id and a sign-in location, all strings stored and returned unchanged
 * by their accessors.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class CruiseShopCheck {

    /**
     * All three fields stay null until their setters are called.
     */
    private String storeId;
    private String topicsId;
    private String location; //签到位置

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setTopicsId(String topicsId) {
        this.topicsId = topicsId;
    }

    public String getTopicsId() {
        return this.topicsId;
    }
}
