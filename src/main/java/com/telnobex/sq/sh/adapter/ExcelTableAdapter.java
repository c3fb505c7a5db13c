/*
 * Feeds a PanelAdapter grid that shows report rows down the side, column titles across the top and
 * a grid of values between them. getItemViewType maps each (row, column) pair to a view type using
 * the static layout flags. onCreateViewHolder then inflates the matching holder, and
 * onBindViewHolder hands that holder the row list, title list or cell grid together with the
 * static sort state. Every holder registers the adapter itself as click listener, so onClick tells
 * cells apart by view id and reads back the tags that the bind methods stored. Lists, header
 * counts and flags must be set before layout, because every index subtracts headerRowCount or
 * headerColumnCount.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.sh.model.ReportItem;
import com.telnobex.sq.sh.model.StringIntBean;
import com.telnobex.sq.sh.model.TripleStringBean;
import com.kelin.scrollablepanel.library.PanelAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class ExcelTableAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * Sort state is static, so the instance setters below write values shared by every adapter.
     * sortType goes to the header holders and out with title clicks, while sortOrder drives the
     * negative-value colouring in DataHolder.
     */
    private static String sortType = "2";
    private static String sortField = "";
    private static String sortOrder = "0";
    public OnTableClickListener clickListener;
    /**
     * Side-column items: panel row r shows shopList.get(r - headerRowCount).
     */
    private List<ReportItem> shopList = new LinkedList<>();
    /**
     * Column headers: first is the displayed text, and third is compared with sortField and
     * reported in onTitleClick.
     */
    private List<TripleStringBean> titleList = new LinkedList<>();
    /**
     * Values indexed as [data row][data column]; the first cell of each row also carries the count
     * that styles the whole row.
     */
    private List<List<StringIntBean>> cellGrid = new LinkedList<>();
    private TripleStringBean selectedTitle = null;
    /**
     * Pixel cell size, filled once on the first onCreateViewHolder and read by the DataHolder and
     * ColumnTitleHolder constructors, so those constructors depend on that call coming first.
     */
    public static Integer itemWidth;
    public static Integer rowHeight;
    /**
     * When true, column 0 is blank and column 1 holds the row headers (types 6 and 5). Data then
     * starts at panel column 2, which lines up with cellGrid only when headerColumnCount is 2.
     */
    public static Boolean hasTitleRow = false;
    /**
     * When true, row 0 is blank and row 1 holds the column titles. TitleHolder and ShopHolder
     * treat rows 0 and 1 as header rows only when headerRowCount is 2.
     */
    public static Boolean hasShopColumn = false;
    /**
     * Subtracted from panel indices to get list indices; for example, with headerColumnCount 1,
     * panel column 3 reads entry 2 of a cellGrid row.
     */
    public static Integer headerColumnCount = 1;
    public static Integer headerRowCount = 1;
    public static ViewGroup sharedParent = null;
    /**
     * Lets ColumnTitleHolder mark column 1 as sorted once while no sort field is chosen; nothing
     * in this class sets it back to true.
     */
    private static boolean firstSortPending = true;
    /**
     * Kept so each value tap can cancel the previous popup before showing a new one.
     */
    public Toast toast = null;

    public void setSelectedTitle(TripleStringBean selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    /**
     * Writes the shared static field despite the instance-style access.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortField() {
        return this.sortField;
    }

    /**
     * Inflates one layout per view type from getItemViewType. Type 3 is never produced there and,
     * like any other unknown value, falls to the default RecyclerHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        sharedParent = parent;
        // Runs before the switch because the DataHolder and ColumnTitleHolder constructors size
        // their roots from these Integer statics, and a null would fail when unboxed.
        if (itemWidth == null || rowHeight == null) {
            itemWidth = (int) parent.getResources().getDimension(R.dimen.dp_75);
            rowHeight = DensityUtil.dp2px(45.0F);
        }

        switch (viewType) {
            case -1: { // empty cell
                return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emptys, parent, false));
            }
            case 0: { // shop row header
                return new ShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_info, parent, false), this);
            }
            case 1: { // column title
                return new ColumnTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemtitle_info, parent, false), this);
            }
            case 2: { // data cell
                return new DataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemdata_info, parent, false), this);
            }
            case 4: { // top-left title cell
                return new TitleHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.listitem_title, parent, false), this);
            }
            // Row-header variant used in column 1 when hasTitleRow is set.
            case 5: {
                return new ShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_info_s, parent, false), this);
            }
            // Corner variant used at (0,1), or at (1,1) when both flags are set.
            case 6: {
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title_s, parent, false), this);
            }
            default: {
                return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false));
            }
        }
    }

    /**
     * Panel rows include the header rows; for example, 10 report items with headerRowCount 2 give
     * 12 rows.
     */
    @Override
    public int getRowCount() {
        return shopList.size() + headerRowCount;
    }

    /**
     * Columns likewise: 5 titles with headerColumnCount 1 give 6 columns.
     */
    @Override
    public int getColumnCount() {
        return titleList.size() + headerColumnCount;
    }

    /**
     * Chooses the bind method by holder class, and EmptyHolder matches no branch, so it is left as
     * inflated. DataHolder receives sortOrder in its sortType parameter, while the header holders
     * receive sortType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {

        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bindTitle(row, column, sortType, sortField, shopList, selectedTitle);
        } else if (holder instanceof DataHolder) {
            ((DataHolder) holder).bindData(row, column, sortOrder, cellGrid);
        } else if (holder instanceof ColumnTitleHolder) {
            ((ColumnTitleHolder) holder).bindColumnTitle(row, column, sortType, sortField, titleList);
        } else if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).bindShop(row, column, sortType, sortField, shopList, selectedTitle);
        } else if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).clear();
        }
    }

    /**
     * With both flags false, (0,0) is 4, the rest of column 0 is 0, the rest of row 0 is 1 and
     * everything else is 2. With hasShopColumn only, row 0 is all -1, (1,0) is 4, (1,c) is 1, the
     * rest of column 0 is 0 and everything else is 2. With hasTitleRow only, column 0 is all -1,
     * (0,1) is 6, the rest of row 0 is 1, column 1 below row 0 is 5 and everything else is 2.
     */
    @Override
    public int getItemViewType(int row, int column) {

        if (column == 0 && row == 0) {
            return hasTitleRow || hasShopColumn ? -1 : 4;
        }

        if (column == 0) {
            return hasTitleRow ? -1 : (hasShopColumn && row == 1 ? 4 : 0);
        }

        if (row == 0) {
            return hasShopColumn ? -1 : (hasTitleRow && column == 1 ? 6 : 1);
        }

        // With both flags set, row 0 and column 0 are blank, so (1,1) becomes the corner cell.
        if (column == 1 && row == 1 && hasTitleRow && hasShopColumn) {
            return 6;
        }

        return hasTitleRow && column == 1 ? 5 : (hasShopColumn && row == 1 ? 1 : 2);
    }

    /**
     * Every holder passes the adapter as click listener, so the branch is chosen by the clicked
     * view's id and the payload comes from that view's tags.
     */
    @Override
    public void onClick(View view) {

        Log.e("onClicks ", " onClick: --------------");

        // The tag is the ReportItem stored by a bindShop method. Items with a null or empty
        // reportKey are ignored, and the callback receives url, name and type rather than the key.
        if (R.id.rltShopRoot == view.getId() || R.id.rltShopBG == view.getId()) {
            if (clickListener != null) {
                ReportItem shopRoot = (ReportItem) view.getTag();
                if (shopRoot != null && shopRoot.reportKey != null && !shopRoot.reportKey.equals("")) {
                    clickListener.onShopClick(shopRoot.reportUrl, shopRoot.reportName, shopRoot.reportType);
                }
            }
        } else if (R.id.rltTitleRoot == view.getId() || R.id.rltTitlesRoot == view.getId()) {

            //点击标题排序
            TripleStringBean titleRoot = (TripleStringBean) view.getTag();
            // The tag is the TripleStringBean stored by bindTitle, bindHeader or bindColumnTitle;
            // its third field is sent together with the shared sortType.
            if (clickListener != null && titleRoot != null) {
                clickListener.onTitleClick(sortType, titleRoot.third);
            }
        } else if (R.id.txtvValue == view.getId()) {
            // DataHolder.bindData set these tags: the default tag holds the data row, tag1 the
            // data column and tag2 the untrimmed value. Cells without a value have their default
            // tag cleared, so they are ignored here.
            int row, column;
            Object rowTag = view.getTag();
            Object columnTag = view.getTag(R.id.tag1);
            if (rowTag == null || columnTag == null) {
                return;
            }
            row = (int) rowTag;
            column = (int) columnTag;

            // row indexes shopList directly because bindData already subtracted headerRowCount.
            if (row < 0) {
                return;
            }

            // Builds a custom toast body: a vertical box holding the row name at 14sp and "column
            // title：value" at 13sp, white on a rounded semi-transparent black background from
            // SysUtils.createRoundDrawable.
            LinearLayout parentContainer = new LinearLayout(view.getContext());
            parentContainer.setOrientation(LinearLayout.VERTICAL);
            parentContainer.setBackground(SysUtils.createRoundDrawable(view.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#b3000000")));
            int pad = (int) view.getResources().getDimension(R.dimen.dp_10);
            parentContainer.setPadding(pad, pad, pad, pad);

            // If either list is empty the method returns before any toast is shown, even though
            // the container was already built.
            if (shopList.size() < 1) return;
            String rowHeader = shopList.get(row).reportName;

            TextView shopName = new TextView(view.getContext());
            shopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            shopName.setTextColor(Color.parseColor("#ffffff"));
            shopName.setText(rowHeader);
            parentContainer.addView(shopName);

            TextView shopData = new TextView(view.getContext());
            shopData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            shopData.setTextColor(Color.parseColor("#ffffff"));
            if (titleList.size() < 1) return;
            // column is already a data column, so titleList.get(column) is the header above the
            // tapped value. tag2 is the raw string, which may keep spaces that the cell display
            // trims.
            TripleStringBean columnHeader = titleList.get(column);
            shopData.setText(columnHeader.first + "：" + view.getTag(R.id.tag2));
            parentContainer.addView(shopData);

            // Both branches end with a fresh long toast; an existing toast is cancelled first so
            // the previous popup is dismissed before the new one appears.
            if (toast == null) {
                toast = Toast.makeText(view.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(parentContainer);
            } else {
                toast.cancel();
                toast = null;
                toast = Toast.makeText(view.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(parentContainer);
            }

            // Centred, then shifted 300 pixels downward.
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
        }
    }

    /**
     * Stores the caller's list reference, so row count and binding follow that list as it stands
     * at each layout.
     */
    public void setShopList(List<ReportItem> shopList) {
        this.shopList = shopList;
    }

    public List<TripleStringBean> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<TripleStringBean> titleList) {
        this.titleList = titleList;
    }

    public void setCellGrid(List<List<StringIntBean>> cellGrid) {
        this.cellGrid = cellGrid;
    }

    public void setClickListener(OnTableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Like the other sort setters, writes a static field shared by all instances.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Placeholder for blank header cells (view type -1); onBindViewHolder leaves it untouched.
     */
    private static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Corner cell for types 4 and 6. bindTitle also handles rows below the two header rows by
     * switching to a report-row display.
     */
    private static class TitleHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView shopText;

        View rootView;
        View bottomDivider;
        View rightDivider, rightDividerThin;
        RelativeLayout shopBackground;
        RelativeLayout titleSortRoot;
        ImageView shopIcon;
        ImageView sortIcon;

        /**
         * Both clickable areas route to the adapter: rltShopBG goes to the report branch of
         * onClick and rltTitlesRoot to the sort-title branch.
         */
        public TitleHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txtvTitleName);
            rootView = itemView;
            titleSortRoot = (RelativeLayout) itemView.findViewById(R.id.rltTitlesRoot);
            sortIcon = (ImageView) itemView.findViewById(R.id.imgvSetSort);
            shopIcon = (ImageView) itemView.findViewById(R.id.imgvShop);
            shopText = (TextView) itemView.findViewById(R.id.txtvShops);
            shopBackground = (RelativeLayout) itemView.findViewById(R.id.rltShopBG);
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDividerThin = itemView.findViewById(R.id.vwRights);
            bottomDivider = itemView.findViewById(R.id.vwBottom);
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.excelTitle_Grays));
            shopBackground.setOnClickListener(clickListener);
            titleSortRoot.setOnClickListener(clickListener);
        }

        /**
         * Always shows selectedTitle's first text, or blank when it is null, and sizes the sort
         * area to 106dp by 45dp.
         */
        public void bindTitle(int row, int column, String sortType, String sortField, List<ReportItem> shopList, TripleStringBean selectedTitle) {

            titleText.setText("");
            if (selectedTitle != null)
                titleText.setText(selectedTitle.first);

            int height = DensityUtil.dp2px(45.0F);
            int width = (int) rootView.getResources().getDimension(R.dimen.dp_106);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleSortRoot.getLayoutParams();
            lp.width = width;
            lp.height = height;
            titleSortRoot.setLayoutParams(lp);

            // With two header rows, rows 0 and 1 show the sort header. Any later row shows report
            // data through bindShop and returns before the sort icon is set.
            if (headerRowCount == 2) {
                if (row == 1 || row == 0) {
                    rootView.setBackgroundResource(R.color.excelTitle_Grays);
                    titleSortRoot.setVisibility(View.VISIBLE);
                    shopBackground.setVisibility(View.GONE);
                } else {
                    titleSortRoot.setVisibility(View.GONE);
                    shopBackground.setVisibility(View.VISIBLE);
                    bindShop(row, column, sortType, sortField, shopList);
                    rootView.setBackgroundResource(R.color.white);
                    return;
                }
            }

            // The title is highlighted only when sortField is one of three fixed keys. Then "1"
            // picks the up icon, "2" or "0" the down icon, and any other type keeps the neutral
            // icon while the text stays selected.
            int resId = R.drawable.exceltilte_paixu_none;
            if (sortType != null && sortField != null && (sortField.equals("a_2") || sortField.equals("d_0") || sortField.equals("a_1"))) {
                if ("1".equals(sortType)) {
                    resId = R.drawable.exceltilte_paixu_up;
                } else if ("2".equals(sortType) || "0".equals(sortType)) {
                    resId = R.drawable.exceltilte_paixu_down;
                }
                titleText.setSelected(true);
            } else {
                titleText.setSelected(false);
            }

            sortIcon.setImageResource(resId);
            // onClick reads this tag's third field when the title area is tapped.
            titleSortRoot.setTag(selectedTitle);
        }

        public void bindShop(int row, int column, String sortType, String sortField, List<ReportItem> shopList) {
            // Starts non-clickable and blank; it becomes clickable only once a named item is
            // bound.
            shopBackground.setClickable(false);
            shopText.setText("");


            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shopBackground.getLayoutParams();
            lp.width = DensityUtil.dp2px(105.0F);
            lp.height = DensityUtil.dp2px(45.0F);
            shopBackground.setLayoutParams(lp);

            // The divider depends on the header rows: a 1dp grey line when there is more than one,
            // otherwise a 5dp gradient strip. The params object comes from rightDivider but is
            // applied to rightDividerThin, so both views share that one LayoutParams instance.
            if (headerRowCount > 1) {
                int width = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
                int height = DensityUtil.dp2px(45.0F);
                RelativeLayout.LayoutParams sl = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
                sl.width = width;
                sl.height = height;
                rightDividerThin.setLayoutParams(sl);
                rightDividerThin.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                int width = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
                int height = DensityUtil.dp2px(45.0F);
                RelativeLayout.LayoutParams sl = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
                sl.width = width;
                sl.height = height;
                rightDividerThin.setLayoutParams(sl);
                rightDividerThin.setBackgroundResource(R.drawable.grdiens);
            }

            // For example, with headerRowCount 2, panel row 2 maps to shopList index 0; rows
            // outside the list stay blank.
            int actualRow = row - ExcelTableAdapter.headerRowCount;

            if (actualRow >= 0 && actualRow < shopList.size()) {
                ReportItem shopBeanItem = shopList.get(actualRow);
                if (shopBeanItem != null) {

                    // 蓝颜色
                    if (shopBeanItem.reportType != null && !shopBeanItem.reportType.equals("")) {
                        // A non-empty reportType shows the icon and a link colour. The reportOrder
                        // step below runs afterwards, so orders 1 and 2 replace that text colour.
                        shopIcon.setVisibility(View.VISIBLE);
                        shopText.setTextColor(0xFF2181D2);
                    } else {
                        shopIcon.setVisibility(View.INVISIBLE);
                        shopText.setTextColor(0xFF666666);
                    }

                    // 背景颜色
                    if (shopBeanItem.reportOrder == 1) {
                        // Orders 1 and 2 give a tinted background with bold coloured text, order 3
                        // only bolds, and any other value resets to normal weight on a transparent
                        // background, so recycled views lose earlier styling.
                        shopBackground.setBackgroundColor(0xFFE3F8FC);
                        shopText.setTextColor(0xFF0073FF);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (shopBeanItem.reportOrder == 2) {
                        shopBackground.setBackgroundColor(0xFFFFF1F0);
                        shopText.setTextColor(0xFFFB510E);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (shopBeanItem.reportOrder == 3) {
                        shopBackground.setBackgroundColor(0x00000000);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        shopBackground.setBackgroundColor(0x00000000);
                    }


                    //字
                    if (shopBeanItem.reportName != null) {
                        shopText.setText(shopBeanItem.reportName);
                        shopBackground.setClickable(true);
                    }
                    // The tag is set even when reportName is null, but onClick still needs a
                    // non-empty reportKey before it calls back.
                    shopBackground.setTag(shopBeanItem);
                }
                // Stripes follow the panel row, not the list index. With one header row, the first
                // item sits on row 1 and is white, and the next sits on row 2 and is grey.
                if (row % 2 != 0) {
                    rootView.setBackgroundColor(Color.WHITE);
                } else {
                    int color = rootView.getResources().getColor(R.color.excelShop_Grays);
                    rootView.setBackgroundColor(color);
                }
            }
        }
    }

    /**
     * Value cell (type 2); its text view is the tap target for the value popup.
     */
    private static class DataHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView valueText;
        public FrameLayout dataRoot;
        public RelativeLayout dataBackground;
        View rightDivider;

        /**
         * itemWidth and rowHeight must already be set, which onCreateViewHolder does before
         * constructing this holder.
         */
        public DataHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            rootView = itemView;
            valueText = (TextView) itemView.findViewById(R.id.txtvValue);
            dataRoot = (FrameLayout) itemView.findViewById(R.id.rltItemDataRoot);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ExcelTableAdapter.itemWidth, ExcelTableAdapter.rowHeight));
            dataBackground = (RelativeLayout) itemView.findViewById(R.id.rltItemDataBG);
            valueText.setOnClickListener(clickListener);
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDivider.setVisibility(View.VISIBLE);

        }

        /**
         * sortType here carries the adapter's sortOrder. Text, tag and clickability are reset
         * first, so a recycled cell with no data comes out blank and untappable.
         */
        public void bindData(int row, int column, String sortType, List<List<StringIntBean>> cellGrid) {
            valueText.setText("");
            valueText.setTag(null);
            valueText.setTextSize(13);
            rootView.setClickable(false);

            int actualRow = row - ExcelTableAdapter.headerRowCount;
            int actualColumn = column - ExcelTableAdapter.headerColumnCount;


            if (cellGrid == null) return;


            // When the first data row has fewer than four cells, the cells split the screen width
            // minus dp_103 evenly; otherwise each cell is 75dp wide. For example, a 1080px screen,
            // dp_103 at 309px and three cells give (1080 - 309) / 3 = 257px per cell.
            if (cellGrid.size() > 0 && cellGrid.get(0).size() < 4) {
                int itemWidth = rootView.getContext().getResources().getDisplayMetrics().widthPixels - (int) rootView.getContext().getResources().getDimension(R.dimen.dp_103);
                ViewGroup.LayoutParams lp = dataBackground.getLayoutParams();
                ViewGroup.LayoutParams lpd = dataRoot.getLayoutParams();
                lp.width = itemWidth / cellGrid.get(0).size();
                lp.height = DensityUtil.dp2px(45.0F);

                lpd.width = itemWidth / cellGrid.get(0).size();
                lpd.height = DensityUtil.dp2px(45.0F);
            } else {
                ViewGroup.LayoutParams lp = dataBackground.getLayoutParams();
                ViewGroup.LayoutParams lpd = dataRoot.getLayoutParams();
                lp.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                lp.height = DensityUtil.dp2px(45.0F);
                lpd.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                lpd.height = DensityUtil.dp2px(45.0F);
            }

            // Both indices are checked against the grid, so missing rows or short rows leave the
            // cell blank.
            if (actualRow >= 0 && actualRow < cellGrid.size()) {

                List<StringIntBean> dataRow = cellGrid.get(actualRow);

                if (dataRow != null && actualColumn >= 0 && actualColumn < dataRow.size()) {

                    StringIntBean dataItem = dataRow.get(actualColumn);
                    // Defaults are restored before the row styling, so a recycled cell does not
                    // keep an earlier row's highlight.
                    valueText.setTextColor(Color.DKGRAY);
                    dataBackground.setBackgroundColor(0x00FFFFFF);
                    valueText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    // 背景颜色
                    if (dataRow.get(0).count == 1) {
                        // The first cell's count styles every cell of its row, mirroring
                        // reportOrder in the side column: 1 and 2 tint and bold, and 3 only bolds.
                        dataBackground.setBackgroundColor(0xFFE8F3FC);
                        valueText.setTextColor(0xFF0073FF);
                        valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (dataRow.get(0).count == 2) {
                        dataBackground.setBackgroundColor(0xFFFFF1F0);
                        valueText.setTextColor(0xFFFB510E);
                        valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (dataRow.get(0).count == 3) {
                        valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    if (dataItem.name != null) {
                        if (dataItem.name.startsWith("-")) {
                            // Values starting with "-" are flagged according to sortOrder: "1"
                            // colours the text, "2" shows white text on a filled background, and
                            // any other value, including the default "0", leaves them unflagged.
                            if (sortType.equals("1")) {
                                valueText.setTextColor(0xFFFA510D);
                            } else if (sortType.equals("2")) {
                                valueText.setTextColor(Color.WHITE);
                                dataBackground.setBackgroundColor(0xFFFA510D);
                            }
                        }
                        // These tags feed onClick's value popup; tag2 keeps the untrimmed string
                        // while the cell shows the trimmed one.
                        valueText.setTag(actualRow);
                        valueText.setTag(R.id.tag1, actualColumn);
                        valueText.setTag(R.id.tag2, dataItem.name);
                        valueText.setText(dataItem.name.trim());
                        rootView.setClickable(true);
                    }


                    // Only the last column drops its right divider; for example, with 5 cells,
                    // only data column 4 hides it.
                    if (actualColumn < dataRow.size() - 1) {
                        rightDivider.setVisibility(View.VISIBLE);
                    } else {
                        rightDivider.setVisibility(View.GONE);
                    }


                    // Same parity striping as the side column, based on the panel row.
                    if (row % 2 != 0) {
                        rootView.setBackgroundColor(Color.WHITE);
                    } else {
                        int color = rootView.getResources().getColor(R.color.excelShop_Grays);
                        rootView.setBackgroundColor(color);
                    }

                }
            }
        }
    }

    /**
     * Side-column report cell for types 0 and 5. With two header rows it can also render the sort
     * header through bindHeader.
     */
    private static class ShopHolder extends RecyclerView.ViewHolder {

        public TextView shopText;
        TextView titleText;
        ImageView shopIcon;
        ImageView sortTypeIcon;
        RelativeLayout shopBackground;
        RelativeLayout titleRoot;
        View rootView;
        View rightDivider, rightDividerThin;
        View bottomDivider;

        /**
         * The whole item view and titleRoot both send clicks to the adapter, so onClick can
         * receive both the report branch and the title branch from this holder.
         */
        public ShopHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            shopText = (TextView) itemView.findViewById(R.id.txtvShops);
            shopBackground = (RelativeLayout) itemView.findViewById(R.id.rltShopBG);
            titleRoot = (RelativeLayout) itemView.findViewById(R.id.rltTitleRoot);
            titleText = (TextView) itemView.findViewById(R.id.txtvTitle);
            sortTypeIcon = (ImageView) itemView.findViewById(R.id.imgvSetSortType);
            rootView = itemView;
            rightDivider = itemView.findViewById(R.id.vwRight);
            bottomDivider = itemView.findViewById(R.id.vwBottom);
            rightDividerThin = itemView.findViewById(R.id.vwRights);
            itemView.setOnClickListener(clickListener);
            shopIcon = (ImageView) itemView.findViewById(R.id.imgvShop);
            titleRoot.setOnClickListener(clickListener);

        }

        /**
         * Resets clickability and text, then sizes the report area to 106dp by 45dp.
         */
        public void bindShop(int row, int column, String sortType, String sortField, List<ReportItem> shopList, TripleStringBean selectedTitle) {
            rootView.setClickable(false);
            shopText.setText("");

            int height = DensityUtil.dp2px(45.0F);
            int width = (int) rootView.getResources().getDimension(R.dimen.dp_106);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shopBackground.getLayoutParams();
            lp.width = width;
            lp.height = height;
            shopBackground.setLayoutParams(lp);

            // Rows 0 and 1 of a two-header layout render the sort header and return. bindHeader
            // never reads its row and column arguments, so the swapped order here has no effect.
            // Later rows show the report area on white, which the striping below then replaces.
            if (headerRowCount == 2) {
                if (row == 1 || row == 0) {
                    bindHeader(column, row, sortType, sortField, selectedTitle);
                    rootView.setBackgroundResource(R.color.excelTitle_Grays);
                    titleRoot.setVisibility(View.VISIBLE);
                    shopBackground.setVisibility(View.GONE);
                    return;
                } else {
                    titleRoot.setVisibility(View.GONE);
                    shopBackground.setVisibility(View.VISIBLE);
                    rootView.setBackgroundResource(R.color.white);
                }
            }

            // Same mapping as TitleHolder.bindShop: panel row minus headerRowCount.
            int actualRow = row - ExcelTableAdapter.headerRowCount;


            if (actualRow >= 0 && actualRow < shopList.size()) {


                ReportItem shopBeanItem = shopList.get(actualRow);
                if (shopBeanItem != null) {

                    // 蓝颜色
                    if (shopBeanItem.reportType != null && !shopBeanItem.reportType.equals("")) {
                        // For orders 1 and 2, the reportOrder styling below replaces this text
                        // colour.
                        shopIcon.setVisibility(View.VISIBLE);
                        shopText.setTextColor(0xFF2181D2);
                    } else {
                        shopIcon.setVisibility(View.INVISIBLE);
                        shopText.setTextColor(0xFF666666);
                    }

                    // 背景颜色
                    if (shopBeanItem.reportOrder == 1) {
                        shopBackground.setBackgroundColor(0xFFE8F3FC);
                        shopText.setTextColor(0xFF0073FF);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (shopBeanItem.reportOrder == 2) {
                        shopBackground.setBackgroundColor(0xFFFFF1F0);
                        shopText.setTextColor(0xFFFB510E);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (shopBeanItem.reportOrder == 3) {
                        shopBackground.setBackgroundColor(0x00000000);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        shopBackground.setBackgroundColor(0x00000000);
                    }


                    //字
                    if (shopBeanItem.reportName != null) {
                        shopText.setText(shopBeanItem.reportName);
                        // The row becomes tappable only when it has a name; the tag is set
                        // regardless, and onClick still checks reportKey.
                        rootView.setClickable(true);
                    }

                    rootView.setTag(shopBeanItem);
                }
                // Odd panel rows are white and even rows grey, counting header rows.
                if (row % 2 != 0) {
                    rootView.setBackgroundColor(Color.WHITE);
                } else {
                    int color = rootView.getResources().getColor(R.color.excelShop_Grays);
                    rootView.setBackgroundColor(color);
                }
            }
        }

        /**
         * Shows the header text and sizes the title area to 105dp by 45dp. It picks the sort icon
         * by the same rule as TitleHolder.bindTitle, and the tag on titleRoot is what onClick
         * reads on a title tap.
         */
        public void bindHeader(int row, int column, String sortType, String sortField, TripleStringBean header) {
            titleText.setText("");
            int resId = R.drawable.exceltilte_paixu_none;
            if (header != null)
                titleText.setText(header.first);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleRoot.getLayoutParams();
            lp.width = DensityUtil.dp2px(105.0F);
            lp.height = DensityUtil.dp2px(45.0F);
            titleRoot.setLayoutParams(lp);

            // Same divider rule as TitleHolder.bindShop, including the shared LayoutParams between
            // the two divider views.
            if (headerRowCount > 1) {
                int width = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
                int height = DensityUtil.dp2px(45.0F);
                RelativeLayout.LayoutParams sl = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
                sl.width = width;
                sl.height = height;
                rightDividerThin.setLayoutParams(sl);
                rightDividerThin.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                int width = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
                int height = DensityUtil.dp2px(45.0F);
                RelativeLayout.LayoutParams sl = (RelativeLayout.LayoutParams) rightDivider.getLayoutParams();
                sl.width = width;
                sl.height = height;
                rightDividerThin.setLayoutParams(sl);
                rightDividerThin.setBackgroundResource(R.drawable.grdiens);
            }

            if (sortType != null && sortField != null && (sortField.equals("a_2") || sortField.equals("d_0") || sortField.equals("a_1"))) {
                if ("1".equals(sortType)) {
                    resId = R.drawable.exceltilte_paixu_up;
                } else if ("2".equals(sortType) || "0".equals(sortType)) {
                    resId = R.drawable.exceltilte_paixu_down;
                }
                titleText.setSelected(true);
            } else {
                titleText.setSelected(false);
            }

            sortTypeIcon.setImageResource(resId);
            titleRoot.setTag(header);
        }
    }

    /**
     * Column title cell (type 1); titleRoot sends taps to onClick's title branch with the
     * TripleStringBean as its tag.
     */
    private static class ColumnTitleHolder extends RecyclerView.ViewHolder {


        TextView titleText;
        ImageView sortTypeIcon;
        RelativeLayout titleRoot;
        FrameLayout itemTitleRoot;
        View rootView;
        View rightDivider;

        /**
         * The root size comes from the static cell size, and the divider starts hidden and is set
         * per column in bindColumnTitle.
         */
        public ColumnTitleHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txtvTitle);
            sortTypeIcon = (ImageView) itemView.findViewById(R.id.imgvSetSortType);
            titleRoot = (RelativeLayout) itemView.findViewById(R.id.rltTitleRoot);
            itemTitleRoot = (FrameLayout) itemView.findViewById(R.id.rltItemTitleRoot);
            rootView = itemView;
            rootView.setLayoutParams(new RelativeLayout.LayoutParams(ExcelTableAdapter.itemWidth, ExcelTableAdapter.rowHeight));
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDivider.setVisibility(View.GONE);
            titleRoot.setOnClickListener(clickListener);
        }

        /**
         * Resets text, size, clickability and selection first, so a recycled header starts
         * neutral.
         */
        public void bindColumnTitle(int row, int column, String sortType, String sortField, List<TripleStringBean> titleList) {
            titleText.setText("");
            titleText.setTextSize(13);
            rootView.setClickable(false);

            int resId = R.drawable.exceltilte_paixu_none;
            int actualColumn = column - ExcelTableAdapter.headerColumnCount;

            titleText.setSelected(false);

            int height = DensityUtil.dp2px(45.0F);
            int iconLayoutWidth = (int) rootView.getResources().getDimension(R.dimen.dp_15);
            // One to three titles split the screen width minus dp_103 evenly, and the text leaves
            // dp_15 for the sort icon. For example, 771px across 3 titles gives 257px per cell,
            // and 257 minus the icon width for the text. Four or more titles, or an empty list,
            // use a 75dp cell with 60dp of text.
            if (titleList.size() > 0 && titleList.size() < 4) {
                int itemWidth = rootView.getContext().getResources().getDisplayMetrics().widthPixels - (int) rootView.getContext().getResources().getDimension(R.dimen.dp_103);
                ViewGroup.LayoutParams lp = titleRoot.getLayoutParams();
                lp.width = itemWidth / titleList.size();
                lp.height = height;
                titleRoot.setLayoutParams(lp);
                ViewGroup.LayoutParams lpt = itemTitleRoot.getLayoutParams();
                lpt.width = itemWidth / titleList.size();
                lpt.height = height;
                itemTitleRoot.setLayoutParams(lpt);

                ViewGroup.LayoutParams laps = titleText.getLayoutParams();
                // If the text view has no params yet, new RelativeLayout params are created with
                // the reduced width and full height.
                if (laps == null) {
                    RelativeLayout.LayoutParams lase = new RelativeLayout.LayoutParams(itemWidth / titleList.size() - iconLayoutWidth, height);
                    titleText.setLayoutParams(lase);
                } else {
                    laps.width = itemWidth / titleList.size() - iconLayoutWidth;
                }
            } else {

                ViewGroup.LayoutParams laps = titleText.getLayoutParams();
                laps.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_60);
                laps.height = height;
                titleText.setLayoutParams(laps);

                ViewGroup.LayoutParams lp = titleRoot.getLayoutParams();
                lp.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                lp.height = height;
                titleRoot.setLayoutParams(lp);
                ViewGroup.LayoutParams lpt = itemTitleRoot.getLayoutParams();
                lpt.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                lpt.height = height;
                itemTitleRoot.setLayoutParams(lpt);
            }

            // A column is marked when its third field equals sortField. Otherwise, while sortField
            // is still empty, data column 1 is marked as the default sort column, but only on the
            // first such bind, because firstSortPending is cleared there.
            if (actualColumn >= 0 && actualColumn < titleList.size() + 1) {
                if (sortType != null) {
                    if (titleList.get(actualColumn).third.equals(sortField)) {
                        titleText.setSelected(true);
                        if ("1".equals(sortType)) {
                            resId = R.drawable.exceltilte_paixu_up;
                        } else if ("2".equals(sortType) || "0".equals(sortType)) {
                            resId = R.drawable.exceltilte_paixu_down;
                        }

                    } else if (actualColumn == 1 && firstSortPending && sortField != null && sortField.equals("")) {
                        titleText.setSelected(true);
                        if ("1".equals(sortType)) {
                            resId = R.drawable.exceltilte_paixu_up;
                        } else if ("2".equals(sortType) || "0".equals(sortType)) {
                            resId = R.drawable.exceltilte_paixu_down;
                        }
                        firstSortPending = false;
                    } else {
                        titleText.setSelected(false);
                    }
                }
                sortTypeIcon.setImageResource(resId);

                // The cell becomes clickable only when the title has display text; the tag is set
                // even for a null title.
                TripleStringBean title = titleList.get(actualColumn);
                if (title != null) {
                    if (title.first != null) {
                        titleText.setText(title.first);
                        rootView.setClickable(true);
                    }
                }

                titleRoot.setTag(title);

                //隐藏第0单位的干扰列标题
                if (ExcelTableAdapter.hasShopColumn && row != 1) {
                    // Title text is kept only in the title row for the current layout, which is
                    // row 1 with hasShopColumn and row 0 otherwise; any other row gets this
                    // literal text instead.
                    titleText.setText("badcell");
                } else if (!ExcelTableAdapter.hasShopColumn && row != 0) {
                    titleText.setText("badcell");
                }


                // The last title drops its right divider, matching DataHolder's rule.
                if (actualColumn < titleList.size() - 1) {
                    rightDivider.setVisibility(View.VISIBLE);
                } else {
                    rightDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Callbacks fired from onClick: title taps pass the shared sortType and the title's third
     * field, and report taps pass the item's url, name and type.
     */
    public interface OnTableClickListener {

        public void onTitleClick(String sortType, String index);

        public void onShopClick(String reporturl, String reportName, String reportType);
    }


}
