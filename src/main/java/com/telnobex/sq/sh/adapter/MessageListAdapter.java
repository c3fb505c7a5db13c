/*
 * Builds a three-column grid of message or discovery entries from the think list in a findst Data
 * object. For each entry it loads the icon from a server path with Glide, or uses local drawables.
 * Two fixed positions can swap in a notice icon: position 1 when the news body has data, and
 * position 0 when the reminded and system counts add up to more than zero. A null entry shows the
 * "more" icon with no title. A null think data object gives an empty grid.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.ThinkList;
import com.telnobex.sq.bean.respone.news.Data;
import com.telnobex.sq.bean.respone.selectNews.Body;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.MainView;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private com.telnobex.sq.bean.respone.findst.Data thinkData;
    private MainView dataHelper;
    private BaseFragment fragment;

    public Body newsBody;
    public com.telnobex.sq.bean.respone.news.Data newsData;

    /**
     * The second parameter is the findst data that drives the grid, the third is the view kept as
     * dataHelper, and the fifth is the news counts; the context must be an Activity.
     */
    public MessageListAdapter(Context context, com.telnobex.sq.bean.respone.findst.Data dataHelper, MainView dataview, Body newsBody, com.telnobex.sq.bean.respone.news.Data newsBody1, BaseFragment fragment) {
        this.context = context;
        this.newsData = newsBody1;
        this.dataHelper = dataview;
        this.newsBody = newsBody;
        this.thinkData = dataHelper;
        this.fragment = fragment;

        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (thinkData == null)
            return 0;
        else {
            return thinkData.getThinkList().size();
        }

    }

    /**
     * With no data, the position itself is returned as the item.
     */
    @Override
    public Object getItem(int position) {
        if (thinkData == null)
            return position;
        else
            return thinkData.getThinkList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseHolder chooseHolder = null;
        // getView is only asked for positions below getCount, which is 0 when thinkData is null,
        // so thinkData is not null here.
        List<ThinkList> datas = thinkData.getThinkList();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(108)));
            chooseHolder = new ChooseHolder();
            chooseHolder.newItemView = convertView.findViewById(R.id.new_item_img);
            chooseHolder.iconView = convertView.findViewById(R.id.imgvIcon_item_message);
            chooseHolder.titleView = convertView.findViewById(R.id.txtvTitle_Item_message);
            chooseHolder.leftLine = convertView.findViewById(R.id.left_line);
            chooseHolder.rightLine = convertView.findViewById(R.id.right_line);
            chooseHolder.topLine = convertView.findViewById(R.id.top_line);
            chooseHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(chooseHolder);
        } else {
            chooseHolder = (ChooseHolder) convertView.getTag();
        }
        if (chooseHolder != null) {
            // Positions 0 to 2 are the first row of three, the only row that keeps its top line.
            if (position > 2)
                chooseHolder.topLine.setVisibility(View.GONE);
            else
                chooseHolder.topLine.setVisibility(View.VISIBLE);

            // An image path longer than two characters is used. Its first character is dropped and
            // the rest is appended to AppConstants.lastResponse, so "/a/b.png" becomes
            // lastResponse + "a/b.png".
            if (datas.get(position) != null && datas.get(position).getImg() != null && datas.get(position).getImg().length() > 2) {
                String url = AppConstants.lastResponse + datas.get(position).getImg().substring(1);
                // The notice icons replace the loaded image only for entries with a usable image
                // path, and position 1 is checked before position 0.
                if (newsBody != null && newsBody.getData() != null && position == 1) {
                    // Glide.clear cancels any load still pending on the recycled ImageView so it
                    // cannot overwrite the local drawable later.
                    Glide.clear(chooseHolder.iconView);
                    chooseHolder.iconView.setImageResource(R.drawable.discuss_news);
                } else if (newsData != null && (newsData.getReminedCount() + newsData.getSystemCount()) > 0 && position == 0) {
                    Glide.clear(chooseHolder.iconView);
                    chooseHolder.iconView.setImageResource(R.drawable.message_news);
                } else {
                    // DiskCacheStrategy.NONE keeps Glide from caching this image on disk, so it is
                    // fetched again when it is no longer in memory.
                    Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(chooseHolder.iconView);

                }

                chooseHolder.titleView.setText(datas.get(position).getName());
                chooseHolder.titleView.setVisibility(View.VISIBLE);
            } else if (datas.get(position) != null) {
                Glide.clear(chooseHolder.iconView);
                chooseHolder.iconView.setImageResource(R.drawable.find_defaul);
                chooseHolder.titleView.setText(datas.get(position).getName());
                chooseHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                Glide.clear(chooseHolder.iconView);
                chooseHolder.iconView.setImageResource(R.drawable.find_more);
                chooseHolder.titleView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
