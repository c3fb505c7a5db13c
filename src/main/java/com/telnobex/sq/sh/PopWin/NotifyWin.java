/*
 * Full-screen confirmation popup built from the notify_win layout, with a cancel and a confirm
 * button. Cancel only dismisses it. The confirm listener from the constructor is attached as
 * given, so that listener decides whether the popup closes.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.telnobex.sq.sh.R;

public class NotifyWin extends BasePopWin {

    @BindView(R.id.notify_cancel_btn)
    Button notify_cancel_btn;
    @BindView(R.id.notify_sure_btn)
    Button notify_sure_btn;

    private Context context;
    View.OnClickListener sureClickListener;

    public NotifyWin(Context context, View.OnClickListener sureClickListener) {
        // The buttons must already be bound when super(context) returns, because initListeners
        // uses them right after.
        super(context);
        this.context = context;

        this.sureClickListener = sureClickListener;

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initListeners();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.notify_win);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    private void initListeners() {
        notify_cancel_btn.setOnClickListener(this::onCancelClick);

        notify_sure_btn.setOnClickListener(sureClickListener);
    }
}
