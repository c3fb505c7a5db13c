/*
 * Holds a list of key indicator Data entries, a single chosen entry and a key string, all set and
 * read through plain accessors.
 */
package com.telnobex.sq.sh.model;

import java.util.List;

public class KeyIndicatorHolder {

    /**
     * Package-private, so code in this package can read or replace these without the accessors;
     * setters store the given references without copying.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorList;
    com.telnobex.sq.bean.respone.keyindicator.Data indicator;
    String indicatorKey;

    public List<com.telnobex.sq.bean.respone.keyindicator.Data> getIndicatorList() {
        return indicatorList;
    }

    public void setIndicatorList(List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorList) {
        this.indicatorList = indicatorList;
    }

    public com.telnobex.sq.bean.respone.keyindicator.Data getIndicator() {
        return indicator;
    }

    public void setIndicator(com.telnobex.sq.bean.respone.keyindicator.Data indicator) {
        this.indicator = indicator;
    }

    public String getIndicatorKey() {
        return indicatorKey;
    }

    public void setIndicatorKey(String indicatorKey) {
        this.indicatorKey = indicatorKey;
    }
}
