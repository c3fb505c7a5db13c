/*
 * Holds one set of 28 summary figures. There are four base figures, SaleValue, SheetQty, AvsValue
 * and ProfitRate. For each of the LW, MA and YD prefixes there are the same four figures plus four
 * GroRate fields. Nothing is computed here: every value and rate is stored as given, so keeping a
 * value consistent with its rate is up to whoever calls the setters.
 */
package com.telnobex.sq.bean.respone.realtimeperform;

public class NormMap {

    /**
     * Each prefix carries four GroRate fields named Avs, SV, PR and SQ, for example LWAvsGroRate,
     * LWSVGroRate, LWPRGroRate and LWSQGroRate, and all of them are doubles.
     */
    private double LWAvsGroRate;
    private double LWSVGroRate;
    /**
     * Every field is primitive, so an unset figure reads as 0, and a rate of 0 cannot be told
     * apart from one that was never set.
     */
    private double YDPRGroRate;
    private double SaleValue;
    private double LWAvsValue;
    /**
     * LWSaleValue is the only int sale value here; SaleValue, MASaleValue and YDSaleValue are
     * doubles, so only the LW figure is limited to whole numbers.
     */
    private int LWSaleValue;
    /**
     * SheetQty is an int, matching LWSheetQty and YDSheetQty.
     */
    private int SheetQty;
    /**
     * ProfitRate and the GroRate fields are doubles stored as given. Nothing here fixes whether
     * they are fractions or percentages, so check where they are produced before formatting them.
     */
    private double YDProfitRate;
    private double YDAvsValue;
    private double MASVGroRate;
    private double MASaleValue;
    /**
     * AvsValue, LWAvsValue, MAAvsValue and YDAvsValue are independent doubles, and none is derived
     * from another field in this class.
     */
    private double AvsValue;
    private double LWPRGroRate;
    private double LWProfitRate;
    private double LWSQGroRate;
    private int LWSheetQty;
    private double MAAvsGroRate;
    private double MAAvsValue;
    private double MAPRGroRate;
    private double MAProfitRate;
    private double MASQGroRate;
    /**
     * MASheetQty is a double while the other three sheet quantities are ints, so its getter
     * returns a double, and comparing it with the others widens the ints to double.
     */
    private double MASheetQty;
    private double ProfitRate;
    private double YDAvsGroRate;
    private double YDSQGroRate;
    private double YDSVGroRate;
    private double YDSaleValue;
    private int YDSheetQty;

    /**
     * Accessors are not grouped by prefix. Each one reads or writes exactly its own field with no
     * side effects, so adding a figure means adding a field plus its pair of accessors.
     */
    public void setMASVGroRate(double MASVGroRate) {
        this.MASVGroRate = MASVGroRate;
    }

    public double getMASVGroRate() {
        return MASVGroRate;
    }

    public void setMASheetQty(double MASheetQty) {
        this.MASheetQty = MASheetQty;
    }

    public double getMASheetQty() {
        return MASheetQty;
    }

    public void setYDSheetQty(int YDSheetQty) {
        this.YDSheetQty = YDSheetQty;
    }

    public int getYDSheetQty() {
        return YDSheetQty;
    }

    public void setMAPRGroRate(double MAPRGroRate) {
        this.MAPRGroRate = MAPRGroRate;
    }

    public double getMAPRGroRate() {
        return MAPRGroRate;
    }

    public void setMAAvsGroRate(double MAAvsGroRate) {
        this.MAAvsGroRate = MAAvsGroRate;
    }

    public double getMAAvsGroRate() {
        return MAAvsGroRate;
    }

    public void setLWAvsValue(double LWAvsValue) {
        this.LWAvsValue = LWAvsValue;
    }

    public double getLWAvsValue() {
        return LWAvsValue;
    }

    public void setYDSQGroRate(double YDSQGroRate) {
        this.YDSQGroRate = YDSQGroRate;
    }

    public double getYDSQGroRate() {
        return YDSQGroRate;
    }

    public void setLWSaleValue(int LWSaleValue) {
        this.LWSaleValue = LWSaleValue;
    }

    public int getLWSaleValue() {
        return LWSaleValue;
    }

    public void setYDAvsValue(double YDAvsValue) {
        this.YDAvsValue = YDAvsValue;
    }

    public double getYDAvsValue() {
        return YDAvsValue;
    }

    public void setLWSQGroRate(double LWSQGroRate) {
        this.LWSQGroRate = LWSQGroRate;
    }

    public double getLWSQGroRate() {
        return LWSQGroRate;
    }

    public void setMAProfitRate(double MAProfitRate) {
        this.MAProfitRate = MAProfitRate;
    }

    public double getMAProfitRate() {
        return MAProfitRate;
    }

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public void setMASQGroRate(double MASQGroRate) {
        this.MASQGroRate = MASQGroRate;
    }

    public double getMASQGroRate() {
        return MASQGroRate;
    }

    public void setLWAvsGroRate(double LWAvsGroRate) {
        this.LWAvsGroRate = LWAvsGroRate;
    }

    public double getLWAvsGroRate() {
        return LWAvsGroRate;
    }

    public void setLWSVGroRate(double LWSVGroRate) {
        this.LWSVGroRate = LWSVGroRate;
    }

    public double getLWSVGroRate() {
        return LWSVGroRate;
    }

    public void setYDSaleValue(double YDSaleValue) {
        this.YDSaleValue = YDSaleValue;
    }

    public double getYDSaleValue() {
        return YDSaleValue;
    }

    public void setYDPRGroRate(double YDPRGroRate) {
        this.YDPRGroRate = YDPRGroRate;
    }

    public double getYDPRGroRate() {
        return YDPRGroRate;
    }

    public void setLWPRGroRate(double LWPRGroRate) {
        this.LWPRGroRate = LWPRGroRate;
    }

    public double getLWPRGroRate() {
        return LWPRGroRate;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setLWSheetQty(int LWSheetQty) {
        this.LWSheetQty = LWSheetQty;
    }

    public int getLWSheetQty() {
        return LWSheetQty;
    }

    public void setYDProfitRate(double YDProfitRate) {
        this.YDProfitRate = YDProfitRate;
    }

    public double getYDProfitRate() {
        return YDProfitRate;
    }

    public void setYDSVGroRate(double YDSVGroRate) {
        this.YDSVGroRate = YDSVGroRate;
    }

    public double getYDSVGroRate() {
        return YDSVGroRate;
    }

    public void setYDAvsGroRate(double YDAvsGroRate) {
        this.YDAvsGroRate = YDAvsGroRate;
    }

    public double getYDAvsGroRate() {
        return YDAvsGroRate;
    }

    public void setLWProfitRate(double LWProfitRate) {
        this.LWProfitRate = LWProfitRate;
    }

    public double getLWProfitRate() {
        return LWProfitRate;
    }

    public void setAvsValue(double AvsValue) {
        this.AvsValue = AvsValue;
    }

    public double getAvsValue() {
        return AvsValue;
    }

    public void setMAAvsValue(double MAAvsValue) {
        this.MAAvsValue = MAAvsValue;
    }

    public double getMAAvsValue() {
        return MAAvsValue;
    }

    public void setMASaleValue(double MASaleValue) {
        this.MASaleValue = MASaleValue;
    }

    public double getMASaleValue() {
        return MASaleValue;
    }

}
