/*
 * Read-only record for one survey with ids for the survey, list, place and store, their names, a
 * title, a location, creation and survey dates, a user name, and four int fields: flag, isStop,
 * status and type.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class SurveyInfo {
    /**
     * flag, isStop, status and type read 0 when never filled, so an absent value cannot be told
     * apart from an explicit 0.
     */
    private int flag;
    /**
     * gmtCreate and surveyDate are raw Strings, and no date parsing or ordering check happens
     * here.
     */
    private String gmtCreate;
    private int isStop;
    private String listId;
    /**
     * location is one String, and no splitting into separate parts is done in this class.
     */
    private String location;
    private String placeId;
    private String placeName;
    private int status;
    private String storeId;
    private String storeName;
    private String surveyDate;
    private String surveyId;
    private String title;
    private int type;
    private String userName;

    public int getFlag() {
        return flag;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getIsStop() {
        return isStop;
    }

    public String getListId() {
        return listId;
    }

    public String getLocation() {
        return location;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }
}
