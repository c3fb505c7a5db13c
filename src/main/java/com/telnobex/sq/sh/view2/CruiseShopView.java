/*
 * Declares the callbacks an inspection screen implements to receive results. Nearly all take a
 * cruiseshop response bean, split between single results (CruiseShopBeanRes, CruiseShopBody) and
 * list results (CruiseShopBeanResList, CruiseShopBodyList). Task people, store beans, plain
 * strings and ApiException cover the rest, and implementers must also satisfy BackPressListener.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

public interface CruiseShopView extends DialogCallbacks.BackPressListener {
    /**
     * Several methods below take the same bean type (show, refresh, add, select, remove), so which
     * method is called, not the argument type, tells the implementation what to do with the
     * result.
     */
    void showCruiseShopRes(CruiseShopBeanRes response);
    void showCruiseShopResList(CruiseShopBeanResList response);
    void showCruiseShopNew(CruiseShopBean_New response);
    void showCruiseShopBody(CruiseShopBody response);
    void showCruiseShopBodyList(CruiseShopBodyList response);
    /**
     * The only callback taking a bean from the cruiseshop_new package rather than cruiseshop.
     */
    void showInspectionDetailNew(CruiseShopBeanRes_n response);
    void showTaskPeople(TaskpeopleRespon response);
    void showTaskPeopleList(TaskpeopleResponList response);
    /**
     * Body here is the userbelongstores store body, while showStoreResponse takes the whole
     * StoreResponeBean.
     */
    void showStoreBody(Body response);
    void showStoreResponse(StoreResponeBean response);
    void showApiError(ApiException error);
    void showMessage(String message);
    /**
     * The failure callbacks receive a response bean rather than an ApiException, so the
     * implementation can read the failed reply's fields; showApiError handles errors raised as
     * exceptions.
     */
    void showTemporaryInspectDetailFailure(CruiseShopBeanRes response);
    void showSheetItemsListFailure(CruiseShopBeanResList response);
    void showTemporaryInspectDetail(CruiseShopBody response);
    void showSheetItemsList(CruiseShopBodyList response);
    void showNotice(String notice);
    void refreshCruiseShopRes(CruiseShopBeanRes response);
    void showTimeRangeListFailure(CruiseShopBeanResList response);
    void refreshCruiseShopBody(CruiseShopBody response);
    void refreshCruiseShopBodyList(CruiseShopBodyList response);
    void addCruiseShopRes(CruiseShopBeanRes response);
    void showTopics(CruiseShopBeanResList response);
    void addCruiseShopBody(CruiseShopBody response);
    void showInspectionListFailure(CruiseShopBeanRes response);
    void removeCruiseShopResList(CruiseShopBeanResList response);
    void showInspectionList(CruiseShopBody response);
    void selectCruiseShopRes(CruiseShopBeanRes response);
    void showCorrectStatic2nd(CruiseShopBeanResList response);
    void showCruiseShopDetail(CruiseShopBeanRes response);
    void showProblemCorrect(CruiseShopBeanRes response);
    /**
     * These on* callbacks follow saves, deletes and inserts, and each receives the single
     * CruiseShopBeanRes rather than a list bean.
     */
    void onCorrectRecordSaved(CruiseShopBeanRes response);
    void onCorrectRecordsDeleted(CruiseShopBeanRes response);
    void showSpecialChecks(CruiseShopBeanRes response);
    void onDeleted(CruiseShopBeanRes response);
    void onMainInspectionInserted(CruiseShopBeanRes response);
    void onInspectionProblemSaved(CruiseShopBeanRes response);
    void onInspectionSaved(CruiseShopBeanRes response);
    void onSpecialCheckInserted(CruiseShopBeanRes response);
    /**
     * The statistics callbacks from here through showCorrectStatic3rd all take CruiseShopBeanRes,
     * whereas showCorrectStatic2nd above takes the list bean.
     */
    void showCategoryItems(CruiseShopBeanRes response);
    void showCategoryBottomItems(CruiseShopBeanRes response);
    void showTrendItems(CruiseShopBeanRes response);
    void showTrendBottomItems(CruiseShopBeanRes response);
    void showDeductionItemsList(CruiseShopBeanRes response);
    void showDeductionItemsHistogram(CruiseShopBeanRes response);
    void showInspectTimeRangeList(CruiseShopBeanRes response);
    void showInspectTimeRangePieChart(CruiseShopBeanRes response);
    void showCorrectStatic3rd(CruiseShopBeanRes response);
}
