/*
 * Shows a list of data-college category tags and sends the user's choice back to the previous
 * screen. When created, the fragment adds itself once to the fragmentList of an
 * Assistant_DataCollegeActivity host. Building its view inflates the layout, binds the views,
 * creates a CollegePresenter, shows a loading dialog and asks the presenter for the category tag
 * list. The presenter answers through showCateTagList or showApiError, and both dismiss the
 * dialog. A result with code 0 fills the RecyclerView through a CollegeCategoryAdapter whose
 * clicks come back to onClick. Tapping a category label posts a ChooseTagEvent on the default
 * EventBus and goes back.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.CollegeCategoryAdapter;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.event.ChooseTagEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.CollegePresenter;
import com.telnobex.sq.sh.view2.CollegeView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the CollegeView callbacks, only showCateTagList and showApiError act here; the others are
 * empty. onItemClick is also empty, so all clicks reach this class through onClick.
 */
public class DataCollegeCateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CollegeView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.DataCollegeCateFragment";
    /**
     * Kept across onCreateView calls so the layout is inflated only the first time and the same
     * tree is returned afterwards.
     */
    View rootView;
    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle;
    @BindView(R.id.cate_rv)
    RecyclerView cate_rv;
    /**
     * Set in onAttach; used for the layout manager, the loading dialog, the adapter and toasts, so
     * all of those assume the fragment is attached.
     */
    private Context context;
    private CollegePresenter presenter;
    private CollegeCategoryAdapter adapter;

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register this fragment once in the hosting activity's fragment stack
        if(getActivity() instanceof Assistant_DataCollegeActivity && !((Assistant_DataCollegeActivity)getActivity()).fragmentList.contains(this))
            ((Assistant_DataCollegeActivity)getActivity()).fragmentList.add(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only when no cached tree exists.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_cate_college, container, false);
        }
        ActionEvent action = actionEvent;
        // initView runs on every onCreateView, even with a reused tree. Each time the views are
        // bound again, a new presenter is created and a new request is sent.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView(@NonNull View rootView) {

        // Binding has to come first, because the following lines use rltBackRoot, txtvTitle and
        // cate_rv, which are null until bound.
        ButterKnife.bind(this, rootView);
        // The presenter receives this fragment as its CollegeView, so its results arrive in the
        // show* and showApiError methods below.
        presenter = new CollegePresenter(this);
        rltBackRoot.setOnClickListener(v -> onBackClicked(v));
        txtvTitle.setText("更多");
        cate_rv.setLayoutManager(new LinearLayoutManager(context));
        // The dialog is given DoBackPress as its callback, and that method only dismisses the
        // dialog.
        LoadingDialog.getInstance().showLoading(context, () -> DoBackPress());

        // The request is sent after the dialog is shown, so that the success or error callback can
        // dismiss it.
        presenter.loadCateTagList();
    }

    private void onBackClicked(View v) {
        // The back button defers to the host activity's own back handling.
        getActivity().onBackPressed();
    }


    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void onHelperReady(ActionEvent a_) {

    }

    @Override
    public void showArticleList(CollegeResBean bean) {

    }

    @Override
    public void showArticle(CollegeResBean bean) {

    }

    @Override
    public void showCateDrops(CollegeResBeans beans) {

    }

    @Override
    public void showHotTags(CollegeResBeans beans) {

    }

    @Override
    public void showCateTagList(CollegeResBeans beans) {
        // Dismissed first, whatever the result, so a failed result does not leave the dialog on
        // screen.
        LoadingDialog.getInstance().dismissLoading();
        // Only code 0 fills the list; any other code shows the body's info text as a toast and
        // leaves the list as it was.
        if (beans.getBody().getCode() == 0) {
            List transfer = beans.getBody().getData();
            // The adapter is given this::onClick, so taps on its item views are handled by onClick
            // below.
            adapter = new CollegeCategoryAdapter(context, transfer, this::onClick);
            cate_rv.setAdapter(adapter);
        } else {
            SysUtils.showToast(context, beans.getBody().getInfo());
        }
    }

    @Override
    public void onDestroyView() {
        // presenter is null if initView never ran, so the null check keeps destroy from failing in
        // that case.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void onClick(View v) {
        // The sure_btn tag is cast to String and shown as a toast; a tag of another type would
        // throw ClassCastException.
        if (v.getId() == R.id.sure_btn) {
            SysUtils.showToast(context, (String) v.getTag());
        } else if (v.getId() == R.id.cate_label_tv) {
            // A label carries its id as the default tag and its text under the R.id.tag1 key; both
            // are cast to String.
            String id_ = (String) v.getTag();
            String tag_ = (String) v.getTag(R.id.tag1);

            // The event is posted before going back, so subscribers get the chosen id and tag,
            // with 1 as the third argument, as this screen closes.
            EventBus.getDefault().post(new ChooseTagEvent(id_, tag_, 1));
            getActivity().onBackPressed();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
