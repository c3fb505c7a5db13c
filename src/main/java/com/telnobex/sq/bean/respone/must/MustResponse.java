/*
 * Holds one MustBody, null until setBody is called; getBody returns that same instance.
 */
package com.telnobex.sq.bean.respone.must;

public class MustResponse {

	private MustBody body;

	public void setBody(MustBody body) {
		this.body = body;
	}

	public MustBody getBody() {
		return body;
	}
}
