/*
 * Mutable record of one dynamic-list item: message id, shop id and name, goods id, date string,
 * implementer and content, all plain strings that stay null until set.
 */
package com.telnobex.sq.bean.respone.dynamiclistinfo;

public class Data {
	private String Content;

	private String Implementer;

	private String ShopID;

	private String GoodsID;

	private String Sdate;

	private String ShopName;

	private String MessageID;

	public String getMessageID() {
		return MessageID;
	}

	public void setMessageID(String messageID) {
		this.MessageID = messageID;
	}

	public String getImplementer() {
		return Implementer;
	}

	public void setImplementer(String Implementer) {
		this.Implementer = Implementer;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String GoodsID) {
		this.GoodsID = GoodsID;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String shopID) {
		// Assigning without "this" works because the parameter is shopID in lower camel case, so
		// ShopID here names the field.
		ShopID = shopID;
	}
	public String getSdate() {
		return Sdate;
	}

	public void setSdate(String Sdate) {
		this.Sdate = Sdate;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String ShopName) {
		this.ShopName = ShopName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}
}
