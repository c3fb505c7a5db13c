/*
 * Full-screen attachment-type picker sharing the excel_share layout with PhotoOrExcelWin, but with
 * menu variant 3 of ShareMenuAdapter. The caller's item listener receives grid taps, and the close
 * area and share text simply dismiss. The drop-down height is trimmed to the room below the anchor
 * on Android N and later.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ShareMenuAdapter;

public class PhotoOrPictureWin extends BasePopWin {

    @BindView(R.id.close_delete)
    RelativeLayout close_delete;
    @BindView(R.id.share_excel_tv)
    TextView share_excel_tv;
    @BindView(R.id.share_excel_gv)
    GridView share_excel_gv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private ShareMenuAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Stored from the constructor and not read anywhere else in this class.
     */
    int pictureType;

    public PhotoOrPictureWin(Context context, int type, int pictureType, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.pictureType = pictureType;
        this.itemClickListener = itemClickListener;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The widgets used by bindViews must already be bound when the base constructor returns.
        initView(this.getContentView());
    }

    private void initView(View contentView) {

        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        title_tv.setText("请选择您的附件类型");
        close_delete.setOnClickListener(this::onCloseClick);
        share_excel_tv.setOnClickListener(this::onShareClick);
        adapter = new ShareMenuAdapter(getActivity(), 3);
        share_excel_gv.setAdapter(adapter);
        // Closing after a grid selection is left to the caller's listener.
        share_excel_gv.setOnItemClickListener(itemClickListener);
    }



    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onShareClick(View view) {
        this.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Before N nothing changes and the full-screen height is kept. Otherwise, with a screen
        // height of 2340, an anchor bottom of 600 and yoff of 20, the height becomes 1720 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        } else {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - yoff;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.excel_share);
    }
}
