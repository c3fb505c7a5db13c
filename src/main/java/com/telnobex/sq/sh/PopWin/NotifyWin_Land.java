/*
 * Landscape form of the confirmation popup, built from the notify_win_land layout and filling the
 * whole window. Its cancel button dismisses it, and the confirm button gets the caller's listener
 * unchanged, so closing after a confirm is left to that listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.telnobex.sq.sh.R;

public class NotifyWin_Land extends BasePopWin {

    @BindView(R.id.notify_cancel_btn)
    Button notify_cancel_btn;
    @BindView(R.id.notify_sure_btn)
    Button notify_sure_btn;

    View.OnClickListener sureClickListener;

    public NotifyWin_Land(Context context, View.OnClickListener sureClickListener) {
        // The bound buttons must be set once super(context) returns, because initView reaches
        // initListeners at once.
        super(context);
        this.sureClickListener = sureClickListener;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        initListeners();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.notify_win_land);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void initListeners() {
        notify_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        notify_sure_btn.setOnClickListener(sureClickListener);
    }
}
