package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.SelectItemAdapter;

import java.util.List;

/**
 * Drop-down of the user states (or of the score standards) under the filter bar, filling the
 * given height; the row of the current state code (or standard id) is marked. A click on a row
 * goes to the caller's listener, whose parent is the list R.id.lv_task_list; a touch on the
 * dimmed area below closes it.
 */
public class UserManageWin extends BasePopWin {
    public UserManageWin(Context context, int height, AdapterView.OnItemClickListener listener,
                         List<String> stateNames, String selectedState) {
        this(context, height, listener, new SelectItemAdapter(context, stateNames, selectedState));
    }

    /** The same drop-down over score standards; the row whose id is selectedId is marked. */
    public UserManageWin(Context context, int height, AdapterView.OnItemClickListener listener,
                         String selectedId, List<CruiseShopData> shops) {
        this(context, height, listener, new SelectItemAdapter(context, selectedId, shops));
    }

    private UserManageWin(Context context, int height, AdapterView.OnItemClickListener listener,
                          SelectItemAdapter adapter) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        ListView listView = (ListView) getContentView().findViewById(R.id.lv_task_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        getContentView().findViewById(R.id.close_win).setOnClickListener(v -> dismiss());
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_task_list);
    }
}
