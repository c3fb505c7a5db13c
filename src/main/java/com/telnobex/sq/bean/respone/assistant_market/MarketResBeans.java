/*
 * Holds one MarketBodys value in body; getBody returns null until setBody runs.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class MarketResBeans {

	private MarketBodys body;

	public void setBody(MarketBodys body) {
		this.body = body;
	}

	public MarketBodys getBody() {
		return body;
	}
}
