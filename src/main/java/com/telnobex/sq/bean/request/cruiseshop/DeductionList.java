/*
 * Holds one deduction entry: an items id, a main id and a score.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class DeductionList {

    private String itemsId;
    private String mainId;
    /**
     * The score is kept as a string, so no numeric parsing or range check is applied here.
     */
    private String score;

    public void setItemsId(String itemsId){
        this.itemsId = itemsId;
    }
    public String getItemsId(){
        return this.itemsId;
    }

    public void setMainId(String mainId){
        this.mainId = mainId;
    }
    public String getMainId(){
        return this.mainId;
    }

    public void setScore(String score){
        this.score = score;
    }
    public String getScore(){
        return this.score;
    }

}
