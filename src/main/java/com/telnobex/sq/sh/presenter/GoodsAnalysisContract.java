/*
 * Lists the requests a goods analysis presenter can start, one per report, each taking its filters
 * as strings; by extending Releasable, every implementer also takes on that type's members.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

public interface GoodsAnalysisContract extends Releasable {
    /**
     * 获取个人信息
     */
    void loadUserInfo(String sessionToken);

    void loadGoodsAnalysisInfo(String userId, String storeId, String selectDate);


    void loadOverViewIncAndDec(String userId, String shopId, String selectDate, String deptId);

    void loadGoodsAnalysisByType(String userId, String storeId, String selectDate, String isSelectAll, String type);

    void loadGoodsAnalysisByTypeDetail(String userId, String storeId, String selectDate, String isSelectAll, String type);

}
