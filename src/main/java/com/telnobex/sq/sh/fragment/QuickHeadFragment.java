/*
 * Renders one header card of the quick report. The card shows five colored texts, an icon loaded
 * from a URL as the left drawable of txtv_kpiValue, and a vertical two-color gradient background.
 * All of these come from a Data object that must be set on the fragment before its view is
 * created. On state save, Data is written field by field into the Bundle and rebuilt in onCreate.
 * The root view is inflated once and cached across view recreation, and onDestroyView detaches it
 * from its parent so it can be returned again.
 */
package com.telnobex.sq.sh.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.LSApplication;
import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;

public class QuickHeadFragment extends BaseFragment implements QuickReportFragment.HeadScrollListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data must be set before the view is created. It is rebuilt here, even when no view is
        // created, only when it is null and saved state exists, using the keys written in
        // onSaveInstanceState.
        if (data == null && savedInstanceState != null) {
            data = new Data();

            data.setKpi_T1Value(savedInstanceState.getString("Kpi_T1Value"));
            data.setKpiColor_T1N(savedInstanceState.getString("KpiColor_T1N"));
            data.setKpi_T2Name(savedInstanceState.getString("Kpi_T2Name"));
            data.setKpiColor_T2(savedInstanceState.getString("KpiColor_T2"));
            data.setKpi_T2Value(savedInstanceState.getString("Kpi_T2Value"));
            data.setKpiColor_T2N(savedInstanceState.getString("KpiColor_T2N"));
            data.setContents(savedInstanceState.getString("Contents"));
            data.setContentColor_N(savedInstanceState.getString("ContentColor_N"));
            data.setMarks(savedInstanceState.getString("Marks"));
            data.setMarkColor(savedInstanceState.getString("MarkColor"));
            data.setImgUrl(savedInstanceState.getString("ImgUrl"));
            data.setTitleBackColor(savedInstanceState.getString("TitleBackColor"));
            data.setBackColor(savedInstanceState.getString("BackColor"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When rootView is already cached, it is returned without rebinding or rereading data. A
        // later change to data therefore does not redraw the card.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ritem_head_card, container, false);

            // initViews receives savedInstanceState but does not read it.
            initViews(rootView, savedInstanceState);
        }

        return rootView;
    }

    @BindView(R.id.txtvProductEffectValue)
    TextView txtvProductEffectValue;
    @BindView(R.id.txtv_kpiName)
    TextView txtv_kpiName;
    @BindView(R.id.txtv_kpiValue)
    TextView txtv_kpiValue;
    @BindView(R.id.txtvLastMonthValue)
    TextView txtvLastMonthValue;
    @BindView(R.id.txtvDiff)
    TextView txtvDiff;

    /**
     * Must be non-null before onCreateView and before onSaveInstanceState, because both read it
     * without a check.
     */
    Data data;
    /** The page index in the quick report's header pager, set by its adapter. */
    int position;

    private void initViews(View vHeader, Bundle savedInstanceState) {
        ButterKnife.bind(this, vHeader);

        // Each pair sets a text and its color from matching Data fields.
        txtvProductEffectValue.setText(data.getKpi_T1Value());
        // Colors are stored without the '#', so a value such as 1A2B3C becomes #1A2B3C.
        // Color.parseColor throws IllegalArgumentException on a malformed value.
        txtvProductEffectValue.setTextColor(Color.parseColor("#" + data.getKpiColor_T1N()));

        txtv_kpiName.setText(data.getKpi_T2Name());
        txtv_kpiName.setTextColor(Color.parseColor("#" + data.getKpiColor_T2()));

        txtv_kpiValue.setText(data.getKpi_T2Value());
        txtv_kpiValue.setTextColor(Color.parseColor("#" + data.getKpiColor_T2N()));

        txtvLastMonthValue.setText(data.getContents());
        txtvLastMonthValue.setTextColor(Color.parseColor("#" + data.getContentColor_N()));

        txtvDiff.setText(data.getMarks());
        txtvDiff.setTextColor(Color.parseColor("#" + data.getMarkColor()));

        // The URL is AppConstants.lastResponse plus the image path, decoded as a Bitmap into an
        // anonymous SimpleTarget. onResourceReady fires only after a successful load.
        Glide.with(getContext()).load(AppConstants.lastResponse + data.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                BitmapDrawable bd = new BitmapDrawable(LSApplication.getAppContext().getResources(), resource);
                // setCompoundDrawables uses the drawable's bounds as given, so without these 50 by
                // 50 pixel bounds the icon would not be sized.
                bd.setBounds(0, 0, 50, 50);
                txtv_kpiValue.setCompoundDrawables(bd, null, null, null);
            }
        });

        // With TOP_BOTTOM orientation, the first color (BackColor) is drawn at the top and
        // TitleBackColor at the bottom.
        int[] colors = new int[]{Color.parseColor("#" + data.getBackColor()), Color.parseColor("#" + data.getTitleBackColor())};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // View.setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            vHeader.setBackgroundDrawable(gradientDrawable);
        } else {
            vHeader.setBackground(gradientDrawable);
        }


    }

    /**
     * Cached root view, reused by every onCreateView after the first.
     */
    View rootView;

    @Override
    public void onHeadScroll(float scaling) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each key mirrors the one read in onCreate, so renaming one side breaks restoration.
        outState.putString("Kpi_T1Value", data.getKpi_T1Value());
        outState.putString("KpiColor_T1N", data.getKpiColor_T1N());
        outState.putString("Kpi_T2Name", data.getKpi_T2Name());
        outState.putString("KpiColor_T2", data.getKpiColor_T2());
        outState.putString("Kpi_T2Value", data.getKpi_T2Value());
        outState.putString("KpiColor_T2N", data.getKpiColor_T2N());
        outState.putString("Contents", data.getContents());
        outState.putString("ContentColor_N", data.getContentColor_N());
        outState.putString("Marks", data.getMarks());
        outState.putString("MarkColor", data.getMarkColor());
        outState.putString("ImgUrl", data.getImgUrl());
        outState.putString("TitleBackColor", data.getTitleBackColor());
        outState.putString("BackColor", data.getBackColor());


        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {

        // Removing the cached root from its container lets the next onCreateView hand it to a new
        // parent, because a view can have only one parent.
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();

        parentViewGroup.removeView(rootView);

        super.onDestroyView();
    }

    int counter = 0;

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
