/*
 * Bottom bar of four buttons for one goods item that sends requests through a
 * CommodityAttentionPresenter and redraws itself from the replies. The owner sets the activity,
 * group id, goods info and listener, then calls queryAttention. onGroupListLoaded fills groupList,
 * sets the add button's text and icon, and asks for the remind state with mode 1. The remind
 * button asks with mode 0, and for that mode onRemindStatusLoaded either looks up a focus id or
 * shows a toast. The add, cancel and group-delete result callbacks each reload the group list, so
 * the button follows the latest list.
 */
package com.telnobex.sq.sh.view2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.CommodityGroupPopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event.TextItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.CommodityAttentionPresenter;
import com.telnobex.sq.sh.presenter.GoalManageActions;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom action bar for one commodity. Every constructor calls initView, which registers this view
 * on the default EventBus, so the owner must call unregister when done or events keep arriving.
 */
public class GoodsBottomButton extends LinearLayout implements View.OnClickListener, CommodityGroupPopup.CommodityActionListener, GoodsAttentionView, DialogCallbacks.BackPressListener {

    /**
     * onShareClick receives shareButton, and onFocusChanged receives the focus id from
     * onFocusIdLoaded. onRefreshNeeded is called at the end of the add and more clicks and of
     * onFocus, onRemoveAll and onRemoveNow, before any reply arrives.
     */
    public interface GoodsBottomButtonCallback{
        void onShareClick(View view);
        void onRefreshNeeded();
        void onFocusChanged(String focusId);
    }

    public Button addButton;

    public Button remindButton;

    public Button shareButton;

    public Button moreButton;

    /**
     * Starts as an empty StoreFilter, so requests made before setCommondityInfo still have an
     * object to read the goods id from.
     */
    StoreFilter commodityInfo = new StoreFilter();

    /**
     * The add-to-group path in onClick casts this to OnHelperReadyListener without a check, so it
     * must be set and must implement that interface; onFocus checks first.
     */
    public Activity activity;
    GoalManageActions presenter;
    CommodityGroupPopup popWin;
    /**
     * Must be set before any click or group list reply, since it is trimmed and compared with each
     * entry's group id; the value "-1" also opens the add-to-group path.
     */
    public String groupId;

    /**
     * Null until the first group list reply, and the add button ignores clicks while it is null.
     */
    List<Data> groupList;
    /**
     * Called without a null check everywhere except notifyFocusChanged, so setListener must come
     * before any click.
     */
    GoodsBottomButtonCallback callback;
    Toast toast;

    public GoodsBottomButton(Context context) {
        super(context);
        initView();
    }

    public GoodsBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setGroupID(String groupId) {
        this.groupId = groupId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCommondityInfo(StoreFilter commondityInfo) {
        this.commodityInfo = commondityInfo;
    }

    public void setListener(GoodsBottomButtonCallback callback) {
        this.callback = callback;
    }

    /**
     * A count of 6 starts the mode 1 remind query, behind a loading dialog that a back press
     * closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo info) {
        if (info.count == 6) {//提醒
            LoadingDialog.getInstance().showLoading(getContext(), this::DoBackPress);
            presenter.selectGoodsIsRemind(1, commodityInfo.getGoodsId() + "", groupId);
        }
    }
    /**
     * Shows the in-group text and icon when the text matches groupId after trimming, and leaves
     * the selected state alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TextItem textItem){
        if(textItem.text.trim().equals(groupId.trim())){
            addButton.setText("加到组合");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.setgroup_sel);
            int px = DensityUtil.dp2px(23);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first,
            // here to a 23dp square.
            drawable.setBounds(0, 0, px, px);
            addButton.setCompoundDrawables(null, drawable, null, null);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAddtoComfix) {//关注按钮触发
            if (groupList == null)
                return;

            boolean isFull = groupList.size() > 0;
            // Example: the button shows the in-group text and groupList holds one entry, so event
            // 124 goes to the activity with the goods info as extraInfo and the live groupList as
            // data. With an empty list and groupId "5", an add request for group 5 is sent
            // instead.
            if (addButton.getText().toString().equals("加到组合") && (isFull || groupId.equals("-1"))) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 124;
                List items = new LinkedList<>();
                items.add(commodityInfo);
                actionEvent.extraInfo = items;
                actionEvent.data = groupList;

                ((OnHelperReadyListener) activity).onHelperReady(actionEvent);
            } else {
                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                presenter.addCommodityAttention(AppConstants.mobile, groupId, commodityInfo.getGoodsId() + "");
            }
            callback.onRefreshNeeded();
        } else if (id == R.id.btnRemind) {
            LoadingDialog.getInstance().showLoading(getContext(), this::DoBackPress);
            presenter.selectGoodsIsRemind(0, commodityInfo.getGoodsId() + "", groupId);
        } else if (id == R.id.btnShare) {//分享
            callback.onShareClick(shareButton);
        } else if (id == R.id.btnMoreTool) {
            // Built once on first use and reused, so its listener stays this view.
            if (popWin == null)
                popWin = new CommodityGroupPopup(activity, this);

            // Mode is 0 with no groups, 2 when groups exist, and 1 when one of them is groupId.
            // For example, groups 3 and 7 give 1 with groupId "7" and 2 with groupId "4".
            int mode = 0;
            if (groupList != null && groupList.size()>0){
               mode = 2;
            }
            if(groupList != null){
                for(Data d : groupList){
                    if(groupId.trim().equals(d.getGroupId().trim())){
                        mode = 1;
                    }
                }
            }
            popWin.setMode(mode);
            if (!popWin.isShowing()) {
                popWin.showAtLocation(GoodsBottomButton.this, Gravity.BOTTOM, 0, 0);
            }
            callback.onRefreshNeeded();
        }
    }

    /**
     * Inflates with attachToRoot true, so the findViewById calls find the four buttons in this
     * layout; the presenter gets this view before any button can be clicked.
     */
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        presenter = new CommodityAttentionPresenter(this);
        LayoutInflater.from(getContext()).inflate(R.layout.goods_button, this, true);
        addButton = findViewById(R.id.btnAddtoComfix);
        remindButton = findViewById(R.id.btnRemind);
        shareButton = findViewById(R.id.btnShare);
        moreButton = findViewById(R.id.btnMoreTool);
        addButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Sends getComfixList for the current goods id; onGroupListLoaded reads groupId, so set it
     * before calling this.
     */
    public void queryAttention() {
        presenter.getComfixList(AppConstants.mobile, commodityInfo.getGoodsId() + "");
    }

    /**
     * The isRegistered check makes repeated calls do nothing.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void showRequestError(ApiException e) {//数据请求失败
        LoadingDialog.getInstance().dismissLoading();
        showMessage(e.getMessage()+"");
    }

    @Override
    public void onGroupListLoaded(List<Data> dataList) {
        // The same list instance is cleared and refilled. ActionEvent.data (event 124) holds this
        // reference, so earlier events see the new content. dataList must not be null.
        if (groupList == null)
            groupList = new LinkedList<>();
        groupList.clear();
        groupList.addAll(dataList);
        String txt = "关注";

        // True when any entry's trimmed group id equals the trimmed groupId; both the in-group
        // look and the selected state follow from it.
        boolean isSel = false;
        for(Data data : groupList){
            if(groupId.trim().equals(data.getGroupId().trim())){
                isSel = true;
            }
        }
        addButton.setSelected(isSel);
        int px = DensityUtil.dp2px(23);

        if (isSel) {
            txt = "加到组合";
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.setgroup_sel);
            drawable.setBounds(0, 0, px, px);
            addButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.addtocomfix_unsel);
            drawable.setBounds(0, 0, px, px);
            addButton.setCompoundDrawables(null, drawable, null, null);
        }
        addButton.setText(txt);
        // Once the button is updated, a type 1 query for this goods and group follows.
        presenter.selectGoodsIsRemind(1, commodityInfo.getGoodsId() + "" , groupId);
    }

    @Override
    public void onGroupListFailed(ComfixListResponeBean body) {
        LoadingDialog.getInstance().dismissLoading();
        showMessage(body.getBody().getInfo());
    }

    @Override
    public void showCancelError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        showMessage(e.getMessage()+"");
    }

    /**
     * Shows the in-group look at once, then reloads the group list; onGroupListLoaded then sets
     * the final text, icon and selected state.
     */
    @Override
    public void onAttentionAdded(String info) {//添加成功
        LoadingDialog.getInstance().dismissLoading();
        addButton.setSelected(false);
        addButton.setText("加到组合");
        int px = DensityUtil.dp2px(23);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.setgroup_sel);
        drawable.setBounds(0, 0, px, px);
        addButton.setCompoundDrawables(null, drawable, null, null);
        presenter.getComfixList(AppConstants.mobile, commodityInfo.getGoodsId() + "");
        showMessage("添加关注成功");
    }

    /**
     * Only closes the loading dialog; no message is shown for this reply.
     */
    @Override
    public void onAddAttentionFailed(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showAddError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        showMessage(e.getMessage() + "");
    }

    @Override
    public void onCancelAttentionFailed(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        showMessage(cancelCommondityAttentionResponeBean.getBody().getInfo());
    }

    /**
     * Leaves the loading dialog open. In this class a later callback closes it, such as
     * onRemindStatusLoaded for the mode 1 query that onGroupListLoaded sends.
     */
    @Override
    public void onAttentionCancelled(String info) {
        presenter.getComfixList(AppConstants.mobile, commodityInfo.getGoodsId() + "");
    }

    /**
     * Uses SysUtils rather than showMessage, so no Toast reference is kept.
     */
    @Override
    public void showToast(String error) {//数据请求失败
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), error);
    }

    @Override
    public void onFocusIdLoaded(GoodsRemind body) {
        LoadingDialog.getInstance().dismissLoading();
        // With no data, the loading dialog still closes but the listener is not told.
        if(body.getBody().getData() != null)
            notifyFocusChanged(body.getBody().getData().getFocusId());
    }

    void notifyFocusChanged(String focusId){
        if(callback != null)
            callback.onFocusChanged(focusId);
    }

    /**
     * Any mode other than 1, including the 0 that the remind button sends, takes the second
     * branch.
     */
    @Override
    public void onRemindStatusLoaded(int mode, GoodsRemind body) {
        if(mode == 1){
            LoadingDialog.getInstance().dismissLoading();
            remindButton.setSelected(body.getBody().getData().getIsRemind().equals("1"));
        }else{
            boolean isContain = false;
            if(groupList != null){
                for(Data data : groupList){
                    if(data.getGroupId().trim().equals(groupId.trim())){
                        isContain = true;
                        break;
                    }
                }
            }

            // Example: isRemind is "0" but groupList contains groupId, so selectFocusId is sent
            // and the dialog stays up. When neither holds, the dialog closes and a toast is shown
            // instead.
            if(body.getBody().getData().getIsRemind().equals("1") || isContain)
                presenter.selectFocusId(commodityInfo.getGoodsId() + "", groupId);
            else {
                LoadingDialog.getInstance().dismissLoading();
                SysUtils.showToast(getContext(), "请先关注商品");
            }
        }
    }

    @Override
    public void onGroupFocusDeleted(GoodsRemind info) {
        presenter.getComfixList(AppConstants.mobile, commodityInfo.getGoodsId() + "");
    }

    /**
     * Only closes the dialog; nothing is sent to the presenter.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Popup action that sends the same event 124 as the add click, but only when the activity
     * implements OnHelperReadyListener. Its data is null if no group list has loaded yet.
     */
    @Override
    public void onFocus() {
        if (activity != null && activity instanceof OnHelperReadyListener) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 124;
            List items = new LinkedList<>();
            items.add(commodityInfo);
            actionEvent.extraInfo = items;
            actionEvent.data = groupList;
            ((OnHelperReadyListener) activity).onHelperReady(actionEvent);
        }
        callback.onRefreshNeeded();
    }

    /**
     * The cancel request carries only the goods id, while onRemoveNow also passes groupId.
     */
    @Override
    public void onRemoveAll() {
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        showMessage("取消关注成功");
        presenter.cancelCommodityAttention(AppConstants.mobile, commodityInfo.getGoodsId() + "");
        callback.onRefreshNeeded();
    }

    @Override
    public void onRemoveNow() {
        LoadingDialog.getInstance().showLoading(getContext(), "", this);
        presenter.deleteFocusByGroupId(commodityInfo.getGoodsId() + "", groupId);
        callback.onRefreshNeeded();
    }

    /**
     * Each call makes a new Toast and keeps only the latest one in toast.
     */
    public void showMessage(String info) {
        toast = Toast.makeText(getContext(), info, Toast.LENGTH_SHORT);
        toast.show();
    }
}
