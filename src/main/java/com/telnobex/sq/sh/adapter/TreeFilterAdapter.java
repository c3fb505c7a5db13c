/*
 * Builds the rows of a landscape filter panel, where each entry in titles picks one row type and
 * unknown titles get an empty row. onCreateViewHolder inflates the matching holder and also keeps
 * it in a public field, so outside code reaches the most recently created holder of each kind.
 * Shop and category rows build checkable trees from ChildList data and comma-separated preselected
 * ids, and derive each parent's state from its leaves. Whenever a check changes, these rows write
 * an all/none/partial code into filterWin.checkStates. Time rows read their values and filterType
 * from filterWin, goods and supplier rows show search boxes, and setAllChecked sends select-all
 * requests either to a tree holder or to the ActionListener.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.telnobex.sq.sh.PopWin.TreeControlsWin_land;
import com.telnobex.sq.sh.R;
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
 * Row order and row count come only from titles. The list fields feed the tree and grid rows, and
 * filterWin supplies the current values shown in the time and search rows.
 */
public class TreeFilterAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder turns any code not listed
     * here, including the fallback 100, into an empty row.
     */
    private int viewTypeQuickFilter = 1;
    private int viewTypeTime = 2;
    private int viewTypeContrastTime = 22;
    private int viewTypeShop = 3;
    private int viewTypeCategory = 4;
    private int viewTypeKeyCategory = 44;
    private int viewTypePurchaseCategory = 444;
    private int viewTypeGoods = 5;
    private int viewTypeSupplier = 6;
    /**
     * Minimum height given to a tree row when it sits at position titles.size() - 1, the last row.
     * setMinimumHeight takes pixels.
     */
    public int minItemHeight = 100;

    /**
     * Source data for the shop tree and the three category trees. A null or empty list builds an
     * empty tree.
     */
    List<ChildList> shopList, categoryList, keyCategoryList, purchaseCategoryList;
    List<Xapplistparam> supplierList;
    List<String> titles = new LinkedList<>();

    /**
     * Stored by the constructor but not read by any code in this class.
     */
    private AdapterView.OnItemClickListener itemClickListener;//点击item监听事件
    View.OnClickListener clickListener;
    //general listener
    public interface ActionListener {
        public void onEvent(int type);
    }

    protected ActionListener listener;
    /**
     * Each field points to the holder most recently created for its row type. It stays null until
     * onCreateViewHolder has run for that type, and it is replaced whenever the RecyclerView
     * creates another holder of that type.
     */
    public ShopTreeHolder shopHolder;
    public TimeRangeHolder timeHolder;
    public QuickFilterHolder quickFilterHolder;
    public CategoryTreeHolder categoryHolder, keyCategoryHolder,purchaseCategoryHolder;
    public SupplierSearchHolder supplierSearchHolder;
    public GoodsSearchHolder goodsSearchHolder;
    public DateRangeHolder dateRangeHolder;
    TreeControlsWin_land filterWin;
    /**
     * Handed to every ChooseDetailAdapter built by the quick-filter row.
     */
    Map<String, ParamValue> itemMap;
    /**
     * Comma-separated ids of preselected entries. shopIds is read on every shop bind, while each
     * category string is handed to its holder once, at creation.
     */
    private String shopIds, categoryIds, keyCategoryIds,purchaseCategoryIds;

    public TreeFilterAdapter(List<ChildList> shopList, List<ChildList> categoryList,
                             List<ChildList> keyCategoryList,
                             List<ChildList> purchaseCategoryList,
                             AdapterView.OnItemClickListener itemClickListener,
                             List<Xapplistparam> supplierList,
                             View.OnClickListener clickListener,
                             TreeControlsWin_land filterWin, Map<String, ParamValue> itemMap, List<String> titles,
                             String categoryIds, String keyCategoryIds,
                             String purchaseCategoryIds,String shopIds) {
        this.shopList = shopList;
        this.supplierList = supplierList;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        this.filterWin = filterWin;
        this.categoryIds = categoryIds;
        this.keyCategoryIds = keyCategoryIds;
        this.purchaseCategoryIds=purchaseCategoryIds;
        this.shopIds = shopIds;
        this.categoryList = categoryList;
        this.keyCategoryList = keyCategoryList;
        this.purchaseCategoryList = purchaseCategoryList;
        this.itemMap = itemMap;
        // Copies the titles into this adapter's own list, so later changes to the caller's list do
        // not change the row count or the row types.
        this.titles.addAll(titles);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == viewTypeQuickFilter) {
            quickFilterHolder = new QuickFilterHolder(inflater.inflate(R.layout.ritem_tree_fst_land, parent, false));
            return quickFilterHolder;
        } else if (viewType == viewTypeTime) {

            timeHolder = new TimeRangeHolder(inflater.inflate(R.layout.ritem_tree_sed_land, parent, false));
            return timeHolder;
        } else if (viewType == viewTypeShop) {

            shopHolder = new ShopTreeHolder(inflater.inflate(R.layout.ritem_tree_thr_land, parent, false));
            return shopHolder;
        } else if (viewType == viewTypeCategory) {

            categoryHolder = new CategoryTreeHolder(inflater.inflate(R.layout.ritem_tree_thr_land, parent, false), categoryIds, 0);
            return categoryHolder;
        } else if (viewType == viewTypeKeyCategory) {

            keyCategoryHolder = new CategoryTreeHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false), keyCategoryIds, 1);
            return keyCategoryHolder;
        } else if (viewType == viewTypePurchaseCategory) {

            purchaseCategoryHolder = new CategoryTreeHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false), purchaseCategoryIds, 2);
            return purchaseCategoryHolder;
        } else if (viewType == viewTypeGoods) {

            goodsSearchHolder = new GoodsSearchHolder(inflater.inflate(R.layout.ritem_tree_five_land, parent, false));
            return goodsSearchHolder;
        } else if (viewType == viewTypeSupplier) {

            supplierSearchHolder = new SupplierSearchHolder(inflater.inflate(R.layout.ritem_tree_five_land, parent, false));
            return supplierSearchHolder;
        } else if (viewType == viewTypeContrastTime) {

            dateRangeHolder = new DateRangeHolder(inflater.inflate(R.layout.ritem_tree_sed_land, parent, false));
            return dateRangeHolder;
        }

        // Reached for the fallback type 100 or any other unknown code, giving a blank row that
        // onBindViewHolder leaves alone.
        return new RecyclerHolder(inflater.inflate(R.layout.empty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type, so the empty
        // RecyclerHolder row matches no branch and is never bound. The quick-filter grid is fed
        // supplierList.
        if (holder instanceof QuickFilterHolder) {
            ((QuickFilterHolder) holder).bind(supplierList);

        } else if (holder instanceof TimeRangeHolder) {

            ((TimeRangeHolder) holder).bind(clickListener);
        } else if (holder instanceof CategoryTreeHolder) {
            ((CategoryTreeHolder) holder).bind(position);
        } else if (holder instanceof ShopTreeHolder) {
            ((ShopTreeHolder) holder).bind(position, shopIds);
        } else if (holder instanceof GoodsSearchHolder) {
            ((GoodsSearchHolder) holder).bind(filterWin.getStartValue(), filterWin.getEndValueText());

        } else if (holder instanceof SupplierSearchHolder) {
            ((SupplierSearchHolder) holder).bind(filterWin.getEndValue(), filterWin.getEndValueLabel());
        } else if (holder instanceof DateRangeHolder) {
            ((DateRangeHolder) holder).bind(clickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Exact string match on the row title, in the order quick filter, time, contrast time,
        // shop, category, key category, purchase category, goods and supplier.
        String title = titles.get(position);
        if (title.equals("快速筛选")) return viewTypeQuickFilter;
        if (title.equals("时间")) return viewTypeTime;
        if (title.equals("对比时间")) return viewTypeContrastTime;
        if (title.equals("门店")) return viewTypeShop;
        if (title.equals("类别")) return viewTypeCategory;
        if (title.equals("重点类别")) return viewTypeKeyCategory;
        if (title.equals("采购类别")) return viewTypePurchaseCategory;
        if (title.equals("商品")) return viewTypeGoods;
        if (title.equals("供应商")) return viewTypeSupplier;

        // An unrecognised title gets 100, which onCreateViewHolder turns into an empty layout.
        return 100;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    //check or uncheck all items of the tree at position; goods and supplier items notify the listener
    public void setAllChecked(int position, Boolean isChecked) {
        // Tree rows need their holder to have been created and bound first, because the holder
        // fields and each holder's treeAdapter are assigned only then. Goods and supplier rows
        // only emit event 1 or 2, and do nothing when no listener is set.
        int viewType = getItemViewType(position);
        if (viewType == viewTypeShop) {
            shopHolder.setAllChecked(position, isChecked);
        } else if (viewType == viewTypeCategory) {
            categoryHolder.setAllChecked(position, isChecked);
        } else if (viewType == viewTypeKeyCategory) {
            keyCategoryHolder.setAllChecked(position, isChecked);
        } else if (viewType == viewTypePurchaseCategory) {
            purchaseCategoryHolder.setAllChecked(position, isChecked);
        } else if (viewType == viewTypeGoods) {
            if (listener != null) {
                listener.onEvent(1);
            }
        } else if (viewType == viewTypeSupplier && listener != null) {
            listener.onEvent(2);
        }
    }

    /**
     * Each bind builds a fresh ChooseDetailAdapter from the given list, the adapter's
     * clickListener and itemMap, and installs it in the grid.
     */
    public class QuickFilterHolder extends RecyclerView.ViewHolder {
        public GridView gridView;
        public ChooseDetailAdapter gridAdapter;

        public QuickFilterHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.tree_gv);
        }

        public void bind(List<Xapplistparam> appListParams) {
            gridAdapter = new ChooseDetailAdapter(itemView.getContext(), appListParams, clickListener, itemMap);
            gridView.setAdapter(gridAdapter);
        }

    }

    /**
     * Contrast-time row. It shows filterWin's week values and decides visibility from
     * filterWin.filterType.
     */
    public class DateRangeHolder extends RecyclerView.ViewHolder {

        public TextView startTimeView, endTimeView;
        public View centerLineView;

        public DateRangeHolder(View itemView) {
            super(itemView);
            endTimeView = (TextView) itemView.findViewById(R.id.end_time);
            startTimeView = (TextView) itemView.findViewById(R.id.start_time);
            centerLineView = itemView.findViewById(R.id.center_line);
        }

        public void bind(View.OnClickListener listener) {
            // Tags both views with "1" before attaching the shared listener; the time row uses
            // "0", so the tag is what differs between the two rows' views.
            startTimeView.setTag("1");
            endTimeView.setTag("1");
            startTimeView.setOnClickListener(listener);
            endTimeView.setOnClickListener(listener);
            startTimeView.setText(filterWin.getStartWeekValue());
            endTimeView.setText(filterWin.getEndWeekValue());
            // Runs after the texts are set, because placeholders are written only into views whose
            // text came out empty.
            updateVisibility(filterWin.filterType);
        }

        void updateVisibility(int type) {
            // Types 22 and 33 hide the start view and divider with INVISIBLE, which keeps their
            // space in the layout. They put a "select week" or "select year" placeholder into an
            // empty end view.
            if (type == 22) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLineView.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择周");

            } else if (type == 2) {
                // Types 2 and 3 keep both views and fill whichever is empty with the week
                // placeholder (type 2) or the year placeholder (type 3).
                if (TextUtils.isEmpty(startTimeView.getText().toString()))
                    startTimeView.setText("选择周");
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择周");

            } else if (type == 3) {
                if (TextUtils.isEmpty(startTimeView.getText().toString()))
                    startTimeView.setText("选择年");
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择年");

            } else if (type == 33) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLineView.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择年");
            } else if (type == 11 || type == 1) {
                // Type 11 hides the start view and divider. Type 1 shows the start view trimmed to
                // a month. Both types trim the end view to a month, or show "select month" when
                // the value is empty.
                if (type == 11) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLineView.setVisibility(View.INVISIBLE);
                } else {
                    startTimeView.setVisibility(View.VISIBLE);
                    // substring(0, 7) keeps the first seven characters, so a yyyy-MM-dd value
                    // becomes yyyy-MM. A non-empty value shorter than seven characters throws, and
                    // the catch leaves the full text that bind set.
                    try {
                        if (TextUtils.isEmpty(filterWin.getStartWeekValue()))
                            startTimeView.setText("选择月");
                        else
                            startTimeView.setText(filterWin.getStartWeekValue().substring(0, 7));
                    } catch (Exception ex) {

                    }
                }
                try {
                    if (TextUtils.isEmpty(filterWin.getEndWeekValue()))
                        endTimeView.setText("选择月");
                    else
                        endTimeView.setText(filterWin.getEndWeekValue().substring(0, 7));
                } catch (Exception ex) {

                }
            } else {
                // Any other type goes by the length of filterWin.paramKey. Under 5 makes all three
                // views GONE, which removes them from the layout. From 5 to 14 hides only the
                // start view and divider. At 15 or more, visibility is left unchanged.
                if (filterWin.paramKey.length() < 5) {
                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    centerLineView.setVisibility(View.GONE);
                } else if (filterWin.paramKey.length() < 15) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLineView.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * Time row. It follows the contrast-time rules but shows filterWin's date values, tags its
     * views with "0", and reads filterWin.filterType directly.
     */
    public class TimeRangeHolder extends RecyclerView.ViewHolder {

        public TextView startTimeView, endTimeView;
        public View centerLineView;

        public TimeRangeHolder(View itemView) {
            super(itemView);
            endTimeView = (TextView) itemView.findViewById(R.id.end_time);
            startTimeView = (TextView) itemView.findViewById(R.id.start_time);
            centerLineView = itemView.findViewById(R.id.center_line);
        }

        public void bind(View.OnClickListener listener) {
            startTimeView.setTag("0");
            endTimeView.setTag("0");
            startTimeView.setOnClickListener(listener);
            endTimeView.setOnClickListener(listener);
            startTimeView.setText(filterWin.getStartDateValue());
            endTimeView.setText(filterWin.getEndDateValue());
            updateVisibility();
        }

        /**
         * Same branches as the contrast-time row: single-value types 22 and 33, range types 2 and
         * 3, month types 11 and 1, and the paramKey length fallback. Month trimming here uses the
         * date values.
         */
        void updateVisibility() {
            if (filterWin.filterType == 22) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLineView.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择周");
            } else if (filterWin.filterType == 33) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLineView.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择年");
            } else if (filterWin.filterType == 2) {
                if (TextUtils.isEmpty(startTimeView.getText().toString()))
                    startTimeView.setText("选择周");
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择周");

            } else if (filterWin.filterType == 3) {
                if (TextUtils.isEmpty(startTimeView.getText().toString()))
                    startTimeView.setText("选择年");
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择年");

            } else if (filterWin.filterType == 11 || filterWin.filterType == 1) {
                if (filterWin.filterType == 11) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLineView.setVisibility(View.INVISIBLE);
                } else {
                    startTimeView.setVisibility(View.VISIBLE);
                    try {
                        if (TextUtils.isEmpty(filterWin.getStartDateValue()))
                            startTimeView.setText("选择月");
                        else
                            startTimeView.setText(filterWin.getStartDateValue().substring(0, 7));
                    } catch (Exception ex) {

                    }
                }
                try {
                    if (TextUtils.isEmpty(filterWin.getEndDateValue()))
                        endTimeView.setText("选择月");
                    else
                        endTimeView.setText(filterWin.getEndDateValue().substring(0, 7));
                } catch (Exception ex) {

                }
            } else {
                if (filterWin.paramKey.length() < 5) {
                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    centerLineView.setVisibility(View.GONE);
                } else if (filterWin.paramKey.length() < 15) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLineView.setVisibility(View.INVISIBLE);

                }

            }

        }
    }

    /**
     * shop tree
     */
    public class ShopTreeHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        public RecyclerView recyclerView;
        public TreeAdapter treeAdapter;
        /**
         * Flat list of every node at every level, filled in pre-order by buildNodes, so a parent
         * always comes before its children.
         */
        protected List<TreeNode> nodes = new LinkedList<>();
        /**
         * Ids parsed from the preselection string. buildNodes can append to this list while it
         * walks the data.
         */
        private List<String> selectedIds = new LinkedList<>();


        /**
         * Row position recorded on each bind.
         */
        private int treePosition = 0;

        public ShopTreeHolder(final View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            // A layout manager that refuses vertical scrolling, so the tree never scrolls by
            // itself; the outer list does the scrolling instead.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);

        }

        public void bind(int viewPosition, String shopIds) {

            // Only the last row gets the minimum height.
            if (titles.size() - 1 == viewPosition) {
                itemView.setMinimumHeight(minItemHeight);
            }

            // An empty string splits into a single blank element, which buildNodes treats as
            // select-all. A null string leaves selectedIds as it already was (empty on first bind,
            // otherwise the previous bind's list) and shows a "no shop selected" toast.
            if (shopIds != null) {
                String[] split = shopIds.split(",");
                selectedIds = new LinkedList<>(Arrays.asList(split));

            } else {
                SysUtils.showToast(itemView.getContext(), "无门店选中");
            }
            this.treePosition = viewPosition;
            // Cleared before rebuilding, so binding the row again does not duplicate nodes.
            nodes.clear();
            if (shopList != null && shopList.size() > 0)
                buildNodes(shopList);
            // A new adapter is created on every bind. Parent states are derived before setAdapter,
            // so the first drawing already shows them, and the select callback is attached last.
            treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), nodes, 0, R.drawable.tree_open, R.drawable.tree_close);
            ((TreeNodeAdapter) treeAdapter).setLandscape(true);
            updateParentStates();
            recyclerView.setAdapter(treeAdapter);
            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);
        }

        /**
         * Leaf counter shared by countCheckStates and updateParentStates. The recursion adds one
         * for every leaf under the parent being evaluated, and updateParentStates resets it to 0
         * after each parent.
         */
        int checkedCount = 0;

        /**
         * Visits every node in the flat list that has children, nested ones included, and sets its
         * state from the leaves beneath it. For example, 3 leaves with 2 fully checked and 1
         * unchecked give ints {2, 1} against checkedCount 3, which lands in the mixed branch.
         */
        void updateParentStates() {
            for (TreeNode node : nodes) {
                if (node.getChildren().size() > 0) {
                    int[] ints = countCheckStates(node.getChildren());
                    // All leaves fully checked makes the parent fully checked. All leaves
                    // unchecked clears the parent, including its half-checked flag.
                    if (ints[0] == checkedCount) {
                        node.setChecked(true);
                        node.setExpanded(true);
                    } else if (ints[1] == checkedCount) {
                        node.setChecked(false);
                        node.setExpanded(false);
                        node.setHalfChecked(false);
                    } else if (ints[0] > 0 || ints[1] > 0) {
                        node.setChecked(true);
                        node.setExpanded(false);
                    } else {
                        node.setChecked(false);
                        node.setExpanded(false);
                    }

                    checkedCount = 0;
                }
            }
        }

        /**
         * 选中数和未选中数
         */
        int[] countCheckStates(List<TreeNode> nodes) {
            //选中数和未选中数总数
            int[] ints = {0, 0};
            // Recurses into branches and counts only leaves. Index 0 counts leaves that are
            // checked and expanded. Index 1 counts leaves that are unchecked, not expanded and not
            // half checked. A leaf in any other state adds only to checkedCount.
            for (TreeNode node : nodes) {
                if (node.getChildren() != null && node.getChildren().size() > 0) {
                    int[] t = countCheckStates(node.getChildren());
                    ints[0] += t[0];
                    ints[1] += t[1];
                } else {

                    if (node.isChecked() && node.isExpanded()) ints[0]++;
                    else if (!node.isChecked() && !node.isExpanded() && !node.isHalfChecked()) ints[1]++;

                    checkedCount++;
                }
            }
            return ints;
        }


        /**
         * Walks the ChildList data depth-first, adding each entry as a TreeNode that carries its
         * id, pid, name and the entry itself.
         */
        void buildNodes(List<ChildList> data) {
            for (ChildList l : data) {
                TreeNode node = new TreeNode<>(l.getId(), l.getPid(), l.getName(), l);
                // An empty selectedIds selects no node by id. A blank first id selects every
                // node. Otherwise a node is selected when its id or its parent's id is listed. A
                // child selected through its parent is not added, so a grandchild is selected only
                // if it is listed or its shop is.
                if ((!selectedIds.isEmpty() && selectedIds.get(0).equals("")) || selectedIds.contains(l.getId()) || selectedIds.contains(l.getPid())) {
                    node.setChecked(true);
                    node.setExpanded(true);
                } else if (selectedIds.contains(l.getShopId())) {
                    //add node to selected list if its shop is selected
                    selectedIds.add(l.getId());
                    node.setChecked(true);
                    node.setExpanded(true);
                }
                nodes.add(node);
                // Recursing only after the parent is added keeps the pre-order, so an id appended
                // to selectedIds for a shop-selected parent is already present when its children
                // are checked by pid.
                if (l.getChildList() != null && l.getChildList().size() > 0)
                    buildNodes(l.getChildList());
            }
        }

        //1:all ,0:none,2:partial
        public int getCheckState() {
            // Looks only at root nodes. A root that is checked and expanded counts as full, and a
            // root that is checked but not expanded marks the tree partial.
            List<TreeNode> nodes = treeAdapter.getAllNodes();
            StringBuilder ids = new StringBuilder();
            int cnt = 0;
            boolean hasPartial = false;
            int all = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() == null) {//root nodes only
                    if (nodes.get(i).isChecked() && nodes.get(i).isExpanded()) {
                        cnt++;
                    } else if (nodes.get(i).isChecked()) {
                        hasPartial = true;
                    } else cnt += 0;
                    all++;
                }
            }
            // Any partial root gives 2. Otherwise all roots full gives 1, no roots full gives 0,
            // and a mix gives 2. For example, 3 roots with 2 full and 1 unchecked give 2. A tree
            // with no roots gives 1, since cnt and all are both 0.
            int status = 2;
            if (!hasPartial) {
                if (cnt == all) status = 1;
                else if (cnt == 0) status = cnt;
            }
            return status;
        }

        @Override
        public boolean onCheckChange(boolean isChecked) {
            // Stores the shop tree's state in slot 0 of filterWin.checkStates after every check
            // change, and always returns false.
            int state = getCheckState();
            filterWin.checkStates[0] = state;

            return false;
        }

        public void setAllChecked(int viewPosition, Boolean isChecked) {
            // A null request toggles the stored state: it unchecks everything if slot 0 says all
            // is checked, and checks everything otherwise.
            if (isChecked == null) {
                isChecked = filterWin.checkStates[0] == 1 ? false : true;
            }
            // Applies the same checked and expanded value to every node at every level, then
            // refreshes the tree so the change is drawn.
            List<TreeNode> list = treeAdapter.getAllNodes();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setExpanded(isChecked);
                list.get(i).setChecked(isChecked);
            }
            treeAdapter.refresh();
        }
    }

    /**
     * category tree
     */
    public class CategoryTreeHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        public RecyclerView recyclerView;
        public TreeAdapter treeAdapter;
        protected List<TreeNode> nodes = new ArrayList<>();
        private List<String> selectedIds = new ArrayList<>();
        /**
         * 0, 1 and 2 select the category, key category or purchase category list, and the
         * checkStates slot 1, 2 or 3 respectively.
         */
        private int categoryType = 0;
        /**
         * Preselection string fixed when the holder is created. Rebinding re-parses this string
         * rather than the adapter's field.
         */
        private String categoryIds;

        public CategoryTreeHolder(final View itemView, String ids, int type) {
            super(itemView);
            categoryType = type;
            categoryIds = ids;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
        }

        public void bind(int viewPosition) {

            // Only the last row gets the minimum height.
            if (titles.size() - 1 == viewPosition) {
                itemView.setMinimumHeight(minItemHeight);
            }
            // Same parsing as the shop tree, so an empty string becomes one blank element, which
            // means select-all. A null string keeps the previous list and shows a "no category
            // selected" toast.
            if (categoryIds != null) {
                String[] split = categoryIds.split(",");
                selectedIds = new LinkedList<>(Arrays.asList(split));

            } else {
                SysUtils.showToast(itemView.getContext(), "没有类别选中");
            }
            nodes.clear();
            // Builds from the list matching categoryType. A null or empty list leaves the tree
            // empty.
            if (categoryType == 0) {
                if (categoryList != null && categoryList.size() > 0)
                    buildNodes(categoryList);

            } else if (categoryType == 1) {
                if (keyCategoryList != null && keyCategoryList.size() > 0)
                    buildNodes(keyCategoryList);

            } else if (categoryType == 2) {
                if (purchaseCategoryList != null && purchaseCategoryList.size() > 0)
                    buildNodes(purchaseCategoryList);

            }

            // Same order as the shop tree: build the adapter, derive parent states, attach the
            // adapter, then register the callback.
            treeAdapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), nodes, 0, R.drawable.tree_open, R.drawable.tree_close);
            ((TreeNodeAdapter) treeAdapter).setLandscape(true);
            updateParentStates();
            recyclerView.setAdapter(treeAdapter);
            ((TreeNodeAdapter) treeAdapter).setSelectCallback(this);
        }

        /**
         * Shared leaf counter, reset after each parent just as in the shop tree.
         */
        int checkedCount = 0;

        /**
         * Same leaf-based parent rules as the shop tree.
         */
        void updateParentStates() {
            for (TreeNode node : nodes) {
                if (node.getChildren().size() > 0) {
                    int[] ints = countCheckStates(node.getChildren());
                    if (ints[0] == checkedCount) {
                        node.setChecked(true);
                        node.setExpanded(true);
                    } else if (ints[1] == checkedCount) {
                        node.setChecked(false);
                        node.setExpanded(false);
                        node.setHalfChecked(false);
                    } else if (ints[0] > 0 || ints[1] > 0) {
                        node.setChecked(true);
                        node.setExpanded(false);
                    } else {
                        node.setChecked(false);
                        node.setExpanded(false);
                    }

                    checkedCount = 0;
                }
            }
        }

        /**
         * 选中数和未选中数
         */
        int[] countCheckStates(List<TreeNode> nodes) {
            //选中数和未选中数总数
            int[] ints = {0, 0};
            // Counts fully checked and fully unchecked leaves, and adds every leaf to
            // checkedCount.
            for (TreeNode node : nodes) {
                if (node.getChildren() != null && node.getChildren().size() > 0) {
                    int[] t = countCheckStates(node.getChildren());
                    ints[0] += t[0];
                    ints[1] += t[1];
                } else {

                    if (node.isChecked() && node.isExpanded()) ints[0]++;
                    else if (!node.isChecked() && !node.isExpanded() && !node.isHalfChecked()) ints[1]++;

                    checkedCount++;
                }
            }
            return ints;
        }


        /**
         * Unlike the shop tree, a node selected through its pid appends its own id, so selection
         * cascades down every level. For example, with ["10"], node 11 with pid 10 is checked and
         * added, and then node 12 with pid 11 is checked.
         */
        void buildNodes(List<ChildList> data) {
            for (ChildList l : data) {
                TreeNode node = new TreeNode<>(l.getId(), l.getPid(), l.getName(), l);
                //expand if pid is selected
                if ((!selectedIds.isEmpty() && selectedIds.get(0).equals("")) || selectedIds.contains(l.getId()) || selectedIds.contains(l.getPid())) {
                    node.setChecked(true);
                    node.setExpanded(true);
                    //add child to selected list if pid is selected
                    if (selectedIds.contains(l.getPid()))
                        selectedIds.add(l.getId());
                }
                nodes.add(node);
                if (l.getChildList() != null && l.getChildList().size() > 0)
                    buildNodes(l.getChildList());
            }
        }

        //1:all ,0:none,2:partial
        public int getCheckState() {
            // Same root-only rule as the shop tree: any partial root gives 2, all full gives 1,
            // none full gives 0, and a mix gives 2.
            List<TreeNode> nodes = treeAdapter.getAllNodes();
            StringBuilder ids = new StringBuilder();
            int cnt = 0;
            boolean hasPartial = false;
            int all = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() == null) {//root nodes only
                    if (nodes.get(i).isChecked() && nodes.get(i).isExpanded()) {
                        cnt++;
                    } else if (nodes.get(i).isChecked()) {
                        hasPartial = true;
                    } else cnt += 0;
                    all++;
                }
            }
            int status = 2;
            if (!hasPartial) {
                if (cnt == all) status = 1;
                else if (cnt == 0) status = cnt;
            }
            return status;
        }

        @Override
        public boolean onCheckChange(boolean isChecked) {
            int state = getCheckState();
            // Writes the state into the checkStates slot that matches this tree's type, then
            // always returns false.
            if (categoryType == 0) {
                filterWin.checkStates[1] = state;
            } else if (categoryType == 1) {
                filterWin.checkStates[2] = state;
            } else if (categoryType == 2) {
                filterWin.checkStates[3] = state;
            }

            return false;
        }

        public void setAllChecked(int viewPosition, Boolean isChecked) {
            // A null request toggles against this type's slot: it unchecks if the slot reads 1,
            // and checks otherwise.
            if (isChecked == null) {
                if (categoryType == 0) {
                    isChecked = filterWin.checkStates[1] == 1 ? false : true;

                } else if (categoryType == 1) {
                    isChecked = filterWin.checkStates[2] == 1 ? false : true;

                } else if (categoryType == 2) {
                    isChecked = filterWin.checkStates[3] == 1 ? false : true;

                }
            }
            // Sets every node to the same state and refreshes the tree.
            List<TreeNode> list = treeAdapter.getAllNodes();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setExpanded(isChecked);
                list.get(i).setChecked(isChecked);
            }
            treeAdapter.refresh();
        }

    }

    //search edittext
    public class GoodsSearchHolder extends RecyclerView.ViewHolder{
        /**
         * Search box used for goods.
         */
        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager inputMethodManager ;
        public GoodsSearchHolder(View itemView) {
            super(itemView);
            searchEdit=(EditText) itemView.findViewById(R.id.edit_search);
            searchButton=(TextView) itemView.findViewById(R.id.tv_search);

            // Used by onSearchClick to bring up the soft keyboard.
            inputMethodManager =(InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            searchButton.setOnClickListener(v->onSearchClick(v));

            // Any edit, including one made by setText in bind, clears the label on searchButton.
            // When the box ends up empty, the goods-code or barcode hint is restored.
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    searchButton.setText("");
                    if(s.length()<1){
                        searchEdit.setHint("请输入商品编码/条码");
                    }
                }
            });
        }

        /**
         * Makes the box focusable by touch, focuses it, moves the cursor to the end and asks for
         * the soft keyboard.
         */
        private void onSearchClick(View v) {
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());
            inputMethodManager.showSoftInput(searchEdit, 0);
        }
        public void bind(String value,String desc){
            // Fills the box from the given value, trimmed, with the cursor at the end. An empty
            // value clears the box and shows the hint instead.
            if(TextUtils.isEmpty(value)){
                searchEdit.setText("");
                searchEdit.setHint("请输入商品编码/条码");
            }else{
                searchEdit.setHint("");
                searchEdit.setText(value.trim());
                searchEdit.setSelection(searchEdit.getText().length());
            }
            // Applied after setText, because the text watcher clears the label whenever setText
            // changes the box; setting the label first would erase it.
            if(!TextUtils.isEmpty(desc))searchButton.setText(desc);
        }
    }
    /**
     * Supplier search box. It works the same way as the goods one, but its hint asks for a
     * supplier code.
     */
    public class SupplierSearchHolder extends RecyclerView.ViewHolder{
        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager inputMethodManager ;
        public SupplierSearchHolder(View itemView) {
            super(itemView);
            searchEdit=(EditText) itemView.findViewById(R.id.edit_search);
            searchButton=(TextView) itemView.findViewById(R.id.tv_search);

            inputMethodManager =(InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            searchButton.setOnClickListener(v->onSearchClick(v));
            // Any edit clears the searchButton label, and an empty box gets the supplier-code hint
            // back.
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    searchButton.setText("");
                    if(s.length()<1){
                        searchEdit.setHint("请输入供应商编码");
                    }
                }
            });
        }
        /**
         * Focuses the box, moves the cursor to the end and asks for the soft keyboard.
         */
        private void onSearchClick(View v) {
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());
            inputMethodManager.showSoftInput(searchEdit, 0);
        }
        /**
         * The label is applied after setText for the same reason as in the goods row: the text
         * watcher clears it whenever the text changes.
         */
        public void bind(String value,String desc){
            if(TextUtils.isEmpty(value)){
                searchEdit.setText("");
                searchEdit.setHint("请输入供应商编码");
            }else{
                searchEdit.setHint("");
                searchEdit.setText(value.trim());
                searchEdit.setSelection(searchEdit.getText().length());
            }
            if(!TextUtils.isEmpty(desc))searchButton.setText(desc);
        }
    }

}
