/*
 * Declares the callbacks for upload and delete replies: success brings TaskpeopleRespon or the
 * list bean, failure a String message, and exceptions an ApiException.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * View of TaskPresenter's file upload and delete results, with back-press handling.
 */
public interface TaskPeopleView2 extends DialogCallbacks.BackPressListener {
    void showUploadError(String message);
    void onFileDeleted(TaskpeopleRespon response);
    void onFilesUploaded(TaskpeopleResponList response);
    void showDeleteError(String message);
    void showApiError(ApiException error);
}
