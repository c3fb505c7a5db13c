package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.k;
import android.arch.lifecycle.p;

import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;

import java.util.List;

/**
 * Holds the market-survey screen state, one holder per value. Getters return the holders typed as
 * LiveData, so callers can observe them. The setters are the write path.
 */
public class MarketViewModel extends p {
    /**
     * Every holder is created here at declaration. No shown code reassigns them, so the null
     * checks in the setters never fail.
     */
    private k<MarketBody> bodyData = new k<>();
    private k<MarketData> marketData = new k<>();
    private k<List<String>> stringListA = new k<>();
    private k<List<String>> stringListB = new k<>();
    private k<MarketList> marketListData = new k<>();
    private k<String> titleData = new k<>();
    private k<String> subtitleData = new k<>();
    private k<List<String>> stringListC = new k<>();
    private k<List<VenderList>> venderListData = new k<>();
    private k<List<MarketData>> marketDataList = new k<>();
    private k<List<MarketList>> marketListList = new k<>();
    private k<String> errorData = new k<>();
    private k<String> messageData = new k<>();

    // Getters and Setters

    public LiveData<String> getMessageData() {
        return messageData;
    }

    /**
     * Each setter writes into the holder that its getter exposes. Observers of that getter are the
     * ones affected.
     */
    public void setMessageData(String message) {
        if (messageData != null) {
            messageData.b(message);
        }
    }

    public LiveData<MarketData> getMarketData() {
        return marketData;
    }

    public void setMarketData(MarketData data) {
        if (marketData != null) {
            marketData.b(data);
        }
    }

    public LiveData<List<String>> getStringListA() {
        return stringListA;
    }

    public void setStringListA(List<String> listA) {
        if (stringListA != null) {
            stringListA.b(listA);
        }
    }

    public LiveData<List<String>> getStringListB() {
        return stringListB;
    }

    public void setStringListB(List<String> listB) {
        if (stringListB != null) {
            stringListB.b(listB);
        }
    }

    public LiveData<MarketList> getMarketListData() {
        return marketListData;
    }

    public void setMarketListData(MarketList list) {
        if (marketListData != null) {
            marketListData.b(list);
        }
    }

    public LiveData<String> getTitleData() {
        return titleData;
    }

    public void setTitleData(String title) {
        if (titleData != null) {
            titleData.b(title);
        }
    }

    public LiveData<String> getSubtitleData() {
        return subtitleData;
    }

    public void setSubtitleData(String subtitle) {
        if (subtitleData != null) {
            subtitleData.b(subtitle);
        }
    }

    public LiveData<String> getErrorData() {
        return errorData;
    }

    public void setErrorData(String error) {
        if (errorData != null) {
            errorData.b(error);
        }
    }

    public LiveData<MarketBody> getBodyData() {
        return bodyData;
    }

    /**
     * The parameter shadows the field, hence this.bodyData.
     */
    public void setBodyData(MarketBody bodyData) {
        if (this.bodyData != null) {
            this.bodyData.b(bodyData);
        }
    }

    public LiveData<List<VenderList>> getVenderListData() {
        return venderListData;
    }

    public void setVenderListData(List<VenderList> list) {
        if (venderListData != null) {
            venderListData.b(list);
        }
    }

    public LiveData<List<MarketData>> getMarketDataList() {
        return marketDataList;
    }

    public void setMarketDataList(List<MarketData> list) {
        if (marketDataList != null) {
            marketDataList.b(list);
        }
    }

    public LiveData<List<MarketList>> getMarketListList() {
        return marketListList;
    }

    public void setMarketListList(List<MarketList> list) {
        if (marketListList != null) {
            marketListList.b(list);
        }
    }
}
