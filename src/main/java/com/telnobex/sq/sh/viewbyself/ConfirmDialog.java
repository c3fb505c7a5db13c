package com.telnobex.sq.sh.viewbyself;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.R;

/**
 * The app's yes/no dialog, one at a time: a title, a message and two buttons, and in its input
 * form a text field whose text is kept in inputText. An empty text leaves the layout's own (no
 * title, no message, its button words); a button without listener closes the dialog.
 */
public class ConfirmDialog {
    public static CustomDialog dialog;
    public static String inputText = "";
    private static EditText inputView;

    public static CustomDialog showDialog(Context context, String title, String cancelText, String confirmText, String message,
                                          View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        createDialog(context, title, cancelText, confirmText, message, confirmListener, cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * Makes, without showing, the dialog with a text field holding text, hint as its hint (label
     * when hint is empty).
     */
    public static Dialog createInputDialog(Context context, String title, String cancelText, String confirmText, String message,
                                           String label, View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                                           String hint, String text) {
        createDialog(context, title, cancelText, confirmText, message, confirmListener, cancelListener);
        inputView = new EditText(context);
        inputView.setHint(TextUtils.isEmpty(hint) ? label : hint);
        inputView.setText(text);
        inputText = text;
        ((LinearLayout) dialog.findViewById(R.id.content)).addView(inputView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public static EditText getInputView() {
        return inputView;
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Drops the dialog and its input once it is closed.
     */
    public static void release() {
        dialog = null;
        inputView = null;
        inputText = "";
    }

    private static void createDialog(Context context, String title, String cancelText, String confirmText, String message,
                                     View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        dismissDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialogdesign, null);
        setText(view, R.id.title, title);
        setText(view, R.id.message, message);
        setText(view, R.id.negativeButton, cancelText);
        setText(view, R.id.positiveButton, confirmText);
        view.findViewById(R.id.positiveButton).setOnClickListener(confirmListener != null ? confirmListener : v -> dismissDialog());
        view.findViewById(R.id.negativeButton).setOnClickListener(cancelListener != null ? cancelListener : v -> dismissDialog());
        dialog = new CustomDialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    private static void setText(View view, int id, String text) {
        TextView textView = view.findViewById(id);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
