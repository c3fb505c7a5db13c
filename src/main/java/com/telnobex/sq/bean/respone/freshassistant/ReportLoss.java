/*
 * Pairs a store id with its store name, both held as strings.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class ReportLoss {
    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
