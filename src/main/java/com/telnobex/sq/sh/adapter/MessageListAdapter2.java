/*
 * Shows push messages as a RecyclerView list. getItemViewType returns 1 for every position, so
 * onCreateViewHolder always builds a MessageViewHolder, and onBindViewHolder can cast to it. The
 * holder colors each row by its read flag, formats the creation time and fills the title, content
 * and model name. One click listener is attached to each root view. bind stores the position under
 * the R.id.decode key and the Data as the plain tag, so the listener can read either one.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description : 消息视图
 */
public class MessageListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Data> items;
    private View.OnClickListener listener;

    public MessageListAdapter2(View.OnClickListener listener, List<Data> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only type 1 produces a message row, and getItemViewType returns 1 for every position.
        // The empty-layout branch is therefore not reached with the current type logic.
        if (viewType != 1) {
            return new RecyclerHolder(inflater.inflate(R.layout.empty, parent, false));
        } else {
            return new MessageViewHolder(inflater.inflate(R.layout.ritem_message_lists, parent, false), listener);
        }

    }

    /**
     * The cast relies on every position reporting view type 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {

        return 1;

    }

    /**
     * Holds the views of one message row, together with the Data object it last displayed.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleText;
        public TextView timeText;
        public TextView modelNameText;
        public TextView contentText;
        public RelativeLayout areaLayout;
        public TextView readStatusText;
        public TextView comfsText;
        public Data data;

        public MessageViewHolder(View rootView, View.OnClickListener listener) {
            super(rootView);
            this.rootView = rootView;
            titleText = (TextView) this.rootView.findViewById(R.id.message_list_txtv);
            timeText = (TextView) this.rootView.findViewById(R.id.message_list_time);
            contentText = (TextView) this.rootView.findViewById(R.id.message_list_dsc);
            areaLayout = rootView.findViewById(R.id.message_list_area);
            comfsText = (TextView) this.rootView.findViewById(R.id.comfs_tv);
            modelNameText = (TextView) this.rootView.findViewById(R.id.comf_tv);
            readStatusText = rootView.findViewById(R.id.isread_tv);
            // The listener is set once, when the holder is created. Later binds only change the
            // tags it reads.
            this.rootView.setOnClickListener(listener);
        }

        public void bind(Data data, int postion) {
            this.data = data;

            // A keyed tag and the plain tag are separate slots, so storing the Data at the end of
            // bind does not overwrite the position.
            rootView.setTag(R.id.decode, postion);

            // Only an isRead value of 1 counts as read and turns every text gray. Any other value
            // takes the unread colors and the red status label.
            if (this.data.getIsRead() == 1) {

                int grayColor = Color.parseColor("#b3b3b3");

                titleText.setTextColor(grayColor);
                contentText.setTextColor(grayColor);
                comfsText.setTextColor(grayColor);
                modelNameText.setTextColor(grayColor);

                readStatusText.setTextColor(grayColor);
                readStatusText.setText("已读");

            } else {
                titleText.setTextColor(Color.parseColor("#333333"));
                contentText.setTextColor(Color.parseColor("#808080"));
                comfsText.setTextColor(Color.parseColor("#808080"));
                modelNameText.setTextColor(Color.parseColor("#2181d2"));

                readStatusText.setText("未读");
                readStatusText.setTextColor(Color.parseColor("#F33513"));
            }

            // getCrtDate is treated as milliseconds since the epoch and formatted in the device's
            // default time zone. For example, 0 becomes "1970-01-01 00:00" in UTC.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(this.data.getCrtDate()));
            timeText.setText(date);
            titleText.setText(this.data.getTitle());
            contentText.setText(this.data.getContent());
            // Concatenating with "" turns a null model name into the text "null" instead of
            // passing null to setText.
            modelNameText.setText("" + this.data.getModelName());
            rootView.setTag(data);
        }

    }

}
