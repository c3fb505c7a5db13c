/*
 * Holds two int counts, reminedCount and systemCount, which start at 0 and are stored without
 * range checks.
 */
package com.telnobex.sq.bean.respone.news;

public class Data {

	private int reminedCount;
	private int systemCount;

	public void setReminedCount(int reminedCount) {
		this.reminedCount = reminedCount;
	}

	public int getReminedCount() {
		return reminedCount;
	}

	public void setSystemCount(int systemCount) {
		this.systemCount = systemCount;
	}

	public int getSystemCount() {
		return systemCount;
	}
}
