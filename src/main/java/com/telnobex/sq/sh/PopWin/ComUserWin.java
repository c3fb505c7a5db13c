/*
 * Full-screen popup titled for switching roles that lists the caller's role groups. The window
 * builds a RoleGroupAdapter over the supplied list and hands row clicks straight to the supplied
 * listener. Only the close row dismisses it.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.RoleGroupAdapter;

import java.util.List;

public class ComUserWin extends BasePopWin {


    @BindView(R.id.close_win)
    LinearLayout close_win;

    @BindView(R.id.login_compy_lv)
    ListView login_compy_lv;

    @BindView(R.id.title_tv)
    TextView title_tv;

    RoleGroupAdapter role_adapter;
    private AdapterView.OnItemClickListener item_click_listener;
    List<RoleGroupList> role_groups;

    /**
     * The fields are assigned before initViews because setupViews passes them to the adapter and
     * the list. Clipping is turned off so the window may extend past the screen edges.
     */
    public ComUserWin(Context context, AdapterView.OnItemClickListener item_click_listener, List<RoleGroupList> role_groups) {
        super(context);
        this.item_click_listener = item_click_listener;
        this.role_groups = role_groups;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        initViews(getContentView());
    }

    private void initViews(View mContentView) {
        setupViews(mContentView);
    }

    @Override
    View createContentView() {

        return inflateView(R.layout.win_shop_select);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    private void setupViews(View mContentView) {
        ButterKnife.bind(this, mContentView);

        title_tv.setText("切换角色");
        role_adapter = new RoleGroupAdapter(getActivity(), role_groups);
        login_compy_lv.setAdapter(role_adapter);
        // The window does not close on a row click; the caller's listener decides what happens.
        login_compy_lv.setOnItemClickListener(item_click_listener);

        close_win.setOnClickListener(view -> onCloseClick(view));
    }


    private void onCloseClick(View view) {
        dismiss();
    }
}
