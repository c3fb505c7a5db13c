/*
 * Carries one detail row as a mutable bean: GroupName, RefSKU, ShopName and LowSaleSKU are String,
 * CloseQty and CloseCostV are double, and ShopID and MoreStockSKU are int, each behind a plain
 * setter and getter.
 */
package com.telnobex.sq.bean.respone.exceptionmodule;

public class ExceptionDetailData{
	/**
	 * Fields start with a capital, so JavaBeans naming takes property names from the accessors,
	 * such as groupName and shopID, not from the fields.
	 */
	private String GroupName;

	public void setGroupName(String GroupName){
		this.GroupName = GroupName;
	}

	public String getGroupName(){
		return GroupName;
	}

	/**
	 * A double defaults to 0.0, so unset amounts read as zero rather than as missing.
	 */
	private double CloseQty;

	public void setCloseQty(double CloseQty){
		this.CloseQty = CloseQty;
	}

	public double getCloseQty(){
		return CloseQty;
	}

	private int ShopID;

	public void setShopID(int ShopID){
		this.ShopID = ShopID;
	}

	public int getShopID(){
		return ShopID;
	}

	private String RefSKU;

	public void setRefSKU(String RefSKU){
		this.RefSKU = RefSKU;
	}

	public String getRefSKU(){
		return RefSKU;
	}

	private int MoreStockSKU;

	public void setMoreStockSKU(int MoreStockSKU){
		this.MoreStockSKU = MoreStockSKU;
	}

	public int getMoreStockSKU(){
		return MoreStockSKU;
	}

	private double CloseCostV;

	public void setCloseCostV(double CloseCostV){
		this.CloseCostV = CloseCostV;
	}

	public double getCloseCostV(){
		return CloseCostV;
	}

	private String ShopName;

	public void setShopName(String ShopName){
		this.ShopName = ShopName;
	}

	public String getShopName(){
		return ShopName;
	}

	private String LowSaleSKU;

	public void setLowSaleSKU(String LowSaleSKU){
		this.LowSaleSKU = LowSaleSKU;
	}

	public String getLowSaleSKU(){
		return LowSaleSKU;
	}
}
