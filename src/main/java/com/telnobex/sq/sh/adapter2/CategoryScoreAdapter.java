/*
 * A BaseAdapter over a list of CategoryList for a ListView. Each getView call rebinds the row's
 * three text views from the category at that position and adds up the item scores again on every
 * bind, with nothing cached between calls.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * One row per category of a score sheet: its name, how many items it has and the sum of their
 * scores, as "N项" and "M分".
 */
public class CategoryScoreAdapter extends BaseAdapter {

    private List<CategoryList> categories;
    private LayoutInflater inflater;

    public CategoryScoreAdapter(Context context, List<CategoryList> categories) {
        this.categories = categories;
        // The context has to be an Activity, because the cast throws ClassCastException for any
        // other Context.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for an item or a view.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its texts are replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_score, parent, false);
        }
        CategoryList category = categories.get(position);
        // The sum starts at 0 for each bind: items scoring 3, 5 and 2 give "3项" and "10分", and an
        // empty item list gives "0项" and "0分".
        int score = 0;
        for (ItemList item : category.getItemList()) {
            score += item.getScore();
        }
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(category.getContent());
        ((TextView) convertView.findViewById(R.id.dsc_tv)).setText(category.getItemList().size() + "项");
        ((TextView) convertView.findViewById(R.id.score_tv)).setText(score + "分");
        return convertView;
    }
}
