package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CollegeAdapter;

import java.util.List;

/**
 * Drop-down of choices (one CollegeData a row, with an optional icon each) in a box of the given
 * size. A click on a row goes to the caller's listener, whose parent is the list R.id.more_shop_lv.
 */
public class WrapListWin extends BasePopWin {
    private final CollegeAdapter adapter;

    public WrapListWin(Context context, List<CollegeData> items, List<Integer> icons, int width, int height,
                       AdapterView.OnItemClickListener listener) {
        super(context);
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(true);
        ListView listView = (ListView) getContentView().findViewById(R.id.more_shop_lv);
        adapter = new CollegeAdapter(items, context, icons, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_wrap_list_choose);
    }

    /** Highlights the row of this id. */
    public void setSelectedId(String id) {
        adapter.setSelectedId(id);
        adapter.notifyDataSetChanged();
    }
}
