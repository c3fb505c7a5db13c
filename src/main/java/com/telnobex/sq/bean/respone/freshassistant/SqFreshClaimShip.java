/*
 * Carries one record of claim, compensation, charge-person, creator, store, vendor, goods and ship
 * values as a flat bean, with a getter and setter per field and no validation or derived values.
 * Apart from status, an int that reads 0 until set, every field is a String that reads null until
 * set. That includes amounts, money, ids, times and flag-like values such as isConfirm and
 * isPurchasingPerson.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class SqFreshClaimShip {

    private String flag;
    private String chargePersonName;
    /**
     * amount and money are independent strings; neither is computed from or checked against the
     * other.
     */
    private String amount;
    private String creator;
    /**
     * chargePerson and chargePersonName are separate fields. Setting one leaves the other
     * unchanged, so keep both in step if both are read.
     */
    private String chargePerson;
    /**
     * creatorName and creator are likewise stored separately, and nothing here links one to the
     * other.
     */
    private String creatorName;
    private String compensateContent;
    /**
     * Only the id string is stored. claimContent and claimReason are independent fields that
     * nothing in this class ties to it.
     */
    private String claimTypeId;
    /**
     * checkTime, receiveTime, gmtCreate and gmtModify are raw strings; no parsing, format check or
     * ordering between them is enforced.
     */
    private String checkTime;
    /**
     * Only the id string is kept; compensateContent is set and read separately.
     */
    private String compensateTypeId;
    /**
     * reason and claimReason are two distinct fields with their own accessors, so a value set on
     * one is not visible through the other.
     */
    private String reason;
    private String claimContent;
    /**
     * This is held as a single string; nothing here splits, trims or validates it.
     */
    private String imgs;
    private String id;

    private String goodsName;

    /**
     * This is the only non-String field. It reads 0 until set, and the setter accepts any int.
     */
    private int status;

    private String storeName;
    private String shipId;
    private String money;
    private String goodsId;
    /**
     * shipName and shipId are stored independently, as are storeName and storeId and venderName
     * and venderId.
     */
    private String shipName;

    private String storeId;

    private String receiveTime;

    private String gmtCreate;

    private String venderId;
    private String venderName;

    private String claimReason;

    private String isConfirm;

    /**
     * This is a string, not a boolean, so this class defines no values for it and performs no
     * conversion.
     */
    private String isPurchasingPerson;

    private String gmtModify;

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getIsPurchasingPerson() {
        return isPurchasingPerson;
    }

    public void setIsPurchasingPerson(String isPurchasingPerson) {
        this.isPurchasingPerson = isPurchasingPerson;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getClaimReason() {
        return claimReason;
    }

    public void setClaimReason(String claimReason) {
        this.claimReason = claimReason;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }
    public String getCheckTime() {
        return checkTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getStoreId() {
        return storeId;
    }

    public void setClaimContent(String claimContent) {
        this.claimContent = claimContent;
    }
    public String getClaimContent() {
        return claimContent;
    }

    public void setCompensateTypeId(String compensateTypeId) {
        this.compensateTypeId = compensateTypeId;
    }
    public String getCompensateTypeId() {
        return compensateTypeId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getReason() {
        return reason;
    }

    public void setClaimTypeId(String claimTypeId) {
        this.claimTypeId = claimTypeId;
    }
    public String getClaimTypeId() {
        return claimTypeId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }
    public String getCreatorName() {
        return creatorName;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
    public String getCreator() {
        return creator;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getAmount() {
        return amount;
    }

    public void setChargePersonName(String chargePersonName) {
        this.chargePersonName = chargePersonName;
    }
    public String getChargePersonName() {
        return chargePersonName;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
    public String getImgs() {
        return imgs;
    }

    public void setMoney(String money) {
        this.money = money;
    }
    public String getMoney() {
        return money;
    }

    public void setCompensateContent(String compensateContent) {
        this.compensateContent = compensateContent;
    }
    public String getCompensateContent() {
        return compensateContent;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }
    public String getShipId() {
        return shipId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public String getGoodsId() {
        return goodsId;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }
    public String getShipName() {
        return shipName;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getFlag() {
        return flag;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }
    public String getChargePerson() {
        return chargePerson;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsName() {
        return goodsName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    public String getStoreName() {
        return storeName;
    }

}
