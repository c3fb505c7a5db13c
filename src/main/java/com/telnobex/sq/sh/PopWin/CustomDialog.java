/*
 * Builds a styled dialog that shows either a message or a custom content view, with up to two
 * buttons. Builder creates the dialog with the Dialog style and inflates its layout up front. The
 * setters only record values, and create applies them to the inflated views and returns that same
 * dialog instance.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void hide() {
        super.hide();
    }

    public static class Builder {
        private CustomDialog dialog;
        private View view;
        private String title;
        private String message;
        private String positiveText;
        private View content;
        private String negativeText;
        private View.OnClickListener positiveListener, negativeListener;


        /**
         * The inflated layout is attached at full width and wrapped height; applyToDialog later
         * sets it again as the content view.
         */
        public Builder(Context context) {
            this.dialog = new CustomDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialogdesign, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View view) {
            this.content = view;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Listeners are set even when they are null, which leaves that button with no click
         * handler. Button text changes only when text was supplied; otherwise the layout's own
         * text stays.
         */
        public CustomDialog create() {
            view.findViewById(R.id.positiveButton).setOnClickListener(positiveListener);
            view.findViewById(R.id.negativeButton).setOnClickListener(negativeListener);
            if (positiveText != null) {
                ((TextView) view.findViewById(R.id.positiveButton)).setText(positiveText);
            }
            if (negativeText != null) {
                ((TextView) view.findViewById(R.id.negativeButton)).setText(negativeText);
            }
            applyToDialog();
            return dialog;
        }

        /**
         * A message takes priority over a custom view: content replaces the children of the
         * content layout only when message is null. The finished dialog can be cancelled with the
         * back key but not by touching outside it.
         */
        private void applyToDialog() {
            // When a title is present, the title view is shown, and the message turns grey and
            // loses its padding.
            if (!TextUtils.isEmpty(title)) {
                view.findViewById(R.id.title).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.message)).setTextColor(Color.parseColor("#999999"));
                view.findViewById(R.id.message).setPadding(0, 0, 0, 0);
                ((TextView) view.findViewById(R.id.title)).setText(title);
            }
            if (message != null) {
                ((TextView) view.findViewById(R.id.message)).setText(message);
            } else if (content != null) {
                ((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) view.findViewById(R.id.content)).addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

    }
}
