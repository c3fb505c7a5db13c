/*
 * Callbacks through which duty operations are reported to a screen. The interface extends
 * BackPressListener, so the screen can also serve as a loading dialog's back-press handler. Lists
 * such as the task people, tags, categories and uploaded images arrive as TaskpeopleResponList,
 * while single results arrive as TaskpeopleRespon.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Each operation has a success callback with the affected TaskpeopleRespon, and most also have a
 * show*Error that takes the info of a failed reply.
 */
public interface TaskPeopleView extends DialogCallbacks.BackPressListener {
    /**
     * showApiError reports a request whose reply failed or could not be read. showDutyTagsError,
     * showDutyCategoriesError and showDutySquareListError take the info of a failed loadDutyTags,
     * loadDutyCategories and loadDutySquareList reply, as the show*Error callbacks below do for theirs.
     */
    void showApiError(ApiException e);
    void showDutyTagsError(String msg);
    void showDutyCategoriesError(String msg);
    void showDutySquareListError(String msg);

    /**
     * Declarations are laid out in pairs, but each success callback sits beside the error of
     * another operation, for example onDutyLoaded beside showDutyListError. Match callbacks by
     * name, not by position.
     */
    void onDutySaved(TaskpeopleRespon respon);
    void onTaskPeopleListLoaded(TaskpeopleResponList responList);

    void onDutyListLoaded(TaskpeopleRespon respon);
    void onDutyTagsLoaded(TaskpeopleResponList responList);

    /**
     * onFilesUploaded gets one TaskpeopleRespon, while onImagesUploaded gets a
     * TaskpeopleResponList.
     */
    void onFilesUploaded(TaskpeopleRespon respon);
    void onDutyCategoriesLoaded(TaskpeopleResponList responList);
    /**
     * No success callback in this interface has a matching name.
     */
    void showUserTreeError(String msg);

    void onDutyUpdated(TaskpeopleRespon respon);
    void onImagesUploaded(TaskpeopleResponList responList);
    void showDutySaveError(String msg);

    void onDutyLoaded(TaskpeopleRespon respon);
    void showDutyListError(String msg);

    /**
     * The one failure callback here that takes a reply bean rather than a message string or an
     * ApiException.
     */
    void onDutyLoadFailed(TaskpeopleRespon respon);
    void showUploadError(String msg);

    void onDutyRepliesLoaded(TaskpeopleRespon respon);
    void showDutyUpdateError(String msg);

    void onAttachmentsDeleted(TaskpeopleRespon respon);
    void showDutyRepliesError(String msg);

    void onDutyHastened(TaskpeopleRespon respon);
    void showAttachmentDeleteError(String msg);

    void onReplyDeleted(TaskpeopleRespon respon);
    void showDutyHastenError(String msg);

    void onDutyReturned(TaskpeopleRespon respon);
    void showReplyDeleteError(String msg);

    void onDutyChecked(TaskpeopleRespon respon);
    void showDutyReturnError(String msg);

    void onDutyCompleted(TaskpeopleRespon respon);
    void showDutyCheckError(String msg);

    void onExecutorTransferred(TaskpeopleRespon respon);
    void showDutyCompleteError(String msg);

    void onDutyReceived(TaskpeopleRespon respon);
    void showExecutorTransferError(String msg);

    void onPlanTimeSet(TaskpeopleRespon respon);
    void showDutyReceiveError(String msg);

    void onDutyReplied(TaskpeopleRespon respon);
    void showPlanTimeError(String msg);

    void onDutyTransferred(TaskpeopleRespon respon);
    void showDutyReplyError(String msg);

    void onDutyDeleted(TaskpeopleRespon respon);
    void showDutyTransferError(String msg);

    void onDutyUserInfoLoaded(TaskpeopleRespon respon);
    void showDutyDeleteError(String msg);

    void onDutyTagAdded(TaskpeopleRespon respon);
    void showDutyUserInfoError(String msg);

    void onDutyTagsDeleted(TaskpeopleRespon respon);
    void showDutyTagAddError(String msg);

    /**
     * The square list comes back as a single TaskpeopleRespon, unlike tags and categories, which
     * arrive as lists.
     */
    void onDutySquareListLoaded(TaskpeopleRespon respon);
    void showDutyTagDeleteError(String msg);
}
