/*
 * Holds list filters, paging, titles, dates and selections as observable values that survive
 * configuration changes, since a ViewModel is kept across them. Each value is a private
 * MutableLiveData exposed by a getter typed as LiveData, so observers can watch it but must write
 * through the matching setter, which calls setValue. setValue has to be called on the main thread
 * and notifies active observers even when the new value equals the old one. onCleared drops only
 * totalMap.
 */
package com.telnobex.sq.sh.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.telnobex.sq.bean.respone.goalmanage.TotalMap;

import java.util.List;

public class CommunicateViewModel extends ViewModel {

    /**
     * The only field reset in onCleared; afterwards getTotalMap returns null and setTotalMap does
     * nothing.
     */
    private MutableLiveData<TotalMap> totalMap = new MutableLiveData<>();

    private MutableLiveData<String> message = new MutableLiveData<>();

    private MutableLiveData<String> orgName = new MutableLiveData<>();

    private MutableLiveData<String> stateName = new MutableLiveData<>();

    private MutableLiveData<String> orgId = new MutableLiveData<>();

    private MutableLiveData<String> userName = new MutableLiveData<>();

    private MutableLiveData<String> userStatus = new MutableLiveData<>();

    private MutableLiveData<String> searchKeyword = new MutableLiveData<>();

    /**
     * Boxed Integer, so its value is null until setPageIndex runs.
     */
    private MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    private MutableLiveData<String> stateCode = new MutableLiveData<>();

    /**
     * Returning the LiveData type hides setValue and postValue from callers.
     */
    public LiveData<TotalMap> getTotalMap() {
        return totalMap;
    }

    public LiveData<String> getMessage() {
        return message;
    }


    public LiveData<Integer> getPageIndex() {
        return pageIndex;
    }

    /**
     * The null check is on the field, which only onCleared can null and only for totalMap, so here
     * it always passes; a null argument is stored as the new value.
     */
    public void setPageIndex(Integer pageIndex) {
        if (this.pageIndex != null) {
            this.pageIndex.setValue(pageIndex);
        }
    }

    public LiveData<String> getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        if (this.stateCode != null) {
            this.stateCode.setValue(stateCode);
        }
    }


    public LiveData<String> getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        if (this.searchKeyword != null) {
            this.searchKeyword.setValue(searchKeyword);
        }
    }


    public LiveData<String> getUserStatus() {
        return userStatus;
    }

    public void setUserName(String userName) {
        if (this.userName != null) {
            this.userName.setValue(userName);
        }
    }

    public LiveData<String> getUserName() {
        return userName;
    }


    public void setUserStatus(String userStatus) {
        if (this.userStatus != null) {
            this.userStatus.setValue(userStatus);
        }
    }

    public LiveData<String> getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        if (this.orgName != null) {
            this.orgName.setValue(orgName);
        }
    }

    public LiveData<String> getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        if (this.stateName != null) {
            this.stateName.setValue(stateName);
        }
    }

    public LiveData<String> getOrgId() {
        return orgId;
    }

    /**
     * Unlike the other setters this one checks the argument, so passing null leaves the previous
     * org id in place.
     */
    public void setOrgId(String orgId) {
        if (orgId != null) {
            this.orgId.setValue(orgId);
        }
    }

    /**
     * The fields below are declared next to their accessors but follow the same pattern as the
     * ones above.
     */
    private MutableLiveData<List<String>> selectedList = new MutableLiveData<>();

    public LiveData<List<String>> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<String> selectedList) {
        if (this.selectedList != null) {
            this.selectedList.setValue(selectedList);
        }
    }

    private MutableLiveData<List<String>> stores = new MutableLiveData<>();

    public LiveData<List<String>> getStores() {
        return stores;
    }

    public void setStores(List<String> stores) {
        if (this.stores != null) {
            this.stores.setValue(stores);
        }
    }

    private MutableLiveData<String> sheetId = new MutableLiveData<>();

    public LiveData<String> getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        if (this.sheetId != null) {
            this.sheetId.setValue(sheetId);
        }
    }

    private MutableLiveData<String> startTime = new MutableLiveData<>();

    public LiveData<String> getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        if (this.startTime != null) {
            this.startTime.setValue(startTime);
        }
    }

    private MutableLiveData<String> endTime = new MutableLiveData<>();

    public LiveData<String> getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        if (this.endTime != null) {
            this.endTime.setValue(endTime);
        }
    }

    private MutableLiveData<String> dateRange = new MutableLiveData<>();

    public LiveData<String> getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        if (this.dateRange != null) {
            this.dateRange.setValue(dateRange);
        }
    }

    private MutableLiveData<String> scoreTitle = new MutableLiveData<>();

    public LiveData<String> getScoreTitle() {
        return scoreTitle;
    }

    public void setScoreTitle(String scoreTitle) {
        if (this.scoreTitle != null) {
            this.scoreTitle.setValue(scoreTitle);
        }
    }

    private MutableLiveData<String> shopTitle = new MutableLiveData<>();

    public LiveData<String> getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        if (this.shopTitle != null) {
            this.shopTitle.setValue(shopTitle);
        }
    }

    /**
     * The message and totalMap setters keep the same field guard; after onCleared a totalMap
     * update is silently dropped.
     */
    public void setMessage(String message) {
        if (this.message != null) {
            this.message.setValue( message);
        }
    }

    public void setTotalMap(TotalMap totalMap) {
        if (this.totalMap != null) {
            this.totalMap.setValue(totalMap);
        }
    }

    /**
     * Runs when the owner is finished for good; only totalMap is nulled, while the other LiveData
     * objects stay reachable through this instance.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        totalMap = null;
    }
}
