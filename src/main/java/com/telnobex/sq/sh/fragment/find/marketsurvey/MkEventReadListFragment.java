/*
 * Shows, for one event, two lists that arrive in a single presenter response: the response's
 * pointer list and its read list, each in its own ListView with a header text. The event id and
 * title come from the inherited actionEvent on first creation, or from the saved-instance bundle
 * after recreation. initViews then binds the views, builds a MarketPresenter2, shows the loading
 * dialog and asks for the read list. The presenter answers through the MarketResultView callbacks,
 * and only onMarketResultLoaded and showApiError act on them; both close the loading dialog.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.NotPointerList;
import com.telnobex.sq.bean.respone.assistant_market.PointerList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.UserRoleAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketResultView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

public class MkEventReadListFragment extends BaseFragment implements MarketResultView, DialogCallbacks.BackPressListener {
    /**
     * The fully qualified class name; ActionEvent.fragmentName carries names like this, as
     * MkEventRecordListFragment does when it opens its target fragments.
     */
    public static final String CLASS_NAME = MkEventReadListFragment.class.getName();
    /**
     * Kept across view recreations of the same fragment instance, so onCreateView inflates the
     * layout only on its first call and afterwards rebinds the same view tree.
     */
    View rootView;
    private Context context;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.create_info_tv)
    TextView create_info_tv;
    @BindView(R.id.shop_all_tv)
    TextView shop_all_tv;
    @BindView(R.id.survey_all_tv)
    TextView survey_all_tv;
    @BindView(R.id.shop_all_lv)
    ListView shop_all_lv;
    @BindView(R.id.survey_all_lv)
    ListView survey_all_lv;

    private String title = "";
    /**
     * Stays empty when neither actionEvent nor a saved bundle supplies an id, and is then passed
     * as-is to loadReadList.
     */
    private String eventId = "";

    private UserRoleAdapter shopAdapter;
    private UserRoleAdapter surveyAdapter;
    private MarketPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            // The contains check keeps this instance from being pushed onto the host's stack a
            // second time if onCreate runs again for it.
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recordread_list, container, false);
        }
        if (actionEvent != null) {
            if (actionEvent.data != null) {
                eventId = (String) actionEvent.data;
            }
            if (actionEvent.extra != null) {
                title = (String) actionEvent.extra;
            }
        }
        // Runs after the actionEvent branch, so restored values override the event's values. The
        // keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            eventId = savedInstanceState.getString("eventID");
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventID", eventId);
        outState.putString("title", title);
    }



    private void initViews(View contentView) {
        ButterKnife.bind(this, contentView);
        // A new presenter is built on every view creation; onDestroyView releases it before the
        // view goes away.
        presenter = new MarketPresenter2(this);

        txtvTitle.setText(title);
        create_info_tv.setText(title);

        rltBackRoot.setOnClickListener(this::onBackClick);

        // DoBackPress is the dialog's back callback, so backing out only dismisses the dialog and
        // leaves the read-list request running.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);

        presenter.loadReadList(eventId);

    }


    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans list) {

    }

    @Override
    public void onMarketResultLoaded(MarketResBean list) {
        // On a non-zero code neither list gets an adapter, but the dialog below is still
        // dismissed.
        if (list.getBody().getCode() == 0) {
            List<PointerList> pointerList = list.getBody().getData().getPointerList();
            // Each list and its header are made visible only when the list has rows. An empty list
            // still gets an adapter but keeps the visibility the layout gave it.
            if (pointerList.size() > 0) {
                shop_all_lv.setVisibility(View.VISIBLE);
                shop_all_tv.setVisibility(View.VISIBLE);
            }
            shopAdapter = new UserRoleAdapter(pointerList, context);
            shop_all_lv.setAdapter(shopAdapter);
            List<NotPointerList> readList = list.getBody().getData().getReadList();
            if (readList.size() > 0) {
                survey_all_lv.setVisibility(View.VISIBLE);
                survey_all_tv.setVisibility(View.VISIBLE);
            }
            // The arguments are in the opposite order from the adapter above because the two
            // UserRoleAdapter constructors take the two different list types.
            surveyAdapter = new UserRoleAdapter(context,readList);
            survey_all_lv.setAdapter(surveyAdapter);

        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMarketItemLoaded(int i, MarketResBean list) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean list) {

    }

    @Override
    public void onMarketItemUpdated(int i, MarketResBean list) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean list) {

    }

    @Override
    public void onTagsLoaded(MarketResBean list) {

    }

    @Override
    public void onEventRecordSaved(MarketResBean list, int version) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showApiError(ApiException e) {
        // Errors dismiss the loading dialog and show the message as a toast.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

}
