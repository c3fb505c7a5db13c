/*
 * Full-screen popup that lets the user pick an attachment type from a grid, using the excel_share
 * layout with a fixed title. Taps on grid items go straight to the caller's listener. The close
 * area and the share text both just dismiss the popup. When it is shown as a drop-down on Android
 * N or later, its height is cut to the space below the anchor.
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

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ShareMenuAdapter;

import java.util.ArrayList;

public class PhotoOrExcelWin extends BasePopWin {

    @BindView(R.id.close_delete)
    RelativeLayout close_delete;
    @BindView(R.id.share_excel_tv)
    TextView share_excel_tv;
    @BindView(R.id.share_excel_gv)
    GridView share_excel_gv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private ShareMenuAdapter adapter;
    public ArrayList<String> attachmentTypes = new ArrayList<>();
    private AdapterView.OnItemClickListener itemClickListener;
    private BaseFragment fragment;

    public PhotoOrExcelWin(Context context, BaseFragment fragment, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.fragment = fragment;
        this.itemClickListener = itemClickListener;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // bindViews uses the bound widgets at once, so they must be set by the time super(context)
        // returns.
        initView(this.getContentView());
    }


    private void initView(View contentView) {


        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        title_tv.setText("请选择您的附件类型");
        close_delete.setOnClickListener(this::onCloseClick);
        share_excel_tv.setOnClickListener(this::onShareClick);
        // Menu variant 2 of ShareMenuAdapter. PhotoOrPictureWin uses variant 3 with the same
        // layout.
        adapter = new ShareMenuAdapter(getActivity(), 2);
        share_excel_gv.setAdapter(adapter);
        // Item taps are not handled here, and the popup stays open unless the caller's listener
        // closes it.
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
        // Below N the height stays MATCH_PARENT. From N on it is the screen height minus the
        // anchor's visible bottom minus yoff. For example, 1920 − 400 − 0 gives 1520 px.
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
