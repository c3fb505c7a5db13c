/*
 * Read-only pair of an id and a name.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class PointerUserList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
