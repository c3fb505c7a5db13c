/*
 * Pairs a category id with its name; FreshBody keeps a list of these alongside a plain list of
 * category id strings.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class CategoryList {

    private String categoryId;
    private String categoryName;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
