/*
 * Serves as one broad body for fresh-assistant requests, holding inventory, goods, price, vendor,
 * sheet and paging values together with nested FreshSheet, FreshItems, SqFreshClaimShip,
 * CategoryList and VenderList objects. Every setter only stores its argument, so a request fills
 * the fields it uses and the rest keep their defaults. Most numeric-looking values such as
 * inventories, price and money are Strings, so no parsing or range check happens here.
 */
package com.telnobex.sq.bean.request.freshassistant;

import java.util.List;

public class FreshBody {

    /**
     * actualInventory and bookInventory are both strings; nothing here compares them or computes a
     * difference.
     */
    private String actualInventory;
    private String barcode;
    private String bookInventory;
    private String categoryId;
    /**
     * categoryIds holds bare id strings while categoryList holds CategoryList objects with id and
     * name; they are set separately and never reconciled here.
     */
    private List<String> categoryIds;
    private List<CategoryList> categoryList;
    private String cateType;
    private String configCode;
    private String endTime;
    private String goodsId;
    private String goodsName;
    private String goodsUid;
    private String id;
    private String imgs;
    private String inventoryId;
    private String isPurchasingPerson;
    private String itemId;
    private List<FreshItems> items;
    private String keyword;
    /**
     * limit, page and sort are boxed Integers, so an unset value stays null instead of 0.
     */
    private Integer limit;
    private Integer page;
    /**
     * palAmount, palMoney, plAmount and plMoney are four separate strings; no totals are derived
     * from them here.
     */
    private String palAmount;
    private String palMoney;
    private String param;
    private String plAmount;
    private String plMoney;
    /**
     * price is text, so a value such as 12.50 keeps its exact digits and is never rounded by this
     * class.
     */
    private String price;
    private String reportLossId;
    private FreshSheet sheet;
    private String sheetId;
    /**
     * shopId and storeId are both kept; setting one does not fill the other.
     */
    private String shopId;
    private Integer sort;
    /**
     * sortParam, sortType and sort are independent; this class does not check that they agree.
     */
    private String sortParam;
    private String sortType;
    private String specifications;
    /**
     * Nested claim object held by reference; it repeats goodsId, id, imgs, status, storeId and
     * venderId, which this body also carries as flat fields, and the two copies are never synced
     * here.
     */
    private SqFreshClaimShip sqFreshClaimShip;
    private String startTime;
    private String status;
    private String storeId;
    /**
     * Kept as the caller's list instance, not a copy, so later edits to that list are visible
     * through this body.
     */
    private List<String> storeIds;
    private String type;
    private String unit;
    private String venderId;
    /**
     * venderId and venderList are independent; this class does not pick an id out of the list.
     */
    private List<VenderList> venderList;

    public void setActualInventory(String actualInventory) {
        this.actualInventory = actualInventory;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBookInventory(String bookInventory) {
        this.bookInventory = bookInventory;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUid(String goodsUid) {
        this.goodsUid = goodsUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setIsPurchasingPerson(String isPurchasingPerson) {
        this.isPurchasingPerson = isPurchasingPerson;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItems(List<FreshItems> items) {
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPalAmount(String palAmount) {
        this.palAmount = palAmount;
    }

    public void setPalMoney(String palMoney) {
        this.palMoney = palMoney;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPlAmount(String plAmount) {
        this.plAmount = plAmount;
    }

    public void setPlMoney(String plMoney) {
        this.plMoney = plMoney;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReportLossId(String reportLossId) {
        this.reportLossId = reportLossId;
    }

    public void setSheet(FreshSheet sheet) {
        this.sheet = sheet;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSortParam(String sortParam) {
        this.sortParam = sortParam;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setSqFreshClaimShip(SqFreshClaimShip sqFreshClaimShip) {
        this.sqFreshClaimShip = sqFreshClaimShip;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVenderList(List<VenderList> venderList) {
        this.venderList = venderList;
    }
}
