/*
 * Bean for one store in a selection list. It holds the store id and name as its own fields
 * alongside the userbelongstores Data record, and setStore does not sync them.
 */
package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.userbelongstores.Data;

public class StoreSelection {
    private String storeId;
    private String storeName;
    private Data store;

    public Data getStore() {
        return store;
    }

    public void setStore(Data store) {
        this.store = store;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
