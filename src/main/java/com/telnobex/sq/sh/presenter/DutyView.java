package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.FileList;
import com.telnobex.sq.bean.request.task.Files;

import java.io.File;
import java.util.List;

/**
 * Requests of the duty screens. Like the other view interfaces in this package, it extends
 * Releasable. Paging arrives as plain int page and limit values.
 */
public interface DutyView extends Releasable {
    void loadDutyList(int page, int limit, String stat, String type, String categoryId);

    void loadDutySquareList(int page, int limit, String fastSelect, String beginDate, String endDate, List<String> userIds, String stat, List<String> categoryIds);

    void saveDuty(DutyMain dutyMain, List<String> assignList, List<String> duplicateList, List<FileList> fileList);

    void loadDuty(String mainId);

    /**
     * reptype picks the kind of replies; page and limit page them.
     */
    void loadDutyReplies(String mainId, int reptype, int page, int limit);

    void returnDuty(String id, String repcontent);

    void setPlanTime(String id, String plnTime, String repcontent);

    void loadUserTree(String configCode, String name, String dutyId, String type);

    void replyDuty(String id, String filetype1, String filename1, String fileurl1, String repcontent);

    void hastenDuty(String id, String hastenNames, String userName, List<String> userIds);

    void uploadFiles(List<Files> files);

    void loadDynamicList(int page, int limit, String stat, String type, String categoryId);

    void updateDuty(DutyMain dutyMain, List<String> addAssignList,
                    List<String> addDuplicateList, List<FileList> fileList);

    void deleteDuty(String id);

    void deleteDutyReply(String id, String serialId);

    void transferDuty(String id, String transferUserId, String transferUserName, String repcontent);

    /**
     * Takes local java.io.File objects, unlike uploadFiles, which takes Files beans.
     */
    void uploadImages(List<File> files);

    void receiveDuty(String id);

    void transferExecutor(String id, String transferUserId, String transferUserName, String repcontent);

    void deleteAttachments(List<String> fileUrls);

    void deleteDutyTags(List<String> taskIds);

    void completeDuty(String id);

    void checkDuty(String id);

    void addDutyTag(String name);

    void loadDutyUserInfo(String mainId);

    void loadDutyCategories(String mainId);

    void loadDutyTags(String mainId);
}
