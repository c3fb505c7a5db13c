/*
 * Full-screen menu popup that shows caller-supplied labels and icons in a list on a rounded white
 * panel. Clicks inside rows reach the caller's View.OnClickListener through CommonWinAdapter, not
 * through a list item listener. The close control dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CommonWinAdapter;

import java.util.List;

public class CommonMoreWin extends BasePopWin {
    /**
     * Passed unchanged to the adapter along with item_icons. Both are assigned in the constructor
     * before initViews, which reads them.
     */
    private List<String> items;
    private List<Integer> item_icons;

    @BindView(R.id.close_more)
    RelativeLayout close_more;

    @BindView(R.id.win_lv)
    ListView win_lv;

    @BindView(R.id.more_win)
    RelativeLayout more_win;

    private View.OnClickListener item_click_listener;
    private CommonWinAdapter more_adapter;

    public CommonMoreWin(Context context, View.OnClickListener item_click_listener, List<String> items, List<Integer> item_icons) {
        super(context);
        this.item_click_listener = item_click_listener;
        this.items = items;
        this.item_icons = item_icons;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews(getContentView());
    }

    private void initViews(View mContentView) {
        setupViews(mContentView);
    }

    @Override
    View createContentView() {

        return inflateView(R.layout.more_com_detail);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    private void setupViews(View mContentView) {
        ButterKnife.bind(this, mContentView);

        // The corner radius comes from the dp_4 dimension, converted to pixels by getDimension,
        // and the fill is opaque white.
        more_win.setBackground(SysUtils.createRoundDrawable(getActivity().getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));

        close_more.setOnClickListener(view -> onCloseClick(view));

        more_adapter = new CommonWinAdapter(getActivity(), items, item_click_listener, item_icons);
        win_lv.setAdapter(more_adapter);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

}
