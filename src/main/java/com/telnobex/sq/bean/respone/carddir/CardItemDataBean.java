/*
 * Holds one card item as a flat set of values: fifty-nine String fields and two int fields,
 * RedFlag and SNo. Each field is read and written through its own getter and setter, with no
 * validation, conversion or copying. There is no constructor logic, so every String starts as null
 * and both ints start as 0 until a setter runs. No field is linked to another: setting TargetValue
 * does not recompute TargetRate, and the numbered d_ and RankNo_ fields are independent values.
 */
package com.telnobex.sq.bean.respone.carddir;

public class CardItemDataBean {
    /**
     * DayStatus is a String rather than an enum, so any value is accepted, including an unknown
     * one or null.
     */
    private String DayStatus;
    private String SDateChr;
    private String NextChr;
    private String NextHoliday;
    private String Text1;
    private String HoldName;
    private String Text2;
    private String NearDay;
    private String Text3;
    /**
     * The V- and N- groups each have text, sale value and sale rate fields, all Strings, so any
     * comparison or sum must parse them first and allow for null.
     */
    private String VText1;
    private String VSaleValue;
    /**
     * This field is spelled Vtext2 with a lower-case t, unlike VText1, and its accessors getVtext2
     * and setVtext2 follow that spelling.
     */
    private String Vtext2;
    private String VSaleRate;
    private String NText1;
    private String NSaleValue;
    private String NText2;
    private String NSaleRate;
    private String SName;
    private String RankNo;
    /**
     * SecandName and SecandValue keep that spelling in their accessors, so any lookup by name must
     * use it too.
     */
    private String SecandName;
    private String SecandValue;
    private String ThirdName;
    private String ThirdValue;
    private String RTSaleValue;
    /**
     * TargetValue, TargetRate, ForcastValue and ForcastRate are separate Strings; the bean never
     * derives a rate from a value, so a caller that changes one must set the other itself.
     */
    private String TargetValue;
    private String TargetRate;
    private String Text4;
    private String ForcastValue;
    private String Text5;
    private String ForcastRate;
    private String SubKPIName;
    /**
     * RedFlag is an int, so an unset flag reads as 0, the same as an explicit 0.
     */
    private int RedFlag;
    /**
     * KPIID is a String, so an identifier with leading zeros such as "007" keeps them.
     */
    private String KPIName;
    private String KPIID;
    /**
     * AbyRate and AbyNote are independent Strings, and nothing ties a note to its rate.
     */
    private String AbyRate;
    private String SKU;
    /**
     * SNo is the other int field; it defaults to 0 and has no range check, so negative or
     * duplicate numbers are stored as given.
     */
    private int SNo;
    private String AbyNote;
    /**
     * The d_ fields are declared out of numeric order and each is an independent String; the order
     * here does not affect any accessor.
     */
    private String d_14;
    private String d_13;
    private String d_15;
    private String d_12;
    private String d_7;
    private String d_8;
    private String d_10;
    private String d_16;
    private String d_11;
    private String a_0;
    private String d_2;
    private String d_5;
    private String d_1;
    private String d_3;
    private String d_4;
    private String d_6;
    private String d_9;
    private String odby;
    /**
     * RankNo_1 and RankNo_2 are stored apart from RankNo, and setting one never changes the
     * others.
     */
    private String RankNo_1;
    private String RankNo_2;
    /**
     * ListNo is a String, so ordering by it compares text unless the caller parses it; for example
     * "10" sorts before "9".
     */
    private String ListNo;
    public String getListNo() {
        return ListNo;
    }

    public void setListNo(String listNo) {
        ListNo = listNo;
    }

    public String getRankNo_2() {
        return RankNo_2;
    }

    public void setRankNo_2(String rankNo_2) {
        RankNo_2 = rankNo_2;
    }

    public String getRankNo_1() {
        return RankNo_1;
    }

    public void setRankNo_1(String rankNo_1) {
        RankNo_1 = rankNo_1;
    }

    public String getDayStatus() {
        return DayStatus;
    }

    public void setDayStatus(String dayStatus) {
        DayStatus = dayStatus;
    }

    public String getSDateChr() {
        return SDateChr;
    }

    /**
     * Uses this. because the parameter shadows the field; setters whose parameter differs in case
     * assign the field directly, with the same effect.
     */
    public void setSDateChr(String SDateChr) {
        this.SDateChr = SDateChr;
    }

    public String getNextChr() {
        return NextChr;
    }

    public void setNextChr(String nextChr) {
        NextChr = nextChr;
    }

    public String getNextHoliday() {
        return NextHoliday;
    }

    public void setNextHoliday(String nextHoliday) {
        NextHoliday = nextHoliday;
    }

    public String getText1() {
        return Text1;
    }

    public void setText1(String text1) {
        Text1 = text1;
    }

    public String getHoldName() {
        return HoldName;
    }

    public void setHoldName(String holdName) {
        HoldName = holdName;
    }

    public String getText2() {
        return Text2;
    }

    public void setText2(String text2) {
        Text2 = text2;
    }

    public String getNearDay() {
        return NearDay;
    }

    public void setNearDay(String nearDay) {
        NearDay = nearDay;
    }

    public String getText3() {
        return Text3;
    }

    public void setText3(String text3) {
        Text3 = text3;
    }

    public String getVText1() {
        return VText1;
    }

    public void setVText1(String VText1) {
        this.VText1 = VText1;
    }

    public String getVSaleValue() {
        return VSaleValue;
    }

    public void setVSaleValue(String VSaleValue) {
        this.VSaleValue = VSaleValue;
    }

    public String getVtext2() {
        return Vtext2;
    }

    public void setVtext2(String Vtext2) {
        this.Vtext2 = Vtext2;
    }

    public String getVSaleRate() {
        return VSaleRate;
    }

    public void setVSaleRate(String VSaleRate) {
        this.VSaleRate = VSaleRate;
    }

    public String getNText1() {
        return NText1;
    }

    public void setNText1(String NText1) {
        this.NText1 = NText1;
    }

    public String getNSaleValue() {
        return NSaleValue;
    }

    public void setNSaleValue(String NSaleValue) {
        this.NSaleValue = NSaleValue;
    }

    /**
     * The accessors for the field NText2 are spelled getNtext2 and setNtext2, so code that finds
     * properties by accessor name sees a different capitalisation from the field.
     */
    public String getNtext2() {
        return NText2;
    }

    public void setNtext2(String NText2) {
        this.NText2 = NText2;
    }

    public String getNSaleRate() {
        return NSaleRate;
    }

    public void setNSaleRate(String NSaleRate) {
        this.NSaleRate = NSaleRate;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getRankNo() {
        return RankNo;
    }

    public void setRankNo(String rankNo) {
        RankNo = rankNo;
    }

    public String getSecandName() {
        return SecandName;
    }

    public void setSecandName(String secandName) {
        SecandName = secandName;
    }

    public String getSecandValue() {
        return SecandValue;
    }

    public void setSecandValue(String secandValue) {
        SecandValue = secandValue;
    }

    public String getThirdName() {
        return ThirdName;
    }

    public void setThirdName(String thirdName) {
        ThirdName = thirdName;
    }

    public String getThirdValue() {
        return ThirdValue;
    }

    public void setThirdValue(String thirdValue) {
        ThirdValue = thirdValue;
    }

    public String getRTSaleValue() {
        return RTSaleValue;
    }

    public void setRTSaleValue(String RTSaleValue) {
        this.RTSaleValue = RTSaleValue;
    }

    public String getTargetValue() {
        return TargetValue;
    }

    public void setTargetValue(String targetValue) {
        TargetValue = targetValue;
    }

    public String getTargetRate() {
        return TargetRate;
    }

    public void setTargetRate(String targetRate) {
        TargetRate = targetRate;
    }

    public String getText4() {
        return Text4;
    }

    public void setText4(String text4) {
        Text4 = text4;
    }

    public String getForcastValue() {
        return ForcastValue;
    }

    public void setForcastValue(String forcastValue) {
        ForcastValue = forcastValue;
    }

    public String getText5() {
        return Text5;
    }

    public void setText5(String text5) {
        Text5 = text5;
    }

    public String getForcastRate() {
        return ForcastRate;
    }

    public void setForcastRate(String forcastRate) {
        ForcastRate = forcastRate;
    }

    public String getSubKPIName() {
        return SubKPIName;
    }

    public void setSubKPIName(String subKPIName) {
        SubKPIName = subKPIName;
    }

    public int getRedFlag() {
        return RedFlag;
    }

    public void setRedFlag(int redFlag) {
        RedFlag = redFlag;
    }

    public String getKPIName() {
        return KPIName;
    }

    public void setKPIName(String kPIName) {
        KPIName = kPIName;
    }

    public String getKPIID() {
        return KPIID;
    }

    public void setKPIID(String kPIID) {
        KPIID = kPIID;
    }

    public String getAbyRate() {
        return AbyRate;
    }

    public void setAbyRate(String abyRate) {
        AbyRate = abyRate;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public int getSNo() {
        return SNo;
    }

    public void setSNo(int SNo) {
        this.SNo = SNo;
    }

    public String getAbyNote() {
        return AbyNote;
    }

    public void setAbyNote(String abyNote) {
        AbyNote = abyNote;
    }

    public String getD_14() {
        return d_14;
    }

    public void setD_14(String d_14) {
        this.d_14 = d_14;
    }

    public String getD_13() {
        return d_13;
    }

    public void setD_13(String d_13) {
        this.d_13 = d_13;
    }

    public String getD_15() {
        return d_15;
    }

    public void setD_15(String d_15) {
        this.d_15 = d_15;
    }

    public String getD_12() {
        return d_12;
    }

    public void setD_12(String d_12) {
        this.d_12 = d_12;
    }

    public String getD_7() {
        return d_7;
    }

    public void setD_7(String d_7) {
        this.d_7 = d_7;
    }

    public String getD_8() {
        return d_8;
    }

    public void setD_8(String d_8) {
        this.d_8 = d_8;
    }

    public String getD_10() {
        return d_10;
    }

    public void setD_10(String d_10) {
        this.d_10 = d_10;
    }

    public String getD_16() {
        return d_16;
    }

    public void setD_16(String d_16) {
        this.d_16 = d_16;
    }

    public String getD_11() {
        return d_11;
    }

    public void setD_11(String d_11) {
        this.d_11 = d_11;
    }

    public String getA_0() {
        return a_0;
    }

    public void setA_0(String a_0) {
        this.a_0 = a_0;
    }

    public String getD_2() {
        return d_2;
    }

    public void setD_2(String d_2) {
        this.d_2 = d_2;
    }

    public String getD_5() {
        return d_5;
    }

    public void setD_5(String d_5) {
        this.d_5 = d_5;
    }

    public String getD_1() {
        return d_1;
    }

    public void setD_1(String d_1) {
        this.d_1 = d_1;
    }

    public String getD_3() {
        return d_3;
    }

    public void setD_3(String d_3) {
        this.d_3 = d_3;
    }

    public String getD_4() {
        return d_4;
    }

    public void setD_4(String d_4) {
        this.d_4 = d_4;
    }

    public String getD_6() {
        return d_6;
    }

    public void setD_6(String d_6) {
        this.d_6 = d_6;
    }

    public String getD_9() {
        return d_9;
    }

    public void setD_9(String d_9) {
        this.d_9 = d_9;
    }

    public String getOdby() {
        return odby;
    }

    public void setOdby(String odby) {
        this.odby = odby;
    }

    /**
     * KPIValue and SubKPIValue are declared after the other accessors but behave like every other
     * String field and start as null.
     */
    private String KPIValue;
    private String SubKPIValue;

    public String getKPIValue() {
        return KPIValue;
    }

    public void setKPIValue(String KPIValue) {
        this.KPIValue = KPIValue;
    }

    public String getSubKPIValue() {
        return SubKPIValue;
    }

    public void setSubKPIValue(String subKPIValue) {
        SubKPIValue = subKPIValue;
    }
}
