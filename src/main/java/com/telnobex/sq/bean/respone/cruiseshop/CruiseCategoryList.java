/*
 * Read-only pair of a category id and a category name.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseCategoryList {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
