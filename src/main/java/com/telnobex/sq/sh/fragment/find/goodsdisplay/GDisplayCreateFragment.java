/*
 * Runs a form for creating or editing a goods display record: store, theme, location, validity
 * period, up to three photos, display and promotion tags, and rows of goods. Display and promotion
 * tag options load first through the display presenter. In the two edit modes the stored record is
 * fetched after that, and its reply fills the form, the photo slots and a fresh goods adapter.
 * Photos upload through the task presenter as soon as they are picked, and uploadFiles holds each
 * one as pending until its server URL arrives. Saving checks the form and sends an insert or an
 * update, and a confirm dialog can then submit the record with a second update carrying status 2.
 * Barcode lookups, scanned codes and location picks come back asynchronously and are applied to
 * the row or field that was remembered before the request.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.adapter2.GoodsEntryAdapter;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.event.NumberHolder;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkLocationFragment;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view2.DisplayView;
import com.telnobex.sq.sh.view2.TaskPeopleView2;
import com.telnobex.sq.sh.view2.TitledDatePickerDialog;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the click, adapter-item, goods-row, presenter-view, tree-selection, back-press and
 * permission callback all at once, so several onClick overloads share this one object and tell
 * sources apart by view id.
 */
public class GDisplayCreateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, GoodsEntryAdapter.GoodsActionListener, DisplayView, TaskPeopleView2, TreeSelectListener, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {

    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.goodsdisplay.GDisplayCreateFragment";

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.shop_type)
    TextView shop_type;

    @BindView(R.id.claiman_type)
    TextView claiman_type;

    @BindView(R.id.claiman_title)
    EditText claiman_title;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;

    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

    @BindView(R.id.add_img)
    ImageView add_img;

    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;

    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;

    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;

    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;

    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;

    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;

    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;

    @BindView(R.id.claiman_img_show)
    TextView claiman_img_show;

    @BindView(R.id.note_tv)
    EditText note_tv;

    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;

    @BindView(R.id.add_goods)
    TextView add_goods;

    @BindView(R.id.time_show)
    TextView time_show;

    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;

    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;

    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;

    @BindView(R.id.gdisplay_ll)
    LinearLayout gdisplay_ll;

    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;

    @BindView(R.id.scroll_nl)
    NestedScrollView scroll_nl;

    /**
     * Replaced by a new instance each time a stored record loads, so code must read it through the
     * field rather than keep an earlier reference.
     */
    private GoodsEntryAdapter goodsAdapter;
    private TagAdapter displayAdapter;
    private TagAdapter promotionAdapter;
    /**
     * Both lists come from the tag reply in showDisplay and back the two tag grids; they stay null
     * if that request fails.
     */
    List<PtlDisplayList> displayList, promotionList;
    private TreeUserManageWin shopTreeWin;
    private TaskPresenter taskPresenter;
    private DisplayPresenter presenter;
    private PhotoOrPictureWin photoPopWin;
    private String localPhotoPath;
    /**
     * placeId and shopId stay empty until the user picks them, or until a loaded record fills
     * them; the save checks test them with TextUtils.isEmpty. endDateText holds the chosen end day
     * as "Y.MM.DD", or "" when the period is open-ended.
     */
    private String placeId = "", note = "", endDateText, shopId = "";
    /**
     * Selected tag ids, toggled in onClick; they must stay mutable lists because a tap adds or
     * removes an id in place.
     */
    private List<String> displayIds = new LinkedList<>();
    private List<String> promotionIds = new LinkedList<>();
    //0 新建,1、2 编辑
    public int flag = 0;
    /**
     * displayId is empty for a new record until the insert reply supplies one, and its emptiness
     * is what picks insert over update when saving.
     */
    public String displayId, title;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Only the files of the current pick batch; it is cleared before each gallery or camera
     * result, so each upload call sends just the new images.
     */
    private List<File> localFiles = new LinkedList<>();
    /**
     * Every photo shown in the form, uploaded or not. An entry whose fileurl is empty is still
     * waiting for its upload reply, and showUploadError drops such entries.
     */
    private List<Files> uploadFiles = new LinkedList<>();
    private ImgShowWin imgShowWin;
    /**
     * Built in the same order as the three photo slots, so the index picked from a tapped slot
     * opens the matching image in the viewer.
     */
    private List<String> photoPaths = new LinkedList<>();
    /**
     * The start day picked in the first date dialog, as "Y.MM.DD"; it only reaches time_tv once an
     * end is chosen or the open-ended button is pressed.
     */
    private String selectedDate;
    private String startDate;
    /**
     * Reused for each save and submit: it is cleared, then refilled with the rows that have a
     * barcode.
     */
    private List<GoodsList> savedGoods = new LinkedList<>();
    /**
     * The record from the last load reply; the edit save path and the delete action read its
     * status and id, so they rely on that reply having arrived.
     */
    private SqToolClDisplay currentDisplay;
    private List<GoodsList> goodsList;
    private InputMethodManager imm;
    private Context context;
    /**
     * Only read in onDestroyView; nothing in this class sets it to true.
     */
    private boolean refreshOnDestroy = false;
    private CommonMoreWin moreWin;
    private List<String> moreActions = new LinkedList<>();
    /**
     * Holds the start day of the period, not the end: it is set from the picked start in
     * onEndDatePicked and from the record's start time in fillForm, and the start picker opens on
     * it.
     */
    private String endDate;
    /**
     * Set only by the submit button, so the dialog's dismiss listener can tell a submit apart from
     * "继续编辑" or any other close.
     */
    private boolean submitConfirmed = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes this fragment onto the host activity's stack only once, so a second onCreate on
        // the same instance does not add a duplicate.
        if (getActivity() instanceof Assistant_GoodsDisplayActivity && !((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
        }
        // Registration is guarded because registering an already registered subscriber makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gdisplay_create, container, false);
        // actionEvent carries the mode in flag, the record id in data and the title in extra;
        // saved state is read afterwards so that values restored after a process restart win.
        if (actionEvent != null) {
            flag = actionEvent.flag;
            if (actionEvent.data != null) {
                displayId = (String) actionEvent.data;
            }
            if (actionEvent.extra != null) {
                title = (String) actionEvent.extra;
            }
        }
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            displayId = savedInstanceState.getString("displayID");
            title = savedInstanceState.getString("title");
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
        outState.putString("displayID", displayId);
        outState.putString("title", title);
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new DisplayPresenter(this);
        taskPresenter = new TaskPresenter(this);
        // The keyboard manager is kept so every later action can hide the soft keyboard before
        // opening a popup, dialog or picker.
        imm = (InputMethodManager) getActivity().getSystemService(context.INPUT_METHOD_SERVICE);
        // This loading dialog stays up until showDisplay handles the tag reply started a few lines
        // below.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        if (flag == 1 || flag == 2) {
            if (!TextUtils.isEmpty(title)) {
                txtvTitle.setText(title);
            }

            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this::onClick);
        } else {
            txtvTitle.setText("创建陈列记录");
        }
        sure_btn.setText("保存");

        // Each required label gets a red trailing asterisk: for "门店*" the span runs from index 2
        // to the length, which covers only the "*"; the four-character labels start at index 4.
        SpannableString ss = new SpannableString("门店*");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(ss);

        SpannableString ss2 = new SpannableString("陈列主题*");
        ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, ss2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_title_show.setText(ss2);

        SpannableString ss3 = new SpannableString("陈列位置*");
        ss3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, ss3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_type_show.setText(ss3);

        SpannableString ss4 = new SpannableString("有效时间*");
        ss4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, ss4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        time_show.setText(ss4);

        // Here the span starts at index 2, so everything after "照片" (the three-photo limit note)
        // is drawn gray.
        SpannableString ss5 = new SpannableString("照片（最多传3张）");
        ss5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_b3b)), 2, ss5.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_img_show.setText(ss5);

        // The reply comes back as showDisplay with index 1, which builds the tag adapters and, in
        // edit modes, then requests the record.
        presenter.loadDisplayTags();
        // Vertical scrolling is turned off so the goods list lays out all its rows and the
        // surrounding NestedScrollView does the scrolling.
        goods_rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Two separate grid managers are needed because a layout manager can be attached to only
        // one RecyclerView; each grid shows four tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 4);

        display_rv.setLayoutManager(gridLayoutManager);
        promotion_rv.setLayoutManager(gridLayoutManager2);

        goodsAdapter = new GoodsEntryAdapter(context);
        goodsAdapter.setListener(this);
        goods_rv.setAdapter(goodsAdapter);
        goods_rv.setOnTouchListener((v, event) -> false);


        claiman_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // drop newly typed text that is only whitespace
                if (count - before >= 1) {
                    // For a single space typed at position 3, start is 3, before 0 and count 1, so
                    // the range 3..4 holds only " " and is deleted; text that is pasted or typed
                    // and contains other characters is kept whole.
                    String trim = s.subSequence(before + start, start + count).toString().trim();
                    if (trim.equals("")) {
                        ((SpannableStringBuilder) s).delete(before + start, start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        rltBackRoot.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        add_goods.setOnClickListener(this::onClick);
        add_img.setOnClickListener(this::onClick);
        time_tv.setOnClickListener(this::onClick);
        claiman_type.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        // Hides the save area while the soft keyboard is up, judged from changes in the layout's
        // height.
        setupKeyboardListener();
    }

    void setupKeyboardListener() {
        gdisplay_ll.getViewTreeObserver().addOnGlobalLayoutListener(
                this::updateSureAreaVisibility);
    }

    /**
     * Heights in pixels; 0 means no height has been measured yet.
     */
    int lastLayoutHeight = 0;
    int fullLayoutHeight = 0;

    /**
     * Runs on every global layout. The first nonzero height is taken as the full, keyboard-closed
     * height, and after that any change is compared to it: with a full height of 1800, a drop to
     * 1000 hides the save area and a return to 1800 shows it again.
     */
    private void updateSureAreaVisibility() {
        int currentHeight = gdisplay_ll.getHeight();
        // A zero height means the view is not laid out yet, and recording it would make the next
        // real height count as the full height.
        if (currentHeight == 0) return;
        boolean sizeChanged = false;
        if (lastLayoutHeight == 0) {
            lastLayoutHeight = currentHeight;
            fullLayoutHeight = currentHeight;
            sizeChanged = false;
        } else if (lastLayoutHeight != currentHeight) {
            sizeChanged = true;
            lastLayoutHeight = currentHeight;
        }
        if (sizeChanged) {
            if (fullLayoutHeight == currentHeight) {
                // 完整高度（键盘收起），显示布局
                sure_area_ll.setVisibility(View.VISIBLE);
            } else {
                // 高度减少（键盘弹起），隐藏布局
                sure_area_ll.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem event) {
        // Level 3 brings a location pick (subtitle is the id, title the display name); level 6
        // brings a scanned barcode for the row recorded in clickedPosition by onScan.
        if (event.level == 3) {//选择地点
            placeId = event.subtitle;
            claiman_type.setText(event.title);
        } else if (event.level == 6) {//扫码添加
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);

            // When the scanned code already belongs to some row, the subtitle is blanked, so the
            // scanned row gets an empty barcode and the user sees the "already added" toast
            // without a lookup.
            for (GoodsList goods : goodsAdapter.getGoods()) {
                if (!TextUtils.isEmpty(goods.getBarcode()) && event.subtitle.trim().equals(goods.getBarcode().trim())) {
                    event.subtitle = "";
                    break;
                }
            }
            goodsAdapter.getGoods().get(clickedPosition).setBarcode(event.subtitle);
            goodsAdapter.notifyItemChanged(clickedPosition);
            if (TextUtils.isEmpty(event.subtitle)) {
                LoadingDialog.getInstance().dismissLoading();
                SysUtils.showToast(getContext(), "该商品已添加");
            } else {
                // The lookup reply arrives in updateDisplay with index 4 and fills the row at
                // clickedPosition.
                presenter.selectByBarCode("", event.subtitle);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        // Posted before unregistering, so it only goes out while this fragment is still a
        // subscriber.
        if (refreshOnDestroy) {
            EventBus.getDefault().post(new ResultItem(12));
        }
        // Unregistering here stops scan and location events from reaching a fragment whose views
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }
            getActivity().onBackPressed();
        } else if (R.id.add_goods == v.getId()) {
            // The list size includes every row: at 49 rows the test is 48 > 48, which is false, so
            // a 50th row is added; at 50 rows it is 49 > 48 and the toast blocks a 51st.
            if (goodsAdapter.getGoods().size() - 1 > 48) {
                SysUtils.showToast(context, "商品最多添加50组");
                return;
            }
            goodsAdapter.addBlankRow();
            // Posted so the scroll runs after the new row has been laid out; scrolling at once
            // would stop short of it.
            handler.post(this::scrollToBottom);
        } else if (v.getId() == R.id.win_btn) {
            if (moreWin != null) {
                moreWin.dismiss();
            }
            if (currentDisplay == null) {
                return;
            }
            // Carries only the status, stop flag and id of the loaded record; deleteDisplay adds
            // the delete flag to it.
            com.telnobex.sq.bean.request.display.SqToolClDisplay param = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
            param.setStatus(currentDisplay.getStatus());
            param.setIsStop(currentDisplay.getIsStop());
            param.setId(currentDisplay.getId());
            Button btn = (Button) v;
            if (btn.getText().toString().equals("删除")) {
                ConfirmDialog.showDialog(context, "提示", "否", "是", "是否删除当前陈列记录?", v1 -> {
                    deleteDisplay(param, v1);
                }, v2 -> {
                    onCancelClick(v2);
                });
            }
        } else if (v.getId() == R.id.action_tv) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }
            String id = (String) v.getTag(R.id.tag1);
            if (((int) v.getTag()) == 1) {
                if (displayIds.contains(id)) {
                    displayIds.remove(id);
                } else {
                    displayIds.add(id);
                }
                displayAdapter.setSelectedIds(displayIds);
                displayAdapter.notifyDataSetChanged();
            } else {
                if (promotionIds.contains(id)) {
                    promotionIds.remove(id);
                } else {
                    promotionIds.add(id);
                }
                promotionAdapter.setSelectedIds(promotionIds);
                promotionAdapter.notifyDataSetChanged();
            }
        } else if (R.id.more_action_rl == v.getId()) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }
            // Built fresh on each tap so it shows the current moreActions, which setupMoreActions
            // fills from the loaded record.
            moreWin = new CommonMoreWin(getContext(), this::onClick, moreActions, null);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.time_tv == v.getId()) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }

            // The start picker opens on the current start day when one exists; if that text does
            // not parse, it falls back to today.
            Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(endDate)) {
                try {
                    calendar.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(endDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            // Choosing a start opens the end picker through onStartDatePicked, which gets this
            // same Calendar and reuses it.
            TitledDatePickerDialog titledDatePickerDialog = new TitledDatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                    (view, year1, monthOfYear1, dayOfMonth1) -> onStartDatePicked(calendar, view, year1, monthOfYear1, dayOfMonth1),
                    year, monthOfYear, dayOfMonth, "开始时间");

            // The calendar is reset only after its date was read for the dialog, to set the
            // earliest selectable start to today at midnight, so today itself can still be picked.
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            titledDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            titledDatePickerDialog.show();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }
            // Maps the tapped slot to its 0-based place in photoPaths: first slot 0, second 1,
            // third 2.
            int index = 0;
            if (R.id.photo_sed_img == v.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                index = 2;
            }
            showImages(photoPaths, index);
        } else if (R.id.add_img == v.getId()) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }
            // With three photos already the tap does nothing; refreshPhotos also hides this button
            // at three.
            if (uploadFiles.size() < 3) {
                int top = 0;
                int[] loc = new int[2];
                // The popup is given the window y position of the title bar.
                rltBackRoot.getLocationInWindow(loc);
                top = loc[1];
                // The popup's grid items come back through onItemClick; the 3 is passed in as the
                // photo limit.
                photoPopWin = new PhotoOrPictureWin(context, top, 3, this::onItemClick);
                photoPopWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {
            // Kept so onFileDeleted can drop this file from uploadFiles once the server
            // confirms the delete.
            selectedFile = (Files) v.getTag();
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            List<String> p = new LinkedList<>();
            p.add(selectedFile.getFileurl());
            // The reply arrives in onFileDeleted on success or showDeleteError on failure, and the
            // entry is only removed from the form after success.
            taskPresenter.deleteDutyFiles(p);
        } else if (v.getId() == R.id.shop_type) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }
            // The tree popup is created once and then reused, so it keeps its state between
            // openings; the store id is set on it so the current store shows as selected.
            if (shopTreeWin == null) {
                int barHeihgt = SysUtils.getStatusBarHeight(context);
                shopTreeWin = new TreeUserManageWin(context, null, this::onClick, this::onClick, barHeihgt);
                shopTreeWin.setSelectedId(shopId);
            }
            shopTreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }

            // A store is required first because the location picker is opened for that store
            // through storeId.
            if (TextUtils.isEmpty(shopId)) {
                SysUtils.showToast(context, "请选择门店");
                return;
            }
            // The location screen is opened by the host activity; the pick comes back as a level-3
            // ResultItem in refresh.
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkLocationFragment.CLASS_NAME;
            event.mode = 1;
            event.data = placeId;
            event.storeId = shopId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (v.getId() == R.id.sure_btn) {
            // Disabled at once to stop double submissions; each failed check below enables it
            // again, and after a send it is enabled again by the error toast path or the confirm
            // dialog.
            sure_btn.setEnabled(false);
            if (imm != null) {
                imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
            }

            // Checks run in form order (store, theme, location, period, photos, goods), and only
            // the first failure is reported.
            if (TextUtils.isEmpty(shopId)) {
                SysUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_title.getText())) {
                SysUtils.showToast(context, "请输入陈列主题");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(placeId)) {
                SysUtils.showToast(context, "请选择陈列位置");
                sure_btn.setEnabled(true);
                return;
            }
            // time_tv is only filled by the date pickers or fillForm, so a non-empty value already
            // has the "start - end" shape that fillDisplay splits.
            String timeStr = time_tv.getText().toString();
            if (TextUtils.isEmpty(timeStr)) {
                SysUtils.showToast(context, "请选择有效时间");
                sure_btn.setEnabled(true);
                return;
            }

            // Counts pending uploads as well, since entries are added to uploadFiles before their
            // upload finishes.
            if (uploadFiles.size() < 1) {
                SysUtils.showToast(context, "请上传图片");
                sure_btn.setEnabled(true);
                return;
            }

            // Rows that are fully blank are skipped. A partly filled row must have barcode, name
            // and price, checked in that order, and index is the 1-based row number used in the
            // message. For rows [blank, barcode and name with no price], the loop stops at row 2
            // with "请输入第2组商品价格", and index is set to -1 to mark the failure.
            int index = 0;
            boolean hasGoods = false;
            for (GoodsList goods : goodsAdapter.getGoods()) {
                index++;
                if (!TextUtils.isEmpty(goods.getBarcode()) || !TextUtils.isEmpty(goods.getGoodsName()) || !TextUtils.isEmpty(goods.getPrice())) {
                    if (TextUtils.isEmpty(goods.getBarcode())) {
                        SysUtils.showToast(context, "请输入第" + index + "组商品条码");
                        index = -1;
                        break;
                    } else if (TextUtils.isEmpty(goods.getGoodsName())) {
                        SysUtils.showToast(context, "请输入第" + index + "组商品名称");
                        index = -1;
                        break;
                    } else if (!TextUtils.isEmpty(goods.getPrice())) {
                        hasGoods = true;
                    } else {
                        SysUtils.showToast(context, "请输入第" + index + "组商品价格");
                        index = -1;
                        break;
                    }
                }
            }

            if (index == -1) {
                sure_btn.setEnabled(true);
                return;
            }

            // At least one complete row is required; a form holding only blank rows fails here.
            if (!hasGoods) {
                SysUtils.showToast(context, "请添加商品");
                sure_btn.setEnabled(true);
                return;
            }

            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            com.telnobex.sq.bean.request.display.SqToolClDisplay sqToolClDisplay = new com.telnobex.sq.bean.request.display.SqToolClDisplay();

            // An empty displayId means the record has never been saved, so an insert is sent;
            // after a successful insert handleSaveResult stores the new id, and the next save
            // updates instead.
            if (TextUtils.isEmpty(displayId)) {//新建
                fillDisplay(sqToolClDisplay, timeStr);
                savedGoods.clear();
                for (GoodsList goods : goodsAdapter.getGoods()) {
                    if (null != goods && !TextUtils.isEmpty(goods.getBarcode())) {
                        // The sales amount is price times quantity, written as the double's text:
                        // a price of "2.5" and a quantity of "4" give "10.0". Both fields must
                        // parse as numbers.
                        if (!TextUtils.isEmpty(goods.getPrice()) && !TextUtils.isEmpty(goods.getSaleNum())) {
                            goods.setSaleQuota(Double.parseDouble(goods.getPrice()) * Double.parseDouble(goods.getSaleNum()) + "");
                        }
                        // Only rows with a barcode are sent, so blank rows drop out here.
                        savedGoods.add(goods);
                    }
                }
                presenter.insertGoodsDisplay(sqToolClDisplay, savedGoods);
            } else {//修改
                sqToolClDisplay.setId(displayId);
                // Reads currentDisplay, which is set when the record's load reply arrives.
                sqToolClDisplay.setStatus(currentDisplay.getStatus());
                fillDisplay(sqToolClDisplay, timeStr);
                savedGoods.clear();
                for (GoodsList goods : goodsAdapter.getGoods()) {
                    if (null != goods && !TextUtils.isEmpty(goods.getBarcode())) {
                        if (!TextUtils.isEmpty(goods.getPrice()) && !TextUtils.isEmpty(goods.getSaleNum())) {
                            goods.setSaleQuota(Double.parseDouble(goods.getPrice()) * Double.parseDouble(goods.getSaleNum()) + "");
                        } else {
                            // In the update path a row missing price or quantity gets an empty
                            // amount, so an old amount is not sent with it.
                            goods.setSaleQuota("");
                        }
                        savedGoods.add(goods);
                    }
                }
                // A status of 1 routes the reply to index 5, which offers the submit prompt
                // through handleSaveResult; any other status uses index 6, which closes the form.
                presenter.updateGoodsDisplay(currentDisplay.getStatus() == 1 ? 5 : 6, sqToolClDisplay, savedGoods);
            }
        }
    }

    private void scrollToBottom() {
        // Scrolls the whole form to its end so a newly added goods row comes into view.
        scroll_nl.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * The delete is sent as an update with the delete flag set, using index 1; updateDisplay then
     * goes back on success or toasts the server message.
     */
    private void deleteDisplay(com.telnobex.sq.bean.request.display.SqToolClDisplay param, View v) {
        ConfirmDialog.dismissDialog();
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        param.setIsDelete(1);
        presenter.updateDisplay(1, param);
    }

    private static void onCancelClick(View v2) {
        ConfirmDialog.dismissDialog();
    }

    /**
     * Months are 0-based and zero-padded on output: index 2 becomes ".03." and index 10 becomes
     * ".11.". Days 1–9 are zero-padded the same way.
     */
    private void onStartDatePicked(Calendar calendar, DatePicker view, int year1, int monthOfYear1, int dayOfMonth1) {
        if (monthOfYear1 < 9) {
            // Single-digit months get a leading zero, so the result always matches the
            // "yyyy.MM.dd" pattern used to parse it just below.
            selectedDate = year1 + ".0" + (monthOfYear1 + 1) + "." + (dayOfMonth1 < 10 ? "0" + dayOfMonth1 : String.valueOf(dayOfMonth1));
        } else {
            selectedDate = year1 + "." + (monthOfYear1 + 1) + "." + (dayOfMonth1 < 10 ? "0" + dayOfMonth1 : String.valueOf(dayOfMonth1));
        }

        // Zeros mean no end day is known yet; the check after parsing uses endYear == 0 to fall
        // back to the start day.
        int endYear = 0, endMonth = 0, endDay = 0;

        try {
            if (!TextUtils.isEmpty(endDateText)) {
                calendar.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(endDateText));
                endYear = calendar.get(Calendar.YEAR);
                endMonth = calendar.get(Calendar.MONTH);
                endDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            // Parsed last so the calendar ends on the start day, which then becomes the end
            // picker's minimum and stops an end before the start.
            calendar.setTime(new SimpleDateFormat("yyyy.MM.dd").parse(selectedDate));
            if (endYear == 0) {
                endYear = calendar.get(Calendar.YEAR);
                endMonth = calendar.get(Calendar.MONTH);
                endDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } catch (Exception e) {

        }

        TitledDatePickerDialog titledDatePickerDialog = new TitledDatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                this::onEndDatePicked, endYear, endMonth, endDay, "结束时间");
        titledDatePickerDialog.getDatePicker().setMinDate(+calendar.getTimeInMillis());
        // The neutral button records an open-ended period: the start is committed, endDateText is
        // cleared, and fillDisplay later turns "不限" into a fixed far end timestamp.
        titledDatePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "不限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endDate = selectedDate;
                endDateText = "";
                time_tv.setText(endDate + " - 不限");
            }
        });
        titledDatePickerDialog.show();
    }

    private void onEndDatePicked(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only now is the picked start committed, as endDate; closing the end picker without a
        // choice leaves time_tv and endDate unchanged.
        endDate = selectedDate;
        if (monthOfYear < 9) {
            endDateText = year + ".0" + (monthOfYear + 1) + "." + (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth));
            time_tv.setText(endDate + " - " + endDateText);
        } else {
            endDateText = year + "." + (monthOfYear + 1) + "." + (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth));
            time_tv.setText(endDate + " - " + endDateText);
        }
    }

    /**
     * Copies the form into a request object; the save path and submitDisplay both call it, so the
     * two send the same fields.
     */
    void fillDisplay(com.telnobex.sq.bean.request.display.SqToolClDisplay sqToolClDisplay, String timeStr) {
        sqToolClDisplay.setStoreId(shopId);
        sqToolClDisplay.setTitle(claiman_title.getText().toString());
        sqToolClDisplay.setDisplayPlaceId(placeId);
        // timeStr is "start - end" or "start - 不限". The start "Y.MM.DD" becomes "Y-MM-DD 00:00:00",
        // and the end gets " 23:59:59", so the last day counts in full.
        String[] dateStrs = timeStr.split(" - ");
        sqToolClDisplay.setStartTime(dateStrs[0].replace(".", "-") + " 00:00:00");

        // Comparing with the "不限" text is how the open-ended choice is told apart from a real end
        // day.
        if (dateStrs[1].equals("不限")) {
            sqToolClDisplay.setEndTime("2090-01-01 23:59:59");
        } else {
            sqToolClDisplay.setEndTime(dateStrs[1].replace(".", "-") + " 23:59:59");
        }

        // One buffer serves for images and ids. The image text is read before joinIds clears the
        // buffer, so these calls must stay in this order.
        StringBuffer sb = new StringBuffer();

        for (Files f : uploadFiles) {
            sb.append(f.getFileurl() + ",");
        }
        // Removes the trailing comma: URLs a and b become "a,b". This expects at least one photo,
        // which the save checks require.
        sb.delete(sb.length() - 1, sb.length());
        sqToolClDisplay.setImgs(sb.toString());
        sqToolClDisplay.setPromotionIds(joinIds(sb, promotionIds));
        sqToolClDisplay.setDispalyIds(joinIds(sb, displayIds));
        sqToolClDisplay.setRemark(note_tv.getText().toString());
    }

    /**
     * Clears the buffer, then joins the ids with commas: ["7","9"] becomes "7,9", and an empty
     * list gives "".
     */
    String joinIds(StringBuffer sb, List<String> ids) {
        sb.delete(0, sb.length());
        if (ids.size() > 0) {
            for (String id : ids) {
                sb.append(id + ",");
            }
            sb.delete(sb.length() - 1, sb.length());
        }

        return sb.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // share_excel_gv is the grid inside the photo popup. Item 0 starts the camera and item 1
        // the gallery, and the add button stays disabled until the upload finishes, fails or the
        // pick is cancelled.
        if (R.id.share_excel_gv == parent.getId()) {
            add_img.setEnabled(false);
            if (position == 0) {
                takePhoto();
            } else if (position == 1) {
                // The gallery is capped at the slots left: with one photo in the form, at most 2
                // can be picked. Request code 123 is matched in onActivityResult.
                MultiImageSelector.create(context).showCamera(false).count(3 - uploadFiles.size()).single().multi()
                        .origin(selectedPhotos).start(this, 123);
            }

            if (photoPopWin != null && photoPopWin.isShowing()) {
                photoPopWin.dismiss();
            }

        }
    }

    void showImages(List<String> paths, int startPos) {
        // Opens on startPos within the paths built by refreshPhotos.
        imgShowWin = new ImgShowWin(context, paths, startPos, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void processMessage(Message msg) {
        // Takes the photo from localPhotoPath, not from the message; the entry is added as pending
        // (no fileurl) before the upload call, so onFilesUploaded can match it by filename.
        File localFile = new File(localPhotoPath);
        localFiles.add(localFile);

        Files file = new Files();
        file.setLocalUrl(localFile.getPath());
        file.setFilename(localFile.getName());
        uploadFiles.add(file);
        taskPresenter.uploadFiles(localFiles);
    }

    @Override
    public void onClick(TreeNode node, int position) {
        // Disabled nodes cannot be chosen, and the popup then stays open.
        if (!node.isEnabled()) {
            return;
        }

        if (shopTreeWin != null) {
            shopTreeWin.dismiss();
        }
        shopId = node.getId();
        shopTreeWin.setSelectedId(shopId);
        shop_type.setText(node.getName());
        // The location is cleared along with the old store, because locations are picked for a
        // given store id and the old one may not belong to the new store.
        claiman_type.setText("");
        placeId = "";
    }

    @Override
    public void showApiError(ApiException e) {
        // Every presenter failure ends here; it closes the loading dialog but leaves sure_btn as
        // it is.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showDisplay(int index, DisplayRes res) {
        LoadingDialog.getInstance().dismissLoading();

        // Index 1 is the tag reply, 4 and 5 are saves that lead to the submit prompt, and 6 is a
        // save or submit that closes the form.
        if (index == 1) {
            if (res.getBody().getCode() == 0) {
                claiman_display_rl.setVisibility(View.VISIBLE);
                claiman_promotion_rl.setVisibility(View.VISIBLE);

                displayList = res.getBody().getData().getDisplayList();
                promotionList = res.getBody().getData().getPromotionList();
                displayAdapter = new TagAdapter(displayList, this::onClick, 1);
                promotionAdapter = new TagAdapter(promotionList, this::onClick, 2);

                display_rv.setAdapter(displayAdapter);
                promotion_rv.setAdapter(promotionAdapter);
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
            }

            // The record is requested only after the tag adapters exist, so fillForm can mark its
            // selected tags; this runs even when the tag request failed, and fillForm checks for
            // null adapters.
            if (flag == 1 || flag == 2) {
                LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
                presenter.selectDisplayById(displayId);
            }
        } else if (index == 4) {
            handleSaveResult(res);
        } else if (index == 5) {
            handleSaveResult(res);
        } else if (index == 6) {
            // Posts a NumberHolder, then asks the host to return to the list fragment when it is
            // in the fragment manager (event 66), or sends event 88 otherwise.
            if (res.getBody().getCode() == 0) {
                EventBus.getDefault().post(new NumberHolder(1));
                SysUtils.showToast(context, res.getBody().getInfo());
                if (null != getActivity().getSupportFragmentManager().findFragmentByTag(GoodsDisplayListFragment.TAG)) {
                    ActionEvent event = new ActionEvent(66);
                    event.fragmentName = GoodsDisplayListFragment.TAG;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                } else {
                    ActionEvent event = new ActionEvent(88);
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                }
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
                sure_btn.setEnabled(true);
            }
        }
    }

    /**
     * On success a new record takes its id from the reply so later saves and the submit update it;
     * an existing record posts a NumberHolder instead.
     */
    void handleSaveResult(DisplayRes res) {
        if (res.getBody().getCode() == 0) {
            if (TextUtils.isEmpty(displayId)) {
                displayId = res.getBody().getData().getId();
            } else {
                EventBus.getDefault().post(new NumberHolder(1));
            }
            // "继续编辑" only closes the dialog, while "提交" calls submitDisplay; the dismiss listener
            // below runs in both cases.
            ConfirmDialog.showDialog(context, "已保存", "继续编辑", "提交", "需要现在提交吗?", view -> submitDisplay(view), view -> onConfirmCancel(view));
            ConfirmDialog.dialog.setOnDismissListener(dialog -> onConfirmDismissed(dialog));
        } else {
            SysUtils.showToast(context, res.getBody().getInfo());
            sure_btn.setEnabled(true);
        }
    }

    /**
     * The flag is set before dismissing because dismiss triggers onConfirmDismissed at once, and
     * the flag stops that listener from reloading the record.
     */
    private void submitDisplay(View v) {
        submitConfirmed = true;
        ConfirmDialog.dialog.dismiss();
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        com.telnobex.sq.bean.request.display.SqToolClDisplay param = new com.telnobex.sq.bean.request.display.SqToolClDisplay();
        param.setId(displayId);
        param.setStatus(2);
        // The form is read again, so any edits made while the dialog was open are sent too; the
        // goods keep the sales amounts computed by the last save.
        fillDisplay(param, time_tv.getText().toString());
        savedGoods.clear();
        for (GoodsList goods : goodsAdapter.getGoods()) {
            if (null != goods && !TextUtils.isEmpty(goods.getBarcode())) {
                savedGoods.add(goods);
            }
        }
        presenter.updateGoodsDisplay(6, param, savedGoods);
    }

    private static void onConfirmCancel(View w) {
        ConfirmDialog.dialog.dismiss();
    }

    /**
     * Any close other than submit reloads the stored record from the server, so the form shows
     * what was saved; the flag is then cleared for the next dialog.
     */
    private void onConfirmDismissed(DialogInterface dialog) {
        if (!submitConfirmed) {
            sure_btn.setEnabled(true);
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.selectDisplayById(displayId);
        }
        submitConfirmed = false;
    }

    @Override
    public void updateDisplay(int index, DisplayRes res) {
        // Index 1 is the delete reply, 3 the full record load, and 4 the barcode lookup for one
        // goods row.
        if (index == 1) {
            if (res.getBody().getCode() == 0) {
                EventBus.getDefault().post(new NumberHolder(1));
                SysUtils.showToast(context, res.getBody().getInfo());
                getActivity().onBackPressed();
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
        } else if (index == 3) {
            if (res.getBody().getCode() == 0) {
                currentDisplay = res.getBody().getData().getSqToolClDisplay();
                fillForm(currentDisplay);
                goodsList = res.getBody().getData().getGoodsList();

                uploadFiles.clear();
                // Server images only have a URL. The filename is just a non-empty placeholder, and
                // because fileurl is set, onFilesUploaded never matches these entries against
                // an upload reply.
                for (String img : currentDisplay.getImgs().split(",")) {
                    Files file = new Files();
                    file.setFilename(System.currentTimeMillis() + "");
                    file.setFileurl(img);
                    uploadFiles.add(file);
                }

                // Only mode 2 shows the more-actions menu, built from the reply's button list;
                // mode 1 hides it.
                if (flag == 2) {
                    setupMoreActions(res.getBody().getData().getBtnList());
                } else {
                    more_action_rl.setVisibility(View.GONE);
                }

                refreshPhotos();

                // A new adapter replaces the old one so the goods rows show only what the server
                // returned.
                goodsAdapter = new GoodsEntryAdapter(context);
                goodsAdapter.setListener(GDisplayCreateFragment.this);
                goodsAdapter.setGoods(goodsList);
                goods_rv.setAdapter(goodsAdapter);

            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
        } else if (index == 4) {
            if (res.getBody().getCode() == 0) {
                // With no row remembered there is nothing to fill, so the reply is dropped.
                if (clickedPosition == null) {
                    LoadingDialog.getInstance().dismissLoading();
                    return;
                }
                if (res.getBody().getData() == null) {
                    SysUtils.showToast(context, "商品库中无此商品");
                    LoadingDialog.getInstance().dismissLoading();
                    return;
                }
                // The row is replaced by barcode, price and name from the goods catalogue; any
                // quantity typed into it is not copied.
                GoodsList goods = new GoodsList();
                goods.setBarcode(res.getBody().getData().getBarCode());
                goods.setPrice(res.getBody().getData().getPrice());
                goods.setGoodsName(res.getBody().getData().getGoodsName());

                goodsAdapter.updateItem(clickedPosition, goods);
            } else {
                SysUtils.showToast(context, "商品库中无此商品");
            }
        }
        // Closes the loading dialog for every path that did not return early.
        LoadingDialog.getInstance().dismissLoading();
    }

    private void fillForm(SqToolClDisplay display) {
        shopId = display.getStoreId();
        shop_type.setText(display.getStoreName());
        claiman_title.setText(display.getTitle());
        claiman_type.setText(display.getDisplayPlaceName());
        placeId = display.getDisplayPlaceId();

        // endDate holds the start day here too, matching how onEndDatePicked uses it.
        endDate = display.getStartTime();
        // An end equal to the far fixed day written by fillDisplay for "不限" is shown as open-ended
        // again.
        if (display.getEndTime().equals("2090.01.01")) {
            endDateText = "";
            time_tv.setText(endDate + " - 不限");
        } else {
            endDateText = display.getEndTime();
            time_tv.setText(endDate + " - " + endDateText);
        }

        note_tv.setText(display.getRemark());

        if (!TextUtils.isEmpty(display.getDispalyIds())) {
            // Copied into a LinkedList because Arrays.asList has a fixed size and the tag toggle
            // adds and removes ids; the adapters get the new list because the field now points to
            // a different object.
            displayIds = new LinkedList<>(Arrays.asList(display.getDispalyIds().split(",")));
            if (displayAdapter != null) {
                displayAdapter.setSelectedIds(displayIds);
                displayAdapter.notifyDataSetChanged();
            }
        }

        if (!TextUtils.isEmpty(display.getPromotionIds())) {
            promotionIds = new LinkedList<>(Arrays.asList(display.getPromotionIds().split(",")));
            if (promotionAdapter != null) {
                promotionAdapter.setSelectedIds(promotionIds);
                promotionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only action code 2 becomes a menu entry ("删除"). A non-empty list without it still shows the
     * menu button, and its popup has no entries.
     */
    void setupMoreActions(List<Integer> actions) {
        moreActions.clear();
        if (actions == null || actions.size() < 1) {
            more_action_rl.setVisibility(View.GONE);
        } else {
            more_action_rl.setVisibility(View.VISIBLE);
            if (actions.contains(2)) {
                moreActions.add("删除");
            }
        }
    }


    @Override
    public void showUploadError(String content) {
        // Re-enables adding and drops every pending entry, so failed pictures vanish while already
        // uploaded ones stay.
        add_img.setEnabled(true);
        for (Iterator<Files> it = uploadFiles.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next().getFileurl())) {
                it.remove();
            }
        }
        refreshPhotos();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, content);
    }

    @Override
    public void onFilesUploaded(TaskpeopleResponList msg) {
        add_img.setEnabled(true);
        // Each reply entry is matched to the first pending file with the same filename; entries
        // that already have a URL are skipped, so a reply fills each pending entry at most once.
        for (TaskData data : msg.getBody().getData()) {
            for (Files f : uploadFiles) {
                if (f.getFilename().equals(data.getOldName()) && TextUtils.isEmpty(f.getFileurl())) {
                    f.setFileurl(data.getFileUrl());
                    break;
                }
            }
        }
        refreshPhotos();
        if (uploadFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传成功");
    }

    @Override
    public void onFileDeleted(TaskpeopleRespon msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg.getBody().getInfo());
        // selectedFile was stored by the delete tap, so a second delete started before this reply
        // would change which entry is removed.
        uploadFiles.remove(selectedFile);
        refreshPhotos();
    }

    private Files selectedFile;

    /**
     * Rebuilds the three slots from uploadFiles: every slot is hidden first, then one is shown per
     * entry in order. Entries after the third all write to the third slot, though the add button
     * is hidden at three.
     */
    void refreshPhotos() {
        if (uploadFiles != null) {
            photoPaths.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            int counter = 0;
            for (Files file : uploadFiles) {
                // Photos loaded from the server have no local path and are shown from
                // AppConstants.lastResponse plus their URL; new picks are shown from their local
                // file.
                if (TextUtils.isEmpty(file.getLocalUrl())) {
                    photoPaths.add(AppConstants.lastResponse + file.getFileurl());
                } else {
                    photoPaths.add(file.getLocalUrl());
                }
                if (counter == 0) {
                    counter++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this::onClick);
                    // The delete icon carries its Files entry, which the delete branch of onClick
                    // reads from the view tag.
                    photo_fst_del.setTag(file);
                    String url = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (counter == 1) {
                    counter++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this::onClick);
                    photo_sed_del.setTag(file);
                    String url = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this::onClick);
                    photo_thr_del.setTag(file);
                    String url = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }
        if (uploadFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteError(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    private void takePhoto() {
        // Above API 22 the camera permission must be granted at runtime; request code 111 goes
        // through EasyPermissions, and success lands in onPermissionsGranted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission
                .CAMERA)) {
            EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission
                    .CAMERA);
        } else {
            // The path is kept so the later activity result can find the photo file.
            localPhotoPath = CacheUtils.takePhotoFromFragment(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        localPhotoPath = CacheUtils.takePhotoFromFragment(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Re-enabled because onItemClick disabled the add button before asking for the camera.
        add_img.setEnabled(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 123 is the gallery picker started in onItemClick; 321 uses the photo path saved when the
        // camera was started. A cancelled pick of either kind only re-enables the add button.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                //获取选择器返回的数据
                List<String> images = data.getStringArrayListExtra("select_result");
                if (images != null && images.size() > 0) {
                    localFiles.clear();
                    for (int i = 0; i < images.size(); i++) {
                        // The loop stops at the first empty or slash-less path, and the images
                        // before it are still uploaded.
                        if (!TextUtils.isEmpty(images.get(i)) && images.get(i).contains("/")) {
                            final File file = SysUtils.compressImage(images.get(i));
                            localFiles.add(file);
                            Files files = new Files();
                            files.setLocalUrl(file.getPath());
                            files.setFilename(file.getName());
                            uploadFiles.add(files);
                        } else {
                            break;
                        }
                    }
                    taskPresenter.uploadFiles(localFiles);
                }
            } else {
                add_img.setEnabled(true);
            }
        } else if (requestCode == 321) {
            if (resultCode == Activity.RESULT_OK) {
                // Without a usable saved path there is no file to upload, and the method returns
                // with the add button still disabled.
                if (TextUtils.isEmpty(localPhotoPath)) return;
                if (!localPhotoPath.contains("/")) return;
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);

                localFiles.clear();
                try {
                    // Compression runs in a posted task, after this result has been handled.
                    handler.post(this::sendCompressedPhoto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                add_img.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendCompressedPhoto() {
        // Compresses the camera photo and sends a message through the inherited handler;
        // processMessage then builds the upload from localPhotoPath.
        Message msg = handler.obtainMessage();
        msg.obj = SysUtils.compressImage(localPhotoPath);
        handler.sendMessage(msg);
    }

    @Override
    public void onListChanged() {
        // Called by the goods adapter after a row is removed; it only shows the removal toast.
        SysUtils.showToast(context, "移除成功");
    }

    /**
     * Row index of the last barcode lookup or scan; null until one starts, and the index-4 reply
     * does nothing while it is null.
     */
    private Integer clickedPosition;

    @Override
    public void onBarcodeEntered(String barcode, int position, boolean revert) {
        // Lookups run only for a non-empty barcode when revert is false; the reply fills this row
        // in updateDisplay with index 4.
        if (!revert && !TextUtils.isEmpty(barcode)) {
            clickedPosition = position;
            presenter.selectByBarCode("", barcode);
        }
    }

    @Override
    public void onScan(int position) {
        if (imm != null) {
            imm.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0); //强制隐藏键盘
        }
        clickedPosition = position;
        // Event 18 with flag 3 asks the host to open the scanner; the code comes back as a level-6
        // ResultItem in refresh.
        ActionEvent event = new ActionEvent(18);
        event.flag = 3;
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    /**
     * Passed as the loading dialog's back-press callback, so pressing back while loading does
     * nothing here.
     */
    @Override
    public void DoBackPress() {
    }

    /**
     * Required by the interface; this fragment does not handle helper events.
     */
    @Override
    public void onHelperReady(ActionEvent event) {
    }

}
