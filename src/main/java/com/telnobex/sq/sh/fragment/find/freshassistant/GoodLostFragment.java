/*
 * Edits or displays one goods-loss line item: it loads the goods or a saved item, lets the user
 * enter a loss amount, attach up to three photos, and saves the item. `onCreateView` restores
 * `mode` and the ids, then `initViews` binds the views, creates the presenter and fetches the
 * activity-scoped `CommunicateViewModel`. `initData` then styles the form by `mode` and asks the
 * presenter for either the saved item (by `reportLossId`) or the goods detail (by
 * `shopId`/`goodsId`); the presenter's `show*` callbacks fill the fields. Photos come from the
 * camera or a multi-selector, are compressed and uploaded, and the returned server urls are
 * matched back onto `selectedFiles` by filename. The save button inserts (mode 0) or updates (mode
 * 2) through the presenter, and on success the hosting activity is told through
 * `OnHelperReadyListener`.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.sh.CacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 生鲜小助理商品报损编辑
 */

public class GoodLostFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantListView, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {
    public final static String className = GoodLostFragment.class.getName();
    private View rootView;
    private Context context;
    private IFreshAssistantPresenter presenter;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.claiman_shop_rl)
    RelativeLayout claiman_shop_rl;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_store_rl)
    RelativeLayout claiman_store_rl;
    @BindView(R.id.store_type)
    TextView store_type;
    @BindView(R.id.claiman_type_rl)
    RelativeLayout claiman_type_rl;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.claiman_specifications_rl)
    RelativeLayout claiman_specifications_rl;
    @BindView(R.id.claiman_specifications)
    TextView claiman_specifications;
    @BindView(R.id.claiman_price_rl)
    RelativeLayout claiman_price_rl;
    @BindView(R.id.claiman_price)
    TextView claiman_price;
    @BindView(R.id.claiman_inventorys_rl)
    RelativeLayout claiman_inventorys_rl;
    @BindView(R.id.claiman_inventorys)
    EditText claiman_inventorys;
    @BindView(R.id.claiman_count)
    TextView claiman_count;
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
    @BindView(R.id.claiman_time_rl)
    RelativeLayout claiman_time_rl;
    @BindView(R.id.claiman_time)
    TextView claiman_time;
    @BindView(R.id.claiman_operator_rl)
    RelativeLayout claiman_operator_rl;
    @BindView(R.id.claiman_operator)
    TextView claiman_operator;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.bottom_area)
    LinearLayout bottom_area;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Id of the saved loss item. In modes 1 and 2 it selects the record that `initData` loads. It
     * is sent as `reportLossId` on insert and as `id` on update, and a goods-detail response with
     * flags "1" overwrites it.
     */
    public String reportLossId = "";
    /**
     * `goodsId`, `shopId` and `shopName` are public and are read in `initData`, so the host must
     * set them before the view is created; they are also kept across recreation via
     * `onSaveInstanceState`.
     */
    public String goodsId = "";
    public String shopId = "";
    public String shopName="";
    /**
     * Filled from whichever response loads the goods; sent only on insert.
     */
    private String categoryId = "";
    public int mode = 0; //0 新增 1 详情 2 编辑

    private CommunicateViewModel viewModel;
    private PhotoOrPictureWin photoPopup;
    private String cameraPath;
    private ImgShowWin imagePreviewPopup;
    /**
     * Attached images, capped at three by the `add_img` check and the selector count. A local
     * entry has `localUrl` set and no `fileurl` until its upload returns; an entry loaded from the
     * server has only `fileurl`.
     */
    private List<Files> selectedFiles = new LinkedList<>();
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Preview list rebuilt by `refreshImages` in the same order as `selectedFiles`, so the
     * `R.id.decode` tag on each thumbnail indexes into it.
     */
    private List<String> imagePaths = new LinkedList<>();
    /**
     * Passed to the selector as its pre-selected set.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Batch handed to `uploadFiles`; cleared before each new batch so earlier photos are not
     * uploaded again.
     */
    private List<File> localFiles = new LinkedList<>();
    private FreshDatas freshData;
    /**
     * Stays null until `initData` runs; `onClick` checks it before hiding the keyboard.
     */
    InputMethodManager inputMethodManager = null;
    /**
     * Cursor range read by the amount watcher to remove a rejected character.
     */
    private int selectionEnd;
    private int selectionStart;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, popups and Glide, which all use this field rather than
        // `getContext()`.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment in the host activity's `backStack` only once; the `contains`
        // check stops a second `onCreate` on the same instance from adding a duplicate.
        if(getActivity() instanceof Assistant_FreshActivity){
            if(!(((Assistant_FreshActivity) getActivity()).backStack.contains(this))){
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so returning to this fragment reuses the same views and
        // their state; `onDestroyView` detaches it from its old parent so it can be attached
        // again.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_lost_good, container, false);
            // Keys match those written in `onSaveInstanceState`; these values must be in place
            // before `initViews` because `initData` reads them immediately.
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
                reportLossId = savedInstanceState.getString("id");
                shopId = savedInstanceState.getString("shopId");
                shopName = savedInstanceState.getString("shopName");
                goodsId = savedInstanceState.getString("goodsId");
            }
            initViews(rootView);
        }

        return rootView;
    }

    private void initViews(View rootView) {
        // Binding must happen before any `@BindView` field is touched, including in `initData`.
        ButterKnife.bind(this, rootView);

        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);
        // Scoped to the activity, so it is shared with other fragments of the same activity; it
        // supplies the state code for the goods query and the sort index on insert.
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);

        initData();
    }

    void initData() {

        // Modes 0 and 2 get the editable style and the amount watcher; any other mode is
        // read-only, with the amount field disabled and the save area hidden.
        if(mode==0)
            applyInputStyle();
        else if(mode==2)
        {
            applyInputStyle();
            claiman_inventorys.requestFocus();
        }else {
             claiman_inventorys.setEnabled(false);
             txtvTitle.setText("商品报损详情");
             bottom_area.setVisibility(View.GONE);
        }
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Pressing back while the dialog shows only dismisses it, via `DoBackPress`.
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        // Loads the saved item only when not adding and an id is known. For example, mode 2 with
        // an empty `reportLossId` falls through to the goods-detail query.
        if (mode != 0&&!TextUtils.isEmpty(reportLossId)) {
            presenter.loadReportLossGoodsById(reportLossId);

        } else {
            // `goodsId` is trimmed before the query; the state code is read from the shared
            // ViewModel at this moment.
            presenter.loadGoodsDetail(shopId, goodsId.trim(),


                    viewModel.getStateCode().getValue(), "2","1");
        }
        sure_btn.setText("保存");

        add_img.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        claiman_good.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        shop_type.setOnClickListener(this);

    }

    /**
     * Greys the fields that come from the goods record and lightens their rows. It also hides the
     * time and operator rows, which only the read-only view fills, and attaches `amountWatcher`,
     * so a read-only form never has one.
     */
    void applyInputStyle() {
        txtvTitle.setText("商品报损");
        claiman_time_rl.setVisibility(View.GONE);
        claiman_operator_rl.setVisibility(View.GONE);
        shop_type.setTextColor(Color.parseColor("#ff999999"));
        store_type.setTextColor(Color.parseColor("#ff999999"));
        claiman_type.setTextColor(Color.parseColor("#ff999999"));
        claiman_good.setTextColor(Color.parseColor("#ff999999"));
        claiman_specifications.setTextColor(Color.parseColor("#ff999999"));
        claiman_price.setTextColor(Color.parseColor("#ff999999"));

        claiman_shop_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_type_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_good_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_specifications_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_price_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_store_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_inventorys.addTextChangedListener(amountWatcher);
    }

    /**
     * An empty string is accepted so the field can be cleared. Otherwise the value needs at least
     * one digit, an optional dot and at most three decimals: "12", "12." and "12.345" pass, while
     * ".5" and "12.3456" fail.
     */
    public boolean isValidAmount(String str) {
        if (str.length() < 1) return true;
        Pattern p = Pattern.compile("^\\d+\\.?\\d{0,3}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Any scale other than 2 gives three decimals; for example (2, 8.0) gives "8.00" and (3, 8.0)
     * gives "8.000". `String.format` uses the default locale.
     */
    String formatAmount(int scale, double amount) {
        if (scale == 2) {
            return String.format("%.2f", amount);
        } else
            return String.format("%.3f", amount);
    }

    TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A rejected value has its character just before the cursor removed. For example,
            // typing a fourth decimal into "1.234" gives "1.2345" with the cursor at 6, and
            // `delete(5, 6)` restores "1.234". The delete fires this method again, and it
            // re-validates.
            if(!isValidAmount(editable.toString())){
                selectionStart = claiman_inventorys.getSelectionStart();
                selectionEnd = claiman_inventorys.getSelectionEnd();
                editable.delete(selectionStart - 1, selectionEnd);
            }else {
                // Clearing the field leaves the last computed total in `claiman_count`.
                if(editable.length()>0){
                    try {
                        // Total is amount × displayed price to two decimals: "2.5" with price
                        // "3.20" gives "8.00". A price that fails to parse throws, and the catch
                        // leaves the previous total.
                        claiman_count.setText(formatAmount(2, Double.parseDouble(editable.toString()) * Double.parseDouble(claiman_price.getText().toString())));
                    }catch(Exception e){}
                }
            }
        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in `onCreateView` when the view is first inflated after
        // recreation.
        outState.putInt("flag", mode);
        outState.putString("id", reportLossId);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);
        outState.putString("goodsId", goodsId);
    }

    @Override
    public void onDestroyView() {
        // Closes an open preview so the popup does not outlive the view it was shown over.
        if (imagePreviewPopup != null && imagePreviewPopup.isShowing()) {
            imagePreviewPopup.dismiss();
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (presenter != null)
            presenter.release();
        super.onDestroyView();
    }

    /**
     * Annotated with 111, the same code used in `requestPermissions` below, so EasyPermissions
     * calls this method again once the camera permission is granted. Above API 22 the permission
     * must be granted first; otherwise the photo popup opens directly.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {

        //兼容androidm以下的机型
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
        } else {
            int[] location = new int[2];
            rltBackRoot.getLocationInWindow(location);
            int y = location[1];// 获取在当前窗口内的绝对坐标
            // The popup gets the back bar's window y position and the number of free slots: two
            // attached images give 3 - 2 = 1.
            photoPopup = new PhotoOrPictureWin(context, y, 3 - selectedFiles.size(), this::onItemClick);
            photoPopup.showAtLocation(add_img, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code passed to `MultiImageSelector.start` in `onItemClick`.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> result = data.getStringArrayListExtra("select_result");
                if (result != null && result.size() > 0) {

                    // Only `localFiles` is reset. New picks are appended to `selectedFiles`, so
                    // images already attached stay.
                    localFiles.clear();
                    for (int i = 0; i < result.size(); i++) {
                        if (!TextUtils.isEmpty(result.get(i))) {
                            // The loop stops at the first empty path or path without a slash, and
                            // any picks after it are ignored.
                            if (result.get(i).contains("/")) {
                                // The compressed file's name becomes the filename, which is what
                                // showUploadedFiles matches the upload response against.
                                File file = SysUtils.compressImage(result.get(i));
                                localFiles.add(file);

                                Files files = new Files();
                                files.setLocalUrl(file.getPath());
                                files.setFilename(file.getName());
                                selectedFiles.add(files);
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }

                    LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                    // Uploads only this batch; the server urls are filled in later by
                    // `showUploadedFiles`.
                    presenter.uploadFiles(localFiles);
                }
            }
        } else if (requestCode == 321) {
            if (resultCode == Activity.RESULT_OK) {
                // The branch relies on `cameraPath`, which only `onItemClick` position 0 sets; a
                // missing or slash-less path skips the upload without closing anything.
                if (TextUtils.isEmpty(cameraPath)) return;
                if (!cameraPath.contains("/")) return;
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                localFiles.clear();
                try {
                    // Compression runs later on the handler rather than inside this callback; the
                    // loading dialog is already showing.
                    handler.post(()->{
                        sendImageMessage();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * The compressed camera file is carried as the message's `obj`.
     */
    private void sendImageMessage() {
        Message message = handler.obtainMessage();// 通知数据发生变化
        message.obj= SysUtils.compressImage(cameraPath);
        handler.sendMessage(message);
    }

    @Override
    public void processMessage(Message msg) {
        // The attachment is built from `cameraPath` and its file name, which `showUploadedFiles`
        // matches against the upload response.
        File file = new File(cameraPath);
        localFiles.add(file);
        Files files = new Files();
        files.setLocalUrl(file.getPath());
        files.setFilename(file.getName());
        selectedFiles.add(files);
        // `localFiles` was cleared in the camera branch, so this uploads just the new photo.
        presenter.uploadFiles(localFiles);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the grant/deny callbacks and the
        // `@AfterPermissionGranted` re-run of `getRoot`.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.photo_thr_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_fst_del == v.getId()) {
            // Each delete button is tagged with its `Files` object in `refreshImages`. Removing
            // that entry and redrawing shifts the remaining images into the lower slots.
            Files files = (Files) v.getTag();
            selectedFiles.remove(files);
            refreshImages();
        } else if (R.id.add_img == v.getId()) {
            // Hides the keyboard before the photo popup appears.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(claiman_inventorys.getWindowToken(), 0);
            }

            // Counts every attachment, uploaded or not, against the limit of three.
            if (selectedFiles.size() >= 3) {
                SysUtils.showToast(getContext(), "数量已达上限");
                return;
            }
            getRoot();
        } else if (R.id.photo_thr_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_fst_img == v.getId()) {
            // The tag is the slot index, which matches the image's position in `imagePaths`.
            int deca = (int) v.getTag(R.id.decode);
            showImagePreview(imagePaths, deca);
        } else if (R.id.sure_btn == v.getId()) {
            if (mode == 0) {
                // `validateInput` returns true when something is missing, so true aborts the save.
                if (validateInput()) return;
                // Keeps a second tap from sending another insert; only `showApiError` re-enables
                // it.
                sure_btn.setEnabled(false);
                LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
                FreshBody reqBody = new FreshBody();
                reqBody.setReportLossId(reportLossId);
                reqBody.setStoreId(shopId);
                reqBody.setGoodsId(goodsId);
                // View names don't match their contents: `claiman_type` shows the goods name,
                // `claiman_good` the unit and `shop_type` the goods id (which is sent as the
                // barcode), as filled in the load callbacks.
                reqBody.setGoodsName(claiman_type.getText().toString());
                reqBody.setPrice(claiman_price.getText().toString());
                reqBody.setPlAmount(claiman_inventorys.getText().toString());
                reqBody.setPlMoney(claiman_count.getText().toString());
                // Only entries whose upload has returned a `fileurl` are joined; a photo still
                // uploading is left out of the request.
                Iterator it = selectedFiles.iterator();
                StringBuffer buffer = new StringBuffer();
                while (it.hasNext()) {
                    Files file = (Files) it.next();
                    if (TextUtils.isEmpty(file.getFileurl())) continue;
                    buffer.append(file.getFileurl() + ",");
                }
                // Drops the trailing comma. Entries without a server url are skipped, so the
                // buffer may be empty here. Urls "a.jpg" and "b.jpg" become
                // "a.jpg,b.jpg".
                if (buffer.length() > 0) buffer.deleteCharAt(buffer.length() - 1);

                reqBody.setImgs(buffer.toString().replace(" ", ""));
                reqBody.setUnit(claiman_good.getText().toString());
                reqBody.setSpecifications(claiman_specifications.getText().toString());
                reqBody.setBarcode(shop_type.getText().toString());
                reqBody.setCategoryId(categoryId);
                // Sort order comes from the page index held in the shared ViewModel.
                reqBody.setSort(viewModel.getPageIndex().getValue());

                presenter.insertReportLossGoods(reqBody);
            } else if (mode == 2) {
                if (validateInput()) return;
                LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
                FreshBody reqBody = new FreshBody();
                reqBody.setId(reportLossId);
                Iterator it = selectedFiles.iterator();
                StringBuffer buffer = new StringBuffer();
                while (it.hasNext()) {
                    Files file = (Files) it.next();
                    if (TextUtils.isEmpty(file.getFileurl())) continue;
                    buffer.append(file.getFileurl() + ",");
                }
                if (buffer.length() > 0) buffer.deleteCharAt(buffer.length() - 1);
                reqBody.setImgs(buffer.toString().replace(" ", ""));
                reqBody.setPlMoney(claiman_count.getText().toString());
                reqBody.setPlAmount(claiman_inventorys.getText().toString());

                presenter.updateReportLossItemById(reqBody);
            }
        }
    }

    /**
     * Returns true on failure, after showing a toast: the amount must be non-empty and at least
     * one attachment must exist, counting ones not yet uploaded.
     */
    boolean validateInput() {
        if (TextUtils.isEmpty(claiman_inventorys.getText().toString())) {
            SysUtils.showToast(context, "请输入报损数量");
            return true;
        }

        if (selectedFiles.size() < 1) {
            SysUtils.showToast(context, "请添加附件");
            return true;
        }
        return false;
    }

    /**
     * A new popup is built each time and kept in the field so `onDestroyView` can dismiss it.
     */
    void showImagePreview(List<String> paths, int index) {
        imagePreviewPopup = new ImgShowWin(context, paths, index, false);
        imagePreviewPopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Hides all three slots, then fills them in list order. A local path is preferred over the
     * server url, which is prefixed with `AppConstants.lastResponse`. Any file after the third
     * falls into the else branch, so the third slot ends up showing the last one.
     */
    void refreshImages() {
        if(selectedFiles!=null) {

            imagePaths.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);


            int deca = 0;
            for (Files file : selectedFiles) {

                if (TextUtils.isEmpty(file.getLocalUrl())) {
                    imagePaths.add(AppConstants.lastResponse + file.getFileurl());
                } else {
                    imagePaths.add(file.getLocalUrl());
                }

                if (deca == 0) {
                    deca++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);
                    photo_fst_img.setTag(R.id.decode, 0);
                    // Delete buttons are shown only outside read-only mode 1.
                    if(this.mode!=1) {
                        photo_fst_del.setVisibility(View.VISIBLE);
                        photo_fst_del.setOnClickListener(this::onClick);
                        photo_fst_del.setTag(file);
                    }

                    String url = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    // A failed load shows `img_loading_failed` in place of the photo.
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (deca == 1) {
                    deca++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_img.setTag(R.id.decode, 1);
                    if(this.mode!=1) {
                        photo_sed_del.setVisibility(View.VISIBLE);
                        photo_sed_del.setOnClickListener(this::onClick);
                        photo_sed_del.setTag(file);
                    }

                    String url = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_img.setTag(R.id.decode, 2);
                    if(this.mode!=1) {
                        photo_thr_del.setVisibility(View.VISIBLE);
                        photo_thr_del.setOnClickListener(this::onClick);
                        photo_thr_del.setTag(file);
                    }

                    String url = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }

        // The add button is hidden once three images are attached, and always in mode 1.
        if(this.mode!=1) {
            if (selectedFiles.size() >= 3) {
                add_img.setVisibility(View.GONE);
            } else {
                add_img.setEnabled(true);
                add_img.setVisibility(View.VISIBLE);
            }
        }
        else if(this.mode==1){
            add_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // No retry is offered; tapping add again calls `getRoot`, which asks again.
        SysUtils.showToast(context, "未授予权限");
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showApiError(ApiException ex) {
        // Undoes the disable done when an insert starts, so the user can retry.
        sure_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context,ex.getMessage());
    }

    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes freshBeanRes) {
        LoadingDialog.getInstance().dismissLoading();
        // A missing or failed goods lookup shows a toast, disables saving and asks the activity to
        // move on with an event naming `CreateLostFragment`.
        if (freshBeanRes == null || freshBeanRes.getBody().getCode() != 0) {

            if(freshBeanRes==null)
        SysUtils.showToast(context, "商品不存在");
            else
                SysUtils.showToast(context, freshBeanRes.getBody().getInfo());
            sure_btn.setEnabled(false);
            ActionEvent event = new ActionEvent(446);
            event.fragmentName = CreateLostFragment.CLASS_NAME;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            return;
        }

        freshData = freshBeanRes.getBody().getData();
        if (freshData == null) {
            SysUtils.showToast(context, "暂无数据");
            return;
        }
        // The store name comes from the `shopName` field here, while `showReportLossGoods` takes
        // it from the response.
        store_type.setText(shopName);
        shop_type.setText(freshData.getGoodsId());
        claiman_type.setText(freshData.getGoodsName());
        claiman_good.setText(freshData.getUnit());
        claiman_specifications.setText(freshData.getSpecifications());

        claiman_price.setText(freshData.getPrice());
        categoryId = freshData.getCategoryId();
        // Flags "1" switch the form into edit mode 2 with the item's id, amount, total and images,
        // so a later save calls update instead of insert.
        if(!TextUtils.isEmpty(freshData.getFlags()))
        {
            if(freshData.getFlags().equals("1"))
            {
                mode = 2;
                reportLossId = freshData.getItemId();
                claiman_count.setText(freshData.getPlMoney());
                claiman_inventorys.requestFocus();
                // With the watcher attached (modes 0 and 2), this `setText` recomputes
                // `claiman_count` from amount × the price set above, replacing the `plMoney` value
                // just shown.
                claiman_inventorys.setText(freshData.getPlAmount());
                claiman_inventorys.setSelection(claiman_inventorys.getText().length());


                if (!TextUtils.isEmpty(freshData.getImgs())) {
                    // Each comma-separated url becomes a server-only `Files` entry appended to
                    // `selectedFiles`.
                    String[] imgs = freshData.getImgs().split(",");
                    imageUrls = new LinkedList<String>(Arrays.asList(imgs));
                    Iterator it = imageUrls.iterator();
                    while (it.hasNext()) {
                        Files pfile = new Files();
                        pfile.setFileurl((String) it.next());
                        selectedFiles.add(pfile);
                    }
                    refreshImages();
                }
            }
        }
    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes freshBeanRes) {
        LoadingDialog.getInstance().dismissLoading();
        // The server's info message is shown for success and failure; only code 0 goes on to post
        // the refresh event with the new id and leave.
        SysUtils.showToast(context,freshBeanRes.getBody().getInfo());
        if (freshBeanRes.getBody().getCode() != 0) return;

        EventBus.getDefault().post(new RefreshEvent(7, freshBeanRes.getBody().getData().getId(), ""));
        ActionEvent event = new ActionEvent(446);
        event.fragmentName = CreateLostFragment.CLASS_NAME;
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes freshBeanRes) {
    }

    @Override
    public void showReportLoss(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showReportLossGoods(FreshAssistantRes freshBeanRes) {
        // Fills the form from a saved item, for detail (mode 1) or edit (mode 2).
        LoadingDialog.getInstance().dismissLoading();
        if (freshBeanRes == null || freshBeanRes.getBody().getCode() != 0) {
            SysUtils.showToast(context, freshBeanRes == null ? "暂无数据" : freshBeanRes.getBody().getInfo());
            return;
        }

        freshData = freshBeanRes.getBody().getData();
        if (freshData == null) {
            SysUtils.showToast(context, "暂无数据");
            return;
        }
        store_type.setText(freshData.getStoreName());
        shop_type.setText(freshData.getGoodsId());
        claiman_type.setText(freshData.getGoodsName());
        claiman_good.setText(freshData.getUnit());
        claiman_specifications.setText(freshData.getSpecifications());
        claiman_price.setText(freshData.getPrice());
        // As in the goods-detail path, in mode 2 the watcher recomputes the total here, and
        // `plMoney` is set right after.
        claiman_inventorys.setText(freshData.getPlAmount());
        claiman_inventorys.setSelection(claiman_inventorys.getText().length());
        claiman_count.setText(freshData.getPlMoney());
        categoryId = freshData.getCategoryId();

        if (!TextUtils.isEmpty(freshData.getImgs())) {
            String[] imgs = freshData.getImgs().split(",");
            imageUrls = new LinkedList<String>(Arrays.asList(imgs));
            Iterator it = imageUrls.iterator();
            while (it.hasNext()) {
                Files pfile = new Files();
                pfile.setFileurl((String) it.next());
                selectedFiles.add(pfile);
            }
            refreshImages();
        } else if (mode == 1) {
            add_img.setVisibility(View.GONE);
        }
        // Operator and time rows are visible only in mode 1, since `applyInputStyle` hides them
        // otherwise.
        if (mode == 1) {
            claiman_operator.setText(freshData.getUserName());
            claiman_time.setText(freshData.getGmtModify());
        }
    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showReportLossList(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showInventoryItemList(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showInventoryItemInserted(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showInventoryDetail(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList freshBeanResList) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshBeanResList) {
        // Each returned file goes to the first attachment with the same filename whose url is
        // still empty. The break stops one result from filling two entries with the same name.
        for (FreshDatas data : freshBeanResList.getBody().getData()) {
            Iterator it = selectedFiles.iterator();
            while (it.hasNext()) {
                Files file = (Files) it.next();
                if (data.getOldName().equals(file.getFilename())) {
                    if (TextUtils.isEmpty(file.getFileurl())) {
                        file.setFileurl(data.getFileUrl());
                        break;
                    }
                }
            }
        }

        refreshImages();
        SysUtils.showToast(context, "上传成功");
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes freshBeanRes) {
        // The refresh event is posted and the activity notified without reading the response body.
        EventBus.getDefault().post(new RefreshEvent(116));
        LoadingDialog.getInstance().dismissLoading();
        ActionEvent event = new ActionEvent(446);
        event.fragmentName = CreateLostFragment.CLASS_NAME;
        ((OnHelperReadyListener) getActivity()).onHelperReady(event);
    }

    @Override
    public void showInventoryItem(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showInventoryItemUpdated(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showInventorySubmitted(FreshAssistantRes freshBeanRes) {

    }

    @Override
    public void showUploadMessage(String msg) {
        // Restores the add button after an upload message, using the same rule as `refreshImages`.
        if (selectedFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setEnabled(true);
            add_img.setVisibility(View.VISIBLE);
        }
        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 takes a photo and keeps its path for the `onActivityResult` camera branch;
        // position 1 opens the selector for the remaining slots with request code 123.
        if (position == 0) {

            cameraPath = CacheUtils.takePhotoFromFragment(this);

        } else if (position == 1) {
            MultiImageSelector.create(context)  //初始化Builder
                    .showCamera(false)   //设置是否显示相机
                    .count(3 - selectedFiles.size())   //最大的可选择图片数量
                    .multi()   //设置模式为多选/单选
                    .origin(selectedPhotos)  //提前设置需要选中的数据集(可选，可不写)
                    .start(this, 123);

        }
        // Closes the chooser popup after either choice.
        if (photoPopup != null && photoPopup.isShowing())
            photoPopup.dismiss();

    }

}
