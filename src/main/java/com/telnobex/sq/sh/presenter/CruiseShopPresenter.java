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
    void selectInspectionList(int page, int limit, int type, String beginTime, String endTime, List<String> stores);

    void selectProblemRecordList(int page, int limit, String status, List<String> stores);

    void selectSpecialCheckList(int pageNumber, int pageSize, List<String> stores, String beginData, String endData);

    void showPair(String fullName, String fullId);

    void showFourFields(String s1, String s2, String s3, String s4);

    void selectCorrectStatic3rd(String beginDate, String endDate, String param, String type, String id, String keyword, int pageNumber, int pageSize, int count);

    void saveCorrectRecord(String id, String position, String mainId, String problemId, String filePath, String content, String createUserId);

    void showListResult(String status, String shopName, List<String> tags, String imgUrls);

    void showListDetail(String status, String shopName, List<String> problemList, String score, String id, String delete);

    void showPagedList(String status, String shopId, List<String> responeForViewPageBeans, String loginId, String fullName, String department, int totalElements, int size);

    void showFiles(List<File> files);

    void deleteTemporaryInspect(String mainId);

    void selectTimeRangeList();

    void deleteInspectionProblemById(String id);

    void checkCacheNew();

    void selectInspectionDetailNew(String mainId);

    void selectTopics();

    void selectSpecialCheckDetail(String specialCheckId);

    void selectSheetItemsListNew();
    void deleteCorrectRecord(List<String> ids, int recordCount, String problemId, String mainId);

    void deleteSpecialCheck(String id);
    void selectCacheList(int page, int limit, int type, String isSelfCheck);
    void showCruiseShopBody(CruiseShopBody body);
    void insertSpecialCheck(CruiseShopCheck check, List<String> categoryIds, CruiseShopRecord record);

    void saveInspection(List<DeductionList> list, String mainId, String sheetId, int status);

    void insertMainInspectionNew(SqToolXjMain sqToolXjMain, List<String> categoryList);

    void updateTemporaryInspect(XjMain xjMain, List<String> categoryList);

    void insertTemporaryInspect(XjMain xjMain, List<String> categoryList);

    void insertInspectionProblem(SqToolXjProblemRecord sqToolXjProblemRecord, String mainId);

    void updateInspectionProblem(SqToolXjProblemRecord sqToolXjProblemRecord, String mainId);

    void selectSheetItemsList();
    void selectTemporaryInspectDetail(String mainId);
    void selectProblemCorrect(String id, String mainId);
    void showSavedList(String status,String id,List<String> tags,String imgs);

    void showStrings(List<String> registerProblems);
    void showErrorList(String errorMsg,String status,List<String> status1,String id);

    void showErrorPair(String errorMsg,String id);

    void selectCorrectStatic1st(String beginDate, String endDate, String param, String type, int count);

    void selectCorrectStatic2nd(String beginDate, String endDate, String param, String type, String id, int count);

}
