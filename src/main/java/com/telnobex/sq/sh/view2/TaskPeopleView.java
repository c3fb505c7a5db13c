package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Each operation has a success callback with the affected TaskpeopleRespon, and most also have a
 * show*Message for its text. Load, add, update and delete also come in list forms.
 */
public interface TaskPeopleView extends DialogCallbacks.BackPressListener {
    /**
     * showTaskError, showTaskWarning and showTaskNotice report general messages at three levels,
     * apart from the per-operation messages below.
     */
    void onHelperReady(ApiException e);
    void showTaskError(String msg);
    void showTaskWarning(String msg);
    void showTaskNotice(String msg);

    void onTaskPeopleLoaded(TaskpeopleRespon respon);
    void onTaskPeopleListLoaded(TaskpeopleResponList responList);

    void onTaskPeopleAdded(TaskpeopleRespon respon);
    void onTaskPeopleListAdded(TaskpeopleResponList responList);

    void onTaskPeopleUpdated(TaskpeopleRespon respon);
    void onTaskPeopleListUpdated(TaskpeopleResponList responList);
    void showUpdateMessage(String msg);

    void onTaskPeopleDeleted(TaskpeopleRespon respon);
    void onTaskPeopleListDeleted(TaskpeopleResponList responList);
    void showDeleteMessage(String msg);

    void onTaskPeopleChecked(TaskpeopleRespon respon);
    void showCheckMessage(String msg);

    void onTaskPeopleFiltered(TaskpeopleRespon respon);
    void showFilterMessage(String msg);

    void onTaskPeopleSorted(TaskpeopleRespon respon);
    void showSortMessage(String msg);

    void onTaskPeopleMoved(TaskpeopleRespon respon);
    void showMoveMessage(String msg);

    void onTaskPeopleCopied(TaskpeopleRespon respon);
    void showCopyMessage(String msg);

    void onTaskPeopleExported(TaskpeopleRespon respon);
    void showExportMessage(String msg);

    void onTaskPeopleImported(TaskpeopleRespon respon);
    void showImportMessage(String msg);

    void onTaskPeopleLocked(TaskpeopleRespon respon);
    void showLockMessage(String msg);

    void onTaskPeopleUnlocked(TaskpeopleRespon respon);
    void showUnlockMessage(String msg);

    void onTaskPeopleRenamed(TaskpeopleRespon respon);
    void showRenameMessage(String msg);

    void onTaskPeopleHidden(TaskpeopleRespon respon);
    void showHideMessage(String msg);

    void onTaskPeopleShown(TaskpeopleRespon respon);
    void showVisibleMessage(String msg);

    void onTaskPeopleAssigned(TaskpeopleRespon respon);
    void showAssignMessage(String msg);

    void onTaskPeopleRevoked(TaskpeopleRespon respon);
    void showRevokeMessage(String msg);

    void onTaskPeopleApproved(TaskpeopleRespon respon);
    void showApproveMessage(String msg);

    void onTaskPeopleRejected(TaskpeopleRespon respon);
    void showRejectMessage(String msg);

    void onTaskPeopleArchived(TaskpeopleRespon respon);
    void showArchiveMessage(String msg);

    void onTaskPeopleRestored(TaskpeopleRespon respon);
    void showRestoreMessage(String msg);

    void onTaskPeopleReviewed(TaskpeopleRespon respon);
    void showReviewMessage(String msg);
}
