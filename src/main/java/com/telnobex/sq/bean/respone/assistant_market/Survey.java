/*
 * Plain holder for one record: fourteen String fields and two int fields, each with a getter and
 * setter that read or write the field directly, with no validation, conversion or copying. There
 * is no constructor logic, so every String getter returns null and getStatus and getType return 0
 * until their setters are called. Fields such as gmtCreate, beginTime and wasteTime are plain
 * Strings, so no format is checked here and any parsing is left to the caller.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class Survey {
	private String gmtCreate;

	private String beginTime;

	private String gmtModified;

	private String creator;

	private String storeName;

	private String listId;

	private String id;

	private String placeName;

	private String title;

	/**
	 * An int rather than a String, so an unset status reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int status;

	private String placeId;

	private String location;

	private String creatorName;

	private String wasteTime;

	private String storeId;

	/**
	 * Like status, an int that defaults to 0, so to getType a missing value and a real 0 look the
	 * same.
	 */
	private int type;

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getBeginTime() {
		return beginTime;
	}

	/**
	 * The parameter is named beginTimes, but the value is stored in beginTime as given, with no
	 * trimming or parsing.
	 */
	public void setBeginTime(String beginTimes) {
		this.beginTime = beginTimes;
	}

	public String getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreator() {
		return creator;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreName() {
		return storeName;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getListId() {
		return listId;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public String getPlaceName() {
		return placeName;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public String getPlaceId() {
		return placeId;
	}
	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorName() {
		return creatorName;
	}
	public void setWasteTime(String wasteTime) {
		this.wasteTime = wasteTime;
	}

	public String getWasteTime() {
		return wasteTime;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
