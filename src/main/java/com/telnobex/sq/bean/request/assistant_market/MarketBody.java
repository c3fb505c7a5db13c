package com.telnobex.sq.bean.request.assistant_market;

import java.util.List;

/**
 * A wide body that each request fills only in part: ids, names, prices and notes as strings,
 * several id lists, one SqToolSdList, and paging values. Only seven fields have getters (location,
 * placeId, pointers, status, storeId, surveyId and title), so other code can read back just those.
 * The other fields can only be set from outside.
 */
public class MarketBody {

    /**
     * barCode and barcode are two separate fields with their own setters; filling one leaves the
     * other null.
     */
    private String barCode;
    private String barcode;
    /**
     * Each list setter keeps the caller's own list, not a copy, so changing that list afterwards
     * changes what this body holds.
     */
    private List<String> categoryIds;
    private String configCode;
    private String displayId;
    private String flag;
    private String goodsId;
    private String goodsName;
    private String id;
    private String imgs;
    private String isDelete;
    /**
     * isExsist is a primitive int, so a new body holds 0 here. The Integer fields limit, page and
     * type hold null until set, so an unset one can be told apart from 0.
     */
    private int isExsist;
    private Integer limit;
    private String listId;
    private String location;
    private String name;
    private String note;
    private Integer page;
    private String param;
    private String placeId;
    private String pointers;
    private List<String> pointList;
    /**
     * price and surveyPrice are Strings, so a number is kept exactly in the form the caller wrote
     * it.
     */
    private String price;
    private String saleId;
    private String spec;
    /**
     * Holds one SqToolSdList object, replaced whole by setSqToolSdList and never merged.
     */
    private SqToolSdList sqToolSdList;
    private String status;
    private String storeId;
    private List<String> storeIds;
    private List<String> storeList;
    private String surveyId;
    private List<String> surveyListGoodsIds;
    private String surveyPrice;
    private String title;
    private Integer type;
    private String unitName;
    private String userName;
    private List<String> venderIds;

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsExsist(int isExsist) {
        this.isExsist = isExsist;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    /**
     * Like every getter here, it returns the value last set, or null if the setter never ran; no
     * default is filled in.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPointers() {
        return pointers;
    }

    public void setPointers(String pointers) {
        this.pointers = pointers;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSqToolSdList(SqToolSdList sqToolSdList) {
        this.sqToolSdList = sqToolSdList;
    }

    /**
     * status is a String here, while SqToolSdList keeps its own status as an int.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyListGoodsIds(List<String> surveyListGoodsIds) {
        this.surveyListGoodsIds = surveyListGoodsIds;
    }

    public void setSurveyPrice(String surveyPrice) {
        this.surveyPrice = surveyPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVenderIds(List<String> venderIds) {
        this.venderIds = venderIds;
    }
}
