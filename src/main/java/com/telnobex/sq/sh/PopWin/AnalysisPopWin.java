/*
 * Full-screen popup titled 分析 that lists analysis Data rows through SummaryAnalysisAdapter. The
 * constructor keeps the list, sizes the window to the screen, then binds views from the content
 * view. Tapping the header area dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.SummaryAnalysisAdapter;

import java.util.List;

public class AnalysisPopWin extends BasePopWin implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout headerRoot;
    private TextView titleView;
    private ListView listView;
    public List<Data> items;
    SummaryAnalysisAdapter adapter;


    /**
     * tabs must be assigned to items before initViews runs, because bindViews hands items to the
     * adapter.
     */
    public AnalysisPopWin(Context context, List<Data> tabs) {
        super(context);
        this.items=tabs;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        initViews(getContentView());
    }
    /**
     * bindViews must run before setTitle, since bindViews is where titleView is looked up.
     */
    private void initViews(View view) {
        bindViews(view);
        setTitle();
    }

    private void setTitle() {
        titleView.setText("分析");
    }

    /**
     * Looks up lstv1, rltHeaderRoot and txtvTitle in the given view. The title is searched inside
     * the header, so the layout must nest txtvTitle under rltHeaderRoot.
     */
    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.lstv1);
        adapter=new SummaryAnalysisAdapter(getContext(),items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        headerRoot = (RelativeLayout) view.findViewById(R.id.rltHeaderRoot);
        headerRoot.setOnClickListener(this);
        titleView = (TextView) headerRoot.findViewById(R.id.txtvTitle);
    }

    @Override
    View createContentView() {
        // The layout must contain the lstv1 list and the rltHeaderRoot header holding txtvTitle,
        // which bindViews looks up by id.
        return inflateView(R.layout.dynamicwinlayout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rltHeaderRoot) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
