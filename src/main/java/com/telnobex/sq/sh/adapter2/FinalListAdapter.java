/*
 * Shows scoring categories in a RecyclerView. Each row shows a header with the category name and
 * its remaining and total score, above a nested vertical list of scoring items.
 * FinalListViewHolder wires the header views and a LinearLayoutManager once. bind computes the
 * header text and gives the item list to a new CruiseScoreAdapter. The mode, the listeners and the
 * extras map given to the constructor are handed on unchanged to every nested adapter.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnobex.sq.bean.respone.cruiseshop_new.FinalList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;
import java.util.Map;

public class FinalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int mode;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    private Map<String, String> extras;
    private List<FinalList> finalList;
    private LayoutInflater inflater;

    public FinalListAdapter(Context context, List<FinalList> finalList, int mode, View.OnClickListener clickListener, View.OnTouchListener touchListener, Map<String, String> extras) {
        this.finalList = finalList;
        this.mode = mode;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        this.extras = extras;
        // The context must be an Activity; its inflater is also the source of the context given to
        // each nested adapter.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinalListViewHolder(inflater.inflate(R.layout.item_insp_scor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of the one type this adapter creates are bound; any other holder is left
        // untouched.
        if (holder instanceof FinalListViewHolder) {
            FinalListViewHolder vh = (FinalListViewHolder) holder;
            vh.bind(finalList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (null == finalList) {
            return 0;
        }
        return finalList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    public class FinalListViewHolder extends RecyclerView.ViewHolder {
        ChooseHolder views = new ChooseHolder();
        CruiseScoreAdapter itemAdapter;

        public FinalListViewHolder(View itemView) {
            super(itemView);
            views.titleRl = itemView.findViewById(R.id.title_rl);
            views.nameTv = itemView.findViewById(R.id.name_tv);
            views.scoreDscTv = itemView.findViewById(R.id.score_dsc_tv);
            views.scoreRecordLv = itemView.findViewById(R.id.score_record_lv);
            views.scoreRecordLv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        public void bind(FinalList mFinalList) {

            // A total of 0 shows a dash instead of a score and skips the deduction sum.
            if (0 == mFinalList.getScore()) {
                views.nameTv.setText(mFinalList.getContent() + "（共 - 分）");
            } else {
                // remaining score = total minus all deductions of the items
                int mulScoreSum = 0;
                // Empty mulScore strings are skipped. Each non-empty one must parse as an int, or
                // Integer.parseInt throws. For example a total of 10 and items "2", "" and "3"
                // give "（共5/10分）".
                for (ItemList itemList : mFinalList.getItemList()) {
                    mulScoreSum = TextUtils.isEmpty(itemList.getMulScore()) ? mulScoreSum : mulScoreSum + Integer.parseInt(itemList.getMulScore());
                }

                views.nameTv.setText(mFinalList.getContent() + "（共" + (mFinalList.getScore() - mulScoreSum) + "/" + mFinalList.getScore() + "分）");
            }

            // A fresh nested adapter is built on every bind, so the item rows always reflect the
            // category just bound.
            itemAdapter = new CruiseScoreAdapter(inflater.getContext(), mFinalList.getItemList(), mode, clickListener, touchListener, extras);
            views.scoreRecordLv.setAdapter(itemAdapter);

        }
    }
}
