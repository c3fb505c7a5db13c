package com.telnobex.sq.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

/**
 * The one loading dialog of the app: a spinner with a text, shown while a request runs. Back
 * closes it and tells the screen through its BackPressListener.
 */
public class LoadingDialog {
    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Dialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void showLoading(Context context, DialogCallbacks.BackPressListener listener) {
        showLoading(context, null, listener, true);
    }

    public void showLoading(Context context, String text, DialogCallbacks.BackPressListener listener) {
        showLoading(context, text, listener, true);
    }

    /**
     * Shows the dialog in place of any earlier one; cancelable false keeps it up on back.
     */
    public void showLoading(Context context, String text, DialogCallbacks.BackPressListener listener, boolean cancelable) {
        dismissLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        if (!TextUtils.isEmpty(text)) {
            ((TextView) view.findViewById(R.id.loading_text)).setText(text);
        }
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> {
            if (dialog == d) {
                dialog = null;
            }
            if (listener != null) {
                listener.DoBackPress();
            }
        });
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
