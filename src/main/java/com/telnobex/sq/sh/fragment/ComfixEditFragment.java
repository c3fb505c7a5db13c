/*
 * Screen for editing the goods of one group, named by comfixId, which must be set before the first
 * layout. After that layout it asks GroupGoodsPresenter for the goods, and the presenter answers
 * through the CommondityComfixView callbacks. Those callbacks wrap each item in a GoodsSelection
 * inside commondityList, which the adapter shares with selectedList. Reorder, select-all, delete
 * and sort-save go straight to the presenter. Back, move and per-item actions hand an ActionEvent
 * to the host activity, and a later SelectionInfo event from the EventBus starts the actual move
 * request.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.Data;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CommodityAdapter;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event.CountHolder;
import com.telnobex.sq.sh.event.ValueItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.CommodityAction;
import com.telnobex.sq.sh.model.GoodsSelection;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.GroupGoodsPresenter;
import com.telnobex.sq.sh.view2.CommondityComfixView;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.draglistview.DragSortController;
import com.telnobex.sq.view.draglistview.DragSortListView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for button clicks, the first global layout, list taps, adapter
 * item actions, presenter results, drag-sort drops and the loading dialog's back press.
 */
public class ComfixEditFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, CommodityAdapter.ItemActionListener, CommondityComfixView, DragSortListView.DropListener, DialogCallbacks.BackPressListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.btnComfirm)
    Button btnComfirm;

    @BindView(R.id.dslvCommondity)
    DragSortListView dslvCommondity;

    @BindView(R.id.btnAllSel)
    Button btnAllSel;

    @BindView(R.id.btnAllCancelSel)
    Button btnAllCancelSel;

    @BindView(R.id.btnMove)
    Button btnMove;

    @BindView(R.id.btnDelete)
    Button btnDelete;

    /**
     * Display order of the group's goods: drop reorders it and confirm sends ids in this order.
     * The adapter holds this same list object, so it is cleared and refilled rather than
     * reassigned.
     */
    List<GoodsSelection> commondityList = new LinkedList<>();
    /**
     * Holds the same GoodsSelection objects as commondityList and is also shared with the adapter;
     * its size drives the counts on the move and delete buttons.
     */
    List<GoodsSelection> selectedList = new LinkedList<>();

    GroupGoodsPresenter presenter;

    /**
     * Without it, onGlobalLayout and refresh skip querying and delete and move send a null group
     * id.
     */
    String comfixId;

    CommodityAdapter adapter;

    /**
     * Set by onGoodsDeleted(String) and consumed by the next onDeleteGoodsCompleted call.
     */
    boolean needReload = false;

    private DragSortController dragController;

    /**
     * 是否删除已拖动的项
     **/
    public boolean removeOnDrop = false;

    /**
     * 拖动的模式
     **/
    public int dragHandleMode = 0;

    /**
     * 排序的模式
     **/
    public int sortMode = 1;

    /**
     * 是否可排序，一般默认可排序
     **/
    public boolean sortEnabled = true;

    /**
     * 是否可拖动，一般默认可拖动，一般默认都是true
     **/
    public boolean dragEnabled = true;
    /**
     * While true, onDestroyView posts a CountHolder event; showMessage and onGoodsDeleted set it
     * true again.
     */
    private boolean needDismissEvent = true;
    /**
     * -1 when idle; Event sets it to 1 after sending a move request, and the next time the
     * fragment is shown onHiddenChanged clears the selection and returns it to -1.
     */
    private int reloadState = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so the subscribers below still
        // receive events while the view is hidden or destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetStatusBarColor();
        registerFragment(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_comfixedit, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Binding must come first, because every listener set below dereferences a bound field.
        ButterKnife.bind(this, view);
        rltBackRoot.setOnClickListener(this);
        btnComfirm.setOnClickListener(this);
        btnAllSel.setOnClickListener(this);
        btnAllCancelSel.setOnClickListener(this);
        btnMove.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // The public drag fields are read only inside createDragController, so changes to them
        // after this point do not reach the controller.
        dragController = createDragController(dslvCommondity);
        dslvCommondity.setDropListener(this);
        dslvCommondity.setDividerHeight(DensityUtil.dp2px(1));
        dslvCommondity.setDivider(getResources().getDrawable(R.color.gray_ccc));
        dslvCommondity.setOnItemClickListener(this);
        // The same controller acts as the float view manager and the touch listener, so drags
        // start from the handle it knows about.
        dslvCommondity.setFloatViewManager(dragController);
        dslvCommondity.setOnTouchListener(dragController);
        dslvCommondity.setDragEnabled(dragEnabled);
        adapter = new CommodityAdapter(getContext(), commondityList, selectedList, this);
        dslvCommondity.setAdapter(adapter);
        presenter = new GroupGoodsPresenter(this);
        // The first query waits for the first layout; onGlobalLayout removes this listener, so the
        // load runs once per view.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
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
        if (needDismissEvent) EventBus.getDefault().post(new CountHolder());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // This removes sticky events for every subscriber on the default bus, not only for
            // this fragment.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        // The dialog is a shared instance, so it is dismissed here to keep it from outliving the
        // fragment.
        if (presenter != null) presenter.release();
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Back forwards an ActionEvent of type 101 to the host, and does nothing when the host
        // does not implement OnHelperReadyListener.
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                ActionEvent e = new ActionEvent();
                e.type = 101;
                ((OnHelperReadyListener) activity).onHelperReady(e);
            }
        } else if (R.id.btnComfirm == v.getId()) {
            // Stays disabled until a move update comes back, which prevents duplicate saves. The
            // request sends the follow rows' ids (getFocusId) in the current display order. Move
            // and delete use getGoodsId() instead.
            btnComfirm.setEnabled(false);
            List<String> goodsIds = new LinkedList<>();
            for(GoodsSelection goodsSelection: commondityList) {
                goodsIds.add(goodsSelection.getGoods().getFocusId());
            }
            presenter.saveGoodsSort(goodsIds);
        } else if (R.id.btnAllSel == v.getId()) {
            // Select-all copies every row into selectedList and swaps the select-all and
            // cancel-all buttons. For example, five rows give the labels 移动(5) and 删除(5).
            selectedList.clear();
            selectedList.addAll(commondityList);
            btnAllCancelSel.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            btnMove.setText(String.format("移动(%d)", selectedList.size()));
            btnDelete.setText(String.format("删除(%d)", selectedList.size()));
            btnDelete.setSelected(true);
            btnMove.setSelected(true);
            adapter.notifyDataSetChanged();
        } else if (R.id.btnAllCancelSel == v.getId()) {
            selectedList.clear();
            btnAllSel.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            btnMove.setText(String.format("移动(%d)", selectedList.size()));
            btnDelete.setText(String.format("删除(%d)", selectedList.size()));
            btnDelete.setSelected(false);
            btnMove.setSelected(false);
            adapter.notifyDataSetChanged();
        } else if (R.id.btnMove == v.getId()) {
            // Nothing is sent to the presenter here. Each selected goods id is parsed into a
            // StoreFilter, and a non-numeric id becomes -1 instead of aborting. The request itself
            // goes out from Event once a SelectionInfo arrives.
            if (selectedList.size() > 0) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof OnHelperReadyListener) {
                    ActionEvent e = new ActionEvent();
                    e.type = 124;
                    e.flag = CommodityAction.CMCD_COMMONDITY_MOVE.ordinal();
                    List<StoreFilter> payload = new LinkedList<>();
                    for(int i = 0; i < selectedList.size(); i++) {
                        StoreFilter storeFilter = new StoreFilter();
                        long id = -1;
                        try {
                            id = Long.parseLong(selectedList.get(i).getGoods().getGoodsId());
                        } catch(NumberFormatException e0) {
                            id = -1;
                        }
                        storeFilter.setGoodsId(id);
                        payload.add(storeFilter);
                    }
                    e.extraInfo = payload;
                    // The chooser fills this with the groups that already hold the goods.
                    e.data = new LinkedList<>();
                    e.extra = comfixId;
                    ((OnHelperReadyListener) activity).onHelperReady(e);
                }
            } else {
                Toast.makeText(getContext(), "请选择要移动的商品", Toast.LENGTH_LONG).show();
            }
        } else if (R.id.btnDelete == v.getId()) {
            if (selectedList.size() > 0) {
                LoadingDialog.getInstance().showLoading(getContext(), "",this);
                // Ids are joined with commas and no trailing comma, so ids 7 and 9 give "7,9". The
                // loading dialog stays up until a presenter callback dismisses it.
                String goodsIds = "";
                for (int i = 0; i < selectedList.size(); i++) {
                    goodsIds += selectedList.get(i).getGoods().getGoodsId();
                    if (i < selectedList.size() - 1) goodsIds += ",";
                }
                presenter.deleteGoodsFromGroup(comfixId, goodsIds);
            } else {
                Toast.makeText(getContext(), "请选择要删除的商品", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row toggles its membership in selectedList by object equality, and the button
        // state is then derived again from the new count.
        GoodsSelection goodsSelection = commondityList.get(position);
        if (selectedList.contains(goodsSelection)) {
            selectedList.remove(goodsSelection);
        } else {
            selectedList.add(goodsSelection);
        }
        btnMove.setText(String.format("移动(%d)", selectedList.size()));
        btnDelete.setText(String.format("删除(%d)", selectedList.size()));
        if (selectedList.size() > 0) {
            // When every row is selected, cancel-all is shown instead of select-all; with 2 of 5
            // selected, select-all stays visible.
            if (selectedList.size() == commondityList.size()) {
                btnAllCancelSel.setVisibility(View.VISIBLE);
                btnAllSel.setVisibility(View.GONE);
            } else {
                btnAllCancelSel.setVisibility(View.GONE);
                btnAllSel.setVisibility(View.VISIBLE);
            }
            btnDelete.setSelected(true);
            btnMove.setSelected(true);
        } else {
            btnAllCancelSel.setVisibility(View.GONE);
            btnAllSel.setVisibility(View.VISIBLE);
            btnDelete.setSelected(false);
            btnMove.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGlobalLayout() {
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The id must already be set by this first layout, because this listener has just been
        // removed and will not run again.
        if (comfixId != null) {
            LoadingDialog.getInstance().showLoading(getContext(), "",this);
            presenter.queryGroupGoods(comfixId);
        }
    }

    @Override
    public void onDeleteGoodsCompleted() {
        // When onGoodsDeleted(String) set needReload, this re-queries and leaves the dialog showing.
        // Otherwise it only dismisses the dialog.
        if (needReload) {
            needReload = false;
            // The loading dialog stays up here because showCommondityList dismisses it once the
            // reloaded list arrives.
            presenter.queryGroupGoods(comfixId);
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showGroupGoodsFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(e.getErrorMessage());
    }

    @Override
    public void showDeleteFailure(ApiException e) {
        btnComfirm.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showMoveFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        CrashLog.log(e.getErrorMessage());
    }

    @Override
    public void onMoveCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onGoodsMoved(String message) {
        SysUtils.showToast(getContext(), message);
        // ValueItem tells other subscribers that this group changed. resetButtons leaves the
        // labels alone, but the reload's showCommondityList resets them to 0.
        EventBus.getDefault().post(new ValueItem(comfixId));
        resetButtons();
        presenter.queryGroupGoods(comfixId);
    }

    @Override
    public void showGoodsSort(ComfixCommondityMoveResponeBean comfixCommondityMoveResponeBean) {
        SysUtils.showToast(getContext(), comfixCommondityMoveResponeBean.getBody().getInfo());
    }

    @Override
    public void showCommondityMove(ComfixCommondityMoveResponeBean comfixCommondityMoveResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        // This is the response that re-enables the confirm button disabled in onClick.
        btnComfirm.setEnabled(true);
        SysUtils.showToast(getContext(), comfixCommondityMoveResponeBean.getBody().getInfo());
    }

    @Override
    public void showMessage(String message) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), message);
        needDismissEvent = true;
    }

    public void setComfixId(String id) {
        this.comfixId = id;
    }

    @Override
    public void processMessage(Message msg) {
    }

    /**
     * 显示商品列表
     */
    @Override
    public void showCommondityList(List<Data> commondityList) {
        // Every row is wrapped again as unselected, so selectedList is cleared too, because it
        // would still hold the old wrappers. The labels then show 0.
        this.commondityList.clear();
        for (int i = 0; i < commondityList.size(); i++) {
            GoodsSelection goodsSelection = new GoodsSelection();
            goodsSelection.setGoods(commondityList.get(i));
            goodsSelection.setFocusId(commondityList.get(i).getFocusId());
            goodsSelection.setIsFocus(commondityList.get(i).getIsFocus());
            goodsSelection.setSelected(false);
            this.commondityList.add(goodsSelection);
        }
        selectedList.clear();
        adapter.notifyDataSetChanged();
        btnMove.setText(String.format("移动(%d)", selectedList.size()));
        btnDelete.setText(String.format("删除(%d)", selectedList.size()));
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDeleteCommondity(DeleteCommondityFromComfixResponeBean deleteCommondityFromComfixResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), deleteCommondityFromComfixResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGoodsDeleted(String info) {
        // The loading dialog is not dismissed here; onDeleteGoodsCompleted either reloads or
        // dismisses it.
        needReload = true;
        needDismissEvent = true;
        Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
        resetButtons();
        EventBus.getDefault().post(new ValueItem(comfixId));
    }

    @Override
    public void showCommondityById(QueryCommondityByIDResponeBean queryCommondityByIDResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), queryCommondityByIDResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void DoBackPress() {
        // The back press on the loading dialog releases the presenter and dismisses the dialog;
        // onDestroy releases it again if the fragment goes away.
        if (presenter != null) presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onItemAction(GoodsSelection goodsSelection, boolean action, ImageView ivCollect) {
        // The action flag and the ImageView are ignored. The host receives type 127 with the row's
        // follow id as payload and the goods name as extra.
        ActionEvent e = new ActionEvent(127);
        e.payload = goodsSelection.getFocusId();
        e.extra = goodsSelection.getGoods().getGoodsName();
        ((OnHelperReadyListener) getActivity()).onHelperReady(e);
    }

    public DragSortController createDragController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        // Drags start only from the view with this id inside each row.
        controller.setDragHandleId(R.id.rltDragRoot);
        controller.setRemoveEnabled(removeOnDrop);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragHandleMode);
        controller.setSortMode(sortMode);
        return controller;
    }

    @Override
    public void drop(int from, int to) {
        // The reorder is local until confirm saves it. Example: [A,B,C] with from 0 and to 2
        // becomes [B,C] after the removal and [B,C,A] after the insert.
        GoodsSelection goodsSelection = commondityList.get(from);
        commondityList.remove(goodsSelection);
        commondityList.add(to, goodsSelection);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHelperReady(ActionEvent e) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // This runs only after a move request was sent while the fragment was hidden. It
            // clears the selection, which the move made stale.
            if (reloadState == 1) {
                reloadState = -1;
                selectedList.clear();
                resetButtons();
                btnMove.setText(String.format("移动(%d)", selectedList.size()));
                btnDelete.setText(String.format("删除(%d)", selectedList.size()));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo info) {
        // A count of 6 reloads the group, with a dialog whose back press runs DoBackPress.
        if (info.count == 6 && comfixId != null) {
            LoadingDialog.getInstance().showLoading(getContext(), this::DoBackPress);
            presenter.queryGroupGoods(comfixId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectionInfo info) {
        // Counts 2 and 5 send the move. Each id is appended with a trailing comma that is then
        // dropped, so "7,9," becomes "7,9", and an empty selection sends "". info.remark is passed
        // as the second argument.
        if (info.count == 2 || info.count == 5) {
            StringBuffer goodsIds = new StringBuffer();
            for(GoodsSelection goodsSelection: selectedList) {
                goodsIds.append(goodsSelection.getGoods().getGoodsId() + ",");
            }
            if (goodsIds.length() > 0) goodsIds.deleteCharAt(goodsIds.length() - 1);
            LoadingDialog.getInstance().showLoading(getContext(), "加载中...",this);
            presenter.moveGoodsBetweenGroups(comfixId, info.remark, goodsIds.toString());
            reloadState = 1;
        }
    }

    /**
     * Only button visibility and selected state change; callers reset selectedList and the count
     * labels themselves or through a reload.
     */
    void resetButtons() {
        btnAllCancelSel.setVisibility(View.GONE);
        btnAllSel.setVisibility(View.VISIBLE);
        btnDelete.setSelected(false);
        btnMove.setSelected(false);
    }
}
