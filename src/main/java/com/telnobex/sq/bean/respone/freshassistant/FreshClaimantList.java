/*
 * Carries one record of store, goods, vendor, claim and inventory values as a flat set of fields,
 * with a getter and setter per field and no logic of its own. Money, amounts, prices and inventory
 * counts are all kept as strings, so any arithmetic or formatting is left to the code that reads
 * them. The int fields status, num and isUserAuth read 0 until set, the Boolean selection flag
 * reads false, and every other field reads null.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class FreshClaimantList {

    private String storeId;;  //店铺id
    private String dateTime;  //日期
    private String compensateType; //赔付类型
    private String claimType;  //索赔类型
    /**
     * money, amount, plAmount, plMoney, palAmount and price are independent strings; none is
     * derived from or checked against another in this class.
     */
    private String money;  //索赔金额
    private String reason; //索赔原因
    private String content;  //描述

    private String id;
    /**
     * This is a plain int, so an unset status cannot be told apart from an explicit 0, and the
     * setter accepts any value.
     */
    private int status;
    private String amount;
    private String userName;
    /**
     * This lowercase field is reached only through getgoodsName and setgoodsName; getGoodsName and
     * setGoodsName use the separate GoodsName field declared further down.
     */
    private String goodsName;
    private String chargePersonName;
    private String creator;
    /**
     * Like status, this defaults to 0, and no range or sign is enforced on set.
     */
    private int num;
    /**
     * This is an int flag whose allowed values are not checked here; compare isConfirm, which
     * holds its value as text instead.
     */
    private int isUserAuth;
    /**
     * This is a string, so whatever text the source supplies is stored as-is and nothing converts
     * it to a number or boolean.
     */
    private String isConfirm;
    private String storeName;
    private String venderId;
    private String venderName;
    private String categoryId;
    private String goodsId;

    /**
     * plAmount and plMoney each have their own accessor pair; setting one leaves the other, and
     * palAmount, unchanged.
     */
    private String plAmount;
    private String plMoney;

    private String gmtModify;
    private String reportLossId;

    private String itemId;
    /**
     * This is kept as text next to actualInventory; no difference between the two is computed or
     * compared here.
     */
    private String bookInventory;
    private String barcode;
    private String unit;
    private String specifications;
    /**
     * receiveTime and checkTime, like dateTime and gmtModify, are raw strings, and no date parsing
     * or format check happens on set or get.
     */
    private String receiveTime;
    private String checkTime;

    /**
     * This is separate from plAmount despite the similar name; each field has its own getter and
     * setter.
     */
    private String palAmount;

    private String actualInventory;

    private String purchaseUserName;
    private String purchaseUserId;

    private String price;

    private String roleName;
    /**
     * This boxed Boolean starts at false, but setSelected accepts null, after which getSelected
     * returns null. Code that unboxes it should guard against that. Its accessors are named
     * getSelected and setSelected rather than after the field.
     */
    private Boolean isSelected = false;

    /**
     * This differs from goodsName only by case, and Java treats the two as distinct fields. A
     * value written through one accessor pair is therefore not visible through the other.
     */
    private String GoodsName;

    public int getIsUserAuth() {
        return isUserAuth;
    }

    public void setIsUserAuth(int isUserAuth) {
        this.isUserAuth = isUserAuth;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getPlMoney() {
        return plMoney;
    }

    public void setPlMoney(String plMoney) {
        this.plMoney = plMoney;
    }

    public String getPlAmount() {
        return plAmount;
    }

    public void setPlAmount(String plAmount) {
        this.plAmount = plAmount;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getReportLossId() {
        return reportLossId;
    }

    public void setReportLossId(String reportLossId) {
        this.reportLossId = reportLossId;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getBookInventory() {
        return bookInventory;
    }

    public void setBookInventory(String bookInventory) {
        this.bookInventory = bookInventory;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPalAmount() {
        return palAmount;
    }

    public void setPalAmount(String palAmount) {
        this.palAmount = palAmount;
    }

    public String getActualInventory() {
        return actualInventory;
    }

    public void setActualInventory(String actualInventory) {
        this.actualInventory = actualInventory;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getPurchaseUserName() {
        return purchaseUserName;
    }

    public void setPurchaseUserName(String purchaseUserName) {
        this.purchaseUserName = purchaseUserName;
    }

    public String getPurchaseUserId() {
        return purchaseUserId;
    }

    public void setPurchaseUserId(String purchaseUserId) {
        this.purchaseUserId = purchaseUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This writes the capitalised GoodsName field, not goodsName; the parameter name has no
     * effect.
     */
    public void setGoodsName(String selectedFile) {
        this.GoodsName = selectedFile;
    }
    public String getGoodsName() {
        return this.GoodsName;
    }

    /**
     * This pair works on the lowercase goodsName field, so use it only when the value was stored
     * there rather than through setGoodsName.
     */
    public void setgoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getgoodsName() {
        return this.goodsName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }

    public void setCompensateType(String compensateType) {
        this.compensateType = compensateType;
    }
    public String getCompensateType() {
        return compensateType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
    public String getDateTime() {
        return dateTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getStoreId() {
        return storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    public String getStoreName() {
        return storeName;
    }

    public void setMoney(String money) {
        this.money = money;
    }
    public String getMoney() {
        return money;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }
    public String getClaimType() {
        return claimType;
    }

     public void setReason(String reason) {
        this.reason = reason;
    }
    public String getReason() {
        return reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getAmount() {
        return amount;
    }

    public void setNum(int num) {
        this.num = num;
    }
    public int getNum() {
        return num;
    }


    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }
    public String getCheckTime() {
        return checkTime;
    }


    public void setChargePersonName(String chargePersonName) {
        this.chargePersonName = chargePersonName;
    }
    public String getChargePersonName() {
        return chargePersonName;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }
    public String getReceiveTime() {
        return receiveTime;
    }
}
