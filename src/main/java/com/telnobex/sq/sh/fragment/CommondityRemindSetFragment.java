/*
 * Loads the option list first, then the item's saved reminder conditions, and lets the user change
 * each condition's option and value, toggle remind-once, save, or delete. initView shows the
 * loading dialog and calls presenter.loadEquaList. showRemindList turns the options into
 * collegeList and only then requests loadAlertList(focusId), so the options are in place when
 * showRemind builds the adapter. Row clicks come back to onClick, where a drop-down of collegeList
 * edits the row's Result through onItemClick. The save and delete replies both post
 * SelectionInfo(6) on EventBus and leave the screen, while a layout listener hides the bottom
 * buttons whenever the soft keyboard is up.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.comfixlist.Conditions;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.Data;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.goodsremind.Result;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.WrapListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.GoodsRemindSetAdapter;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.GoodsRemindPresenter;
import com.telnobex.sq.sh.presenter.ShopReportView;
import com.telnobex.sq.sh.view2.CommondityView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for editing the reminder conditions of one goods item, keyed by focusId. The presenter
 * reports back through the CommondityView callbacks. Only showRemind, showRemindList, showWarning
 * and showUserInfoFailure act; the others are empty.
 */
public class CommondityRemindSetFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CommondityView, DialogCallbacks.BackPressListener {

  /**
   * Kept from onAttach and used for the layout manager, divider, popups, dialogs and toasts.
   */
  private Context context;
  @BindView(R.id.lstvCommondity)
  RecyclerView lstvCommondity;
  @BindView(R.id.rltBackRoot)
  RelativeLayout rltBackRoot;
  @BindView(R.id.remind_set_rl)
  RelativeLayout remind_set_rl;
  @BindView(R.id.btn_ll)
  LinearLayout btn_ll;
  @BindView(R.id.cancel_btn)
  Button cancel_btn;
  @BindView(R.id.sure_btn)
  Button sure_btn;
  @BindView(R.id.txtvTitle)
  TextView txtvTitle;

  /**
   * Fetched in initView; onClick uses it to close the keyboard before opening an option drop-down.
   */
  InputMethodManager inputMethodManager;
  private GoodsRemindSetAdapter adapter;
  ShopReportView presenter;

  /**
   * Id of the goods item whose reminder is loaded, saved and deleted; onCreateView fills it from
   * actionEvent.payload or saved state, and it stays "" if neither supplies one.
   */
  public String focusId = "";
  public String title = "";
  /**
   * Rows of the loaded reminder; null until showRemind handles typeFlag 3, and the sure_btn branch
   * does nothing while it is null.
   */
  private List<Result> results;
  private WrapListWin listPopup;
  /**
   * Shared by every adapter and drop-down built here; showRemindList clears and refills this same
   * object rather than replacing it.
   */
  private List<CollegeData> collegeList = new LinkedList<>();
  /**
   * Row whose option drop-down is open; set in onClick and written to in onItemClick.
   */
  private Result selectedResult;
  private boolean keyboardShown;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  /**
   * 1 means remind only once, 0 otherwise; seeded from the loaded reminder, toggled by select_tv,
   * and passed to each adapter and to the save request.
   */
  private int isOnce = 0;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_goods_remindset, container, false);

    // payload and extra are cast to String, so any other type there throws ClassCastException.
    if (actionEvent != null) {
      if (null != actionEvent.payload) {
        focusId = (String) actionEvent.payload;
      }
      if (null != actionEvent.extra) {
        title = (String) actionEvent.extra;
      }
    }

    // Read after actionEvent so that, when the fragment is recreated, the values stored by
    // onSaveInstanceState win.
    if (savedInstanceState != null) {
      focusId = savedInstanceState.getString("focusId");
      title = savedInstanceState.getString("title");
    }

    initView(rootView);

    return rootView;
  }


  private void initView(View view) {

    ButterKnife.bind(this, view);

    this.presenter = new GoodsRemindPresenter(this);
    txtvTitle.setText(title);
    txtvTitle.setEllipsize(TextUtils.TruncateAt.END);
    // Keeps the title to one line about 13 ems wide, cut with an ellipsis at the end.
    txtvTitle.setEms(13);
    txtvTitle.setMaxLines(1);

    // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is what checkKeyboard
    // measures; STATE_HIDDEN keeps the keyboard closed on entry.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);

    rltBackRoot.setOnClickListener(this::onBackClick);
    lstvCommondity.setLayoutManager(new LinearLayoutManager(context));
    lstvCommondity.addItemDecoration(new DividerItemDecoration(context, -1, DensityUtil.dp2px(.5f), Color.parseColor("#99e5e5e5")));

    // Stays up until showRemind (typeFlag 3) or showWarning dismisses it; DoBackPress is passed as
    // the back-press callback.
    LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
    presenter.loadEquaList();

    this.cancel_btn.setOnClickListener(this::onClick);
    this.sure_btn.setOnClickListener(this::onClick);

    // Runs checkKeyboard on every layout pass of remind_set_rl; onDestroyView removes it again.
    this.layoutListener = this::checkKeyboard;
    this.remind_set_rl.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  private void onBackClick(View view) {
    this.getActivity().onBackPressed();
  }

  private void checkKeyboard() {
    Rect r = new Rect();
    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
    // The gap between the root view's height and the bottom of the visible frame is the space the
    // keyboard covers. For example, a 1920 px root with a visible bottom of 1100 gives 820, which
    // is over 150, so the buttons are hidden; with the keyboard closed the gap is near 0, and the
    // buttons return 100 ms later.
    int heightDiff = getActivity().getWindow().getDecorView().getRootView().getHeight() - r.bottom;
    if (heightDiff > 150) {
      // 软键盘显示
      if (this.btn_ll.getVisibility() == View.VISIBLE) {
        keyboardShown = false;
        this.btn_ll.setVisibility(View.GONE);
      }
    } else if (heightDiff <= 150) {

      // 软键盘隐藏
      if (this.btn_ll.getVisibility() == View.GONE) {
        keyboardShown = true;
        this.btn_ll.postDelayed(this::showButtons,100);
      }
    }
  }

  private void showButtons() {
    this.btn_ll.setVisibility(View.VISIBLE);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The same keys are read back in onCreateView.
    outState.putString("focusId", focusId);
    outState.putString("title", title);
  }

  @Override
  public void onDestroyView() {

    // Removed before the views go away so checkKeyboard no longer fires against this fragment's
    // views.
    this.remind_set_rl.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

    if (null != presenter) {
      presenter.release();
    }

    LoadingDialog.getInstance().dismissLoading();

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

  /**
   * Back-press callback of the loading dialog: stops the presenter's work and closes the dialog.
   */
  @Override
  public void DoBackPress() {

    presenter.release();

    LoadingDialog.getInstance().dismissLoading();
  }

  @Override
  public void onCommondityInfoCompleted() {

  }

  @Override
  public void onCommondityAddCompleted() {

  }

  @Override
  public void onUserInfoCompleted() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showUserInfoFailure(ApiException e) {
    Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onComfixAdded(String comfixId) {

  }

  /**
   * typeFlag 3 fills the list, 5 follows a delete and 4 follows a save; both 4 and 5 post
   * SelectionInfo(6), toast and pop back, and any other flag is ignored.
   */
  @Override
  public void showRemind(int typeFlag, RemindData bean) {
    if (typeFlag == 3) {//加载已有提醒

      this.results = bean.getResult();
      // Only "1" changes isOnce, to 1; any other value leaves the current field value, which
      // starts at 0.
      if (bean.getIsOnece().equals("1")) {
        isOnce = 1;
      }
      // The adapter gets this::onClick, so row clicks land in onClick below.
      this.adapter = new GoodsRemindSetAdapter(getActivity(), this.results, collegeList, this::onClick, isOnce);
      lstvCommondity.setAdapter(adapter);

      LoadingDialog.getInstance().dismissLoading();
    } else if (typeFlag == 5) {//删除
      SelectionInfo action = new SelectionInfo(6);
      EventBus.getDefault().post(action);

      LoadingDialog.getInstance().dismissLoading();
      SysUtils.showToast(context, "删除成功");
      //退出
      this.getActivity().onBackPressed();
    } else if (typeFlag == 4) {//保存
      SelectionInfo action = new SelectionInfo(6);
      EventBus.getDefault().post(action);

      LoadingDialog.getInstance().dismissLoading();
      SysUtils.showToast(context, "保存成功");
      //退出
      this.getActivity().onBackPressed();
    }


  }

  @Override
  public void showRemindList(int typeFlag, List<RemindDatas> datas) {

    // Options replace any earlier list. The reminder is loaded only after the
    // options exist.
    if (typeFlag == 2) {
      collegeList.clear();
      // Each option becomes a CollegeData carrying the equation name and id, which is what
      // WrapListWin lists and onItemClick reads back.
      for (RemindDatas data : datas) {
        CollegeData collegeData = new CollegeData();
        collegeData.setName(data.getEquaName());
        collegeData.setId(data.getId());
        collegeList.add(collegeData);
      }
      presenter.loadAlertList(focusId);
    }
  }

  /**
   * Only closes the loading dialog; msg is not shown.
   */
  @Override
  public void showWarning(String msg) {
    LoadingDialog.getInstance().dismissLoading();
  }

  /**
   * Single click handler for the rows, the remind-once toggle and the two bottom buttons, told
   * apart by view id.
   */
  @Override
  public void onClick(View v) {
    if (R.id.item_rl_2 == v.getId()) {
      inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
      // The clicked view's tag must hold the row's Result, since the option picked later is
      // written into it.
      selectedResult = (Result) v.getTag();
      //点击展开联动
      int itemWidth = (int) getResources().getDimension(R.dimen.dp_100);
      // The popup height grows with the option count: for 5 options it is 5 × 40 dp.
      int itemheight = DensityUtil.dp2px(40);
      v.setSelected(true);
      listPopup = new WrapListWin(context, collegeList, null, itemWidth, itemheight * collegeList.size(), this::onItemClick);
      // Highlights the row's current option in the drop-down.
      listPopup.setSelectedId(selectedResult.getEquaId());
      // Clears the row's selected state set above once the popup closes.
      listPopup.setOnDismissListener(() -> deselectView(v));
      // Shown 200 ms later on handler rather than at once.
      handler.postDelayed(() -> this.showDropDown(v), 200);

    } else if (R.id.select_tv == v.getId()) {
      v.setSelected(!v.isSelected());
      // The toggled state becomes the isOnce value sent with the next save.
      isOnce = v.isSelected() ? 1 : 0;
    } else if (R.id.select_img == v.getId()) {
      SysUtils.showToast(context, "勾选,只在首次满足条件时提醒一次");
    } else if (R.id.cancel_btn == v.getId()) {
      // Deletion happens only through confirmDelete; cancelDelete just closes the dialog.
      ConfirmDialog.showDialog(context, "提示", "取消", "确定", "删除后将不再收到该商品提醒，确定删除?", this::confirmDelete, CommondityRemindSetFragment::cancelDelete);
    } else if (R.id.sure_btn == v.getId() && results != null) {
      LoadingDialog.getInstance().showLoading(context, this::DoBackPress);

      LinkedList<Conditions> conditionsArrayList = new LinkedList<>();
      for (Result result : results) {

        // Only rows changed and given a non-empty value are sent. For example, with three rows
        // where one is changed to "10", one is changed but blank and one is untouched, one
        // Conditions is sent; with none, an empty list is still sent.
        if (TextUtils.isEmpty(result.getSetValue()) || !result.isChange()) {
          continue;
        }

        Conditions conditions = new Conditions();
        conditions.setEquaId(result.getEquaId());
        conditions.setId(result.getId());
        conditions.setNormId(result.getNormId());
        conditions.setSetValue(result.getSetValue());

        conditionsArrayList.add(conditions);
      }

      // Its reply arrives in showRemind as typeFlag 4, which closes the screen.
      presenter.saveGoodNormCondition(focusId, isOnce, conditionsArrayList);
    }
  }

  private static void deselectView(View v) {
    v.setSelected(false);
  }

  private void showDropDown(View v) {
    // Drops the popup below the row, shifted 10 dp to the left.
    listPopup.showAsDropDown(v, DensityUtil.dp2px(-10), 0);
  }

  private void confirmDelete(View view) {
    ConfirmDialog.dismissDialog();
    LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
    // Its reply arrives in showRemind as typeFlag 5.
    presenter.deleteGoodsRemind(focusId);
  }

  private static void cancelDelete(View view) {
    ConfirmDialog.dismissDialog();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only the option list inside WrapListWin is handled.
    if (parent.getId() == R.id.more_shop_lv) {
      listPopup.dismiss();
      CollegeData filterData2 = (CollegeData) parent.getAdapter().getItem(position);
      selectedResult.setEquaId(filterData2.getId());
      selectedResult.setEquaName(filterData2.getName());
      // Marking the row changed makes the sure_btn loop include it in the save even if its value
      // was not edited.
      selectedResult.setChange(true);
      // The adapter is rebuilt with the same results and the current isOnce, so the new option
      // name appears and the toggle state is kept.
      adapter = new GoodsRemindSetAdapter(getActivity(), this.results, collegeList, this::onClick, isOnce);
      lstvCommondity.setAdapter(adapter);
    }
  }

  @Override
  public Dialog getDialog() {
    return null;
  }

  @Override
  public void processMessage(Message msg) {

  }

  @Override
  public void onSummaryCompleted() {

  }

  @Override
  public void onHotRankCompleted() {

  }

  @Override
  public void showCommondityAdd(CommondityByIDorName_AddResponeBean commondityByIDorName_addResponeBean) {

  }

  @Override
  public void showDailyParityRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> datas) {

  }

  @Override
  public void showCommondityItems(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> datas) {

  }

  @Override
  public void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> datas) {

  }

  @Override
  public void onDailyParityRankCompleted() {

  }

  @Override
  public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> datas) {

  }

  @Override
  public void showHotRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> datas) {

  }

  @Override
  public void showPromotionRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> datas) {

  }

  @Override
  public void showCommondityInfo(CommondityInfoByIDorNameResponeBean commondityInfoByIDorNameResponeBean) {

  }

  @Override
  public void showAddComfix(AddComfixResponeBean addComfixResponeBean) {

  }

  @Override
  public void showHotRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

  }

  @Override
  public void showCommonditySummary(CommonditySummaryResponeBean commondityByIDorNameResponeBean) {

  }

  @Override
  public void showSummaryData(Data data) {

  }

  @Override
  public void showComfixList(ComfixListResponeBean comfixListResponeBean) {

  }

  @Override
  public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

  }

  @Override
  public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

  }

  @Override
  public void showCommondityInfoFailure(ApiException e) {

  }

  @Override
  public void onPromotionRankCompleted() {

  }

  @Override
  public void showHotRankFailure(ApiException e) {

  }

  @Override
  public void showDailyParityRankFailure(ApiException e) {

  }

  @Override
  public void showCommondityAddFailure(ApiException e) {

  }

  @Override
  public void showAddComfixFailure(ApiException e) {

  }

  @Override
  public void showComfixListFailure(ApiException e) {

  }

  @Override
  public void showPromotionRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

  }

  @Override
  public void showPromotionRankFailure(ApiException e) {

  }

  @Override
  public void showSummaryFailure(ApiException e) {

  }

  @Override
  public void showDailyParityRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

  }

  @Override
  public void onHelperReady(ActionEvent action) {

  }
}
