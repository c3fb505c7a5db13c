/*
 * Holds one IntegralBody; the accessors expose it as integralBody, not body.
 */
package com.telnobex.sq.bean.respone.integral;

public class IntegralCardRep {

	private IntegralBody body;

	public void setIntegralBody(IntegralBody body) {
		this.body = body;
	}

	public IntegralBody getIntegralBody() {
		return body;
	}
}
