/*
 * Shows a placeholder screen for a report that cannot be displayed, picking its message and image
 * from fields the caller sets beforehand. onCreateView inflates the layout and passes it to
 * initView. initView binds the views with Butter Knife, hides some header elements, fills in the
 * title and status text, and wires the back area. Tapping back sends an ActionEvent to the hosting
 * activity instead of handling navigation here.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.BaseParam;

public class ReportErrorFragment extends BaseFragment {

    public static final String CLASS_NAME = ReportErrorFragment.class.getName();
    @BindView(R.id.detail_rltBackRoot)
    RelativeLayout detail_rltBackRoot;
    @BindView(R.id.release_discuss_img)
    ImageView release_discuss_img;
    @BindView(R.id.report_error_img)
    ImageView report_img;
    @BindView(R.id.report_error_txtv)
    TextView report_txtv;
    @BindView(R.id.report_error_btn)
    Button report_error_btn;
    @BindView(R.id.txtvTitle)
    TextView txtvtitle;
    @BindView(R.id.lltShopPerformHeadRoot)
    LinearLayout lltShopPerformHeadRoot;

    /**
     * reportInfo, reportState and errorMessage are read only in initView. They must be set before
     * the view is created, and later changes do not show.
     */
    public BaseParam reportInfo;
    public int reportState;
    public String errorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reporterror, container, false);
        initView(view);
        return view;

    }

    @Override
    public void processMessage(Message msg) {

    }

    public void initView(View view) {
        // Must come first: every view field used below stays null until this call fills it through
        // the generated binding.
        ButterKnife.bind(this, view);
        release_discuss_img.setVisibility(View.GONE);
        if (reportInfo != null) {
            // With reportInfo left null, the title keeps whatever text the layout gives it.
            txtvtitle.setText(reportInfo.mainName);
        }
        lltShopPerformHeadRoot.setVisibility(View.GONE);
        // Only 0 selects the first fixed message and image; any other value, such as 1 or -1,
        // takes the failure branch.
        if (reportState == 0) {
            report_txtv.setText("报表暂未开放，敬请期待！");
            report_img.setImageResource(R.drawable.version_unsupport);
            report_error_btn.setVisibility(View.GONE);
        } else {
            // Replacing null with an empty string stops the concatenation below from appending the
            // text null; the message then ends at the line break.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "";
            }
            report_txtv.setText("报表偷溜去火星，正在回来的路上！\n" + errorMessage);
            report_img.setImageResource(R.drawable.report_null);
            report_error_btn.setVisibility(View.GONE);
        }
        detail_rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.action = 4;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        });

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {


    }
}
