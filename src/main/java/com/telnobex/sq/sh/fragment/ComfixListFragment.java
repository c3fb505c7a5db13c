/*
 * Shows the user's groups so one can be chosen for a set of goods passed in by the caller. The
 * caller configures it with setItems, setGroupId, setSelectedItems, setOperationType and
 * assignUserInfo before it is shown. After the first layout the group list is loaded through
 * ComfixListPresenter. showComfixItems then either builds the adapter at once in add mode or first
 * asks for the groups that already hold those goods. Picking a group in add mode with goods
 * selected adds the goods to it on the server and, in onAttentionAdded, posts a TextItem and goes
 * back. Otherwise the choice is posted as a SelectionInfo. The fragment stays on the default
 * EventBus from onCreate to onDestroy, reloading on ComfixReloadEvent and going back on the next
 * show after ReturnOnShowEvent.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ComfixAdapter;
import com.telnobex.sq.sh.event.ComfixReloadEvent;
import com.telnobex.sq.sh.event.ReturnOnShowEvent;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event.TextItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.CloseFlag;
import com.telnobex.sq.sh.model.CommodityAction;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.ComfixListPresenter;
import com.telnobex.sq.sh.view2.ComfixListView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComfixListFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ComfixAdapter.ComfixListener, ComfixListView, DialogCallbacks.BackPressListener {
    /**
     * items holds the groups already linked to the goods; the adapter is built from both groups
     * and items.
     */
    public void setItems(List<Data> items) {
        this.items = items;
    }

    @BindView(R.id.rltHeadRoot)
    RelativeLayout rltHeadRoot;

    @BindView(R.id.rccvComfixList)
    RecyclerView rccvComfixList;

    ComfixAdapter adapter;


    /**
     * Every group from the last list query, refilled by showComfixItems.
     */
    List<Data> groups = new LinkedList<>();
    List<Data> items = new LinkedList<>();

    ComfixListPresenter presenter;
    /**
     * Set by onItemSelected; onAttentionAdded uses it and then clears it.
     */
    Data pendingGroup;

    RelativeLayout backRoot;

    @BindView(R.id.txtvMore)
    TextView txtvMore;
    /**
     * Goods passed in by the caller. Their getGoodsId values are joined into comma-separated id
     * lists.
     */
    List<StoreFilter> selectedItems;

    public void setOperationType(CommodityAction operationType) {
        this.operationType = operationType;
    }

    /**
     * Add mode by default; any other mode takes the goods-filter query path in showComfixItems.
     */
    CommodityAction operationType = CommodityAction.CMCD_COMMONDITY_ADD;
    /**
     * 1 means go back the next time the fragment is shown; -1 means no pending action.
     */
    int resumeAction = -1;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_comfixlist, container, false);

        initView(v);

        return v;
    }

    private void initView(View v) {
        ButterKnife.bind(this, v);
        TextView t = rltHeadRoot.findViewById(R.id.txtvTitle);
        t.setText("选择组合");
        txtvMore.setText("新增组合");
        txtvMore.setVisibility(View.VISIBLE);
        backRoot = rltHeadRoot.findViewById(R.id.rltBackRoot);
        backRoot.setOnClickListener(this);
        txtvMore.setOnClickListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rccvComfixList.setLayoutManager(llm);

        // Rows are laid out vertically.
        llm.setOrientation(RecyclerView.VERTICAL);
        presenter = new ComfixListPresenter(this);

        // The first load waits for a layout pass; see onGlobalLayout.
        backRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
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
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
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

        if (EventBus.getDefault().isRegistered(this)) {
            // Removes every sticky event on the default bus, not only ones this fragment received,
            // then unregisters.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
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
    public void onClick(View view) {

        // Back notifies the host with an ActionEvent of type 101 when the host implements
        // OnHelperReadyListener.
        if (R.id.rltBackRoot == view.getId()) {
            FragmentActivity ownerActivity = getActivity();
            if (ownerActivity != null && ownerActivity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent();
                event.type = 101;
                ((OnHelperReadyListener) ownerActivity).onHelperReady(event);
            }
        } else if (R.id.txtvMore == view.getId()) {
            // "More" sends an ActionEvent of type 123 carrying the selected goods, groupId, user
            // info and the ordinal of FLAG_CLEARCALLER_CLOSE, the same event onCreateClicked
            // sends.
            FragmentActivity ownerActivity = getActivity();
            if (ownerActivity != null && ownerActivity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent();
                event.type = 123;
                event.data = selectedItems;
                event.groupId = groupId;
                event.extraData = userInfo;
                event.flag = CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal();
                ((OnHelperReadyListener) ownerActivity).onHelperReady(event);
            }
        }

    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the load runs once across repeated layout passes.
        backRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        LoadingDialog.getInstance().showLoading(getContext(), "", this);

        // A non-empty mobile value queries groups directly; otherwise user info is fetched and the
        // query resumes in onUserInfoCompleted.
        if (!AppConstants.mobile.equals("")) {
            presenter.queryComfixList(AppConstants.mobile);
        } else {
            presenter.queryUserInfo(AppConstants.sessionToken);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ComfixReloadEvent event) {
        if (!AppConstants.mobile.equals("")) {
            presenter.queryComfixList(AppConstants.mobile);
        } else {
            presenter.queryUserInfo(AppConstants.sessionToken);
        }
    }

    @Override
    public void showComfixList(ComfixListResponeBean bean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();

        // matchedGroup is cleared here and set again only by a later showComfixItems that finds a
        // match.
        matchedGroup = null;
    }

    @Override
    public void showLoading() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserInfoFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showComfixItems(List<Data> data) {
        groups.clear();
        groups.addAll(data);

        // Picks the first group whose id equals groupId; a group with a null id throws here, and
        // with no match matchedGroup keeps its earlier value.
        for (int i = 0; i < groups.size(); i++) {
            Data g = groups.get(i);
            if (g.getGroupId().equals(groupId)) {
                matchedGroup = g;
                break;
            }
        }

        // In add mode the adapter is built at once; in other modes items come from
        // queryComfixListByGoods and the adapter is built in showComfixItemsByGoods.
        if (operationType == CommodityAction.CMCD_COMMONDITY_ADD) {
            adapter = new ComfixAdapter(groups, items, this);
            rccvComfixList.setAdapter(adapter);
        } else {
            // Goods A and B build "A,B,", and the trailing comma is then dropped to give "A,B".
            // With no selected items the buffer stays empty and nothing is dropped.
            StringBuffer goodsBids = new StringBuffer();
            if (selectedItems != null) {
                for (StoreFilter f : selectedItems) {
                    goodsBids.append(f.getGoodsId() + ",");
                }
            }
            if (goodsBids.length() > 0) {
                goodsBids.deleteCharAt(goodsBids.length() - 1);
            }
            presenter.queryComfixListByGoods(AppConstants.mobile, goodsBids.toString());
        }

    }

    @Override
    public void showComfixListFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Supplies the user info forwarded in type-123 events without a server lookup.
     */
    public void assignUserInfo(com.telnobex.sq.bean.respone.userinfo.Data userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void showUserInfo(com.telnobex.sq.bean.respone.userinfo.Data userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void showDeleteFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void hideLoading() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onAttentionAdded(String info) {

        // Acts only when a group is pending, and pendingGroup is cleared in every case.
        if (pendingGroup != null) {
            LoadingDialog.getInstance().dismissLoading();
            Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
            items.add(pendingGroup);

            // Row 0 is redrawn with the current item count as its payload.
            adapter.notifyItemChanged(0, Integer.valueOf(adapter.getItemCount()));

            // Subscribers receive the id of the group the goods were added to; after 1000 ms the
            // back path runs.
            EventBus.getDefault().post(new TextItem(pendingGroup.getGroupId()));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backRoot.performClick();
                }
            }, 1000);
        }
        pendingGroup = null;
    }

    @Override
    public void showAddAttention(AddCommondityAttentionResponeBean bean) {

        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUserInfoCompleted() {
        // With no user info no list is queried.
        if (userInfo != null) {
            presenter.queryComfixList(userInfo.getId());
        }
    }

    @Override
    public void showAddFailure(ApiException e) {
        CrashLog.log(e.getMessage());
    }

    @Override
    public void onAddAttentionCompleted() {

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showComfixItemsByGoods(List<Data> data) {

        // items is replaced by the groups returned for the goods, and a new adapter is built on
        // each call.
        items.clear();
        items.addAll(data);
        adapter = new ComfixAdapter(groups, items, this);
        rccvComfixList.setAdapter(adapter);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showComfixListByGoods(ComfixListResponeBean bean) {
        SysUtils.showToast(getContext(), bean.getBody().getInfo());
    }

    /**
     * Set by setGroupId; used to find matchedGroup and forwarded in type-123 events.
     */
    String groupId;
    Data matchedGroup;

    @Override
    public void DoBackPress() {

        // Runs when back is pressed while the loading dialog is up; it releases the presenter and
        // closes the dialog.
        if (presenter != null) {
            presenter.release();
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onItemSelected(Data group) {

        if (group == null) {
            return;
        }

        // Kept until onAttentionAdded consumes it.
        pendingGroup = group;

        // Goods are added only in add mode with at least one selected item; the server reply
        // arrives in onAttentionAdded.
        if (selectedItems != null && selectedItems.size() > 0 && operationType == CommodityAction.CMCD_COMMONDITY_ADD) {
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            // Joins goods ids with no trailing comma, so three items give "A,B,C".
            String goodIds = "";
            for (int i = 0; i < selectedItems.size(); i++) {
                goodIds += selectedItems.get(i).getGoodsId();

                if (i < selectedItems.size() - 1) {
                    goodIds += ",";
                }
            }

            presenter.addGoodsAttention(AppConstants.mobile, pendingGroup.getGroupId(), goodIds);
        } else {
            // Otherwise the chosen group id is posted in a SelectionInfo of type 5, and the back
            // path runs 200 ms later.
            SelectionInfo sInfo = new SelectionInfo(5);
            sInfo.remark = pendingGroup.getGroupId();
            EventBus.getDefault().post(sInfo);
            handler.postDelayed(() -> clickBack(), 200);
        }

    }

    /**
     * Goes back through the back button's click handler.
     */
    private void clickBack() {
        backRoot.performClick();
    }

    @Override
    public void onCreateClicked() {


        FragmentActivity ownerActivity = getActivity();
        if (ownerActivity != null && ownerActivity instanceof OnHelperReadyListener) {
            ActionEvent event = new ActionEvent();
            event.type = 123;
            event.data = selectedItems;
            event.groupId = groupId;
            event.extraData = userInfo;
            event.flag = CloseFlag.FLAG_CLEARCALLER_CLOSE.ordinal();
            ((OnHelperReadyListener) ownerActivity).onHelperReady(event);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // resumeAction is reset before the click, so each ReturnOnShowEvent causes at most one
        // back.
        if (!hidden) {
            if (resumeAction == 1) {
                resumeAction = -1;
                backRoot.performClick();
            }
        }
    }

    com.telnobex.sq.bean.respone.userinfo.Data userInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReturnOnShowEvent event) {
        // Acted on in onHiddenChanged when the fragment is next shown.
        resumeAction = 1;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSelectedItems(List<StoreFilter> selectedItems) {
        this.selectedItems = selectedItems;
    }
}
