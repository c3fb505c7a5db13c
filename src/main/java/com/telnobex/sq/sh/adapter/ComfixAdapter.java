/*
 * Shows a list of group entries in a RecyclerView and reports taps through ComfixListener. Each
 * row's tappable state comes from isNewGroup. An entry whose group id already appears in
 * selectedItems shows a check mark and ignores taps. Any other entry hides the mark and passes its
 * Data to onItemSelected. The adapter keeps the lists it was given, so their contents at bind time
 * decide what each row shows.
 */
package com.telnobex.sq.sh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;

import java.util.List;

public class ComfixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Data> items;
    private List<Data> selectedItems;
    ComfixListener listener;

    public ComfixAdapter(List<Data> items, List<Data> selectedItems, ComfixListener listener) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 builds a group row, type 2 a create row and any other type an empty placeholder.
        // Since getItemViewType returns 1 for every position, each row built here is a
        // ComfixHolder.
        switch (viewType) {
            case 1:
                holder = new ComfixHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_comfix,
                        parent, false),listener);
                break;
            case 2:
                holder = new CreateComfixHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_createcomfix,
                        parent, false),listener);
                break;
            default:
                holder = new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty,
                        parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are dispatched by class, not by view type. For a group row, the isNewGroup
        // result becomes the row's clickable flag.
        if (holder instanceof ComfixHolder) {
            ((ComfixHolder) holder).bind(items.get(position), position,isNewGroup(items.get(position),selectedItems));
        } else if (holder instanceof CreateComfixHolder) {
            ((CreateComfixHolder) holder).bind();
        } else if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).clear();
        }
    }

    /**
     * Returns true when groups is null or no entry in it has an equal group id. For example, with
     * groups holding ids A and B, an item with id B gives false and one with id C gives true. Only
     * the group id is compared, not the Data object itself.
     */
    Boolean isNewGroup(Data data ,List<Data> groups){
        if(groups==null){
            return true;
        }
        for(int index = 0;index<groups.size();index++){
            if(data.getGroupId().equals(groups.get(index).getGroupId())){
                return false;
            }
        }
        return true;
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
     * Callbacks to the screen that hosts the list: onCreateClicked comes from the create row, and
     * onItemSelected comes from a tappable group row.
     */
    public interface ComfixListener {
        void onCreateClicked();
        void onItemSelected(Data item);
    }

    /**
     * A row that calls onCreateClicked when tapped. Its bind has nothing to set.
     */
    public static class CreateComfixHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;
        ComfixListener listener;

        public CreateComfixHolder(View itemView, ComfixListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind() {
        }

        @Override
        public void onClick(View v) {
            if(listener!=null) {
                listener.onCreateClicked();
            }
        }
    }

    public static class ComfixHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public View itemView;

        Data data;
        TextView nameView;
        ComfixListener listener;
        ImageView checkView;
        /**
         * Mirrors the value given to the last bind. True means the group is not yet in the
         * selected list.
         */
        boolean clickable = true;

        public ComfixHolder(View itemView,ComfixListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.listener = listener;
            nameView = itemView.findViewById(R.id.txtvComfixName);
            checkView = itemView.findViewById(R.id.select_img);
            itemView.setOnClickListener(this);
        }

        /**
         * A null data or a null group name shows empty text. The check image is visible exactly
         * when clickable is false, so an already selected group looks marked and cannot be picked
         * again.
         */
        public void bind(Data data, int position,boolean clickable) {
            this.data = data;
            this.clickable = clickable;
            if(data!=null&&data.getGroupName()!=null) {
                nameView.setText(data.getGroupName());
            }else{
                nameView.setText("");
            }

            if(clickable){
                checkView.setVisibility(View.GONE);
            }else{
                checkView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on a row whose group is already selected does nothing.
            if(clickable&&listener!=null) {
                listener.onItemSelected(data);
            }
        }
    }
}
