/*
 * Gathers into one flat class the many fields a market data item may carry: paging counters,
 * survey and price details, store and pointer selections, id lists, goods descriptors, and nested
 * lists of helper types such as MarketList, StoreList, PtlDisplayList and UserTree. Each method
 * only reads or writes its own field, so no field is derived from another and nothing is
 * validated. Primitive int fields read 0 when never set, and String, Boolean, List and object
 * fields read null.
 */
package com.telnobex.sq.bean.respone.assistant_market;

import com.telnobex.sq.bean.respone.task.UserTree;

import java.util.List;

public class MarketData {
    /**
     * type is a plain int with no range check, and setType stores any value as given.
     */
    private int type;
    /**
     * readList holds NotPointerList entries while pointerList below holds PointerList entries, and
     * the two lists are filled independently.
     */
    private List<NotPointerList> readList;
    /**
     * stores and pointers share the StoreList element type but are separate lists with separate
     * accessors, so one list never affects the other.
     */
    private List<StoreList> stores;
    private List<StoreList> pointers;
    private String eventTime;
    private int eventCount;
    private String storeNames;
    private String canDelete;
    /**
     * Each of the four id lists has a String counterpart: saleIds, pointerIds, displayIds and
     * storeIds. Setting a list never updates its String, and setting the String never updates the
     * list, so a caller that relies on both must fill both.
     */
    private List<String> saleIdList;
    private List<String> pointerIdList;
    private List<String> displayIdList;
    private List<String> storeIdList;
    private String storeIds;
    private String pointerIds;
    private String displayIds;
    /**
     * displayId, a single String, is separate again from displayIds and displayIdList, and none of
     * the three is derived from another.
     */
    private String displayId;
    private String saleIds;
    private List<PointerList> pointerList;
    private String placeId;
    /**
     * btnList holds Integer objects, so an element may be null, and unboxing such an element into
     * an int throws NullPointerException.
     */
    private List<Integer> btnList;
    /**
     * storeComNum and storeTotalNum are Strings here but ints under the same names in MarketList,
     * so copying a value between the two classes needs a parse or a format step.
     */
    private String storeComNum;
    private String storeTotalNum;
    private String title;
    private String topNew;
    /**
     * recordNum, like the other int fields, reads 0 when never set, which looks the same as a real
     * count of 0.
     */
    private int recordNum;
    private String unit;
    private String unitName;
    private String goodsId;
    private String spec;
    private String goodsName;
    /**
     * price, storePrice and surveyPrice are all held as text with no numeric check, so comparing
     * or summing them needs parsing first, and a blank or non-numeric value is stored as is.
     */
    private String price;
    private String storePrice;
    private String submitTime;
    private String id;
    private String creator;
    private String creatorName;
    /**
     * lastSurveyTime and lastSurveyTimeStr are independent Strings, and neither accessor formats
     * or fills the other.
     */
    private String lastSurveyTime;
    private String lastSurveyTimeStr;
    private String listId;
    private String surveyId;
    private String storeId;
    private String storeName;
    private String placeName;
    /**
     * priceFlag is stored unchanged, and nothing here ties its value to the price fields above.
     */
    private int priceFlag;
    /**
     * gmtCreate and gmtModified are plain Strings with no parsing, so their format is whatever the
     * setter received.
     */
    private String gmtCreate;
    private String gmtModified;
    /**
     * pageSize, totalPage, totalCount and currPage are set one by one and never checked against
     * one another. For example, totalPage is not computed from totalCount and pageSize here, so a
     * caller that needs them consistent must keep them so itself.
     */
    private int pageSize;
    private int status;
    private int userStatus;
    private int isStop;
    private String note;
    private int totalPage;
    private int totalCount;
    private int currPage;
    /**
     * list carries MarketList rows, and getList returns this same list reference, so edits through
     * it change this object.
     */
    private List<MarketList> list;
    private SurveyInfo surveyInfo;
    private List<PointerUserList> pointerUserList;
    private List<GoodsList> goodsList;
    /**
     * displayList and promotionList use the same PtlDisplayList element type as in MarketBodys,
     * but the two classes do not share the lists unless a caller passes the same reference to
     * both.
     */
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;
    private String surveyPrice;
    private String saleId;
    private String goodsCode;
    /**
     * storeList and pointList are lists of Strings, with separate name and count Strings beside
     * them. The count Strings are whatever callers set and are not list sizes computed here.
     */
    private List<String> storeList;
    private String storeListName;
    private List<String> pointList;
    private String pointListName;
    private String storeListCount;
    private String pointListCount;
    private String roleName;
    private List<MarketChildren> childList;
    /**
     * code, name, pid and level sit beside userTree and childList, and no method links pid to a
     * parent entry, so any tree building happens outside this class.
     */
    private String code;
    private String name;
    private String pid;
    /**
     * barcode and barCode further down are two distinct fields whose accessors differ only in
     * letter case: getBarcode and getBarCode. A value written through one is never seen through
     * the other.
     */
    private String barcode;
    /**
     * specifications is separate from spec above, and each has its own accessor pair.
     */
    private String specifications;
    /**
     * setSelect is a Boolean wrapper, so it can be null as well as true or false, and unboxing a
     * null into a boolean throws NullPointerException. Its accessors are therefore named
     * getSetSelect and setSetSelect.
     */
    private Boolean setSelect;
    /**
     * isExsist keeps this spelling in the field and in getIsExsist and setIsExsist, so renaming
     * the field also means renaming those methods.
     */
    private int isExsist;
    private String location;
    /**
     * userTree uses UserTree from the task package, so this class depends on that package as well
     * as its own.
     */
    private List<UserTree> userTree;
    private String surveyCounts;
    private String barCode;
    private String surveyTime;
    private String userName;
    private int level;
    private String statusName;
    /**
     * imgs is one String, not a list, so any splitting into several images is left to the caller.
     */
    private String imgs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NotPointerList> getReadList() {
        return readList;
    }

    public void setReadList(List<NotPointerList> readList) {
        this.readList = readList;
    }

    public List<StoreList> getStores() {
        return stores;
    }

    public void setStores(List<StoreList> stores) {
        this.stores = stores;
    }

    public List<StoreList> getPointers() {
        return pointers;
    }

    public void setPointers(List<StoreList> pointers) {
        this.pointers = pointers;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public String getStoreNames() {
        return storeNames;
    }

    public void setStoreNames(String storeNames) {
        this.storeNames = storeNames;
    }

    public List<PointerList> getPointerList() {
        return pointerList;
    }

    public void setPointerList(List<PointerList> pointerList) {
        this.pointerList = pointerList;
    }

    public List<String> getSaleIdList() {
        return saleIdList;
    }

    public void setSaleIdList(List<String> saleIdList) {
        this.saleIdList = saleIdList;
    }

    public List<String> getPointerIdList() {
        return pointerIdList;
    }

    public void setPointerIdList(List<String> pointerIdList) {
        this.pointerIdList = pointerIdList;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public List<String> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public String getPointerIds() {
        return pointerIds;
    }

    public void setPointerIds(String pointerIds) {
        this.pointerIds = pointerIds;
    }

    public String getDisplayIds() {
        return displayIds;
    }

    public void setDisplayIds(String displayIds) {
        this.displayIds = displayIds;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getSaleIds() {
        return saleIds;
    }

    public void setSaleIds(String saleIds) {
        this.saleIds = saleIds;
    }

    public List<String> getDisplayIdList() {
        return displayIdList;
    }

    public void setDisplayIdList(List<String> displayIdList) {
        this.displayIdList = displayIdList;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSurveyCounts() {
        return surveyCounts;
    }

    public void setSurveyCounts(String surveyCounts) {
        this.surveyCounts = surveyCounts;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getSurveyTime() {
        return surveyTime;
    }

    public void setSurveyTime(String surveyTime) {
        this.surveyTime = surveyTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getLastSurveyTime() {
        return lastSurveyTime;
    }

    public void setLastSurveyTime(String lastSurveyTime) {
        this.lastSurveyTime = lastSurveyTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLastSurveyTimeStr() {
        return lastSurveyTimeStr;
    }

    public void setLastSurveyTimeStr(String lastSurveyTimeStr) {
        this.lastSurveyTimeStr = lastSurveyTimeStr;
    }

    public List<Integer> getBtnList() {
        return btnList;
    }

    public void setBtnList(List<Integer> btnList) {
        this.btnList = btnList;
    }

    public String getStoreComNum() {
        return storeComNum;
    }

    public void setStoreComNum(String storeComNum) {
        this.storeComNum = storeComNum;
    }

    public String getStoreTotalNum() {
        return storeTotalNum;
    }

    public void setStoreTotalNum(String storeTotalNum) {
        this.storeTotalNum = storeTotalNum;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getIsStop() {
        return isStop;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopNew() {
        return topNew;
    }

    public void setTopNew(String topNew) {
        this.topNew = topNew;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getStoreListName() {
        return storeListName;
    }

    public void setStoreListName(String storeListName) {
        this.storeListName = storeListName;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }

    public String getPointListName() {
        return pointListName;
    }

    public void setPointListName(String pointListName) {
        this.pointListName = pointListName;
    }

    public String getStoreListCount() {
        return storeListCount;
    }

    public void setStoreListCount(String storeListCount) {
        this.storeListCount = storeListCount;
    }

    public String getPointListCount() {
        return pointListCount;
    }

    public void setPointListCount(String pointListCount) {
        this.pointListCount = pointListCount;
    }

    public List<String> getPointList() {
        return pointList;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * Returns the wrapper itself, which is null until setSetSelect is called with a value.
     */
    public Boolean getSetSelect() {
        return setSelect;
    }

    public void setSetSelect(Boolean setSelect) {
        this.setSelect = setSelect;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSurveyPrice() {
        return surveyPrice;
    }

    public void setSurveyPrice(String surveyPrice) {
        this.surveyPrice = surveyPrice;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public int getPriceFlag() {
        return priceFlag;
    }

    public void setPriceFlag(int priceFlag) {
        this.priceFlag = priceFlag;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * survey and surveyList are declared below their accessors. Java lets methods refer to a field
     * declared later in the class, and both fields start as null like the other object fields.
     */
    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    private Survey survey;

    public SurveyList getSurveyList() {
        return surveyList;
    }

    public void setSurveyList(SurveyList surveyList) {
        this.surveyList = surveyList;
    }

    private SurveyList surveyList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public int getIsExsist() {
        return isExsist;
    }

    public void setIsExsist(int isExsist) {
        this.isExsist = isExsist;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * Reads the lower-case barcode field only, never barCode.
     */
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public List<PtlDisplayList> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PtlDisplayList> promotionList) {
        this.promotionList = promotionList;
    }

    public List<PtlDisplayList> getDisplayList() {
        return displayList;
    }

    public void setDisplayList(List<PtlDisplayList> displayList) {
        this.displayList = displayList;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public List<PointerUserList> getPointerUserList() {
        return pointerUserList;
    }

    public void setPointerUserList(List<PointerUserList> pointerUserList) {
        this.pointerUserList = pointerUserList;
    }

    /**
     * surveyInfo is a single nested object rather than a list, and it stays null until set.
     */
    public SurveyInfo getSurveyInfo() {
        return surveyInfo;
    }

    public void setSurveyInfo(SurveyInfo surveyInfo) {
        this.surveyInfo = surveyInfo;
    }

    public List<MarketList> getList() {
        return list;
    }

    public void setList(List<MarketList> list) {
        this.list = list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public List<MarketChildren> getChildList() {
        return childList;
    }

    public void setChildList(List<MarketChildren> childList) {
        this.childList = childList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list by the caller
     * show up here.
     */
    public void setUserTree(List<UserTree> userTree) {
        this.userTree = userTree;
    }

    public List<UserTree> getUserTree() {
        return userTree;
    }

    /**
     * pid is only stored here, and nothing checks that it matches the id of any other entry.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

}
