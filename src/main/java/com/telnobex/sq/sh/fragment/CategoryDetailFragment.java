/*
 * Shows the goods of one category in a list that is loaded after the screen's first layout, and
 * forwards taps to the hosting activity. The setters supply headerInfo (title and category code)
 * and userInfo (store and condition). initViews binds the views and creates the presenter.
 * onGlobalLayout shows the loading dialog and asks the presenter for the data. Results arrive
 * through the CategorySummaryView callbacks, each of which closes the dialog. Item and back taps
 * become ActionEvents, sent only when the activity implements OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.Data;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CategoryDetailAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.NamedPair;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.CategorySummaryPresenter;
import com.telnobex.sq.sh.presenter.TaskPeopleView;
import com.telnobex.sq.sh.view2.CategorySummaryView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

public class CategoryDetailFragment extends BaseFragment
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, CategorySummaryView, DialogCallbacks.BackPressListener {


    @BindView(R.id.lstvCommondityInfo)
    ListView lstvCommondityInfo;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;


    @BindView(R.id.rltCommondityHeadRoot)
    RelativeLayout rltCommondityHeadRoot;

    /**
     * Created on the first showCategoryList and reused after that. onDestroyView sets it to null,
     * so a new view gets a new adapter attached to its new list view.
     */
    CategoryDetailAdapter adapter;

    /**
     * Title and code of the category. The title is shown only if setHeaderInfo runs before
     * initViews, and the code is read when the load starts in onGlobalLayout.
     */
    NamedPair headerInfo = new NamedPair();


    /**
     * Supplies the store and condition for the load request and for each item event.
     * onGlobalLayout dereferences getStore(), so the filter must carry a store by then.
     */
    StoreFilter userInfo = new StoreFilter();

    TaskPeopleView presenter;
    /**
     * Backing list handed to the adapter. It is refilled in place, never replaced, so the adapter
     * keeps reading the same object.
     */
    List<Data> goodsList = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_categorydetail, container, false);
        initViews(view);

        return view;
    }

    /**
     * Binding must come first, because every later line uses the bound fields. The presenter
     * receives this fragment as its view.
     */
    private void initViews(View view) {

        ButterKnife.bind(this, view);
        presenter = new CategorySummaryPresenter(this);

        ((TextView) rltBackRoot.findViewById(R.id.txtvTitle)).setText(headerInfo.getTitle());
        rltBackRoot.setOnClickListener(this);

        ((TextView) rltCommondityHeadRoot.findViewById(R.id.txtvIncDecRate)).setText("增幅");


        lstvCommondityInfo.setOnItemClickListener(this);

        // Defers the load until the first layout pass, when the views exist.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void processMessage(Message msg) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initViews having created the presenter. Clearing adapter makes the next
        // showCategoryList build one for the new list view.
        presenter.unsubscribe();
        LoadingDialog.getInstance().dismissLoading();
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * position indexes goodsList directly, which matches the rows because the adapter shows that
     * same list. A fresh StoreFilter carries the tapped goods id and name plus the current store
     * and condition, and it goes out as event type 108.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            Data category = goodsList.get(position);
            ActionEvent event = new ActionEvent(108);
            StoreFilter storeFilter = new StoreFilter();

            storeFilter.setGoodsId( category.getGoodsID());
            storeFilter.setStore(userInfo.getStore());
            storeFilter.setGoodsName(category.getGoodsName());
            storeFilter.setCondition(userInfo.getCondition());

            event.data = storeFilter;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back bar is registered with this listener. A tap on it sends event type 101 to
        // the activity.
        if (R.id.rltBackRoot == id) {
            // 返回
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(101);
                ((OnHelperReadyListener) activity).onHelperReady(event);
            }
        }
    }

    @Override
    public void showCategorySummary(CategoryCommonditySummaryResponeBean result) {

        // Whole-response callback: it toasts the body's info text and leaves the list as it is.
        Toast.makeText(getContext(),result.getBody().getInfo(),Toast.LENGTH_LONG).show();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategoryList(List<Data> result) {

        // Copies element by element into the existing list. For example, a result of 3 items after
        // an earlier 5 leaves exactly those 3.
        goodsList.clear();
        for(int i = 0;i < result.size();i++){
            goodsList.add(result.get(i));
        }

        if (adapter == null) {
            adapter = new CategoryDetailAdapter(getActivity(), goodsList);
            lstvCommondityInfo.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showApiError(ApiException apiEx) {
        // Only logs the message and closes the dialog. The list keeps whatever it showed before.
        CrashLog.log(apiEx.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onCategorySummaryCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }


    @Override
    public void onGlobalLayout() {

        // Removed first because global layout fires repeatedly, so the load starts only once per
        // registration.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Passing this as the BackPressListener makes a back press during loading call
        // DoBackPress.
        LoadingDialog.getInstance().showLoading(getContext(),"",this);
        presenter.loadCategorySummary(headerInfo.getCode(),userInfo.getStore().getStoreId(),userInfo.getCondition());
    }

    @Override
    public void DoBackPress() {
        // Unsubscribes the presenter and closes the dialog, abandoning the load that
        // onGlobalLayout started.
        presenter.unsubscribe();
        LoadingDialog.getInstance().dismissLoading();
    }

    public void setHeaderInfo(NamedPair namedPair) {
        // Replaces the object, so it must run before onCreateView for the title, and before the
        // first layout for the code.
        headerInfo = namedPair;
    }

    public void setUserInfo(StoreFilter userInfo) {
        this.userInfo = userInfo;
    }
}
