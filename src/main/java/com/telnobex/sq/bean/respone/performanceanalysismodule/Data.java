/*
 * Pairs a list of YejiTrendMap rows with a list of YejiDetailData rows; nothing in this class
 * links one list to the other.
 */
package com.telnobex.sq.bean.respone.performanceanalysismodule;

import java.util.List;

public class Data {

    /**
     * Both lists stay null until set, and each setter keeps the caller's list reference rather
     * than a copy.
     */
    private List<YejiTrendMap> yejiTrendMap;
    private List<YejiDetailData> yejiDetailData;

    public void setYejiTrendMap(List<YejiTrendMap> yejiTrendMap) {
        this.yejiTrendMap = yejiTrendMap;
    }

    public List<YejiTrendMap> getYejiTrendMap() {
        return yejiTrendMap;
    }

    public void setYejiDetailData(List<YejiDetailData> yejiDetailData) {
        this.yejiDetailData = yejiDetailData;
    }

    public List<YejiDetailData> getYejiDetailData() {
        return yejiDetailData;
    }


}
