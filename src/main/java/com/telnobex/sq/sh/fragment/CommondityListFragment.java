/*
 * Shows a list of rank data items supplied from outside and reports taps to the host activity. A
 * caller hands in the list with setDataList and the search text with setKeyword, and onCreateView
 * then inflates the layout and builds the adapter over the current list. Tapping the back area
 * sends an ActionEvent with code 101. Tapping a row sends code 108 carrying a StoreFilter for that
 * row's goods. Both go through OnHelperReadyListener, and only when the activity implements it.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CommodityMarkerAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.StoreFilter;

import java.util.LinkedList;
import java.util.List;

public class CommondityListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    @BindView(R.id.lstvCommondityInfo)
    public ListView lstvCommondityInfo ;

    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot ;

    /**
     * Read by the adapter, which gets this reference in initView, and by onItemClick. setDataList
     * swaps the reference, so it must run before onCreateView for both of them to see the same
     * list.
     */
    List<Data> dataList = new LinkedList<>();
    CommodityMarkerAdapter adapter;
    /**
     * Passed along as the StoreFilter condition on row taps; it stays null if setKeyword was never
     * called.
     */
    String keyword;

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
        View view = inflater.inflate(R.layout.fragment_comodylist_search,container,false);

        initView(view);

        return view;
    }

    private void initView(View view){

        // Binding has to come first, since both bound fields are null until ButterKnife fills
        // them.
        ButterKnife.bind(this,view);
        rltBackRoot.setOnClickListener(this);

        //列表点击监听
        lstvCommondityInfo.setOnItemClickListener(this);

        // The adapter is given the list object held at this moment, not a copy made later.
        adapter = new CommodityMarkerAdapter(getActivity(),dataList);
        lstvCommondityInfo.setAdapter(adapter);

        rltBackRoot.setOnClickListener(this);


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
    public void processMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity() ;

        // If the host activity does not implement OnHelperReadyListener, the tap is dropped
        // without any feedback.
        if (activity != null && activity instanceof OnHelperReadyListener)
        {
            ActionEvent event = new ActionEvent(101);
            ( (OnHelperReadyListener)activity).onHelperReady( event);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FragmentActivity activity = getActivity() ;

        // position indexes dataList directly, which lines up with the adapter rows only while both
        // hold the same list.
        Data data = dataList.get(position);

        if (activity != null && activity instanceof OnHelperReadyListener)
        {
            ActionEvent event = new ActionEvent(108);
            // The filter carries the tapped row's goods id and name plus the keyword, and the
            // event extra carries the current user id from AppConstants.
            StoreFilter storeFilter = new StoreFilter();
            storeFilter.setGoodsId(data.getGoodsID());
            storeFilter.setGoodsId(storeFilter.getGoodsId());
            storeFilter.setGoodsName(data.getGoodsName());
            storeFilter.setCondition(keyword);
            event.data = storeFilter ;
            event.extra = AppConstants.userId;
            ( (OnHelperReadyListener)activity).onHelperReady( event);

        }

    }

    /**
     * Replaces the list reference without notifying the adapter, so a list view that is already
     * showing keeps its old rows.
     */
    public void setDataList(List<Data> dataList1){
        dataList = dataList1 ;
    }

    public void setKeyword(String key){
        keyword = key ;
    }

    @Override
    public void onHelperReady(ActionEvent event)
    {
    }

}
