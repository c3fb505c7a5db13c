/*
 * Point record for one item: item id, name, title and detail, a project, an offer, a user, a point
 * value held as a string and a distributable point count held as an int. It also carries nested
 * item, offer and user-point lists and one SqToolJyItem.
 */
package com.telnobex.sq.bean.respone.integral;

import java.util.List;

public class IntegralData {
    private String createTime;
    /**
     * distributablePoint is an int while point is a String, so comparing the two means parsing
     * point first.
     */
    private int distributablePoint;
    /**
     * isDelete, isUserAuth and type are ints with no range check, and absent values read as 0.
     */
    private int isDelete;
    private int isUserAuth;
    private String itemId;
    private List<ItemList> itemList;
    private String itemName;
    private String itemTitle;
    private String offerId;
    private List<OfferList> offerList;
    private String point;
    private String projectId;
    private String projectName;
    private SqToolJyItem sqToolJyItem;
    private String titleDetail;
    private int type;
    private String userId;
    private List<UserPointList> userPointList;

    public String getCreateTime() {
        return createTime;
    }

    public int getDistributablePoint() {
        return distributablePoint;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsUserAuth() {
        return isUserAuth;
    }

    public String getItemId() {
        return itemId;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getOfferId() {
        return offerId;
    }

    public List<OfferList> getOfferList() {
        return offerList;
    }

    public String getPoint() {
        return point;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public SqToolJyItem getSqToolJyItem() {
        return sqToolJyItem;
    }

    public String getTitleDetail() {
        return titleDetail;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public List<UserPointList> getUserPointList() {
        return userPointList;
    }

    /** IntegralRetransmit's spinner shows each user it offers by this. */
    @Override
    public String toString() {
        // Returns itemName itself, so an object without a name yields null, not an empty string.
        return itemName;
    }
}
