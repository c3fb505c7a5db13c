/*
 * Mutable holder wrapping a single Head value that callers set and read back.
 */
package com.telnobex.sq.bean.request.reporttree;

public class ReportTreeRequestBean {
	
	private Head head;

	public void setHead(Head head) {
		this.head = head;
	}

	public Head getHead() {
		return head;
	}
}
