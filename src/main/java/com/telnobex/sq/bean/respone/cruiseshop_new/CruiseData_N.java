/*
 * Groups one Detail with two lists of other types from this package. Each setter keeps the
 * reference it is given rather than a copy, so later changes to a passed-in list show through the
 * getters.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.util.List;

public class CruiseData_N
{

    /**
     * Stays null until setDetail is called, because nothing here supplies a default.
     */
    private Detail detail;
    private List<CategoryList> categoryList;
    private List<FinalList> finalList;

    public void setCategoryList(List<CategoryList> categoryList){
        this.categoryList = categoryList;
    }
    public List<CategoryList> getCategoryList(){
        return this.categoryList;
    }

    public void setFinalList(List<FinalList> finalList){
        this.finalList = finalList;
    }
    public List<FinalList> getFinalList(){
        return this.finalList;
    }
    public void setDetail(Detail detail){
        this.detail = detail;
    }
    public Detail getDetail(){
        return this.detail;
    }

}
