/*
 * Holds one detail row of the stock report: store and group names, goods name, a count, an unsold
 * ratio, profit, two flags, and the StkFV and StkEV values. Accessors store and return values
 * unchanged. StkFV is a double but StkEV is an int, so assigning a fractional value such as 12.7
 * to StkEV needs an explicit cast that drops it to 12.
 */
package com.telnobex.sq.bean.respone.commondityjxc;

public class SingleDetailData {
    private double Profit;

    /**
     * Flag and Flag1 are independent ints, with no relation or allowed range enforced here.
     */
    private int Flag;

    private int Flag1;
    /**
     * 分组名的名字
     */
    private String GroupName;

    /**
     * 门店名字
     */
    private String ShopName;

    private double StkFV;

    /**
     * 品类名字
     */
    private String GoodsName;
    /**
     * 总件数
     */
    private int Num;

    /**
     * 没卖掉商品占比库存的比例
     */
    private double UnOutQtyRate;

    private int StkEV;

    public void setFlag1(int Flag1) {
        this.Flag1 = Flag1;
    }

    public int getFlag1() {
        return Flag1;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setStkFV(double StkFV) {
        this.StkFV = StkFV;
    }

    public double getStkFV() {
        return StkFV;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setUnOutQtyRate(double UnOutQtyRate) {
        this.UnOutQtyRate = UnOutQtyRate;
    }

    public double getUnOutQtyRate() {
        return UnOutQtyRate;
    }

    public void setStkEV(int StkEV) {
        this.StkEV = StkEV;
    }

    public int getStkEV() {
        return StkEV;
    }

    /**
     * Writes the capitalized Num field; unlike the other setters here, its parameter name differs
     * in case from the field.
     */
    public void setNum(int num) {
        this.Num = num;
    }

    public int getNum() {
        return Num;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public int getFlag() {
        return Flag;
    }

    public void setProfit(double Profit) {
        this.Profit = Profit;
    }

    public double getProfit() {
        return Profit;
    }
}
