/*
 * Carries one flat set of values that mixes text fields with four int fields. Every accessor reads
 * or writes one field with no conversion or check. Values such as timeRange and gmtModified
 * therefore keep whatever text was supplied.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

public class Detail
{

    private String createrName;
    private String timeRange;
    /**
     * deduction, isSelfCheck, total and categoryCount default to 0, and a reader cannot tell that
     * default from a real 0.
     */
    private int deduction;
    private String storeId;
    private String shopName;
    /**
     * Stored as an int rather than a boolean, so any integer is accepted, not only 0 and 1.
     */
    private int isSelfCheck;
    private String sheetId;
    private String categoryName;
    private String gmtModified;
    private String roleName;
    private String sheetName;
    private String location;
    /**
     * Setters accept any int, including negative ones. Nothing here ties total to categoryCount or
     * to deduction.
     */
    private int total;
    private String id;
    private int categoryCount;



    /**
     * Each setter names its parameter after its field, so the this. prefix is what makes the
     * assignment reach the field. Without it the parameter would be assigned to itself and the
     * field would keep its default.
     */
    public void setCreaterName(String createrName){
        this.createrName = createrName;
    }
    public String getCreaterName(){
        return this.createrName;
    }
    public void setTimeRange(String timeRange){
        this.timeRange = timeRange;
    }
    public String getTimeRange(){
        return this.timeRange;
    }
    public void setDeduction(int deduction){
        this.deduction = deduction;
    }
    public int getDeduction(){
        return this.deduction;
    }
    public void setStoreId(String storeId){
        this.storeId = storeId;
    }
    public String getStoreId(){
        return this.storeId;
    }
    public void setShopName(String shopName){
        this.shopName = shopName;
    }
    public String getShopName(){
        return this.shopName;
    }
    public void setIsSelfCheck(int isSelfCheck){
        this.isSelfCheck = isSelfCheck;
    }
    public int getIsSelfCheck(){
        return this.isSelfCheck;
    }
    public void setSheetId(String sheetId){
        this.sheetId = sheetId;
    }
    public String getSheetId(){
        return this.sheetId;
    }
    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }
    public String getCategoryName(){
        return this.categoryName;
    }
    public void setGmtModified(String gmtModified){
        this.gmtModified = gmtModified;
    }
    /**
     * Returns the text exactly as stored, so a caller that needs a time value must parse it.
     */
    public String getGmtModified() {
        return this.gmtModified;
    }
    public void setRoleName(String roleName){
        this.roleName = roleName;
    }
    public String getRoleName()
    {
        return this.roleName;
    }
    public void setSheetName(String sheetName){
        this.sheetName = sheetName;
    }
    public String getSheetName(){
        return this.sheetName;
    }
    public void setLocation(String location){
        this.location = location;
    }
    public String getLocation(){
        return this.location;
    }
    public void setTotal(int total){
        this.total = total;
    }
    public int getTotal(){
        return this.total;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setCategoryCount(int categoryCount){
        this.categoryCount = categoryCount;
    }
    public int getCategoryCount(){
        return this.categoryCount;
    }

}
