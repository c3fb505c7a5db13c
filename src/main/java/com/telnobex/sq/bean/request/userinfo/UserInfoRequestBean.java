/*
 * Mutable holder wrapping a single Head value, set and read back without checks.
 */
package com.telnobex.sq.bean.request.userinfo;

public class UserInfoRequestBean {
	
	private Head head;

	public void setHead(Head head) {
		this.head = head;
	}

	public Head getHead() {
		return head;
	}
}
