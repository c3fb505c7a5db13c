/*
 * Carries one trend point: String GroupName and ShopName, int ShopID and SKU, and long sdate, each
 * set and read through its own accessor pair with no checks.
 */
package com.telnobex.sq.bean.respone.exceptionmodule;

public class ExceptionTrendMap{
	private String GroupName;

	public void setGroupName(String GroupName){
		this.GroupName = GroupName;
	}

	public String getGroupName(){
		return GroupName;
	}

	private int ShopID;

	public void setShopID(int ShopID){
		this.ShopID = ShopID;
	}

	public int getShopID(){
		return ShopID;
	}

	private int SKU;

	public void setSKU(int SKU){
		this.SKU = SKU;
	}

	public int getSKU(){
		return SKU;
	}

	/**
	 * Kept as a plain long with no conversion here; it reads 0 when never set.
	 */
	private long sdate;

	public void setSdate(long sdate){
		this.sdate = sdate;
	}

	public long getSdate(){
		return sdate;
	}

	private String ShopName;

	public void setShopName(String ShopName){
		this.ShopName = ShopName;
	}

	public String getShopName(){
		return ShopName;
	}
}
