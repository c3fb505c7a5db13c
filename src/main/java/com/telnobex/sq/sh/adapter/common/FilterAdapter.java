/*
 * Renders a vertical list of filter sections, one row per label in typeNames, in that order.
 * getItemViewType maps each label to a type code, onCreateViewHolder inflates the matching holder
 * and keeps it in a public field, and onBindViewHolder fills it from the constructor's lists and
 * id strings or from treeControlsWin. The store and category sections turn ChildList hierarchies
 * into flat TreeNode lists, pre-check nodes named in comma-separated id strings, and report an
 * aggregate check state into treeControlsWin.checkStates slots 0 to 3. setItemChecked then reads
 * those slots to toggle a whole section, or raises an OnEventListener event for the goods and
 * supplier rows, so the matching holder must have been created and bound first.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.TreeControlsWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ChooseItemAdapter;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.view.tree.node.TreeAdapter;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Recycler适配器
 */
public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; 22, 44 and
     * 444 keep the compare-time and extra category rows apart from the base codes, and any label
     * not matched yields 100, which falls through to the empty layout.
     */
    private int typeQuickFilter = 1;
    private int typeTime = 2;
    private int typeCompareTime = 22;
    private int typeStore = 3;
    private int typeCategory = 4;
    private int typeKeyCategory = 44;
    private int typePurchaseCategory = 444;
    private int typeGoods = 5;
    private int typeSupplier = 6;
    /**
     * Minimum height given only to a StoreHolder or CategoryHolder row when it is the last row of
     * the list.
     */
    public int lastItemMinHeight = 100;
    List<ChildList> storeList;
    List<Xapplistparam> quickFilters;
    /**
     * Own copy of the labels, filled by addAll in the constructor, so later changes to the
     * caller's list do not change row count or order.
     */
    List<String> typeNames = new LinkedList<>();
    View.OnClickListener clickListener;
    List<ChildList> categoryList;
    List<ChildList> keyCategoryList;
    List<ChildList> purchaseCategoryList;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Each field holds the most recently created holder of its type and is overwritten whenever
     * onCreateViewHolder builds another; setItemChecked works through these references.
     */
    public CompareDateHolder compareDateHolder;
    public TimeHolder timeHolder;
    public StoreHolder storeHolder;
    public CategoryHolder categoryHolder;
    public CategoryHolder keyCategoryHolder;
    public CategoryHolder purchaseCategoryHolder;
    public GoodsHolder goodsHolder;
    public SupplierHolder supplierHolder;
    public GridHolder gridHolder;
    protected OnEventListener eventListener;

    /**
     * Handed to ChooseItemAdapter in GridHolder.bind; this adapter does not read it otherwise.
     */
    Map<String, ParamValue> supplierMap;
    TreeControlsWin treeControlsWin;
    /**
     * Comma-separated id lists used to pre-check tree nodes; the three category strings are fixed
     * into CategoryHolder at creation, while storeIds is passed to StoreHolder.bind each time it
     * binds.
     */
    private String purchaseCategoryIds;
    private String keyCategoryIds;
    private String categoryIds;
    private String storeIds;

    public FilterAdapter(List<ChildList> storeList, List<ChildList> categoryList, List<ChildList> keyCategoryList, List<ChildList> purchaseCategoryList, AdapterView.OnItemClickListener itemClickListener, List<Xapplistparam> quickFilters, View.OnClickListener clickListener, TreeControlsWin treeControlsWin, Map<String, ParamValue> supplierMap, List<String> typeNames, String categoryIds, String keyCategoryIds, String purchaseCategoryIds, String storeIds) {
        this.storeList = storeList;
        this.quickFilters = quickFilters;
        this.clickListener = clickListener;
        this.categoryIds = categoryIds;
        this.keyCategoryIds = keyCategoryIds;
        this.purchaseCategoryIds = purchaseCategoryIds;
        this.storeIds = storeIds;
        this.itemClickListener = itemClickListener;
        this.treeControlsWin = treeControlsWin;
        this.categoryList = categoryList;
        this.keyCategoryList = keyCategoryList;
        this.purchaseCategoryList = purchaseCategoryList;
        this.supplierMap = supplierMap;
        // Copies the labels rather than keeping the caller's list; every other argument is stored
        // as given.
        this.typeNames.addAll(typeNames);
    }


    public void setEventListener(OnEventListener eventListener) {
        // Optional; when it is not set, setItemChecked drops the goods and supplier events.
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Store and the three category types share the ritem_tree_thr layout, goods and supplier
        // share ritem_tree_five, and time and compare time share ritem_tree_sed. The category
        // variants differ only in the id string and the level 0, 1 or 2 passed to CategoryHolder.
        if (viewType == typeQuickFilter) {
            gridHolder = new GridHolder(inflater.inflate(R.layout.ritem_tree_fst, parent, false));
            return gridHolder;
        } else if (viewType == typeTime) {
            timeHolder = new TimeHolder(inflater.inflate(R.layout.ritem_tree_sed, parent, false));
            return timeHolder;
        } else if (viewType == typeStore) {
            storeHolder = new StoreHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false));
            return storeHolder;
        } else if (viewType == typeCategory) {
            categoryHolder = new CategoryHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false), categoryIds, 0);
            return categoryHolder;
        } else if (viewType == typeKeyCategory) {
            keyCategoryHolder = new CategoryHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false), keyCategoryIds, 1);
            return keyCategoryHolder;
        } else if (viewType == typePurchaseCategory) {
            purchaseCategoryHolder = new CategoryHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false), purchaseCategoryIds, 2);
            return purchaseCategoryHolder;
        } else if (viewType == typeGoods) {
            goodsHolder = new GoodsHolder(inflater.inflate(R.layout.ritem_tree_five, parent, false));
            return goodsHolder;
        } else if (viewType == typeSupplier) {
            supplierHolder = new SupplierHolder(inflater.inflate(R.layout.ritem_tree_five, parent, false));
            return supplierHolder;
        } else if (viewType == typeCompareTime) {
            compareDateHolder = new CompareDateHolder(inflater.inflate(R.layout.ritem_tree_sed, parent, false));
            return compareDateHolder;
        } else {
            // Unknown types get a RecyclerHolder with the empty layout; onBindViewHolder matches
            // none of its branches, so such a row shows nothing.
            return new RecyclerHolder(inflater.inflate(R.layout.empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type, so one CategoryHolder branch
        // serves all three category variants; the level fixed at creation decides which list it
        // binds. Goods and supplier read their current values from treeControlsWin on every bind.
        if (holder instanceof GridHolder) {
            ((GridHolder) holder).bind(quickFilters);
        } else if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).bind(clickListener);
        } else if (holder instanceof CategoryHolder) {
            ((CategoryHolder) holder).bind(position);
        } else if (holder instanceof StoreHolder) {
            ((StoreHolder) holder).bind(position, storeIds);
        } else if (holder instanceof GoodsHolder) {
            ((GoodsHolder) holder).bind(treeControlsWin.getGoodsName(), treeControlsWin.getGoodsValue());
        } else if (holder instanceof SupplierHolder) {
            ((SupplierHolder) holder).bind(treeControlsWin.getSupplierValue(), treeControlsWin.getSupplierName());
        } else if (holder instanceof CompareDateHolder) {
            ((CompareDateHolder) holder).bind(clickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Exact equals on the label; the first match wins. For example, with typeNames of 时间 then
        // 门店, position 1 returns typeStore (3) and gets a StoreHolder. A position outside the list
        // throws from LinkedList.get.
        String typeName = typeNames.get(position);
        if (typeName.equals("快速筛选")) {
            return typeQuickFilter;
        }
        if (typeName.equals("时间")) {
            return typeTime;
        }
        if (typeName.equals("对比时间")) {
            return typeCompareTime;
        }
        if (typeName.equals("门店")) {
            return typeStore;
        }
        if (typeName.equals("类别")) {
            return typeCategory;
        }
        if (typeName.equals("重点类别")) {
            return typeKeyCategory;
        }
        if (typeName.equals("采购类别")) {
            return typePurchaseCategory;
        }
        if (typeName.equals("商品")) {
            return typeGoods;
        }
        if (typeName.equals("供应商")) {
            return typeSupplier;
        }
        return 100;
    }

    @Override
    public int getItemCount() {
        // Row count follows the copied label list only; the lists of stores or categories do not
        // change it.
        return typeNames.size();
    }

    /**
     * 设置一级item的选中状态
     *
     * @param position item位置
     * @param state    为null时根据当前状态切换
     */
    public void setItemChecked(int position, Boolean state) {
        // A null state means toggle: the section holder reads its own checkStates slot and checks
        // everything unless that slot is 1, in which case it clears everything. The holder field
        // must already be set by onCreateViewHolder. Goods sends event 1 and supplier event 2; any
        // other type does nothing.
        int itemType = getItemViewType(position);
        if (itemType == typeStore) {//门店

            storeHolder.setAllChecked(position, state);

        } else if (itemType == typeCategory) {//类别
            categoryHolder.setAllChecked(position, state);
        } else if (itemType == typeKeyCategory) {//重点类别
            keyCategoryHolder.setAllChecked(position, state);
        } else if (itemType == typePurchaseCategory) {//采购类别
            purchaseCategoryHolder.setAllChecked(position, state);
        } else if (itemType == typeGoods) {
            if (eventListener != null) {
                eventListener.onEvent(1);
            }
        } else if (itemType == typeSupplier) {
            if (eventListener != null) {
                eventListener.onEvent(2);
            }
        }
    }


    /**
     * 适配器更新接口
     */
    public interface OnEventListener {
        /**
         * eventType is 1 for the goods row and 2 for the supplier row, as sent by setItemChecked.
         */
        void onEvent(int eventType);
    }

    /**
     * 门店布局
     */
    public class StoreHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        /**
         * Nested tree list for the store section; its layout manager below refuses vertical
         * scrolling so only the outer list scrolls.
         */
        public RecyclerView recyclerView;
        /**
         * Flat list of every node in depth-first order, with each parent ahead of its descendants,
         * rebuilt by buildNodes on each bind.
         */
        protected List<TreeNode> nodes = new LinkedList<TreeNode>();
        /**
         * Starts as the parsed storeIds tokens and grows during buildNodes as descendants of
         * selected nodes are appended.
         */
        private List<String> selectedIds = new LinkedList<>();
        public TreeAdapter treeAdapter;
        /**
         * Leaf tally shared between countChecks, which increments it, and refreshChecks, which
         * compares against it and then resets it to 0 after each parent.
         */
        int checkedCount = 0;

        public StoreHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
        }

        /**
         * Order matters here: ids are parsed before buildNodes uses them, nodes are cleared so a
         * rebind does not duplicate rows, and refreshChecks runs before setAdapter so parent
         * states are set before the tree is shown.
         */
        public void bind(int pos, String ids) {
            if (typeNames.size() - 1 == pos) {
                itemView.setMinimumHeight(lastItemMinHeight);
            }
            // For example, ids "7,9" gives ["7","9"]. When ids is null a toast is shown and
            // selectedIds keeps whatever it held before, an empty list on the first bind.
            if (ids != null) {
                String[] idArray = ids.split(",");
                selectedIds = new LinkedList<>(Arrays.asList(idArray));
            } else {
                SysUtils.showToast(itemView.getContext(), "无门店选中");
            }
            nodes.clear();
            if (storeList != null && storeList.size() > 0) {
                buildNodes(storeList);
            }
            // A new TreeNodeAdapter is built on every bind, so treeAdapter always refers to the
            // current tree; the select callback registered below routes its changes to
            // onCheckChange.
            treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), nodes, 0, R.drawable.tree_open, R.drawable.tree_close);
            refreshChecks();
            recyclerView.setAdapter(treeAdapter);
            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);

        }

        /**
         * Walks every node that has children, including inner ones, since nodes is flat. A node
         * already fully checked and not independent first forces all leaves below it checked. Leaf
         * counts then decide its state: all fully checked gives checked and allChecked; all fully
         * clear clears all three flags. If no leaf is in either state the node is unchecked. A mix
         * leaves it checked but not allChecked. Example: leaves checked, checked and clear give c
         * = [2,1] against a tally of 3, so the last branch runs.
         */
        void refreshChecks() {
            for (TreeNode node : nodes) {
                if (node.getChildren().size() > 0) {

                    if (node.isAllChecked()) {
                        if (node.isChecked()) {
                            if (!node.isIndependent()) {
                                checkAll(node.getChildren());

                            }
                        }
                    }
                    int c[] = countChecks(node.getChildren());

                    if (c[0] == checkedCount) {
                        node.setChecked(true);
                        node.setAllChecked(true);
                    } else if (c[1] == checkedCount) {
                        node.setChecked(false);
                        node.setAllChecked(false);
                        node.setHalfChecked(false);
                    } else if (c[0] <= 0 && c[1] <= 0) {
                        node.setChecked(false);
                        node.setAllChecked(false);
                    } else {
                        node.setChecked(true);
                        node.setAllChecked(false);
                    }
                    // countChecks accumulates into the field rather than returning the total, so
                    // the tally must be cleared before the next parent is counted.
                    checkedCount = 0;
                }
            }
        }

        /**
         * Sets only leaves; inner nodes are left for refreshChecks to recompute when the flat walk
         * reaches them after their ancestor.
         */
        void checkAll(List<TreeNode> nodes) {
            for (TreeNode tn : nodes) {
                if (tn.getChildren() != null && tn.getChildren().size() > 0) {
                    checkAll(tn.getChildren());
                } else {
                    tn.setAllChecked(true);
                    tn.setChecked(true);
                }
            }
        }

        /**
         * Returns {leaves fully checked, leaves fully clear} summed over the whole subtree; a leaf
         * in any other state adds only to checkedCount.
         */
        int[] countChecks(List<TreeNode> nodes) {

            int c[] = new int[2];

            for (TreeNode tn : nodes) {
                if (tn.getChildren() != null && tn.getChildren().size() > 0) {
                    int r[] = countChecks(tn.getChildren());
                    c[0] += r[0];
                    c[1] += r[1];
                } else {
                    if (tn.isChecked() && tn.isAllChecked()) {
                        c[0]++;
                    } else if (!tn.isChecked() && !tn.isAllChecked() && !tn.isHalfChecked()) {
                        c[1]++;
                    }
                    checkedCount++;
                }
            }
            return c;
        }

        /**
         * Each ChildList becomes a node, then its children are visited. A node is pre-checked when
         * the first token is empty, when its own id is listed, or when its parent id is listed; in
         * the parent case its own id is appended so its children match too. Example: ids "10",
         * node 11 with pid 10 is checked and adds "11", then node 12 with pid 11 is checked. A
         * listed shop id also checks the node and appends its id.
         */
        void buildNodes(List<ChildList> childLists) {
            for (ChildList cl : childLists) {
                TreeNode node = new TreeNode<>(cl.getId(), cl.getPid(), cl.getName(), cl);
                if ((selectedIds != null) && (selectedIds.size() > 0)) {
                    boolean isAt = selectedIds.contains(cl.getPid());

                    if (selectedIds.get(0).equals("") || selectedIds.contains(cl.getId()) || isAt) {
                        node.setChecked(true);
                        node.setAllChecked(true);
                        if (isAt) {
                            selectedIds.add(cl.getId());
                        }
                    } else if (selectedIds.contains(cl.getShopId())) {
                        selectedIds.add(cl.getId());
                        node.setChecked(true);
                        node.setAllChecked(true);
                    }

                }
                nodes.add(node);
                if (cl.getChildList() != null && cl.getChildList().size() > 0) {
                    buildNodes(cl.getChildList());
                }
            }

        }

        /**
         * Looks only at nodes with no parent, although the counter is named leafCount. It returns
         * 2 if any root is checked but not fully, 1 if every root is fully checked, 0 if none is,
         * and 2 for a mix. Example: 3 roots with 1 full and 2 clear give checkCount 1, so 2. With
         * no roots, 0 equals 0 and the result is 1.
         */
        public int computeCheckState() {
            StringBuilder ids = new StringBuilder();
            List<TreeNode> treeNodes = treeAdapter.getAllNodes();
            boolean hasCheckedNode = false;
            int checkCount = 0;
            int leafCount = 0;
            for (int i = 0; i < treeNodes.size(); i++) {//遍历子项判断全选 状态
                if (treeNodes.get(i).getParent() == null) {
                    if (treeNodes.get(i).isChecked() && treeNodes.get(i).isAllChecked()) {
                        checkCount += 1;
                    } else if (treeNodes.get(i).isChecked()) {
                        hasCheckedNode = true;
                    } else
                        checkCount += 0;

                    leafCount += 1;
                }
            }

            int curCheckState = 0;
            //根据选中情况得出checkbox状态
            if (hasCheckedNode)
                curCheckState = 2;
            else {
                if (checkCount == leafCount)
                    curCheckState = 1;
                else if (checkCount == 0)
                    curCheckState = 0;
                else
                    curCheckState = 2;
            }

            return curCheckState;
        }

        /**
         * Stores the recomputed state in slot 0, the store slot that setAllChecked reads when
         * toggling; it always returns false.
         */
        @Override
        public boolean onCheckChange(boolean bChecked) {

            int states = computeCheckState();

            treeControlsWin.checkStates[0] = states;

            return false;
        }

        /**
         * With null, a stored state of 0 or 2 checks everything and 1 clears everything. Every
         * node is set, not just leaves, and then the tree redraws. Slot 0 is not written here; it
         * changes only in onCheckChange. treeAdapter exists only after bind has run.
         */
        public void setAllChecked(int pos, Boolean state) {

            if (state == null) {
                int curState = treeControlsWin.checkStates[0];
                if (curState != 1)
                    state = true;
                else
                    state = false;
            }
            List<TreeNode> treeNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < treeNodes.size(); i++) {
                treeNodes.get(i).setAllChecked(state);
                treeNodes.get(i).setChecked(state);
            }

            treeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid布局
     */
    public class GridHolder extends RecyclerView.ViewHolder {
        /**
         * Rebuilt on each bind from the quick filter list, the outer click listener and
         * supplierMap; the bind parameter shadows the adapter's quickFilters field but receives
         * the same list from onBindViewHolder.
         */
        public ChooseItemAdapter adapter;
        public GridView gridView;

        public GridHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.tree_gv);
        }

        public void bind(List<Xapplistparam> quickFilters) {
            adapter = new ChooseItemAdapter(itemView.getContext(), quickFilters, clickListener, supplierMap);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * 重点类别和类别布局
     */
    public class CategoryHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        /**
         * Serves the plain, key and purchase category rows; level 0, 1 or 2 picks both the source
         * list in bind and the checkStates slot 1, 2 or 3.
         */
        public RecyclerView recyclerView;
        protected List<TreeNode> nodes = new ArrayList<TreeNode>();
        /**
         * Parsed from ids on bind and appended to by buildNodes as descendants of selected nodes
         * are checked.
         */
        private List<String> idList = new ArrayList<>();
        /**
         * Leaf tally with the same shared role as StoreHolder.checkedCount: countChecks increments
         * it and refreshChecks resets it per parent.
         */
        int checkedCount = 0;
        public TreeAdapter treeAdapter;
        private int level = 0;
        /**
         * Fixed when the holder is created, unlike the store row, whose ids arrive on each bind.
         */
        String ids;


        public CategoryHolder(View itemView, String ids, int level) {
            super(itemView);
            this.ids = ids;
            this.level = level;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
        }

        public void bind(int pos) {

            if (typeNames.size() - 1 == pos) {
                itemView.setMinimumHeight(lastItemMinHeight);
            }
            // A null ids shows a toast and keeps the previous idList; the first token is the one
            // buildNodes checks for being empty.
            if (ids != null) {
                String[] pidArr = ids.split(",");
                idList = new LinkedList<>(Arrays.asList(pidArr));

            } else {
                SysUtils.showToast(itemView.getContext(), "没有类别选中");
            }
            nodes.clear();
            // A level other than 0, 1 or 2 leaves nodes empty, giving an empty tree.
            if (level == 0) {
                if (categoryList != null && categoryList.size() > 0) {
                    buildNodes(categoryList);
                }
            } else if (level == 1) {
                if (keyCategoryList != null && keyCategoryList.size() > 0) {
                    buildNodes(keyCategoryList);
                }
            } else if (level == 2) {
                if (purchaseCategoryList != null && purchaseCategoryList.size() > 0) {
                    buildNodes(purchaseCategoryList);
                }
            }
            treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), nodes, 0, R.drawable.tree_open, R.drawable.tree_close);
            refreshChecks();
            recyclerView.setAdapter(treeAdapter);

            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);
        }


        /**
         * Same leaf-count rules as StoreHolder.refreshChecks, but without the pass that forces
         * leaves under a fully checked parent, so a parent's state comes only from its leaves as
         * pre-checked by buildNodes.
         */
        void refreshChecks() {
            for (TreeNode node : nodes) {
                if (node.getChildren().size() > 0) {
                    int c[] = countChecks(node.getChildren());

                    // Logs each parent's counts at error level on every bind.
                    Log.e("initData : ", "c[0]: " + c[0] + " sum: " + checkedCount + " c[1]: " + c[1]);

                    if (c[0] == checkedCount) {
                        node.setChecked(true);
                        node.setAllChecked(true);
                    } else if (c[1] == checkedCount) {
                        node.setChecked(false);
                        node.setAllChecked(false);
                        node.setHalfChecked(false);
                    } else if (c[0] <= 0 && c[1] <= 0) {
                        node.setChecked(false);
                        node.setAllChecked(false);
                    } else {
                        node.setChecked(true);
                        node.setAllChecked(false);
                    }

                    checkedCount = 0;
                }
            }
        }

        /**
         * Returns {leaves fully checked, leaves fully clear} for the subtree and bumps
         * checkedCount once per leaf, whatever its state.
         */
        int[] countChecks(List<TreeNode> nodes) {

            int c[] = new int[2];
            c[0] = 0;
            c[1] = 0;
            for (TreeNode tn : nodes) {
                if (tn.getChildren() != null && tn.getChildren().size() > 0) {
                    int r[] = countChecks(tn.getChildren());
                    c[0] += r[0];
                    c[1] += r[1];
                } else {
                    if (tn.isChecked() && tn.isAllChecked()) {
                        c[0]++;
                    } else if (!tn.isChecked() && !tn.isAllChecked() && !tn.isHalfChecked()) {
                        c[1]++;
                    }
                    checkedCount++;
                }
            }
            return c;
        }

        /**
         * Same pre-check rules as StoreHolder.buildNodes (empty first token, own id, or parent id
         * with the id appended), without the shop id case.
         */
        void buildNodes(List<ChildList> childLists) {

            for (ChildList cl : childLists) {
                TreeNode node = new TreeNode<>(cl.getId(), cl.getPid(), cl.getName(), cl);
                if ((idList != null) && (idList.size() > 0)) {
                    boolean isAt = idList.contains(cl.getPid());

                    if (idList.get(0).equals("") || idList.contains(cl.getId()) || isAt) {
                        node.setChecked(true);
                        node.setAllChecked(true);
                        if (isAt) {
                            idList.add(cl.getId());
                        }
                    }
                }
                nodes.add(node);
                if (cl.getChildList() != null && cl.getChildList().size() > 0) {
                    buildNodes(cl.getChildList());
                }
            }

        }

        /**
         * Same rule as StoreHolder.computeCheckState: roots only; 2 if any root is partly checked
         * or the roots are mixed, 1 if all are fully checked or there are none, 0 if none are
         * checked.
         */
        public int computeCheckState() {
            StringBuilder ids = new StringBuilder();
            List<TreeNode> treeNodes = treeAdapter.getAllNodes();
            boolean hasCheckedNode = false;
            int checkCount = 0;
            int leafCount = 0;
            for (int i = 0; i < treeNodes.size(); i++) {//遍历子项判断全选 状态
                if (treeNodes.get(i).getParent() == null) {
                    if (treeNodes.get(i).isChecked() && treeNodes.get(i).isAllChecked()) {
                        checkCount += 1;
                    } else if (treeNodes.get(i).isChecked()) {
                        hasCheckedNode = true;
                    } else
                        checkCount += 0;

                    leafCount += 1;
                }
            }

            int curCheckState = 0;
            //根据选中情况得出checkbox状态
            if (hasCheckedNode)
                curCheckState = 2;
            else {
                if (checkCount == leafCount)
                    curCheckState = 1;
                else if (checkCount == 0)
                    curCheckState = 0;
                else
                    curCheckState = 2;
            }

            return curCheckState;

        }

        @Override
        public boolean onCheckChange(boolean bChecked) {
            // The state goes to slot level + 1, the same slot setAllChecked reads for this level;
            // it always returns false.
            int states = computeCheckState();
            if (level == 0) {
                treeControlsWin.checkStates[1] = states;
            } else if (level == 1) {
                treeControlsWin.checkStates[2] = states;
            } else if (level == 2)
                treeControlsWin.checkStates[3] = states;
            return false;
        }

        public void setAllChecked(int pos, Boolean state) {

            // Each level toggles from its own slot: a stored state of 1 clears all nodes, any
            // other value checks them all.
            if (state == null) {

                if (level == 0) {

                    int curState = treeControlsWin.checkStates[1];

                    if (curState != 1)
                        state = true;
                    else
                        state = false;
                } else if (level == 1) {

                    int curState = treeControlsWin.checkStates[2];

                    if (curState != 1)
                        state = true;
                    else
                        state = false;
                } else if (level == 2) {

                    int curState = treeControlsWin.checkStates[3];

                    if (curState != 1)
                        state = true;
                    else
                        state = false;
                }

            }
            // Applies the chosen state to every node, roots and inner ones alike, then redraws;
            // the level's slot is updated only by onCheckChange.
            List<TreeNode> treeNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < treeNodes.size(); i++) {
                treeNodes.get(i).setAllChecked(state);
                treeNodes.get(i).setChecked(state);
            }

            treeAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 供应商布局
     */
    public class SupplierHolder extends RecyclerView.ViewHolder {
        /**
         * Supplier code input; the TextView next to it shows a name from bind and, when tapped,
         * focuses the input and opens the keyboard.
         */
        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager inputMethodManager;

        public SupplierHolder(View itemView) {
            super(itemView);
            searchEdit = (EditText) itemView.findViewById(R.id.edit_search);
            searchButton = (TextView) itemView.findViewById(R.id.tv_search);
            inputMethodManager = (InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The tap does not search; it only moves focus and raises the keyboard through
            // focusSearchInput.
            searchButton.setOnClickListener(v -> focusSearchInput(v));
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit clears the name shown beside the input, and an emptied field gets
                    // its hint back.
                    searchButton.setText("");
                    if (editable.length() < 1) {
                        searchEdit.setHint("请输入供应商编码");
                    }
                }
            });
        }

        /**
         * Focusable-in-touch-mode must be set before requestFocus takes effect from a tap; the
         * caret then moves to the end and the soft keyboard is requested with no flags.
         */
        private void focusSearchInput(View v) {
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());
            inputMethodManager.showSoftInput(searchEdit, 0);
        }

        /**
         * setText on the input fires the watcher above, which clears searchButton, so the name has
         * to be set after the input text. An empty text argument leaves the button as the watcher
         * left it.
         */
        public void bind(String value, String text) {
            if (TextUtils.isEmpty(value)) {
                searchEdit.setText("");
                searchEdit.setHint("请输入供应商编码");
            } else {
                searchEdit.setHint("");
                searchEdit.setText(value.trim());
                searchEdit.setSelection(searchEdit.getText().length());
            }
            if (!TextUtils.isEmpty(text)) {
                searchButton.setText(text);
            }
        }
    }

    /**
     * 商品布局
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        /**
         * Goods code or barcode input, built and bound the same way as SupplierHolder with its own
         * hint.
         */
        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager inputMethodManager;

        public GoodsHolder(View itemView) {
            super(itemView);
            searchEdit = (EditText) itemView.findViewById(R.id.edit_search);
            searchButton = (TextView) itemView.findViewById(R.id.tv_search);
            inputMethodManager = (InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            searchButton.setOnClickListener(v -> focusSearchInput(v));
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // As in SupplierHolder, typing clears the displayed name and an empty field
                    // restores the hint.
                    searchButton.setText("");
                    if (editable.length() < 1) {
                        searchEdit.setHint("请输入商品编码/条码");
                    }
                }
            });
        }

        /**
         * Same focus-then-keyboard sequence as SupplierHolder.focusSearchInput.
         */
        private void focusSearchInput(View v) {
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());
            inputMethodManager.showSoftInput(searchEdit, 0);
        }

        /**
         * Text is applied after the input so the watcher's clearing of searchButton does not wipe
         * it.
         */
        public void bind(String value, String text) {
            if (TextUtils.isEmpty(value)) {
                searchEdit.setText("");
                searchEdit.setHint("请输入商品编码/条码");
            } else {
                searchEdit.setHint("");
                searchEdit.setText(value.trim());
                searchEdit.setSelection(searchEdit.getText().length());
            }
            if (!TextUtils.isEmpty(text)) {
                searchButton.setText(text);
            }
        }
    }


    /**
     * 时间布局
     */
    public class TimeHolder extends RecyclerView.ViewHolder {
        /**
         * Views for the main date range; the start field and centre line are hidden in
         * single-value modes.
         */
        public TextView startTime;
        public TextView endTime;
        public View centerLine;

        public TimeHolder(View itemView) {
            super(itemView);
            endTime = (TextView) itemView.findViewById(R.id.end_time);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);

        }

        /**
         * Tag "0" tells the shared click listener this is the main date row; CompareDateHolder
         * uses "1". Text is set from treeControlsWin before updateVisibility, which only fills
         * placeholders into fields that are still empty.
         */
        public void bind(View.OnClickListener clickListener) {
            startTime.setTag("0");
            endTime.setTag("0");
            startTime.setOnClickListener(clickListener);
            endTime.setOnClickListener(clickListener);
            startTime.setText(treeControlsWin.getStartDateStr());
            endTime.setText(treeControlsWin.getEndDateStr());
            updateVisibility(startTime, endTime, centerLine);
        }

        /**
         * Start field and line are made visible first, so a rebind after a single-value mode shows
         * them again. Modes 22 and 33 show only the end field with a week or year placeholder, 2
         * and 3 show a week or year range, 11 and 1 show one month or a month range, and any other
         * mode depends on the length of dateRange.
         */
        void updateVisibility(TextView startTime, TextView endTime, View centerLine) {
            startTime.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.VISIBLE);
            if (treeControlsWin.dateMode == 22) {
                startTime.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择周");
                }
            } else if (treeControlsWin.dateMode == 2) {
                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    startTime.setText("选择周");
                }
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择周");
                }
            } else if (treeControlsWin.dateMode == 3) {
                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    startTime.setText("选择年");
                }
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择年");
                }
            } else if (treeControlsWin.dateMode == 33) {
                startTime.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择年");
                }
            } else if (treeControlsWin.dateMode == 11 || treeControlsWin.dateMode == 1) {
                if (treeControlsWin.dateMode == 11) {
                    startTime.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                } else {
                    startTime.setVisibility(View.VISIBLE);
                    // Shows only the first 7 characters of the date string; a string shorter than
                    // 7 throws inside substring, the exception is swallowed, and the text set in
                    // bind stays.
                    try {
                        if (TextUtils.isEmpty(treeControlsWin.getStartDateStr())) {
                            startTime.setText("选择月");
                        } else {
                            startTime.setText(treeControlsWin.getStartDateStr().substring(0, 7));
                        }
                    } catch (Exception e) {
                    }
                }

                try {
                    if (TextUtils.isEmpty(treeControlsWin.getEndDateStr())) {
                        endTime.setText("选择月");
                    } else {
                        endTime.setText(treeControlsWin.getEndDateStr().substring(0, 7));
                    }
                } catch (Exception e) {

                }

            } else {
                // Fewer than 5 characters hides all three views; 5 to 14 hides the start field and
                // line; 15 or more leaves visibility unchanged.
                if (treeControlsWin.dateRange.length() < 5) {
                    startTime.setVisibility(View.GONE);
                    endTime.setVisibility(View.GONE);
                    centerLine.setVisibility(View.GONE);
                } else if (treeControlsWin.dateRange.length() < 15) {
                    startTime.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Compare-date row: same layout and modes as TimeHolder, but it shows the week strings from
     * treeControlsWin and is told apart by tag "1".
     */
    public class CompareDateHolder extends RecyclerView.ViewHolder {
        public TextView startTime;
        public TextView endTime;
        public View centerLine;

        public CompareDateHolder(View itemView) {
            super(itemView);
            endTime = (TextView) itemView.findViewById(R.id.end_time);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);

        }

        /**
         * Tag "1" marks the comparison row for the shared click listener; dateMode is passed in
         * from treeControlsWin.
         */
        public void bind(View.OnClickListener clickListener) {
            startTime.setTag("1");
            endTime.setTag("1");
            startTime.setOnClickListener(clickListener);
            endTime.setOnClickListener(clickListener);
            startTime.setText(treeControlsWin.getStartWeekStr());
            endTime.setText(treeControlsWin.getEndWeekStr());
            updateVisibility(treeControlsWin.dateMode, startTime, endTime, centerLine);
        }

        /**
         * Unlike TimeHolder, it does not first make the start field and line visible, so views
         * hidden by an earlier bind stay hidden; the final branch still reads dateRange from
         * treeControlsWin.
         */
        void updateVisibility(int dateMode, TextView startTime, TextView endTime, View centerLine) {
            if (dateMode == 22) {
                startTime.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择周");
                }
            } else if (dateMode == 2) {
                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    startTime.setText("选择周");
                }
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择周");
                }
            } else if (dateMode == 3) {
                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    startTime.setText("选择年");
                }
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择年");
                }
            } else if (dateMode == 33) {
                startTime.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    endTime.setText("选择年");
                }
            } else if (dateMode == 11 || dateMode == 1) {
                if (dateMode == 11) {
                    startTime.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                } else {
                    startTime.setVisibility(View.VISIBLE);
                    // Same 7-character cut as TimeHolder; a shorter string throws, the exception
                    // is swallowed, and the bound text stays.
                    try {
                        if (TextUtils.isEmpty(treeControlsWin.getStartWeekStr())) {
                            startTime.setText("选择月");
                        } else {
                            startTime.setText(treeControlsWin.getStartWeekStr().substring(0, 7));
                        }
                    } catch (Exception e) {
                    }
                }

                try {
                    if (TextUtils.isEmpty(treeControlsWin.getEndWeekStr())) {
                        endTime.setText("选择月");
                    } else {
                        endTime.setText(treeControlsWin.getEndWeekStr().substring(0, 7));
                    }
                } catch (Exception e) {

                }

            } else {
                // Fewer than 5 characters in dateRange hides the whole row content; 5 to 14 hides
                // only the start field and line.
                if (treeControlsWin.dateRange.length() < 5) {
                    startTime.setVisibility(View.GONE);
                    endTime.setVisibility(View.GONE);
                    centerLine.setVisibility(View.GONE);
                } else if (treeControlsWin.dateRange.length() < 15) {
                    startTime.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
