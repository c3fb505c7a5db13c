package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.WeekAdapter;

import java.util.List;

/**
 * Drop-down list of weeks (or of plain names when weeks is null). A click on a row goes to the
 * caller's listener, whose parent is the list R.id.week_lv.
 */
public class WeekListWin extends BasePopWin {
    /** The week row picked by hand, -1 for none; WeekAdapter highlights it. */
    public static int selectedPosition = -1;
    private final List<CheckingData> weekList;

    public WeekListWin(Context context, AdapterView.OnItemClickListener listener, List<CheckingData> weekList,
                       List<String> names, String selectedName) {
        super(context);
        this.weekList = weekList;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) getContentView().findViewById(R.id.week_lv);
        listView.setAdapter(new WeekAdapter(weekList, context, names, selectedName));
        listView.setOnItemClickListener(listener);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_week_list);
    }

    public List<CheckingData> getWeekList() {
        return weekList;
    }
}
