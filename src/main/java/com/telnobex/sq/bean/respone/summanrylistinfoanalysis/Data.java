/*
 * Holds one row of text values (a date, goods, sheet, message and shop identifiers, and free
 * content) as a mutable bean. It is read and written only through paired getters and setters, with
 * no checks or conversions.
 */
package com.telnobex.sq.bean.respone.summanrylistinfoanalysis;

public class Data {



	/**
	 * Every field starts as null, and the date is kept as raw text, so callers must parse it and
	 * null-check it themselves.
	 */
	private String Sdate;
	private String GoodsID;
	private String SheetID;
	private String MessageID;
	private String SheetName;
	private String Content;
	private String ShopID;

	public String getSdate() {
		return Sdate;
	}

	public void setSdate(String Sdate) {
		this.Sdate = Sdate;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String GoodsID) {
		this.GoodsID = GoodsID;
	}

	public String getSheetID() {
		return SheetID;
	}

	public void setSheetID(String SheetID) {
		this.SheetID = SheetID;
	}

	public String getMessageID() {
		return MessageID;
	}

	public void setMessageID(String MessageID) {
		this.MessageID = MessageID;
	}

	public String getSheetName() {
		return SheetName;
	}

	public void setSheetName(String SheetName) {
		this.SheetName = SheetName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String ShopID) {
		this.ShopID = ShopID;
	}

}
