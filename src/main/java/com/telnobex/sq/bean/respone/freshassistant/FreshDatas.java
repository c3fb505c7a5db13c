/*
 * One wide record covering fresh-goods results. It holds store and goods identity, book and actual
 * inventory with their sums, amount and money figures, timestamps, flags and a file URL, and it
 * nests child, goods, shop and claimant lists, two report-loss lists, one ReportLoss and one
 * SqFreshClaimShip. Every numeric-looking field is a String, so arithmetic needs parsing first,
 * and any field a given response leaves out stays null.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.util.List;

public class FreshDatas {
    /**
     * Book and actual inventory and their sums form parallel pairs of strings; comparing them
     * means parsing both sides first.
     */
    private String actualInventory;
    private String actualSum;
    private String bookInventory;
    private String bookSum;
    private String categoryId;
    private List<ChildList> childList;
    private String createTime;
    private String fileUrl;
    /**
     * flag and flags are separate strings, and no code here links them.
     */
    private String flag;
    private String flags;
    private String gmtCreate;
    private String gmtModify;
    private String goodsCount;
    private String goodsId;
    /**
     * Since no import names another GoodsList, this type resolves to the freshassistant package's
     * own GoodsList, not to display.GoodsList.
     */
    private List<GoodsList> goodsList;
    private String goodsName;
    private String id;
    private String imgs;
    private String inventoryId;
    /**
     * A yes/no value kept as a string, not as a boolean.
     */
    private String isPurchasingPerson;
    private String itemId;
    /**
     * Exposed through getList, so the getter's name does not show that the list holds
     * FreshClaimantList entries.
     */
    private List<FreshClaimantList> list;
    private String name;
    /**
     * oldName sits beside name, and nothing here keeps the two in step.
     */
    private String oldName;
    /**
     * The pal and pl amount and money values, and palAmountSum, are strings. Summing "2.5" and "1"
     * to get 3.5 means parsing both first, and a blank or non-numeric value makes that parse fail.
     */
    private String palAmount;
    private String palAmountSum;
    private String palMoney;
    private String pid;
    private String plAmount;
    private String plMoney;
    private String price;
    /**
     * A single ReportLoss carrying a store id and name, kept alongside the two report-loss lists
     * below.
     */
    private ReportLoss reportLoss;
    private List<ReportLossCacheList> reportLossCacheList;
    private List<ReportLossGoodsList> reportLossGoodsList;
    private String sheetId;
    private List<ShopList> shopList;
    private String specifications;
    private SqFreshClaimShip sqFreshClaimShip;
    private String storeId;
    private String storeName;
    private String unit;
    private String userName;

    public String getActualInventory() {
        return actualInventory;
    }

    public String getActualSum() {
        return actualSum;
    }

    public String getBookInventory() {
        return bookInventory;
    }

    public String getBookSum() {
        return bookSum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlags() {
        return flags;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public String getIsPurchasingPerson() {
        return isPurchasingPerson;
    }

    public String getItemId() {
        return itemId;
    }

    public List<FreshClaimantList> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getOldName() {
        return oldName;
    }

    public String getPalAmount() {
        return palAmount;
    }

    public String getPalAmountSum() {
        return palAmountSum;
    }

    public String getPalMoney() {
        return palMoney;
    }

    public String getPid() {
        return pid;
    }

    public String getPlAmount() {
        return plAmount;
    }

    public String getPlMoney() {
        return plMoney;
    }

    public String getPrice() {
        return price;
    }

    public ReportLoss getReportLoss() {
        return reportLoss;
    }

    public List<ReportLossCacheList> getReportLossCacheList() {
        return reportLossCacheList;
    }

    public List<ReportLossGoodsList> getReportLossGoodsList() {
        return reportLossGoodsList;
    }

    public String getSheetId() {
        return sheetId;
    }

    public List<ShopList> getShopList() {
        return shopList;
    }

    public String getSpecifications() {
        return specifications;
    }

    public SqFreshClaimShip getSqFreshClaimShip() {
        return sqFreshClaimShip;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserName() {
        return userName;
    }
}
