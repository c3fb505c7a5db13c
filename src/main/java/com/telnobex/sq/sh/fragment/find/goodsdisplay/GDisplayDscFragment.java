/*
 * Shows one goods-display record fetched by id and runs the actions the server allows on it.
 * onCreateView takes the flag, record id and title from the inherited actionEvent or, after
 * recreation, from saved state. initView then binds the views, creates a DisplayPresenter and asks
 * it for the record under a loading dialog. The presenter answers through updateDisplay with flag
 * 3, which fills the text fields, photos, goods list and actions menu and then requests the tag
 * lists; these return in showDisplay with flag 1 and are cut down to the ids the record holds.
 * Menu actions build an update request from the loaded record, and their answers in updateDisplay
 * with flag 0 or 1 post an EventBus event and leave the screen.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.bean.respone.display.SqToolClDisplay;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.adapter2.GoodsListAdapter;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.event.NumberHolder;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.view2.DisplayView;
import com.telnobex.sq.sh.view2.TitledDatePickerDialog;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.sh.viewbyself.RoundImageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for its own views and popups, as the presenter's DisplayView callback
 * target, and as the loading dialog's back-press listener.
 */
public class GDisplayDscFragment extends BaseFragment implements View.OnClickListener, DisplayView, DialogCallbacks.BackPressListener {

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;
    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.time_show)
    TextView time_show;
    @BindView(R.id.claiman_img_rl)
    RelativeLayout claiman_img_rl;
    @BindView(R.id.claiman_title)
    TextView claiman_title;
    @BindView(R.id.photo_fst_img_rl)
    RelativeLayout photo_fst_img_rl;
    @BindView(R.id.photo_fst_img)
    RoundImageView photo_fst_img;
    @BindView(R.id.photo_sed_img_rl)
    RelativeLayout photo_sed_img_rl;
    @BindView(R.id.photo_sed_img)
    RoundImageView photo_sed_img;
    @BindView(R.id.photo_thr_img_rl)
    RelativeLayout photo_thr_img_rl;
    @BindView(R.id.photo_thr_img)
    RoundImageView photo_thr_img;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;
    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;
    public static final String CLASS_NAME = GDisplayDscFragment.class.getName();
    private Context context;
    private GoodsListAdapter goodsAdapter;
    private TagAdapter displayAdapter;
    private TagAdapter promotionAdapter;
    private DisplayPresenter presenter;
    private List<GoodsList> goodsList;
    /**
     * Ids of the display types and promotions chosen on the record. They start empty, so
     * showDisplay hides both tag sections unless fillDisplayInfo replaces them with parsed lists.
     */
    List<String> displayIds = new LinkedList<>();
    List<String> promotionIds = new LinkedList<>();
    /**
     * Record id and header title. Both come from the opening ActionEvent or saved state and are
     * kept across recreation by onSaveInstanceState.
     */
    public String displayId;
    public String title;
    public int flag = 0;
    private SqToolClDisplay sqToolClDisplay;
    /**
     * Photo entries built from the record's comma-separated imgs string; loadPhotos renders them.
     */
    private List<Files> photoFiles = new LinkedList<>();
    private ImgShowWin imgShowWin;
    /**
     * Full image URLs, one per photo in photoFiles and in the same order; showImages opens the
     * viewer on this list at the tapped index.
     */
    private List<String> uploadFiles = new LinkedList<>();
    /**
     * When set, onDestroyView posts ResultItem(12) through EventBus before the view is torn down.
     */
    private boolean needRefresh = false;
    @BindView(R.id.create_user_tv)
    TextView create_user_tv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment adds itself to the host's fragmentStack only once, even if onCreate runs
        // again on the same instance.
        if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
            if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gdisplay_dsc, container, false);
        // When present, actionEvent carries the mode in flag, the record id in data and the title
        // in extra. A null data or extra leaves that field as it was.
        if (null != actionEvent)
        {
            flag = actionEvent.flag;
            if (actionEvent.data != null)
                displayId = (String) actionEvent.data;
            if (actionEvent.extra != null)
                title = (String) actionEvent.extra;
        }

        // This is read after actionEvent, so on recreation the saved values win.
        if (null != savedInstanceState) {
            flag = savedInstanceState.getInt("flag");
            displayId = savedInstanceState.getString("displayID");
            title = savedInstanceState.getString("title");
        }

        // initView needs displayId already set, because it requests the record straight away.
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView, including the "displayID"
        // spelling.
        outState.putInt("flag", flag);
        outState.putString("displayID", displayId);
        outState.putString("title", title);
    }

    private void initView(View view) {
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);
        presenter = new DisplayPresenter(this);
        // The loading dialog stays up until a presenter callback dismisses it. Its back-press
        // hook, DoBackPress, does nothing here.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        // The answer arrives in updateDisplay with flag 3.
        presenter.selectDisplayById(displayId);
        if (!TextUtils.isEmpty(title))
            txtvTitle.setText(title);
        goods_rv.setLayoutManager(new LinearLayoutManager(context));
        // Two separate four-column managers are needed, because a RecyclerView layout manager can
        // be attached to only one RecyclerView.
        GridLayoutManager rl1 = new GridLayoutManager(context, 4);
        GridLayoutManager rl2 = new GridLayoutManager(context, 4);
        display_rv.setLayoutManager(rl1);
        promotion_rv.setLayoutManager(rl2);
        goods_rv.addItemDecoration(new DividerItemDecoration(context, 1, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F), Color.parseColor("#f5f5f5")));
        // Only the back area is wired here. The more-actions area gets its listener in
        // setupMoreMenu, once the server's button list is known.
        rltBackRoot.setOnClickListener(this::onClick);
    }

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void onHelperReady(ActionEvent event) {
    }

    @Override
    public void onDestroyView() {
        // Dismissing the image viewer here keeps its popup from staying on screen after the view
        // is gone.
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (needRefresh) {
            EventBus.getDefault().post(new ResultItem(12));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        // One dispatcher serves the back area, the more-actions area, the popup's menu buttons
        // (win_btn) and the photo thumbnails, told apart by view id.
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (R.id.more_action_rl == v.getId()) {
            // Each tap builds a new popup from menuItems, which setupMoreMenu filled.
            moreWin = new CommonMoreWin(getContext(), this::onClick, menuItems, null);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (v.getId() == R.id.win_btn) {
            // Menu actions need the loaded record, so taps before updateDisplay stores it are
            // ignored.
            if (null == sqToolClDisplay)
                return;
            if (null != moreWin) {
                moreWin.dismiss();
            }
            handleButtonClick((Button) v);
        } else if (R.id.photo_fst_img_show == v.getId() || R.id.photo_sed_img_show == v.getId() || R.id.photo_thr_img_show == v.getId()) {
            // Thumbnail index is 0, 1 or 2 for the first, second or third slot, matching positions
            // in uploadFiles.
            int index = 0;
            if (R.id.photo_sed_img_show == v.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img_show == v.getId()) {
                index = 2;
            }
            showImages(uploadFiles, index);
        }
    }

    /**
     * Picks the action by matching the button text against the labels setupMoreMenu adds. The
     * request copies the loaded record's id and its current status, stop and delete values, so
     * delete and disable change only the one value they set.
     */
    void handleButtonClick(Button btn) {
        com.telnobex.sq.bean.request.display.SqToolClDisplay request = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
        request.setStatus(sqToolClDisplay.getStatus());
        request.setIsStop(sqToolClDisplay.getIsStop());
        request.setIsDelete(sqToolClDisplay.getIsDelete());
        request.setId(sqToolClDisplay.getId());
        if (btn.getText().toString().equals("删除")) {
            ConfirmDialog.showDialog(context, "提示", "否", "是", "是否删除当前陈列记录?", view -> onDeleteConfirmed(request, view), view -> onDeleteCancel(view));
        } else if (btn.getText().toString().equals("编辑")) {
            // Edit hands the host an ActionEvent asking it to show GDisplayCreateFragment with
            // flag 1, this record's id and its title. The host activity must implement
            // OnHelperReadyListener, or the cast throws ClassCastException.
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = GDisplayCreateFragment.CLASS_NAME;
            event.flag = 1;
            event.data = displayId;
            event.extra = sqToolClDisplay.getTitle();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (btn.getText().toString().equals("延期")) {
            // The update for this action is sent from the picker's callbacks.
            showEndTimePicker();
        } else if (btn.getText().toString().equals("禁用")) {
            ConfirmDialog.showDialog(context, "提示", "否", "是", "是否禁用当前陈列记录?", view -> onDisableConfirmed(request, view), view -> onDisableCancel(view));
        }
    }

    /**
     * Both confirm handlers close the shared static dialog, show the loading dialog and send the
     * update with flag 0, so updateDisplay treats delete and disable alike.
     */
    private void onDeleteConfirmed(com.telnobex.sq.bean.request.display.SqToolClDisplay request, View view) {
        ConfirmDialog.dialog.dismiss();
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        request.setIsDelete(1);
        presenter.updateDisplay(0, request);
    }

    private static void onDeleteCancel(View view) {
        ConfirmDialog.dialog.dismiss();
    }

    private void onDisableConfirmed(com.telnobex.sq.bean.request.display.SqToolClDisplay request, View view) {
        ConfirmDialog.dialog.dismiss();
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        request.setIsStop(1);
        presenter.updateDisplay(0, request);
    }

    private static void onDisableCancel(View view) {
        ConfirmDialog.dialog.dismiss();
    }

    /**
     * Sends the new end date with flag 1. The loading dialog opens before the empty check, so the
     * empty case must dismiss it again before returning.
     */
    void saveEndTime() {
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        com.telnobex.sq.bean.request.display.SqToolClDisplay request = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
        request.setStatus(sqToolClDisplay.getStatus());
        request.setIsStop(sqToolClDisplay.getIsStop());
        request.setIsDelete(sqToolClDisplay.getIsDelete());
        request.setId(sqToolClDisplay.getId());
        if (TextUtils.isEmpty(endTime)) {
            LoadingDialog.getInstance().dismissLoading();
            return;
        }
        request.setEndTime(endTime);
        presenter.updateDisplay(1, request);
    }

    /**
     * Last date chosen in the picker, in yyyy-MM-dd 23:59:59 form; it stays empty until a choice
     * is made.
     */
    String endTime = "";

    /**
     * The picker opens only when the record has a real end date; an empty value, the open-ended
     * label or 2090.01.01 shows nothing. If parsing fails, the calendar keeps today, so the dialog
     * starts on today and its minimum is tomorrow.
     */
    void showEndTimePicker() {
        Calendar myCalendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(sqToolClDisplay.getEndTime()) && !sqToolClDisplay.getEndTime().equals("不限") && !sqToolClDisplay.getEndTime().equals("2090.01.01")) {
            try {
                // End dates in the record use dots, unlike the dashed form the update sends.
                myCalendar.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(sqToolClDisplay.getEndTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Year, month and day are read before a day is added, so the dialog opens on the
            // current end date while its minimum is the day after.
            int year = myCalendar.get(Calendar.YEAR);
            int month = myCalendar.get(Calendar.MONTH);
            int day = myCalendar.get(Calendar.DAY_OF_MONTH);
            // the new end date must be at least one day after the current one
            myCalendar.add(Calendar.DAY_OF_YEAR, 1);
            TitledDatePickerDialog dialog = new TitledDatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, this::onEndDateSet, year, month, day, "结束时间");
            dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
            dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, "不限", this::onEndDateUnlimited);
            dialog.show();
        }
    }

    /**
     * With month 11 and day 20, this gives <year>-12-20 23:59:59, so the end falls at the last
     * second of the chosen day.
     */
    private void onEndDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based. Month 1–9 and day 1–9 get a leading zero, e.g. month 8
        // becomes "09" and day 5 becomes "05".
        if (month < 9)
            endTime = year + "-0" + (month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) + " 23:59:59";
        else
            endTime = year + "-" + (month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) + " 23:59:59";
        saveEndTime();
    }

    private void onEndDateUnlimited(DialogInterface dialogInterface, int i) {
        // This is the dashed form of the 2090.01.01 open-end marker that fillDisplayInfo and
        // showEndTimePicker recognise.
        endTime = "2090-01-01 23:59:59";
        saveEndTime();
    }

    void showImages(List<String> urls, int index) {
        // A new viewer is created per tap, and the field keeps the latest one so that
        // onDestroyView can dismiss it.
        imgShowWin = new ImgShowWin(context, urls, index, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void DoBackPress() {

    }


    /**
     * Any failed request ends here: the loading dialog closes and the error message is shown, with
     * no other state changed.
     */
    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }

    /**
     * Handles the tag lists requested after the record loads. Other flag values only close the
     * loading dialog.
     */
    @Override
    public void showDisplay(int flag, DisplayRes res) {
        if (flag == 1) {
            if (res.getBody().getCode() == 0) {
                display_rv.setVisibility(View.VISIBLE);
                promotion_rv.setVisibility(View.VISIBLE);

                // A section shows only when the record names at least one id for it, and the
                // server list is then filtered in place to those ids. For example, record ids 3,7
                // against a server list 3,5,7 leave entries 3 and 7.
                if (null != displayIds && displayIds.size() >= 1) {
                    claiman_display_rl.setVisibility(View.VISIBLE);
                    List<PtlDisplayList> dlist = res.getBody().getData().getDisplayList();
                    for (Iterator<PtlDisplayList> iterator = dlist.iterator(); iterator.hasNext(); ) {
                        PtlDisplayList item = iterator.next();
                        if (!displayIds.contains(item.getId()))
                            iterator.remove();
                    }
                    displayAdapter = new TagAdapter(dlist, this::onClick, 1);
                    displayAdapter.setSelectedIds(displayIds);
                    display_rv.setAdapter(displayAdapter);
                } else {
                    claiman_display_rl.setVisibility(View.GONE);
                }
                if (null != promotionIds && promotionIds.size() >= 1) {
                    claiman_promotion_rl.setVisibility(View.VISIBLE);
                    List<PtlDisplayList> plist = res.getBody().getData().getPromotionList();
                    for (Iterator<PtlDisplayList> iterator = plist.iterator(); iterator.hasNext(); ) {
                        PtlDisplayList item = iterator.next();
                        if (!promotionIds.contains(item.getId()))
                            iterator.remove();
                    }
                    promotionAdapter = new TagAdapter(plist, this::onClick, 2);
                    promotionAdapter.setSelectedIds(promotionIds);
                    promotion_rv.setAdapter(promotionAdapter);
                } else {
                    claiman_promotion_rl.setVisibility(View.GONE);
                }
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
        }
        // Runs for every flag and result, closing the loading dialog that has stayed up since the
        // record request in initView.
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Flag 0 answers delete or disable, flag 1 the end-date change, and flag 3 the initial record
     * load.
     */
    @Override
    public void updateDisplay(int flag, DisplayRes res) {
        // After a change, the server's message is shown, NumberHolder(1) is posted through
        // EventBus and the screen goes back.
        if (flag == 0) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, res.getBody().getInfo());
            EventBus.getDefault().post(new NumberHolder(1));
            getActivity().onBackPressed();
        } else if (flag == 1) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, res.getBody().getInfo());
            EventBus.getDefault().post(new NumberHolder(1));
            getActivity().onBackPressed();
        } else if (flag == 3) {
            // The record is stored first, because fillDisplayInfo, the menu and later clicks all
            // read it.
            if (res.getBody().getCode() == 0) {
                sqToolClDisplay = res.getBody().getData().getSqToolClDisplay();
                // Each comma-separated entry becomes one photo, named with the current time in
                // milliseconds.
                String[] imgs = sqToolClDisplay.getImgs().split(",");
                for (String img : imgs) {
                    Files file = new Files();
                    file.setFilename("" + System.currentTimeMillis());
                    file.setFileurl(img);
                    photoFiles.add(file);
                }
                // fillDisplayInfo sets displayIds and promotionIds before the tag request goes
                // out, and showDisplay's filter depends on them.
                fillDisplayInfo();
                goodsList = res.getBody().getData().getGoodsList();
                setupMoreMenu(res.getBody().getData().getBtnList());
                goodsAdapter = new GoodsListAdapter(this::onClick, goodsList);
                goods_rv.setAdapter(goodsAdapter);
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
            // Tags are requested even when the record failed to load; the loading dialog stays up
            // until showDisplay closes it.
            presenter.loadDisplayTags();
        }
    }

    @BindView(R.id.claiman_note_tv)
    TextView claiman_note_tv;

    /**
     * Copies the record into the views, parses the chosen tag ids and lays out the photos. The
     * creator line joins name, bracketed role, a space and the creation time.
     */
    void fillDisplayInfo() {
        String username = sqToolClDisplay.getCreatorName();
        String role = wrapRole(sqToolClDisplay.getRoleName());
        String time = sqToolClDisplay.getGmtCreate();
        create_user_tv.setText(username + role + " " + time);
        shop_type.setText(sqToolClDisplay.getStoreName());
        claiman_title.setText(sqToolClDisplay.getTitle());
        claiman_type.setText(sqToolClDisplay.getDisplayPlaceName());
        // 2090.01.01 marks an open end date and is shown with the same label as the picker's
        // neutral button.
        if (sqToolClDisplay.getEndTime().equals("2090.01.01")) {
            time_tv.setText(sqToolClDisplay.getStartTime() + " - " + "不限");
        } else {
            time_tv.setText(sqToolClDisplay.getStartTime() + " - " + sqToolClDisplay.getEndTime());
        }
        claiman_note_tv.setText(sqToolClDisplay.getRemark());
        if (!TextUtils.isEmpty(sqToolClDisplay.getDispalyIds())) {
            // Arrays.asList gives a fixed-size list, so code that receives these ids must not add
            // or remove entries.
            displayIds = Arrays.asList(sqToolClDisplay.getDispalyIds().split(","));
        }
        if (!TextUtils.isEmpty(sqToolClDisplay.getPromotionIds())) {
            promotionIds = Arrays.asList(sqToolClDisplay.getPromotionIds().split(","));
        }
        loadPhotos();
    }

    /**
     * A null or empty role adds nothing; otherwise the role is bracketed, so Manager becomes
     * (Manager).
     */
    String wrapRole(String role) {
        if (TextUtils.isEmpty(role))
            return "";
        return "(" + role + ")";
    }

    /**
     * Labels for the more-actions popup, in the order setupMoreMenu adds them.
     */
    private List<String> menuItems = new LinkedList<>();
    /**
     * Current popup, kept so that a menu-button click can dismiss it.
     */
    private CommonMoreWin moreWin;

    /**
     * Ids 1 to 4 map to the edit, delete, disable and extend labels that handleButtonClick
     * matches. Labels are added in that fixed order whatever order the ids arrive in, so [4, 1]
     * gives edit then extend, and unknown ids are ignored. A null or empty list hides the
     * more-actions area.
     */
    void setupMoreMenu(List<Integer> menuIds) {
        if (null == menuIds || menuIds.size() < 1) {
            more_action_rl.setVisibility(View.GONE);
            return;
        }

        more_action_rl.setVisibility(View.VISIBLE);
        more_action_rl.setOnClickListener(this::onClick);

        if (menuIds.contains(1)) {
            menuItems.add("编辑");
        }
        if (menuIds.contains(2)) {
            menuItems.add("删除");
        }
        if (menuIds.contains(3)) {
            menuItems.add("禁用");
        }
        if (menuIds.contains(4)) {
            menuItems.add("延期");
        }
    }

    /**
     * Hides all three slots, then reveals one per photo in order. uploadFiles is rebuilt with
     * every photo's URL prefixed by AppConstants.lastResponse, so the viewer gets the same
     * addresses the thumbnails load.
     */
    void loadPhotos() {
        if (null == photoFiles)
            return;
        uploadFiles.clear();

        photo_fst_img_rl.setVisibility(View.GONE);
        photo_sed_img_rl.setVisibility(View.GONE);
        photo_thr_img_rl.setVisibility(View.GONE);
        photo_fst_img.setCor(1);
        photo_sed_img.setCor(1);
        photo_thr_img.setCor(1);
        photo_fst_img.setBCor(1);
        photo_sed_img.setBCor(1);
        photo_thr_img.setBCor(1);

        int index = 0;
        // Slots fill in order, and index stops advancing at the third slot, so each photo after
        // the second is loaded into that slot.
        for (Files item : photoFiles) {
            uploadFiles.add(AppConstants.lastResponse + item.getFileurl());
            if (index == 0) {
                photo_fst_img_rl.setVisibility(View.VISIBLE);
                photo_fst_img.setOnClickListener(this::onClick);
                // A failed load shows the img_loading_failed drawable, and the source data is
                // cached on disk.
                Glide.with(context).load(AppConstants.lastResponse + item.getFileurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        error(R.drawable.img_loading_failed).into(photo_fst_img);
                index++;
            } else if (index == 1) {
                photo_sed_img_rl.setVisibility(View.VISIBLE);
                photo_sed_img.setOnClickListener(this::onClick);
                Glide.with(context).load(AppConstants.lastResponse + item.getFileurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        error(R.drawable.img_loading_failed).into(photo_sed_img);
                index++;
            } else {
                photo_thr_img_rl.setVisibility(View.VISIBLE);
                photo_thr_img.setOnClickListener(this::onClick);
                Glide.with(context).load(AppConstants.lastResponse + item.getFileurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        error(R.drawable.img_loading_failed).into(photo_thr_img);
            }
        }
    }
}
