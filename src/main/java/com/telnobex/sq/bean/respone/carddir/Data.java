/*
 * Describes one card: its identifiers, colour fields, report fields and text, plus a cardList of
 * CardItemDataBean items. Every value is a field with a plain getter and setter, and there is no
 * validation, conversion or copying. Strings start as null, the eight int fields start as 0, and
 * cardList starts as null.
 */
package com.telnobex.sq.bean.respone.carddir;

import java.util.List;

/**
 * 卡片类目录
 *
 */
public class Data {
    /**
     * Each colour field, such as TitleTimeColor, is an arbitrary String; no format is checked or
     * parsed here, so a caller converting it must handle null and bad text.
     */
    public String getTitleTimeColor() {
        return TitleTimeColor;
    }

    public void setTitleTimeColor(String titleTimeColor) {
        TitleTimeColor = titleTimeColor;
    }

    private String TitleTimeColor;

    public int getCNo() {
        return CNo;
    }

    public void setCNo(int CNo) {
        this.CNo = CNo;
    }

    /**
     * Returns the same list object that setCardList stored, not a copy, so a change to it is seen
     * by every holder of this Data; it is null until set.
     */
    public List<CardItemDataBean> getCardList() {
        return cardList;
    }

    /**
     * Stores the caller's list reference as is, so a later change to that list also changes this
     * card's items, and passing null clears them.
     */
    public void setCardList(List<CardItemDataBean> cardList) {
        this.cardList = cardList;
    }

    private List<CardItemDataBean> cardList;
    private int CNo;
    public int getCardModeID() {
        return CardModeID;
    }

    public void setCardModeID(int cardModeID) {
        CardModeID = cardModeID;
    }

    private int CardModeID;

    public int getReCount() {
        return ReCount;
    }

    public void setReCount(int reCount) {
        ReCount = reCount;
    }

    /**
     * ReCount is independent of cardList and setting the list does not update it; for example, a
     * card can hold three items while ReCount is still 0.
     */
    private int ReCount;

    public String getCardTag() {
        return CardTag;
    }

    public void setCardTag(String cardTag) {
        CardTag = cardTag;
    }

    private String CardTag;

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    private String CardName;

    /**
     * CardID, CardModeID, CardType and FcID are ints, so a missing id and an id of 0 both read as
     * 0.
     */
    public int getCardID() {
        return CardID;
    }

    public void setCardID(int cardID) {
        CardID = cardID;
    }

    private int CardID;

    public String getAskKey() {
        return AskKey;
    }

    public void setAskKey(String askKey) {
        AskKey = askKey;
    }

    private String AskKey;

    /**
     * ShowMore is an int, not a boolean, so any int value is accepted and an unset field reads as
     * 0.
     */
    public int getShowMore() {
        return ShowMore;
    }

    public void setShowMore(int showMore) {
        ShowMore = showMore;
    }

    private int ShowMore;

    public String getParamChar() {
        return ParamChar;
    }

    public void setParamChar(String paramChar) {
        ParamChar = paramChar;
    }

    private String ParamChar;

    public String getRptUID() {
        return RptUID;
    }

    public void setRptUID(String rptUID) {
        RptUID = rptUID;
    }

    private String RptUID;

    /**
     * CrtTime is a String, so no date format is enforced and two values compare as text.
     */
    public String getCrtTime() {
        return CrtTime;
    }

    public void setCrtTime(String crtTime) {
        CrtTime = crtTime;
    }

    private String CrtTime;

    /**
     * The KpiColor_ family has four separate fields, T1, T1N, T2 and T2N, and setting one never
     * affects the others.
     */
    public void setKpiColor_T1(String kpiColor_T1) {
        KpiColor_T1 = kpiColor_T1;
    }

    public String getKpiColor_T1() {
        return KpiColor_T1;
    }

    private String KpiColor_T1;

    public void setKpiColor_T1N(String kpiColor_T1N) {
        KpiColor_T1N = kpiColor_T1N;
    }

    public String getKpiColor_T1N() {
        return KpiColor_T1N;
    }

    private String KpiColor_T1N;

    public void setKpiColor_T2N(String kpiColor_T2N) {
        KpiColor_T2N = kpiColor_T2N;
    }

    public String getKpiColor_T2N() {
        return KpiColor_T2N;
    }

    private String KpiColor_T2N;

    /**
     * Shops, Cates and Marks are single Strings, not lists, so any splitting into parts is left to
     * the caller.
     */
    public void setShops(String shops) {
        Shops = shops;
    }

    public String getShops() {
        return Shops;
    }

    private String Shops;

    /**
     * RptUrl and ImgUrl are kept as raw Strings, and nothing here checks that they are
     * well-formed.
     */
    public void setRptUrl(String rptUrl) {
        RptUrl = rptUrl;
    }

    public String getRptUrl() {
        return RptUrl;
    }

    private String RptUrl;

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public int getCardType() {
        return CardType;
    }

    private int CardType;

    public void setMarkColor(String markColor) {
        MarkColor = markColor;
    }

    public String getMarkColor() {
        return MarkColor;
    }

    private String MarkColor;


    public void setTitleFontColor(String titleFontColor) {
        TitleFontColor = titleFontColor;
    }

    public String getTitleFontColor() {
        return TitleFontColor;
    }

    private String TitleFontColor;

    public void setContentColor_N(String contentColor_N) {
        ContentColor_N = contentColor_N;
    }

    public String getContentColor_N() {
        return ContentColor_N;
    }

    private String ContentColor_N;

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getContents() {
        return Contents;
    }

    private String Contents;

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeName() {
        return TypeName;
    }

    private String TypeName;

    /**
     * RptParam and ParamChar are distinct fields; neither is built from the other or from RptUrl.
     */
    public void setRptParam(String rptParam) {
        RptParam = rptParam;
    }

    public String getRptParam() {
        return RptParam;
    }

    private String RptParam;

    public void setBackColor(String backColor) {
        BackColor = backColor;
    }

    public String getBackColor() {
        return BackColor;
    }

    private String BackColor;

    public void setKpiColor_T2(String kpiColor_T2) {
        KpiColor_T2 = kpiColor_T2;
    }

    public String getKpiColor_T2() {
        return KpiColor_T2;
    }

    private String KpiColor_T2;


    public void setMarks(String marks) {
        Marks = marks;
    }

    public String getMarks() {
        return Marks;
    }

    private String Marks;


    public void setFcID(int fcID) {
        FcID = fcID;
    }

    public int getFcID() {
        return FcID;
    }

    private int FcID;

    public void setCates(String cates) {
        Cates = cates;
    }

    public String getCates() {
        return Cates;
    }

    private String Cates;


    public void setTitleBackColor(String titleBackColor) {
        TitleBackColor = titleBackColor;
    }

    public String getTitleBackColor() {
        return TitleBackColor;
    }

    private String TitleBackColor;


    public void setRptName(String rptName) {
        RptName = rptName;
    }

    public String getRptName() {
        return RptName;
    }

    private String RptName;


    public void setTabloidName(String tabloidName) {
        TabloidName = tabloidName;
    }

    public String getTabloidName() {
        return TabloidName;
    }

    private String TabloidName;


    /**
     * SubNum is an int with no range check, so a negative count is stored as given.
     */
    public void setSubNum(int subNum) {
        SubNum = subNum;
    }

    public int getSubNum() {
        return SubNum;
    }

    private int SubNum;


    public void setFeedID(String feedID) {
        FeedID = feedID;
    }

    public String getFeedID() {
        return FeedID;
    }

    private String FeedID;


    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    private String ImgUrl;
}
