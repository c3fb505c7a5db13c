/*
 * Wraps a single RemindBody as body, with one getter and setter.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class GoodsRemind {

	private RemindBody body;
	public void setBody(RemindBody body) {
		this.body = body;
	}
	public RemindBody getBody() {
		return body;
	}

}
