/*
 * Lists scoring items (ItemList). Each row shows a title, a score, collapsible content and a
 * nested RecyclerView of that item's records built with CruiseRecordAdapter. Mode 0 gives an
 * editable row whose score takes the touch listener and whose add button takes the click listener.
 * Modes 1 and 2 give a read-only row showing the deduction, and any other mode gives empty rows.
 * On each bind, multiScores may override the item's mulScore, the item's records and their
 * children are flattened into one list, and a new inner adapter is built with the same listener
 * and mode.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CruiseScoreAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<ItemList> items;
    private int mode; // 0 打分，1、2 仅查看
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    /**
     * Keyed by item id. A value found here is written into the ItemList during bind, so the item
     * object itself carries the override from then on.
     */
    private Map<String, String> multiScores;

    public CruiseScoreAdapter(Context context, List<ItemList> items,
                              int mode, View.OnClickListener clickListener,
                              View.OnTouchListener touchListener, Map<String, String> multiScores) {

        this.items = items;
        this.mode = mode;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        this.multiScores = multiScores;

        // The context must be an Activity, or this cast throws.
        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder type depends only on the adapter-wide mode, so every row in one adapter is
        // the same kind.
        if (mode == 0) {
            return new ScoreTitleHolder(inflater.inflate(R.layout.item_insp_score, parent, false));
        } else if (mode == 1 || mode == 2) {
            return new ScoreRecordHolder(inflater.inflate(R.layout.item_insp_score, parent, false), mode);
        } else {
            return new RecyclerHolder(inflater.inflate(R.layout.empty, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ScoreTitleHolder) {

            ((ScoreTitleHolder) holder).bind(items.get(position));

        } else if (holder instanceof ScoreRecordHolder) {

            ((ScoreRecordHolder) holder).bind(items.get(position));

        }

    }

    @Override
    public int getItemCount() {

        if (items == null) return 0;

        return items.size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder created for one position is only ever
        // rebound to that same position.
        return position;
    }

    public class ScoreTitleHolder extends RecyclerView.ViewHolder {

        ChooseHolder views = new ChooseHolder();
        /**
         * Reused list that is cleared and refilled on each bind. It is handed by reference to the
         * inner adapter.
         */
        private List<CruiseList> records = new LinkedList<>();
        CruiseRecordAdapter recordAdapter;

        public ScoreTitleHolder(View view) {

            super(view);

            views.titleRl = view.findViewById(R.id.title_rl);
            views.cateTv = view.findViewById(R.id.cate_tv);
            views.catesTv = view.findViewById(R.id.cates_tv);
            views.scoreTv = view.findViewById(R.id.score_tv);
            views.dscTv = view.findViewById(R.id.dsc_tv);
            views.contentTv = view.findViewById(R.id.content_tv);
            views.scoreRecordLv = view.findViewById(R.id.score_record_lv);
            views.addRecordTv = view.findViewById(R.id.add_recored);

            views.scoreRecordLv.setLayoutManager(new LinearLayoutManager(view.getContext()));

            views.dscTv.setText("扣分");

        }

        public void bind(ItemList group) {
            views.contentTv.expandLabel = " 更多";
            views.contentTv.closeLabel = " 收起";
            // The content view is given the screen width minus 60dp and limited to two lines, with
            // " 更多" and " 收起" as its expand and collapse labels.
            views.contentTv.setLayoutWidth(itemView.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60));
            views.contentTv.setMaxLines(2);
            views.contentTv.setCloseText(group.getContent());

            views.cateTv.setText(group.getItems());

            // A score of 0 shows a dash in place of a number. A score of 5 shows "(5分)".
            if (group.getScore() == 0) {
                views.catesTv.setText("（- 分）");
            } else {
                views.catesTv.setText("(" + group.getScore() + "分)");
            }

            // A value in multiScores wins over the item's own mulScore. When there is none, the
            // item keeps its current value.
            String multiScore = multiScores.get(group.getId());
            if (multiScore != null) {
                group.setMulScore(multiScore);
            }

            views.scoreTv.setText("" + group.getMulScore());
            // The tag gives the touch listener the ItemList itself, while the add button's tag
            // carries only the item id.
            views.scoreTv.setTag(group);
            views.scoreTv.setOnTouchListener(touchListener);

            views.addRecordTv.setTag(group.getId());
            views.addRecordTv.setOnClickListener(clickListener);

            // Each top-level record is followed by its child records. A with children [a1, a2] and
            // B with none gives [A, a1, a2, B]. A null getList() on the item throws.
            Iterator<CruiseList> iterator = group.getList().iterator();
            records.clear();
            while (iterator.hasNext()) {
                CruiseList cruiseList = iterator.next();
                records.add(cruiseList);
                if (cruiseList.getList() != null && cruiseList.getList().size() > 0) {
                    records.addAll(cruiseList.getList());
                }
            }

            // A new inner adapter is made on every bind. Its "记录" numbers follow the records'
            // positions in this list.
            recordAdapter = new CruiseRecordAdapter(itemView.getContext(), records, clickListener, mode);
            views.scoreRecordLv.setAdapter(recordAdapter);

        }

    }

    public class ScoreRecordHolder extends RecyclerView.ViewHolder {

        ChooseHolder views = new ChooseHolder();
        private List<CruiseList> records = new LinkedList<>();
        CruiseRecordAdapter recordAdapter;

        /**
         * Read-only holder for modes 1 and 2.
         */
        public ScoreRecordHolder(View view, int type) {

            super(view);

            views.cateTv = view.findViewById(R.id.cate_tv);
            views.catesTv = view.findViewById(R.id.cates_tv);
            views.scoreTv = view.findViewById(R.id.score_tv);
            views.dscTv = view.findViewById(R.id.dsc_tv);
            views.contentTv = view.findViewById(R.id.content_tv);
            views.scoreRecordLv = view.findViewById(R.id.score_record_lv);
            views.addRecordTv = view.findViewById(R.id.add_recored);
            // Records cannot be added in view-only modes.
            views.addRecordTv.setVisibility(View.GONE);

            views.scoreRecordLv.setLayoutManager(new LinearLayoutManager(view.getContext()));

        }

        public void bind(ItemList group) {
            views.contentTv.expandLabel = " 更多";
            views.contentTv.closeLabel = " 收起";
            views.contentTv.setLayoutWidth(itemView.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60));
            views.contentTv.setMaxLines(2);
            views.contentTv.setCloseText(group.getContent());

            views.cateTv.setText(group.getItems());

            if (group.getScore() == 0) {
                views.catesTv.setText("( - 分)");
            } else {
                views.catesTv.setText("(" + group.getScore() + "分)");
            }

            // A non-empty mulScore other than "0" shows "扣分" plus the value in red, and anything
            // else shows "未扣分" in dark grey. In both cases scoreTv is shrunk to 1x1 and given a
            // white background with no drawables, so it stays in the layout without being seen.
            if (!TextUtils.isEmpty(group.getMulScore()) && !group.getMulScore().equals("0")) {
                views.dscTv.setText("扣分" + group.getMulScore());
                views.dscTv.setTextColor(Color.parseColor("#f33513"));
                views.scoreTv.setText("0");
                views.scoreTv.getLayoutParams().height = 1;
                views.scoreTv.getLayoutParams().width = 1;
            } else {
                views.dscTv.setText("未扣分");
                views.dscTv.setTextColor(Color.parseColor("#333333"));
                views.scoreTv.setText("0");
                views.scoreTv.getLayoutParams().width = 1;
                views.scoreTv.getLayoutParams().height = 1;
            }

            views.scoreTv.setBackgroundColor(Color.parseColor("#ffffff"));
            views.scoreTv.setCompoundDrawables(null, null, null, null);

            Iterator<CruiseList> iterator = group.getList().iterator();
            records.clear();
            while (iterator.hasNext()) {
                CruiseList cruiseList = iterator.next();
                records.add(cruiseList);
                if (cruiseList.getList() != null && cruiseList.getList().size() > 0) {
                    records.addAll(cruiseList.getList());
                }
            }
            // The same mode is passed down, so in modes 1 and 2 the inner adapter draws numbered
            // records with CorrectionRecordHolder, which has no delete button.
            recordAdapter = new CruiseRecordAdapter(itemView.getContext(), records, clickListener, mode);
            views.scoreRecordLv.setAdapter(recordAdapter);

        }

    }

}
