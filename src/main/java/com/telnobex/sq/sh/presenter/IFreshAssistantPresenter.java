/*
 * Gathers the fresh-food assistant requests as void methods. They cover inventory sheets and their
 * items, report-loss entries, claim-ship records, vendors, categories and goods, plus file upload
 * and goods export. Most record kinds have an insert, a load by id, an update and a delete, and
 * inventory and report loss also have a submit or status change. Paged lists take page and limit,
 * some as int and some as boxed Integer. No result is returned, and extending Releasable adds a
 * release step.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.request.freshassistant.FreshItems;
import com.telnobex.sq.bean.request.freshassistant.FreshSheet;
import com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import java.io.File;
import java.util.List;

/**
 * Requests of the fresh-food assistant screens; FreshAssistantPresenter sends each one and reports
 * to its FreshAssistantView or FreshAssistantListView.
 */
public interface IFreshAssistantPresenter extends Releasable {

    void loadFreshAuthShopAndGoodsList(String goodsId);

    void uploadFiles(List<File> fileList);

    void exportGoods();

    /**
     * Takes the sheet header and its item list as two separate arguments rather than one body
     * object.
     */
    void saveCollection(FreshSheet freshSheet, List<FreshItems> freshItems);

    void loadSheetNoList(String sheetId, String shopId, String goodsUid);

    void checkPurchasingPerson();

    void deleteSingleInventory(String itemId);

    /**
     * page and limit are boxed Integer here and so may be null, whereas loadInventoryItemList
     * takes primitive ints.
     */
    void loadClaimShipList(Integer page, Integer limit, String isPurchasingPerson, List<String> storeCodes, List<String> categoryIds, String startDate, String endDate);

    void loadCompensateTypeList(String freshId);

    void insertClaimShip(SqFreshClaimShip sqFreshClaimShip);

    void updateClaimShip(String id, String confirmId, String deleteId);

    void loadClaimShipById(String id);

    void loadChargePersonList(String venderId, String categoryId, String storeId, String sheetId);

    void checkClaimShip(SqFreshClaimShip sqFreshClaimShip);

    void loadMyVenderList(Integer page, Integer limit, String venderName);

    void loadVenderList(Integer page, Integer limit, String keyword);

    void loadSurveyVenderList(Integer page, Integer limit, String keyword);

    void loadCategoryList();

    void insertVenders(List<VenderList> venderList);

    void deleteVender(String venderId);

    void loadMyCategoryList();

    void insertCategories(List<CategoryList> categoryList);

    /**
     * Inserts an item from a whole FreshBody, while updateInventoryItemById takes its changed
     * fields as separate strings.
     */
    void insertInventoryItem(FreshBody freshBody);

    void loadInventoryDetailById(String inventoryId);

    void loadNotSubmittedInventoryList();

    void loadItemById(String id);

    void updateInventoryItemById(String itemId, String actualInventory, String palAmount, String palMoney);

    void deleteInventory(String inventoryId);

    void submitInventory(String inventoryId);

    void loadInventoryItemList(int page, int limit, String storeId, String startTime, String endTime, List<String> categoryIds, String goodsId);

    /**
     * Names its paging pageNum and pageSize instead of page and limit, and adds two sort
     * arguments.
     */
    void loadGoodsList(int pageNum, int pageSize, List<String> categoryIds, String param, String sortParam, String sortType, String storeId, String goodsId, String cateType);

    void loadGoodsDetail(String storeId, String goodsId, String inventoryId, String type, String cateType);

    void insertReportLossGoods(FreshBody freshBody);

    void loadReportLossGoodsById(String id);

    void loadReportLossById(String reportId);

    void loadReportLossCacheList();

    void updateReportLossItemById(FreshBody freshBody);

    void deleteReportLoss(String id);

    void updateReportLossStatus(String reportId, String isReport);

    void loadReportLossList(int page, int limit, String startTime, String endTime, String goodsId, String storeId, List<String> categoryIds);
}
