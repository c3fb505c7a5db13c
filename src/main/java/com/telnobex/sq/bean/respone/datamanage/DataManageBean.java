/*
 * Wraps a single DataBody, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataManageBean {
	private DataBody body;

	public void setBody(DataBody body) {
		this.body = body;
	}

	public DataBody getBody() {
		return this.body;
	}
}
