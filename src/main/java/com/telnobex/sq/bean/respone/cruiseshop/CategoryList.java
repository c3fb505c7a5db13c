/*
 * Read-only pair of a content string and a list of ItemList entries taken from the cruiseshop_new
 * package.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import java.util.List;

public class CategoryList {
    private String content;
    private List<ItemList> itemList;

    public String getContent() {
        return content;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }
}
