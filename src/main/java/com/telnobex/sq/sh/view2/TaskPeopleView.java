package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Each operation has a success callback with the affected TaskpeopleRespon, and most also have a
 * show*Message for its text.
 */
public interface TaskPeopleView extends DialogCallbacks.BackPressListener {
    /**
     * showTaskError, showTaskWarning and showTaskNotice report general messages at three levels,
     * apart from the per-operation messages below.
     */
    void showApiError(ApiException e);
    void showTaskError(String msg);
    void showTaskWarning(String msg);
    void showTaskNotice(String msg);

    void onDutySaved(TaskpeopleRespon respon);
    void onTaskPeopleListLoaded(TaskpeopleResponList responList);

    void onDutyListLoaded(TaskpeopleRespon respon);
    void onDutyTagsLoaded(TaskpeopleResponList responList);

    void onFilesUploaded(TaskpeopleRespon respon);
    void onDutyCategoriesLoaded(TaskpeopleResponList responList);
    void showUpdateMessage(String msg);

    void onDutyUpdated(TaskpeopleRespon respon);
    void onImagesUploaded(TaskpeopleResponList responList);
    void showDeleteMessage(String msg);

    void onDutyLoaded(TaskpeopleRespon respon);
    void showCheckMessage(String msg);

    void onDutyLoadFailed(TaskpeopleRespon respon);
    void showFilterMessage(String msg);

    void onDutyRepliesLoaded(TaskpeopleRespon respon);
    void showSortMessage(String msg);

    void onAttachmentsDeleted(TaskpeopleRespon respon);
    void showMoveMessage(String msg);

    void onDutyHastened(TaskpeopleRespon respon);
    void showCopyMessage(String msg);

    void onReplyDeleted(TaskpeopleRespon respon);
    void showExportMessage(String msg);

    void onDutyReturned(TaskpeopleRespon respon);
    void showImportMessage(String msg);

    void onDutyChecked(TaskpeopleRespon respon);
    void showLockMessage(String msg);

    void onDutyCompleted(TaskpeopleRespon respon);
    void showUnlockMessage(String msg);

    void onExecutorTransferred(TaskpeopleRespon respon);
    void showRenameMessage(String msg);

    void onDutyReceived(TaskpeopleRespon respon);
    void showHideMessage(String msg);

    void onPlanTimeSet(TaskpeopleRespon respon);
    void showVisibleMessage(String msg);

    void onDutyReplied(TaskpeopleRespon respon);
    void showAssignMessage(String msg);

    void onDutyTransferred(TaskpeopleRespon respon);
    void showRevokeMessage(String msg);

    void onDutyDeleted(TaskpeopleRespon respon);
    void showApproveMessage(String msg);

    void onDutyUserInfoLoaded(TaskpeopleRespon respon);
    void showRejectMessage(String msg);

    void onDutyTagAdded(TaskpeopleRespon respon);
    void showArchiveMessage(String msg);

    void onDutyTagsDeleted(TaskpeopleRespon respon);
    void showRestoreMessage(String msg);

    void onDutySquareListLoaded(TaskpeopleRespon respon);
    void showReviewMessage(String msg);
}
