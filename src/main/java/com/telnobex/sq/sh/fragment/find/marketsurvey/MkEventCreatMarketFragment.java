/*
 * Drives a form that creates a market-survey event record or edits an existing one, then saves it
 * and can submit it. When mode is 0 the form starts empty, loads the promotion and display tags
 * and shows the location from the activity-scoped MarketViewModel. Any other mode loads the record
 * for eventId, fills the form in onMarketResultAdded and only then loads the tags. Popup
 * callbacks, EventBus ResultItems and onActivityResult feed the shared selection fields
 * (storeList, userTrees, placeId, goodsId, saleIds, displayIds, fileList). saveEvent turns those
 * fields into a MarketBody, and a successful plain save offers to submit through a second
 * saveEvent call.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.assistant_market.StoreList;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeShopWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view2.MarketResultView;
import com.telnobex.sq.sh.view2.TaskPeopleView2;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新建市调
 */
public class MkEventCreatMarketFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, TreeShopWin.ShopSelectCallback,TreeUserWin.OnSelectionListener, MarketResultView, TaskPeopleView2, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks
{
    /**
     * Class name string. MkLocationFragment.CLASS_NAME and MkEventRecordListFragment.CLASS_NAME
     * are used the same way below, as ActionEvent.fragmentName when asking the activity to
     * navigate.
     */
    public static final String CLASS_NAME = MkEventCreatMarketFragment.class.getName();

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.code_scan_img)
    ImageView code_scan_img;
    @BindView(R.id.shop_type)
    TextView shop_type; // 可见门店
    @BindView(R.id.claiman_type)
    TextView claiman_type; // 提报给
    @BindView(R.id.claiman_title)
    EditText claiman_title; // 标题
    @BindView(R.id.place_tv)
    TextView place_tv; // 地点
    @BindView(R.id.location_show_tv)
    TextView location_show_tv; // 位置信息
    @BindView(R.id.code_et)
    EditText code_et; // 条码
    @BindView(R.id.goods_name)
    EditText goods_name; // 商品名称
    @BindView(R.id.goods_pay)
    EditText goods_pay; // 零售价
    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl; // 是否有促销
    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl; // 是否有陈列
    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv; // 促销
    @BindView(R.id.display_rv)
    RecyclerView display_rv; // 陈列
    @BindView(R.id.add_img)
    ImageView add_img; // 照片添加
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img; // 照片
    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del; // 照片
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img; // 照片
    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del; // 照片
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img; // 照片
    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del; // 照片
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.claiman_note_et)
    EditText claiman_note_et;
    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;
    @BindView(R.id.place_show)
    TextView place_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.claiman_img_show)
    TextView claiman_img_show;

    @BindView(R.id.sure_btn)
    Button sure_btn;


    /**
     * Host context stored in onAttach. It is used for toasts, loading dialogs, popups and Glide.
     */
    private Context context;
    private InputMethodManager inputMethodManager;
    private ImgShowWin imgShowWin;
    private CommonMoreWin commonMoreWin;
    /**
     * 0 means create a new record, and any other value means edit the record named by eventId. It
     * is read from actionEvent or saved state in onCreateView before initViews branches on it.
     */
    private int mode;
    /**
     * Empty until the record exists. saveEvent then sends an empty id, and onEventRecordSaved
     * stores the id the server returns, so a later submit targets the same record.
     */
    private String eventId = "";
    /**
     * Shown as the toolbar title in edit mode and copied into the title field when the record
     * loads.
     */
    private String title = "";
    private PhotoOrPictureWin photoPopWin;

    private TreeShopWin treeShopWin;
    /**
     * Chosen recipients, whose ids become the body's pointList. Cleared whenever the store
     * selection changes, because the recipient picker is filtered by store ids.
     */
    private List<UserTree> userTrees = new LinkedList<>();
    /**
     * Chosen visible stores. At least one is required before recipients can be picked or the form
     * saved.
     */
    private List<ChildList> storeList = new LinkedList<>();
    private TreeUserWin treeUserWin;
    /**
     * Tag options filled by onTagsLoaded. If the tag request fails they stay empty and their
     * section stays hidden.
     */
    private List<PtlDisplayList> promotionList = new LinkedList<>();


    private TagAdapter promotionAdapter;
    private TagAdapter displayAdapter;

    /**
     * Ids of selected display and promotion tags. Chip clicks in onClick toggle them, and
     * saveEvent joins them with commas. In edit mode the loaded record's lists replace them before
     * the adapters are built.
     */
    private List<String> displayIds = new LinkedList<>();
    private List<String> saleIds = new LinkedList<>();


    /**
     * Set only by refresh's level 3 event or by a loaded record. While it is empty, saving is
     * refused.
     */
    private String placeId = "";
    /**
     * Goods id from the last successful barcode lookup. It is cleared when the barcode field loses
     * focus with text, so an old id is not sent with a new barcode.
     */
    private String goodsId = "";

    /**
     * Output path of the camera capture started in getRoot. onActivityResult and processMessage
     * read it again.
     */
    private String photoPath;
    /**
     * Passed to the image picker as its origin list.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Each entry is either pending, with localUrl and filename set and fileurl empty, or uploaded,
     * with fileurl set. add_img hides at three entries, and the picker asks for at most 3 minus
     * the current count.
     */
    private List<Files> fileList = new LinkedList<>(); // 保存的文件列表
    /**
     * Display URLs in fileList order. refreshPhotos rebuilds them and the image viewer receives
     * them.
     */
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Entry whose delete button was tapped. It leaves fileList once onFileDeleted arrives.
     */
    private Files selectedFile;

    /**
     * Created as a MarketPresenter2 in initViews. Its results come back through the
     * MarketResultView callbacks below.
     */
    private MarketPresenter presenter;
    /**
     * Uploads and deletes photo files. Results arrive in onFilesUploaded, onFileDeleted and
     * showUploadError.
     */
    private TaskPresenter uploadPresenter;

    /**
     * The batch handed to uploadFiles. It is cleared before each new picker or camera batch, so
     * earlier files are not uploaded twice.
     */
    private List<File> imageFiles = new LinkedList<>(); //图片
    /**
     * Display tag options, handled the same way as promotionList.
     */
    private List<PtlDisplayList> displayList = new LinkedList<>();
    /**
     * Record loaded in edit mode.
     */
    private MarketData marketData;
    private boolean saved;
    /**
     * True only between tapping submit in the confirm dialog and that dialog's dismissal. This
     * tells onConfirmDismiss not to re-enable sure_btn.
     */
    private boolean submitting;


    /**
     * Scoped to the activity, so the location it holds is shared with the activity and its other
     * fragments.
     */
    MarketViewModel viewModel;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Adds itself to the host activity's fragmentStack. The contains check stops duplicates if
        // onCreate runs again for the same instance.
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
        {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        // Subscribes so refresh receives scan and place results.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this.getActivity()).get(MarketViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_mk_createevent, container, false);
        // Registered again here because onDestroyView unregisters. A fragment returning from the
        // back stack gets a new view without a new onCreate.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // actionEvent, when set, carries the mode in mode, the event id in data and the title in
        // extra.
        if (actionEvent != null)
        {
            mode = actionEvent.mode;
            if (actionEvent.data != null)
                eventId = (String) actionEvent.data;
            if (actionEvent.extra != null)
                title = (String) actionEvent.extra;
        }

        // Saved state is read last, so after recreation it wins over actionEvent. The keys must
        // match onSaveInstanceState.
        if (savedInstanceState != null)
        {
            mode = savedInstanceState.getInt("flag");
            eventId = savedInstanceState.getString("eventID");
            title = savedInstanceState.getString("title");
        }
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("eventID", eventId);
        outState.putString("title", title);
        outState.putInt("flag", mode);
    }


    private void initViews(View rootView)
    {
        // Binding must come first, because every view field below is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, rootView);
        presenter = new MarketPresenter2(this);
        uploadPresenter = new TaskPresenter(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == 0)
        {
            txtvTitle.setText("创建事件记录");
            sure_btn.setText("保存");
            sure_tv.setText("提交后可在事件记录中查看");
            // Pressing back during loading only calls DoBackPress, which hides the dialog.
            // onTagsLoaded hides it when the tags arrive.
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.loadTags();
            // A location already known is shown at once. Otherwise the LiveData observer shows it
            // when it arrives, and showLocation writes 定位失败 for an empty value.
            if (!TextUtils.isEmpty(viewModel.getLocation().getValue()))
            {
                location_show_tv.setText(viewModel.getLocation().getValue());
            }
            else
            {
                viewModel.getLocation().observe(this, s -> {
                    showLocation(s);
                });
            }
        }
        else
        {
            txtvTitle.setText(title);
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this::onClick);
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            // onMarketResultAdded fills the form and then requests the tags, so the saved
            // selections exist before the tag adapters are built.
            presenter.loadEventDetail(eventId);

        }

        // Both modes end up with the same button text.
        sure_btn.setText("保存");

        SpannableString spannableString = new SpannableString("事件标题*");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_F33));
        // "事件标题*" is 5 characters, so the span from index 4 to the end colours only the asterisk
        // red. The place and store labels below use the same rule at index 2 and 4.
        spannableString.setSpan(redSpan, 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_title_show.setText(spannableString);

        SpannableString spannableStringPlace = new SpannableString("地点*");
        ForegroundColorSpan redSpanPlace = new ForegroundColorSpan(getResources().getColor(R.color.red_F33));
        spannableStringPlace.setSpan(redSpanPlace, 2, spannableStringPlace.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        place_show.setText(spannableStringPlace);

        SpannableString spannableStringClaiman = new SpannableString("可见门店*");
        ForegroundColorSpan redSpanClaiman = new ForegroundColorSpan(getResources().getColor(R.color.red_F33));
        spannableStringClaiman.setSpan(redSpanClaiman, 4, spannableStringClaiman.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(spannableStringClaiman);

        SpannableString spannableImg = new SpannableString("照片(最多传3张)");
        ForegroundColorSpan grapSpanClaiman = new ForegroundColorSpan(getResources().getColor(R.color.gray_b3b));
        // Here the span starts at index 2 and greys the whole bracketed hint after 照片.
        spannableImg.setSpan(grapSpanClaiman, 2, spannableImg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_img_show.setText(spannableImg);



        // Four tag chips per row for both tag lists.
        GridLayoutManager promotionManager = new GridLayoutManager(context, 4);
        GridLayoutManager displayManager = new GridLayoutManager(context, 4);

        promotion_rv.setLayoutManager(promotionManager);
        display_rv.setLayoutManager(displayManager);

        // 设置各点击事件
        rltBackRoot.setOnClickListener(this::onClick);
        code_scan_img.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        claiman_type.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        place_tv.setOnClickListener(this::onClick);
        add_img.setOnClickListener(this::onClick);
        // The title, name and price fields share one handler that hides the keyboard on focus
        // loss. The barcode field instead starts a goods lookup.
        claiman_title.setOnFocusChangeListener(this::onTitleFocusChange);
        code_et.setOnFocusChangeListener(this::onCodeFocusChange);
        goods_name.setOnFocusChangeListener(this::onTitleFocusChange);
        goods_pay.setOnFocusChangeListener(this::onTitleFocusChange);
        claiman_title.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // when add new input
                if (count >= 1)
                {
                    // This range is exactly the inserted text, also where it replaces old text,
                    // and that text is cut from the field's SpannableStringBuilder. The deletion
                    // calls this watcher again with count 0, so the check above stops it from
                    // recursing.
                    CharSequence chars = s.subSequence(start, start + count);
                    if (containsEmoji(chars.toString()))
                    {
                        ((SpannableStringBuilder) s).delete(start, start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });


        // Rejects typed characters that would make the price invalid.
        goods_pay.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // when add new input
                if (count - before >= 1)
                {
                    // Only net insertions are checked. Typing 5 into "12.345" gives "12.3455" with
                    // start 6, before 0 and count 1. Four decimals fail the pattern, so the range
                    // 6 to 7 is deleted and the field reads "12.345" again. The deletion fires the
                    // watcher with count 0, so it does not recurse.
                    if (!isValidPrice(s.toString()))
                    {
                        ((SpannableStringBuilder) s).delete(before + start, start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    private void showLocation(String s)
    {
        String t = TextUtils.isEmpty(s) ? "定位失败" : s;
        location_show_tv.setText(t);
    }


    /**
     * Hides the keyboard using claiman_title's window token for whichever of the three fields lost
     * focus.
     */
    private void onTitleFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus)
        {
            inputMethodManager.hideSoftInputFromWindow(claiman_title.getWindowToken(), 0);
        }
    }

    /**
     * When the barcode field loses focus with text, the old goodsId is dropped and the goods are
     * looked up by barcode alone. The reply lands in onMarketItemLoaded as kind 1.
     */
    private void onCodeFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus && !TextUtils.isEmpty(code_et.getText()))
        {
            goodsId = "";
            presenter.loadGoodsByIdOrBarCode(goodsId, code_et.getText().toString(), 1);
        }
    }

    /**
     * Empty text counts as valid, so the field can be cleared. Otherwise the text must be up to 12
     * digits, optionally followed by a point and up to 3 digits. "12.5" and "." pass, while
     * "1.2345" and "1a" fail.
     */
    public boolean isValidPrice(String edit)
    {
        if (edit.length() < 1)
        {
            return true;
        }
        Pattern pattern = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        Matcher m = pattern.matcher(edit);
        return m.matches();
    }

    /**
     * 检测是否有emoji表情
     */
    private boolean containsEmoji(String source)
    {
        // Besides the surrogate-pair ranges, the pattern also matches any character in
        // U+2100–U+2FFF, U+3040–U+32FF or U+0080–U+00FF. It also matches a character from '0' to U+007F followed
        // by a mark in U+20D0–U+20FF, and a plain space. Because find() is used, an inserted chunk
        // containing any one of these is dropped whole.
        String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|" +
                "[\u2100-\u2fff]|[\u3040-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]|[ ]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(source);
        return m.find();
    }

    @Override
    public boolean isSwipeEnabled()
    {
        return super.isSwipeEnabled();
    }

    /**
     * Posts ResultItem 15 before unregistering. refresh ignores that level, so only other
     * subscribers react to it. The presenter is released here with the view, and initViews builds
     * a new one when the view comes back.
     */
    @Override
    public void onDestroyView()
    {
        if (imgShowWin != null && imgShowWin.isShowing())
        {
            imgShowWin.dismiss();
        }
        EventBus.getDefault().post(new ResultItem(15));
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.release();

        super.onDestroyView();
    }

    /**
     * Receives EventBus results on the main thread. Level 6 carries a scanned barcode in subtitle:
     * the goods fields are cleared and a barcode lookup starts directly, since setting text does
     * not fire the focus handler. Level 3 carries a place id in subtitle and its name in title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem resultItem)
    {
        if (resultItem.level == 6)
        {
            goods_name.setText("");
            code_et.setText(resultItem.subtitle);
            goods_pay.setText("");
            presenter.loadGoodsByIdOrBarCode("", resultItem.subtitle, 1);
        }
        else if (resultItem.level == 3)
        {
            placeId = resultItem.subtitle;
            place_tv.setText(resultItem.title);
        }
    }

    /**
     * Single click handler for this form's views and for the popups and tag adapters that are
     * given this::onClick. Ids such as win_btn and action_tv come from those popups and adapters.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.rltBackRoot)
        {
            getActivity().onBackPressed();
        }
        else if (v.getId() == R.id.more_action_rl)
        {
            List<String> textList = new LinkedList<>();
            List<Integer> drawableList = new LinkedList<>();
            textList.add("删除");
            drawableList.add(R.drawable.delete_img_task);
            // A new popup is built on each tap. The field keeps it so the win_btn branch can
            // dismiss it.
            commonMoreWin = new CommonMoreWin(getContext(), this::onClick, textList, drawableList);
            commonMoreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
        else if (R.id.win_btn == v.getId())
        {
            if (commonMoreWin != null && commonMoreWin.isShowing())
                commonMoreWin.dismiss();
            // Deletes the record being edited. The more-actions menu is shown only in edit mode,
            // where eventId is set.
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.deleteEvent(eventId);
        }
        else if (v.getId() == R.id.code_scan_img)
        {
            // 扫码
            ActionEvent event = new ActionEvent(18);
            // The activity handles the scan request. refresh's level 6 branch is where a scanned
            // barcode is applied.
            event.flag = 3;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
        else if (v.getId() == R.id.shop_type)
        {
            // 门店选择
            treeShopWin = new TreeShopWin(getActivity(), this::onClick, storeList, null, true);
            // The current storeList goes into the popup, and the chosen stores come back through
            // onShopsSelected.
            treeShopWin.setShopSelectCallback(this);
            treeShopWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        }
        else if (v.getId() == R.id.claiman_type)
        {
            // 提报给
            if (storeList.size() < 1)
            {
                SysUtils.showToast(context, "请选择门店");
                return;
            }
            // Recipients depend on the chosen stores, whose ids are passed to the user tree as
            // leaderIds. The choice comes back through onUsersSelected.
            List<String> leaderIds = new LinkedList<>();
            for (ChildList model : storeList)
            {
                leaderIds.add(model.getId());
            }
            treeUserWin = new TreeUserWin(getActivity(), this::onClick, userTrees, null, leaderIds, "提报给", true);
            treeUserWin.setOnSelectionListener(this);
            treeUserWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        }
        else if (v.getId() == R.id.place_tv)
        {
            // 地点选择
            ActionEvent event = new ActionEvent(1);
            // The current placeId goes with the request. placeId itself changes only in refresh or
            // when a record loads.
            event.fragmentName = MkLocationFragment.CLASS_NAME;
            event.data = placeId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
        else if (v.getId() == R.id.action_tv)
        {
            // Chip views carry the tag id under R.id.tag1 and the adapter kind as their plain tag.
            // Kind 1 means display, as built in onTagsLoaded, and any other kind means promotion.
            // A tap toggles the id in or out of the matching list.
            String id = (String) v.getTag(R.id.tag1);
            if ((Integer) v.getTag() == 1)
            {
                if (displayIds.contains(id))
                {
                    displayIds.remove(id);
                }
                else
                    displayIds.add(id);
                displayAdapter.setSelectedIds(displayIds);
                displayAdapter.notifyDataSetChanged();
            }
            else
            {
                if (saleIds.contains(id))
                {
                    saleIds.remove(id);
                }
                else
                    saleIds.add(id);
                promotionAdapter.setSelectedIds(saleIds);
                promotionAdapter.notifyDataSetChanged();
            }
        }
        else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId())
        {
            // Slot n shows fileList entry n, and refreshPhotos fills imageUrls in the same order.
            // The slot index is therefore the viewer's start position.
            int curPos = 0;
            if (R.id.photo_sed_img == v.getId())
            {
                curPos = 1;
            }
            else if (R.id.photo_thr_img == v.getId())
            {
                curPos = 2;
            }

            showImageViewer(imageUrls, curPos);
        }
        else if (R.id.add_img == v.getId())
        {
            // At three photos nothing happens. PhotoOrPictureWin gets the window top of the title
            // bar and the limit 3, and reports the choice to onItemClick.
            if (fileList.size() < 3)
            {
                int[] location = new int[2];
                rltBackRoot.getLocationInWindow(location);
                int top = location[1];
                photoPopWin = new PhotoOrPictureWin(context, top, 3, this::onItemClick);
                photoPopWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        }
        else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId())
        {
            // The tag is the Files entry refreshPhotos attached to this slot, and its server URL
            // names the file to delete. The entry leaves fileList only when onFileDeleted
            // reports back.
            selectedFile = (Files) v.getTag();
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            List<String> ids = new LinkedList<>();
            ids.add(selectedFile.getFileurl());
            uploadPresenter.deleteDutyFiles(ids);
        }
        else if (R.id.sure_btn == v.getId())
        {
            // 提交
            sure_btn.setEnabled(false);
            // sure_btn is disabled just above to block double taps. Every early return here
            // re-enables it. After saveEvent it comes back only through showApiError, a non-zero save
            // code or onConfirmDismiss.
            if (storeList.size() < 1)
            {
                SysUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_title.getText().toString().trim()))
            {
                SysUtils.showToast(context, "请输入事件标题");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(placeId))
            {
                SysUtils.showToast(context, "请选择地点");
                sure_btn.setEnabled(true);
                return;
            }
            // Validation covers stores, a non-blank title and a place. Recipients, goods, tags and
            // photos may be empty. This path saves with type 0, and submission happens only from
            // the confirm dialog.
            saveEvent(0);

        }
    }

    /**
     * Builds the request from the form's current state and shows the loading dialog. The reply
     * reaches onEventRecordSaved with the same saveType. saveType 1 sends status 1, and any other
     * value sends status 0.
     */
    private void saveEvent(int saveType)
    {

        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        MarketBody body = new MarketBody();
        // An empty id asks for a new record. After the first save, eventId holds the server's id.
        if (!TextUtils.isEmpty(eventId))
        {
            body.setId(eventId);
        }
        else
            body.setId("");
        if (saveType == 1)
            body.setStatus("1");
        else
            body.setStatus("0");
        List<String> sl = new LinkedList<>();
        List<String> tl = new LinkedList<>();
        // Store ids become storeList and recipient ids become pointList.
        for (ChildList model : storeList)
        {
            sl.add(model.getId());
        }
        for (UserTree model : userTrees)
        {
            tl.add(model.getId());
        }
        body.setStoreList(sl);
        body.setPointList(tl);
        body.setTitle(claiman_title.getText().toString());
        body.setPlaceId(placeId);
        body.setLocation(location_show_tv.getText().toString());
        body.setGoodsId(goodsId);
        body.setBarcode(code_et.getText().toString());
        body.setGoodsName(goods_name.getText().toString());
        body.setPrice(goods_pay.getText().toString());
        // One buffer is reused for three comma-joined fields and cleared after each. For saleIds
        // [a, b] it holds "a,b,", and the last comma is cut to give "a,b". An empty list yields an
        // empty string, and the size check keeps the cut from running on an empty buffer, where it
        // would throw.
        StringBuffer stringBuffer = new StringBuffer();
        if (saleIds.size() > 0)
        {
            for (String id : saleIds)
            {
                stringBuffer.append(id + ",");
            }
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        body.setSaleId(stringBuffer.toString());
        stringBuffer.delete(0, stringBuffer.length());
        if (displayIds.size() > 0)
        {
            for (String id : displayIds)
            {
                stringBuffer.append(id + ",");
            }
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        body.setDisplayId(stringBuffer.toString());
        stringBuffer.delete(0, stringBuffer.length());
        // Images are sent as the server file URLs of the fileList entries, joined the same way.
        if (fileList.size() > 0)
        {
            for (Files files : fileList)
            {
                stringBuffer.append(files.getFileurl() + ",");
            }
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        body.setImgs(stringBuffer.toString());
        body.setNote(claiman_note_et.getText().toString());
        presenter.saveEventRecord(body, saveType);
    }

    // 图片预览
    void showImageViewer(List<String> images, int pos)
    {
        imgShowWin = new ImgShowWin(context, images, pos, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Registers the camera photo at photoPath as a pending entry with localUrl and filename set.
     * fileurl stays empty until onFilesUploaded matches the filename to an upload result's old
     * name. imageFiles was cleared in onActivityResult, so only this photo is uploaded.
     */
    @Override
    public void processMessage(Message msg)
    {
        File imgFile = new File(photoPath);
        imageFiles.add(imgFile);
        Files files = new Files();
        files.setLocalUrl(imgFile.getPath());
        files.setFilename(imgFile.getName());
        fileList.add(files);
        uploadPresenter.uploadFiles(imageFiles);

    }

    /**
     * Duplicates by id are removed from billPeoples itself, keeping the first. Picking A, B, A, C
     * leaves A, B, C and shows "A、B等3人". One recipient shows just the name, and none leaves the
     * label empty.
     */
    @Override
    public void onUsersSelected(boolean leaderSelect, List<UserTree> billPeoples)
    {
        userTrees.clear();

        StringBuffer sb = new StringBuffer();
        Iterator<UserTree> iterator = billPeoples.iterator();
        LinkedList<String> ids = new LinkedList<>();
        while (iterator.hasNext())
        {
            UserTree userTree = iterator.next();
            if (ids.contains(userTree.getId()))
            {
                iterator.remove();
            }
            else
                ids.add(userTree.getId());
        }

        if (billPeoples.size() > 1)
        {
            sb.append(billPeoples.get(0).getUserName() + "、" + billPeoples.get(1).getUserName());
            sb.append("等" + billPeoples.size() + "人");
        }
        else if (billPeoples.size() > 0)
        {
            sb.append(billPeoples.get(0).getUserName());
        }
        claiman_type.setText(sb.toString());
        userTrees.addAll(billPeoples);
    }

    /**
     * Any API error ends loading and re-enables sure_btn, so a failed save can be tried again.
     */
    @Override
    public void showApiError(ApiException e)
    {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
        sure_btn.setEnabled(true);
    }

    @Override
    public void onMarketItemLoaded(int kind, MarketResBean marketResBean)
    {
        if (kind == 1)
        {
            // Only kind 1 (barcode lookup) is handled. Success fills the name and goodsId. A
            // reply with data but a non-zero code shows its info. Anything else reports the goods
            // as not found.
            if (marketResBean != null && marketResBean.getBody().getCode() == 0 && marketResBean.getBody().getData() != null)
            {
                goods_name.setText(marketResBean.getBody().getData().getGoodsName());
                goodsId = marketResBean.getBody().getData().getGoodsId();
            }
            else if (marketResBean != null && marketResBean.getBody().getData() != null)
            {
                if (marketResBean != null)
                    SysUtils.showToast(context, marketResBean.getBody().getInfo());
            }
            else
                SysUtils.showToast(context, "商品库无此商品");
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onMarketResultLoaded(MarketResBean marketResBean)
    {

    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans marketResBeans)
    {

    }

    /**
     * Shows the server info. On code 0 it marks the record saved and closes the form through the
     * activity's back press.
     */
    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean)
    {
        SysUtils.showToast(context, marketResBean.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
        if (marketResBean.getBody().getCode() == 0)
        {
            saved = true;
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onMarketItemUpdated(int page, MarketResBean marketResBean)
    {

    }

    /**
     * Fills the edit form from a loaded record. Tags are requested at the end whatever the code,
     * so the tag sections can still appear when the record fails to load.
     */
    @Override
    public void onMarketResultAdded(MarketResBean marketResBean)
    {
        if (marketResBean.getBody().getCode() == 0)
        {
            marketData = marketResBean.getBody().getData();
            if (!TextUtils.isEmpty(marketData.getImgs()))
            {
                // The comma-separated image string becomes server-only entries without a localUrl.
                // refreshPhotos therefore prefixes AppConstants.lastResponse to each fileurl.
                imageUrls = new LinkedList<>(Arrays.asList(marketData.getImgs().split(",")));
                for (String imgStr : imageUrls)
                {
                    Files files = new Files();
                    files.setFileurl(imgStr);
                    // Restored server images get a non-null filename because onFilesUploaded
                    // calls getFilename().equals(...) on every entry. Since they already carry a
                    // file URL, they never match an upload result.
                    files.setFilename("" + System.currentTimeMillis());
                    fileList.add(files);
                }
                refreshPhotos();
            }
            // Stores and recipients are converted to the picker types, so the pickers and
            // saveEvent read them like user choices.
            List<StoreList> stores = marketData.getStores();
            if (stores.size() > 0)
            {
                for (StoreList model : stores)
                {
                    ChildList childList = new ChildList();
                    childList.setId(model.getStoreId());
                    childList.setName(model.getStoreName());
                    storeList.add(childList);
                }
            }

            List<StoreList> pointers = marketData.getPointers();
            if (pointers.size() > 0)
            {
                for (StoreList model : pointers)
                {
                    UserTree person = new UserTree();
                    person.setId(model.getUserId());
                    person.setUserName(model.getUserName());
                    userTrees.add(person);
                }
            }

            // Labels follow the pickers' format: two names and a count when there is more than
            // one, such as "A、B等3门店".
            if (stores.size() > 1)
            {
                shop_type.setText(stores.get(0).getStoreName() + "、" + stores.get(1).getStoreName() + "等" + stores.size() + "门店");
            }
            else if (stores.size() > 0)
            {
                shop_type.setText(stores.get(0).getStoreName());
            }
            if (pointers.size() > 1)
            {
                claiman_type.setText(pointers.get(0).getUserName() + "、" + pointers.get(1).getUserName() + "等" + pointers.size() + "人");
            }
            else if (pointers.size() > 0)
            {
                claiman_type.setText(pointers.get(0).getUserName());
            }

            // The title field takes the title passed in, not a value from the record.
            claiman_title.setText(title);
            place_tv.setText(marketData.getPlaceName());
            placeId = marketData.getPlaceId();
            location_show_tv.setText(textOrDefault(marketData.getLocation(), "暂无定位信息"));
            code_et.setText(marketData.getBarcode());
            goods_name.setText(marketData.getGoodsName());
            goods_pay.setText(marketData.getPrice());
            claiman_note_et.setText(marketData.getNote());
            // The selected-tag lists are replaced here, before loadTags, so onTagsLoaded hands
            // them to the new adapters.
            saleIds = marketData.getSaleIdList();
            displayIds = marketData.getDisplayIdList();
        }
        presenter.loadTags();
    }

    /**
     * Returns the default for null or empty text.
     */
    String textOrDefault(String origin, String defaultStr)
    {
        if (TextUtils.isEmpty(origin))
            return defaultStr;
        return origin;
    }

    /**
     * @param isSubmit      0:保存并继续
     */
    @Override
    public void onEventRecordSaved(MarketResBean marketResBean, int isSubmit)
    {
        // On success eventId takes the server's id, so a submit from the dialog updates this
        // record instead of creating another.
        if (marketResBean.getBody().getCode() == 0)
        {
            saved = true;
            eventId = marketResBean.getBody().getData().getId();
            // After a plain save, a dialog offers to keep editing or submit. The submit button
            // sets submitting before dismissing, so onConfirmDismiss leaves sure_btn disabled
            // while saveEvent(1) runs. Any other dismissal re-enables it.
            if (isSubmit == 0)
            {
                ConfirmDialog.showDialog(context, "保存成功", "继续编辑", "提交", "确定现在提交吗?", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        submitting = true;
                        ConfirmDialog.dialog.dismiss();
                        saveEvent(1);
                    }
                }, MkEventCreatMarketFragment::dismissDialog);
                ConfirmDialog.dialog.setOnDismissListener(this::onConfirmDismiss);
            }
            else
            {
                // A submitted record shows the server info and opens the record list with flag 3.
                SysUtils.showToast(context, marketResBean.getBody().getInfo());
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkEventRecordListFragment.CLASS_NAME;
                event.flag = 3;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        }
        else
            sure_btn.setEnabled(true);
        // A non-zero code has re-enabled sure_btn above for another try. The loading dialog closes
        // whatever the code.
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Static because it touches only ConfirmDialog.dialog. It is passed as the dialog's other
     * button.
     */
    private static void dismissDialog(View v)
    {
        ConfirmDialog.dialog.dismiss();
    }

    /**
     * Resets submitting so the next dialog starts from false.
     */
    private void onConfirmDismiss(DialogInterface dialog)
    {
        if (!submitting)
            sure_btn.setEnabled(true);
        submitting = false;
    }

    /**
     * Rebuilds both tag adapters on each call. A null reply or a non-zero code keeps the previous
     * lists, which start empty, and a section stays hidden while its list is empty. Kind 1 marks
     * display chips and kind 2 promotion chips, matching the check in onClick.
     */
    @Override
    public void onTagsLoaded(MarketResBean marketResBean)
    {
        if (marketResBean != null)
        {
            if (marketResBean.getBody().getCode() == 0)
            {
                displayList = marketResBean.getBody().getData().getDisplayList();
                promotionList = marketResBean.getBody().getData().getPromotionList();
            }
        }

        if (displayList.size() > 0)
        {
            claiman_display_rl.setVisibility(View.VISIBLE);
        }

        if (promotionList.size() > 0)
        {
            claiman_promotion_rl.setVisibility(View.VISIBLE);
        }
        displayAdapter = new TagAdapter(displayList, this::onClick, 1);
        promotionAdapter = new TagAdapter(promotionList, this::onClick, 2);
        displayAdapter.setSelectedIds(displayIds);
        promotionAdapter.setSelectedIds(saleIds);
        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUploadError(String message)
    {
        add_img.setEnabled(true);
        // Walks backwards so a removal does not shift entries still to visit. Every entry without
        // a server URL, meaning every pending upload, is dropped.
        for (int i = fileList.size() - 1; i >= 0; i--)
        {
            if (TextUtils.isEmpty(fileList.get(i).getFileurl()))
            {
                fileList.remove(i);
            }
        }
        refreshPhotos();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, message);
    }

    @Override
    public void showDeleteError(String message)
    {

    }

    /**
     * Each result is matched to the first pending entry with the same filename and given its
     * server URL. The break keeps one result from filling two entries, and restored images already
     * have a URL, so they are skipped.
     */
    @Override
    public void onFilesUploaded(TaskpeopleResponList taskpeopleResponList)
    {
        add_img.setEnabled(true);
        List<TaskData> list = taskpeopleResponList.getBody().getData();
        for (TaskData taskData : list)
        {
            for (Files files : fileList)
            {
                if (files.getFilename().equals(taskData.getOldName()) && TextUtils.isEmpty(files.getFileurl()))
                {
                    files.setFileurl(taskData.getFileUrl());
                    break;
                }
            }
        }
        refreshPhotos();
        if (fileList.size() >= 3)
        {
            add_img.setVisibility(View.GONE);
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传成功");
    }

    /**
     * The tapped entry is removed after the reply whatever the body code, and the toast shows the
     * server info.
     */
    @Override
    public void onFileDeleted(TaskpeopleRespon taskpeopleRespon)
    {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, taskpeopleRespon.getBody().getInfo());
        fileList.remove(selectedFile);
        refreshPhotos();
    }

    /**
     * Pressing back during loading only hides the dialog.
     */
    @Override
    public void DoBackPress()
    {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * 选择门店后 显示可见门店
     */
    @Override
    public void onShopsSelected(List<ChildList> shopSubList)
    {
        // Replaces the store selection and clears the recipients, because the recipient picker is
        // filtered by these store ids. Three stores show two names and "等3门店".
        storeList.clear();
        StringBuffer sb = new StringBuffer();
        if (shopSubList.size() > 1)
        {
            sb.append(shopSubList.get(0).getName() + "、" + shopSubList.get(1).getName());
            sb.append("等" + shopSubList.size() + "门店");
        }
        else if (shopSubList.size() > 0)
        {
            sb.append(shopSubList.get(0).getName());
        }
        shop_type.setText(sb.toString());
        storeList.addAll(shopSubList);
        claiman_type.setText("");
        userTrees.clear();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
    }

    /**
     * Code 111 is the camera request from getRoot. A denial means no capture follows, so the add
     * button must work again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        if (requestCode == 111)
            add_img.setEnabled(true);
    }

    @Override
    public void onHelperReady(ActionEvent event)
    {

    }

    /**
     * Hides all three slots, then shows one per fileList entry in order. Each delete button is
     * tagged with its entry, and each image loads from the local path or from the server URL under
     * AppConstants.lastResponse. curPos stops at 2, so any entry past the third also lands in the
     * third slot. The add button shows only below three entries.
     */
    void refreshPhotos()
    {
        if (fileList != null)
        {
            imageUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            int curPos = 0;
            for (Files files : fileList)
            {
                if (TextUtils.isEmpty(files.getLocalUrl()))
                {
                    imageUrls.add(AppConstants.lastResponse + files.getFileurl());
                }
                else
                    imageUrls.add(files.getLocalUrl());
                if (curPos == 0)
                {
                    curPos += 1;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this::onClick);
                    photo_fst_del.setTag(files);
                    String imgUrl = TextUtils.isEmpty(files.getLocalUrl()) ? AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(imgUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                }
                else if (curPos == 1)
                {
                    curPos += 1;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this::onClick);
                    photo_sed_del.setTag(files);
                    String imgUrl = TextUtils.isEmpty(files.getLocalUrl()) ? AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(imgUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                }
                else
                {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this::onClick);
                    photo_thr_del.setTag(files);
                    String imgUrl = TextUtils.isEmpty(files.getLocalUrl()) ? AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(imgUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }

        if (fileList.size() >= 3)
        {
            add_img.setVisibility(View.GONE);
        }
        else
            add_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // share_excel_gv is the photo popup's grid: position 0 takes a photo and position 1 opens
        // the gallery picker.
        if (R.id.share_excel_gv == parent.getId())
        {
            // add_img stays disabled until onActivityResult, an upload reply or a denied camera
            // enables it again, so a second picker cannot open meanwhile.
            add_img.setEnabled(false);
            // Position 1 asks the picker for 3 minus fileList.size() images, so with one photo in
            // place it allows at most 2 more.
            if (position == 0)
            {
                getRoot();
            }
            else if (position == 1)
            {
                // 从相册选择，最多补足3张
                me.nereo.multi_image_selector.MultiImageSelector.create(context).showCamera(false).count(3 - fileList.size()).single().multi().origin(selectedImages).start(this, 123);
            }
            if (photoPopWin != null && photoPopWin.isShowing())
            {
                photoPopWin.dismiss();
            }
        }
    }

    /**
     * On API levels above LOLLIPOP_MR1 a missing camera permission is requested and the method
     * returns. EasyPermissions calls the method again once code 111 is granted. With permission,
     * CacheUtils starts the capture and returns the path that onActivityResult checks under code
     * 321.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(value = 111)
    private void getRoot()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA))
            {
                EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
                return;
            }
        }
        photoPath = CacheUtils.takePhotoFromFragment(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 123 is the gallery picker started in onItemClick. Code 321 is handled as the camera
        // result.
        if (requestCode == 123)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                // Paths come under select_result. The loop stops at the first empty path or one
                // without a slash. Each earlier path is compressed, added as a pending entry and
                // uploaded in one batch.
                List<String> resultsPhoto = data.getStringArrayListExtra("select_result");
                if (resultsPhoto != null && resultsPhoto.size() > 0)
                {
                    imageFiles.clear();
                    for (int i = 0; i < resultsPhoto.size(); i++)
                    {
                        if (TextUtils.isEmpty(resultsPhoto.get(i)) || !resultsPhoto.get(i).contains("/"))
                            break;
                        // 压缩图片
                        File imgFile = SysUtils.compressImage(resultsPhoto.get(i));
                        imageFiles.add(imgFile);
                        Files files = new Files();
                        files.setLocalUrl(imgFile.getPath());
                        files.setFilename(imgFile.getName());
                        fileList.add(files);
                    }
                    uploadPresenter.uploadFiles(imageFiles);
                }
            }
            else
            {
                // Cancelling re-enables add_img, which onItemClick disabled.
                add_img.setEnabled(true);
            }
        }
        else if (requestCode == 321)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // Without a usable path the upload is skipped.
                if (TextUtils.isEmpty(photoPath))
                    return;
                if (!photoPath.contains("/"))
                    return;
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                imageFiles.clear();
                try
                {
                    // Compression is posted to handler instead of running inside onActivityResult.
                    // sendCompressedImage then sends a message carrying the compressed file.
                    handler.post(this::sendCompressedImage);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                add_img.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendCompressedImage()
    {
        Message msg = handler.obtainMessage();
        File file = SysUtils.compressImage(photoPath);
        msg.obj = file;
        handler.sendMessage(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Forwards results to EasyPermissions, so onPermissionsGranted, onPermissionsDenied and
        // the AfterPermissionGranted rerun of getRoot fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
