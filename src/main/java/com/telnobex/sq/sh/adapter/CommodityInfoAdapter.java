/*
 * Fills a ListView with commodity search results, each row showing the goods name and a strip of
 * small icons built from the item's dash-separated indexFlag codes. getView reuses recycled rows
 * through a StringListHolder kept as the view's tag. That holder also caches the icon views and
 * the codes they show, so a recycled row that already shows the same codes keeps its icons. Codes
 * 1 through 6 each pick a drawable. Any other code still adds an icon but sets no image on it.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commondityinfobyidorname.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.StringListHolder;

import java.util.ArrayList;
import java.util.List;

public class CommodityInfoAdapter  extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Data> items;

    /**
     * The context must be an Activity, because its layout inflater is reached through a cast.
     */
    public CommodityInfoAdapter(Context context, List<Data> items){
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
        // The row id is just the position, so an id follows the slot rather than the item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringListHolder stringListHolder;

        // A new row is inflated and its child views are looked up once. A recycled row takes the
        // holder from its tag, and that holder's icon cache still describes whatever item the row
        // showed last.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_commondityinfo_search, null);
            stringListHolder = new StringListHolder();
            stringListHolder.titleView = (TextView)convertView.findViewById(R.id.txtvCommondityName);
            stringListHolder.container = (LinearLayout)convertView.findViewById(R.id.lnrMarketTypeRoot);
            convertView.setTag(stringListHolder);
        }else{
            stringListHolder = (StringListHolder)convertView.getTag();
        }

        if(stringListHolder!=null){
            Data item = items.get(position);
            stringListHolder.titleView.setText(item.getGoodsName());
                if (item.getIndexFlag() != null && !"".equals(item.getIndexFlag())){
                    stringListHolder.container.setVisibility(View.VISIBLE);
                    // Empty pieces are dropped, so "1--3" gives ["1","3"] and a flag made only of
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
                        // A rebuild is skipped when the sizes match and every new code is matched
                        // to a distinct cached one. Order does not matter.
                        if (stringListHolder.textItems.size() > 0&&types.size()==stringListHolder.textItems.size()) {
                            // For example, with cached ["1","3"] and a new flag "3-1", both codes
                            // are removed from the copy and nothing is rebuilt. A new flag "1-2"
                            // fails on "2" and forces a rebuild.
                            isUpdate = false;
                            List<String> remaining = new ArrayList<String>(stringListHolder.textItems);
                            for(int j=0;j<types.size();j++){
                                boolean hit = remaining.remove(types.get(j));
                                if(!hit){
                                    isUpdate = true;
                                    break;
                                }
                            }
                        }

                        if (isUpdate) {
                            // The old icons are removed and both caches emptied before the
                            // rebuild. This keeps textItems and imageViews listing exactly the
                            // icons in the container, in the same order.
                            if (stringListHolder.imageViews.size() > 0) {
                                stringListHolder.container.removeAllViews();
                            }
                            stringListHolder.imageViews.clear();
                            stringListHolder.textItems.clear();
                            for (int i = 0; i < types.size(); i++) {
                                ImageView imageView = new ImageView(convertView.getContext());
                                // Each id is a fixed base plus the icon's index, so icons within
                                // one row get distinct ids.
                                imageView.setId(444444+i);

                                // getDimension returns a pixel size as a float, and the cast
                                // truncates it. The same size is used for both width and height.
                                int dimensionPixelSize = (int) convertView.getResources().getDimension(R.dimen.dp_15);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        dimensionPixelSize, dimensionPixelSize);
                                params.gravity= Gravity.CENTER;
                                params.leftMargin = (int) convertView.getResources().getDimension(R.dimen.dp_2);
                                imageView.setLayoutParams(params);

                                String type = types.get(i);

                                // A code outside 1 to 6 leaves this icon without an image, but it
                                // still takes up space and a slot in the caches.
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

                                stringListHolder.container.addView(imageView);
                                stringListHolder.imageViews.add(imageView);
                                stringListHolder.textItems.add(type);
                            }
                        }

                    }else {
                        // Reached when the flag held only dashes. The icons are cleared, while the
                        // container stays visible and empty.
                        if (stringListHolder.imageViews.size() > 0) {
                            stringListHolder.container.removeAllViews();
                        }
                            stringListHolder.imageViews.clear();
                            stringListHolder.textItems.clear();
                    }
            } else{
                    // The cached icons are hidden here, not cleared. If this row later shows the
                    // same codes, the container is made visible again and the match check reuses
                    // those icons without a rebuild.
                    stringListHolder.container.setVisibility(View.GONE);

                }
        }

        // The background is set on every call, whether the row is new or recycled.
        convertView.setBackgroundColor(Color.WHITE);

        return  convertView;
    }
}
