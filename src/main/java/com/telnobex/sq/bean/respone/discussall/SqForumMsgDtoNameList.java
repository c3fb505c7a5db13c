/*
 * Links an entry id to a related user's id and display name, each stored as a plain string that
 * stays null until set.
 */
package com.telnobex.sq.bean.respone.discussall;

public class SqForumMsgDtoNameList {
	private String relauserid;

	private String id;

	private String relauserName;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setRelauserid(String relauserid) {
		this.relauserid = relauserid;
	}

	public String getRelauserid() {
		return this.relauserid;
	}

	public void setRelauserName(String relauserName) {
		this.relauserName = relauserName;
	}

	public String getRelauserName() {
		return this.relauserName;
	}
}
