/*
 * Lists reminder settings in a RecyclerView, with one extra row at the end for a select control.
 * Each setting row shows a Result's name, current value, equation name and editable set value.
 * Edits are written straight back into that Result and mark it changed, so the caller reads
 * changes from its own list. Clicks on setting rows and on the select row all go to one listener
 * passed in. Setting rows carry their Result as the tag of the clicked layout, and the select
 * row's state comes from a flag fixed at construction.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.goodsremind.Result;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GoodsRemindSetAdapter extends RecyclerView.Adapter {
    private Context context;// 运行上下文
    private LayoutInflater inflater = null; // 视图容器
    private List<Result> items;
    private List<CollegeData> collegeItems;
    private View.OnClickListener clickListener;
    /**
     * 1 marks the select control as selected; any other value leaves it unselected.
     */
    int selectFlag = 0;

    public GoodsRemindSetAdapter(Context context, List<Result> items, List<CollegeData> collegeItems,View.OnClickListener clickListener,int flag) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.collegeItems = collegeItems;
        this.selectFlag = flag;
        // Requires an Activity context, because it is cast to get its inflater.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type -1 is the trailing select row; every other type builds a setting row.
        if (i == -1) {
            return new SelectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comgoodsremind_set_items, viewGroup, false), clickListener);

        } else {
            return new SetItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comgoodsremind_set_item, viewGroup, false), clickListener);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder setItemHolder, int position) {
        if (setItemHolder instanceof SetItemHolder) {
            ((SetItemHolder) setItemHolder).bind(items.get(position), collegeItems);
        } else if (setItemHolder instanceof SelectHolder) {
            ((SelectHolder) setItemHolder).bind(selectFlag);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Adds one position for the select row, e.g. 3 results give 4 rows. A null list gives no
        // rows at all, not even the select row.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the results, index items.size(), is the select row; e.g. with 3
        // results, position 3 returns -1.
        if (position == items.size()) {
            return -1;
        } else {
            return 1;
        }
    }


    public static class SetItemHolder extends RecyclerView.ViewHolder {
        public TextView normNameTv;
        public TextView currentValueTv;
        public RelativeLayout itemLayout;
        public TextView equaNameTv;
        public TextView setValueTv;
        private TextWatcher setValueWatcher;
        public View.OnClickListener clickListener;

        public SetItemHolder(View view, View.OnClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            normNameTv = view.findViewById(R.id.item_tv);
            currentValueTv = view.findViewById(R.id.item_tv_1);
            itemLayout = view.findViewById(R.id.item_rl_2);
            equaNameTv = view.findViewById(R.id.item_tv_2);
            setValueTv = view.findViewById(R.id.item_tv_3);


        }

        /**
         * Binds one Result and attaches a new watcher for its set value.
         */
        public void bind(Result result, List<CollegeData> collegeItems) {
            // The old watcher must come off before the setText calls below. Otherwise the new
            // row's text would be written into the Result this holder showed before.
            if (setValueWatcher != null) {
                setValueTv.removeTextChangedListener(setValueWatcher);
            }
            normNameTv.setText(result.getNormName());
            currentValueTv.setText(result.getCurrentValue());
            itemLayout.setOnClickListener(clickListener);
            itemLayout.setTag(result);
            if (TextUtils.isEmpty(result.getEquaName())) {
                equaNameTv.setText("");
                //如果 equaName 为空，则根据 id 从列表中查找名称赋值上去
                for (CollegeData data : collegeItems) {
                    if (result.getEquaId().equals(data.getId())) {
                        equaNameTv.setText(data.getName());
                        break;
                    }
                }
            } else {
                equaNameTv.setText(result.getEquaName());
            }

            if (!TextUtils.isEmpty(result.getSetValue())) {
                setValueTv.setText(result.getSetValue());
            } else {
                // An empty set value gets the default "66", which is stored back into the Result
                // as well as shown.
                result.setSetValue("66");
                setValueTv.setText("66");
            }
            // Status "1" and "2" pick two icons. Any other status places a white drawable sized
            // 20dp square, so the name still has a 20dp slot in front of it.
            if (result.getAlertStatus().equals("1")) {
                Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.red_monitor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                normNameTv.setCompoundDrawables(drawable, null, null, null);

            } else if (result.getAlertStatus().equals("2")) {
                Drawable drawable = this.itemView.getResources().getDrawable(R.drawable.green_remind);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                normNameTv.setCompoundDrawables(drawable, null, null, null);

            } else {
                Drawable drawable = this.itemView.getResources().getDrawable(R.color.white);
                drawable.setBounds(0, 0, DensityUtil.dp2px(20f), DensityUtil.dp2px(20f));
                normNameTv.setCompoundDrawables(drawable, null, null, null);
            }

            // Every text change after binding copies the text into the Result and sets its change
            // flag. The watcher is added last, so the setText calls above do not trigger it.
            setValueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    result.setSetValue(editable.toString());
                    result.setChange(true);
                }
            };
            setValueTv.addTextChangedListener(setValueWatcher);
        }
    }

    public static class SelectHolder extends RecyclerView.ViewHolder {
        public TextView selectTv;
        public ImageView selectImg;
        public View.OnClickListener clickListener;


        public SelectHolder(View view, View.OnClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            selectTv = view.findViewById(R.id.select_tv);
            selectImg = view.findViewById(R.id.select_img);
        }

        /**
         * The select text's selected state follows the flag, and both the text and the image use
         * the shared click listener.
         */
        public void bind(int selectFlag) {
            if (selectFlag == 1) {
                selectTv.setSelected(true);
            } else {
                selectTv.setSelected(false);
            }
            selectTv.setOnClickListener(clickListener);
            selectImg.setOnClickListener(clickListener);
        }
    }
}
