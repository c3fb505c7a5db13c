/*
 * Shows the goods notes in a RecyclerView, one row per note. Each row shows a running number, the
 * barcode, the name, spec and unit, an optional remark and a marker for notes without a goods id.
 * prefixText is the shared helper that turns empty values into "" and puts a label before the
 * others. The delete image and the content area both report to one click listener, and their tags
 * tell the two apart.
 */
package com.telnobex.sq.sh.adapter2;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.sh.R;

import java.util.List;

public class NoteGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clickListener;
    private List<NoteGoods> noteGoods;

    public NoteGoodsAdapter(List<NoteGoods> noteGoods, View.OnClickListener clickListener) {
        this.noteGoods = noteGoods;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NoteGoodsViewHolder(inflater.inflate(R.layout.item_list_goods_notes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteGoodsViewHolder vh = (NoteGoodsViewHolder) holder;
        // The position is passed on so the row number can be derived from it.
        vh.bind(noteGoods.get(position), clickListener, position);
    }


    @Override
    public int getItemCount() {
        if (null == noteGoods) {
            return 0;
        }
        return noteGoods.size();
    }

    /**
     * Returns "" for null or empty input; otherwise it trims the value and adds the prefix in
     * front. For example (" box ", "/") gives "/box".
     */
    String prefixText(String str, String prefix) {
        if (TextUtils.isEmpty(str))
            return "";
        return prefix + str.trim();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }


    public class NoteGoodsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout contentLayout;
        public TextView numTv;
        public TextView nameTv;
        public ImageView noGoodsImg;
        public TextView codeTv;
        public TextView specUnitTv;
        public ImageView deleteImg;
        public TextView remarkTv;

        public NoteGoodsViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            numTv = itemView.findViewById(R.id.num_tv);
            nameTv = itemView.findViewById(R.id.note_name_tv);
            noGoodsImg = itemView.findViewById(R.id.no_googd_img);
            codeTv = itemView.findViewById(R.id.code_tv);
            specUnitTv = itemView.findViewById(R.id.codes_tv);
            deleteImg = itemView.findViewById(R.id.tv_delete);
            remarkTv = itemView.findViewById(R.id.note_spec_tv);
            // The content layout's width is set to the screen width in pixels by changing its
            // existing layout params in place.
            android.util.DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();

            // content spans the full screen width
            params.width = displayMetrics.widthPixels;
        }

        public void bind(NoteGoods mNoteGoods, View.OnClickListener clickListener, final int position) {

            // Row numbers start at 1.
            numTv.setText(position + 1 + "");
            codeTv.setText(prefixText(mNoteGoods.getBarcode(), ""));
            nameTv.setText(prefixText(mNoteGoods.getGoodsName(), ""));
            StringBuffer sb = new StringBuffer();

            // With a spec the text is the spec, a slash and the unit. Without one it is only the
            // unit. For example spec "500ml" and unit "box" give "500ml/box", and an empty spec
            // gives "box".
            if (!TextUtils.isEmpty(mNoteGoods.getSpec())) {
                sb.append(mNoteGoods.getSpec());

                sb.append(prefixText(mNoteGoods.getUnit(), "/"));

            } else {
                sb.append(prefixText(mNoteGoods.getUnit(), ""));
            }
            specUnitTv.setText(sb.toString());

            // The remark is trimmed before the check, so a remark of only spaces hides the line.
            if (!TextUtils.isEmpty(mNoteGoods.getRemark().trim())) {
                remarkTv.setVisibility(View.VISIBLE);
                remarkTv.setText(prefixText(mNoteGoods.getRemark(), "备注："));
            } else {
                remarkTv.setVisibility(View.GONE);
            }

            // The marker image is shown only for notes with no goods id.
            if (TextUtils.isEmpty(mNoteGoods.getGoodsId())) {
                noGoodsImg.setVisibility(View.VISIBLE);
            } else {
                noGoodsImg.setVisibility(View.GONE);
            }

            // The delete image carries only the note id, while the content area carries the whole
            // note. The listener can use the view that was tapped to tell deletion from opening.
            deleteImg.setTag(mNoteGoods.getId());
            contentLayout.setTag(mNoteGoods);

            deleteImg.setOnClickListener(clickListener);
            contentLayout.setOnClickListener(clickListener);


        }

    }
}
