package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;

import java.util.List;

/**
 * Requests of the market survey screens, each named after its SQBusiness endpoint (load for
 * select); MarketPresenter2 posts them and reports each reply to its view.
 */
public interface MarketPresenter extends Releasable {

    /**
     * Pages of the survey list of one type.
     */
    void loadSurveyList(int type, int page, int limit);
    
    void updateImmSurveyGoods(MarketBody body);

    /**
     * The type is not sent; saveEventRecord, saveListSurvey and saveSurveyGoods hand it back to
     * the view with the result.
     */
    void saveEventRecord(MarketBody body, int type);

    /**
     * Points and stores are passed as separate lists. updateSurveyList hands position back to the
     * view with the result, while insertSurveyList also sends the survey list's goods ids.
     */
    void updateSurveyList(SqToolSdList sdList, List<String> pointList, List<String> storeList, int position);

    void insertSurveyList(SqToolSdList sdList, List<String> surveyListGoodsIds, List<String> pointList, List<String> storeList);

    rx.Subscription loadDetailedList(String flag, int page, int limit);

    void loadEventDetail(String id);
    
    void loadPlaceList();

    void saveImmSurvey(MarketBody body);

    void saveListSurvey(MarketBody body, int type);

    void loadEventList(Integer page,Integer limit,Integer type);

    void deleteEvent(String id);

    void loadReadList(String id);

    void deleteSurveyById(String id);

    void deleteSurveyGoods(String id);

    void loadSurveyListById(String id);

    void loadSurveyStatistics(String id);

    void loadSurveyRecordsByListId(String id);

    void loadSurveyGoodById(String id);

    void insertPlace(String name);

    void loadSurveyById(String id);

    void loadSurveyListGoodsById(String id, int page, int limit);

    void loadSurveyDetail(String surveyId, int page, int limit, int mode);

    void deleteSurveyListGoodsById(String id, String listId);

    void loadGoodsByIdOrBarCode(String goodsId, String barCode, int mode);

    void updatePlace(String name, String id, String isDelete);

    void insertSurveyListGoodsById(String listId, List<String> surveyListGoodsIds);

    void loadUserTree(String configCode, List<String> storeIds, String userName);

    void loadMarketSurveyGoodsList(String param, List<String> categoryIds, List<String> venderIds);

    void loadTags();

    void saveImmSurveyGoods(MarketBody body);

    void saveSurveyGoods(MarketBody body, int type);
}
