/*
 * Wraps a single MarketBody in body, which stays null until setBody assigns it.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class MarketResBean {

	private MarketBody body;

	public void setBody(MarketBody body) {
		this.body = body;
	}

	public MarketBody getBody() {
		return body;
	}
}
