/*
 * Mutable holder for one user id string, set and read back without checks.
 */
package com.telnobex.sq.bean.request.selectNews;

public class Body {
	
	private String sqUserId;

	public void setSqUserId(String sqUserId) {
		this.sqUserId = sqUserId;
	}

	public String getSqUserId() {
		return sqUserId;
	}
}
