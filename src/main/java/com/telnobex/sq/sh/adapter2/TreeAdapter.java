/*
 * Builds the header rows of the filter pop-up held in checkWin. There are up to four row kinds: a
 * parameter grid, a date row, a root tree and a shop tree. getItemViewType chooses each kind from
 * whether params is non-empty, checkWin.hasDateFilter and childLists, while the row count comes
 * from checkWin.headerCount. Every created holder is also kept in a public field, so the outer
 * setChecked can reach the most recent one. The tree holders flatten ChildList hierarchies into
 * TreeNode lists for a nested TreeNodeAdapter and write their combined check state into
 * checkWin.checkStates (index 0 for the root tree, 1 for the shop tree).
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
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.sh.PopWin.TreeCheckWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.adapter.ChooseItemAdapter;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ChildList> childLists;
    View.OnClickListener clickListener;
    List<Xapplistparam> params;
    /**
     * View-type codes returned by getItemViewType. The fallback position + 1 can also produce one
     * of these values.
     */
    private int typeShop = 4;
    private int typeRoot = 3;
    private int typeGrid = 1;
    private int typeDate = 2;
    /**
     * Each field holds the most recently created holder of its type and stays null until a row of
     * that type has been created.
     */
    public GridHolder gridHolder;
    public DateHolder dateHolder;
    public ShopTreeHolder shopTreeHolder;
    public RootTreeHolder rootTreeHolder;
    /**
     * Minimum height in pixels, applied only to the last header row.
     */
    public int minHeight = 100;
    TreeCheckWin checkWin;
    /**
     * Source of the shop tree. childLists feeds the root tree and also affects which types are
     * chosen.
     */
    List<ChildList> childListsAlt;
    private AdapterView.OnItemClickListener itemClickListener;
    Map<String, ParamValue> shopMap;

    public TreeAdapter(List<ChildList> childLists, List<ChildList> childListsAlt, AdapterView.OnItemClickListener itemClickListener, List<Xapplistparam> params, View.OnClickListener clickListener, TreeCheckWin treeCheckWin, Map<String, ParamValue> shopMap) {
        this.childLists = childLists;
        this.params = params;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        this.checkWin = treeCheckWin;
        this.childListsAlt = childListsAlt;
        this.shopMap = shopMap;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == typeGrid) {
            holder = new GridHolder(layoutInflater.inflate(R.layout.ritem_tree_fst, parent, false));
            gridHolder = (GridHolder) holder;
        } else if (viewType == typeDate) {
            holder = new DateHolder(layoutInflater.inflate(R.layout.ritem_tree_sed, parent, false));
            dateHolder = (DateHolder) holder;
        } else if (viewType == typeRoot) {
            holder = new RootTreeHolder(layoutInflater.inflate(R.layout.ritem_tree_thr, parent, false));
            rootTreeHolder = (RootTreeHolder) holder;
        } else if (viewType == typeShop) {
            holder = new ShopTreeHolder(layoutInflater.inflate(R.layout.ritem_tree_thr, parent, false));
            shopTreeHolder = (ShopTreeHolder) holder;
        } else {
            holder = new RecyclerHolder(layoutInflater.inflate(R.layout.empty, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridHolder) {
            ((GridHolder) holder).bind(params, shopMap);
        } else if (holder instanceof DateHolder) {
            ((DateHolder) holder).bind(clickListener);
        } else if (holder instanceof ShopTreeHolder) {
            ((ShopTreeHolder) holder).bind(position);
        } else if (holder instanceof RootTreeHolder) {
            ((RootTreeHolder) holder).bind(position);
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0 && params.size() > 0) {
            return typeGrid;
        } else if (checkWin.hasDateFilter && position == 0) {
            return typeDate;
        } else if (position == 0 && childLists != null && childLists.size() > 0) {
            return typeRoot;
        } else if (position == 0) {
            return typeShop;
        } else if (position == 1 && checkWin.hasDateFilter && params.size() > 0) {
            return typeDate;
        } else if (position == 1 && childLists != null && childLists.size() > 0 && (checkWin.hasDateFilter || params.size() > 0)) {
            return typeRoot;
        } else if (position == 1) {
            return typeShop;
        } else if (position == 2 && childLists != null && childLists.size() > 0 && checkWin.hasDateFilter && params.size() > 0) {
            return typeRoot;
        } else if (position == 2) {
            return typeShop;
        }
        return position + 1;
    }

    @Override
    public int getItemCount() {

        // The count is not derived from params or childLists, so headerCount must match the rows
        // getItemViewType produces.
        return checkWin.headerCount;
    }


    public class GridHolder extends RecyclerView.ViewHolder {
        public GridView gridView;
        public ChooseItemAdapter gridAdapter;

        public GridHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.tree_gv);
        }

        /**
         * A new ChooseItemAdapter is created on every bind, sharing the outer click listener and
         * shopMap.
         */
        public void bind(List<Xapplistparam> params, Map<String, ParamValue> shopMap) {
            gridAdapter = new ChooseItemAdapter(itemView.getContext(), params, clickListener, shopMap);
            gridView.setAdapter(gridAdapter);
        }
    }


    public class ShopTreeHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        public RecyclerView recyclerView;
        public com.telnobex.sq.view.tree.node.TreeAdapter adapter;
        protected List<TreeNode> items = new ArrayList<TreeNode>();

        public ShopTreeHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tree_shop);
            // The nested list never scrolls vertically, which leaves vertical scrolling to the
            // outer RecyclerView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);

        }

        public void bind(int position) {
            // Only the last header row gets the minimum height.
            if ((checkWin.headerCount - 1) == position) {
                itemView.setMinimumHeight(minHeight);

            }

            items.clear();
            if (childListsAlt != null && childListsAlt.size() > 0) {
                // The shop tree comes from childListsAlt. Leaving it empty or null yields an empty
                // tree.
                addChildren(childListsAlt);
            }
            adapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), items, 0, R.drawable.tree_open,
                    R.drawable.tree_close);

            recyclerView.setAdapter(adapter);
            ((TreeNodeAdapter) adapter).setSelectCallback(this);
        }

        /**
         * Flattens depth-first, each parent before its children. A with children B and C, followed
         * by D, becomes A, B, C, D.
         */
        void addChildren(List<ChildList> childLists) {
            for (ChildList child : childLists) {
                items.add(new TreeNode(child.getId(), child.getPid(), child.getName(), child));
                if (child.getChildList() != null && child.getChildList().size() > 0)
                    addChildren(child.getChildList());
            }
        }

        // 1 = all roots fully checked, 0 = none, 2 = partly checked
        public int getCheckState() {
            StringBuilder ids = new StringBuilder();
            List<TreeNode> nodes = adapter.getAllNodes();
            int nPartial = 0;
            int fullCount = 0;
            int rootCount = 0;

            for (int k = 0; k < nodes.size(); k++) {
                if (nodes.get(k).getParent() == null) {
                    if (nodes.get(k).isChecked() && nodes.get(k).isAllChecked()) {
                        fullCount++;
                    } else if (nodes.get(k).isChecked()) {
                        nPartial = 1;
                    } else
                        fullCount += 0;

                    rootCount++;
                }
            }

            if (nPartial == 1)
                return 2;
            else if (fullCount == rootCount)
                return 1;
            else if (fullCount == 0)
                return 0;
            else
                return 2;
        }

        @Override
        public boolean onCheckChange(boolean isSelect) {
            int n_state = getCheckState();
            checkWin.checkStates[1] = n_state;

            return false;
        }

        /**
         * A null isSelect toggles: unless the stored state is 1 (all checked), every node is
         * selected; otherwise every node is cleared. checkStates is not updated here.
         */
        public void setChecked(int position, Boolean isSelect) {
            if (isSelect == null) {
                if (checkWin.checkStates[1] != 1)
                    isSelect = true;
                else
                    isSelect = false;
            }

            List<TreeNode> nodes = adapter.getAllNodes();
            for (int k = 0; k < nodes.size(); k++) {
                // Both flags are set on every node, so a later getCheckState sees each root as
                // fully checked or fully unchecked.
                nodes.get(k).setAllChecked(isSelect);
                nodes.get(k).setChecked(isSelect);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Mirrors ShopTreeHolder, but reads childLists and writes slot 0 of checkWin.checkStates.
     */
    public class RootTreeHolder extends RecyclerView.ViewHolder implements TreeNodeAdapter.SelectCallback {
        public RecyclerView recyclerView;
        public com.telnobex.sq.view.tree.node.TreeAdapter adapter;
        protected List<TreeNode> items = new LinkedList<>();

        public RootTreeHolder(View itemView) {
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


        public void bind(int position) {
            if ((checkWin.headerCount - 1) == position) {
                itemView.setMinimumHeight(minHeight);

            }

            items.clear();
            if (childLists != null && childLists.size() > 0) {
                // The root tree is built from childLists, the same list getItemViewType checks.
                addChildren(childLists);
            }
            adapter = new TreeNodeAdapter(recyclerView, itemView.getContext(), items, 0, R.drawable.tree_open,
                    R.drawable.tree_close);

            recyclerView.setAdapter(adapter);
            ((TreeNodeAdapter) adapter).setSelectCallback(this);
        }

        void addChildren(List<ChildList> childLists) {
            for (ChildList child : childLists) {
                items.add(new TreeNode(child.getId(), child.getPid(), child.getName(), child));
                if (child.getChildList() != null && child.getChildList().size() > 0)
                    addChildren(child.getChildList());
            }
        }

        // 1 = all roots fully checked, 0 = none, 2 = partly checked
        public int getCheckState() {
            StringBuilder ids = new StringBuilder();
            List<TreeNode> nodes = adapter.getAllNodes();
            int nPartial = 0;
            int fullCount = 0;
            int rootCount = 0;

            for (int k = 0; k < nodes.size(); k++) {
                if (nodes.get(k).getParent() == null) {
                    if (nodes.get(k).isChecked() && nodes.get(k).isAllChecked()) {
                        fullCount++;
                    } else if (nodes.get(k).isChecked()) {
                        nPartial = 1;
                    } else
                        fullCount += 0;

                    rootCount++;
                }
            }

            if (nPartial == 1)
                return 2;
            else if (fullCount == rootCount)
                return 1;
            else if (fullCount == 0)
                return 0;
            else
                return 2;
        }

        @Override
        public boolean onCheckChange(boolean isSelect) {

            int n_state = getCheckState();
            // Slot 0 holds the root tree's state.
            checkWin.checkStates[0] = n_state;

            return false;
        }

        /**
         * A null isSelect toggles against slot 0: anything other than 1 selects all nodes, and 1
         * clears them.
         */
        public void setChecked(int position, Boolean isSelect) {
            if (isSelect == null) {
                if (checkWin.checkStates[0] != 1)
                    isSelect = true;
                else
                    isSelect = false;
            }

            List<TreeNode> nodes = adapter.getAllNodes();
            for (int k = 0; k < nodes.size(); k++) {
                nodes.get(k).setAllChecked(isSelect);
                nodes.get(k).setChecked(isSelect);
            }
            adapter.notifyDataSetChanged();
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
         * Shows checkWin's stored dates first, then adjusts per dateType. Type 22 hides the start
         * view and line; types 2 and 22 fill any empty view with a placeholder label. Types 1 and
         * 11 trim dates to their first seven characters, and 11 hides the start view and line. Any
         * other dateType sets visibility only from the default dates.
         */
        public void bind(View.OnClickListener clickListener) {
            startTimeView.setOnClickListener(clickListener);
            endTimeView.setOnClickListener(clickListener);

            startTimeView.setText(checkWin.getStartDate());
            endTimeView.setText(checkWin.getEndDate());

            if (checkWin.dateType == 22) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择周");

            } else if (checkWin.dateType == 2) {
                if (TextUtils.isEmpty(startTimeView.getText().toString()))
                    startTimeView.setText("选择周");

                if (TextUtils.isEmpty(endTimeView.getText().toString()))
                    endTimeView.setText("选择周");
            } else if (checkWin.dateType == 11
                    || checkWin.dateType == 1) {
                if (checkWin.dateType == 11) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                } else {
                    startTimeView.setVisibility(View.VISIBLE);
                    try {
                        if (TextUtils.isEmpty(checkWin.getStartDate()))
                            startTimeView.setText("选择月");
                        else
                            startTimeView.setText(checkWin.getStartDate().substring(0, 7));
                    } catch (Exception e) {
                    }
                }

                try {
                    if (TextUtils.isEmpty(checkWin.getEndDate()))
                        endTimeView.setText("选择月");
                    else
                        endTimeView.setText(checkWin.getEndDate().substring(0, 7));
                } catch (Exception e) {
                }


            } else if (!TextUtils.isEmpty(checkWin.defaultStartDate) && !TextUtils.isEmpty(checkWin.defaultEndDate)) {
                startTimeView.setVisibility(View.VISIBLE);
                endTimeView.setVisibility(View.VISIBLE);
                centerLine.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(checkWin.defaultStartDate) && TextUtils.isEmpty(checkWin.defaultEndDate)) {
                startTimeView.setVisibility(View.GONE);
                endTimeView.setVisibility(View.GONE);
                centerLine.setVisibility(View.GONE);
            } else {
                // Exactly one default set: the start view and line are hidden, and the end view
                // keeps its current visibility.
                startTimeView.setVisibility(View.GONE);
                centerLine.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Recomputes the row type for the position and forwards the call to the latest holder of that
     * type. Grid, date and other positions are ignored. The matching holder field must already be
     * set, since it is dereferenced without a check.
     */
    public void setChecked(int position, Boolean isChecked) {
        int type = this.getItemViewType(position);
        if (type == typeRoot) { //root tree
            rootTreeHolder.setChecked(position, isChecked);

        } else if (type == typeShop) { // shop tree
            shopTreeHolder.setChecked(position, isChecked);

        }
    }
}
