package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Callback carrying a result code and two info strings for task people results.
 */
public interface TaskPeopleView extends Releasable {

    void showTaskPeopleResult(String code, String info, String info2);
}
