/*
 * Runs a form screen for creating a claim record, or prefilling one when `claimShip` is set before
 * the view is built. The store comes from a tree popup, and claim type, goods and charge person
 * requests are handed to the host activity; `RefreshEvent`s posted on the `EventBus` set those ids
 * and labels. The receive time comes from a date dialog followed by a time popup. Photos are
 * compressed and uploaded through the presenter, and server urls are matched back into
 * `selectedFiles` by filename. Submitting validates the labels, asks for confirmation, then sends
 * the ids, reason, joined urls and `receiveTime` through `presenter.insertClaimShip`.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.bean.respone.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TimePickerPopWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view callback, as the listener for clicks, tree selections, popup list
 * items and permission results, and as the back-press hook for the loading dialog. Most
 * `FreshAssistantView` callbacks have empty bodies here; only the charge person list, uploads,
 * insert results and errors change the screen.
 */
public class CreateClaimantFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, TreeSelectListener, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {

    public static final String CLASS_NAME = CreateClaimantFragment.class.getName();

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.claiman_time)
    TextView claiman_time;
    @BindView(R.id.claiman_tv)
    TextView claiman_tv;
    @BindView(R.id.claiman_why)
    EditText claiman_why;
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
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    /**
     * Shows how many characters the claim reason holds, as a count over 300.
     */
    @BindView(R.id.word_size)
    TextView word_size;

    private View rootView;
    private Context context;
    private IFreshAssistantPresenter presenter;

    private TreeUserManageWin treeWin;

    private String storeId;
    private ImgShowWin imgShowWin;

    /**
     * Kept across recreation: written in `onSaveInstanceState` and read back in `onCreateView`
     * when the view is first inflated.
     */
    public int flag = 0;

    /**
     * Photos attached to the claim, in display order. A photo picked on this device has a
     * `localUrl`. It gets a `fileurl` once the upload result names it. Entries prefilled from
     * `claimShip` have only a `fileurl`. This list drives the three photo slots, the add button
     * and the `imgs` string sent on submit.
     */
    private List<Files> selectedFiles = new LinkedList<>();
    /**
     * Display paths for `selectedFiles` in the same order, rebuilt by `refreshPhotoViews` and
     * given to the preview popup together with a slot index.
     */
    private List<String> photoPaths = new LinkedList<>();
    /**
     * Passed to the multi-image selector as its origin list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * The batch of compressed files handed to `presenter.uploadFiles`; it is cleared before each
     * new gallery or camera batch, so earlier files are not sent again.
     */
    private List<File> uploadFiles = new LinkedList<>();
    /**
     * The ids below are set from `RefreshEvent`s, tree selection or the prefill, and are copied
     * into the request on submit.
     */
    private String vendorId;
    private String claimTypeId;
    private String goodsId;
    private String chargePersonId;
    private DatePickerDialog datePickerDialog;
    /**
     * Full `yyyy-MM-dd HH:mm:ss` value sent on submit; the time label shows the same moment
     * without seconds.
     */
    private String receiveTime = "";
    /**
     * Copied into the request. When it is non-empty, a successful insert also posts a
     * `RefreshEvent` of type 113.
     */
    public String shipId;

    /**
     * When set before the view is built, `setupViews` fills the form from it and leaves the store,
     * goods and time labels without click listeners, so those three cannot be changed.
     */
    public SqFreshClaimShip claimShip = null;

    private CustomDialog confirmWin;

    @Override
    public void showApiError(ApiException e) {
        // Re-enables the buttons that were disabled when submit was tapped, so the user can retry
        // after any failed request.
        setActionsEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes freshAssistantRes) {
        // A non-zero body code is treated as failure: the server's info text is shown and the
        // charge person stays as it was.
        if (freshAssistantRes.getBody().getCode() != 0) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), freshAssistantRes.getBody().getInfo());
            return;
        }

        List<FreshClaimantList> freshClaimantLists = freshAssistantRes.getBody().getData().getList();
        if (freshClaimantLists != null) {
            // Fill in the charge person automatically when exactly one entry is not excluded
            int authedNums = 0;
            // Entries whose `isUserAuth` is 2 are not counted. Counting stops as soon as two are
            // found, because only the case of exactly one matters.
            for (FreshClaimantList auth : freshClaimantLists) {
                if (auth.getIsUserAuth() != 2) {
                    authedNums++;
                }

                if (authedNums > 1) {
                    break;
                }
            }

            // The label and id are taken from the first entry of the list.
            if (authedNums == 1) {
                claiman_tv.setText(freshClaimantLists.get(0).getPurchaseUserName());
                chargePersonId = freshClaimantLists.get(0).getPurchaseUserId();
            }
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCollectionSaved(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList freshAssistantRes) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showMyVenderList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes freshAssistantRes) {
        // Closes the loading dialog, shows the server's info text and leaves the screen through
        // the activity's back handling. With a non-empty `shipId` it goes back once more and posts
        // `RefreshEvent(113)` for listeners.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, freshAssistantRes.getBody().getInfo());
        if (!TextUtils.isEmpty(shipId)) {
            getActivity().onBackPressed();
            EventBus.getDefault().post(new RefreshEvent(113));
        }
        getActivity().onBackPressed();
    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantRes) {
        // Each returned entry is matched to the first selected file with the same name that has no
        // url yet. The empty-url check keeps two files with one name from both taking the first
        // result: two files named a.jpg with results u1 and u2 get u1 and u2 in turn.
        for (FreshDatas freshDatas : freshAssistantRes.getBody().getData()) {
            for (Files files : this.selectedFiles) {
                if (files.getFilename().equals(freshDatas.getOldName()) && TextUtils.isEmpty(files.getFileurl())) {
                    files.setFileurl(freshDatas.getFileUrl());
                    break;
                }
            }
        }
        refreshPhotoViews();
        SysUtils.showToast(context, "\u4e0a\u4f20\u6210\u529f");
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUploadMessage(String message) {
        // Applies the same add-button rule as `refreshPhotoViews`; the entries added before the
        // upload remain in `selectedFiles`.
        if (selectedFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setEnabled(true);
            add_img.setVisibility(View.VISIBLE);
        }
        SysUtils.showToast(getContext(), message);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showVendersInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showVenderList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, popups and Glide loads made after attachment.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's `backStack` once; the `contains` check stops a
        // second entry when `onCreate` runs again for the same instance.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this))
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);

        // `EventBus` throws if an object registers twice, so registration is guarded; `onDestroy`
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and then reused. `onDestroyView` detaches it
        // from its old parent so it can be returned again here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_claiman_create, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View root) {
        // Binding must come before any view field is used; the presenter is created with this
        // fragment as its view.
        ButterKnife.bind(this, root);
        presenter = new FreshAssistantPresenter(this);

        photo_fst_del.setOnClickListener(this);
        photo_sed_del.setOnClickListener(this);
        photo_thr_del.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);

        claiman_why.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter tracks every edit, e.g. 12 characters show as 12/300.
                word_size.setText(s.length()+"/300");
            }
        });

        // Click listeners for the photo slots are attached later, in `refreshPhotoViews`, when a
        // slot is filled.
        setupViews();
    }

    void setupViews() {
        txtvTitle.setText("\u521b\u5efa\u91c7\u8d2d\u7533\u507f\u5355");
        add_img.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        claiman_tv.setOnClickListener(this);

        // Copies the ids along with their labels so a submit without changes sends the same ids as
        // the loaded record.
        if (claimShip != null) {
            storeId = claimShip.getStoreId();
            shop_type.setText(claimShip.getStoreName());
            vendorId = claimShip.getVenderId();
            claiman_tv.setText(claimShip.getVenderName());
            claimTypeId = claimShip.getClaimTypeId();
            claiman_type.setText(claimShip.getClaimContent());
            goodsId = claimShip.getGoodsId();
            claiman_good.setText(claimShip.getGoodsName());
            chargePersonId = claimShip.getChargePerson();
            // `claiman_tv` was just given the vendor name; this call replaces it, so the label
            // ends up showing the charge person.
            claiman_tv.setText(claimShip.getChargePersonName());

            receiveTime = claimShip.getReceiveTime();
            // Cuts the last three characters to drop the seconds, so `receiveTime` must be
            // non-null and at least three characters long, or `substring` throws.
            claiman_time.setText(receiveTime.substring(0, receiveTime.length() - 3));

            // The stored image list is comma-separated. Each part becomes a `Files` entry with
            // only a server url and an empty filename, so `refreshPhotoViews` loads it with the
            // `AppConstants.lastResponse` prefix.
            String ar[] = claimShip.getImgs().split(",");

            for (String str : ar) {
                Files files = new Files();
                files.setFileurl(str);
                files.setFilename("");
                selectedFiles.add(files);
            }

            refreshPhotoViews();
        } else {
            // Only a new claim lets the goods, store and time be picked.
            claiman_good.setOnClickListener(this);
            shop_type.setOnClickListener(this);
            claiman_time.setOnClickListener(this);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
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
        // Closes the preview popup first so it does not stay on screen after the view is torn
        // down.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (presenter != null) {
            // Releases the presenter for the current view; a new one is created if `initViews`
            // runs again.
            presenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in `onCreate`.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Event types handled: 2 sets the claim type, 6 sets the goods, 1 sets the vendor and 4
        // sets the charge person. Any other type is ignored.
        if (event.type == 2) {
            claiman_type.setText(event.name);
            claimTypeId = event.id;
        } else if (event.type == 6) {
            goodsId = event.id;
            claiman_good.setText(event.name);
            // Picking goods starts a charge person lookup for that goods and store; its result is
            // handled in `showChargePersonList`. The loading dialog takes this fragment as its
            // back-press hook, and `DoBackPress` closes it.
            LoadingDialog.getInstance().showLoading(context, "", CreateClaimantFragment.this);
            presenter.loadChargePersonList("APPSXGJ", goodsId, storeId, "");
        } else if (event.type == 1) {
            vendorId = event.id;
            claiman_tv.setText(event.name);
        } else if (event.type == 4) {
            chargePersonId = event.id;
            claiman_tv.setText(event.name);
        }
    }


    @Override
    public void DoBackPress() {
        // Lets the user close the loading dialog with back while a request is running.
        LoadingDialog.getInstance().dismissLoading();
    }

    void showDatePicker() {
        // The dialog is built once and reused, so reopening it shows the last chosen date and
        // keeps the bounds captured at first build.
        if (datePickerDialog == null) {

            final Calendar calendar = Calendar.getInstance();
            final int m_year = calendar.get(Calendar.YEAR);
            final int m_mon = calendar.get(Calendar.MONTH);
            final int m_day = calendar.get(Calendar.DATE);
            final int m_hour = calendar.get(Calendar.HOUR_OF_DAY);
            // A one-element array lets the button and dismiss lambdas share the popup, since
            // captured locals must be effectively final.
            final TimePickerPopWin pickerPopWins[] = {null};

            // No date-set listener is passed; the positive button replaced below reads the picker
            // directly.
            datePickerDialog = new DatePickerDialog(getContext(), 0, null, m_year, m_mon, m_day);
            final DatePicker datePicker = datePickerDialog.getDatePicker();
            // Prevents choosing a date later than now.
            datePicker.setMaxDate(System.currentTimeMillis());
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u786e\u5b9a", (dialog, which) -> {

                DatePicker myDatePicker = datePickerDialog.getDatePicker();
                final int y = myDatePicker.getYear();
                final int m = myDatePicker.getMonth();
                int d = myDatePicker.getDayOfMonth();

                // Today limits the selectable hour to the current one
                if (m_mon == m && m_day == d) {
                    // Month and day are compared with the values captured when the dialog was
                    // first built; on a match, the current hour is passed to the time popup.
                    pickerPopWins[0] = new TimePickerPopWin(getContext(), this, m_hour, true);
                } else {
                    pickerPopWins[0] = new TimePickerPopWin(getContext(), this, null, true);
                }

                // Only the date is set here; the hour and minute are applied when the time popup
                // closes.
                calendar.set(y, m, d);
                pickerPopWins[0].showAtLocation(getView(), Gravity.CENTER, 0, 0);
                // Closing the time popup in any way commits its hour and minute through
                // `saveReceiveTime`.
                pickerPopWins[0].setOnDismissListener(() -> saveReceiveTime(calendar, y, m, d, pickerPopWins));

                // Prints the value held before this choice, since `receiveTime` changes only when
                // the popup is dismissed.
                System.err.println("selected Time \uff1a " + receiveTime);
            });

            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    private void saveReceiveTime(Calendar calendar, int y, int m, int d, TimePickerPopWin[] pickerPopWins) {
        // Seconds are fixed at zero; choosing 14:05 gives a `receiveTime` ending in 14:05:00 and a
        // label ending in 14:05.
        calendar.set(y, m, d, pickerPopWins[0].getHour(), pickerPopWins[0].getMinute(), 0);
        receiveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        String showTimeValue = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        claiman_time.setText(showTimeValue);
    }

    void showImagePreview(List<String> paths, int position) {
        // Shows the full-screen preview starting at the tapped slot's position in `photoPaths`.
        imgShowWin = new ImgShowWin(context, paths, position, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.shop_type == v.getId()) {
            // The tree popup is built lazily once and reused; it is preselected with the current
            // store so the tree reflects it.
            if (treeWin == null) {
                treeWin = new TreeUserManageWin(context, null, this, this, 2);
                treeWin.setSelectedId(storeId);
            }
            treeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.claiman_time == v.getId()) {
            showDatePicker();
        } else if (R.id.claiman_good == v.getId()) {
            // Goods selection is delegated to the host activity, which must implement
            // `OnHelperReadyListener`, or the cast throws `ClassCastException`.
            ActionEvent actionEvent = new ActionEvent(16);
            actionEvent.number = 1;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.claiman_type == v.getId()) {
            // The claim type request carries the current `claimTypeId` as its secondary value.
            ActionEvent actionEvent = new ActionEvent(12);
            actionEvent.number = 0;
            actionEvent.secondary = claimTypeId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.claiman_tv == v.getId()) {
            // A charge person can be chosen only after a store and goods are set. The request
            // carries the goods id, current charge person and store id.
            if (TextUtils.isEmpty(storeId)) {
                SysUtils.showToast(getContext(), "\u8bf7\u5148\u9009\u62e9\u95e8\u5e97");
            } else if (TextUtils.isEmpty(goodsId)) {
                SysUtils.showToast(getContext(), "\u8bf7\u5148\u9009\u62e9\u5546\u54c1");
            } else {
                ActionEvent actionEvent = new ActionEvent(12);
                actionEvent.number = 1;
                actionEvent.payload = goodsId;
                actionEvent.secondary = chargePersonId;
                actionEvent.items = storeId;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {
            // Each delete icon's tag is the `Files` entry set in `refreshPhotoViews`, so removing
            // it drops that photo, and the redraw shifts the later ones up.
            Files fileTag = (Files) v.getTag();
            this.selectedFiles.remove(fileTag);
            refreshPhotoViews();
        } else if (R.id.add_img == v.getId()) {
            // No more photos can be added once three are attached.
            if (selectedFiles.size() >= 3) {
                SysUtils.showToast(getContext(), "\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650");
                return;
            } else {
                getRoot();
            }
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            // The tag stored under `R.id.decode` is the slot index (0 to 2), which lines up with
            // `photoPaths` for the preview.
            int pos = (Integer) v.getTag(R.id.decode);
            showImagePreview(photoPaths, pos);
        } else if (R.id.sure_btn == v.getId()) {
            // Actions are disabled while the form is checked and confirmed. Each failed check
            // shows a toast, re-enables them and returns, so only the first missing field is
            // reported.
            setActionsEnabled(false);

            if (TextUtils.isEmpty(shop_type.getText())) {
                SysUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u95e8\u5e97");
                setActionsEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_type.getText())) {
                SysUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u7533\u507f\u7c7b\u578b");
                setActionsEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_good.getText())) {
                SysUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u5546\u54c1");
                setActionsEnabled(true);
                return;
            }

            // Counts attached entries, whether or not their upload has returned a url.
            if (selectedFiles.size() < 1) {
                SysUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u9644\u4ef6");
                setActionsEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_time.getText())) {
                SysUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u6536\u8d27\u65f6\u95f4");
                setActionsEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_tv.getText())) {
                SysUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u8d1f\u8d23\u4eba");
                setActionsEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(claiman_why.getText())) {
                SysUtils.showToast(getContext(), "\u8bf7\u8f93\u5165\u7533\u507f\u539f\u56e0");
                setActionsEnabled(true);
                return;
            }

            // A fresh dialog starts with no submission in flight.
            submitting = false;
            // The dialog ends one of three ways: confirm, cancel, or dismiss by back or an outside
            // tap. Each route clears or uses `submitting`.
            confirmWin = ConfirmDialog.showDialog(context, "\u63d0\u793a", "\u53d6\u6d88", "\u786e\u5b9a", "\u63d0\u4ea4\u540e\u4e0d\u53ef\u4fee\u6539\u54e6\uff0c\u786e\u8ba4\u63d0\u4ea4\uff1f", this::onSubmitConfirmed, this::onSubmitCancelled);
            confirmWin.setOnCancelListener(this::onSubmitDismissed);
        }
    }

    /**
     * True from the moment a confirm is accepted; `resetSubmitState` reads it to decide whether to
     * re-enable the buttons.
     */
    private boolean submitting = false;

    private void onSubmitConfirmed(View view) {
        // A second confirm is ignored while this one is in flight, so the request goes out only
        // once. The flag is cleared in resetSubmitState and when a new confirm dialog opens.
        if (submitting) return;
        submitting = true;
        // Both the returned window and `ConfirmDialog`'s static dialog are closed, the latter
        // while holding its lock.
        confirmWin.hide();
        synchronized (ConfirmDialog.dialog) {
            ConfirmDialog.dialog.dismiss();
        }
        // Request-side bean, a different type from the response `SqFreshClaimShip` used for
        // prefill.
        com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip sqFreshClaimShip = new com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip();
        sqFreshClaimShip.setChargePerson(chargePersonId);
        sqFreshClaimShip.setClaimTypeId(claimTypeId);
        sqFreshClaimShip.setClaimReason(claiman_why.getText().toString());
        sqFreshClaimShip.setGoodsId(goodsId);
        sqFreshClaimShip.setStoreId(storeId);

        // Join the uploaded file urls with commas
        Iterator iter = selectedFiles.iterator();
        StringBuffer buffer = new StringBuffer();
        while (iter.hasNext()) {
            Files entry = (Files) iter.next();
            if (TextUtils.isEmpty(entry.getFileurl())) continue;
            buffer.append(entry.getFileurl() + ",");
        }

        // Drops the trailing comma: "a,b," becomes "a,b". Entries without a server url are
        // skipped, so the buffer may be empty here.
        if (buffer.length() > 0) buffer.deleteCharAt(buffer.length() - 1);
        // Spaces are removed from the joined urls, e.g. "a, b" becomes "a,b".
        buffer = new StringBuffer(buffer.toString().replace(" ", ""));
        sqFreshClaimShip.setImgs(buffer.toString());

        sqFreshClaimShip.setReceiveTime(receiveTime);

        sqFreshClaimShip.setShipId(shipId);
        // The result arrives in `showClaimShipInserted` on success or in `showApiError` on
        // failure.
        LoadingDialog.getInstance().showLoading(context, "", CreateClaimantFragment.this);
        presenter.insertClaimShip(sqFreshClaimShip);
    }

    private void onSubmitCancelled(View view) {
        confirmWin.hide();
        resetSubmitState();
    }

    private void onSubmitDismissed(DialogInterface dialog) {
        resetSubmitState();
    }

    void resetSubmitState() {
        // Buttons come back only when no submission is in flight; after a confirm they stay
        // disabled until `showApiError` runs.
        if (!submitting) setActionsEnabled(true);
        submitting = false;
    }

    /**
     * The store, goods and time labels are not toggled here.
     */
    void setActionsEnabled(boolean enabled) {
        add_img.setEnabled(enabled);
        claiman_type.setEnabled(enabled);
        sure_btn.setEnabled(enabled);
        claiman_tv.setEnabled(enabled);
    }

    @AfterPermissionGranted(111)
    private void getRoot() {
        // Runtime permission is asked only above API 22, where runtime permissions apply.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA")) {
            EasyPermissions.requestPermissions(this, "\u6388\u4e88\u76f8\u673a\u6743\u9650", 111, "android.permission.CAMERA");
        } else {
            int location[] = new int[2];
            rltBackRoot.getLocationInWindow(location);
            int pop_y = location[1];
            // Passes the number of free slots, e.g. one attached photo leaves room for two, along
            // with the back bar's window y position.
            photoWin = new PhotoOrPictureWin(context, pop_y, 3 - this.selectedFiles.size(), this);
            photoWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
        }
    }

    private PhotoOrPictureWin photoWin = null;
    private String photoPath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 123 is the gallery selector started in `onItemClick`.
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    uploadFiles.clear();
                    for (int i = 0; i < paths.size(); i++) {
                        // Stops at the first empty path or path without a slash; any paths after
                        // it are dropped.
                        if (TextUtils.isEmpty(paths.get(i)) || !paths.get(i).contains("/"))
                            break;
                        // The compressed copy is what gets uploaded and shown, and its name is
                        // what `showUploadedFiles` matches against.
                        File file = SysUtils.compressImage(paths.get(i));
                        uploadFiles.add(file);
                        Files files = new Files();
                        files.setLocalUrl(file.getPath());
                        files.setFilename(file.getName());
                        this.selectedFiles.add(files);
                    }

                    LoadingDialog.getInstance().showLoading(context, "\u6b63\u5728\u4e0a\u4f20...", this);
                    // All picked images go out in one upload, after the loading dialog is shown.
                    presenter.uploadFiles(uploadFiles);
                }
            }
        } else if (requestCode == 321) {
            // Request 321 is handled as a camera result; `photoPath` was set when the capture was
            // started in `onItemClick`.
            if (resultCode == Activity.RESULT_OK) {

                if (TextUtils.isEmpty(photoPath)) {
                    return;
                }
                if (!photoPath.contains("/")) {
                    return;
                }

                LoadingDialog.getInstance().showLoading(context, "\u6b63\u5728\u4e0a\u4f20...", this);

                uploadFiles.clear();
                try {
                    // Compression runs when the handler processes the post.
                    handler.post(this::sendPhotoMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void sendPhotoMessage() {
        Message message = handler.obtainMessage();
        // The compressed file is attached to the message sent to the fragment's handler.
        message.obj = SysUtils.compressImage(photoPath);
        handler.sendMessage(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void processMessage(Message msg) {
        // The entry is built from `photoPath`, so its name matches the file handed to the upload.
        File file = new File(photoPath);
        uploadFiles.add(file);
        Files files = new Files();
        files.setLocalUrl(file.getPath());
        files.setFilename(file.getName());
        this.selectedFiles.add(files);
        // `uploadFiles` was cleared when the camera result arrived, so only this photo is sent.
        presenter.uploadFiles(uploadFiles);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 takes a photo with the camera; position 1 opens the gallery with in-gallery
        // camera off and room for the free slots only.
        if (position == 0) {
            photoPath = CacheUtils.takePhotoFromFragment(this);
        } else if (position == 1) {
            MultiImageSelector.create(this.context).showCamera(false).count(3 - this.selectedFiles.size()).multi().origin(selectedPaths).start(this, 123);
        }
        // The choice popup closes whichever item was picked.
        if (photoWin != null && photoWin.isShowing()) {
            photoWin.dismiss();
        }
    }

    /**
     * Hides all three slots, then fills them in list order. The index stops at 2, so a fourth or
     * later entry also goes to the third slot and the last one wins. Server entries are shown with
     * the `AppConstants.lastResponse` prefix, and local files by their path.
     */
    void refreshPhotoViews() {
        if (selectedFiles != null) {
            int index = 0;
            photoPaths.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            for (Files files : selectedFiles) {
                if (TextUtils.isEmpty(files.getLocalUrl())) {
                    photoPaths.add(AppConstants.lastResponse + files.getFileurl());
                } else {
                    photoPaths.add(files.getLocalUrl());
                }
                if (index == 0) {
                    index++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    // Slot index used by the preview click; the delete icon's tag below is the
                    // entry itself.
                    photo_fst_img.setTag(R.id.decode, 0);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this);
                    photo_fst_del.setTag(files);
                    String uri = TextUtils.isEmpty(files.getLocalUrl()) ? AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (index == 1) {
                    index++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_img.setTag(R.id.decode, 1);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this);
                    photo_sed_del.setTag(files);
                    String uri = TextUtils.isEmpty(files.getLocalUrl()) ? AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_img.setTag(R.id.decode, 2);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this);
                    photo_thr_del.setTag(files);
                    String uri = TextUtils.isEmpty(files.getLocalUrl()) ? AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }

        // The add button hides at three or more photos and is shown and enabled otherwise.
        if (selectedFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setEnabled(true);
            add_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the camera request code gets a toast on denial.
        if (requestCode == 111)
            SysUtils.showToast(getContext(), "\u672a\u6388\u4e88\u6743\u9650");
    }

    @Override
    public void onClick(TreeNode node, int pos) {
        // Ignore taps on a node that is neither checked, half-checked nor checkable.
        if (!node.isChecked() && !node.isHalfChecked() && !node.isCheckable()) {
            return;
        }

        // Only leaf nodes can be chosen as the store
        if (node.getChildren() != null && node.getChildren().size() > 0)
            return;

        // A valid leaf closes the popup before the store is taken.
        if (treeWin != null) {
            treeWin.dismiss();
        }

        storeId = node.getId();
        // Keeps the popup's preselection in step with the store just chosen for its next opening.
        treeWin.setSelectedId(storeId);
        shop_type.setText(node.getName());

    }

}
