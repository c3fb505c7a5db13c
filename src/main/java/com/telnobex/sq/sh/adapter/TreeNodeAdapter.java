/*
 * Shows tree nodes as flat rows with single selection by icon. Each row hides its checkbox and
 * shows an icon. Glide loads the selected or unselected drawable into that icon, depending on
 * whether the row's position equals selectedPosition. Clicks go to a shared listener, with the row
 * position stored as the tag. selectedPosition is public and is changed from outside the adapter,
 * and a row shows the change only when it is rebound.
 */
package com.telnobex.sq.sh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class TreeNodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<TreeNode> nodes;
    private View.OnClickListener listener;
    /**
     * -1 matches no position, so no row starts out selected.
     */
    public int selectedPosition = -1;

    public TreeNodeAdapter(View.OnClickListener listener, List<TreeNode> nodes) {
        this.listener = listener;
        this.nodes = nodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TreeNodeViewHolder(inflater.inflate(R.layout.list_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TreeNodeViewHolder) {
            ((TreeNodeViewHolder) holder).bind(position, nodes.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    public class TreeNodeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        View.OnClickListener listener;
        public TextView labelText;
        public CheckBox checkBox;
        public ImageView selectIcon;

        public TreeNodeViewHolder(View rootView, View.OnClickListener listener) {
            super(rootView);
            this.rootView = rootView;
            // Every row is 40dp high, converted to pixels through DensityUtil.
            rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(40.f)));
            checkBox = (CheckBox) rootView.findViewById(R.id.cb_select_tree);
            selectIcon = (ImageView) rootView.findViewById(R.id.tree_sel_img);
            // The checkbox is always hidden and the icon always shown, so selection is shown only
            // by the icon drawable.
            checkBox.setVisibility(View.GONE);
            selectIcon.setVisibility(View.VISIBLE);
            this.listener = listener;
            labelText = (TextView) rootView.findViewById(R.id.id_treenode_label);
        }

        public void bind(int position, TreeNode treeNode) {
            rootView.setTag(position);
            rootView.setOnClickListener(listener);
            // The icon is made dp_30 square, with a right margin of one sixth of that size. For
            // example, 90px gives a 15px margin.
            int dp30 = (int) rootView.getResources().getDimension(R.dimen.dp_30);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectIcon.getLayoutParams();
            // The icon is resized only if it already has layout params from the inflated layout.
            // Those params are assumed to be of the RelativeLayout type.
            if (layoutParams!=null){
                layoutParams.width = dp30;
                layoutParams.height = dp30;
                layoutParams.setMargins(0, 0, dp30/6, 0);
                selectIcon.setLayoutParams(layoutParams);
            }
            // Both branches load a drawable, so a recycled row never keeps the previous row's
            // icon.
            if (position == selectedPosition) {
                Glide.with(rootView.getContext()).load(R.drawable.selected_on).into(selectIcon);
            } else {
                Glide.with(rootView.getContext()).load(R.drawable.selected_un).into(selectIcon);
            }
            labelText.setText(treeNode.getName());
        }
    }
}
