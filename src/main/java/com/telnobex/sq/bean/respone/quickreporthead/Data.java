/*
 * Holds one record of display settings and content, mostly as string fields. These include texts
 * such as TabloidName, TypeName, Contents and Marks, an ImgUrl, several color strings, and two Kpi
 * slots, T1 and T2, each with a name, a value and two colors. Only FcID and CardType are ints.
 * Accessors store and return values as given, with no parsing or checks.
 */
package com.telnobex.sq.bean.respone.quickreporthead;

public class Data {
    private String Marks;
    private String TitleFontColor;
    /**
     * FcID and CardType default to 0 when never set, so a 0 cannot be told apart from a missing
     * value; the string fields default to null.
     */
    private int FcID;
    private String TypeName;
    private String TabloidName;
    /**
     * Each Kpi slot has one plain color and one with an N suffix, for example KpiColor_T1 and
     * KpiColor_T1N. The getters and setters keep this exact naming, underscores included.
     */
    private String KpiColor_T1N;
    private String KpiColor_T2;
    private String Kpi_T1Name;
    /**
     * CardType is a bare int, and no set of allowed values is checked here.
     */
    private int CardType;
    /**
     * ContentColor_N has no matching plain ContentColor field, unlike the Kpi colors.
     */
    private String ContentColor_N;
    private String TitleBackColor;
    private String BackColor;
    private String Contents;
    /**
     * ImgUrl is stored as raw text, and nothing here checks that it is a well-formed URL.
     */
    private String ImgUrl;
    /**
     * Kpi_T1Value and Kpi_T2Value are strings, not numbers, so any formatting in the text is kept
     * exactly as set.
     */
    private String Kpi_T1Value;
    private String Kpi_T2Value;
    private String Kpi_T2Name;
    /**
     * MarkColor pairs with Marks by name only; nothing here ties the two fields together.
     */
    private String MarkColor;
    private String KpiColor_T2N;
    private String KpiColor_T1;

    public String getMarks() {
        return Marks;
    }

    public void setMarks(String Marks) {
        this.Marks = Marks;
    }

    public String getTitleFontColor() {
        return TitleFontColor;
    }

    public void setTitleFontColor(String TitleFontColor) {
        this.TitleFontColor = TitleFontColor;
    }

    public int getFcID() {
        return FcID;
    }

    public void setFcID(int FcID) {
        this.FcID = FcID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getTabloidName() {
        return TabloidName;
    }

    public void setTabloidName(String TabloidName) {
        this.TabloidName = TabloidName;
    }

    public String getKpiColor_T1N() {
        return KpiColor_T1N;
    }

    public void setKpiColor_T1N(String KpiColor_T1N) {
        this.KpiColor_T1N = KpiColor_T1N;
    }

    public String getKpiColor_T2() {
        return KpiColor_T2;
    }

    public void setKpiColor_T2(String KpiColor_T2) {
        this.KpiColor_T2 = KpiColor_T2;
    }

    public String getKpi_T1Name() {
        return Kpi_T1Name;
    }

    public void setKpi_T1Name(String Kpi_T1Name) {
        this.Kpi_T1Name = Kpi_T1Name;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int CardType) {
        this.CardType = CardType;
    }

    public String getContentColor_N() {
        return ContentColor_N;
    }

    public void setContentColor_N(String ContentColor_N) {
        this.ContentColor_N = ContentColor_N;
    }

    public String getTitleBackColor() {
        return TitleBackColor;
    }

    public void setTitleBackColor(String TitleBackColor) {
        this.TitleBackColor = TitleBackColor;
    }

    public String getBackColor() {
        return BackColor;
    }

    public void setBackColor(String BackColor) {
        this.BackColor = BackColor;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getKpi_T1Value() {
        return Kpi_T1Value;
    }

    public void setKpi_T1Value(String Kpi_T1Value) {
        this.Kpi_T1Value = Kpi_T1Value;
    }

    public String getKpi_T2Value() {
        return Kpi_T2Value;
    }

    public void setKpi_T2Value(String Kpi_T2Value) {
        this.Kpi_T2Value = Kpi_T2Value;
    }

    public String getKpi_T2Name() {
        return Kpi_T2Name;
    }

    public void setKpi_T2Name(String Kpi_T2Name) {
        this.Kpi_T2Name = Kpi_T2Name;
    }

    public String getMarkColor() {
        return MarkColor;
    }

    public void setMarkColor(String MarkColor) {
        this.MarkColor = MarkColor;
    }

    public String getKpiColor_T2N() {
        return KpiColor_T2N;
    }

    public void setKpiColor_T2N(String KpiColor_T2N) {
        this.KpiColor_T2N = KpiColor_T2N;
    }

    public String getKpiColor_T1() {
        return KpiColor_T1;
    }

    public void setKpiColor_T1(String KpiColor_T1) {
        this.KpiColor_T1 = KpiColor_T1;
    }

}
