/*
 * Keeps the views of one list row for an adapter to reuse. The class has no methods, and every
 * field is public and starts null, so an adapter must assign a field before using it.
 */
package com.telnobex.sq.sh.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a row of the claimant, fresh, goal and market-create lists; each adapter fills the ones its row has.
 */
public class ClaimantViewHolder {
    /**
     * Only areaLayout is typed as RelativeLayout; areaRl3 and showAreaLl are plain View, so
     * RelativeLayout methods on them need a cast.
     */
    public RelativeLayout areaLayout;
    public View areaRl3;
    public TextView cateTv;
    public TextView challengePTv;
    public TextView challengeValueTv;
    public TextView checkInfoText;
    public TextView dateTimeText;
    public TextView dateTv;
    public TextView deleteTv;
    public LinearLayout descLayout;
    public TextView descText;
    public TextView descTv;
    public TextView dscTv;
    public TextView goodDetailTv;
    public TextView goodNameTv;
    public TextView goodsNameText;
    public ImageView iconImg;
    public LinearLayout itemLayout;
    public TextView kpiPTv;
    public TextView kpiValueTv;
    public View lineView;
    /**
     * Declared as a TextView, so it holds a view and not a path string.
     */
    public TextView localPhotoPath;
    public TextView mauryPTv;
    public TextView mauryValueTv;
    public TextView nameText;
    public TextView nameTv;
    /**
     * nameTv1 to nameTv3 and valueTv1 to valueTv3 are six separate plain TextView fields.
     */
    public TextView nameTv1;
    public TextView nameTv2;
    public TextView nameTv3;
    public TextView reasonText;
    public TextView resultText;
    public ImageView selectImg;
    public TextView shopCountTv;
    public View showAreaLl;
    public TextView stateTv;
    public TextView storeText;
    public TextView sumMoreTv;
    public TextView timeDscTv;
    public TextView timeText;
    public TextView timeTv;
    public TextView unitValTv;
    public TextView userName;
    public TextView userNameText;
    public TextView valueTv;
    public TextView valueTv1;
    public TextView valueTv2;
    public TextView valueTv3;
}
