/*
 * build lays out the fixed parts, and setPanelAdapter attaches a PanelAdapter, giving the header a
 * ColumnAdapter and the rows a RowAdapter. The PanelAdapter creates and binds every cell with its
 * table row and column. One shared scroll listener ties the horizontal lists together: a drag
 * stops the others, and any horizontal move copies the moved list's offset to the rest, while rows
 * bound later are aligned to the header. setPanelAdapter must run before notifyDataSetChanged,
 * which rebinds the corner and both adapters.
 */
package com.telnobex.sq.sh.viewbyself;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kelin.scrollablepanel.library.PanelAdapter;

/**
 * A table fed by a PanelAdapter whose first row and first column stay in place while the rest
 * scrolls. Cell (0,0) sits in container; the rest of row 0 is the horizontal headerView; rows 1..
 * are the vertical recyclerView, each row its first-column cell beside a horizontal list of
 * columns 1... All the horizontal lists scroll together.
 */
public class ScrollablePanelByDesign extends LinearLayout {

    /**
     * The vertical list of rows 1 onwards; its attached children are the RowHolder views that
     * horizontalLists walks.
     */
    protected RecyclerView recyclerView;
    protected RecyclerView headerView;
    protected PanelAdapter adapter;
    /**
     * Holds cell (0,0); bindCorner empties it when the table has no rows or no columns.
     */
    protected CellFrame container;

    /**
     * Set while onScrolled moves the other lists, so the scroll events those moves fire do not
     * start another sync.
     */
    private boolean syncing;

    private final RecyclerView.OnScrollListener scrollSync = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView list, int newState) {
            // When a drag starts on one list, any fling still running in the others is stopped so
            // it does not fight the drag.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                for (RecyclerView other : horizontalLists()) {
                    if (other != list) {
                        other.stopScroll();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            // Vertical-only moves, and the moves caused by the sync itself, are ignored.
            if (dx == 0 || syncing) {
                return;
            }
            // Brought to the moved list's offset rather than moved by dx: a smooth scroll takes
            // its first step without reporting it.
            syncing = true;
            int offset = list.computeHorizontalScrollOffset();
            for (RecyclerView other : horizontalLists()) {
                if (other != list) {
                    // Example: if the moved list is at offset 300 and another is at 250, that one
                    // is scrolled by 50 and also lands on 300.
                    other.scrollBy(offset - other.computeHorizontalScrollOffset(), 0);
                }
            }
            syncing = false;
        }
    };

    /**
     * This constructor sets the adapter at once; the two attribute constructors leave it null
     * until setPanelAdapter is called.
     */
    public ScrollablePanelByDesign(Context context, PanelAdapter adapter) {
        super(context);
        build();
        setPanelAdapter(adapter);
    }

    public ScrollablePanelByDesign(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    public ScrollablePanelByDesign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build();
    }

    private void build() {
        setOrientation(VERTICAL);
        LinearLayout headerRow = new LinearLayout(getContext());
        container = new CellFrame(getContext());
        // The corner takes its content width and the header list takes the remaining width with
        // weight 1; each RowHolder uses the same arrangement for its first cell and columns.
        headerRow.addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        headerView = horizontalList();
        headerRow.addView(headerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Height 0 with weight 1 lets the row list fill whatever height the header row leaves.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private RecyclerView horizontalList() {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The header and every row list get this same listener, so a scroll in any of them syncs
        // the rest.
        list.addOnScrollListener(scrollSync);
        return list;
    }

    /** The header and every row's column list now on screen. */
    private RecyclerView[] horizontalLists() {
        // One slot for the header plus one for each row view now attached; rows that are off
        // screen are left out and get aligned when they bind again.
        RecyclerView[] lists = new RecyclerView[recyclerView.getChildCount() + 1];
        lists[0] = headerView;
        for (int i = 1; i < lists.length; i++) {
            // Each child of recyclerView is a RowHolder's view, so this cast holds while
            // RowAdapter is its adapter.
            lists[i] = ((RowHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i - 1))).columns;
        }
        return lists;
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        this.adapter = adapter;
        // Row 0 here means the header shows columns 1 onwards of table row 0.
        headerView.setAdapter(new ColumnAdapter(0));
        recyclerView.setAdapter(new RowAdapter());
        // Runs after the adapters are set so that the corner shows cell (0,0) at once.
        bindCorner();
    }

    public void notifyDataSetChanged() {
        bindCorner();
        headerView.getAdapter().notifyDataSetChanged();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void bindCorner() {
        // With no rows or no columns there is no cell (0,0), so the corner is emptied instead of
        // asking the adapter for it.
        if (adapter.getRowCount() == 0 || adapter.getColumnCount() == 0) {
            container.removeAllViews();
            return;
        }
        container.bind(0);
    }

    /** Puts a row's column list at the header's horizontal place. */
    private void alignWithHeader(RecyclerView columns) {
        LinearLayoutManager header = (LinearLayoutManager) headerView.getLayoutManager();
        // Example: if the header's first visible column is position 3 and its left edge is 40 px
        // left of the padding, the row is scrolled with scrollToPositionWithOffset(3, -40) and
        // starts at the same place.
        int first = header.findFirstVisibleItemPosition();
        View firstView = header.findViewByPosition(first);
        // Before the header has laid out a column there is no view, and the row keeps its own
        // position.
        if (firstView != null) {
            ((LinearLayoutManager) columns.getLayoutManager()).scrollToPositionWithOffset(first,
                    header.getDecoratedLeft(firstView) - headerView.getPaddingLeft());
        }
    }

    /** Columns 1.. of one row. */
    private class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int row;

        ColumnAdapter(int row) {
            this.row = row;
        }

        @Override
        public int getItemCount() {
            // A row beyond the table has no items. Otherwise column 0 is left out, so 5 columns
            // give 4 items, and max turns 0 columns into 0 instead of -1.
            return row < adapter.getRowCount() ? Math.max(0, adapter.getColumnCount() - 1) : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Item 0 of this list is table column 1, so the position is shifted by one here and in
            // onBindViewHolder.
            return adapter.getItemViewType(row, position + 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, row, position + 1);
        }
    }

    /** Rows 1.. of the table. */
    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public int getItemCount() {
            // Row 0 is the header, so 4 table rows give 3 items; max keeps an empty table at 0.
            return Math.max(0, adapter.getRowCount() - 1);
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout rowView = new LinearLayout(parent.getContext());
            rowView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RowHolder(rowView);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            // List position 0 is table row 1.
            int row = position + 1;
            holder.firstCell.bind(row);
            // The holder's ColumnAdapter is reused, so its row is switched to the new row and all
            // its columns are rebound.
            holder.columnAdapter.row = row;
            holder.columnAdapter.notifyDataSetChanged();
            // A recycled row can still hold an old scroll place; this moves it to the header's
            // place.
            alignWithHeader(holder.columns);
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final CellFrame firstCell;
        final RecyclerView columns;
        /**
         * Starts at row 1 and is set to the bound row in onBindViewHolder.
         */
        final ColumnAdapter columnAdapter = new ColumnAdapter(1);

        RowHolder(LinearLayout rowView) {
            super(rowView);
            firstCell = new CellFrame(rowView.getContext());
            rowView.addView(firstCell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            columns = horizontalList();
            columns.setAdapter(columnAdapter);
            rowView.addView(columns, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Holds the first-column cell of one row. */
    protected class CellFrame extends FrameLayout {
        private RecyclerView.ViewHolder cell;
        /**
         * The view type of the current cell, compared on each bind.
         */
        private int cellType;

        CellFrame(Context context) {
            super(context);
        }

        /** Shows cell (row, 0), creating its holder when there is none or its view type has changed. */
        void bind(int row) {
            int type = adapter.getItemViewType(row, 0);
            // A new holder is created only on the first bind or when the view type changes;
            // otherwise the same view is bound again.
            if (getChildCount() == 0 || type != cellType) {
                removeAllViews();
                cell = adapter.onCreateViewHolder(this, type);
                cellType = type;
                addView(cell.itemView);
            }
            adapter.onBindViewHolder(cell, row, 0);
        }
    }

    /**
     * Adds nothing to LinearLayoutManager; every list in the panel uses this type.
     */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
    }
}
