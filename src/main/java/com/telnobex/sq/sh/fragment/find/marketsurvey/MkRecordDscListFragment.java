/*
 * Shows one market survey's fields read only, with its views bound by ButterKnife once the root
 * view exists. onCreateView takes the id and title from the opening event or saved state, asks
 * loadSurveyById, and keeps the delete button hidden until the answer shows status 0. The details
 * arrive in onMarketResultCopied. A delete is answered in onMarketResultLoaded, which on success
 * posts a ResultItem and goes back.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.Survey;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The details of one market survey, loaded by its id (the opening event's data; its extra is the
 * title it was opened from). A survey not yet submitted (status 0) can be deleted here.
 */
public class MkRecordDscListFragment extends MkEditPageFragment {
    public static final String CLASS_NAME = MkRecordDscListFragment.class.getName();
    /**
     * These fields are null until ButterKnife.bind runs in onCreateView; nothing may touch them
     * before that.
     */
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.delete_btn)
    Button delete_btn;
    @BindView(R.id.rtitle_more_tv)
    TextView rtitle_more_tv;
    @BindView(R.id.rcreate_more_tv)
    TextView rcreate_more_tv;
    @BindView(R.id.rcreatet_more_tv)
    TextView rcreatet_more_tv;
    @BindView(R.id.rupdate_more_tv)
    TextView rupdate_more_tv;
    @BindView(R.id.rshop_more_tv)
    TextView rshop_more_tv;
    @BindView(R.id.rplace_more_tv)
    TextView rplace_more_tv;
    @BindView(R.id.rlocation_more_tv)
    TextView rlocation_more_tv;
    @BindView(R.id.rstart_more_tv)
    TextView rstart_more_tv;
    @BindView(R.id.rfinish_more_tv)
    TextView rfinish_more_tv;
    @BindView(R.id.rworked_more_tv)
    TextView rworked_more_tv;
    @BindView(R.id.rtype_more_tv)
    TextView rtype_more_tv;
    @BindView(R.id.come_show)
    TextView come_show;

    /**
     * Starts empty, so loadSurveyById receives "" when the opening event carries no data and no
     * state was saved.
     */
    private String surveyId = "";
    private String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record_dsc, container, false);
        }
        if (actionEvent != null) {
            if (actionEvent.data != null) surveyId = (String) actionEvent.data;
            if (actionEvent.extra != null) title = (String) actionEvent.extra;
        }
        // The saved values replace the event's, as they are the ones this page was last using.
        if (savedInstanceState != null) {
            surveyId = savedInstanceState.getString("surveyId");
            title = savedInstanceState.getString("title");
        }
        // Binding must follow the inflate and come before any field is used below.
        ButterKnife.bind(this, rootView);
        presenter = new MarketPresenter2(this);
        txtvTitle.setText(title);
        // The title is shown twice, in the header and in the origin line.
        come_show.setText(title);
        // Hidden until the details arrive, so no delete is offered before the status is known.
        delete_btn.setVisibility(View.GONE);
        rltBackRoot.setOnClickListener(v -> getActivity().onBackPressed());
        delete_btn.setOnClickListener(v -> {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.deleteSurveyById(surveyId);
        });
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        presenter.loadSurveyById(surveyId);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("surveyId", surveyId);
        outState.putString("title", title);
    }

    /** The survey's details (loadSurveyById). */
    @Override
    public void onMarketResultCopied(MarketResBean resBean) {
        LoadingDialog.getInstance().dismissLoading();
        if (resBean == null) return;
        // A failure code, or a missing data or survey part, shows the info and fills nothing.
        if (resBean.getBody().getCode() != 0 || resBean.getBody().getData() == null || resBean.getBody().getData().getSurvey() == null) {
            SysUtils.showToast(context, resBean.getBody().getInfo());
            return;
        }
        Survey survey = resBean.getBody().getData().getSurvey();
        rtitle_more_tv.setText(survey.getTitle());
        rcreate_more_tv.setText(survey.getCreatorName());
        rcreatet_more_tv.setText(survey.getGmtCreate());
        rupdate_more_tv.setText(survey.getGmtModified());
        rshop_more_tv.setText(survey.getStoreName());
        rplace_more_tv.setText(survey.getPlaceName());
        rlocation_more_tv.setText(survey.getLocation());
        rstart_more_tv.setText(survey.getBeginTime());
        // A survey with status 0 has no finish time shown; any other status shows its modification
        // time as the finish.
        rfinish_more_tv.setText(survey.getStatus() == 0 ? "" : survey.getGmtModified());
        rworked_more_tv.setText(survey.getWasteTime());
        // Type 2 picks the first label; every other type, including unknown ones, gets the second.
        rtype_more_tv.setText(survey.getType() == 2 ? "即时市调" : "清单市调");
        // Only status 0 shows the delete button; any other status hides it.
        delete_btn.setVisibility(survey.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    /** The answer to the delete (deleteSurveyById): the record lists reload and this page closes. */
    @Override
    public void onMarketResultLoaded(MarketResBean resBean) {
        LoadingDialog.getInstance().dismissLoading();
        if (resBean == null) return;
        // The info is shown whether the delete succeeded or not.
        SysUtils.showToast(context, resBean.getBody().getInfo());
        if (resBean.getBody().getCode() == 0) {
            // Only code 0 posts the ResultItem and closes the page; a failed delete leaves the
            // page and its button in place.
            EventBus.getDefault().post(new ResultItem(12));
            getActivity().onBackPressed();
        }
    }

    /**
     * This page makes no request answered here, so the callback stays empty.
     */
    @Override
    public void onMarketResultsUpdated(MarketResBeans marketResBeans) {
    }
}
