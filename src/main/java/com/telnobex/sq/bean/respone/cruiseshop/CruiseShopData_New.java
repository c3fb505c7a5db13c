/*
 * Read-only record of an id, a name and a list of cruiseshop CategoryList entries, each of which
 * carries content and an item list.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import java.util.List;

public class CruiseShopData_New {
    private List<CategoryList> categoryList;
    private String id;
    private String name;

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
