/*
 * Shows a paged list of goods display records that can be filtered by shop, by status and by a
 * start and end date. Taps on a record or on the back control go to the hosting activity as
 * ActionEvents. Every filter change returns to page one and asks DisplayPresenter for that page
 * with the current selectedIds, statusFilter, startDate and endDate. The presenter answers through
 * updateDisplay or showApiError, which fill the shared displayList, manage the end-of-list footer
 * and stop the refresh layout. Pull-to-refresh and load-more move pageNo, so pageNo and the filter
 * fields are the state that every request reads.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DisplayListAdapter;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.event.NumberHolder;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.view2.DisplayView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDisplayListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DisplayView, TreeSelectListener, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener {

  public static final String TAG = GoodsDisplayListFragment.class.getName();
  /**
   * Inflated once and kept when the view is recreated; onCreateView only inflates while this is
   * null.
   */
  View rootView;
  @BindView(R.id.record_all_lv)
  ListView record_all_lv;
  @BindView(R.id.txtvTitle)
  TextView txtvTitle;
  @BindView(R.id.rltBackRoot)
  RelativeLayout rltBackRoot;
  @BindView(R.id.emp_ll)
  LinearLayout emp_ll;
  @BindView(R.id.report_error_txtv)
  TextView report_error_txtv;
  @BindView(R.id.discuss_frame)
  SmartRefreshLayout refresh_frame;
  @BindView(R.id.shop_select_tv)
  TextView shop_select_tv;
  @BindView(R.id.state_select_tv)
  TextView state_select_tv;
  @BindView(R.id.start_select_rl)
  RelativeLayout start_select_rl;
  @BindView(R.id.start_select_tv)
  TextView start_select_tv;
  @BindView(R.id.end_select_rl)
  RelativeLayout end_select_rl;
  @BindView(R.id.end_select_tv)
  TextView end_select_tv;
  private Context context;
  private DisplayListAdapter adapter;
  /**
   * Current page, starting at 1. Load-more raises it before the request, and the error paths lower
   * it again so that the next load-more retries the failed page. Each request asks for pageSize
   * rows, here 15.
   */
  int pageNo = 1;
  int pageSize = 15;
  /**
   * Empty means no status filter; otherwise it holds one of the stateValues codes picked in the
   * status popup.
   */
  private String statusFilter = "";
  /**
   * ID of the tree node last picked in the shop popup, used only to mark that node when the popup
   * opens again. Requests use selectedIds instead.
   */
  private String shopId = "";

  private DisplayPresenter presenter;
  /**
   * Leaf IDs sent with every request. The list is empty until a shop node is picked and is rebuilt
   * from scratch on each pick.
   */
  private List<String> selectedIds = new LinkedList<>();
  private Calendar calendar;
  /**
   * Each date is either empty or text in the yyyy-MM-dd form written by DateSetListener; empty
   * leaves that end of the range open.
   */
  protected String startDate = "";
  protected String endDate = "";
  /**
   * The end-of-list footer now attached to record_all_lv, or null. It is kept so it can be removed
   * before another is added, or when page one reloads.
   */
  private TextView footerView = null;
  /**
   * Backing list shared with DisplayListAdapter. It is cleared and refilled in place, never
   * replaced, so notifyDataSetChanged on the same adapter shows the new rows.
   */
  private List<DisplayList> displayList = new LinkedList<>();
  private TaskWin stateWin;
  /**
   * Parallel lists built on the first status tap: index i of stateLabels is shown to the user, and
   * index i of stateValues is sent as statusFilter.
   */
  List<String> stateLabels;
  List<String> stateValues;
  private TreeUserManageWin shopWin;
  private ImgShowWin imgShowWin;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Adds this fragment to the host activity's fragmentStack only if it is not already there, so
    // a repeated onCreate on the same instance adds no duplicate entry.
    if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
      if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this)) {
        ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
      }
    }
    // Registration is guarded here and again in onCreateView because onDestroyView unregisters. A
    // view created again for the same fragment registers again without a second onCreate, and the
    // isRegistered check prevents a double registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_record_display, container, false);
    }
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // Runs on every view creation, even when rootView is reused. It rebinds the views, builds a
    // new presenter and, through initRefreshLayout, loads page one again.
    initViews(rootView);

    return rootView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  private void initViews(View rootView) {
    ButterKnife.bind(this, rootView);
    presenter = new DisplayPresenter(this);

    txtvTitle.setText("陈列记录");
    report_error_txtv.setText("当前状态暂无数据");

    // A single drawable object is set as the background of both date selectors.
    Drawable drawable = SysUtils.createStrokeDrawable(DensityUtil.dp2px(5), DensityUtil.dp2px(0.5f), Color.parseColor("#e5e5e5"), Color.WHITE);
    start_select_rl.setBackground(drawable);
    end_select_rl.setBackground(drawable);

    record_all_lv.setOnItemClickListener(this);
    rltBackRoot.setOnClickListener(this);
    shop_select_tv.setOnClickListener(this);
    state_select_tv.setOnClickListener(this);
    start_select_rl.setOnClickListener(this);
    end_select_rl.setOnClickListener(this);

    initRefreshLayout();
  }

  /**
   * Asking whether swipe is allowed performs the back control's click, which sends the back
   * ActionEvent, and then reports swipe as disabled.
   */
  @Override
  public boolean isSwipeEnabled() {
    rltBackRoot.callOnClick();
    return false;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Pull-to-refresh always restarts at page one with the current filters. Because pageNo is 1,
    // updateDisplay then clears displayList.
    pageNo = 1;
    presenter.selectDisplayList(pageNo, pageSize, selectedIds, statusFilter, startDate, endDate);
  }

  @Override
  public void onLoadmore(RefreshLayout refreshLayout) {
    // pageNo is raised before the request, and if the request fails it is lowered again. Example:
    // on page 2, a failed load-more sets pageNo to 3 and then back to 2, so the next load-more
    // asks for page 3 again.
    pageNo++;
    presenter.selectDisplayList(pageNo, pageSize, selectedIds, statusFilter, startDate, endDate);
  }

  private void initRefreshLayout() {
    final MaterialHeader header = new MaterialHeader(getContext());
    // Color.alpha(0) evaluates to 0, so the header's primary color is fully transparent.
    header.setPrimaryColors(Color.alpha(0));
    refresh_frame.setRefreshHeader(header);

    BallPulseFooter ballPulseFooter = new BallPulseFooter(getContext());
    ballPulseFooter.setPrimaryColors(Color.rgb(33, 129, 210));
    ballPulseFooter.setBackgroundColor(Color.alpha(0));
    refresh_frame.setRefreshFooter(ballPulseFooter);
    refresh_frame.setOnRefreshListener(this);
    refresh_frame.setOnLoadmoreListener(this);
    // The first page is requested as soon as the listeners are set, with the loading dialog shown.
    loadData();
  }

  @Override
  public void DoBackPress() {
    // Passed to the loading dialog in loadData. It only hides the dialog and cancels nothing
    // itself.
    LoadingDialog.getInstance().dismissLoading();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)

  public void refresh(NumberHolder numberHolder) {
    // Only a NumberHolder with number 1 reloads page one, and other numbers are ignored. Unlike
    // loadData, this path shows no loading dialog.
    if (1 == numberHolder.number) {
      pageNo = 1;
      presenter.selectDisplayList(pageNo, pageSize, selectedIds, statusFilter, startDate, endDate);
    }
  }

  @Override
  public void onDestroyView() {

    // Closes an open image viewer before the view goes away, since showImages shows it at this
    // fragment's view.
    if (null != imgShowWin && imgShowWin.isShowing()) {
      imgShowWin.dismiss();
    }

    if (null != presenter) {
      // Detaches the presenter built in initViews; a new presenter is built when the view is
      // created again.
      presenter.detachView();
    }

    // Unregistering here, not in onDestroy, stops NumberHolder events while no view exists;
    // onCreateView registers again.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }

  @Override
  public void showDisplay(int requestCode, DisplayRes body) {
  }

  @Override
  public void showApiError(ApiException ex) {
    // Undoes the page step taken by onLoadmore so the failed page is requested again. Page one is
    // never lowered.
    if (pageNo > 1) {
      pageNo--;
    }
    // The false flag marks both the refresh and the load-more as failed. Both are finished because
    // the failed request may have come from either one.
    refresh_frame.finishRefresh(500, false);
    refresh_frame.finishLoadmore(500, false);
    LoadingDialog.getInstance().dismissLoading();
    SysUtils.showToast(context, ex.getErrorMessage());
  }

  @Override
  public void updateDisplay(int caseNo, DisplayRes res) {
    // Only caseNo 2 changes the list. For any other caseNo the method just stops the indicators
    // and hides the loading dialog.
    if (caseNo == 2) {

      // Code 0 is treated as success. Any other code restores pageNo and shows the body's info
      // text.
      if (res.getBody().getCode() == 0) {

        // Page one replaces the list: the old rows and any end footer are dropped before the new
        // rows are added.
        if (pageNo == 1) {
          displayList.clear();
          if (footerView != null) {
            record_all_lv.removeFooterView(footerView);
            footerView = null;
          }
        }

        // A null list means there are no more rows. A new footer is added, after any earlier one
        // is removed, so the list ends with exactly one footer. An empty but non-null list adds no
        // rows and no footer.
        if (null != res.getBody().getData().getList()) {
          displayList.addAll(res.getBody().getData().getList());
        } else {

          if (footerView != null) {
            record_all_lv.removeFooterView(footerView);
          }

          footerView = new TextView(getContext());
          // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer takes the full width and a
          // height that fits its text.
          footerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
          footerView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
          footerView.setGravity(Gravity.CENTER);
          footerView.setText("没有更多啦~");
          footerView.setTextColor(Color.parseColor("#B3B3B3"));
          footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
          record_all_lv.addFooterView(footerView);
        }

        // The adapter is created once around displayList. Later pages only notify it, since the
        // same list object was changed in place.
        if (adapter == null) {
          adapter = new DisplayListAdapter(context, displayList, this);
          record_all_lv.setAdapter(adapter);
        } else {
          adapter.notifyDataSetChanged();
        }

        // With no rows at all, the refresh layout is hidden and the empty view is shown in its
        // place.
        if (displayList.size() < 1) {
          refresh_frame.setVisibility(View.GONE);
          emp_ll.setVisibility(View.VISIBLE);
        } else {
          refresh_frame.setVisibility(View.VISIBLE);
          emp_ll.setVisibility(View.GONE);
        }
      } else {
        if (pageNo > 1) {
          pageNo--;
        }
        SysUtils.showToast(context, res.getBody().getInfo());
      }

    }

    // Runs for every caseNo and every code, so the indicators stop and the loading dialog closes
    // even when a response is rejected.
    refresh_frame.finishRefresh(500);
    refresh_frame.finishLoadmore(500);
    LoadingDialog.getInstance().dismissLoading();
  }

  @Override
  public void processMessage(Message msg) {

  }

  @Override
  public void onHelperReady(ActionEvent helpDoc) {

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Two kinds of parent arrive here. One is the record list, recognised by its ID. Any other
    // AdapterView is handled as the status list, whose positions index stateValues and
    // stateLabels.
    if (parent.getId() == R.id.record_all_lv) {

      DisplayList displayList = (DisplayList) parent.getAdapter().getItem(position);
      // the "no more" footer row carries no item
      if (displayList == null) return;

      // Event code 1 carries the fragment to open, which is chosen below. The host activity must
      // implement OnHelperReadyListener, because getActivity() is cast to it.
      ActionEvent actionEvent = new ActionEvent(1);

      // Records whose final status is "1" open the create fragment with flag 2, and all other
      // records open the description fragment. The record's title travels as extra and its ID as
      // data.
      if (displayList.getFinalStatus().equals("1")) {
        actionEvent.fragmentName = GDisplayCreateFragment.CLASS_NAME;
        actionEvent.flag = 2;
      } else {
        actionEvent.fragmentName = GDisplayDscFragment.CLASS_NAME;
      }
      actionEvent.extra = displayList.getTitle();
      actionEvent.data = displayList.getId();

      ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

    } else {

      if (stateWin != null)
        stateWin.dismiss();

      // Picking the status already in effect only closes the popup. A new status returns to page
      // one and reloads without showing the loading dialog.
      if (statusFilter.equals(stateValues.get(position))) return;

      statusFilter = stateValues.get(position);

      state_select_tv.setText(stateLabels.get(position));

      pageNo = 1;

      presenter.selectDisplayList(pageNo, pageSize, selectedIds, statusFilter, startDate, endDate);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.rltBackRoot) {

      // Event code 88 is sent for the back control, and the host activity decides what it does.
      ActionEvent actionEvent = new ActionEvent(88);

      ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }else if (R.id.photo_fst_img == v.getId()
            || R.id.photo_sed_img == v.getId()
            || R.id.photo_thr_img == v.getId()) {

      // The tapped image carries the full list of image paths under tag1. The index passed on is
      // 0, 1 or 2 for the first, second or third image, so tapping the second image opens the
      // viewer at index 1.
      List<String> swipeImagePaths = (List<String>) v.getTag(R.id.tag1);
      showImages(swipeImagePaths, R.id.photo_fst_img == v.getId() ? 0 : (R.id.photo_sed_img == v.getId() ? 1 : 2));
    }
    else if (R.id.start_select_rl == v.getId()) {
      start_select_tv.setSelected(true);
      // The picker starts on the date already shown. If the text does not parse as yyyy-MM-dd, the
      // exception is swallowed and the picker starts on today's date.
      String s = start_select_tv.getText().toString();
      SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
      Date date = null;
      try {
        date = myFormat.parse(s);
      } catch (Exception ex) {

      }

      calendar = Calendar.getInstance();
      if (date != null) {
        calendar.setTime(date);
      }
      // 显示时间选择对话框
      int year = calendar.get(Calendar.YEAR);
      int monthOfYear = calendar.get(Calendar.MONTH);
      int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

      DateSetListener dateListener = new DateSetListener(this);
      DatePickerDialog dialog;

      // pickType tells the listener which end of the range is being set: "1" for the start and "2"
      // for the end.
      dateListener.pickType = "1";
      dialog = new DatePickerDialog(context, 0, dateListener, year, monthOfYear, dayOfMonth);


      // When an end date is set, days after it cannot be picked; DateSetListener checks the order
      // again.
      if (!TextUtils.isEmpty(endDate)) {
        try {
          Date endD = myFormat.parse(endDate);
          dialog.getDatePicker().setMaxDate(endD.getTime());
        } catch (ParseException e) {
        }
      }

      // Whether a date is set or the dialog is cancelled, dismissing it clears the selected look
      // of the start field.
      dialog.setOnDismissListener(this::clearStartSelected);
      dialog.show();
    } else if (R.id.end_select_rl == v.getId()) {
      end_select_tv.setSelected(true);
      String s = end_select_tv.getText().toString();
      SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
      Date date = null;
      try {
        date = myFormat.parse(s);
      } catch (Exception ex) {

      }

      calendar = Calendar.getInstance();
      if (date != null) {
        calendar.setTime(date);
      }
      // 显示时间选择对话框
      int year = calendar.get(Calendar.YEAR);
      int monthOfYear = calendar.get(Calendar.MONTH);
      int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

      DateSetListener dateListener = new DateSetListener(this);
      DatePickerDialog dialog;

      dateListener.pickType = "2";
      dialog = new DatePickerDialog(context, 0, dateListener, year, monthOfYear, dayOfMonth);

      // Works like the start picker in reverse: days before startDate cannot be picked.
      if (!TextUtils.isEmpty(startDate)) {
        try {
          Date startD = myFormat.parse(startDate);
          dialog.getDatePicker().setMinDate(startD.getTime());
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }

      dialog.setOnDismissListener(this::clearEndSelected);
      dialog.show();
    } else if (R.id.shop_select_tv == v.getId()) {

      shop_select_tv.setSelected(true);

      // The shop popup is built once and reused. Each time it opens, shopId is marked as the
      // selected node.
      if (null == shopWin) {
        int contentHeight = this.getView().getHeight();
        int selectHeight = state_select_tv.getHeight();
        int rltBackRootHeight = rltBackRoot.getHeight();

        shopWin = new TreeUserManageWin(this.getContext(), null, this::onClick, this::onClick, 1);
        shopWin.setOnDismissListener(this::clearShopSelected);
      }

      shopWin.setSelectedId(shopId);
      shopWin.showAsDropDown(shop_select_tv);
    } else if (R.id.state_select_tv == v.getId()) {

      // Labels and values are built once and must stay aligned by index. Position 0 sends an empty
      // filter, meaning all statuses; position 2 sends "3", position 3 sends "5" and position 4
      // sends "4".
      if (stateLabels == null) {
        stateLabels = new LinkedList<>();
        stateLabels.add("全部状态");
        stateLabels.add("草稿");
        stateLabels.add("正常");
        stateLabels.add("已结束");
        stateLabels.add("提前结束");
        stateLabels.add("已删除");
      }

      if (stateValues == null) {
        stateValues = new LinkedList<>();
        stateValues.add("");
        stateValues.add("1");
        stateValues.add("3");
        stateValues.add("5");
        stateValues.add("4");
        stateValues.add("6");
      }

      // A new status popup is built on every tap, given this fragment, both lists and the current
      // statusFilter.
      stateWin = new TaskWin(context, this, stateLabels, 0, statusFilter, null, stateValues);
      stateWin.setOnDismissListener(this::clearStateSelected);
      stateWin.showAsDropDown(state_select_tv);
    }
  }

  private void clearStartSelected(DialogInterface dialog) {
    start_select_tv.setSelected(false);
  }

  private void clearEndSelected(DialogInterface dialog) {
    end_select_tv.setSelected(false);
  }

  private void clearShopSelected() {
    shop_select_tv.setSelected(false);
  }

  private void clearStateSelected() {
    state_select_tv.setSelected(false);
  }

  /**
   * Keeps the viewer in imgShowWin so onDestroyView can dismiss it; each call replaces the earlier
   * reference.
   */
  void showImages(List<String> imgPaths, int pos) {
    imgShowWin = new ImgShowWin(context, imgPaths, pos, true);
    imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
  }


  /**
   * Date picker listener.
   */
  public static class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Set by onClick after construction: "1" for the start date and "2" for the end date. Any
     * other value makes onDateSet do nothing except clear the reference.
     */
    public String pickType = null;
    /**
     * A weak reference, so the dialog that holds this listener does not keep the fragment
     * reachable.
     */
    public WeakReference<GoodsDisplayListFragment> fragmentRef = null;

    public DateSetListener(GoodsDisplayListFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
      GoodsDisplayListFragment reportFragment = fragmentRef.get();

      // Button handler shared by both warning dialogs; it only closes the dialog.
      DialogInterface.OnClickListener listener = (dialog, which) -> dialog.dismiss();

      if (null != reportFragment) {
        // Only the date fields of the current Calendar are replaced, and the yyyy-MM-dd text drops
        // the time of day.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if ("1".equals(pickType)) {
          if (!TextUtils.isEmpty(reportFragment.endDate)) {
            // Dates are compared as integers with the dashes removed. yyyy-MM-dd becomes an
            // 8-digit yyyyMMdd number whose order matches calendar order, because each field is
            // zero-padded. A start later than the end shows a warning and keeps the old start; an
            // equal date is accepted.
            int end = Integer.parseInt(reportFragment.endDate.replace("-", ""));
            int start = Integer.parseInt(sdf.format(date).replace("-", ""));
            if (end < start) {

              AlertDialog.Builder builder = new AlertDialog.Builder(reportFragment.context);
              builder.setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", listener).show();

              return;
            }
          }
          reportFragment.updateDate(1, sdf.format(date) + "");
        } else if ("2".equals(pickType)) {
          int currentDate = Integer.parseInt(sdf.format(date).replace("-", ""));
          if (!TextUtils.isEmpty(reportFragment.startDate)) {
            int start = Integer.parseInt(reportFragment.startDate.replace("-", ""));
            // An end earlier than the start is rejected the same way, and an end on the same day
            // as the start is accepted.
            if (currentDate < start) {

              AlertDialog.Builder builder = new AlertDialog.Builder(reportFragment.context);
              builder.setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", listener).show();

              return;
            }
          }
          reportFragment.updateDate(2, sdf.format(date) + "");
        }

      }
      // Reached on every path except the early returns after a warning, so a listener whose pick
      // was rejected keeps its reference.
      fragmentRef.clear();
    }
  }

  /**
   * state 1 sets the start date and any other value sets the end date, using the second parameter
   * as the new text. The text turns dark once a date is chosen, and the list then reloads from
   * page one.
   */
  void updateDate(int state, String startDate) {
    if (state == 1) {
      this.startDate = startDate;
      start_select_tv.setText(this.startDate);

      start_select_tv.setTextColor(Color.parseColor("#333333"));
    } else {
      this.endDate = startDate;
      end_select_tv.setText(this.endDate);
      end_select_tv.setTextColor(Color.parseColor("#333333"));
    }

    loadData();
  }

  @Override
  public void onClick(TreeNode treeNode, int type) {
    // Each pick replaces the previous shop selection. A branch adds the IDs of all leaves beneath
    // it, and a leaf adds its own ID.
    this.selectedIds.clear();

    if (!treeNode.isLeaf()) {
      collectSelected(treeNode.getChildren());
    } else {
      this.selectedIds.add(treeNode.getId());
    }

    if (shopWin != null) shopWin.dismiss();

    // shopId records the picked node itself, branch or leaf, so the popup can mark it the next
    // time it opens.
    shopId = treeNode.getId();
    shopWin.setSelectedId(shopId);
    // 写入店铺名称
    shop_select_tv.setText(treeNode.getName());

    loadData();
  }

  void loadData() {
    // Shows the loading dialog, which backing out only hides, returns to page one and requests
    // with every current filter. The first load, date changes and shop picks all go through here.
    LoadingDialog.getInstance().showLoading(context, this::DoBackPress);

    pageNo = 1;
    presenter.selectDisplayList(pageNo, pageSize, selectedIds, statusFilter, startDate, endDate);
  }

  /**
   * Depth-first walk that adds only leaf IDs, in tree order. A node counts as a leaf here when its
   * children list is null or empty. Example: children [A, B], where A is a leaf and B has leaves C
   * and D, gives A, C, D.
   */
  void collectSelected(List<TreeNode> children) {
    for (TreeNode treeNode : children) {
      if (null == treeNode.getChildren() || treeNode.getChildren().size() <= 0) {
        this.selectedIds.add(treeNode.getId());
      } else {
        collectSelected(treeNode.getChildren());
      }
    }
  }

}
