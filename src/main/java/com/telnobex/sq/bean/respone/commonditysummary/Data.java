/*
 * Groups one summary response: a list of FoucsCruIndexList rows, a single CruIndexMap and a single
 * KeyValueMap. Each setter stores the given reference as is, so the caller and this object share
 * the same list and objects.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

import java.util.List;

public class Data {

    /**
     * Null until set, so callers must handle both a missing list and an empty one.
     */
    private List<FoucsCruIndexList> foucsCruIndexList;

    private CruIndexMap cruIndexMap;

    private KeyValueMap keyValueMap;

    public void setFoucsCruIndexList(List<FoucsCruIndexList> foucsCruIndexList) {
        this.foucsCruIndexList = foucsCruIndexList;
    }

    public List<FoucsCruIndexList> getFoucsCruIndexList() {
        return foucsCruIndexList;
    }

    public void setCruIndexMap(CruIndexMap cruIndexMap) {
        this.cruIndexMap = cruIndexMap;
    }

    public CruIndexMap getCruIndexMap() {
        return cruIndexMap;
    }

    public void setKeyValueMap(KeyValueMap keyValueMap) {
        this.keyValueMap = keyValueMap;
    }

    public KeyValueMap getKeyValueMap() {
        return keyValueMap;
    }
}
