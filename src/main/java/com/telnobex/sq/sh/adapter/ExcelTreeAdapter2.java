/*
 * Shows a path of BaseParam nodes as rows. Row 0 always reads "回到首页" with no icon, each later row
 * shows its node's subName after an icon, and the last row gets a highlight text colour. Every row
 * carries its position as a tag and sends clicks to the single listener given to the constructor,
 * which uses that tag to tell which level was tapped.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.BaseParam;

import java.util.List;

public class ExcelTreeAdapter2 extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;
    public View.OnClickListener clickListener;
    private List<BaseParam> nodes;

    public BaseParam selectedNode;

    public ExcelTreeAdapter2(Context context, List<BaseParam> nodes, BaseParam selectedNode, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.nodes = nodes;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.selectedNode = selectedNode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The adapter's listener is handed to each holder when it is created, and bind attaches it
        // to the row later.
        return new ExcelTreeHolder(inflater.inflate(R.layout.excelitemtreeitem, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExcelTreeHolder) {
            ((ExcelTreeHolder) holder).bind(nodes.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    public class ExcelTreeHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private View rowView;

        private View.OnClickListener clickListener;

        public ExcelTreeHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.imgv1);
            nameView = (TextView) itemView.findViewById(R.id.txtvItemName);
            this.clickListener = clickListener;
            this.rowView = itemView;

        }

        public void bind(BaseParam node, int position) {
            // The colour is reset on every bind because only the last row is recoloured, and a
            // recycled row would otherwise keep that colour.
            nameView.setTextColor(0xFF666666);
            // Position 0 ignores the node's contents. It hides the icon and indents the text by
            // dp_20. The other branch resets padding to 0 so a recycled first row does not keep
            // the indent.
            if (position == 0) {
                iconView.setVisibility(View.GONE);

                nameView.setText("回到首页");
                nameView.setPadding((int) context.getResources().getDimension(R.dimen.dp_20), 0, 0, 0);
            } else {
                iconView.setVisibility(View.VISIBLE);
                nameView.setText(node.subName);
                nameView.setPadding(0, 0, 0, 0);
                // For example, with 3 nodes only position 2 gets the highlight colour. With a
                // single node, position 0 takes the home branch first, so no row is highlighted.
                if (position == nodes.size() - 1)
                    nameView.setTextColor(0xFF2181D2);
            }

            // The position is stored as an Integer tag, so the shared listener can work out which
            // path level was clicked.
            rowView.setTag(position);
            rowView.setOnClickListener(clickListener);
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
