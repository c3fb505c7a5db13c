/*
 * Builds a filter panel as a RecyclerView in which each row is a different section. Position p
 * gets view type p+1: 0 is the filter grid, 1 the date range, 2 the department and user tree, 3
 * the task status list, 4 the task tree, 5 a further check tree, and any later position an empty
 * row. The popup's spanCount sets how many rows exist. The popup's checkStates array receives a
 * tree's overall check state each time a node in that tree changes. onCreateViewHolder keeps the
 * latest holder of each type in a public field, and setAllChecked reaches the trees only through
 * those fields, so those rows must have been created and bound first.
 */
package com.telnobex.sq.sh.adapter2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.PopWin.TreeTaskScreenWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.adapter.ChooseItemAdapter2;
import com.telnobex.sq.sh.adapter.common.TaskStatusAdapter;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.view.tree.node.TreeAdapter;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class TaskTreeAdapter extends RecyclerView.Adapter {
    /**
     * These are the options shown in the grid at position 0, passed on unchanged on each bind.
     */
    List<Xapplistparam> filterList;
    /**
     * 监听器
     */
    View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * 分组的种类
     */
    private int viewTypeFirst = 1;
    /**
     * These values match getItemViewType, which returns position + 1, so each constant is a row
     * position plus one.
     */
    private int viewTypeSecond = 2;
    private int viewTypeThird = 3;
    private int viewTypeFourth = 4;
    private int viewTypeFifth = 5;
    private int viewTypeSixth = 6;

    /**
     * This index is handed to ChooseItemAdapter2 on each bind of the filter grid, and it starts at
     * -1.
     */
    public int selectedIndex = -1;

    /**
     * The popup provides spanCount for the row count and the checkStates array that the trees
     * write into.
     */
    TreeTaskScreenWin screenWin;
    /**
     * Only the row at the last position gets this minimum height, and only the department tree and
     * task tree holders apply it.
     */
    public int minHeight;
    /**
     * taskList feeds the task tree at position 4. Of childTaskList, only the first entry is read,
     * for the department tree at position 2.
     */
    List<TaskData> taskList;
    List<TaskData> childTaskList;



    /**
     * The lists and listeners are stored by reference, so changes the caller makes to them appear
     * on the next bind.
     */
    public TaskTreeAdapter(List<TaskData> taskList, AdapterView.OnItemClickListener l, List<Xapplistparam> filterList, View.OnClickListener cl, TreeTaskScreenWin screenWin, List<TaskData> childTaskList) {
        super();
        this.filterList = filterList;
        this.clickListener = cl;
        this.itemClickListener = l;
        this.screenWin = screenWin;
        this.taskList = taskList;
        this.childTaskList = childTaskList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each branch also stores its holder in the matching public field, replacing any holder
        // created earlier for that type.
        if (viewType == this.viewTypeFirst) {
            View view = inflater.inflate(R.layout.ritem_tree_fst, parent, false);
            this.filterHolder = new FilterHolder(view);
            return this.filterHolder;
        } else if (viewType == this.viewTypeSecond) {
            View view = inflater.inflate(R.layout.ritem_tree_sed, parent, false);
            this.dateRangeHolder = new DateRangeHolder(view);
            return this.dateRangeHolder;
        } else if (viewType == this.viewTypeThird) {
            View view = inflater.inflate(R.layout.ritem_tree_thr, parent, false);
            this.childTreeHolder = new ChildTreeHolder(view);
            return this.childTreeHolder;
        } else if (viewType == this.viewTypeFourth) {
            // Types 3 to 6 share one layout, and each of their holders uses only its nested
            // rv_tree_shop list.
            View view = inflater.inflate(R.layout.ritem_tree_thr, parent, false);
            this.statusHolder = new StatusHolder(view);
            return this.statusHolder;
        } else if (viewType == this.viewTypeFifth) {
            View view = inflater.inflate(R.layout.ritem_tree_thr, parent, false);
            this.shopTreeHolder = new ShopTreeHolder(view);
            return this.shopTreeHolder;
        } else if (viewType == this.viewTypeSixth) {
            View view = inflater.inflate(R.layout.ritem_tree_thr, parent, false);
            this.shopCheckHolder = new ShopCheckHolder(view);
            return this.shopCheckHolder;
        }
        // Any other type, which getItemViewType gives for positions past 5, gets an empty
        // placeholder row.
        View inview = inflater.inflate(R.layout.empty, parent, false);

        return new RecyclerHolder(inview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, not position. Each section rebuilds its content from the
        // adapter's current fields on every bind.
        if (holder instanceof FilterHolder) {
            FilterHolder filterHolder = (FilterHolder) holder;
            filterHolder.bindFilters(this.filterList);
        } else if (holder instanceof DateRangeHolder) {
            DateRangeHolder dateRangeHolder = (DateRangeHolder) holder;
            // Passing empty dates makes every bind reset both fields to the default seven-day
            // range.
            dateRangeHolder.bindDates(this.clickListener, "", "");
        } else if (holder instanceof ShopTreeHolder) {
            ShopTreeHolder shopTreeHolder = (ShopTreeHolder) holder;
            shopTreeHolder.bindData(position);
        } else if (holder instanceof ChildTreeHolder) {
            ChildTreeHolder childTreeHolder = (ChildTreeHolder) holder;
            childTreeHolder.bindChildTree(position,childTaskList);
        } else if (holder instanceof StatusHolder) {
            StatusHolder statusHolder1 = (StatusHolder) holder;
            statusHolder1.bindStatus();
        }else if(holder instanceof ShopCheckHolder){

            ShopCheckHolder shopCheckHolder = (ShopCheckHolder) holder;
            shopCheckHolder.bindTree();
        }

    }

    @Override
    public int getItemCount() {
        // The popup sets the row count, so rows at or past spanCount are never created even though
        // their types exist.
        return screenWin.spanCount;
    }

    /**
     * Only positions 2 and 4 hold trees, and any other position is ignored. A null flag toggles
     * the tree against its last stored state.
     */
    public void setAllChecked(int position, Boolean isAllChecked) {
        int viewType = getItemViewType(position);
        if (viewType == this.viewTypeThird) {
            childTreeHolder.setAllChecked(position, isAllChecked);
        } else if (viewType == this.viewTypeFifth) {
            shopTreeHolder.setAllChecked(position, isAllChecked);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // each position has its own view type
        return position + 1;
    }

    public FilterHolder filterHolder;
    public DateRangeHolder dateRangeHolder;
    public ChildTreeHolder childTreeHolder;
    public StatusHolder statusHolder;
    public ShopTreeHolder shopTreeHolder;
    public ShopCheckHolder shopCheckHolder;

    /**
     * Shows the departments and users under the first task of childTaskList as a checkable tree,
     * and reports the tree's overall check state into checkStates[0].
     */
    public class ChildTreeHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        public RecyclerView recyclerView;

        public TreeAdapter treeAdapter;
        protected List<TreeNode> itemList = new LinkedList<TreeNode>();

        public ChildTreeHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            // Vertical scrolling is turned off in the nested list so that vertical drags go to the
            // outer panel; the other tree and list holders do the same.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滚动
                    return false;
                }
            };
            this.recyclerView.setLayoutManager(layoutManager);
        }

        public void bindChildTree(int position, List<TaskData> childList) {
            // Only the last row is stretched to minHeight, and the minimum is never cleared on
            // other positions.
            if( (screenWin.spanCount - 1) == position) {
                this.itemView.setMinimumHeight(minHeight);
            }

             // The list is cleared before refilling so that a rebind does not add duplicate nodes.
             itemList.clear();
            // Only the first task is read, and only when it has children; otherwise itemList stays
            // empty.
            if(childList!=null && childList.size() >0
                    && childList.get(0)!= null
                    && childList.get(0).getChildList().size()>0) {
                addChildNodes(childList.get(0).getChildList(),childList.get(0));
            }

            // The adapter shows the nodes it was built on, so it is built again when the refilled
            // itemList differs from them, as after a first bind with no data. A rebind over the
            // same nodes keeps the adapter and its checks.
            if (treeAdapter == null || treeAdapter.getNodeCount() != itemList.size()) {
                treeAdapter = new TreeNodeAdapter(recyclerView, this.itemView.getContext(), itemList,
                            1, R.drawable.tree_open, R.drawable.tree_close);
                this.recyclerView.setAdapter(treeAdapter);
            }

            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);

        }


        /**
         * Flattens the hierarchy depth first into itemList: each department, then its users, then
         * its subdepartments. A user's parent id is its deptId, which ties it to its department
         * node. The task itself becomes a top node only on the first call, because recursive calls
         * pass null. Users directly under the task keep the default checkable setting, while users
         * under a department are checkable only when getIsUserAuth() is not 2.
         */
        void addChildNodes(List<ChildList> childList,TaskData task) {

            if(task!=null)
            {
                // The task is copied into a ChildList so that its node carries the same data type
                // as the department nodes.
                ChildList childListTaskNode = new ChildList();
                childListTaskNode.setId(task.getId());
                childListTaskNode.setPid(task.getPid());
                childListTaskNode.setName(task.getName());
                childListTaskNode.setLevel(task.getLevel());
                childListTaskNode.setUserTree(task.getUserTree());


                itemList.add(new TreeNode(childListTaskNode.getId(), childListTaskNode.getPid(), childListTaskNode.getName(), childListTaskNode));
                if(childListTaskNode.getUserTree()!=null)
                {
                    for (UserTree userTree : childListTaskNode.getUserTree()) {

                        TreeNode<UserTree> treeNode = new TreeNode<>(userTree.getId(), userTree.getDeptId(), userTree.getRealName(), userTree);
                        itemList.add(treeNode);
                    }
                }
            }

            for (ChildList child : childList) {
                itemList.add(new TreeNode(child.getId(), child.getPid(), child.getName(), child));
                if(child.getUserTree()!=null)
                {
                    for (UserTree userTree : child.getUserTree()) {

                        TreeNode<UserTree> treeNode = new TreeNode<>(userTree.getId(), userTree.getDeptId(), userTree.getRealName(), userTree);
                         treeNode.setCheckable(userTree.getIsUserAuth()!=2);
                        itemList.add(treeNode);
                    }
                }

                if (child.getChildList() != null && child.getChildList().size()>0) {
                    // Passing a null task keeps the top node from being added again at each level.
                    addChildNodes(child.getChildList(),null);
                }
            }
        }

        /**
         * TreeNodeAdapter calls this on each check change. It recomputes the tree state, stores it
         * for the popup and returns false.
         */
        @Override
        public boolean onCheckChange(boolean checked) {

            int state =getCheckState();

            screenWin.checkStates[0] = state;

            return false;
        }
        /**
         * Only root nodes are counted. A root that is checked and all-checked counts as full, and
         * a root that is checked but not all-checked makes the result partial. The method returns
         * 1 when every root is full, 0 when none is checked and 2 otherwise. For example, three
         * roots with two full and one unchecked give 2, a single partial root gives 2, and no
         * roots at all give 1 because 0 equals 0.
         */
        public int getCheckState()
        {
            StringBuilder stringBuilder = new StringBuilder();

            List<TreeNode> editAllSelList = treeAdapter.getAllNodes();
            boolean halfChecked = false;

            int checkedCount = 0;
            int rootCount = 0;

            for (int i = 0; i < editAllSelList.size(); i++) {

                if(editAllSelList.get(i).getParent()==null)
                {

                    if(editAllSelList.get(i).isChecked() && editAllSelList.get(i).isAllChecked())
                    {
                        checkedCount+=1;
                    }
                    else if(editAllSelList.get(i).isChecked())
                    {
                        halfChecked = true;
                    }
                    else
                    {
                        checkedCount+=0;
                    }
                    rootCount+=1;

                }

            }

            int state = 2;
            if (!halfChecked) {
                if(checkedCount == rootCount)
                {
                    state = 1;
                }
                else if(checkedCount == 0)
                {
                    state = 0;
                }
            }

            return state;
        }

        public void setAllChecked(int position, Boolean isAllChecked)
        {

            // A null flag toggles the tree: a stored state of 1 clears every node, and any other
            // state checks every node.
            if(isAllChecked == null)
            {
                if(screenWin.checkStates[0]==1)
                    isAllChecked = false;
                else
                    isAllChecked = true;
            }


            // This needs an earlier bind, because treeAdapter is created there. Every node, not
            // only the roots, gets both flags, and then the whole tree is redrawn.
            List<TreeNode> editAllSelList = treeAdapter.getAllNodes();

            for(int i =0;i<editAllSelList.size();i++)
            {

                editAllSelList.get(i).setAllChecked(isAllChecked);
                editAllSelList.get(i).setChecked(isAllChecked);

            }

            treeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows each task as a node whose parent id is "0", and reports this tree's check state into
     * checkStates[1].
     */
    public class ShopTreeHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        protected List<TreeNode> itemList = new ArrayList<TreeNode>();

        public RecyclerView recyclerView;
        public TreeAdapter treeAdapter;

        public ShopTreeHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滚动
                    return false;
                }
            };
            this.recyclerView.setLayoutManager(layoutManager);
        }

        public void bindData(int position) {
            if( (screenWin.spanCount - 1) == position)
            {
                this.itemView.setMinimumHeight(minHeight);
            }


            // The adapter is rebuilt on every bind, so checks made before a rebind are not carried
            // over, unlike the department tree, which keeps its adapter when the node count is
            // unchanged.
            if (taskList!=null&& taskList.size() > 0) {
                itemList.clear();

                addTasks(taskList);

                treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), itemList, 0, R.drawable.tree_open, R.drawable.tree_close);
                recyclerView.setAdapter(treeAdapter);
            } else {

                treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), itemList, 0, R.drawable.tree_open, R.drawable.tree_close);
                recyclerView.setAdapter(treeAdapter);
            }


            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);
        }

        /**
         * The parent id "0" is used for every task, so no task is placed under another.
         */
        void addTasks(List<TaskData> taskList) {

            for (TaskData task : taskList) {

                itemList.add(new TreeNode(task.getId(), "0", task.getName(), task));
            }
        }
        /**
         * Uses the same root-only rule as the department tree: 1 when all roots are full, 0 when
         * none is checked, and 2 otherwise.
         */
        public int getCheckState()
        {
            StringBuilder stringBuilder = new StringBuilder();

            List<TreeNode> editAllSelList = treeAdapter.getAllNodes();
            boolean halfChecked = false;

            int checkedCount = 0;
            int rootCount = 0;

            for (int i = 0; i < editAllSelList.size(); i++) {

                if(editAllSelList.get(i).getParent()==null)
                {

                    if(editAllSelList.get(i).isChecked() && editAllSelList.get(i).isAllChecked())
                    {
                        checkedCount+=1;
                    }
                    else if(editAllSelList.get(i).isChecked())
                    {
                        halfChecked = true;
                    }
                    else
                    {
                        checkedCount+=0;
                    }
                    rootCount+=1;

                }

            }

            int state = 2;
            if (!halfChecked) {
                if(checkedCount == rootCount)
                {
                    state = 1;
                }
                else if(checkedCount == 0)
                {
                    state = 0;
                }
            }

            return state;
        }

        @Override
        public boolean onCheckChange(boolean checked) {

            int state =getCheckState();

            // Slot 1 is also written by ShopCheckHolder, so it holds the state of whichever of the
            // two trees changed last.
            screenWin.checkStates[1] = state;
            return false;
        }

        /**
         * This follows the same toggle rule as the department tree, but reads slot 1.
         */
        public void setAllChecked(int position, Boolean isAllChecked) {
            if(isAllChecked == null)
            {
                if(screenWin.checkStates[1]==1)
                    isAllChecked = false;
                else
                    isAllChecked = true;
            }

            List<TreeNode> editAllSelList = treeAdapter.getAllNodes();

            for(int i =0;i<editAllSelList.size();i++)
            {

                editAllSelList.get(i).setAllChecked(isAllChecked);
                editAllSelList.get(i).setChecked(isAllChecked);

            }

            treeAdapter.notifyDataSetChanged();
        }
    }
    /**
     * A further check tree built over whatever prepareItems puts in itemList. It reports into
     * checkStates[1], the same slot as the task tree. It has no setAllChecked, and the adapter's
     * setAllChecked does not route to position 5.
     */
    public class ShopCheckHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        protected List<TreeNode> itemList = new ArrayList<TreeNode>();

        public RecyclerView recyclerView;
        public TreeAdapter treeAdapter;

        private int checkState = 0;
        public ShopCheckHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滚动
                    return false;
                }
            };
            this.recyclerView.setLayoutManager(layoutManager);
        }

        /**
         * Nothing clears itemList here, so prepareItems must reset it itself if it fills it. The
         * adapter is rebuilt on every bind.
         */
        public void bindTree() {
            prepareItems();

            treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), itemList, 0, R.drawable.tree_open, R.drawable.tree_close);
            recyclerView.setAdapter(treeAdapter);


            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);
        }

        void prepareItems() {
        }

        /**
         * Uses the same root-only rule as the other trees: 1 when all roots are full, 0 when none
         * is checked, and 2 otherwise.
         */
        public int getCheckState()
        {
            StringBuilder stringBuilder = new StringBuilder();

            List<TreeNode> editAllSelList = treeAdapter.getAllNodes();
            boolean halfChecked = false;

            int checkedCount = 0;
            int rootCount = 0;

            for (int i = 0; i < editAllSelList.size(); i++) {

                if(editAllSelList.get(i).getParent()==null)
                {

                    if(editAllSelList.get(i).isChecked() && editAllSelList.get(i).isAllChecked())
                    {
                        checkedCount+=1;
                    }
                    else if(editAllSelList.get(i).isChecked())
                    {
                        halfChecked = true;
                    }
                    else
                    {
                        checkedCount+=0;
                    }
                    rootCount+=1;

                }

            }

            int state = 2;
            if (!halfChecked) {
                if(checkedCount == rootCount)
                {
                    state = 1;
                }
                else if(checkedCount == 0)
                {
                    state = 0;
                }
            }

            return state;
        }

        @Override
        public boolean onCheckChange(boolean checked) {
            int state =getCheckState();

            screenWin.checkStates[1] = state;
            return false;
        }


    }

    /**
     * A single-choice list of task statuses. The holder is the click listener handed to
     * TaskStatusAdapter, so each clicked row view must carry its position as an Integer tag.
     */
    public class StatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public List<TreeNode> statusList = new ArrayList<>();

        public RecyclerView recyclerView;
        public TaskStatusAdapter statusAdapter;
        private int checkState = 0;

        public StatusHolder(View itemView) {
            super(itemView);

            this.recyclerView = itemView.findViewById(R.id.rv_tree_shop);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滚动
                    return false;
                }
            };

            this.recyclerView.setLayoutManager(layoutManager);
        }

        public void bindStatus() {

            // The list is cleared before reloading so that a rebind does not double the entries.
            statusList.clear();

            loadStatusItems();


            statusAdapter = new TaskStatusAdapter(this, statusList);

            this.recyclerView.setAdapter(statusAdapter);


        }

        /**
         * Seven fixed entries. Each has id "-1", and the second argument runs 0 to 6 in list
         * order. The fourth argument, where the other holders place their data object, carries a
         * separate code: empty for 全部, then 1, 2, 3, 5, 4 and 0, so 未完成 and 已完成 are out of code
         * order.
         */
        void loadStatusItems() {

            statusList.add(new TreeNode("-1", "0", "全部", ""));
            statusList.add(new TreeNode("-1", "1", "未开始", "1"));
            statusList.add(new TreeNode("-1", "2", "进行中", "2"));
            statusList.add(new TreeNode("-1", "3", "待验收", "3"));
            statusList.add(new TreeNode("-1", "4", "未完成", "5"));
            statusList.add(new TreeNode("-1", "5", "已完成", "4"));
            statusList.add(new TreeNode("-1", "6", "已删除", "0"));
        }

        @Override
        public void onClick(View view) {
            // A tag that is not an Integer makes this cast throw. Every row is refreshed so that
            // the previously selected row is redrawn as well.
            statusAdapter.selectedPosition = (Integer) view.getTag();
            statusAdapter.notifyItemRangeChanged(0, statusList.size());
        }
    }


    /**
     * Holds the start and end date fields and the line between them.
     */
    public class DateRangeHolder extends RecyclerView.ViewHolder {
        public TextView startTimeView;
        public TextView endTimeView;
        public View centerLine;

        public DateRangeHolder(View itemView) {
            super(itemView);

            this.endTimeView = itemView.findViewById(R.id.end_time);
            this.startTimeView = itemView.findViewById(R.id.start_time);
            this.centerLine = itemView.findViewById(R.id.center_line);
        }


        /**
         * Both fields share the adapter-wide click listener, which can tell them apart by the
         * clicked view.
         */
        public void bindDates(View.OnClickListener cl, String startDate, String endDate) {

            this.startTimeView.setOnClickListener(cl);
            this.endTimeView.setOnClickListener(cl);

            Calendar c = Calendar.getInstance();


            // With both dates empty, the end is today and the start is six days earlier, which is
            // a seven-day span counting both ends. Calendar.add carries the subtraction across
            // month and year boundaries.
            if (TextUtils.isEmpty(endDate) && TextUtils.isEmpty(startDate)) {

                SimpleDateFormat sdf_end = new SimpleDateFormat("yyyy-MM-dd");

                String str_end = sdf_end.format(c.getTime());

                endTimeView.setText(str_end);

                c.add(Calendar.DAY_OF_YEAR, -6);


                SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy-MM-dd");

                String str_start = sdf_start.format(c.getTime());

                startTimeView.setText(str_start);
            } else {

                // When a date is given, only the non-empty one replaces its field, and an empty
                // one leaves the field's current text.
                if (!TextUtils.isEmpty(endDate)) {
                    endTimeView.setText(endDate);
                }
                if (!TextUtils.isEmpty(startDate)) {
                    startTimeView.setText(startDate);
                }
            }
        }
    }


    /**
     * A grid of filter options. Each bind builds a new ChooseItemAdapter2 with the current
     * selectedIndex and clickListener, so a change to selectedIndex takes effect on the next bind
     * of position 0.
     */
    public class FilterHolder extends RecyclerView.ViewHolder {
        public GridView filterGrid;
        public ChooseItemAdapter2 filterAdapter;

        public FilterHolder(View itemView) {
            super(itemView);

            this.filterGrid = itemView.findViewById(R.id.tree_gv);
        }

        public void bindFilters(List<Xapplistparam> filterList) {

            filterAdapter = new ChooseItemAdapter2(itemView.getContext(), filterList, clickListener, selectedIndex);
            this.filterGrid.setAdapter(filterAdapter);
        }
    }

}
