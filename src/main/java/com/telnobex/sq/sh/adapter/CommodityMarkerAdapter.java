/*
 * Fills a ListView with ranked commodities, each row showing the goods name and a strip of icons
 * built from the item's dash-separated indexFlag codes. getView reuses recycled rows through an
 * ItemViews holder kept as the view's tag. That holder caches the icon views and the codes they
 * show, so a row already showing the same codes keeps its icons. Codes 1 through 6 each pick a
 * drawable, and any other code adds an icon with no image. No background is set on the rows.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.ItemViews;

import java.util.ArrayList;
import java.util.List;

public class CommodityMarkerAdapter  extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Data> items;

    /**
     * The context must be an Activity, because its layout inflater is reached through a cast.
     */
    public CommodityMarkerAdapter(Context context, List<Data> items){
        this.context = context;
        inflater = ((Activity)context).getLayoutInflater();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViews itemViews;
        // The item is fetched before any view work, so position must be a valid index into items.
        Data item = items.get(position);

        // A new row is inflated and its child views are looked up once. A recycled row takes its
        // holder from the tag, together with the icons and codes it showed last.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_commondityinfo_search, null);
            itemViews = new ItemViews();
            itemViews.titleView = (TextView)convertView.findViewById(R.id.txtvCommondityName);
            itemViews.container = (LinearLayout)convertView.findViewById(R.id.lnrMarketTypeRoot);
            convertView.setTag(itemViews);
        }else{
            itemViews = (ItemViews)convertView.getTag();
        }

        if(itemViews!=null){
            itemViews.titleView.setText(item.getGoodsName());
            if (item.getIndexFlag() != null && !"".equals(item.getIndexFlag())){
                itemViews.container.setVisibility(View.VISIBLE);
                // Empty pieces are dropped, so "2--5" gives ["2","5"] and a flag made only of
                // dashes gives no codes.
                String[] tmpTypes = item.getIndexFlag().split("-");
                List<String> types = new ArrayList<String>();
                for(int i=0;i<tmpTypes.length;i++){
                    if(!"".equals(tmpTypes[i])&&tmpTypes[i]!=null){
                        types.add(tmpTypes[i]);
                    }
                }
                if(types.size()>0) {
                    // The icons are rebuilt unless the same set of codes is already shown
                    boolean isUpdate = true;
                    // Each new code is searched for anywhere in the cached textValues with equals,
                    // so order is ignored. Cached ["2","5"] and a new flag "5-2" skip the rebuild,
                    // while a new flag "2-6" rebuilds because of "6".
                    if (itemViews.textValues.size() > 0&&types.size()==itemViews.textValues.size()) {
                        isUpdate = false;
                        for(int j=0;j<types.size();j++){
                            boolean hit = false;
                            for(int k=0;k<itemViews.textValues.size();k++){
                                if (types.get(j).equals(itemViews.textValues.get(k))){
                                    hit = true;
                                    break;
                                }
                            }
                            if(!hit){
                                isUpdate = true;
                                break;
                            }
                        }
                    }

                    if (isUpdate) {
                        // The old icons are removed and both caches emptied before the rebuild, so
                        // iconViews and textValues stay in step with the container's children.
                        if (itemViews.iconViews.size() > 0) {
                            itemViews.container.removeAllViews();
                        }
                        itemViews.iconViews.clear();
                        itemViews.textValues.clear();
                        for (int i = 0; i < types.size(); i++) {
                            ImageView imageView = new ImageView(convertView.getContext());
                            // Each id is a fixed base plus the icon's index, so icons within one
                            // row get distinct ids.
                            imageView.setId(555555+i);

                            // getDimension returns a float pixel size, which the cast truncates.
                            // The same size is used for width and height.
                            int dimensionPixelSize = (int) convertView.getResources().getDimension(R.dimen.dp_15);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    dimensionPixelSize, dimensionPixelSize);
                            params.gravity= Gravity.CENTER;
                            params.leftMargin = (int) convertView.getResources().getDimension(R.dimen.dp_2);
                            imageView.setLayoutParams(params);

                            String type = types.get(i);

                            // A code outside 1 to 6 leaves the icon without an image, but it still
                            // takes up space and a cache slot.
                            if ("1".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_a);
                            } else if ("2".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_b);
                            } else if ("3".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_c);
                            }else if ("4".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_ping);
                            }else if ("5".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_zhong);
                            }else if ("6".equals(type)) {
                                imageView.setImageResource(R.drawable.markettype_cu);
                            }

                            itemViews.container.addView(imageView);
                            itemViews.iconViews.add(imageView);
                            itemViews.textValues.add(type);
                        }
                    }

                }else {
                    // Reached when the flag held only dashes. The icons are cleared, and the
                    // container stays visible and empty.
                    if (itemViews.iconViews.size() > 0) {
                        itemViews.container.removeAllViews();
                    }
                    itemViews.iconViews.clear();
                    itemViews.textValues.clear();
                }
            } else{
                // The cached icons are only hidden. A later bind with the same codes makes the
                // container visible again and reuses them.
                itemViews.container.setVisibility(View.GONE);
            }
        }

        return  convertView;
    }
}
