/*
 * Full-screen popup showing a report's description, its data refresh time and, when present, a row
 * of tag chips built from a comma-separated tag string. The constructor stores the Xappdic data
 * and the caller's click listener, then fillReportData sets visibility and text. initViewState,
 * called from fillReportData, also wires the close, cancel and body clicks. Tag chips pass their
 * clicks to the caller's listener with the tag text as the view tag, so the caller can tell which
 * tag was chosen.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xappdic;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

import java.util.Arrays;

public class ReportWin extends BasePopWin {

    /**
     * Supplied by the caller and attached to every tag chip in addTagViews, not to the popup's own
     * buttons.
     */
    private View.OnClickListener clickListener;


    @BindView(R.id.report_cancel)
    Button report_cancel;
    @BindView(R.id.report_rl)
    RelativeLayout report_rl;
    @BindView(R.id.close_report)
    RelativeLayout close_report;
    @BindView(R.id.report_txtv)
    TextView report_txtv;
    @BindView(R.id.time_report)
    TextView time_report;
    @BindView(R.id.data_collge_lll)
    LineLinearLayout data_collge_lll;
    @BindView(R.id.recommend_txtv)
    TextView recommend_txtv;

    /**
     * Must be set before fillReportData runs, since every step there reads it.
     */
    Xappdic analysisData;

    public ReportWin(final Context context, final Xappdic analysisData, final View.OnClickListener clickListener) {
        super(context);


        this.clickListener = clickListener;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.analysisData = analysisData;
        // Runs after analysisData is assigned; the views it writes to must already be bound at
        // this point.
        fillReportData();

    }

    private void fillReportData() {
        initViewState();

        // The refresh line is shown only for a non-empty time string, for example 数据更新时间： followed
        // by the time. A null or empty value hides it with GONE, so it takes no space.
        if (!TextUtils.isEmpty(analysisData.getDataFreshTime())&&!analysisData.getDataFreshTime().equals("")&&analysisData.getDataFreshTime()!=null) {
            time_report.setVisibility(View.VISIBLE);
            time_report.setText("数据更新时间：" + analysisData.getDataFreshTime());
        } else {
            time_report.setVisibility(View.GONE);
        }


        if (analysisData.getDescribe()!=null) {

            // Turns each two-character sequence backslash-n into a real line break, so text stored
            // as a\nb shows on two lines. A null description leaves the layout's text unchanged.
            String txt = analysisData.getDescribe().replace("\\n","\n");
            report_txtv.setText(txt);
            }
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.report_win);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    private void initViewState() {
        // With tags, the chips are rebuilt and the heading is shown; without tags, both the chip
        // container and the heading are removed from the layout.
        if (!TextUtils.isEmpty(analysisData.getTagNames())) {
            addTagViews();
            recommend_txtv.setVisibility(View.VISIBLE);
        } else {
            data_collge_lll.setVisibility(View.GONE);
            recommend_txtv.setVisibility(View.GONE);
        }

        close_report.setOnClickListener(v -> {
            onCloseClick(v);

        });
        report_rl.setOnClickListener(v -> {
            onReportRlClick(v);

        });
        report_cancel.setOnClickListener(v -> {
            onCancelClick(v);

        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Only logs the tap; being clickable, the body consumes the touches it receives.
     */
    private static void onReportRlClick(View v) {
        Log.e("report_rl ： ","view");
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public void addTagViews() {


            // Clears the old chips first, so calling this again does not duplicate them.
            data_collge_lll.removeAllViews();


                // Splits on commas with no trimming or filtering of empty parts. A,B gives two
                // chips, A,,B gives a blank middle chip, and a trailing comma adds nothing.
                for (String e : Arrays.asList(analysisData.getTagNames().split(","))) {
                    View view = View.inflate(getContext(), R.layout.item_choose, null);
                    TextView textView = view.findViewById(R.id.choose_detail_btn);
                    textView.setBackground(getContext().getResources().getDrawable(R.drawable.cornor_all_bg_gray));
                    ImageView choose_img = view.findViewById(R.id.choose_img);
                    choose_img.setVisibility(View.GONE);
                    textView.setOnClickListener(clickListener);
                    // The tag carries the raw tag text so clickListener can read which chip was
                    // tapped.
                    textView.setTag(e);
                    textView.setText(e);
                    data_collge_lll.addView(view);

                }

        }
}
