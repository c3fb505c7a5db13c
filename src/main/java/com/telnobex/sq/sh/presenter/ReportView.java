package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Callbacks for the report screen. Most methods take several String arguments in a fixed order, so
 * a swap compiles silently.
 */
public interface ReportView extends Releasable {
    void showReportCount(String label, int count);

    void showReportItem(String text, String comment, String itemid);

    void updateReportItem(String text, String comment, String itemid, String type, String text1);

    void refreshReportItem(String text, String comment, String itemid, String type, String text1);

    void addReportItem(String text, String comment, String itemid, String type, String text1);

    /**
     * Eight String arguments. Keep this order identical in every caller and implementation.
     */
    void showReportRecord(String text, String comment, String itemid, String type, String base, String base2, String nodeId, String id);

    void showReportDetail(String text, String comment, String itemid, String type);

    void showReportSummary(String text, String comment, String itemid, String type, String text1);

    void showReportEmpty();

    void hideReportLoading();

    void clearReportView();
}
