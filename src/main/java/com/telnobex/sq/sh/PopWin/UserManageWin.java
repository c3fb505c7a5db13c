package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskWindowAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Drop-down of the user states under the filter bar, filling the given height; the row of the
 * current state code is marked. A click on a row goes to the caller's listener, whose parent is
 * the list R.id.lv_task_list; a touch on the dimmed area below closes it.
 */
public class UserManageWin extends BasePopWin {
    public UserManageWin(Context context, int height, AdapterView.OnItemClickListener listener,
                         List<String> stateNames, String selectedState) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        List<String> stateCodes = new ArrayList<>();
        for (String name : stateNames) {
            stateCodes.add(stateCode(name));
        }
        TaskWindowAdapter adapter = new TaskWindowAdapter(context, stateNames, new LinkedList<TaskData>(), 0,
                selectedState == null ? "" : selectedState);
        adapter.setSelectedNames(stateCodes);
        ListView listView = (ListView) getContentView().findViewById(R.id.lv_task_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        getContentView().findViewById(R.id.close_win).setOnClickListener(v -> dismiss());
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_task_list);
    }

    /** The state code the user list is filtered by; "全部" and unknown names give "". */
    private static String stateCode(String name) {
        switch (name) {
            case "未激活":
                return "4";
            case "使用中":
                return "1";
            case "停用":
                return "2";
            case "作废":
                return "3";
            default:
                return "";
        }
    }
}
