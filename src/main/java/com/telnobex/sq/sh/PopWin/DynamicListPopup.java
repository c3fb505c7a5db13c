/*
 * Shows a full-screen popup listing Data records through DynamicInfoAdapter under a fixed title,
 * and closes when its header is tapped. The constructor stores the data and sets the window to
 * MATCH_PARENT. initLayout then binds the list and header found in the content view and sets the
 * title.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.dynamiclistinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.DynamicInfoAdapter;

import java.util.List;

public class DynamicListPopup extends BasePopWin implements View.OnClickListener, AdapterView.OnItemClickListener {

    DynamicInfoAdapter adapter;

    public List<Data> data;

    private ListView listView;
    private RelativeLayout headerRoot;
    private TextView titleView;

    /**
     * data is stored before initLayout runs, because the adapter is built from it there.
     */
    public DynamicListPopup(Context context , List<Data> data) {
        super(context);

        this.data = data;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        initLayout(getContentView());
    }

    private void initLayout(View requetLv) {
        initListView(requetLv);
        setTitle();
    }

    /**
     * Needs initListView to have run first, since titleView is found there.
     */
    private void setTitle() {
        this.titleView.setText("动态");
    }

    private void initListView(View requetLv) {
        this.listView = (ListView) requetLv.findViewById(R.id.lstv1);
        adapter = new DynamicInfoAdapter(getActivity(), data);
        listView.setAdapter(adapter);

        this.listView.setOnItemClickListener(this);

        this.headerRoot = (RelativeLayout) requetLv.findViewById(R.id.rltHeaderRoot);
        this.headerRoot.setOnClickListener(this);
        this.titleView = (TextView) this.headerRoot.findViewById(R.id.txtvTitle);
    }

    /**
     * Returns the inflated list layout; the constructor reads its views through getContentView.
     */
    @Override
    View createContentView() {
        return inflateView(R.layout.dynamicwinlayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltHeaderRoot) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
