/*
 * Read-only entry of an int index, a String name and an int type. Unset ints read 0.
 */
package com.telnobex.sq.bean.respone.task;

public class ButtonList {
    private int index;
    private String name;
    private int type;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
