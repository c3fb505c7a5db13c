/*
 * Mutable record of one reply: its id, the topic id it belongs to, the creator and reply-target
 * user ids with matching names, the reply content, a title and a reid string.
 */
package com.telnobex.sq.bean.respone.discussall;

public class SqForumReplyDtoList {
	private String reuserid;

	/**
	 * Defaults to 0 when unset and is stored as given, with no unit conversion.
	 */
	private long crttime;

	private String id;

	private String crtuserid;

	/**
	 * Holds the topic id as a plain string; nothing here checks it against any topic object.
	 */
	private String topicalid;

	private String recontent;

	private String reUserName;

	private String titlName;

	/**
	 * Kept apart from id and reuserid, since the setters never fill one from another.
	 */
	private String reid;

	private String crtUserName;

	public void setReUserName(String reUserName) {
		this.reUserName = reUserName;
	}

	public String getReUserName() {
		return this.reUserName;
	}

	public void setTopicalid(String topicalid) {
		this.topicalid = topicalid;
	}

	public String getTopicalid() {
		return this.topicalid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setCrtuserid(String crtuserid) {
		this.crtuserid = crtuserid;
	}

	public String getCrtuserid() {
		return this.crtuserid;
	}

	public void setReuserid(String reuserid) {
		this.reuserid = reuserid;
	}

	public String getReuserid() {
		return this.reuserid;
	}

	public void setTitlName(String titlName) {
		this.titlName = titlName;
	}

	public String getTitlName() {
		return this.titlName;
	}

	public void setRecontent(String recontent) {
		this.recontent = recontent;

	}

	public String getRecontent() {
		return this.recontent;
	}

	public void setCrttime(long crttime) {
		this.crttime = crttime;
	}

	public long getCrttime() {
		return this.crttime;
	}

	public void setReid(String reid) {
		this.reid = reid;
	}

	public String getReid() {
		return this.reid;
	}

	public void setCrtUserName(String crtUserName) {
		this.crtUserName = crtUserName;
	}

	public String getCrtUserName() {
		return this.crtUserName;
	}
}
