package com.telnobex.sq.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

/**
 * Makes a loading dialog of its own for a screen that keeps and dismisses it itself.
 */
public class LoadingDialogs {

    /**
     * Shows a new loading dialog with the text and returns it.
     */
    public static Dialog createDialog(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        if (!TextUtils.isEmpty(text)) {
            ((TextView) view.findViewById(R.id.loading_text)).setText(text);
        }
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
