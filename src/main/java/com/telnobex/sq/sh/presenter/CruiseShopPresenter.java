/*
 * Declares the requests the cruise-shop screens can make. They cover paged lists of inspections,
 * problem records, special checks and caches, the store tree, correction and trend statistics over
 * date ranges, and creating, updating and deleting inspections, problems, special checks,
 * correction records and attachments. Every method returns void, so no result comes back to the
 * caller through the call itself.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopCheck;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopRecord;
import com.telnobex.sq.bean.request.cruiseshop.DeductionList;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjMain;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjProblemRecord;
import com.telnobex.sq.bean.request.cruiseshop.XjMain;

import java.io.File;
import java.util.List;

/**
 * Requests of the cruise-shop screens; InspectionPresenter sends them. It extends Releasable, so
 * a screen can release the presenter when it closes.
 */
public interface CruiseShopPresenter extends Releasable {
    /**
     * page and limit select the page, while type and the beginTime to endTime range narrow the
     * list. stores limits it to the given stores.
     */
    void selectInspectionList(int page, int limit, int type, String beginTime, String endTime, List<String> stores);

    void selectProblemRecordList(int page, int limit, String status, List<String> stores);

    /**
     * Pages with pageNumber and pageSize rather than page and limit, and takes the stores before
     * its date range, unlike selectInspectionList.
     */
    void selectSpecialCheckList(int pageNumber, int pageSize, List<String> stores, String beginData, String endData);

    void selectStoresTree(String accessToken, String type);

    void getCategoryBottomItems(String beginDate, String endDate, String param, String type);

    /**
     * Takes the arguments of selectCorrectStatic2nd and adds a keyword and paging, so the three
     * selectCorrectStatic methods grow one level of detail at a time.
     */
    void selectCorrectStatic3rd(String beginDate, String endDate, String param, String type, String id, String keyword, int pageNumber, int pageSize, int count);

    /**
     * Every value is a String here, position and filePath included.
     */
    void saveCorrectRecord(String id, String position, String mainId, String problemId, String filePath, String content, String createUserId);

    void getTrendItems(String beginDate, String endDate, List<String> stores, String name);

    void getInspectTimeRangeList(String beginDate, String endDate, List<String> stores, String name, String param, String type);

    void getTrendBottomItems(String beginDate, String endDate, List<String> stores, String name, String param, String type, int pageNumber, int pageSize);

    void uploadImages(List<File> fileList);

    void deleteTemporaryInspect(String mainId);

    void selectTimeRangeList();

    void deleteInspectionProblemById(String id);

    void checkCacheNew();

    void selectInspectionDetailNew(String mainId);

    void selectTopics();

    void selectSpecialCheckDetail(String specialCheckId);

    void selectSheetItemsListNew();
    /**
     * Removes several records at once by id. The record count and the owning problem and main
     * inspection are passed alongside.
     */
    void deleteCorrectRecord(List<String> ids, int recordCount, String problemId, String mainId);

    void deleteSpecialCheck(String id);
    void selectCacheList(int page, int limit, int type, String isSelfCheck);
    void getDeductionItemsList(CruiseShopBody body);
    /**
     * The check, its category ids and a record are sent together in one call.
     */
    void insertSpecialCheck(CruiseShopCheck check, List<String> categoryIds, CruiseShopRecord record);

    /**
     * status is passed as an int together with the deduction list of one main inspection and
     * sheet.
     */
    void saveInspection(List<DeductionList> list, String mainId, String sheetId, int status);

    /**
     * Takes an SqToolXjMain, while the two temporary-inspection calls below take an XjMain. Each
     * also takes a category list.
     */
    void insertMainInspectionNew(SqToolXjMain sqToolXjMain, List<String> categoryList);

    void updateTemporaryInspect(XjMain xjMain, List<String> categoryList);

    void insertTemporaryInspect(XjMain xjMain, List<String> categoryList);

    void insertInspectionProblem(SqToolXjProblemRecord sqToolXjProblemRecord, String mainId);

    void updateInspectionProblem(SqToolXjProblemRecord sqToolXjProblemRecord, String mainId);

    void selectSheetItemsList();
    void selectTemporaryInspectDetail(String mainId);
    void selectProblemCorrect(String id, String mainId);
    void getDeductionItemsHistogram(String beginDate, String endDate, List<String> stores, String name);

    void deleteAttachment(List<String> urls);
    void getInspectTimeRangePieChart(String beginDate, String endDate, List<String> stores, String name);

    void getCategoryItems(String beginDate, String endDate);

    /**
     * The first of three statistic levels, with a date range, param, type and count.
     * selectCorrectStatic2nd adds an id.
     */
    void selectCorrectStatic1st(String beginDate, String endDate, String param, String type, int count);

    void selectCorrectStatic2nd(String beginDate, String endDate, String param, String type, String id, int count);

}
