/*
 * Read-only record pairing a store id and name with a user id and name, and nothing here checks
 * that the store and the user belong together.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class StoreList {
    private String storeId;
    private String storeName;
    private String userId;
    private String userName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
