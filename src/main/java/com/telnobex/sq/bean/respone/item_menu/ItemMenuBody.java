/*
 * Read-only pair of an int code and a String info, with no setters at all.
 */
package com.telnobex.sq.bean.respone.item_menu;

public class ItemMenuBody {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
