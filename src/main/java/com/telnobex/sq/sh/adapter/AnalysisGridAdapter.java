/*
 * Feeds a two-column grid of report entries and pads an odd-length list with one blank cell so the
 * last row is full. getView inflates each cell once, sizes its height from the screen width and
 * caches the child views in an ImageRowHolder tag for reuse. A bound cell shows the entry name and
 * divider lines that depend on its row and column. It also shows a spot whose drawable depends on
 * a click record read through CountDao, and an icon that Glide loads.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.db.CountDao;
import com.telnobex.sq.sh.view.ImageRowHolder;
import com.telnobex.sq.sh.model.ColumnInfo;

import java.util.List;

public class AnalysisGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports no cells.
     */
    private List<Data> items;
    private LayoutInflater inflater;
    public AnalysisGridAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }
    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        //奇数时补一个空格子
        if(items.size()%2!=0){
            // Example: 5 entries give 6 cells, and index 5 has no entry, so getView draws it as a
            // blank filler.
            return items.size()+1;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Only indexes below items.size() have an entry; the filler index does not.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Stays null for the filler cell past the end of items.
        Data neededItem=null;
        if(i<items.size()){
            neededItem=items.get(i);
        }

        ImageRowHolder holder = null;
        if (view == null) {

            view = inflater.inflate(R.layout.item_analysissub_grid, null);
            // The height is 0.72 of half of (screen width minus the dp_95 dimension). The cast
            // binds before the division, so the half is truncated: with a 1080px screen and dp_95
            // at 285px, 1080-285=795, 795/2=397, and the cell is (int)(397*0.72)=285px high.
            double length = view.getResources().getDisplayMetrics().widthPixels - (int) view.getResources().getDimension(R.dimen. dp_95);
            length = (int) length / 2;
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (length * 0.72)));
            // The holder field names do not match the view ids: topRow holds bottom_line, midRow
            // holds right_line, footerRow holds left_line and bottomRow holds top_line. The
            // visibility logic below is written against these fields.
            holder = new ImageRowHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.imgvIcon_subitem_grid);
            holder.titleView = (TextView) view.findViewById(R.id.txtvTitle_subItem_grid);
            holder.arrowView = (ImageView) view.findViewById(R.id. click_img);
            holder.topRow=view.findViewById(R.id.bottom_line);
            holder.midRow=view.findViewById(R.id.right_line);
            holder.footerRow=view.findViewById(R.id.left_line);
            holder.bottomRow=view.findViewById(R.id.top_line);
            view.setTag(holder);

        } else {
            holder = (ImageRowHolder) view.getTag();
        }

        if (holder != null) {
           // Filler cell: every divider, the spot and the icon are hidden, the title is cleared
           // and a flat background is painted, so the cell reads as empty space.
           if(neededItem==null){
            holder.bottomRow.setVisibility(View.GONE);
            holder.midRow.setVisibility(View.GONE);
            holder.footerRow.setVisibility(View.GONE);
            holder.topRow.setVisibility(View.GONE);
               holder.arrowView.setVisibility(View.GONE);
               holder.iconView.setVisibility(View.GONE);
             holder.titleView.setText("");
            view.setBackgroundColor(Color.parseColor("#fff7f7f7"));
           }else {
               holder.arrowView.setVisibility(View.VISIBLE);
               holder.iconView.setVisibility(View.VISIBLE);
               holder.titleView.setText(neededItem.getName());

               // Every real cell shows bottom_line (topRow), and top_line (bottomRow) is reset to
               // hidden so a recycled view starts clean.
               holder.topRow.setVisibility(View.VISIBLE);
               holder.bottomRow.setVisibility(View.GONE);

               //第一行才显示上分隔线
               if(i<2){
                   // Indexes 0 and 1 make up the first row of the two-column grid.
                   holder.bottomRow.setVisibility(View.VISIBLE);
               }

               //左右列逻辑显示纵分隔线
               if(i%2!=0){
                   // An odd index is the right column, which shows right_line and hides left_line;
                   // an even index is the left column, which shows left_line.
                   holder.midRow.setVisibility(View.VISIBLE);
                   holder.footerRow.setVisibility(View.GONE);
               }else {
                   holder.footerRow.setVisibility(View.VISIBLE);
               }

               // Runs a CountDao lookup for this entry's id on every bind. The spot starts as
               // R.drawable.spot and switches to gray_spot when SysUtils.isTodayDate accepts the
               // first returned record's column title.
               List<ColumnInfo> lst=new CountDao().findClickInfo(  neededItem.getId());
               holder.arrowView.setImageResource(R.drawable.spot);
               if(lst!=null&& SysUtils.isTodayDate(lst.get(0).getColumnTitle())){
                   holder.arrowView.setImageResource(R.drawable.gray_spot);
               }

               // Glide.with rejects a destroyed Activity, so image loading is skipped once the
               // activity is gone.
               if(!((Activity)context).isDestroyed()){
                   if (neededItem!=null&&neededItem.getImg()!=null&&neededItem.getImg().length()>2) {
                       // Paths of two characters or fewer count as missing. Example: "/img/a.png"
                       // loses its first character and becomes AppConstants.lastResponse +
                       // "img/a.png"; photodefaul shows as the thumbnail while loading and on
                       // error.
                       String imgUrl = AppConstants.lastResponse + neededItem.getImg().substring(1);
                       Glide.with(context)
                               .load(imgUrl)
                               .thumbnail(Glide.with(context).load(Integer.valueOf(R.drawable.photodefaul)))
                               .error(R.drawable.photodefaul)
                               .into(holder.iconView);
                   } else {
                       // With no usable path the default picture also goes through Glide, which
                       // replaces any image a recycled view still holds.
                       Glide.with(context)
                               .load(Integer.valueOf(R.drawable.photodefaul))
                               .into(holder.iconView);
                   }
               }
               // Clears the filler background in case this view was last used for the blank cell.
               view.setBackground(null);
           }
        }

        return view;
    }
}
