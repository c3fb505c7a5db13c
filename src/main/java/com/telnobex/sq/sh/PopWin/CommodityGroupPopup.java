/*
 * Shows a screen-wide action popup for a commodity and reports the choice to a
 * CommodityActionListener. Its buttons focus the commodity, remove it from the current group,
 * remove it from all groups, or cancel. The constructor inflates the layout with the Activity's
 * inflater, sizes the window and binds all four buttons, and setMode then chooses which buttons
 * appear. Both removal buttons ask for confirmation through ConfirmDialog first, and only notify
 * the listener and close once it is accepted.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;

public class CommodityGroupPopup extends PopupWindow implements DialogInterface.OnCancelListener, View.OnClickListener {

    CommodityActionListener listener;

    Button btnFocus, btnFocusNow, btnFocusAll, btnCancel;
    private int mode = 1;

    private LayoutInflater inflater;
    private Context context;

    /**
     * context must be an Activity for the cast to succeed. The width is the screen width, and the
     * height is the dp_150 dimension in pixels, truncated to int.
     */
    public CommodityGroupPopup(Context context, CommodityActionListener l) {
        inflater = ((Activity) context).getLayoutInflater();
        View contentView = inflater.inflate(R.layout.morecommonditysettinglayout, null);
        this.setContentView(contentView);


        this.context = context;
        listener = l;
        int screenWidth = contentView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = (int) contentView.getResources().getDimension(R.dimen.dp_150);
        this.setWidth(screenWidth);
        this.setHeight(screenHeight);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        initLayout(contentView);
    }


    private void initLayout(View contentView) {
        bindButtons(contentView);
        resetState();
    }

    private void bindButtons(View contentView) {

        btnFocus = (Button) contentView.findViewById(R.id.btnFocus);
        btnFocus.setOnClickListener(this);
        btnFocusNow = (Button) contentView.findViewById(R.id.btnFocus_now);
        btnFocusNow.setOnClickListener(this);
        btnFocusAll = (Button) contentView.findViewById(R.id.btnFocus_all);
        btnFocusAll.setOnClickListener(this);
        btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
    }

    /**
     * The focus branch dismisses only when a listener is set. Each removal branch closes the
     * confirm dialog, notifies the listener if there is one, then dismisses this popup.
     */
    @Override
    public void onClick(View v) {
        if (R.id.btnFocus == v.getId()) {
            if (listener != null) {
                listener.onFocus();
                dismiss();
            }
        } else if (R.id.btnFocus_all == v.getId()) {
            ConfirmDialog.showDialog(context, "取消所有", "", "确定", "确定将商品从所有组合中移出?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.dismissDialog();
                    if (listener != null) {
                        listener.onRemoveAll();
                    }

                    dismiss();
                }
            }, null);
        } else if (R.id.btnCancel == v.getId()) {
            dismiss();
        } else if (R.id.btnFocus_now == v.getId()) {

            ConfirmDialog.showDialog(context, "取消当前", "", "确定", "确定将商品从当前组合中移出?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.dismissDialog();

                    if (listener != null) {
                        listener.onRemoveNow();
                    }
                    dismiss();
                }
            }, null);

        }
    }


    /**
     * Call only after construction, since it changes the bound buttons. Mode 0 shows only the
     * focus button; mode 1 shows both removal buttons and hides focus; any other value shows
     * remove-all and focus. The mode field starts at 1, but button visibility changes only when
     * this method is called.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            btnFocusNow.setVisibility(View.GONE);
            btnFocusAll.setVisibility(View.GONE);
            btnFocus.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            btnFocusNow.setVisibility(View.VISIBLE);
            btnFocusAll.setVisibility(View.VISIBLE);
            btnFocus.setVisibility(View.GONE);
        } else {
            btnFocusNow.setVisibility(View.GONE);
            btnFocusAll.setVisibility(View.VISIBLE);
            btnFocus.setVisibility(View.VISIBLE);
        }
    }


    private void resetState() {

    }

    /**
     * Closes whichever dialog reports the cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

        dialog.dismiss();
    }


    public interface CommodityActionListener {
        void onFocus();

        void onRemoveAll();

        void onRemoveNow();
    }


}
