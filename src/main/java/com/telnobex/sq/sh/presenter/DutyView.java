package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.FileList;
import com.telnobex.sq.bean.request.task.Files;

import java.io.File;
import java.util.List;

/**
 * Callbacks for the duty screens. Like the other view interfaces in this package, it extends
 * Releasable. Paging arrives as plain int page and limit values.
 */
public interface DutyView extends Releasable {
    void showDutyPage(int page, int limit, String type, String status, String keyword);

    void showDutyPageFiltered(int page, int limit, String type, String status, String keyword, List<String> ids, String sort, List<String> shopIds);

    void showDutySaved(DutyMain dutyMain, List<String> paths, List<String> remotePaths, List<FileList> files);

    void showMessage(String msg);

    /**
     * keySign comes with three separate counts: submitted, pending and completed.
     */
    void showCount(String keySign, int submitted, int pending, int completed);

    void showResult(String title, String content);

    void showTriple(String module, String storeId, String storeName);

    void showQuad(String module, String storeId, String storeName, String jobId);

    void showQuint(String module, String storeId, String storeName, String jobId, String model);

    void showListResult(String title, String storeName, String model, List<String> items);

    void showFiles(List<Files> files);

    void showDutyDetail(int modelId, int dutyType, String identifier, String headerJson, String mode);

    void showDutyUpdated(DutyMain dutyState, List<String> staffNames,
                         List<String> imagePaths, List<FileList> fileNameHead);

    void showRemoved(String header);

    void showPair(String header, String model);

    void showQuadB(String header, String approver, String relayApprover, String model);

    /**
     * Takes local java.io.File objects, unlike showFiles, which takes Files beans.
     */
    void showFileUploads(List<File> files);

    void showNotice(String header);

    void showSummary(String header, String model, String modelId, String workflow);

    void showStrings(List<String> candidates);

    void showStringList(List<String> items);

    void showDetail(String header);

    void showStatus(String reason);

    void showTitle(String title);

    void showContent(String content);

    void showReason(String reason);

    void showTime(String explanationText);
}
