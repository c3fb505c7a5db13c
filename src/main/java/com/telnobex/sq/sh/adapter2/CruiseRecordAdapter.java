/*
 * Shows a flat list of CruiseList records in a RecyclerView. A record with a non-null mainId is a
 * numbered record, drawn by DeletableRecordHolder when mode is 0 and by CorrectionRecordHolder
 * otherwise. A record without a mainId is drawn by ModifiedRecordHolder, which shows who made the
 * correction and when. onBindViewHolder stores the record number in the shared recordCount field
 * before calling bind, and bind reads it, so that order must hold. Images come from a
 * comma-separated path string, each path prefixed with AppConstants.lastResponse and loaded with
 * Glide, and every listener set here is the single clickListener passed in.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.telnobex.sq.base.LSApplication;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CruiseRecordAdapter extends RecyclerView.Adapter {

    private List<CruiseList> records;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Any value other than 0 makes type-0 rows use CorrectionRecordHolder, which hides the delete
     * button and sets no row click.
     */
    private int mode; // 0 时记录可点击、可删除
    /**
     * Set on each bind of a type-0 row to the number of type-0 rows up to and including its
     * position, so the "记录" number follows position.
     */
    private int recordCount = 0;
    /**
     * One listener serves the delete button (tag is the record id), the row (tag is the
     * CruiseList) and every image (id photo_fst_img, full URL under R.id.decode), so it must tell
     * them apart by id and tag.
     */
    private View.OnClickListener clickListener;

    public CruiseRecordAdapter(Context context, List<CruiseList> records,
                               View.OnClickListener clickListener, int mode) {

        this.context = context;
        this.records = records;
        this.clickListener = clickListener;
        this.mode = mode;

        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both type-0 holders inflate the same layout and differ only in how they bind it.
        if (viewType == 0) {
            if (mode == 0) {
                return new DeletableRecordHolder(inflater.inflate(R.layout.item_insp_score_item, parent, false));
            } else {
                return new CorrectionRecordHolder(inflater.inflate(R.layout.item_insp_score_item, parent, false));
            }
        } else if (viewType == 1) {
            return new ModifiedRecordHolder(inflater.inflate(R.layout.item_insp_score_items, parent, false));
        } else {
            return new RecyclerHolder(inflater.inflate(R.layout.empty, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DeletableRecordHolder) {

            // recordCount has to be set before bind, because bind reads the field rather than
            // taking a parameter. For mainIds [x, null, y], position 2 gives 2 and the row shows
            // "记录2".
            recordCount = recordNumber(position);
            ((DeletableRecordHolder) holder).bind(records.get(position));

        } else if (holder instanceof CorrectionRecordHolder) {

            recordCount = recordNumber(position);
            ((CorrectionRecordHolder) holder).bind(records.get(position));

        } else if (holder instanceof ModifiedRecordHolder) {

            ((ModifiedRecordHolder) holder).bind(records.get(position));

        }

    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty rather than failing.
        if (records == null) return 0;

        return records.size();

    }

    // 没有 mainId 的为整改记录
    @Override
    public int getItemViewType(int position) {
        // Type 1 goes to ModifiedRecordHolder and type 0 to one of the two record holders.
        return records.get(position).getMainId() == null ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts the entries with a non-null mainId from index 0 up to and including position, so rows
     * without a mainId do not take up a number. For mainIds [x, null, y, z] and position 3 the
     * loop counts x, y and z and returns 3. The cost grows with position on each bind.
     */
    private int recordNumber(int position) {
        int n = 0;
        for (int i = 0; i <= position; i++) {
            if (records.get(i).getMainId() != null) n++;
        }
        return n;
    }

    /**
     * Holder for numbered records in mode 0, where the delete button stays visible and the whole
     * row is clickable.
     */
    public class DeletableRecordHolder extends RecyclerView.ViewHolder {

        ChooseHolder views = new ChooseHolder();
        ViewGroup.LayoutParams imgRlParams;

        public DeletableRecordHolder(View view) {
            super(view);
            views.nameTv = view.findViewById(R.id.name_tv);
            views.recordDscTv = view.findViewById(R.id.record_dsc_tv);
            views.deleteTv = view.findViewById(R.id.delete_tv);
            views.imgRl = view.findViewById(R.id.img_rl);
            views.imgLl = view.findViewById(R.id.img_ll);
            // Keeps the layout's own params so that a recycled holder can restore them after a
            // no-image bind has replaced them with a 22dp-high set.
            imgRlParams = views.imgRl.getLayoutParams();

        }

        public void bind(CruiseList record) {

            SpannableString text;

            // Only "1" adds the needs-correction badge. Because equals is called on getCorrection,
            // a null correction throws.
            if (record.getCorrection().equals("1")) {
                text = new SpannableString(record.getDesc() + "  需整改  ");
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.orange_need_change);
                // The left bound starts at DensityUtil.dp2px(4), which offsets the badge from the description.
                drawable.setBounds(DensityUtil.dp2px(4), 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The span runs from the end of the description to the end of the text, so the
                // drawable is drawn over the appended label characters. For a two-character
                // description the label adds 7 characters and the span covers indexes 2 to 9.
                text.setSpan(new ImageSpan(drawable), record.getDesc().length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                text = new SpannableString(record.getDesc());
            }
            views.nameTv.setText(text);

            // This number was set by onBindViewHolder just before this call.
            views.recordDscTv.setText("记录" + recordCount);

            if (!TextUtils.isEmpty(record.getImg())) {
                // The holder may be recycled, so images from the previous record are removed
                // first.
                views.imgLl.removeAllViews();
                views.imgRl.setLayoutParams(imgRlParams);
                // Each comma-separated piece is one relative image path, and the full URL is
                // lastResponse plus that piece.
                String[] fstImgs = record.getImg().split(",");

                for (int i = 0; i < fstImgs.length; i++) {
                    final ImageView photoFst = new ImageView(context);
                    photoFst.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The full URL is stored under R.id.decode so that the click listener can tell
                    // which image was tapped.
                    photoFst.setTag(R.id.decode, AppConstants.lastResponse + fstImgs[i]);
                    photoFst.setId(R.id.photo_fst_img);
                    photoFst.setOnClickListener(clickListener);
                    final int ImgSize = (int) context.getResources().getDimension(R.dimen.dp_75);

                    // The width is ImgSize plus 5dp, and the right padding is 5dp, so the image
                    // area keeps ImgSize and the padding becomes the gap between images.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ImgSize + DensityUtil.dp2px(5), ImgSize);
                    photoFst.setLayoutParams(params);
                    photoFst.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);

                    // The image is loaded as a Bitmap into a SimpleTarget, and the callback sets
                    // it on the captured photoFst. That is why photoFst and ImgSize are final.
                    Glide.with(context)
                            .load(AppConstants.lastResponse + fstImgs[i])
                            .asBitmap()
                            .error(R.drawable.img_loading_failed)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                    BitmapDrawable drawable = new BitmapDrawable(LSApplication.getAppContext().getResources(), resource);
                                    drawable.setBounds(0, 0, ImgSize, ImgSize);
                                    photoFst.setImageDrawable(drawable);
                                }
                            });

                    // Each image is inserted at index 0, so images appear in reverse order of the
                    // string. "a,b,c" shows c, b, a.
                    views.imgLl.addView(photoFst, 0);

                }
            } else {

                // With no images the image area keeps full width and shrinks to a fixed 22dp
                // height instead of being hidden.
                views.imgLl.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.dp_22)
                );
                views.imgRl.setLayoutParams(params);

            }

            views.deleteTv.setTag(record.getId());
            views.deleteTv.setOnClickListener(clickListener);

            itemView.setTag(record);
            itemView.setOnClickListener(clickListener);

        }

    }

    /**
     * Holder for numbered records when mode is not 0. The delete button is hidden once in the
     * constructor, and no row click listener is set.
     */
    public class CorrectionRecordHolder extends RecyclerView.ViewHolder {

        ChooseHolder views = new ChooseHolder();
        ViewGroup.LayoutParams imgRlParams;

        public CorrectionRecordHolder(View view) {
            super(view);
            views.nameTv = view.findViewById(R.id.name_tv);
            views.recordDscTv = view.findViewById(R.id.record_dsc_tv);
            views.deleteTv = view.findViewById(R.id.delete_tv);
            views.imgRl = view.findViewById(R.id.img_rl);
            views.imgLl = view.findViewById(R.id.img_ll);
            imgRlParams = views.imgRl.getLayoutParams();

            views.deleteTv.setVisibility(View.GONE);

        }

        public void bind(CruiseList record) {

            views.nameTv.setText(record.getDesc());

            views.recordDscTv.setText("记录" + recordCount);

            SpannableString text;

            // "0" gives plain text. Any other correction value picks a badge by status: "1" shows
            // the orange needs-correction badge and anything else shows the green corrected one. A
            // null correction or status throws.
            if (record.getCorrection().equals("0")) {
                text = new SpannableString(record.getDesc());
            } else {
                if (record.getStatus().equals("1")) {
                    // The label here starts with one space rather than two, so for a two-character
                    // description the span covers indexes 2 to 8.
                    text = new SpannableString(record.getDesc() + " 需整改  ");
                    Drawable drawable = itemView.getResources().getDrawable(R.drawable.orange_need_change);
                    drawable.setBounds(DensityUtil.dp2px(4), 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text.setSpan(new ImageSpan(drawable), record.getDesc().length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    text = new SpannableString(record.getDesc() + " 已整改  ");
                    Drawable drawable = itemView.getResources().getDrawable(R.drawable.green_is_change);
                    drawable.setBounds(DensityUtil.dp2px(4), 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text.setSpan(new ImageSpan(drawable), record.getDesc().length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            views.nameTv.setText(text);


            // Image handling matches DeletableRecordHolder, including reverse order and the 22dp
            // collapse when the string is empty.
            if (!TextUtils.isEmpty(record.getImg())) {
                views.imgLl.removeAllViews();
                views.imgRl.setLayoutParams(imgRlParams);
                String[] fstImgs = record.getImg().split(",");

                for (int i = 0; i < fstImgs.length; i++) {
                    final ImageView photoFst = new ImageView(context);
                    photoFst.setTag(R.id.decode, AppConstants.lastResponse + fstImgs[i]);
                    photoFst.setId(R.id.photo_fst_img);
                    photoFst.setOnClickListener(clickListener);
                    final int ImgSize = (int) context.getResources().getDimension(R.dimen.dp_75);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ImgSize + DensityUtil.dp2px(5), ImgSize);
                    photoFst.setLayoutParams(params);
                    photoFst.setScaleType(ImageView.ScaleType.FIT_XY);
                    photoFst.setPadding(0, 0, DensityUtil.dp2px(5), 0);

                    Glide.with(context)
                            .load(AppConstants.lastResponse + fstImgs[i])
                            .asBitmap()
                            .error(R.drawable.img_loading_failed)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                    BitmapDrawable drawable = new BitmapDrawable(LSApplication.getAppContext().getResources(), resource);
                                    drawable.setBounds(0, 0, ImgSize, ImgSize);
                                    photoFst.setImageDrawable(drawable);
                                }
                            });

                    views.imgLl.addView(photoFst, 0);
                }

            } else {

                views.imgLl.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.dp_22)
                );
                views.imgRl.setLayoutParams(params);

            }

        }

    }

    /**
     * Holder for correction entries without a mainId. It uses the second layout, hides that
     * layout's title block, and hides the delete button on every bind.
     */
    public class ModifiedRecordHolder extends RecyclerView.ViewHolder {

        ChooseHolder views = new ChooseHolder();

        public ModifiedRecordHolder(View view) {

            super(view);

            views.nameTv = view.findViewById(R.id.name_tv);

            views.dscTv = view.findViewById(R.id.dsc_tv);
            views.moreDscTv = view.findViewById(R.id.more_dsc_tv);
            views.deleteTv = view.findViewById(R.id.delete_tv);
            views.imgRl = view.findViewById(R.id.img_rl);
            views.imgLl = view.findViewById(R.id.img_ll);
            views.titleRl = view.findViewById(R.id.title_rl);

            views.titleRl.setVisibility(View.GONE);

            // The icon does not depend on the record, so it is set once per holder. setBounds is
            // needed because setCompoundDrawables draws a drawable using its own bounds.
            Drawable drawable = view.getResources().getDrawable(R.drawable.green_change);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            views.dscTv.setCompoundDrawables(drawable, null, null, null);
            views.dscTv.setPadding(0, (int) context.getResources().getDimension(R.dimen.dp_15), 0, 0);
            views.dscTv.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dp_5));

        }

        public void bind(CruiseList record) {

            views.dscTv.setText(record.getDesc());
            views.deleteTv.setVisibility(View.GONE);
            // Keeps the first 16 characters of gmtCreate, which turns "yyyy-MM-dd HH:mm:ss" into
            // "yyyy-MM-dd HH:mm". A shorter string throws StringIndexOutOfBoundsException, and a
            // null one throws NullPointerException.
            views.moreDscTv.setText(record.getUserName() + " 整改于 " + record.getGmtCreate().substring(0, 16));

            if (!TextUtils.isEmpty(record.getImg())) {

                views.imgLl.removeAllViews();
                // Unlike the other holders, this one shows or hides the image area by visibility
                // and does not change its layout params.
                views.imgRl.setVisibility(View.VISIBLE);
                String[] fstImgs = record.getImg().split(",");

                for (int i = 0; i < fstImgs.length; i++) {
                    ImageView photoFst = new ImageView(context);
                    photoFst.setTag(R.id.decode, AppConstants.lastResponse + fstImgs[i]);
                    photoFst.setId(R.id.photo_fst_img);
                    photoFst.setOnClickListener(clickListener);
                    int ImgSize = (int) context.getResources().getDimension(R.dimen.dp_75);

                    // There is no extra 5dp of width here, so the 5dp right padding comes out of
                    // the ImgSize square.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ImgSize, ImgSize);
                    photoFst.setLayoutParams(params);
                    photoFst.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);

                    // Glide loads straight into the ImageView here, so the error drawable is shown
                    // in the view itself when a load fails.
                    Glide.with(context)
                            .load(AppConstants.lastResponse + fstImgs[i])
                            .error(R.drawable.img_loading_failed)
                            .into(photoFst);

                    views.imgLl.addView(photoFst, 0);
                }

            } else {

                views.imgLl.removeAllViews();
                views.imgRl.setVisibility(View.GONE);

            }

        }

    }


}
