/*
 * Builds a vertical list of categories in which each row holds a title and a nested three-column
 * grid of tags. Each CategoryViewHolder sets up its grid once, with vertical scrolling turned off
 * and an 8dp SpacingDecoration. On every bind it swaps in a new TagAdapter for that category's
 * tags. The click listener given here is passed unchanged to each TagAdapter, so every tag in
 * every category reports to the same listener.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.sh.R;

import java.util.List;

public class CollegeCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CollegeData> categories;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;

    public CollegeCategoryAdapter(Context context, List<CollegeData> categories, View.OnClickListener clickListener) {
        this.context = context;
        this.categories = categories;
        this.clickListener = clickListener;
        // The context must be an Activity; the cast throws otherwise.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(inflater.inflate(R.layout.ritem_cate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind(categories.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        if(categories==null)
        {
            return 0;
        }else {
            return categories.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView tagRecycler;
        TextView categoryName;
        private TagAdapter tagAdapter;

        public CategoryViewHolder(final View view) {
            super(view);
            tagRecycler = (RecyclerView) view.findViewById(R.id.cate_item_rv);
            categoryName = (TextView) view.findViewById(R.id.cate_name_tv);
            // The span count of 3 must match the modulo in SpacingDecoration, or the zero left
            // offset lands on the wrong column.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    // With vertical scrolling off, the grid does not scroll by itself and the
                    // outer list does the scrolling.
                    return false;
                }
            };
            tagRecycler.setLayoutManager(layoutManager);
            // The decoration is added once per holder in the constructor, not in bind, so
            // rebinding a recycled holder does not stack extra spacing.
            tagRecycler.addItemDecoration(new SpacingDecoration(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0F)));
        }

        public void bind(CollegeData collegeData, final View.OnClickListener fireListener) {
            categoryName.setText(collegeData.getName());
            // A new TagAdapter is made on every bind and replaces whatever the recycled grid
            // showed before.
            tagAdapter = new TagAdapter(itemView.getContext(), collegeData.getTags(), fireListener);
            tagRecycler.setAdapter(tagAdapter);
        }
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Positions 3, 4 and 5 end with left offsets of 0, spacing and spacing, and each gets
            // bottom spacing.
            outRect.left = spacing;
            outRect.bottom = spacing;
            // First column of each row of three gets no left spacing
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }
}
