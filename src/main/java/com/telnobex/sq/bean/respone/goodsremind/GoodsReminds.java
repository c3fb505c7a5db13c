/*
 * Wraps a single RemindBodys as body, with one getter and setter.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class GoodsReminds {

	private RemindBodys body;
	public void setBody(RemindBodys body) {
		this.body = body;
	}
	public RemindBodys getBody() {
		return body;
	}


}
