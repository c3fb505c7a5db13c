/*
 * Full record of one display entry: creator and role, store, display place id and name, title,
 * remark, images, time window and creation stamp, plus linked display ids and promotion ids each
 * kept in a single string, and three integer flags. Nothing in the class assigns a field, so the
 * strings stay null and the ints stay 0 unless the object is filled reflectively.
 */
package com.telnobex.sq.bean.respone.display;

public class SqToolClDisplay {
    private String creatorName;
    private String dispalyIds;
    private String displayPlaceId;
    private String displayPlaceName;
    private String endTime;
    private String gmtCreate;
    private String id;
    private String imgs;
    /**
     * isDelete, isStop and status are ints with no range check, and an absent value reads as 0.
     */
    private int isDelete;
    private int isStop;
    /**
     * Several ids are packed into one string here rather than held in a list.
     */
    private String promotionIds;
    private String remark;
    private String roleName;
    private String startTime;
    private int status;
    private String storeId;
    private String storeName;
    private String title;

    public String getCreatorName() {
        return creatorName;
    }

    public String getDispalyIds() {
        return dispalyIds;
    }

    public String getDisplayPlaceId() {
        return displayPlaceId;
    }

    public String getDisplayPlaceName() {
        return displayPlaceName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsStop() {
        return isStop;
    }

    public String getPromotionIds() {
        return promotionIds;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getStartTime() {
        return startTime;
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

    public String getTitle() {
        return title;
    }
}
