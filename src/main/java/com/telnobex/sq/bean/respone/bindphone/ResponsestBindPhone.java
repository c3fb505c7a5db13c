/*
 * Holds one PhoneBody in body, which stays null until setBody assigns it.
 */
package com.telnobex.sq.bean.respone.bindphone;

public class ResponsestBindPhone {

	private PhoneBody body;

	

	public void setBody(PhoneBody body) {
		this.body = body;
	}

	public PhoneBody getBody() {
		return body;
	}
}
