package com.telnobex.sq.bean.respone.assistant_market;

/**
 * Holds one row of values as private fields, each exposed through a plain getter and setter with
 * no logic. Counters such as storeComNum, storeTotalNum, goodsNum, recordNum and storeCounts are
 * ints that read 0 when never set, while every String field reads null. None of the fields is
 * computed from another inside the class.
 */
public class MarketList {
    private int type;
    private String goodsId;
    private String unitName;
    private String spec;
    private String goodsName;
    private String barCode;
    /**
     * shopPrice is held as text, and surveyPrice below is another String, so comparing the two
     * needs parsing by the caller.
     */
    private String shopPrice;
    private String surveyId;
    private String id;
    private String imgs;
    /**
     * flag and flagt are separate int fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    private int flag;
    private int status;
    private String listId;
    private String placeName;
    private String surveyDate;
    private String creator;
    private String creatorName;
    private String userName;
    private String title;
    private String storeName;
    /**
     * storeComNum and storeTotalNum are ints here but Strings in MarketData, so moving a value
     * between the two classes needs conversion, and neither is computed from the other.
     */
    private int storeComNum;
    private int goodsNum;
    private int storeTotalNum;
    /**
     * num and NUM further down are different fields because Java names are case sensitive, and
     * getNum and getNUM return them separately.
     */
    private int num;
    private int recordNum;
    private String surveyPrice;

    private String eventTime;
    /**
     * role_id keeps its underscore, so its accessors are getRole_id and setRole_id.
     */
    private String role_id;
    /**
     * myPos, myImgs and myNote are plain values with no link to pos, imgs or note style fields
     * elsewhere in this class.
     */
    private int myPos;
    private String myImgs;
    private String myNote;
    /**
     * NUM differs from num only by case, and a value written through setNum never appears through
     * getNUM.
     */
    private int NUM;
    /**
     * storeStr and firstStoreName are Strings stored as given, and nothing here builds either one
     * from storeName.
     */
    private String storeStr;
    /**
     * isMine is a String rather than a boolean, so any text is accepted and the caller must
     * interpret it.
     */
    private String isMine;
    private String firstStoreName;
    /**
     * storeCounts is set by callers and is not derived from storeStr or any other field.
     */
    private int storeCounts;
    private int flagt;
    private String gmtCreate;

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * Returns flagt, not flag, and 0 if setFlagt was never called.
     */
    public int getFlagt() {
        return flagt;
    }

    public void setFlagt(int flagt) {
        this.flagt = flagt;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    /**
     * Returns the upper-case NUM field only, which is independent of num.
     */
    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public String getStoreStr() {
        return storeStr;
    }

    public void setStoreStr(String storeStr) {
        this.storeStr = storeStr;
    }

    public String getIsMine() {
        return isMine;
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public String getFirstStoreName() {
        return firstStoreName;
    }

    public void setFirstStoreName(String firstStoreName) {
        this.firstStoreName = firstStoreName;
    }

    public int getStoreCounts() {
        return storeCounts;
    }

    public void setStoreCounts(int storeCounts) {
        this.storeCounts = storeCounts;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public int getMyPos() {
        return myPos;
    }

    public void setMyPos(int myPos) {
        this.myPos = myPos;
    }

    public String getMyImgs() {
        return myImgs;
    }

    public void setMyImgs(String myImgs) {
        this.myImgs = myImgs;
    }

    public String getMyNote() {
        return myNote;
    }

    public void setMyNote(String myNote) {
        this.myNote = myNote;
    }

    public String getSurveyPrice() {
        return surveyPrice;
    }

    public void setSurveyPrice(String surveyPrice) {
        this.surveyPrice = surveyPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getListId() {
        return listId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the lower-case num field, which reads 0 if only setNUM was ever called.
     */
    public int getNum() {
        return num;
    }

    public void setStoreTotalNum(int storeTotalNum) {
        this.storeTotalNum = storeTotalNum;
    }

    public int getStoreTotalNum() {
        return storeTotalNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreComNum(int storeComNum) {
        this.storeComNum = storeComNum;
    }

    public int getStoreComNum() {
        return storeComNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * goodsNum is a plain stored int, and nothing here counts goods to produce it.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

}
