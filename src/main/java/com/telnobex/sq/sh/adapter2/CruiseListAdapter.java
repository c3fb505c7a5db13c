/*
 * Renders inspection records in one of two row layouts, chosen once by the constructor's type.
 * With type 1 each row is an inspection report showing check kind, categories, score and
 * correction progress. With any other type each row is a record with a thumbnail loaded through
 * Glide. Views are found once per inflated row and kept in a ChooseHolder tag. Since type never
 * changes after construction, a recycled row always has the layout the bind step expects. On API
 * 21 and above, every bind also installs an outline on the content container.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.telnobex.sq.sh.viewbyself.RoundImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CruiseListAdapter extends BaseAdapter {

    private Context context;
    private List<CruiseList> cruiseList;
    private LayoutInflater inflater;
    /**
     * 1 selects the inspection-report layout and fields; any other value selects the record
     * layout.
     */
    private int type;

    public CruiseListAdapter(Context context, List<CruiseList> cruiseList,int type) {
        this.context = context;
        this.cruiseList = cruiseList;
        this.type = type;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (cruiseList == null) {
            return 0;
        } else {
            return cruiseList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // With no list, the position itself is returned as the item, rather than null.
        if (cruiseList == null) {
            return position;
        } else {
            return cruiseList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChooseHolder holder;
        // Read before the recycling check; getView is only called for positions below getCount, so
        // a null list never gets here.
        CruiseList shopData = cruiseList.get(position);
        if (convertView == null) {
            holder = new ChooseHolder();
            // Each branch looks up only the views its own layout contains. Holder fields for the
            // other layout stay null and are not touched in this mode.
            if(type==1){
                view = inflater.inflate(R.layout.item_inspection_report, null);
                holder.nameTv = view.findViewById(R.id.name_tv);
                holder.isOwnCheckTv = view.findViewById(R.id.is_own_check);
                holder.nameTvs = view.findViewById(R.id.name_tvs);
                holder.shopTv = view.findViewById(R.id.shop_tv);
                holder.cateTv = view.findViewById(R.id.cate_tv);
                holder.dscTv = view.findViewById(R.id.dsc_tv);
                holder.scoreTv = view.findViewById(R.id.score_tv);
                holder.projectTv = view.findViewById(R.id.project_tv);
                holder.contentLl = view.findViewById(R.id.content_ll);
            }else{
                view = inflater.inflate(R.layout.item_sm_record, null);
                holder.shopTv = view.findViewById(R.id.shop_tv);
                holder.recordImg = view.findViewById(R.id.record_img);
                holder.cateTv = view.findViewById(R.id.cate_tv);
                holder.dscTv = view.findViewById(R.id.dsc_tv);
                holder.contentLl = view.findViewById(R.id.content_ll);
            }

            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChooseHolder) view.getTag();
        }
        if (holder != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The outline is a rectangle the size of the content container at the moment it is
                // queried, with alpha 0.2; the outline is what an elevated view uses to cast its
                // shadow.
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRect(0, 0, holder.contentLl.getMeasuredWidth(), holder.contentLl.getMeasuredHeight());
                        outline.setAlpha(0.2f);
                    }
                };
                holder.contentLl.setOutlineProvider(viewOutlineProvider);
            }
            if(type==1){
                // The self-check flag is compared as a string: "1" picks the first label and any
                // other value picks the second. Calling equals on it needs a non-null value.
                if(shopData.getIsSelfCheck().equals("1")){
                    holder.isOwnCheckTv.setText("自检");
                }else{
                    holder.isOwnCheckTv.setText("巡检");
                }

                // More than two categories adds a count suffix; for example name "Fruit" with
                // count 3 gives "Fruit等3类别". A count of 0 to 2 shows the name alone.
                if(shopData.getCategoryCount()>2){
                    holder.cateTv.setText(shopData.getCategoryName()+"等"+shopData.getCategoryCount()+"类别");
                }else{
                    holder.cateTv.setText(shopData.getCategoryName());
                }
                holder.nameTv.setText(shopData.getShopName()+"  "+shopData.getTimeRange());
                holder.shopTv.setText(shopData.getSheetName());
                holder.nameTvs.setText(shopData.getUserName());
                holder.scoreTv.setText(shopData.getTotal());
                // Shows the first 16 characters of the creation time, so that value must be at
                // least 16 characters long.
                holder.dscTv.setText(shopData.getGmtCreate().substring(0,16));
                // With no correction items the text is cleared, so a recycled row does not show an
                // old count. Otherwise it shows done over total; for example 2 done of 5 gives
                // "整改项 2/5".
                if(shopData.getCorrectionItem()==0){
                    holder.projectTv.setText("");
                }else{
                    holder.projectTv.setText("整改项 "+shopData.getCorrectionImplItem() + "/"+shopData.getCorrectionItem());
                }
            }else{
                // Only the first entry of a comma-separated image list is shown, prefixed with
                // AppConstants.lastResponse. For example "a.jpg,b.jpg" loads lastResponse +
                // "a.jpg". A gray colour is shown while loading and the failure drawable on error.
                if(!TextUtils.isEmpty(shopData.getImg())){
                    Glide.with(context).load(AppConstants.lastResponse + shopData.getImg().split(",")[0])
                            .thumbnail(Glide.with(context).load(R.color.gray_bg)) .error(R.drawable.img_loading_failed).into(holder.recordImg);
                }else{
                    // With no image the failure drawable is loaded directly, so a recycled
                    // ImageView does not keep another row's picture.
                    Glide.with(context).load(R.drawable.img_loading_failed) .thumbnail(Glide.with(context).load(R.color.gray_bg)).into(holder.recordImg);
                }

                holder.recordImg.setCor(DensityUtil.dp2px(5));
                holder.recordImg.setBCor(0);
                // Store name and topic name are joined with no separator.
                holder.shopTv.setText(shopData.getStoreName()+shopData.getTopicName());
                holder.cateTv.setText(shopData.getCategoryName());
                holder.dscTv.setText(shopData.getUserName()+" "+shopData.getGmtCreate().substring(0,16));

            }


        }
        return view;
    }
}
