/*
 * Holds one claim record nested in FreshBody: the goods, store, vendor and ship it concerns,
 * quantities and money, reasons, type ids, images, a receive time and several status flags. Every
 * field, flags and amounts included, is a String stored without parsing or checks.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class SqFreshClaimShip {

    /**
     * amount and money are strings, so a value like 3.5 or an empty string passes through
     * unchanged and is never converted to a number here.
     */
    private String amount;
    private String chargePerson;
    /**
     * claimReason and reason are separate fields; neither is copied into the other.
     */
    private String claimReason;
    private String claimTypeId;
    private String compensateTypeId;
    private String goodsId;
    private String id;
    private String imgs;
    /**
     * isConfirm and isDelete are strings rather than booleans, so any text, not only two values,
     * can be stored in them.
     */
    private String isConfirm;
    private String isDelete;
    private String money;
    private String reason;
    private String receiveTime;
    private String shipId;
    private String status;
    private String storeId;
    private String venderId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }

    public void setClaimReason(String claimReason) {
        this.claimReason = claimReason;
    }

    public void setClaimTypeId(String claimTypeId) {
        this.claimTypeId = claimTypeId;
    }

    public void setCompensateTypeId(String compensateTypeId) {
        this.compensateTypeId = compensateTypeId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }
}
