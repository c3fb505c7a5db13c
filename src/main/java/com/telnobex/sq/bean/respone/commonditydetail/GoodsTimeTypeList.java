/*
 * Represents one time point of a commodity's sales trend: date, store, goods ID, order count,
 * sales value and quantity, price, cost and a colour value. Sales value, quantity and price are
 * doubles, while order count, cost and the IDs stay Strings.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

public class GoodsTimeTypeList {

    /**
     * 单数
     */
    private String SheetQty;
    /**
     * 商品ID
     */
    private String Goodsid;
    /**
     * 时间
     */
    private String Sdate;
    /**
     * 销售额
     */
    private double SaleValue;
    /**
     * 销售数量
     */
    private double SaleQty;
    /**
     * 售价
     */
    private double Price;
    /**
     * 进价
     */
    private String Cost;
    /**
     * 门店编号
     */
    private String ShopID;
    /**
     * 颜色
     */
    private String Color;


    public String getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(String sheetQty) {
        SheetQty = sheetQty;
    }

    public String getGoodsid() {
        return Goodsid;
    }

    public void setGoodsid(String goodsid) {
        Goodsid = goodsid;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(double saleQty) {
        SaleQty = saleQty;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    /**
     * Returns cost as the raw String, which is null when unset; computing a margin against Price
     * needs Double.parseDouble, which throws on null or non-numeric text.
     */
    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    /**
     * Colour is kept as opaque text; nothing here validates or interprets its format.
     */
    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }
}
