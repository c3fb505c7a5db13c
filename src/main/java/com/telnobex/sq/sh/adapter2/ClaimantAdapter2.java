/*
 * Supplies rows for a list-style view from FreshClaimantList entries, in one of two display modes
 * fixed at construction. getCount treats a null list as empty. getView reuses recycled rows
 * through a ClaimantViewHolder kept in each row's tag. Each row shows a name and a check image,
 * which is visible only when the row's id matches selectedId; the id and the name come from
 * different fields depending on mode.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ClaimantViewHolder;

import java.util.List;

public class ClaimantAdapter2 extends BaseAdapter {

    private List<FreshClaimantList> claimants;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Id of the entry to mark with the check image; null or empty marks no row.
     */
    private String selectedId;
    /**
     * 0 shows content and matches on id; any other value shows purchaser name and role, sets an
     * auth-based background, and matches on purchaseUserId.
     */
    private int mode;

    public ClaimantAdapter2(Context context, List<FreshClaimantList> claimants, int mode, String selectedId) {
        this.context = context;
        this.claimants = claimants;
        this.mode = mode;
        this.selectedId=selectedId;
        // The context must be an Activity, since this cast throws otherwise.
        inflater = ((Activity) context).getLayoutInflater();
    }


    @Override
    public int getCount() {
        if (claimants == null) {
            return 0;
        } else {
            return claimants.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return claimants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreshClaimantList claimant = claimants.get(position);

        ClaimantViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_claimant, null);
            // Each new row takes the parent's width and a fixed height from the dp_54 dimension.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) convertView.getResources().getDimension(R.dimen.dp_54)));
            holder = new ClaimantViewHolder();
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.iconImg = convertView.findViewById(R.id.icon_img);
            holder.selectImg = convertView.findViewById(R.id.select_img);


            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }
        if (holder != null) {
            String dataid="";
            if(mode==0)
            {
                holder.nameTv.setText(claimant.getContent());
                dataid=claimant.getId();
            }else{
                dataid=claimant.getPurchaseUserId();
                // A purchaser "P" with role "R" shows as "P(R)"; a null or empty role adds
                // nothing.
                holder.nameTv.setText(claimant.getPurchaseUserName() + formatRoleName(claimant.getRoleName()));
                // isUserAuth of 2 gives a translucent grey background. Any other value resets the
                // row to white, which also clears grey left on a recycled row.
                if(claimant.getIsUserAuth()==2) {
                    convertView.setBackgroundColor(Color.parseColor("#88e1e1e1"));
                }else{
                    convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            if (!TextUtils.isEmpty(selectedId)&&dataid.equals(selectedId)) {
                holder.selectImg.setVisibility(View.VISIBLE);
            } else {
                holder.selectImg.setVisibility(View.GONE);
            }

            // Drawables and the icon are cleared on every bind, so neither mode shows them.
            holder.nameTv.setCompoundDrawables(null, null, null, null);
            holder.iconImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Wraps a non-empty role in parentheses and returns an empty string for null or empty.
     */
    private String formatRoleName(String roleName) {
        if (TextUtils.isEmpty(roleName)) {
            return "";
        } else {
            return "(" + roleName + ")";
        }
    }
}
