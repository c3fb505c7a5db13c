/*
 * Shows a fixed list of three creation options. Tapping one asks the host activity to open the
 * matching screen by sending an ActionEvent whose fragmentName is that screen's CLASS_NAME. The
 * layout is inflated once into rootView and then reused, so binding, listeners and the adapter are
 * set up only on the first onCreateView. onDestroyView detaches that kept view from its parent so
 * it can be returned again later. When the host is Assistant_MarketSurveyActivity, the fragment
 * also joins that activity's fragmentStack during onCreate.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.MarketCreateAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

public class MarketCreateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DialogCallbacks.BackPressListener {


    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.fresh_lv)
    ListView mk_lv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    private MarketCreateAdapter adapter;
    /**
     * Set in onAttach and handed to the adapter in initData; onAttach runs before onCreateView, so
     * it is set by the time the adapter is built.
     */
    private Context context;

    public int pageIndex = 0;

    private View rootView;

    /**
     * Fully qualified class name, the same kind of key this fragment writes into
     * ActionEvent.fragmentName for the screens it opens.
     */
    public static final String CLASS_NAME = MarketCreateFragment.class.getName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds itself to the host's fragmentStack only once. The contains check stops a duplicate
        // entry if onCreate runs again on the same instance.
        if ((getActivity()) instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Later calls skip both the inflation and initView and return the same view, which keeps
        // its bound fields, click listeners and adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, parent, false);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        // Must run before any bound field is used, because it fills txtvTitle, rltBackRoot, mk_lv
        // and smart_refresh from the inflated view.
        ButterKnife.bind(this, view);
        rltBackRoot.setOnClickListener(this::onClick);
        initData();
    }

    void initData() {
        txtvTitle.setText("创建");

        // The cast requires smart_refresh to sit directly in a ConstraintLayout; params from any
        // other parent would throw ClassCastException. getDimension returns pixels, so a 10dp
        // value on a density-3 screen gives 30.0, which the cast turns into 30.
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) smart_refresh.getLayoutParams();
        params2.setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);

        mk_lv.setOnItemClickListener(this::onItemClick);

        // These labels are also the exact strings onItemClick compares against, so a label edited
        // here must be edited there too, or tapping that row does nothing.
        LinkedList<String> marketTypeList = new LinkedList<>();
        marketTypeList.add("创建商品清单");
        marketTypeList.add("创建事件记录");
        marketTypeList.add("即时市调");
        adapter = new MarketCreateAdapter(context, marketTypeList);
        mk_lv.setAdapter(adapter);
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * A View can have only one parent. onCreateView hands back this same rootView, so it must
     * leave its old container first, or adding it to the new one throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * A back press while the shared loading dialog is showing only dismisses that dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId())
            getActivity().onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped row's label back from the adapter and matches it exactly; each branch
        // sends ActionEvent(1) naming a different target fragment. The cast requires the host
        // activity to implement OnHelperReadyListener.
        if (parent.getId() == R.id.fresh_lv) {
            String market = (String) parent.getAdapter().getItem(position);
            if (market.equals("创建商品清单")) {
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkComlistMarketFragment.CLASS_NAME;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            } else if (market.equals("创建事件记录")) {
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkEventCreatMarketFragment.CLASS_NAME;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            } else if (market.equals("即时市调")) {
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkInstantMarketFragment.CLASS_NAME;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
    }

}
