package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;

import java.util.List;

/**
 * Contract for the market screen presenter. It covers paging, saving and deleting markets, and a
 * set of view-facing show methods.
 */
public interface MarketPresenter extends Releasable {

    /**
     * Pages are requested by number within a territory and a district.
     */
    void loadMarketPage(int page, int territoryId, int districtId);
    
    void submitMarket(MarketBody body);

    /**
     * The With-Type variants pass the type straight through to their matching
     * onMarketSavedWithType and onMarketDeletedWithType callbacks.
     */
    void submitMarketWithType(MarketBody body, int type);

    /**
     * Goods ids and goods names are passed as separate lists. saveSdTool takes a single entrySdId,
     * while saveSdToolLists takes a list of banner ids.
     */
    void saveSdTool(SqToolSdList sqToolSdList, List<String> goodsIds, List<String> goodsNames, int entrySdId);

    void saveSdToolLists(SqToolSdList sqToolSdList, List<String> goodsIds, List<String> goodsNames, List<String> bannerIds);

    rx.Subscription getSdToolList(String sqId, int entrySdId, int entry);

    void showMarketError(String error);
    
    void refreshMarket();

    void onMarketSaved(MarketBody responseBean);

    void onMarketSavedWithType(MarketBody responseBean, int type);

    void showSdCount(Integer dotPeriodSum,Integer hpPeriodSum,Integer hotHpPeriodSum);

    void showMarketHint(String body);

    void showMarketDescription(String description);

    void showMarketStatus(String actualText);

    void showMarketNotice(String noticeProfile);

    void showMarketTitle(String title);

    void showMarketAddress(String address);

    void showMarketPhone(String phone);

    void showMarketEmail(String email);

    void showMarketWebsite(String website);

    void showMarketDetail(String id);

    void showMarketPage(String userId, int page, int districtId);

    void showMarketRecords(String userId, int page, int territoryId, int districtId);

    void showMarketName(String userId, String value);

    void showMarketDate(String userId, String value, int monthOffset);

    void showMarketOwner(String userId, String realName, String userOpenId);

    void showMarketGroups(String groupId, List<String> roleIds);

    void showMarketTags(String tagIds, List<String> tags, String userId);

    void showMarketItems(String value, List<String> defaultItems, List<String> allItems);

    void hideMarket();

    void onMarketDeleted(MarketBody body);

    void onMarketDeletedWithType(MarketBody body, int type);
}
