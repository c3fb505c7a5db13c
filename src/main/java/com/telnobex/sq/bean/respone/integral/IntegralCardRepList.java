/*
 * Holds one IntegralBodyList; its accessors expose it as integralBody, not body.
 */
package com.telnobex.sq.bean.respone.integral;

public class IntegralCardRepList {

	private IntegralBodyList body;

	public void setIntegralBody(IntegralBodyList body) {
		this.body = body;
	}

	public IntegralBodyList getIntegralBody() {
		return body;
	}
}
