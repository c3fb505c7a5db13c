package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.comfixlist.Conditions;

import java.util.List;

/**
 * Requests a commodity screen sends through its presenter. Implementers must also satisfy Releasable.
 */
public interface ShopReportView extends Releasable {

    void loadRemindList(Integer page, Integer limit);

    void loadUserInfo(String accessToken);

    void saveGoodNormCondition(String focusId, Integer isOnce, List<Conditions> conditionsList);

    void loadHotRank(String userId, String date);

    /**
     * Page and size are passed as given, with no range check here.
     */
    void loadCommondityInfo(String userId, String goods, int page, int size);

    void loadEquaList();

    void loadAlertList(String focusId);

    void loadPromotionRank(String userId, String date);

    void loadCommondityAdd(String userId, String goods, int page, int size);

    void deleteGoodsRemind(String focusId);

    void loadDailyParityRank(String userId, String date);

    void loadComfixList(String userId);

    void addComfix(String userId, String name);
}
