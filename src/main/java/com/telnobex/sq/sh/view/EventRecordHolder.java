/*
 * Has no methods, only public fields that start null, and an adapter fills only the fields its row
 * layout has.
 */
package com.telnobex.sq.sh.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a row of the event, survey and goods record lists; each adapter fills the ones its row has.
 */
public class EventRecordHolder {
    public TextView barCodeTv;
    public TextView byTv;
    public TextView codeTv;
    public TextView descTv;
    public TextView documentPayTv;
    public TextView documentStateTv;
    public TextView documentTv;
    public TextView documentUnitTv;
    public TextView draftTv;
    public TextView dscTv;
    /**
     * The three photo slots appear twice: firstPhotoImg, secondPhotoImg, thirdPhotoImg and
     * photoFstImg, photoSedImg, photoThrImg are six independent fields.
     */
    public ImageView firstPhotoImg;
    public TextView goodsNameTv;
    public LinearLayout imgLayout;
    public LinearLayout imgLl;
    public TextView numTv;
    public TextView payValTv;
    public ImageView photoFstImg;
    public ImageView photoSedImg;
    public ImageView photoThrImg;
    public ImageView secondPhotoImg;
    public ImageView shopImg;
    public TextView shopTv;
    public TextView specTv;
    public TextView stateTv;
    public ImageView thirdPhotoImg;
    public TextView timeTv;
    public TextView timesTv;
    public TextView titleTv;
    public TextView titlesTv;
    public TextView unitTv;
    public TextView unitValTv;
}
