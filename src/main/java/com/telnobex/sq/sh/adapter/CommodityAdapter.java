/*
 * Binds a list of GoodsSelection items to fixed-height list rows. Each row shows a name, a check
 * icon and two icon toggles. getView inflates a row or reuses one, caches its child views in a
 * RelativeRowHolder, and on every bind points the icon tags at the current item. The shared
 * onClick can then walk from the clicked container's tag to its ImageView and from that
 * ImageView's tag to the GoodsSelection. Rows whose item is in the caller's selectedItems list get
 * a light-blue background and a selected check icon. A click on the remind area goes to
 * ItemActionListener, while a click on the top area flips the item's top flag in place.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.GoodsSelection;
import com.telnobex.sq.sh.view.RelativeRowHolder;

import java.util.List;

public class CommodityAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsSelection> items;
    private List<GoodsSelection> selectedItems;
    private ItemActionListener listener;

    public CommodityAdapter(Context context, List<GoodsSelection> items, List<GoodsSelection> selectedItems, ItemActionListener listener) {
        this.context = context;
        // The context must be an Activity; any other Context type throws ClassCastException here.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.items = items;
        this.selectedItems = selectedItems;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        RelativeRowHolder holder;
        final GoodsSelection item = items.get(i);

        if (view == null) {
            // Inflating with a null parent drops the layout's root params, so a full-width row of
            // fixed dp_60 height is set explicitly next.
            view = inflater.inflate(R.layout.item_comfixcommondity, null);
            int itemHeight = (int) view.getResources().getDimension(R.dimen.dp_60);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            view.setLayoutParams(params);
            holder = new RelativeRowHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.imgvCheck);
            holder.bottomRow = (RelativeLayout) view.findViewById(R.id.rltDragRoot);
            // This tag is set only when the row is first created, so it keeps that first position
            // even after the row is recycled for other positions.
            holder.bottomRow.setTag(i);
            holder.badgeView = (ImageView) view.findViewById(R.id.imgvSetTop);
            holder.midRow = (RelativeLayout) view.findViewById(R.id.rltSetTopRoot);
            // Click chain for the top toggle: container tag is the badge ImageView, whose tag is
            // the item; onClick relies on exactly this shape.
            holder.midRow.setTag(holder.badgeView);
            holder.badgeView.setTag(item);
            // Listeners are attached once per created row; the adapter itself handles both
            // containers' clicks.
            holder.midRow.setOnClickListener(this);
            holder.arrowView = (ImageView) view.findViewById(R.id.imgvTiXing);
            holder.topRow = (RelativeLayout) view.findViewById(R.id.rltTiXingRoot);
            holder.topRow.setOnClickListener(this);
            holder.titleView = (TextView) view.findViewById(R.id.txtvCommondityName);
            view.setTag(holder);
        } else {
            holder = (RelativeRowHolder) view.getTag();
        }
        if (holder != null) {
            String text = item.getGoods() != null && item.getGoods().getGoodsName() != null ? item.getGoods().getGoodsName() : "";
            holder.titleView.setText(text);
            // The arrow is selected only when the remind state is exactly "1"; calling equals on
            // the literal also covers a null state.
            holder.arrowView.setSelected("1".equals(item.getRemindState()));
            holder.badgeView.setSelected(item.isTop());
            // Tags are re-pointed on every bind because a recycled row would otherwise still
            // reference the item it showed before.
            holder.arrowView.setTag(item);
            holder.badgeView.setTag(item);
            holder.topRow.setTag(holder.arrowView);
            // Membership uses GoodsSelection.equals and scans the whole selection list for each
            // bound row.
            boolean isSel = selectedItems.contains(item);
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white, so unselected rows are reset to white
            // rather than keeping a recycled blue background.
            int res = isSel ? view.getResources().getColor(R.color.lightblue) : -1;
            view.setBackgroundColor(res);
            holder.iconView.setSelected(isSel);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatch by container id; clicks from any other view are ignored.
        if (R.id.rltTiXingRoot == view.getId()) {
            Object tag = view.getTag();
            if (tag == null || !(tag instanceof ImageView)) {
                return;
            }
            ImageView imgv = (ImageView) tag;
            Object item = imgv.getTag();
            if (item == null || !(item instanceof GoodsSelection)) {
                return;
            }
            GoodsSelection hlItem = (GoodsSelection) item;
            if (listener != null) {
                // The boolean is true when the item has non-empty remind content; the arrow
                // ImageView is passed so the listener can update its state.
                listener.onItemAction(hlItem, !TextUtils.isEmpty(hlItem.getRemindContent()), imgv);
            }
        } else if (R.id.rltSetTopRoot == view.getId()) {
            Object tag = view.getTag();
            if (tag == null || !(tag instanceof ImageView)) {
                return;
            }
            ImageView imgv = (ImageView) tag;
            Object item = imgv.getTag();
            if (item == null || !(item instanceof GoodsSelection)) {
                return;
            }
            GoodsSelection hlItem = (GoodsSelection) item;
            // The flag is flipped on the shared model object and the icon is updated directly,
            // without notifyDataSetChanged.
            boolean top = !hlItem.isTop();
            hlItem.setTop(top);
            imgv.setSelected(top);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * Callback for the remind-area click, which receives the item, whether remind content exists
     * and the arrow icon.
     */
    public interface ItemActionListener {
        void onItemAction(GoodsSelection item, boolean arrowUsed, ImageView arrowImg);
    }
}
