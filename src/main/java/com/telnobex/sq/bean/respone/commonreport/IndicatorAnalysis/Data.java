/*
 * Describes one indicator entry: an int KPIID and SNo, KPI and sub-KPI names and values held as
 * strings, a DictWords string and an int RedFlag. All of them are set and read through plain
 * accessors.
 */
package com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis;

public class Data {

    /**
     * KPIID, SNo and RedFlag are primitive ints, so an entry built without them reports 0, while
     * the String fields report null.
     */
    private int KPIID;
    /**
     * Values are kept as strings, so any numeric comparison or formatting must parse them first.
     */
    private String KPIValue;
    private String KPIName;
    private String DictWords;
    private String SubKPIValue;
    private int SNo;
    private String SubKPIName;
    private int RedFlag;

    public int getRedFlag() {
        return RedFlag;
    }

    public void setRedFlag(int redFlag) {
        RedFlag = redFlag;
    }

    public int getKPIID() {
        return KPIID;
    }

    public void setKPIID(int KPIID) {
        this.KPIID = KPIID;
    }

    public String getKPIValue() {
        return KPIValue;
    }

    public void setKPIValue(String KPIValue) {
        this.KPIValue = KPIValue;
    }

    public String getKPIName() {
        return KPIName;
    }

    public void setKPIName(String KPIName) {
        this.KPIName = KPIName;
    }

    public String getDictWords() {
        return DictWords;
    }

    public void setDictWords(String DictWords) {
        this.DictWords = DictWords;
    }

    public String getSubKPIValue() {
        return SubKPIValue;
    }

    public void setSubKPIValue(String SubKPIValue) {
        this.SubKPIValue = SubKPIValue;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getSubKPIName() {
        return SubKPIName;
    }

    public void setSubKPIName(String SubKPIName) {
        this.SubKPIName = SubKPIName;
    }
}
