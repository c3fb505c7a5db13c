/*
 * Holds the two lists of one profit-and-loss payload: detail rows of ProfitLostDetaiDataList and
 * trend rows of ProfitLostTrendMapList, each reached through a plain setter and getter.
 */
package com.telnobex.sq.bean.respone.freshprofitandloss;

import java.util.List;

public class Data {
    private List<ProfitLostDetaiDataList> profitLostDetaiDataList;
    private List<ProfitLostTrendMapList> profitLostTrendMapList;

    /**
     * Stores the caller's list reference unchanged, so later edits to that list show through the
     * getter.
     */
    public void setProfitLostDetaiDataList(List<ProfitLostDetaiDataList> profitLostDetaiDataList) {
        this.profitLostDetaiDataList = profitLostDetaiDataList;
    }

    public List<ProfitLostDetaiDataList> getProfitLostDetaiDataList() {
        return profitLostDetaiDataList;
    }

    public void setProfitLostTrendMapList(List<ProfitLostTrendMapList> profitLostTrendMapList) {
        this.profitLostTrendMapList = profitLostTrendMapList;
    }

    public List<ProfitLostTrendMapList> getProfitLostTrendMapList() {
        return profitLostTrendMapList;
    }
}
