/*
 * Groups a text content, a list of ItemList entries and an integer score; the list getter hands
 * back the stored reference itself, which is null when unset.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.util.List;

public class FinalList {
    private String content;
    private List<ItemList> itemList;
    private int score;

    public String getContent() {
        return content;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public int getScore() {
        return score;
    }
}
