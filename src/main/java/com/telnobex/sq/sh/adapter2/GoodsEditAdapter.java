/*
 * Drives a RecyclerView of editable groups for one goods entry. Each row has a count field and a
 * weight field whose text is kept in a shared list of maps, keyed by field name plus row index,
 * such as "sum2" and "weight2" for row 2. Binding restores both fields, shows the row's average
 * weight per unit and attaches a SumTextWatcher to each field. Each edit writes the text back to
 * the map, refreshes that row's average and recomputes the completed-group summary and the overall
 * average into two TextViews the caller supplies. A map must exist at every index, since bind and
 * the watchers read it without a null check.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.sh.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * A map's keys carry its own index, so it only matches the row at that position. The key
     * suffix and the list index must stay equal if rows are inserted or removed.
     */
    private List<Map<String, String>> maps;
    private LayoutInflater inflater;
    private View.OnTouchListener touchListener;
    private View.OnFocusChangeListener focusListener;
    public GoodsList goods;
    private TextView avgTv, summaryTv;

    public GoodsEditAdapter(Context context, List<Map<String, String>> maps, View.OnTouchListener touchListener, View.OnFocusChangeListener focusListener, GoodsList goods,
                            TextView avgTv, TextView summaryTv) {
        this.context = context;
        this.maps = maps;
        this.touchListener = touchListener;
        this.focusListener = focusListener;
        this.goods = goods;
        this.avgTv = avgTv;
        this.summaryTv = summaryTv;
        // The cast needs the context to be an Activity.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsEditViewHolder(inflater.inflate(R.layout.item_fresh_singleval_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((GoodsEditViewHolder) viewHolder).bind(position);
    }

    @Override
    public int getItemCount() {
        if (maps == null)
            return 0;
        return maps.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Text counts as a number when Double.parseDouble accepts it, which includes "NaN" and
     * "Infinity". Empty text throws NumberFormatException and null throws NullPointerException.
     * Both are RuntimeExceptions, so both return false.
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private class GoodsEditViewHolder extends RecyclerView.ViewHolder {
        public TextView shopCountTv, descTv, teamTv;
        public EditText sumInput, weightInput;
        public LinearLayout itemLayout;
        /**
         * The watchers are kept so the next bind of this holder can remove them. Otherwise every
         * rebind would add another watcher that writes to an older row's keys.
         */
        private SumTextWatcher sumWatcher, weightWatcher;

        public GoodsEditViewHolder(View itemView) {
            super(itemView);
            shopCountTv = (TextView) itemView.findViewById(R.id.shop_count_tv);
            descTv = (TextView) itemView.findViewById(R.id.dsc_tv);
            sumInput = (EditText) itemView.findViewById(R.id.input_sum);
            weightInput = (EditText) itemView.findViewById(R.id.input_weight);
            teamTv = (TextView) itemView.findViewById(R.id.team_tv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll);
        }

        public void bind(final int pos) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.clearinput);
            drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_15), (int) context.getResources().getDimension(R.dimen.dp_15));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemLayout.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRect(0, 0, view.getWidth(), view.getHeight());
                        outline.setAlpha(0.3f);

                    }
                });
            }
            // The unit label comes from the goods entry and is the same on every row.
            descTv.setText(goods.getChgUnitName() + "/" + goods.getUnitName());

            weightInput.setOnFocusChangeListener(focusListener);
            sumInput.setOnFocusChangeListener(focusListener);
            sumInput.setOnTouchListener(touchListener);
            weightInput.setOnTouchListener(touchListener);

            //设置EditText为输入整数和小数类型
            weightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            String edtSum = maps.get(pos).get("sum" + pos);
            // The watchers of the row this view showed before go, and the text is restored before
            // this bind adds its own, so neither fires for it.
            sumInput.removeTextChangedListener(sumWatcher);
            weightInput.removeTextChangedListener(weightWatcher);
            sumInput.setText(edtSum);
            String edtWeight = maps.get(pos).get("weight" + pos);
            weightInput.setText(edtWeight);
            if (isNumber(edtSum) && isNumber(edtWeight)) {
                // The average is weight divided by count. For example, weight 7.5 and count 3 give
                // "2.500". It is only computed when both values are numbers.
                double avgVal = Double.parseDouble(edtWeight) / Double.parseDouble(edtSum);
                shopCountTv.setText(String.format("%.3f", avgVal));
            } else {
                shopCountTv.setText("--");
            }
            // The sum watcher reads the stored weight and writes the sum key; the weight watcher
            // does the reverse. Both keep the pos from this bind.
            sumInput.addTextChangedListener(sumWatcher = new SumTextWatcher(shopCountTv, "weight", "sum", pos));
            weightInput.addTextChangedListener(weightWatcher = new SumTextWatcher(shopCountTv, "sum", "weight", pos));
            // Group labels start at one, so position 0 reads "第1组".
            teamTv.setText("第" + (pos + 1) + "组");
        }
    }

    /**
     * Watches one field of one row. sourceKey names the other field, read from the map, and
     * targetKey names this field, written back to it.
     */
    class SumTextWatcher implements TextWatcher {
        private TextView textView;
        private String sourceKey, targetKey;
        private int index;

        public SumTextWatcher(TextView textView, String sourceKey, String targetKey, int index) {
            this.textView = textView;
            this.sourceKey = sourceKey;
            this.targetKey = targetKey;
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // If either field is empty or not a number the row shows "--". The text is still
            // stored, so the group drops out of the totals.
            if (!isNumber(maps.get(index).get(sourceKey + index)) || !isNumber(editable.toString())) {//有一个为空就是空
                textView.setText("--");
            } else {
                double sourceVal = Double.parseDouble(maps.get(index).get(sourceKey + index));
                double targetVal = Double.parseDouble(editable.toString());
                double avgVal;
                // Both branches give weight divided by count. For example, a weight edit of "6"
                // with a stored sum of "4" gives 1.500. A count of 0 gives Infinity, and that is
                // what gets printed.
                if (sourceKey.equals("sum")) {
                    avgVal = targetVal / sourceVal;
                } else {
                    avgVal = sourceVal / targetVal;
                }
                textView.setText(String.format("%.3f", avgVal));
            }
            // The map is written after the row average but before updateTotals, so the totals
            // include this edit.
            maps.get(index).put(targetKey + index, editable.toString());
            updateTotals();
        }

        /**
         * Only rows with both fields filled with numbers count as completed groups.
         */
        void updateTotals() {
            int sum = 0;
            double weight = 0;
            int num = 0;
            double avg = 0;
            Iterator iterator = maps.iterator();
            int i = 0;
            // i follows the list index to build the keys, matching how the maps are keyed.
            while (iterator.hasNext()) {
                Map map = (Map) iterator.next();
                if (isNumber((String) map.get("sum" + i)) && isNumber((String) map.get("weight" + i))) {
                    double num1 = (double) sum;
                    // Each count is added as a double and cut to an int at each step. For example,
                    // counts "2.5" then "1.5" give 0 + 2.5 → 2, then 2 + 1.5 → 3.
                    sum = (int) (num1 + Double.parseDouble((String) map.get("sum" + i)));
                    weight += Double.parseDouble((String) map.get("weight" + i));
                    ++num;
                    double num2 = (double) sum;
                    avg += weight / num2;
                }
                ++i;
            }
            // The weight is printed with double's default text, so a total of 9 shows as "9.0".
            summaryTv.setText("已完成" + num + "组，" + "共" + sum + goods.getUnitName() + "，总重量" + weight + goods.getChgUnitName());
            double size = (double) num;
            // The overall average is total weight over total count. For example, weights 6 and 3
            // over counts 4 and 2 give 9 / 6 = 1.500.
            avg = weight / sum;
            // Only a positive result is shown. With no completed groups, 0 / 0 is NaN, which fails
            // the test, so avgTv keeps its earlier text.
            if (avg > 0) {
                avgTv.setText(String.format("%.3f", avg));
            }
        }
    }
}
