/*
 * Backs a filter panel shown inside a popup window. It is a RecyclerView adapter whose rows are a
 * start/end date row, a fixed list of four status choices, and checkable trees of shops and
 * categories built from nested ChildList data. The titles list picks the row kinds, while single
 * mode shows one shop tree alone. Each tree row holds its own nested RecyclerView driven by
 * TreeNodeAdapter. The shop and category rows write an aggregate check state (0 none, 1 all, 2
 * partial) into the popup's checkStates at indexes 0 and 1, and setChildChecked with a null flag
 * reads that state back to toggle a whole tree.
 */
package com.telnobex.sq.sh.adapter2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.PopWin.TreeDataWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.model.RecyclerHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FilterTreeAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. Their order 1 to 4 matches position + 1 when there are four titles, so
     * positions 0 to 3 become time, status, shop and category rows.
     */
    private int TYPE_TIME = 1;
    private int TYPE_STATUS = 2;
    private int TYPE_SHOP = 3;
    private int TYPE_CATEGORY = 4;


    /**
     * Top-level shop entries. Each may carry nested children, which fillTree flattens into tree
     * nodes.
     */
    List<ChildList> shopItems;
    List<ChildList> categoryItems;
    private List<String> titles;
    private PopupWindow popupWindow;

    private AdapterView.OnItemClickListener itemClickListener;
    View.OnClickListener clickListener;

    /**
     * When true the adapter shows exactly one row, a shop tree, and never reads titles.
     */
    public boolean singleMode = false;
    /**
     * Minimum height for the last row when not in single mode. setMinimumHeight takes pixels.
     */
    public int bottomHeight = 100;

    /**
     * Only the first constructor sets this, so it stays 0 otherwise. A value of 2 puts the shop
     * tree adapter into select mode 1.
     */
    private int mode;
    /**
     * Ids of shops to pre-check. When this list is non-null it takes precedence over
     * defaultCheckedIds, even if it is empty, so an empty list means nothing starts checked.
     */
    private List<String> checkedIds;
    private List<String> defaultCheckedIds;
    /**
     * Each holder field points to the most recently created holder of its kind. setChildChecked
     * reaches the trees through these fields, so they are null until the matching row has been
     * created.
     */
    public ShopHolder shopHolder;
    public StatusHolder statusHolder;
    public CategoryHolder categoryHolder;
    public DateHolder dateHolder;

    /**
     * Shop-only form. It leaves titles and categoryItems null, so getItemCount and getItemViewType
     * work only after singleMode is set to true.
     */
    public FilterTreeAdapter(AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener,
                             List<ChildList> shopItems,List<String> checkedIds,List<String> defaultCheckedIds, PopupWindow popupWindow,int mode) {

        super();
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
        this.shopItems = shopItems;
        this.mode = mode;
        this.checkedIds = checkedIds;
        this.defaultCheckedIds = defaultCheckedIds;
        this.popupWindow = popupWindow;
    }

    /**
     * Multi-row form. Both checked-id lists stay null and mode stays 0, so every shop node starts
     * unchecked.
     */
    public FilterTreeAdapter(List<ChildList> shopItems,
                             List<ChildList> categoryItems, List<String> titles,
                             AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener, PopupWindow popupWindow) {

        super();
        this.shopItems = shopItems;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        this.categoryItems = categoryItems;
        this.titles = titles;
        this.popupWindow = popupWindow;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;

        RecyclerView.ViewHolder holder;

        // Status, shop and category rows share the ritem_tree_thr layout with its nested
        // rv_tree_shop list. Any other type code falls back to the empty layout.
        if (viewType == TYPE_STATUS) {
            view = inflater.inflate(R.layout.ritem_tree_thr, parent, false);
            statusHolder = new StatusHolder(view);
            holder = statusHolder;

        } else if (viewType == TYPE_TIME) {
            view = inflater.inflate(R.layout.ritem_tree_sed, parent, false);
            dateHolder = new DateHolder(view);
            holder = dateHolder;

        } else if (viewType == TYPE_SHOP) {
            view = inflater.inflate(R.layout.ritem_tree_thr, parent, false);
            shopHolder = new ShopHolder(view);
            holder = shopHolder;

        } else if (viewType == TYPE_CATEGORY) {
            view = inflater.inflate(R.layout.ritem_tree_thr, parent, false);
            categoryHolder = new CategoryHolder(view);
            holder = categoryHolder;

        } else {
            view = inflater.inflate(R.layout.empty, parent, false);
            holder = new RecyclerHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each tree holder rebuilds its node list and adapter on every bind. A rebind after
        // scrolling or a notify therefore resets the trees to the current source data and checked
        // ids.
        if(holder instanceof  StatusHolder){
            ((StatusHolder) holder).refresh();
        } else if(holder instanceof  DateHolder) {
            ((DateHolder) holder).bindTimeViews(clickListener);
        } else if(holder instanceof  CategoryHolder) {
            ((CategoryHolder) holder).bindTree(position);
        } else if(holder instanceof  ShopHolder) {
            ((ShopHolder) holder).bindTree(position);
        }

    }

    @Override
    public int getItemViewType(int position) {

        //单个模式
        if (singleMode){
            return TYPE_SHOP;
        }


        // With exactly four titles the order is fixed and the text is ignored. Otherwise the title
        // text picks the type: 时间 is time, 状态 status, 门店 shop and 类别 category. For titles [门店,
        // 类别], position 0 returns 3 and position 1 returns 4.
        if (titles.size() == 4) {
            return position + 1;
        } else if (titles.get(position).equals("时间")) {
            return TYPE_TIME;
        } else if (titles.get(position).equals("状态")) {
            return TYPE_STATUS;
        } else if (titles.get(position).equals("门店")) {
            return TYPE_SHOP;
        } else if (titles.get(position).equals("类别")) {
            return TYPE_CATEGORY;
        }
        // An unmatched title falls back to position + 1. At position 0 that gives 1, a date row.
        // At position 4 it gives 5, which onCreateViewHolder turns into the empty layout.
        return position + 1;
    }

    @Override
    public int getItemCount() {

        //单个模式
        if (singleMode){
            return 1;
        }


        return titles.size();
    }

    /**
     * Checks or clears a whole shop or category tree. A null flag means toggle, based on the state
     * stored in the popup. Other row types are ignored.
     */
    public void setChildChecked(int position, Boolean checked) {

        int type = getItemViewType(position);

        if (type == TYPE_SHOP) {
            shopHolder.setAllChecked(position, checked);
        } else if (type == TYPE_CATEGORY) {
            categoryHolder.setAllChecked(position, checked);
        }
    }


    /**
     * Status row with four fixed choices. refresh registers no select callback, so status changes
     * are not written into the popup's checkStates.
     */
    public class StatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public com.telnobex.sq.view.tree.node.TreeAdapter treeAdapter;
        public RecyclerView recyclerView;
        public List<com.telnobex.sq.view.tree.node.TreeNode> items = new ArrayList<>();
        private int count = 0;

        public StatusHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            // Turning off vertical scrolling stops the nested list from scrolling by itself, which
            // leaves scrolling to the outer filter list.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
        }

        void addStatusItems() {
            // All four nodes share parent id -1, and each uses its code as both id and data value.
            items.add(new com.telnobex.sq.view.tree.node.TreeNode("-1", "0", "已禁用", "0"));
            items.add(new com.telnobex.sq.view.tree.node.TreeNode("-1", "1", "已生效", "1"));
            items.add(new com.telnobex.sq.view.tree.node.TreeNode("-1", "2", "未启用", "2"));
            items.add(new com.telnobex.sq.view.tree.node.TreeNode("-1", "3", "已过期", "3"));
        }

        @Override
        public void onClick(View v) {


        }
        /**
         * The list is cleared first so repeated binds don't stack duplicate status nodes. A new
         * adapter replaces the old one, so earlier check marks on this row are dropped.
         */
        public void refresh(){
            items.clear();
            addStatusItems();
            treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), items, 1, R.drawable.tree_open, R.drawable.tree_close);
            recyclerView.setAdapter(treeAdapter);
        }
    }

    public class DateHolder extends RecyclerView.ViewHolder {

        public TextView startTimeView;
        public TextView endTimeView;
        public View centerLine;


        public DateHolder(View itemView) {
            super(itemView);
            endTimeView = (TextView) itemView.findViewById(R.id.end_time);
            startTimeView = (TextView) itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);
        }

        /**
         * Both date views send taps to the shared clickListener. The texts come from the popup
         * only when it is a TreeDataWin or TreeCommonWin; for any other popup both stay empty.
         */
        public void bindTimeViews(View.OnClickListener clickListener) {

            startTimeView.setOnClickListener(clickListener);
            endTimeView.setOnClickListener(clickListener);

            String startTimeText = "";
            String endTimeText = "";
            if (popupWindow instanceof TreeDataWin)
                {
                    startTimeText = ((TreeDataWin) popupWindow).getStartDateText();
                    endTimeText = ((TreeDataWin) popupWindow).getEndDateText();
                }
                else if (popupWindow instanceof TreeCommonWin) {
                    startTimeText = ((TreeCommonWin) popupWindow).getStartDateText();
                    endTimeText = ((TreeCommonWin) popupWindow).getEndDateText();
                }
                // TextUtils.isEmpty treats null and "" alike, so a date that is not yet set shows
                // the placeholder 开始时间 (start time) or 结束时间 (end time).
                if (TextUtils.isEmpty(startTimeText)) {
                    startTimeView.setText("开始时间");
                } else {
                    startTimeView.setText(startTimeText);
                }

                if (TextUtils.isEmpty(endTimeText)) {
                    endTimeView.setText("结束时间");
                } else {
                    endTimeView.setText(endTimeText);
                }
            }

    }

    /**
     * Category tree row. It builds nodes from categoryItems and stores its aggregate check state
     * in checkStates[1].
     */
    public class CategoryHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {

        public com.telnobex.sq.view.tree.node.TreeAdapter treeAdapter;
        public RecyclerView recyclerView;
        protected List<com.telnobex.sq.view.tree.node.TreeNode> items = new ArrayList();
        private int count = 0;


        public CategoryHolder(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
        }

        public void bindTree(int position) {

            // Only the last row gets the extra bottom height. With three titles, that is position
            // 2.
            if (!singleMode) {
                if (titles.size() - 1 == position) {
                    //最后一个，留出底部高度
                    itemView.setMinimumHeight(bottomHeight);
                }
            }


            // Clearing first stops each bind from appending a second copy of the tree to items.
            items.clear();
            if (categoryItems != null && categoryItems.size() > 0) {
                fillTree(categoryItems);
            }
            // The holder registers itself as select callback once the adapter is attached, so
            // every check change recomputes the category state.
            treeAdapter = new TreeNodeAdapter(recyclerView,itemView.getContext(), items,0,R.drawable.tree_open, R.drawable.tree_close);
            recyclerView.setAdapter(treeAdapter);
            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);
        }

        /**
         * Flattens the nested data depth-first, adding each parent before its children. For
         * example, A with children B and C yields [A, B, C]. Each node carries its id, its pid and
         * the source ChildList.
         */
        void fillTree(List<ChildList> shops) {

            for (ChildList shop : shops) {

                com.telnobex.sq.view.tree.node.TreeNode<ChildList> node =
                        new com.telnobex.sq.view.tree.node.TreeNode<>(shop.getId(), shop.getPid(),shop.getName(), shop);
                items.add(node);

                if (shop.getChildList() != null && shop.getChildList().size() > 0) {
                    fillTree(shop.getChildList());
                }
            }
        }

        // 0: none checked, 1: all checked, 2: partly checked
        public int computeCheckState() {

            new StringBuilder();

            // Only root nodes (those with no parent) are counted. Any root that is checked but not
            // fully checked forces 2. Without such a root, 1 means all roots are fully checked and
            // 0 means none are. For example, 3 roots with 2 full and 1 unchecked stay at 2. An
            // empty tree returns 1, because 0 == 0 is tested before the zero case.
            List<com.telnobex.sq.view.tree.node.TreeNode> nodes = treeAdapter.getAllNodes();
            int allChecked = 0;
            int checkedCount = 0;
            int allCount = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() == null) {

                    if(nodes.get(i).isChecked() && nodes.get(i).isAllChecked()) {
                        checkedCount += 1;
                    }else if (nodes.get(i).isChecked()) {
                        allChecked = 1;//半选
                    }else {
                        checkedCount += 0;
                    }
                    allCount += 1;
                }
            }
            int result = 2;
            if (allChecked == 1) {
                result = 2;
            } else if (checkedCount == allCount) {
                result = 1;
            } else if (checkedCount == 0) {
                result = 0;
            }

            return result;
        }

        @Override
        public boolean onCheckChange(boolean isChecked) {

            // Recomputes the aggregate from the current nodes on every change and stores it at
            // index 1. A popup that is neither a TreeDataWin nor a TreeCommonWin is cast to
            // TreeDatatreeWin.
            final int checkState = computeCheckState();

            if (popupWindow instanceof TreeDataWin) {
                ((TreeDataWin) popupWindow).checkStates[1] = checkState;
            } else if(popupWindow instanceof TreeCommonWin) {
                ((TreeCommonWin) popupWindow).checkStates[1] = checkState;
            }else {
                ((TreeDatatreeWin) popupWindow).checkStates[1] = checkState;
            }


            return false;
        }

        public void setAllChecked(int position, Boolean check) {
            Boolean checked=check;
            // A null flag toggles. A stored state other than 1 (none or partial) checks
            // everything, and a stored 1 clears everything. For example, state 2 becomes all
            // checked.
            if (checked == null) {
                int checkState = 0;
                if (popupWindow instanceof TreeDataWin) {
                    checkState = ((TreeDataWin) popupWindow).checkStates[1];
                } else if(popupWindow instanceof TreeCommonWin) {
                    checkState = ((TreeCommonWin) popupWindow).checkStates[1];
                }else{
                    checkState = ((TreeDatatreeWin) popupWindow).checkStates[1];
                }

                if (checkState != 1) {
                    checked = true;
                } else {
                    checked = false;
                }
            }

            // Sets both flags on every node the tree adapter returns, then notifies it so the
            // marks redraw. The popup's checkStates entry is not updated here.
            List<com.telnobex.sq.view.tree.node.TreeNode> nodes = treeAdapter.getAllNodes();
            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setAllChecked(checked);
                nodes.get(i).setChecked(checked);
            }
            treeAdapter.notifyDataSetChanged();

        }


    }


    /**
     * Shop tree row. It works like the category row, but it pre-checks nodes from the id lists,
     * derives each node's state from its checked leaves, and stores its aggregate in
     * checkStates[0].
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {

        public com.telnobex.sq.view.tree.node.TreeAdapter treeAdapter;
        public RecyclerView recyclerView;
        protected List<com.telnobex.sq.view.tree.node.TreeNode> items= new LinkedList();
        /**
         * Scratch counters shared by updateCheckStates and the recursive countChecked. They are
         * reset for each node that updateCheckStates visits.
         */
        int checkedCount = 0;
        int allCount = 0;

        public ShopHolder(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
        }

        public void bindTree(int position) {
            if (!singleMode) {
                if (titles.size() - 1 == position) {
                    //最后一个，留出底部高度
                    itemView.setMinimumHeight(bottomHeight);
                }
            }


            // Clearing first stops repeated binds from duplicating the shop nodes in items.
            items.clear();
            if (shopItems != null && shopItems.size() > 0) {
                fillTree(shopItems);
            }

            treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), items,1,R.drawable.tree_open, R.drawable.tree_close);
            if (mode == 2){
                ((TreeNodeAdapter) treeAdapter).setSelectMode(1);
            }
            // Runs after the adapter is built and before it is attached. It reads the nodes and
            // their child lists from the adapter, so parents already show their derived state on
            // the first draw.
            updateCheckStates(treeAdapter.getAllNodes());

            recyclerView.setAdapter(treeAdapter);
            // In single mode, selections go straight to clickListener, which must also implement
            // TreeNodeAdapter.SelectCallback because it is cast directly. Otherwise this holder
            // handles them and updates checkStates[0].
            if (singleMode){
                ((TreeNodeAdapter) treeAdapter).setSelectCallback((TreeNodeAdapter.SelectCallback) clickListener);
            }else {
                ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);
            }
        }

        /**
         * Same depth-first flattening as the category tree, plus pre-checking. A shop starts fully
         * checked when its id is in checkedIds, or in defaultCheckedIds when checkedIds is null.
         */
        void fillTree(List<ChildList> shops) {

            for (ChildList shop : shops) {

                com.telnobex.sq.view.tree.node.TreeNode<ChildList> node =
                        new com.telnobex.sq.view.tree.node.TreeNode<>(shop.getId(), shop.getPid(),shop.getName(), shop);
                if (checkedIds != null){
                    if (checkedIds.contains(shop.getId())){
                        node.setChecked(true);
                        node.setAllChecked(true);
                    }
                }else {
                    if (defaultCheckedIds != null){
                        if (defaultCheckedIds.contains(shop.getId())) {
                            node.setChecked(true);
                            node.setAllChecked(true);
                        }
                    }
                }

                items.add(node);

                if (shop.getChildList() != null && shop.getChildList().size() > 0) {
                    fillTree(shop.getChildList());
                }
            }
        }

        /**
         * Counts leaves only and recurses into any node that has children. allCount grows by one
         * per leaf, and checkedCount by one per leaf whose id is in the active id list. The ids of
         * inner nodes never count.
         */
        void countChecked(List<com.telnobex.sq.view.tree.node.TreeNode> nodes) {

            for (com.telnobex.sq.view.tree.node.TreeNode node : nodes) {
                if (node.getChildren() != null && node.getChildren().size() >0){
                    countChecked(node.getChildren());
                }else {
                    allCount += 1;
                    if (checkedIds != null){
                        if (checkedIds.contains(node.getId())){
                            checkedCount += 1;
                        }
                    }else {
                        if (defaultCheckedIds != null){
                            if (defaultCheckedIds.contains(node.getId())) {
                                checkedCount += 1;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Gives each node a state derived from the leaves beneath it. This overrides fillTree's
         * marks, so a listed parent whose leaves are all unlisted ends up cleared. For example, 2
         * of 3 listed leaves give checked but not all-checked, 3 of 3 give fully checked, and 0
         * gives unchecked.
         */
        void updateCheckStates(List<com.telnobex.sq.view.tree.node.TreeNode> nodes) {

            for (com.telnobex.sq.view.tree.node.TreeNode node : nodes) {

                // Reset for each node because countChecked adds into the shared fields and does
                // not clear them.
                checkedCount = 0;
                allCount = 0;

                if (node.getChildren() != null && node.getChildren().size() >0){
                    countChecked(node.getChildren());
                }else {
                    // For a leaf, allCount stays 0. A listed leaf then reaches 1 >= 0 and becomes
                    // fully checked, while an unlisted one stays at 0 and is cleared.
                    if (checkedIds != null){
                        if (checkedIds.contains(node.getId())){
                            checkedCount += 1;
                        }
                    }else {
                        if (defaultCheckedIds != null){
                            if (defaultCheckedIds.contains(node.getId())) {
                                checkedCount += 1;
                            }
                        }
                    }

                }

                if (checkedCount != 0 && checkedCount >= allCount) {
                    node.setChecked(true);
                    node.setAllChecked(true);
                } else if (checkedCount != 0 && checkedCount < allCount) {
                    node.setChecked(true);
                    node.setAllChecked(false);
                } else {
                    node.setChecked(false);
                    node.setAllChecked(false);
                }
                if (mode == 2){
                    node.setExpanded(node.isExpanded());
                }
            }
        }

        // 0: none checked, 1: all checked, 2: partly checked
        public int computeCheckState() {

            // Same root-only aggregation as the category row. A partly checked root forces 2, and
            // an empty tree returns 1.
            List<com.telnobex.sq.view.tree.node.TreeNode> nodes = treeAdapter.getAllNodes();
            int allChecked = 0;
            int checkedCount = 0;
            int allCount = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() == null) {

                    if(nodes.get(i).isChecked() && nodes.get(i).isAllChecked()) {
                        checkedCount += 1;
                    }else if (nodes.get(i).isChecked()) {
                        allChecked = 1;//半选
                    }else {
                        checkedCount += 0;
                    }
                    allCount += 1;

                }
            }
            int result = 2;
            if (allChecked == 1) {
                result = 2;
            } else if (checkedCount == allCount) {
                result = 1;
            } else if (checkedCount == 0) {
                result = 0;
            }

            return result;
        }

        @Override
        public boolean onCheckChange(boolean isChecked) {

            // Stores the aggregate at index 0. A popup of none of the three known types receives
            // nothing.
            final int checkState = computeCheckState();

            if (popupWindow instanceof TreeDataWin) {
                ((TreeDataWin) popupWindow).checkStates[0] = checkState;
            } else if(popupWindow instanceof TreeDatatreeWin) {
                ((TreeDatatreeWin) popupWindow).checkStates[0] = checkState;
            }else if(popupWindow instanceof TreeCommonWin){
                ((TreeCommonWin) popupWindow).checkStates[0] = checkState;
            }
            return false;

        }


        public void setAllChecked(int position, Boolean check) {
            Boolean checked = check;
            // Same toggle rule as the category row, but it reads index 0. Each popup type is
            // matched explicitly before its stored state is read.
            if (checked == null) {
                int checkState;
                if (popupWindow instanceof TreeDataWin) {
                    checkState = ((TreeDataWin) popupWindow).checkStates[0];

                    if (checkState != 1) {
                        checked = true;
                    } else {
                        checked = false;
                    }

                } else if(popupWindow instanceof TreeDatatreeWin) {
                    checkState = ((TreeDatatreeWin) popupWindow).checkStates[0];

                    if (checkState != 1){
                        checked = true;
                    }else {
                        checked = false;
                    }

                }else if(popupWindow instanceof TreeCommonWin){
                    checkState = ((TreeCommonWin) popupWindow).checkStates[0];

                    if (checkState != 1){
                        checked = true;
                    }else {
                        checked = false;
                    }
                }



            }

            // Applies the flag to every node the tree adapter returns and redraws the nested list.
            // The stored aggregate is not updated here.
            List<com.telnobex.sq.view.tree.node.TreeNode> nodes = treeAdapter.getAllNodes();
            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setAllChecked(checked);
                nodes.get(i).setChecked(checked);
            }
            treeAdapter.notifyDataSetChanged();
        }


    }

}
