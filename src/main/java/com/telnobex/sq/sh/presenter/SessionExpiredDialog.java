/*
 * Handles server replies that report an expired session by clearing AppConstants.sessionToken and
 * showing one alert over the newest activity in AppConstants.activityStack. Confirming or
 * cancelling that alert restarts LoginActivity in a new task. Presenters reach the single shared
 * instance through getInstance. The dialog and dialogActivity fields decide whether an alert is
 * already up, so a burst of expiry replies yields one alert.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.telnobex.mart.Releasable;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.api.ApiService;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.view.LoadingDialog;

public class SessionExpiredDialog extends SubscriptionHolder implements Releasable {

    private static SessionExpiredDialog instance = null;
    public ApiService store;
    private Dialog dialog = null;
    private Activity dialogActivity = null;

    private SessionExpiredDialog() {
        store = new ApiServiceImpl();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SessionExpiredDialog getInstance() {

        if (instance == null) {
            instance = new SessionExpiredDialog();
        }

        return instance;
    }

    public void showErrorDialog(String err_txt) {
        LoadingDialog.getInstance().dismissLoading();
        Activity currentActivity = AppConstants.activityStack.get(AppConstants.activityStack.size() - 1);
        // While a dialog is up, further expiry replies are ignored and the token is not cleared
        // again.
        // A dialog whose activity has gone away no longer counts as up.
        if (dialog != null && (dialogActivity == null || dialogActivity.isFinishing()
                || !AppConstants.activityStack.contains(dialogActivity))) {
            dialog = null;
        }
        if (currentActivity == null || dialog != null) return;

        // The token is cleared only when a new alert is shown; every request a presenter's
        // createHead builds afterward carries the cleared value.
        AppConstants.sessionToken = "";
        dialog = new AlertDialog.Builder(currentActivity).setMessage(err_txt)
                .setPositiveButton("确定",
                        (dialogInterface, which) -> {
                            Intent intent = new Intent();
                            intent.setClass(currentActivity, LoginActivity.class);
                            // CLEAR_TASK together with NEW_TASK finishes the activities in the
                            // current task and starts LoginActivity as the root of a fresh one, so
                            // Back does not return to the expired screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            currentActivity.startActivity(intent);
                            dialog = null;
                        })
                .setOnCancelListener(dialogInterface -> {
                    Intent intent = new Intent();
                    intent.setClass(currentActivity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    currentActivity.startActivity(intent);
                    dialog = null;
                })
                .setOnDismissListener(dialogInterface -> {
                    // Dismissal also follows the button and cancel paths; comparing with the field
                    // keeps a late dismiss of an old alert from clearing a newer one.
                    if (dialogInterface == dialog) dialog = null;
                })
                .show();
        dialogActivity = currentActivity;
    }

}
