/*
 * Holds one ItemMenuBody; getBody returns the same instance last passed to setBody.
 */
package com.telnobex.sq.bean.respone.item_menu;

public class ItemMenuBean {

	private ItemMenuBody body;

	public void setBody(ItemMenuBody body) {
		this.body = body;
	}

	public ItemMenuBody getBody() {
		return body;
	}

}
