/*
 * Carries one category row from a lookup by ID or name: sales quantity and value, growth rate, ID,
 * name, a flag and the num counter. Values are stored exactly as set. Numeric fields default to 0
 * and strings to null when never set.
 */
package com.telnobex.sq.bean.respone.commonditybyidorname_add;

public class Data {

    /**
     * 增长率
     */
    private int GrowthRate;

    /**
     * 品类名称
     */
    private String GoodsName;

    private int num;

    /**
     * 销售量
     */
    private double SaleQty;

    /**
     * 销售额
     */
    private double SaleValue;

    /**
     * 品类ID
     */
    private long GoodsID;

    /**
     * 品类标志
     */
    private String IndexFlag;

    /**
     * Takes an int, so a fractional rate such as 12.5 cannot be held and must be rounded or
     * truncated by the caller first; GoodsDetaiOne keeps its SaleGroRate as a double instead.
     */
    public void setGrowthRate(int GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public int getGrowthRate() {
        return GrowthRate;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setGoodsID(long GoodsID) {
        this.GoodsID = GoodsID;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }
}
