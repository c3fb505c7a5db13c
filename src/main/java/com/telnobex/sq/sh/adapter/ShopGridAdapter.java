/*
 * Feeds a ScrollablePanel grid. Each body row is a ReportItem from shopList, each body column is a
 * TripleStringBean from titleList, and cellGrid holds the value strings as [row][column].
 * getItemViewType sorts every cell into corner, shop, column title, value or blank,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the static sort
 * state and the lists to that holder. Grid positions become data indices by subtracting the static
 * headerRowCount and headerColumnCount. Bound views carry their data in tags, which onClick reads
 * back to call the Callback or to show a toast with one value.
 */
package com.telnobex.sq.sh.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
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

/**
 * The sort and display fields below are static, so every instance of this adapter reads and writes
 * the same values. The instance setters setSortKey, setFilterValue and setItemSortType therefore
 * change them for all grids at once. firstSortHint is cleared once and this code never sets it
 * back to true.
 */
public class ShopGridAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * 排序方式：1 升序，2/0 降序
     */
    private static String sortKey = "2";

    /**
     * 当前排序的标题字段
     */
    private static String filterValue = "";
    /**
     * 负数的显示方式：1 红字，2 红底白字
     */
    private static String itemSortType = "0";

    /** 首列标题是否隐藏 */
    public static Boolean firstRowHidden = false;

    /**
     * When true, getItemViewType blanks row 0 and moves the column titles down to row 1, with the
     * corner cell at (1,0), or at (1,1) if firstRowHidden is also set.
     */
    public static Boolean firstColumnHidden = false;

    /** 头部有几栏 */
    public static Integer headerColumnCount = 1;
    /**
     * getRowCount adds this to shopList.size(), and every holder subtracts it from the grid row to
     * index shopList or cellGrid. The value 2 also switches the corner and shop holders into the
     * two-row header layout, where rows 0 and 1 of the first column show a title instead of a
     * shop.
     */
    public static Integer headerRowCount = 1;

    /**
     * Overwritten with the parent of every newly created holder, so it holds the last parent the
     * panel passed in; being static, it is shared by all adapters.
     */
    public static ViewGroup parentView = null;

    /**
     * 门店数据列表
     */
    private List<ReportItem> shopList = new LinkedList<>();

    /**
     * 标题数据列表
     */
    private List<TripleStringBean> titleList = new LinkedList<>();

    /**
     * 主体数据，列数与标题列表相同，为二位数组 单元格数据[行][列]
     */
    private List<List<StringIntBean>> cellGrid = new LinkedList<>();

    /** 指定标题行 */
    private TripleStringBean selectedTitle = null;

    /** 判断是否是排序提示 */
    private static boolean firstSortHint = true;

    /** toast对象 */
    public Toast toast = null;
    /** A running animation of the grid; ReportShowActivity cancels it on the first touch. */
    public Animator animator;

    /**
     * The bean given here is the caption and click tag of the corner cell and of the two-row
     * header cells. With null the caption stays blank and a tap on those cells makes no callback,
     * because onClick needs a non-null tag.
     */
    public void setSelectedTitle(TripleStringBean selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    /**
     * Read by bindValue for values that start with "-": "1" colors their text red, "2" draws them
     * white on a red background, and any other value leaves them in the row's normal colors. The
     * field is static, so this affects every instance.
     */
    public void setItemSortType(String itemSortType) {
        this.itemSortType = itemSortType;
    }

    /**
     * Each column title whose third field equals this value is drawn as the sorted column. The
     * corner and shop title areas treat "a_2", "d_0" and "a_1" as meaning the shop column is the
     * sort field.
     */
    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    /**
     * Returns the shared static value, which may have been set through another instance.
     */
    public String getFilterValue() {
        return filterValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parentView = parent;
        RecyclerView.ViewHolder holder = null;

        // These are the view types from getItemViewType: 0 shop cell, 1 column title, 2 value, 4
        // corner, -1 blank. Holders that react to taps get the adapter itself as click listener,
        // so onClick can dispatch by view id.
        switch (viewType) {
            case 0:
                holder = new ShopViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_shop_info_land, parent, false), this);
                break;
            case 1:
                // 标题
                holder = new ItemTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_itemtitle_info_land, parent, false), this);
                break;
            case 2:
                // 值布局
                holder = new ItemValueViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_itemdata_info_land, parent, false), this);
                break;
            case 4:
                // 标题
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_title_land, parent, false), this);
                break;
            case -1:
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.emptys, parent, false));
                break;
            // getItemViewType returns only 4, -1, 0, 1 and 2, so this blank RecyclerHolder branch
            // runs only if that mapping changes.
            default:
                holder = new RecyclerHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty, parent, false));
        }
        return holder;
    }

    @Override
    public int getRowCount() {
        // One grid row per shop plus the header rows; with 10 shops and headerRowCount 2 the panel
        // has 12 rows.
        return shopList.size() + headerRowCount;
    }

    @Override
    public int getColumnCount() {
        // One grid column per title plus the header columns. Value rows in cellGrid shorter than
        // titleList leave their trailing cells blank, because bindValue checks bounds.
        return titleList.size() + headerColumnCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int row, int column) {
        // The holder class decides the binding. Corner and shop holders receive sortKey as the
        // sort direction and filterValue as the sort field, column titles receive the same pair,
        // and value holders receive itemSortType instead.
        if (viewHolder instanceof TitleViewHolder) {

            TitleViewHolder tVh = (TitleViewHolder) viewHolder;
            tVh.bindTitle(row, column, sortKey, filterValue, selectedTitle, shopList);

        } else if (viewHolder instanceof ItemValueViewHolder) {

            ItemValueViewHolder tVh = (ItemValueViewHolder) viewHolder;
            tVh.bindValue(row, column, itemSortType, cellGrid);

        } else if (viewHolder instanceof ItemTitleViewHolder) {

            ItemTitleViewHolder tVh = (ItemTitleViewHolder) viewHolder;
            tVh.bindItemTitle(row, column, sortKey, filterValue, titleList);

        } else if (viewHolder instanceof ShopViewHolder) {

            ShopViewHolder tVh = (ShopViewHolder) viewHolder;
            tVh.bindShop(row, column, sortKey, filterValue, selectedTitle, shopList);

        } else if (viewHolder instanceof RecyclerHolder) {

            // Holders of the fallback view type only have their clear method called.
            RecyclerHolder tVh = (RecyclerHolder) viewHolder;
            tVh.clear();

        } else if (viewHolder instanceof EmptyViewHolder) {

            EmptyViewHolder tVh = (EmptyViewHolder) viewHolder;
            tVh.bindEmpty();
        }
    }

    /**
     * With neither flag set, (0,0) is the corner, column 0 holds shops, row 0 holds titles and the
     * rest are values. firstRowHidden blanks column 0 and makes column 1 the shop column, with the
     * corner at (0,1). firstColumnHidden blanks row 0 and makes row 1 the title row, with the
     * corner at (1,0). With both flags set the corner moves to (1,1).
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (column == 0 && row == 0) {
            //第一行第一列
            if (!firstRowHidden && !firstColumnHidden) {
                return 4;
            }
            return -1;
        }
        if (column == 0) {
            //第一列除了第一行
            if (firstRowHidden) {
                return -1;
            }
            if (firstColumnHidden && row == 1) {
                return 4;
            }
            return 0;
        }
        if (row == 0) {
            //第一行除了第一列
            if (firstColumnHidden) {
                return -1;
            }
            if (firstRowHidden && column == 1) {
                return 4;
            }
            return 1;
        }
        // Only rows and columns of 1 or more reach this point. The both-hidden corner test must
        // come before the two single-flag tests, or (1,1) would become a shop cell through the
        // next check.
        if (column == 1 && row == 1 && firstRowHidden && firstColumnHidden) {
            return 4;
        }
        if (firstRowHidden && column == 1) {
            return 0;
        }
        if (firstColumnHidden && row == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Writes width and height into the given params object itself and returns that same object, so
     * callers can cast it to the parent's LayoutParams subclass and add margins or rules. A null
     * argument throws NullPointerException.
     */
    public static ViewGroup.LayoutParams setLayoutSize(ViewGroup.LayoutParams lp, int width, int height) {
        lp.width = width;
        lp.height = height;
        return lp;
    }

    /**
     * Kept by reference. bindShop indexes it with row - headerRowCount, and onClick indexes it
     * with the row tag of a tapped value cell.
     */
    public void setShopList(List<ReportItem> shopList) {
        this.shopList = shopList;
    }

    public void setTitleList(List<TripleStringBean> titleList) {
        this.titleList = titleList;
    }

    /**
     * Besides holding the values, the size of the first row decides the stretched column width in
     * the shop holders. bindValue also styles a whole row by the count of that row's first entry.
     */
    public void setCellGrid(List<List<StringIntBean>> cellGrid) {
        this.cellGrid = cellGrid;
    }

    /**
     * May stay null; onClick then ignores shop and title taps, while value taps still show the
     * toast.
     */
    public Callback listener; //回调

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * 门店单元格的 ViewHolder
     */
    private class ShopViewHolder extends RecyclerView.ViewHolder {
        /**
         * One layout holds both a shop area (shopBackground) and a title area (titleRoot), and
         * bindShop shows one or the other depending on headerRowCount and the row.
         */
        public View rootView;   //根布局
        public TextView shopText;   //商铺名称文本
        public TextView titleText;  //标题文本
        ImageView sortIcon; //排序图标
        ImageView shopIcon; //箭头
        /**
         * This divider borders the title area and rightDividerSecond borders the shop area. Both
         * are 1 dp gray when headerColumnCount is 2 and a 5 dp gradient otherwise.
         */
        View rightDivider;
        View rightDividerSecond;
        RelativeLayout titleRoot;  //标题
        RelativeLayout shopBackground;  //背景
        FrameLayout shopRoot;  //根

        /**
         * 构造函数
         */
        public ShopViewHolder(View itemView, View.OnClickListener lisetner) {
            super(itemView);
            shopText = itemView.findViewById(R.id.txtvShops);
            titleRoot = itemView.findViewById(R.id.rltTitleRoot);
            shopBackground = itemView.findViewById(R.id.rltShopBG);
            shopRoot = itemView.findViewById(R.id.rltShopRoot);
            titleText = itemView.findViewById(R.id.txtvTitleName);
            sortIcon = itemView.findViewById(R.id.imgvSetSort);
            rightDivider = itemView.findViewById(R.id.vwRights);
            rightDividerSecond = itemView.findViewById(R.id.vwRight);
            this.rootView = itemView;

            // Only these two areas get the listener. onClick tells them apart by id: rltShopBG for
            // a shop tap and rltTitleRoot for a title tap.
            shopBackground.setOnClickListener(lisetner);
            titleRoot.setOnClickListener(lisetner);

            shopIcon = itemView.findViewById(R.id.imgvShop);
        }

        /**
         * 封装的动作函数，用于显示商铺行
         */
        public void bindShop(int row, int column, String sortType, String sortOrder, TripleStringBean title, List<ReportItem> datas) {

            // Reset first because holders are recycled, so a row without a name does not stay
            // clickable or keep the previous shop's text.
            shopBackground.setClickable(false); //默认不可点击

            shopText.setText("");

            // Index into shopList. It is negative for header rows, which the bounds check further
            // down then skips.
            int rows = row - ShopGridAdapter.headerRowCount;
            // The available width is the screen width minus 75 dp, and the width is shared evenly
            // when all value columns plus this one fit at 70 dp. For example, on a 1080 px screen
            // at density 3, rowMax = 1080 - 225 = 855. With 3 value columns, max = 4 and 4 * 210 =
            // 840 < 855, so the text gets 855 / 4 = 213 px and the cell 213 + 75 = 288 px.
            // Otherwise the cell is a fixed 95 dp.
            int rowMax = rootView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);

            if (!cellGrid.isEmpty() && (cellGrid.get(0).size() + 1) * DensityUtil.dp2px(70) < rowMax) {
                int max = (cellGrid.get(0).size() + 1);
                setLayoutSize(rootView.getLayoutParams(), rowMax / max + DensityUtil.dp2px(5 * 5), DensityUtil.dp2px(40));
                setLayoutSize(shopBackground.getLayoutParams(), rowMax / max + DensityUtil.dp2px(5 * 5), DensityUtil.dp2px(40));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) setLayoutSize(shopText.getLayoutParams(), rowMax / max, DensityUtil.dp2px(40));
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.setMargins(DensityUtil.dp2px(17), 0, 0, 0);
                shopText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
            } else {
                setLayoutSize(shopRoot.getLayoutParams(), DensityUtil.dp2px(70 + 25), DensityUtil.dp2px(40));
                setLayoutSize(shopText.getLayoutParams(), DensityUtil.dp2px(70), DensityUtil.dp2px(40));
                setLayoutSize(shopBackground.getLayoutParams(), DensityUtil.dp2px(70 + 25), DensityUtil.dp2px(40));
                shopText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
            }

            if (headerColumnCount == 2) {
                setLayoutSize(rightDividerSecond.getLayoutParams(), DensityUtil.dp2px(1), DensityUtil.dp2px(40));
                rightDividerSecond.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                setLayoutSize(rightDividerSecond.getLayoutParams(), DensityUtil.dp2px(5), DensityUtil.dp2px(40));
                rightDividerSecond.setBackgroundResource(R.drawable.grdiens);
            }

            // In the two-header-row layout, rows 0 and 1 of this column show the title area, and
            // the method returns early so the striping and shop data below are not applied.
            // bindTitle receives column and row in swapped order but does not use either.
            if (ShopGridAdapter.headerRowCount == 2) {
                if (row == 1 || row == 0) {
                    bindTitle(column, row, sortType, sortOrder, title);
                    rootView.setBackgroundResource(R.color.excelShop_Grays);
                    titleRoot.setVisibility(View.VISIBLE);
                    shopBackground.setVisibility(View.GONE);
                    return;
                }
                // Body rows switch the areas back, since a recycled holder may last have shown a
                // header row.
                rootView.setBackgroundResource(R.color.excelShop_Grays);
                titleRoot.setVisibility(View.GONE);
                shopBackground.setVisibility(View.VISIBLE);
            }
            // Striped by grid row: odd rows white, even rows gray. With one header row, the first
            // shop (row 1) is white.
            if (row % 2 != 0) {
                rootView.setBackgroundColor(Color.WHITE);
            } else {
                int color = rootView.getResources().getColor(R.color.excelShop_Grays);
                rootView.setBackgroundColor(color);
            }

            // Header rows and rows past the end of shopList keep only the blank, unclickable cell
            // prepared above.
            if (rows >= 0 && rows < datas.size()) {
                ReportItem data = datas.get(rows);
                if (data != null) {
                    // A shop with a non-empty reportType shows the arrow icon and blue text. Other
                    // shops hide the icon while keeping its space (INVISIBLE) and use gray text.
                    if (data.reportType == null || data.reportType.equals("")) {
                        shopIcon.setVisibility(View.INVISIBLE);
                        shopText.setTextColor(0xFF666666);
                    } else {
                        shopIcon.setVisibility(View.VISIBLE);
                        shopText.setTextColor(0xFF2181D2);
                    }

                    // reportOrder picks a highlight that overrides the stripe. 1 gives a light
                    // blue background with blue bold text, 2 a light orange background with orange
                    // bold text, 3 bold text on a transparent shop area, and anything else normal
                    // weight. Every path sets the weight, so a recycled holder does not keep a
                    // previous bold.
                    if (data.reportOrder == 1) {
                        rootView.setBackgroundColor(0xFFE8F3FC);
                        shopText.setTextColor(0xFF0073FF);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (data.reportOrder == 2) {
                        rootView.setBackgroundColor(0xFFFFF1F0);
                        shopText.setTextColor(0xFFFB510E);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (data.reportOrder == 3) {
                        shopBackground.setBackgroundColor(Color.TRANSPARENT);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // Only named shops become tappable. The tag is set either way, and onClick
                    // also requires a non-empty reportKey before calling back.
                    if (data.reportName != null) {
                        shopText.setText(data.reportName);
                        shopBackground.setClickable(true);
                    }
                    // 监听事件
                    shopBackground.setTag(data);
                }
            }
        }

        /**
         * Fills the title area used in two-header-row mode. Its caption is the adapter's
         * selectedTitle, and the sort arrow reflects sortKey only when filterValue names the shop
         * column.
         */
        public void bindTitle(int row, int column, String sortType, String sortOrder, TripleStringBean data) {
            titleText.setText("");
            if (data != null) {
                titleText.setText(data.first);
            }
            int rowMax = rootView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);
            // Same width rule as bindShop, but the centered text takes rowMax / max + 5 dp and the
            // cell is 25 dp wider than the column share.
            if (!cellGrid.isEmpty() && (cellGrid.get(0).size() + 1) * DensityUtil.dp2px(70) < rowMax) {
                int max = (cellGrid.get(0).size() + 1);
                setLayoutSize(rootView.getLayoutParams(), DensityUtil.dp2px(25) + rowMax / max, DensityUtil.dp2px(40));
                FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) setLayoutSize(titleText.getLayoutParams(), rowMax / max + DensityUtil.dp2px(5), DensityUtil.dp2px(40));
                titleLp.setMargins(DensityUtil.dp2px(17), 0, 0, 0);
                titleText.setGravity(Gravity.CENTER);
                titleText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
                FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) setLayoutSize(sortIcon.getLayoutParams(), DensityUtil.dp2px(15), DensityUtil.dp2px(15));
                iconLp.gravity = Gravity.CENTER_VERTICAL;
            } else {
                FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) setLayoutSize(sortIcon.getLayoutParams(), DensityUtil.dp2px(15), DensityUtil.dp2px(15));
                iconLp.setMargins(DensityUtil.dp2px(70 + 5), 0, 0, 0);
                setLayoutSize(titleText.getLayoutParams(), DensityUtil.dp2px(70 + 5), DensityUtil.dp2px(40));
                setLayoutSize(rootView.getLayoutParams(), DensityUtil.dp2px(70 + 25), DensityUtil.dp2px(40));
            }

            if (headerColumnCount == 2) {
                setLayoutSize(rightDivider.getLayoutParams(), DensityUtil.dp2px(1), DensityUtil.dp2px(40));
                rightDivider.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                setLayoutSize(rightDivider.getLayoutParams(), DensityUtil.dp2px(5), DensityUtil.dp2px(40));
                rightDivider.setBackgroundResource(R.drawable.grdiens);
            }

            // 不设置默认休眠图标
            int sortIconId = R.drawable.exceltilte_paixu_none;

            // filterValue "a_2", "d_0" or "a_1" marks the shop column as the sort field. sortKey
            // "1" then shows the up arrow, "2" or "0" the down arrow, and any other key keeps the
            // idle icon while still selecting the text. sortOrder must be non-null here, because
            // equals is called on it.
            if (sortType != null && (sortOrder.equals("a_2") || sortOrder.equals("d_0") || sortOrder.equals("a_1"))) {
                // 设置升序图标
                if ("1".equals(sortType)) {
                    sortIconId = R.drawable.exceltilte_paixu_up;
                }
                // 设置降序图标
                else if ("2".equals(sortType) || "0".equals(sortType)) {
                    sortIconId = R.drawable.exceltilte_paixu_down;
                }
                // 变更标题字体
                titleText.setSelected(true);
            } else {
                titleText.setSelected(false);
            }
            // 标题和排序小图标换色
            sortIcon.setImageResource(sortIconId);

            // 监听事件
            titleRoot.setTag(data);
        }
    }

    /**
     * 表格内容展示
     */
    private static class ItemValueViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static holder, so it sees the grid only through the list passed to bindValue.
         */
        public View rootView;  //根布局
        public TextView valueText;  //内容文字
        View divider;

        /**
         * 构造函数
         */
        public ItemValueViewHolder(View itemView, View.OnClickListener lisetner) {
            super(itemView);
            rootView = itemView;
            valueText = (TextView) itemView.findViewById(R.id.txtvValue);

            // Both the cell and its text get the adapter as listener. onClick acts on the
            // txtvValue id, which is where bindValue stores the index tags.
            itemView.setOnClickListener(lisetner);
            valueText.setOnClickListener(lisetner);
            divider = itemView.findViewById(R.id.vwRight);
            divider.setVisibility(View.VISIBLE);

        }

        /**
         * 显示表格内容
         */
        public void bindValue(int row, int column, String sortType, List<List<StringIntBean>> datas) {
            // Tags and clickability are cleared on every bind, so a recycled holder that lands on
            // a header or missing cell cannot show the previous cell's value in the toast.
            valueText.setText("");
            valueText.setTag(null);
            valueText.setTag(R.id.tag1, null);
            valueText.setTag(R.id.tag2, null);
            rootView.setClickable(false);
            // Data indices: with one header row and one header column, grid cell (3,2) reads
            // cellGrid[2][1].
            int rows = row - ShopGridAdapter.headerRowCount;
            int columns = column - ShopGridAdapter.headerColumnCount;

            int columnsMax = rootView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);
            // All value columns plus one shop column share the available width when they fit at 70
            // dp each. Otherwise each cell is a fixed 70 dp with text 0.7 dp narrower, and the
            // last grid column gets a 50 dp right margin. The fixed branch reads the size of
            // datas.get(0).
            if (!datas.isEmpty() && (datas.get(0).size() + 1) * DensityUtil.dp2px(70) < columnsMax) {

                int max = (datas.get(0).size() + 1);
                setLayoutSize(valueText.getLayoutParams(), columnsMax / max - DensityUtil.dp2px(0.7f), DensityUtil.dp2px(40));
                setLayoutSize(rootView.getLayoutParams(), columnsMax / max, DensityUtil.dp2px(40));
            } else {
                setLayoutSize(valueText.getLayoutParams(), DensityUtil.dp2px(69.3f), DensityUtil.dp2px(40));
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) setLayoutSize(rootView.getLayoutParams(), DensityUtil.dp2px(70), DensityUtil.dp2px(40));
                if (column == datas.get(0).size() + ShopGridAdapter.headerColumnCount - 1) {
                    lp.setMargins(0, 0, DensityUtil.dp2px(50), 0);
                } else
                    lp.setMargins(0, 0, 0, 0);
            }
            if (rows >= 0 && rows < datas.size()) {
                List<StringIntBean> data = datas.get(rows);
                if (data != null) {
                    if (columns >= 0 && columns < data.size()) {
                        StringIntBean item = data.get(columns);
                        // No divider is drawn after the last value of the row.
                        if (columns < data.size() - 1) {
                            divider.setVisibility(View.VISIBLE);
                        } else
                            divider.setVisibility(View.GONE);
                        // Striped by grid row with the same rule as the shop column, so both sides
                        // of a row get the same base color.
                        if (row % 2 != 0) {
                            rootView.setBackgroundColor(Color.WHITE);
                        } else {
                            int color = rootView.getResources().getColor(R.color.excelShop_Grays);
                            rootView.setBackgroundColor(color);
                        }
                        // Color and weight are reset before highlighting because holders are
                        // reused.
                        valueText.setTextColor(0xFF444444);
                        valueText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        // The highlight comes from the first value's count, so all cells of a row
                        // share it. 1 gives light blue with blue bold text, 2 light orange with
                        // orange bold text, and 3 bold only. data.get(0) exists here because
                        // columns < data.size() was checked.
                        if (data.get(0).count == 1) {
                            rootView.setBackgroundColor(0xFFE8F3FC);
                            valueText.setTextColor(0xFF0073FF);
                            valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else if (data.get(0).count == 2) {
                            rootView.setBackgroundColor(0xFFFFF1F0);
                            valueText.setTextColor(0xFFFB510E);
                            valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else if (data.get(0).count == 3) {
                            valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        if (item.name != null) {
                            // 负数按显示方式标红
                            if (item.name.startsWith("-")) {
                                if (sortType.equals("1")) {
                                    valueText.setTextColor(0xFFFA510D);
                                } else if (sortType.equals("2")) {
                                    valueText.setTextColor(0xFFFFFFFF);
                                    rootView.setBackgroundColor(0xFFFA510D);
                                }
                            }
                            // The tags carry the data row, the data column and the untrimmed value
                            // for onClick's toast, while the displayed text is trimmed.
                            valueText.setTag(rows);
                            valueText.setTag(R.id.tag1, columns);
                            valueText.setTag(R.id.tag2, item.name);
                            valueText.setText(item.name.trim());
                            rootView.setClickable(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 表格列标题的 ViewHolder
     */
    private static class ItemTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Column title holder. A tap on rltItemTitleRoot hands the bound TripleStringBean to
         * onClick.
         */
        public View rootView;  //根布局
        public TextView titleText;  //标题文字
        ImageView sortTypeIcon; //排序图标
        FrameLayout itemTitleRoot;  //根布局
        RelativeLayout itemTitleRoots;
        View divider;

        /**
         * 构造函数
         */
        public ItemTitleViewHolder(View itemView, View.OnClickListener lisetner) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtvTitle);
            sortTypeIcon = itemView.findViewById(R.id.imgvSetSortType);
            itemTitleRoot = itemView.findViewById(R.id.rltItemTitleRoot);
            itemTitleRoots = itemView.findViewById(R.id.rltItemTitleRoots);
            rootView = itemView;
            divider = itemView.findViewById(R.id.vwRight);
            divider.setVisibility(View.GONE);

            itemTitleRoot.setOnClickListener(lisetner);
        }

        /**
         * 显示标题，并根据是否正在排序需要判断显示的图标，然后将标题数据绑定到监听事件中
         */
        public void bindItemTitle(int row, int column, String sortType, String sortOrder, List<TripleStringBean> datas) {
            // Text, clickability and selection are reset on each bind so that recycled holders
            // start clean.
            titleText.setText("");
            rootView.setClickable(false);
            int columns = column - ShopGridAdapter.headerColumnCount;

            titleText.setSelected(false);
            int columnsMax = rootView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);
            // The column count here is titleList's size, whereas value cells use the size of
            // cellGrid's first row. With 3 titles on an 855 px area, max = 4, so each title cell
            // is 213 px wide and its text 213 - 45 = 168 px at density 3.
            if (!datas.isEmpty() && (datas.size() + 1) * DensityUtil.dp2px(70) < columnsMax) {
                int max = (datas.size() + 1);
                setLayoutSize(titleText.getLayoutParams(), columnsMax / max - DensityUtil.dp2px(15), DensityUtil.dp2px(39));
                setLayoutSize(itemTitleRoot.getLayoutParams(), columnsMax / max, DensityUtil.dp2px(40));

                setLayoutSize(itemTitleRoots.getLayoutParams(), columnsMax / max, DensityUtil.dp2px(40));
            } else {
                // In the fixed layout each title is 70 dp with 55 dp of text, and the last grid
                // column gets the same 50 dp right margin as the value cells.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) setLayoutSize(itemTitleRoot.getLayoutParams(), DensityUtil.dp2px(70), DensityUtil.dp2px(40));
                setLayoutSize(itemTitleRoots.getLayoutParams(), DensityUtil.dp2px(70), DensityUtil.dp2px(40));
                if (column == datas.size() + ShopGridAdapter.headerColumnCount - 1) {
                    lp.setMargins(0, 0, DensityUtil.dp2px(50), 0);
                } else
                    lp.setMargins(0, 0, 0, 0);
                setLayoutSize(titleText.getLayoutParams(), DensityUtil.dp2px(45 + 10), DensityUtil.dp2px(40));
            }
            if (columns >= 0 && columns < datas.size()) {
                // 不设置默认休眠图标
                int sortIconId = R.drawable.exceltilte_paixu_none;

                // sortType is sortKey and sortOrder is filterValue. The column whose third field
                // equals filterValue is selected and gets the up arrow for "1" or the down arrow
                // for "2" or "0".
                if (sortType != null) {
                    // 如果本列标题需要排序
                    if (datas.get(columns).third.equals(sortOrder)) {
                        // 选中标题，改变显示
                        titleText.setSelected(true);

                        // 设置升序图标
                        if ("1".equals(sortType)) {
                            sortIconId = R.drawable.exceltilte_paixu_up;
                        }
                        // 设置降序图标
                        else if ("2".equals(sortType) || "0".equals(sortType)) {
                            sortIconId = R.drawable.exceltilte_paixu_down;
                        }

                    } else if (columns == 0 && firstSortHint && datas.get(columns).third.equals("")) {

                        // Reached only when the first title has an empty third field and
                        // filterValue holds some other value. That title is highlighted as a hint,
                        // and clearing the static flag stops any later bind in any instance from
                        // repeating it. The next bind of this holder resets the selection.
                        titleText.setSelected(true);
                        firstSortHint = false;
                    }
                }
                sortTypeIcon.setImageResource(sortIconId);

                // 在监听事件中设置title
                TripleStringBean data = datas.get(columns);
                // A title without text stays unclickable, but the tag is still set and onClick
                // calls back for any non-null tag.
                if (data != null && data.first != null) {
                    titleText.setText(data.first);
                    rootView.setClickable(true);
                }
                if (columns < datas.size() - 1) {
                    divider.setVisibility(View.VISIBLE);
                } else
                    divider.setVisibility(View.GONE);
                itemTitleRoot.setTag(data);
            }
        }
    }

    /**
     * 左上角标题单元格的 ViewHolder
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Corner cell holder. Its layout has a title area (secondTitleRoot) and a shop area, and
         * bindTitle can switch it to show a shop.
         */
        public TextView titleText;  //标题文字
        public TextView shopText;   //商铺名称
        ImageView sortIcon; //排序图标
        ImageView shopIcon; //箭头图标
        View rootView;  //根布局
        FrameLayout titleRoot;  //标题
        View rightDivider;
        /**
         * rightDivider borders the title area and this one borders the shop area, each styled by
         * headerColumnCount as in the shop holder.
         */
        View rightSubDivider;
        RelativeLayout secondTitleRoot; // 二级标题根布局
        RelativeLayout shopBackground;  //商铺背景

        /**
         * 构造函数
         */
        public TitleViewHolder(View itemView, View.OnClickListener lisetner) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtvTitleName);
            shopText = itemView.findViewById(R.id.txtvShops);
            rootView = itemView;
            titleRoot = itemView.findViewById(R.id.rltTitleRoot);
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightSubDivider = itemView.findViewById(R.id.vwRights);
            secondTitleRoot = itemView.findViewById(R.id.rltTitleRoot_second);
            shopBackground = itemView.findViewById(R.id.rltShopBG);
            sortIcon = itemView.findViewById(R.id.imgvSetSort);
            shopIcon = itemView.findViewById(R.id.imgvShop);

            // Title taps arrive with id rltTitleRoot_second and shop taps with rltShopBG.
            secondTitleRoot.setOnClickListener(lisetner);
            shopBackground.setOnClickListener(lisetner);


        }

        /**
         * 显示和/或更新标题内容
         */
        public void bindTitle(int row, int column, String sortType, String sortOrder, TripleStringBean data, List<ReportItem> data2) {

            titleText.setText("");

            if (data != null) {
                titleText.setText(data.first);
            }

            int rowMax = rootView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);

            // The width follows the adapter's titleList size, with the sort icon placed just right
            // of the text share. Otherwise the cell is a fixed 95 dp with the icon at a 75 dp
            // margin.
            if (!titleList.isEmpty() && (titleList.size() + 1) * DensityUtil.dp2px(70) < rowMax) {
                int max = (titleList.size() + 1);
                setLayoutSize(secondTitleRoot.getLayoutParams(), DensityUtil.dp2px(25) + rowMax / max, DensityUtil.dp2px(40));
                setLayoutSize(titleRoot.getLayoutParams(), DensityUtil.dp2px(25) + rowMax / max, DensityUtil.dp2px(40));
                setLayoutSize(titleText.getLayoutParams(), rowMax / max, DensityUtil.dp2px(40));
                titleText.setGravity(Gravity.CENTER);
                titleText.setPadding(DensityUtil.dp2px(12), 0, 0, 0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sortIcon.getLayoutParams();
                setLayoutSize(lp, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
                lp.setMargins(rowMax / max, 0, 0, 0);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                setLayoutSize(secondTitleRoot.getLayoutParams(), DensityUtil.dp2px(70 + 25), DensityUtil.dp2px(40));
                setLayoutSize(titleRoot.getLayoutParams(), DensityUtil.dp2px(70 + 25), DensityUtil.dp2px(40));
                setLayoutSize(rootView.getLayoutParams(), DensityUtil.dp2px(70 + 25), DensityUtil.dp2px(40));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sortIcon.getLayoutParams();
                setLayoutSize(lp, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
                lp.setMargins(DensityUtil.dp2px(70 + 5), 0, 0, 0);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                setLayoutSize(titleText.getLayoutParams(), DensityUtil.dp2px(70 + 5), DensityUtil.dp2px(40));
            }

            // With two header rows, only rows 0 and 1 keep the title. Any other row reaching this
            // holder is drawn as a shop through bindShop, and the method returns before the sort
            // icon and tag are set.
            if (ShopGridAdapter.headerRowCount == 2) {

                if (row != 1 && row != 0) {
                    bindShop(row, column, sortType, sortOrder, data2);
                    rootView.setBackgroundResource(R.color.white);
                    secondTitleRoot.setVisibility(View.GONE);
                    shopBackground.setVisibility(View.VISIBLE);
                    return;
                }
                // Title rows get the gray title background and show the title area again after a
                // possible shop bind.
                rootView.setBackgroundResource(R.color.excelTitle_Grays);
                secondTitleRoot.setVisibility(View.VISIBLE);
                shopBackground.setVisibility(View.GONE);

            }

            // 1 dp gray divider with two header columns, 5 dp gradient otherwise.
            if (headerColumnCount == 2) {
                setLayoutSize(rightDivider.getLayoutParams(), DensityUtil.dp2px(1), DensityUtil.dp2px(40));
                rightDivider.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                setLayoutSize(rightDivider.getLayoutParams(), DensityUtil.dp2px(5), DensityUtil.dp2px(40));
                rightDivider.setBackgroundResource(R.drawable.grdiens);
            }
            // 默认图标
            int sortIconId = R.drawable.exceltilte_paixu_none;

            // 设置排序图标
            if (sortType != null && (sortOrder.equals("a_2") || sortOrder.equals("d_0") || sortOrder.equals("a_1"))) {
                // 升序图标
                if ("1".equals(sortType)) {
                    sortIconId = R.drawable.exceltilte_paixu_up;
                }
                // 降序图标
                else if ("2".equals(sortType) || "0".equals(sortType)) {
                    sortIconId = R.drawable.exceltilte_paixu_down;
                }
                // 字体改变
                titleText.setSelected(true);
            } else {
                titleText.setSelected(false);
            }
            // 改变图表和标题颜色
            sortIcon.setImageResource(sortIconId);

            // 设置触点击
            secondTitleRoot.setTag(data);
        }

        /**
         * 两行表头时在标题单元格中显示商铺行
         */
        public void bindShop(int row, int column, String sortType, String sortOrder, List<ReportItem> datas) {
            // Reset for recycled holders before the row's shop is known.
            shopBackground.setClickable(false);
            shopText.setText("");
            // Index into shopList; header rows give a negative value and are skipped below.
            int rows = row - ShopGridAdapter.headerRowCount;
            int rowMax = rootView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);

            // The text share is rowMax / max + 5 dp with a 17 dp left margin, and the title area
            // takes the column share plus 25 dp. Otherwise the text is 70 dp and the area 95 dp.
            if (!cellGrid.isEmpty() && (cellGrid.get(0).size() + 1) * DensityUtil.dp2px(70) < rowMax) {
                int max = (cellGrid.get(0).size() + 1);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) setLayoutSize(shopText.getLayoutParams(), DensityUtil.dp2px(5) + rowMax / max, DensityUtil.dp2px(40));
                lp.setMargins(DensityUtil.dp2px(17), 0, 0, 0);
                shopText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
                setLayoutSize(titleRoot.getLayoutParams(), rowMax / max + DensityUtil.dp2px(25), DensityUtil.dp2px(40));
            } else {
                setLayoutSize(titleRoot.getLayoutParams(), DensityUtil.dp2px(70 + 25), DensityUtil.dp2px(40));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) setLayoutSize(shopText.getLayoutParams(), DensityUtil.dp2px(70), DensityUtil.dp2px(40));
                lp.setMargins(DensityUtil.dp2px(17), 0, 0, 0);
                shopText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
            }

            if (headerColumnCount == 2) {
                setLayoutSize(rightSubDivider.getLayoutParams(), DensityUtil.dp2px(1), DensityUtil.dp2px(40));
                rightSubDivider.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                setLayoutSize(rightSubDivider.getLayoutParams(), DensityUtil.dp2px(5), DensityUtil.dp2px(40));
                rightSubDivider.setBackgroundResource(R.drawable.grdiens);
            }

            // Here the stripe goes on shopBackground, while the reportOrder 1 and 2 highlights
            // below go on rootView.
            if (row % 2 != 0) {
                shopBackground.setBackgroundColor(Color.WHITE);
            } else {
                int color = rootView.getResources().getColor(R.color.excelShop_Grays);
                shopBackground.setBackgroundColor(color);
            }

            if (rows >= 0 && rows < datas.size()) {
                ReportItem data = datas.get(rows);
                if (data != null) {
                    // Same rule as the shop holder: a non-empty reportType shows the arrow and
                    // blue text, otherwise the icon keeps its space and the text is gray.
                    if (data.reportType != null && !data.reportType.equals("")) {
                        shopIcon.setVisibility(View.VISIBLE);
                        shopText.setTextColor(0xFF2181D2);
                    } else {
                        shopIcon.setVisibility(View.INVISIBLE);
                        shopText.setTextColor(0xFF666666);
                    }

                    // reportOrder 1 and 2 color rootView and bold the text, 3 clears the shop
                    // area's stripe and bolds the text, and other values use normal weight.
                    if (data.reportOrder == 1) {
                        rootView.setBackgroundColor(0xFFE8F3FC);
                        shopText.setTextColor(0xFF0073FF);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (data.reportOrder == 2) {
                        rootView.setBackgroundColor(0xFFFFF1F0);
                        shopText.setTextColor(0xFFFB510E);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if (data.reportOrder == 3) {
                        shopBackground.setBackgroundColor(Color.TRANSPARENT);
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        shopText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    if (data.reportName != null) {
                        shopText.setText(data.reportName);
                        shopBackground.setClickable(true);
                    }
                    // Read back by onClick for the shop callback.
                    shopBackground.setTag(data);
                }
            }
        }

    }

    /**
     * 定义回调接口
     */
    public interface Callback {
        /**
         * Receives the current static sortKey and the tapped title's third field. This adapter
         * does not change sortKey or filterValue on a tap; they change only through the setters.
         */
        public void onTitleClick(String orderType, String titleType);

        /**
         * Called with the item's reportUrl, reportName and reportType, in that order.
         */
        public void onShopClick(String reportId, String nameN, String reportType);
    }

    /**
     * 具体的点击事件的分发（通过tag来判断）
     */
    @Override
    public void onClick(View v) {
        // A shop tap calls back only if there is a listener, the tag is a ReportItem and its
        // reportKey is non-empty. The callback's first argument is then reportUrl.
        if (R.id.rltShopRoot == v.getId()
                || R.id.rltShopBG == v.getId()
        ) {
            if (listener != null) {
                ReportItem item = (ReportItem) v.getTag();
                if (item == null || item.reportKey == null
                        || item.reportKey.equals("")) {
                    return;
                }
                listener.onShopClick(item.reportUrl, item.reportName, item.reportType);
            }
        } else if (
                R.id.rltTitleRoot == v.getId()
                        || R.id.rltItemTitleRoot == v.getId()
                        || R.id.rltTitleRoot_second == v.getId()
        ) {
            // Taps on the corner, the shop holder's title area and column titles all report the
            // tagged bean's third field.
            TripleStringBean item = (TripleStringBean) v.getTag();
            if (listener != null && item != null) {
                listener.onTitleClick(sortKey, item.third);
            }
        } else if (R.id.txtvValue == v.getId()) {
            // A value tap needs both index tags, which bindValue clears on header and empty cells.
            if (v.getTag() == null || v.getTag(R.id.tag1) == null) {
                return;
            }
            // The tags are data indices, not grid positions, so they index shopList and titleList
            // directly. With one header row and one header column, tapping grid cell (3,2) shows
            // shopList[2] and titleList[1].
            int row = (int) v.getTag();
            int column = (int) v.getTag(R.id.tag1);
            if (row < 0) {
                return;
            }
            // The popup is a semi-transparent black box with 4 dp corners and 10 dp padding,
            // holding the shop name in 14 sp and "title：value" in 13 sp below it, both white.
            LinearLayout linearLayout = new LinearLayout(v.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackground(SysUtils.createRoundDrawable(DensityUtil.dp2px(4), Color.parseColor("#b3000000")));
            int padding = DensityUtil.dp2px(10);
            linearLayout.setPadding(padding, padding, padding, padding);
            // With an empty shop list the tap ends here and no toast is shown.
            if (shopList.size() < 1) {
                return;
            }
            String rowName = shopList.get(row).reportName;

            TextView shopName = new TextView(v.getContext());
            shopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            shopName.setTextColor(Color.parseColor("#ffffff"));
            shopName.setText(rowName);
            linearLayout.addView(shopName);

            TextView title = new TextView(v.getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setTextColor(Color.parseColor("#ffffff"));
            if (titleList.size() < 1) {
                return;
            }
            String columnName = titleList.get(column).first;
            // Shows the raw value from tag2, including any spaces the cell text had trimmed.
            Object value = v.getTag(R.id.tag2);

            title.setText(columnName + "：" + value);
            linearLayout.addView(title);

            // Any earlier toast is cancelled and replaced, so quick successive taps show only the
            // latest cell instead of queueing.
            if (toast == null) {
                toast = Toast.makeText(v.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(linearLayout);
            } else {
                toast.cancel();
                toast = null;
                toast = Toast.makeText(v.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(linearLayout);
            }
            // Centered horizontally, 300 px below the screen center.
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
        }
    }

    /**
     * Holder for view type -1; binding does nothing, so the cell shows only the emptys layout.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        public void bindEmpty() {

        }
    }


    /**
     * Writes the shared static sortKey read by every instance. Cells show the new direction only
     * after the panel rebinds them.
     */
    public void setSortKey(String sortKey) {
        this.sortKey =  sortKey;
    }
}
