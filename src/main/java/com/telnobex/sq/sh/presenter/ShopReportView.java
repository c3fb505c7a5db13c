package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.comfixlist.Conditions;

import java.util.List;

/**
 * Display callbacks for a shop report screen. Implementers must also satisfy Releasable.
 */
public interface ShopReportView extends Releasable {

    void showPageIndex(Integer size, Integer adInt);

    void showMessage(String title);

    void showConditions(String des, Integer type, List<Conditions> conditionsList);

    void showPair(String fkshopId, String value);

    /**
     * Both bounds are passed as given, with no ordering check here.
     */
    void showRange(String tz, String yf, int start, int end);

    void clearData();

    void showLoadError(String error);

    void showSubtitle(String from, String to);

    void showRangeDetail(String tzlx, String xgfdFrom, int xgfdType, int rangeType);

    void showTitle(String dltr);

    void showDetail(String detail_title, String rangeId);

    void showHint(String hint);

    void showNote(String note_title, String noteId);
}
