/*
 * Supplies four string fields, each with a plain getter and setter, that are inherited by every
 * FoucsCruIndexList row.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

public class FoucsCruIndexListBase {
    /**
     * Each field starts as an empty string, so a fresh row never returns null; the setters still
     * accept null, and the getters then return it.
     */
    private String name = "";
    private String stockCount= "";
    private String saleCount= "";
    private String incdecRate= "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getIncdecRate() {
        return incdecRate;
    }

    public void setIncdecRate(String incdecRate) {
        this.incdecRate = incdecRate;
    }
}
