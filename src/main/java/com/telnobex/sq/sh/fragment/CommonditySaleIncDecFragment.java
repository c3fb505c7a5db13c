/*
 * Shows a ranking of goods by sales growth or decline and hands a selected item on to the host
 * activity. isIncrease, set before the view is built, picks the title and the rate column header.
 * The adapter is built on whatever list setIncDecList gave before initView. An item click turns
 * that row into a StoreFilter with the goods id, name and the date range of goodsHelper, sent as
 * ActionEvent(108); the back bar sends ActionEvent(101). Both events go only to an activity
 * implementing OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.SaleIncDecAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.StoreFilter;

import java.util.LinkedList;
import java.util.List;

public class CommonditySaleIncDecFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.lstvIncDecList)
    ListView lstvIncDecList;
    @BindView(R.id.rltIncDecListRoot)
    RelativeLayout rltIncDecListRoot;
    SaleIncDecAdapter incDecAdapter;

    /**
     * Read only in initView, so it must be set before onCreateView to take effect; true gives the
     * growth labels, false the decline labels.
     */
    public boolean isIncrease = true;

    /**
     * Rows shown and clicked; starts empty, so a list never set leaves an empty screen.
     */
    List<IncDecList> incDecList = new LinkedList<>();

    /**
     * Supplies the start and end dates copied into each StoreFilter sent on item click.
     */
    StoreFilter goodsHelper = new StoreFilter();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_commonditysaleincdec, container, false);

        initView(rootView);

        return rootView;
    }


    private void initView(View rootView) {

        ButterKnife.bind(this, rootView);



        // The title view lives inside the back bar layout, so it is found there rather than bound.
        TextView txtvTitle = rltBackRoot.findViewById(R.id.txtvTitle);

        String title = "商品销售降幅榜";
        String incDesc = "降幅";
        if(isIncrease){
            title = "商品销售增幅榜";
            incDesc =  "增幅";
        }
        txtvTitle.setText(title);

        rltBackRoot.setOnClickListener(this);

        TextView txtvIncDecRate = rltIncDecListRoot.findViewById(R.id.txtvIncDecRate);
        txtvIncDecRate.setText(incDesc);

        // The adapter keeps the list reference it is given here; a later setIncDecList changes
        // only the field that onItemClick reads.
        this.incDecAdapter = new SaleIncDecAdapter(getActivity(),incDecList);
        lstvIncDecList.setAdapter(this.incDecAdapter);
        lstvIncDecList.setOnItemClickListener(this);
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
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

    public void setIncDecList(List<IncDecList> incDecList) {
        // Stores the reference as given, without copying it.
        this.incDecList = incDecList;
    }

    @Override
    public void onHelperReady(ActionEvent action) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FragmentActivity activity =  getActivity();

        // The event is dropped unless the activity implements OnHelperReadyListener.
        if(null != activity && activity instanceof OnHelperReadyListener)
        {
            IncDecList incDecList = this.incDecList.get(position);

            ActionEvent actionEvent = new ActionEvent(108);

            StoreFilter helper = new StoreFilter();

            // Falls back to -1 when the id is not a number: "12345" gives 12345, while "A12" or
            // null gives -1.
            Long goodsId = -1l;
            try
            {
                goodsId = Long.parseLong(incDecList.getGoodsID());
            }catch (NumberFormatException e)
            {
                e.printStackTrace();
            }

            helper.setGoodsId(goodsId);
            helper.setStartDate(goodsHelper.getStartDate());
            helper.setGoodsName(incDecList.getGoodsName());
            helper.setEndDate(goodsHelper.getEndDate());

            actionEvent.data = helper;

            OnHelperReadyListener listener = (OnHelperReadyListener) activity;

            listener.onHelperReady(actionEvent);
        }
    }

    @Override
    public void onClick(View v) {
        if(R.id.rltBackRoot == v.getId())
        {
            FragmentActivity activity =  getActivity();

            if(null != activity && activity instanceof OnHelperReadyListener)
            {
                // 101 asks the host to go back; the fragment does not pop itself.
                ActionEvent actionEvent = new ActionEvent(101);
                OnHelperReadyListener listener = (OnHelperReadyListener) activity;
                listener.onHelperReady(actionEvent);
            }
        }
    }
}
