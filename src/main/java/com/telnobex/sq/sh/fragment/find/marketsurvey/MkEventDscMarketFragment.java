/*
 * Shows one submitted market event read only. onCreateView takes the id and title from the opening
 * event and lets a saved state replace them. It then sets up the back and read-list clicks and
 * asks MarketPresenter2.loadEventDetail for the id while the loading dialog shows. The answer
 * arrives through onMarketResultAdded, which fills the text fields and up to three photos; every
 * other MarketResultView callback is empty.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.StoreList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketResultView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

/**
 * A submitted market event, read only, loaded by its id (the opening event's data; its extra is
 * the title). Its read list opens MkEventReadListFragment with the same id and title.
 */
public class MkEventDscMarketFragment extends MkPageFragment implements MarketResultView {
    public static final String CLASS_NAME = MkEventDscMarketFragment.class.getName();

    /**
     * Starts empty, so loadEventDetail receives "" when the opening event carries no data and no
     * state was saved.
     */
    private String eventId = "";
    private String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused if the view is created again, so
        // listeners and texts are set again on the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mk_eventdsc, container, false);
        }
        if (actionEvent != null) {
            if (actionEvent.data != null) eventId = (String) actionEvent.data;
            if (actionEvent.extra != null) title = (String) actionEvent.extra;
        }
        // A saved state wins over the opening event, since onSaveInstanceState stores the values
        // actually in use.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString("eventId");
            title = savedInstanceState.getString("title");
        }
        ((TextView) rootView.findViewById(R.id.txtvTitle)).setText(title);
        rootView.findViewById(R.id.rltBackRoot).setOnClickListener(v -> getActivity().onBackPressed());
        rootView.findViewById(R.id.read_tv).setOnClickListener(v -> {
            // The read list gets the same id and title, so it can load and label the same event.
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkEventReadListFragment.CLASS_NAME;
            event.data = eventId;
            event.extra = title;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        });
        // A new presenter is made on every onCreateView; the previous one is released in
        // onDestroyView.
        presenter = new MarketPresenter2(this);
        // DoBackPress only dismisses the dialog, so backing out of the loading leaves the page
        // without details.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        presenter.loadEventDetail(eventId);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventId", eventId);
        outState.putString("title", title);
    }

    /** The event's details (loadEventDetail). */
    @Override
    public void onMarketResultAdded(MarketResBean resBean) {
        LoadingDialog.getInstance().dismissLoading();
        // A null answer leaves the fields as they are, since the dialog is already dismissed.
        if (resBean == null) return;
        // A failed code or a missing data part shows the server's info and fills nothing.
        if (resBean.getBody().getCode() != 0 || resBean.getBody().getData() == null) {
            SysUtils.showToast(context, resBean.getBody().getInfo());
            return;
        }
        MarketData data = resBean.getBody().getData();
        setText(R.id.event_shop_tv, names(data.getStores(), false));
        setText(R.id.event_pointer_tv, names(data.getPointers(), true));
        setText(R.id.event_place_tv, data.getPlaceName());
        setText(R.id.event_location_tv, data.getLocation());
        setText(R.id.event_code_tv, data.getBarcode());
        setText(R.id.event_goods_tv, data.getGoodsName());
        setText(R.id.event_pay_tv, data.getPrice());
        setText(R.id.event_note_tv, data.getNote());
        setText(R.id.event_time_tv, data.getCreatorName() + " " + data.getGmtCreate());
        int[] photos = {R.id.photo_fst_img, R.id.photo_sed_img, R.id.photo_thr_img};
        // The image paths come as one comma-separated string. For example, "a.jpg,b.jpg" shows the
        // first two slots and hides the third. Paths after the third are ignored, and an empty
        // string hides all three slots.
        String[] imgs = TextUtils.isEmpty(data.getImgs()) ? new String[0] : data.getImgs().split(",");
        for (int i = 0; i < photos.length; i++) {
            ImageView photo = rootView.findViewById(photos[i]);
            if (i < imgs.length) {
                photo.setVisibility(View.VISIBLE);
                // Each path is appended to AppConstants.lastResponse to form the address Glide
                // loads; a failed load shows the failure drawable.
                Glide.with(context).load(AppConstants.lastResponse + imgs[i]).error(R.drawable.img_loading_failed).into(photo);
            } else {
                photo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null value shows as an empty text rather than the text "null".
     */
    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text == null ? "" : text);
    }

    /** The names of the stores, or of the people, joined by 、. */
    private static String names(List<StoreList> list, boolean people) {
        // For stores named A and B this gives "A、B". people picks user names instead of store
        // names, and a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (StoreList item : list) {
                if (sb.length() > 0) sb.append("、");
                sb.append(people ? item.getUserName() : item.getStoreName());
            }
        }
        return sb.toString();
    }

    /**
     * These callbacks answer requests this page never makes, so they are left empty.
     */
    @Override
    public void onMarketResultsLoaded(MarketResBeans marketResBeans) {
    }

    @Override
    public void onMarketResultLoaded(MarketResBean marketResBean) {
    }

    @Override
    public void onMarketItemLoaded(int kind, MarketResBean marketResBean) {
    }

    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {
    }

    @Override
    public void onMarketItemUpdated(int page, MarketResBean marketResBean) {
    }

    @Override
    public void onTagsLoaded(MarketResBean marketResBean) {
    }

    @Override
    public void onEventRecordSaved(MarketResBean marketResBean, int pos) {
    }
}
