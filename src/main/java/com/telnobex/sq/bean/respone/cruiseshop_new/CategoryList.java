/*
 * Read-only pair of a category id and its name, both strings that stay null unless filled from
 * outside.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

public class CategoryList {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
