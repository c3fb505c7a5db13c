/*
 * Describes one record that can hold more records of the same type in its list field, so records
 * form a tree of any depth. Most fields are strings passed through unchanged. Only isDelete and
 * type are ints, and they read 0 when never set. Setters store the given values directly, so the
 * object graph is shared with whoever built it.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.util.List;

public class CruiseList
{

    private String timeRange;
    private String createUserId;
    private String gmtCreate;
    private String itemsId;
    private String img;
    /**
     * This is a primitive int, so a caller cannot tell an absent value from an explicit 0.
     */
    private int isDelete;
    private String storeName;
    private String mainId;
    private String id;
    private String userName;
    private String status;
    private String correction;
    private String categoryNames;
    private String desc;
    private int type;
    private String problemRecordId;
    /**
     * Holds child records of this same class. A leaf may hold null or an empty list, so code that
     * walks the tree must check for both before it recurses.
     */
    private List<CruiseList> list;
    private String location;

    /**
     * Stores the caller's list itself, so adding to that list afterwards also changes this
     * record's children.
     */
    public void setList(List<CruiseList> list){
        this.list = list;
    }
    public List<CruiseList> getList(){
        return this.list;
    }

    /**
     * timeRange, gmtCreate and the other text fields are kept as raw strings, with no parsing or
     * format check here.
     */
    public void setTimeRange(String timeRange){
        this.timeRange = timeRange;
    }
    public String getTimeRange(){
        return this.timeRange;
    }
    public void setCreateUserId(String createUserId){
        this.createUserId = createUserId;
    }
    public String getCreateUserId(){
        return this.createUserId;
    }
    public void setGmtCreate(String gmtCreate){
        this.gmtCreate = gmtCreate;
    }
    public String getGmtCreate(){
        return this.gmtCreate;
    }
    public void setItemsId(String itemsId){
        this.itemsId = itemsId;
    }
    public String getItemsId(){
        return this.itemsId;
    }
    public void setImg(String img){
        this.img = img;
    }
    public String getImg(){
        return this.img;
    }
    public void setIsDelete(int isDelete){
        this.isDelete = isDelete;
    }
    public int getIsDelete(){
        return this.isDelete;
    }
    public void setStoreName(String storeName){
        this.storeName = storeName;
    }
    public String getStoreName(){
        return this.storeName;
    }
    public void setMainId(String mainId){
        this.mainId = mainId;
    }
    public String getMainId(){
        return this.mainId;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public String getUserName(){
        return this.userName;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return this.status;
    }
    public void setCategoryNames(String categoryNames){
        this.categoryNames = categoryNames;
    }
    public String getCategoryNames(){
        return this.categoryNames;
    }
    public void setDesc(String desc){
        this.desc = desc;
    }
    public String getDesc(){
        return this.desc;
    }
    public void setCorrection(String correction){
        this.correction = correction;
    }
    public String getCorrection(){
        return this.correction;
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return this.type;
    }

}
