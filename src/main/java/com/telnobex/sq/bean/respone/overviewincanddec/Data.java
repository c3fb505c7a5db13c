/*
 * Holds two lists of IncDecList, one for decreases and one for increases, each null until its
 * setter is called.
 */
package com.telnobex.sq.bean.respone.overviewincanddec;

import java.util.List;

public class Data {

    private List<IncDecList> decreaseList;

    private List<IncDecList> increaseList;

    /**
     * Getters return the stored list itself, not a copy, so changes made through it appear in this
     * object.
     */
    public List<IncDecList> getDecreaseList() {
        return decreaseList;
    }

    public void setDecreaseList(List<IncDecList> decreaseList) {
        this.decreaseList = decreaseList;
    }

    public List<IncDecList> getIncreaseList() {
        return increaseList;
    }

    public void setIncreaseList(List<IncDecList> increaseList) {
        this.increaseList = increaseList;
    }
}
