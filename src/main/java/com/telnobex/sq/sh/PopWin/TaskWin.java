/*
 * Shows a popup list of tasks for choosing work, backed by a TaskWindowAdapter. The constructor
 * copies the caller's task list and both name lists into its own lists. init then hands those
 * copies to the adapter together with mode and label. Item clicks go to the caller's listener,
 * which can read mode from the list's tag.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskWindowAdapter;

import java.util.LinkedList;
import java.util.List;

/*类描述：选择安排工作
 *
 * */

public class TaskWin extends BasePopWin {

    // 交给适配器显示的名称
    List<String> checkedNames = new LinkedList<>();
    // 交给适配器的已选名称
    List<String> extraNames = new LinkedList<>();
    private List<TaskData> taskList = new LinkedList<>();
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    TaskWindowAdapter adapter;
    @BindView(R.id.close_win)
    RelativeLayout close_win;
    @BindView(R.id.lv_task_list)
    ListView lv_task_list;

    String label;
    int mode;

    /**
     * Null lists are treated as empty, and because the items are copied, later changes to the
     * caller's lists do not reach the adapter.
     */
    public TaskWin(final Context context, AdapterView.OnItemClickListener itemClickListener, List<String> checkedNames, int mode, String label, List<TaskData> taskList, List<String> extraNames) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.label = label;
        this.mode = mode;
        // Field initializers run after super(context) returns, so these lists are new and empty
        // when this point is reached.
        if (this.taskList.size() > 0) {
            this.taskList.clear();
        }
        if (taskList != null) {
            this.taskList.addAll(taskList);
        }

        if (extraNames != null) {
            this.extraNames.addAll(extraNames);
        }

        if (this.checkedNames.size() > 0) {
            this.checkedNames.clear();
        }
        if (checkedNames != null) {
            this.checkedNames.addAll(checkedNames);
        }
        // Only the width is set here; the height stays whatever the superclass gives the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_task_list);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void init() {
        adapter = new TaskWindowAdapter(context, checkedNames, taskList, mode, label);
        lv_task_list.setAdapter(adapter);
        lv_task_list.setOnItemClickListener(itemClickListener);
        // mode is stored as a boxed Integer tag so the shared item-click listener can tell which
        // kind of list was clicked.
        lv_task_list.setTag(mode);
        // extraNames goes to the adapter separately from checkedNames, after the adapter is
        // attached to the list.
        adapter.setSelectedNames(TaskWin.this.extraNames);

        close_win.setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
