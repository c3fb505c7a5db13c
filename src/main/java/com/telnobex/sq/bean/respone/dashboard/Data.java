/*
 * Holds a flat set of numeric values. Every field whose name ends in SKU is an int or a long, and
 * every other field is a double. The class computes nothing: each setter writes one field and each
 * getter returns it, so any derived figure must arrive already worked out. Field names start with
 * an upper-case letter, and each setter parameter has the same name as its field, which is why
 * every assignment goes through this.
 */
package com.telnobex.sq.bean.respone.dashboard;

/**
 * equals and hashCode are not overridden, so two instances with identical values compare unequal
 * unless they are the same object.
 */
public class Data
{

    /**
     * Unset fields stay at 0 or 0.0, so a value missing from the source and a genuine zero look
     * the same to any reader.
     */
    private int LessStockSKU;
    /**
     * A double holds a binary approximation, so a decimal such as 0.1 may not be stored exactly.
     * Compare these values with a tolerance or round them rather than testing for exact equality.
     */
    private double DPCloseCostV;
    private int CCateLessSSKU;
    /**
     * The integer widths differ even where names pair up. TotalSKU is a long, while ReTotalSKU and
     * AddTotalSKU are ints. Copying a long into one of the int fields needs a cast that keeps only
     * the low 32 bits, so a value above 2147483647 would come out wrong.
     */
    private long TotalSKU;
    private long CCateSKU;
    private double LMSaleValue;
    private int QADayStockSKU;
    /**
     * No setter checks ranges: negative numbers, very large numbers, NaN and infinities are all
     * stored as given.
     */
    private double NegPProRate;
    private double NegStockProRate;
    private double OtherCloseV;
    private double BCateProRate;
    private double LessStockProRate;
    private double ACateProRate;
    private int BCateMoreSSKU;
    private long LMTotalSKU;
    private long LMEffectiveSKU;
    private long MoreStockSKU;
    private int AddEffectiveSKU;
    /**
     * GMStockDay, OtherStockDay, FreshStockDay and FoodStockDay are doubles, so fractions are
     * kept. Moving one into an int variable with a cast truncates it, so 12.7 becomes 12.
     */
    private double GMStockDay;
    private int ReTotalSKU;
    private double SaleGroRate;
    /**
     * Dividing two of the integer SKU fields uses integer division. For example, an InvalidSKU of
     * 3 divided by a TotalSKU of 10 gives 0, so cast one side to double first when a fraction is
     * wanted.
     */
    private int InvalidSKU;
    private int ReInvalidSKU;
    private double CCateProRate;
    private double FoodCloseV;
    private double LMCuSaleValue;
    /**
     * This field is an int, while LMTotalSKU and LMEffectiveSKU above are longs. Arithmetic that
     * mixes them promotes the int to long, and storing a long result back here needs a narrowing
     * cast.
     */
    private int LMInvalidSKU;
    private double HDProRate;
    private int AddTotalSKU;
    private long ACateSKU;
    private long NoSaleSKU;
    private double FreshCloseV;
    private double MoreSProRate;
    private double LMEffectScore;
    private long EffectiveSKU;
    private double OtherStockDay;
    private double DPRate;
    /**
     * NaN compares unequal to everything, itself included. Once a NaN is stored through any double
     * setter, a check such as value == value is false and ordinary comparisons give no ordering.
     */
    private double EffectScore;
    private double CuSaleValue;
    private double NoSaleProRate;
    private double CCateCloseV;
    private int AddInvalidSKU;
    private long BCateSKU;
    private int NegStockSKU;
    private int ReEffectiveSKU;
    private double BCateCloseV;
    private double ACateCloseV;
    private double SaleValue;
    private int ACateLessSSKU;
    private double CloseCostV;
    private int CCateMoreSSKU;
    private int CCateInvalidSKU;
    private double QADaySProRate;
    private int NegProfitSKU;
    private int BCateLessSSKU;
    private double GMCloseV;
    private double FreshStockDay;
    private double FoodStockDay;
    private double HealthDegree;
    private double LMCloseCostV;

    /**
     * The parameter shadows the field of the same name, so this. is required. A bare assignment of
     * LessStockSKU to itself would leave the field at 0.
     */
    public void setLessStockSKU(int LessStockSKU){
        this.LessStockSKU = LessStockSKU;
    }
    /**
     * Accessors follow the get/set pattern. Under java.beans.Introspector rules, getLessStockSKU
     * maps to the property lessStockSKU, while getDPCloseCostV keeps DPCloseCostV because its
     * first two letters are upper-case. A tool that goes by accessors and one that goes by field
     * names may therefore expect different key spellings.
     */
    public int getLessStockSKU(){
        return this.LessStockSKU;
    }
    public void setDPCloseCostV(double DPCloseCostV){
        this.DPCloseCostV = DPCloseCostV;
    }
    public double getDPCloseCostV(){
        return this.DPCloseCostV;
    }
    public void setCCateLessSSKU(int CCateLessSSKU){
        this.CCateLessSSKU = CCateLessSSKU;
    }
    public int getCCateLessSSKU(){
        return this.CCateLessSSKU;
    }
    /**
     * This setter takes a long, so passing an int widens it with no loss. The int setters reject a
     * long argument at compile time unless it is cast explicitly.
     */
    public void setCCateSKU(long CCateSKU){
        this.CCateSKU = CCateSKU;
    }
    public long getCCateSKU(){
        return this.CCateSKU;
    }
    public void setLMSaleValue(double LMSaleValue){
        this.LMSaleValue = LMSaleValue;
    }
    public double getLMSaleValue(){
        return this.LMSaleValue;
    }
    public void setQADayStockSKU(int QADayStockSKU){
        this.QADayStockSKU = QADayStockSKU;
    }
    public int getQADayStockSKU(){
        return this.QADayStockSKU;
    }
    public void setNegPProRate(double NegPProRate){
        this.NegPProRate = NegPProRate;
    }
    public double getNegPProRate(){
        return this.NegPProRate;
    }
    public void setNegStockProRate(double NegStockProRate){
        this.NegStockProRate = NegStockProRate;
    }
    public double getNegStockProRate(){
        return this.NegStockProRate;
    }
    public void setOtherCloseV(double OtherCloseV){
        this.OtherCloseV = OtherCloseV;
    }
    public double getOtherCloseV(){
        return this.OtherCloseV;
    }
    public void setBCateProRate(double BCateProRate){
        this.BCateProRate = BCateProRate;
    }
    public double getBCateProRate(){
        return this.BCateProRate;
    }
    public void setLessStockProRate(double LessStockProRate){
        this.LessStockProRate = LessStockProRate;
    }
    public double getLessStockProRate(){
        return this.LessStockProRate;
    }
    public void setACateProRate(double ACateProRate){
        this.ACateProRate = ACateProRate;
    }
    public double getACateProRate(){
        return this.ACateProRate;
    }
    public void setBCateMoreSSKU(int BCateMoreSSKU){
        this.BCateMoreSSKU = BCateMoreSSKU;
    }
    public int getBCateMoreSSKU(){
        return this.BCateMoreSSKU;
    }
    public void setLMTotalSKU(long LMTotalSKU){
        this.LMTotalSKU = LMTotalSKU;
    }
    public long getLMTotalSKU(){
        return this.LMTotalSKU;
    }
    public void setLMEffectiveSKU(long LMEffectiveSKU){
        this.LMEffectiveSKU = LMEffectiveSKU;
    }
    public long getLMEffectiveSKU(){
        return this.LMEffectiveSKU;
    }
    public void setMoreStockSKU(long MoreStockSKU){
        this.MoreStockSKU = MoreStockSKU;
    }
    public long getMoreStockSKU(){
        return this.MoreStockSKU;
    }
    public void setAddEffectiveSKU(int AddEffectiveSKU){
        this.AddEffectiveSKU = AddEffectiveSKU;
    }
    public int getAddEffectiveSKU(){
        return this.AddEffectiveSKU;
    }
    public void setGMStockDay(double GMStockDay){
        this.GMStockDay = GMStockDay;
    }
    public double getGMStockDay(){
        return this.GMStockDay;
    }
    public void setReTotalSKU(int ReTotalSKU){
        this.ReTotalSKU = ReTotalSKU;
    }
    public int getReTotalSKU(){
        return this.ReTotalSKU;
    }
    public void setSaleGroRate(double SaleGroRate){
        this.SaleGroRate = SaleGroRate;
    }
    public double getSaleGroRate(){
        return this.SaleGroRate;
    }
    public void setInvalidSKU(int InvalidSKU){
        this.InvalidSKU = InvalidSKU;
    }
    public int getInvalidSKU(){
        return this.InvalidSKU;
    }
    public void setReInvalidSKU(int ReInvalidSKU){
        this.ReInvalidSKU = ReInvalidSKU;
    }
    public int getReInvalidSKU(){
        return this.ReInvalidSKU;
    }
    public void setCCateProRate(double CCateProRate){
        this.CCateProRate = CCateProRate;
    }
    public double getCCateProRate(){
        return this.CCateProRate;
    }
    public void setFoodCloseV(double FoodCloseV){
        this.FoodCloseV = FoodCloseV;
    }
    public double getFoodCloseV(){
        return this.FoodCloseV;
    }
    public void setLMCuSaleValue(double LMCuSaleValue){
        this.LMCuSaleValue = LMCuSaleValue;
    }
    public double getLMCuSaleValue(){
        return this.LMCuSaleValue;
    }
    public void setLMInvalidSKU(int LMInvalidSKU){
        this.LMInvalidSKU = LMInvalidSKU;
    }
    public int getLMInvalidSKU(){
        return this.LMInvalidSKU;
    }
    public void setHDProRate(double HDProRate){
        this.HDProRate = HDProRate;
    }
    public double getHDProRate(){
        return this.HDProRate;
    }
    public void setAddTotalSKU(int AddTotalSKU){
        this.AddTotalSKU = AddTotalSKU;
    }
    public int getAddTotalSKU(){
        return this.AddTotalSKU;
    }
    public void setACateSKU(long ACateSKU){
        this.ACateSKU = ACateSKU;
    }
    public long getACateSKU(){
        return this.ACateSKU;
    }
    public void setNoSaleSKU(long NoSaleSKU){
        this.NoSaleSKU = NoSaleSKU;
    }
    public long getNoSaleSKU(){
        return this.NoSaleSKU;
    }
    public void setFreshCloseV(double FreshCloseV){
        this.FreshCloseV = FreshCloseV;
    }
    public double getFreshCloseV(){
        return this.FreshCloseV;
    }
    public void setMoreSProRate(double MoreSProRate){
        this.MoreSProRate = MoreSProRate;
    }
    public double getMoreSProRate(){
        return this.MoreSProRate;
    }
    public void setLMEffectScore(double LMEffectScore){
        this.LMEffectScore = LMEffectScore;
    }
    public double getLMEffectScore(){
        return this.LMEffectScore;
    }
    public void setEffectiveSKU(long EffectiveSKU){
        this.EffectiveSKU = EffectiveSKU;
    }
    public long getEffectiveSKU(){
        return this.EffectiveSKU;
    }
    public void setOtherStockDay(double OtherStockDay){
        this.OtherStockDay = OtherStockDay;
    }
    public double getOtherStockDay(){
        return this.OtherStockDay;
    }
    public void setDPRate(double DPRate){
        this.DPRate = DPRate;
    }
    public double getDPRate(){
        return this.DPRate;
    }
    public void setEffectScore(double EffectScore){
        this.EffectScore = EffectScore;
    }
    public double getEffectScore(){
        return this.EffectScore;
    }
    public void setCuSaleValue(double CuSaleValue){
        this.CuSaleValue = CuSaleValue;
    }
    public double getCuSaleValue(){
        return this.CuSaleValue;
    }
    public void setNoSaleProRate(double NoSaleProRate){
        this.NoSaleProRate = NoSaleProRate;
    }
    public double getNoSaleProRate(){
        return this.NoSaleProRate;
    }
    public void setCCateCloseV(double CCateCloseV){
        this.CCateCloseV = CCateCloseV;
    }
    public double getCCateCloseV(){
        return this.CCateCloseV;
    }
    public void setAddInvalidSKU(int AddInvalidSKU){
        this.AddInvalidSKU = AddInvalidSKU;
    }
    public int getAddInvalidSKU(){
        return this.AddInvalidSKU;
    }
    public void setBCateSKU(long BCateSKU){
        this.BCateSKU = BCateSKU;
    }
    public long getBCateSKU(){
        return this.BCateSKU;
    }
    public void setNegStockSKU(int NegStockSKU){
        this.NegStockSKU = NegStockSKU;
    }
    public int getNegStockSKU(){
        return this.NegStockSKU;
    }
    public void setReEffectiveSKU(int ReEffectiveSKU){
        this.ReEffectiveSKU = ReEffectiveSKU;
    }
    public int getReEffectiveSKU(){
        return this.ReEffectiveSKU;
    }
    public void setBCateCloseV(double BCateCloseV){
        this.BCateCloseV = BCateCloseV;
    }
    public double getBCateCloseV(){
        return this.BCateCloseV;
    }
    public void setACateCloseV(double ACateCloseV){
        this.ACateCloseV = ACateCloseV;
    }
    public double getACateCloseV(){
        return this.ACateCloseV;
    }
    public void setSaleValue(double SaleValue){
        this.SaleValue = SaleValue;
    }
    public double getSaleValue(){
        return this.SaleValue;
    }
    public void setACateLessSSKU(int ACateLessSSKU){
        this.ACateLessSSKU = ACateLessSSKU;
    }
    public int getACateLessSSKU(){
        return this.ACateLessSSKU;
    }
    public void setCloseCostV(double CloseCostV){
        this.CloseCostV = CloseCostV;
    }
    public double getCloseCostV(){
        return this.CloseCostV;
    }
    /**
     * Accessors do not follow the order in which fields are declared, so find a field's pair by
     * name rather than by position when adding or removing one.
     */
    public void setTotalSKU(long TotalSKU){
        this.TotalSKU = TotalSKU;
    }
    public long getTotalSKU(){
        return this.TotalSKU;
    }
    public void setCCateMoreSSKU(int CCateMoreSSKU){
        this.CCateMoreSSKU = CCateMoreSSKU;
    }
    public int getCCateMoreSSKU(){
        return this.CCateMoreSSKU;
    }
    public void setCCateInvalidSKU(int CCateInvalidSKU){
        this.CCateInvalidSKU = CCateInvalidSKU;
    }
    public int getCCateInvalidSKU(){
        return this.CCateInvalidSKU;
    }
    public void setQADaySProRate(double QADaySProRate){
        this.QADaySProRate = QADaySProRate;
    }
    public double getQADaySProRate(){
        return this.QADaySProRate;
    }
    public void setNegProfitSKU(int NegProfitSKU){
        this.NegProfitSKU = NegProfitSKU;
    }
    public int getNegProfitSKU(){
        return this.NegProfitSKU;
    }
    public void setBCateLessSSKU(int BCateLessSSKU){
        this.BCateLessSSKU = BCateLessSSKU;
    }
    public int getBCateLessSSKU(){
        return this.BCateLessSSKU;
    }
    public void setGMCloseV(double GMCloseV){
        this.GMCloseV = GMCloseV;
    }
    public double getGMCloseV(){
        return this.GMCloseV;
    }
    public void setFreshStockDay(double FreshStockDay){
        this.FreshStockDay = FreshStockDay;
    }
    public double getFreshStockDay(){
        return this.FreshStockDay;
    }
    public void setFoodStockDay(double FoodStockDay){
        this.FoodStockDay = FoodStockDay;
    }
    public double getFoodStockDay(){
        return this.FoodStockDay;
    }
    public void setHealthDegree(double HealthDegree){
        this.HealthDegree = HealthDegree;
    }
    public double getHealthDegree(){
        return this.HealthDegree;
    }
    public void setLMCloseCostV(double LMCloseCostV){
        this.LMCloseCostV = LMCloseCostV;
    }
    /**
     * Getters return primitives by value, so a caller cannot change this object through them; only
     * the setters can.
     */
    public double getLMCloseCostV(){
        return this.LMCloseCostV;
    }

}
