/*
 * Holds one item's values together with a list of CruiseList children, which links this type into
 * the nested record tree. Scores come in two forms: score and limitScore are ints, while mulScore
 * is kept as text.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.util.List;

public class ItemList
{

    private String categoryId;
    private String items;
    /**
     * score and limitScore both read 0 when unset. No method here compares them or keeps score
     * within limitScore.
     */
    private int score;
    private String sheetId;
    private String content;
    private String mainId;
    private String id;
    private String uuid;
    private int limitScore;
    /**
     * Kept as a String, so any arithmetic with the int scores needs the caller to parse it first.
     * A null or non-numeric value has to be handled at that point.
     */
    private String mulScore;

    private List<CruiseList> list;

    public int getLimitScore() {
        return limitScore;
    }

    public void setLimitScore(int limitScore) {
        this.limitScore = limitScore;
    }

    public void setSheetId(String sheetId){
        this.sheetId = sheetId;
    }
    public String getSheetId(){
        return this.sheetId;
    }
    public String getMulScore() {
        return mulScore;
    }

    public void setMulScore(String mulScore) {
        this.mulScore = mulScore;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setUuid(String uuid){
        this.uuid = uuid;
    }
    public String getUuid(){
        return this.uuid;
    }
    public void setContent(String content){
        this.content = content;
    }
    public String getContent(){
        return this.content;
    }
    public void setCategoryId(String categoryId){
        this.categoryId = categoryId;
    }
    public String getCategoryId(){
        return this.categoryId;
    }
    public void setMainId(String mainId){
        this.mainId = mainId;
    }
    public String getMainId(){
        return this.mainId;
    }
    public void setItems(String items){
        this.items = items;
    }
    public String getItems(){
        return this.items;
    }
    public void setScore(int score){
        this.score = score;
    }
    public int getScore() {
        return this.score;
    }
    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setList(List<CruiseList> list){
        this.list = list;
    }
    public List<CruiseList> getList(){
        return this.list;
    }

}
