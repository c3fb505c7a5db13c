/*
 * Lists suppliers by name, with a delete control on each row that can be shown or hidden.
 * setDeleteVisible switches that control for every row, but the change only reaches rows bound
 * after it. Rows already on screen update only when the list is bound again. The delete view
 * carries the supplier id as its tag and sends taps to the shared click listener.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class FreshSupplierAdapter extends BaseAdapter {

    private Context context;
    private List<FreshClaimantList> claimantList;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private boolean deleteVisible = false;

    public FreshSupplierAdapter(Context context, List<FreshClaimantList> claimantList, View.OnClickListener clickListener) {
        this.context = context;
        this.claimantList = claimantList;
        this.clickListener = clickListener;
        // With a null context no inflater is created, so getView can inflate new rows only when a
        // context was given.
        if(context!=null){
            inflater = ((Activity) context).getLayoutInflater();
        }

    }

    @Override
    public int getCount() {
        if (claimantList == null) {
            return 0;
        } else {
            return claimantList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return claimantList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the flag; rows already shown keep their old visibility until they are bound
     * again.
     */
    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ClaimantViewHolder holder;
        FreshClaimantList shopData = claimantList.get(position);
        if (convertView == null) {
            // Inflated with a null parent, and no layout params are set afterwards.
            view = inflater.inflate(R.layout.item_fresh_supplier, null);
            holder = new ClaimantViewHolder();
            holder.nameTv = view.findViewById(R.id.name_tv);
            holder.deleteTv = view.findViewById(R.id.delete_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ClaimantViewHolder) view.getTag();
        }
        if (holder != null) {
            holder.nameTv.setText(shopData.getVenderName());
            // The supplier id on the delete view lets the shared listener know which row was
            // tapped.
            holder.deleteTv.setTag(shopData.getVenderId());
            // Visibility is set in both branches, so a recycled row always follows the current
            // flag.
            if(deleteVisible){
                holder.deleteTv.setVisibility(View.VISIBLE);
            }else{
                holder.deleteTv.setVisibility(View.GONE);
            }
            holder.deleteTv.setOnClickListener(clickListener);

        }
        return view;
    }
}
