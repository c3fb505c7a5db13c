/*
 * Store record whose storeId and storeName are both settable. It also holds a read-only childList
 * that reuses the recursive ChildList type from reportcates.
 */
package com.telnobex.sq.bean.respone.userbelongstores;

import com.telnobex.sq.bean.respone.reportcates.ChildList;
import java.util.List;

public class Data {
    /**
     * Because the type comes from reportcates, each child can itself hold further ChildList nodes
     * at any depth.
     */
    private List<ChildList> childList;
    private String storeId;
    private String storeName;

    public List<ChildList> getChildList() {
        return childList;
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
