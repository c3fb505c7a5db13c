/*
 * Holds one goods row of seven string fields, including quantity, value and rates, kept as text
 * with no parsing or checks.
 */
package com.telnobex.sq.bean.respone.overviewincanddec;

public class IncDecList {

	/**
	 * Field names start with a capital letter while the accessors use names like getSaleQty, so
	 * tools reading fields see SaleQty and tools reading accessors see saleQty.
	 */
	private String SaleQty;
	private String GoodsName;
	private String ProfitRate;
	private String StockDay;
	private String GrowthRate;
	private String GoodsID;
	private String SaleValue;

	public String getSaleQty() {
		return SaleQty;
	}

	public void setSaleQty(String saleQty) {
		this.SaleQty = saleQty;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		this.GoodsName = goodsName;
	}

	public String getProfitRate() {
		return ProfitRate;
	}

	public void setProfitRate(String profitRate) {
		this.ProfitRate = profitRate;
	}

	public String getStockDay() {
		return StockDay;
	}

	public void setStockDay(String stockDay) {
		this.StockDay = stockDay;
	}

	public String getGrowthRate() {
		return GrowthRate;
	}

	public void setGrowthRate(String growthRate) {
		this.GrowthRate = growthRate;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String goodsID) {
		this.GoodsID = goodsID;
	}

	public String getSaleValue() {
		return SaleValue;
	}

	public void setSaleValue(String saleValue) {
		this.SaleValue = saleValue;
	}
}
