/*
 * Holder for six string fields, each stored and returned unchanged with no parsing or checks.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

public class Xappdic {
	/**
	 * dataFreshTime is kept as raw text, and nothing here parses or validates it as a time.
	 */
	private String dataFreshTime;
	private String appName;
	private String tplUID;
	private String describe;
	private String askKey;

	public String getTagNames() {
		return tagNames;
	}

	public void setTagNames(String tagNames) {
		this.tagNames = tagNames;
	}

	/**
	 * tagNames is one string, not a list, and this class does no splitting into separate names.
	 */
	private String tagNames;
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDataFreshTime() {
		return dataFreshTime;
	}

	public void setDataFreshTime(String dataFreshTime) {
		this.dataFreshTime = dataFreshTime;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getTplUID() {
		return tplUID;
	}

	public void setTplUID(String tplUID) {
		this.tplUID = tplUID;
	}

	public String getAskKey() {
		return askKey;
	}

	public void setAskKey(String askKey) {
		this.askKey = askKey;
	}
}
