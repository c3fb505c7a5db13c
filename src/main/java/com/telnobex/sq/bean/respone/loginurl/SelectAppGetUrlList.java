/*
 * Holds one BodyList, null until setBody is called; getBody returns that same instance.
 */
package com.telnobex.sq.bean.respone.loginurl;

public class SelectAppGetUrlList {

	private BodyList body;

	public void setBody(BodyList body) {
		this.body = body;
	}

	public BodyList getBody() {
		return body;
	}
}
