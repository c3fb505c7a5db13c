/*
 * Holds a shop's name and identifier as plain strings, each null until its setter runs.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class StoreList {
	private String ShopName;

	private String ShopId;

	public void setShopId(String ShopId) {
		this.ShopId = ShopId;
	}

	public String getShopId() {
		return this.ShopId;
	}

	public void setShopName(String ShopName) {
		this.ShopName = ShopName;
	}

	public String getShopName() {
		return this.ShopName;
	}
}
