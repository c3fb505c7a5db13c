/*
 * Holds market-survey screen state as separate MutableLiveData fields. Each field is exposed
 * through a getter typed as read-only LiveData and is written only through its setter. A setter
 * stores its value with setValue, which delivers it at once to every active observer of that
 * field. The ViewModel keeps these values for as long as its owner retains it, including across
 * configuration changes. The fields are independent, so setting one never touches another.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;

import java.util.List;

public class MarketViewModel extends ViewModel {
    /**
     * Each field starts with no value: observers attached before the first setter call receive
     * nothing until a value is set, and getValue returns null until then.
     */
    private MutableLiveData<MarketBody> bodyData = new MutableLiveData<>();
    private MutableLiveData<MarketData> marketData = new MutableLiveData<>();
    private MutableLiveData<List<String>> stringListA = new MutableLiveData<>();
    private MutableLiveData<List<String>> stringListB = new MutableLiveData<>();
    private MutableLiveData<MarketList> marketListData = new MutableLiveData<>();
    private MutableLiveData<String> titleData = new MutableLiveData<>();
    private MutableLiveData<String> subtitleData = new MutableLiveData<>();
    private MutableLiveData<List<String>> stringListC = new MutableLiveData<>();
    private MutableLiveData<List<VenderList>> venderListData = new MutableLiveData<>();
    /**
     * A list is held as the same List object the caller passed; changing that list afterwards does
     * not notify observers, because only setValue does.
     */
    private MutableLiveData<List<MarketData>> marketDataList = new MutableLiveData<>();
    private MutableLiveData<List<MarketList>> marketListList = new MutableLiveData<>();
    private MutableLiveData<String> errorData = new MutableLiveData<>();
    private MutableLiveData<String> messageData = new MutableLiveData<>();
    private MutableLiveData<String> location = new MutableLiveData<>();
    private MutableLiveData<String> placeId = new MutableLiveData<>();
    private MutableLiveData<String> storeId = new MutableLiveData<>();
    private MutableLiveData<String> surveyId = new MutableLiveData<>();
    private MutableLiveData<String> searchKey = new MutableLiveData<>();
    private MutableLiveData<String> searchCode = new MutableLiveData<>();

    // Getters and Setters

    public LiveData<String> getMessageData() {
        return messageData;
    }

    public void setMessageData(String message) {
        if (messageData != null) {
            // setValue must be called on the main thread, or LiveData throws
            // IllegalStateException. Setting a value equal to the current one still notifies
            // observers, and null is stored and delivered like any other value.
            messageData.setValue(message);
        }
    }

    public LiveData<MarketData> getMarketData() {
        return marketData;
    }

    public void setMarketData(MarketData data) {
        if (marketData != null) {
            marketData.setValue(data);
        }
    }

    public LiveData<List<String>> getStringListA() {
        return stringListA;
    }

    public void setStringListA(List<String> listA) {
        if (stringListA != null) {
            stringListA.setValue(listA);
        }
    }

    public LiveData<List<String>> getStringListB() {
        return stringListB;
    }

    public void setStringListB(List<String> listB) {
        if (stringListB != null) {
            stringListB.setValue(listB);
        }
    }

    public LiveData<MarketList> getMarketListData() {
        return marketListData;
    }

    public void setMarketListData(MarketList list) {
        if (marketListData != null) {
            marketListData.setValue(list);
        }
    }

    public LiveData<String> getTitleData() {
        return titleData;
    }

    public void setTitleData(String title) {
        if (titleData != null) {
            titleData.setValue(title);
        }
    }

    public LiveData<String> getSubtitleData() {
        return subtitleData;
    }

    public void setSubtitleData(String subtitle) {
        if (subtitleData != null) {
            subtitleData.setValue(subtitle);
        }
    }

    public LiveData<String> getErrorData() {
        return errorData;
    }

    public void setErrorData(String error) {
        if (errorData != null) {
            errorData.setValue(error);
        }
    }

    public LiveData<MarketBody> getBodyData() {
        return bodyData;
    }

    /**
     * The parameter shadows the field, so this. is what selects the LiveData rather than the
     * MarketBody argument.
     */
    public void setBodyData(MarketBody bodyData) {
        if (this.bodyData != null) {
            this.bodyData.setValue(bodyData);
        }
    }

    public LiveData<List<VenderList>> getVenderListData() {
        return venderListData;
    }

    public void setVenderListData(List<VenderList> list) {
        if (venderListData != null) {
            venderListData.setValue(list);
        }
    }

    public LiveData<List<MarketData>> getMarketDataList() {
        return marketDataList;
    }

    public void setMarketDataList(List<MarketData> list) {
        if (marketDataList != null) {
            marketDataList.setValue(list);
        }
    }

    public LiveData<List<MarketList>> getMarketListList() {
        return marketListList;
    }

    public void setMarketListList(List<MarketList> list) {
        if (marketListList != null) {
            marketListList.setValue(list);
        }
    }

    public LiveData<String> getLocation() {
        return location;
    }

    /**
     * Unlike the setters above, these write to the field with no null check; every field is
     * assigned once at declaration and never reassigned in this class, so the two forms behave
     * alike.
     */
    public void setLocation(String address) {
        location.setValue(address);
    }

    public LiveData<String> getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String id) {
        placeId.setValue(id);
    }

    public LiveData<String> getStoreId() {
        return storeId;
    }

    public void setStoreId(String id) {
        storeId.setValue(id);
    }

    public LiveData<String> getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String id) {
        surveyId.setValue(id);
    }

    public LiveData<String> getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String key) {
        searchKey.setValue(key);
    }

    public LiveData<String> getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(String code) {
        searchCode.setValue(code);
    }
}
