package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Task people view with back-press handling; single-item and list variants, plus String messages.
 */
public interface TaskPeopleView2 extends DialogCallbacks.BackPressListener {
    void showTaskPeopleMessage(String message);
    void showTaskPeopleItem(TaskpeopleRespon response);
    void showTaskPeopleItems(TaskpeopleResponList response);
    void updateTaskPeopleMessage(String message);
    void onHelperReady(ApiException error);
}
