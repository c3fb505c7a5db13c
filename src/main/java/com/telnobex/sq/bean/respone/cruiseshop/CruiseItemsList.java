/*
 * Read-only pair of an id and an items string.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseItemsList {
    private String id;
    private String items;

    public String getId() {
        return id;
    }

    public String getItems() {
        return items;
    }
}
