/*
 * Lays out a fixed keypad of twenty keys in a RecyclerView, and every key reports to one shared
 * click listener. getItemViewType maps each position to one of three view types,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder dispatches on the
 * holder class. Text keys take their caption, size and tag from the position. The image key and
 * the final large key only receive the listener.
 */
package com.telnobex.sq.sh.adapter2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

public class CalculatorKeyAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every key. It receives the clicked item view, and for text keys it can read the
     * label from that view's tag.
     */
    private View.OnClickListener clickListener;


    public CalculatorKeyAdapter( View.OnClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // getItemViewType returns type 1 for every position except 4 and 19. Any type other than 1
        // or 2, which here is only 4, falls through to the large-key layout.
        if (i == 1) {
            return new TextKeyHolder(inflater.inflate(R.layout.ritem_key_rv_1, viewGroup, false));
        } else if (i == 2) {
            return new ImageKeyHolder(inflater.inflate(R.layout.ritem_key_rv_2, viewGroup, false));
        }

        return new LargeKeyHolder(inflater.inflate(R.layout.ritem_key_rv_4, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch goes by holder class rather than by position, so each holder only receives the
        // bind call it defines.
        if (viewHolder instanceof TextKeyHolder) {
            ((TextKeyHolder) viewHolder).bind(i, clickListener);
        } else if (viewHolder instanceof ImageKeyHolder) {
            ((ImageKeyHolder) viewHolder).bindClick(clickListener);
        } else if (viewHolder instanceof LargeKeyHolder) {
            ((LargeKeyHolder) viewHolder).bindClick(clickListener);

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at twenty to match the labels array. Changing it requires updating labels and the
        // positions checked in getItemViewType.
        return 20;
    }

    // Position 4 is the image key, the last position the large key, all others text keys
    @Override
    public int getItemViewType(int position) {
        if (position == 4) {
            return 2;
        } else if (position == 19) {
            return 4;
        }
        return 1;
    }

    public class TextKeyHolder extends RecyclerView.ViewHolder {
        public TextView label;

        /**
         * Indexed directly by adapter position. Entries 4 and 19 are empty because the image and
         * large holders bind those positions, so this array never supplies them.
         */
        private String[] labels = new String[]{"1", "2", "3", "重置", "", "4", "5", "6", "÷", "上一个", "7", "8", "9", "×", "下一个", "填写详情", "0", ".", "=",  ""};

        public TextKeyHolder(@NonNull View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.action_tv_1);
        }

        public void bind(int position, View.OnClickListener clickListener) {
            // Positions 3, 9, 14 and 15 hold the multi-character word labels, which are drawn at
            // 15sp; digits and symbols use 27sp. Both branches set a size because a recycled
            // holder may still carry the other one.
            if (position == 3 || position == 9 || position == 14 || position == 15) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            }
            label.setText(labels[position]);

            itemView.setOnClickListener(clickListener);
            // The tag carries the label text, so the shared listener can call getTag() to tell
            // which key was pressed, for example "÷" for position 8.
            itemView.setTag(labels[position]);
        }
    }

    public class ImageKeyHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ImageKeyHolder(@NonNull View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.action_img);
        }

        /**
         * Only the listener is attached and no tag is set, so the listener has to recognise this
         * key without a label.
         */
        public void bindClick(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }

    public class LargeKeyHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public LargeKeyHolder(@NonNull View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.action_tv_4);
        }

        public void bindClick(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }


}
