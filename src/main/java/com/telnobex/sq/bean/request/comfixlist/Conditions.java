/*
 * Holds one condition as four string fields, an id, a normId, an equaId and a setValue, each read
 * and written through a matching accessor pair.
 */
package com.telnobex.sq.bean.request.comfixlist;

public class Conditions {

    private String id;
    private String normId;
    private String equaId;
    /**
     * setValue is a field name here, so setSetValue and getSetValue are its setter and getter.
     */
    private String setValue;

    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }

    public void setNormId(String normId){
        this.normId = normId;
    }
    public String getNormId(){
        return this.normId;
    }

    public void setEquaId(String equaId){
        this.equaId = equaId;
    }
    public String getEquaId(){
        return this.equaId;
    }

    public void setSetValue(String setValue){
        this.setValue = setValue;
    }
    public String getSetValue(){
        return this.setValue;
    }
}
