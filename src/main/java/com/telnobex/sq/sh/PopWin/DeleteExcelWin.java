/*
 * Confirmation popup whose confirm button runs the caller's listener and whose close row
 * dismisses. The selectedFile string travels as a tag on the confirm button, keyed by
 * R.id.toexcel, so the listener can read it from the clicked view.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;

public class DeleteExcelWin extends BasePopWin{


    private View.OnClickListener sure_listener;

    @BindView(R.id.excel_delete_sure)
    Button delete_sure;

    @BindView(R.id.close_delete)
    RelativeLayout close_delete;

    public DeleteExcelWin(Context context, View.OnClickListener sure_listener, String selectedFile) {
        super(context);
        this.sure_listener = sure_listener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews(getContentView());
        // The tag is set after initViews because delete_sure is only bound there.
        delete_sure.setTag(R.id.toexcel, selectedFile);
    }

    private void initViews(View mContentView) {
        setupViews(mContentView);
    }



    private void setupViews(View mContentView) {
        ButterKnife.bind(this, mContentView);
        close_delete.setOnClickListener(view -> onCloseClick(view));
        delete_sure.setOnClickListener(sure_listener);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // From Android N on, the height becomes the space between the anchor's visible bottom and
        // the screen bottom, minus yoff. Example: screen height 1920, anchor bottom 300 and yoff 0
        // give 1620. Earlier versions keep the constructor's MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(h);
            super.showAsDropDown(anchor, xoff, yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.delete_excel);
    }
}
