package com.telnobex.sq.sh.model;

/**
 * Filter values kept as strings, all starting empty. A setter given null makes its getter return
 * null.
 */
public class FilterState {

    private String filterA = "";
    private String filterB = "";
    private String filterC = "";
    private String filterD = "";
    private String filterE = "";
    /**
     * Page size is held as a string and defaults to "2".
     */
    private String pageSize = "2";

    public String getFilterA() {
        return filterA;
    }

    public void setFilterA(String filterA) {
        this.filterA = filterA;
    }

    public String getFilterB() {
        return filterB;
    }

    public void setFilterB(String filterB) {
        this.filterB = filterB;
    }

    public String getFilterC() {
        return filterC;
    }

    public void setFilterC(String filterC) {
        this.filterC = filterC;
    }

    public void setFilterE(String filterE) {
        this.filterE = filterE;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getFilterD() {
        return filterD;
    }

    public void setFilterD(String filterD) {
        this.filterD = filterD;
    }
}
