/*
 * Shows one special inspection report for a store, either read-only for an existing report or as
 * an entry form for a new one, chosen by flag. In form mode the user picks a store from a tree
 * popup, categories from a tree picker and a topic from another fragment (returned over EventBus),
 * types a description and attaches up to three photos. Photos are compressed and uploaded through
 * the presenter, whose callbacks fill in each entry's server URL before the submit joins those
 * URLs. In detail mode the report is loaded by pId, shown with server image URLs, and can be
 * deleted after confirmation when the server allows it. The fields uploadFiles, photoFiles and
 * remainingPhotoCount tie the upload, delete and submit steps together.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopCheck;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopRecord;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseCategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;

import java.io.File;
import java.util.ArrayList;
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
 * Acts as the presenter's view and also as listener for its own clicks, photo-popup rows, tree
 * picks, dialog back presses and camera permission results; setupViews reads the flag field to
 * decide which mode it builds.
 */
public class SpecialReportFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, TreeSelectListener, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {

    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.cruiseshop.SpecialReportFragment";

    /**
     * Read in onCreateView from saved state or from the inherited actionEvent, and written back in
     * onSaveInstanceState.
     */
    public int flag = 0;//0:查看详情;1:新增提报
    /**
     * Id of the report loaded in detail mode and deleted by deleteSpecialCheck; taken from
     * actionEvent.data only when that is non-null, otherwise it stays empty.
     */
    public String pId = "";

    /**
     * Inflated once and kept, so onCreateView returns the same view on later calls; onDestroyView
     * detaches it from its parent so that reuse can work.
     */
    private View rootView;

    private Context context;

    private PhotoOrPictureWin photoPopWin;
    private ImgShowWin imgShowWin;
    private TreeUserManageWin shopTreeWin;
    private CommonMoreWin moreWin;
    private CustomDialog dialog;

    /**
     * Declared as CruiseShopPresenter but created in initView as an InspectionPresenter bound to
     * this view; every network call on the screen goes through it.
     */
    private CruiseShopPresenter presenter;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;

    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;

    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;

    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;

    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;

    @BindView(R.id.add_img)
    ImageView add_img;

    @BindView(R.id.photo_fst_img_show)
    ImageView photo_fst_img_show;

    @BindView(R.id.photo_sed_img_show)
    ImageView photo_sed_img_show;

    @BindView(R.id.photo_thr_img_show)
    ImageView photo_thr_img_show;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.scroll_content)
    NestedScrollView scroll_content;

    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;//底部按钮

    @BindView(R.id.shop_tv)
    TextView shop_tv;

    @BindView(R.id.shop_rl)
    RelativeLayout shop_rl;

    @BindView(R.id.cate_tv)
    TextView cate_tv;

    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;

    @BindView(R.id.time_area_rl)
    RelativeLayout time_area_rl;

    @BindView(R.id.need_change_tv)
    TextView need_change_tv;

    @BindView(R.id.kind_tv)
    TextView kind_tv;

    @BindView(R.id.kind_dsc_tv)
    TextView kind_dsc_tv;

    @BindView(R.id.kind_area_rl)
    RelativeLayout kind_area_rl;

    @BindView(R.id.img_ll)
    LinearLayout img_ll;

    @BindView(R.id.img_ll_show)
    LinearLayout img_ll_show;

    @BindView(R.id.create_user_tv)
    TextView create_user_tv;

    @BindView(R.id.input_et)
    EditText input_et;

    @BindView(R.id.location_show_tv)
    TextView location_show_tv;

    @BindView(R.id.reg_jlv)
    JAListView reg_jlv;

    /**
     * Starts at 3, drops by the size of each successful upload batch in showTaskPeopleList and
     * rises by one on each successful delete; it caps the picker count and gates the add button.
     */
    private int remainingPhotoCount = 3;//剩余可选择的图片张数
    private ArrayList<String> selectedPhotos = new ArrayList<>();//已选中的图片名单

    /**
     * Files of the current upload batch only; cleared before each camera or gallery batch, and its
     * size is what showTaskPeopleList subtracts from remainingPhotoCount.
     */
    private List<File> photoFiles = new LinkedList<>();
    /**
     * Set from the delete icon's tag, then removed from uploadFiles in showTaskPeople once the
     * server confirms.
     */
    private Files selectedFile;//被选择的file（产生删除点击事件时）
    /**
     * Every attachment on screen. A local entry has localUrl and filename and gets its fileurl
     * only after upload; entries loaded in detail mode have only fileurl. The submit joins their
     * fileurls.
     */
    private List<Files> uploadFiles = new LinkedList<>();

    /**
     * Display paths in slot order, rebuilt by refreshImages and showDetailImages and handed to
     * ImgShowWin.
     */
    private List<String> photoPaths = new LinkedList<>();

    /**
     * Set by getRoot and read again after the camera result and in processMessage.
     */
    private String localPhotoPath;//拍照后原始的路径

    InputMethodManager imm;
    /**
     * The value -1 means no store chosen; the submit check rejects it as well as an empty value.
     * Set from a leaf of the shop tree or from loaded detail data.
     */
    private String storeId = "-1";
    /**
     * Category ids sent with the report; replaced in onSelectionConfirmed, appended to from detail
     * data, and passed to TreeDatatreeWin to preselect its choices.
     */
    private List<String> categoryIds = new LinkedList<>();
    /**
     * An empty value means no topic chosen, which blocks the submit.
     */
    private String topicId = "";//专题
    /**
     * Name/id pairs that the category row lists in detail mode.
     */
    private LinkedList<CategoryList> categoryList = new LinkedList<CategoryList>();

    /**
     * Taken from the activity's ViewModelProvider, so the location LiveData is shared with other
     * fragments of the same activity.
     */
    MarketViewModel marketViewModel;

    /**
     * Finishes a camera shot: builds the entry from localPhotoPath, adds it to the batch and to
     * uploadFiles with its file name, which showTaskPeopleList later matches against the server's
     * old name, then starts the upload.
     */
    @Override
    public void processMessage(Message msg) {
        File tmpCompressFile = new File(localPhotoPath);
        photoFiles.add(tmpCompressFile);
        Files files = new Files();
        files.setLocalUrl(tmpCompressFile.getPath());
        files.setFilename(tmpCompressFile.getName());
        uploadFiles.add(files);
        presenter.uploadImages(photoFiles);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's fragment stack once; the contains check keeps
        // a repeated onCreate from adding a duplicate.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the kept view with its state
        // intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_visitcheck, container, false);
            // Saved state wins over the inherited actionEvent, so a restored fragment keeps its
            // mode and report id.
            if (savedInstanceState != null) {
                this.flag = savedInstanceState.getInt("flag");
                this.pId = savedInstanceState.getString("pId");
            } else {
                this.flag = actionEvent.flag;
                if (actionEvent.data != null) {
                    this.pId = ((String) actionEvent.data);
                }
            }

            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new InspectionPresenter(this);
        rltBackRoot.setOnClickListener(this);
        // Kept to hide the soft keyboard on every click and when the view is destroyed.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setupViews();
    }

    /**
     * Detail mode (flag 0) strips the pickers' arrows, hides the add button, location and submit
     * area, and loads the report by pId under a loading dialog; new-report mode (flag 1) wires the
     * pickers, submit and add-photo clicks and shows the location.
     */
    void setupViews() {
        // The category row stays clickable in both modes; onClick shows a read-only list in detail
        // mode and a picker otherwise.
        cate_area_rl.setOnClickListener(this);
        time_area_rl.setVisibility(View.GONE);
        need_change_tv.setVisibility(View.GONE);
        if (flag == 1) {
            txtvTitle.setText("专项提报");
            sure_btn.setOnClickListener(this);
            kind_area_rl.setOnClickListener(this);
            kind_area_rl.setBackgroundColor(Color.WHITE);
            shop_rl.setOnClickListener(this);
            add_img.setOnClickListener(this);
            location_show_tv.setVisibility(View.VISIBLE);
            // Uses the cached location if there is one; otherwise observes it with this fragment
            // as lifecycle owner, so LiveData stops delivering once the fragment is destroyed.
            if (!TextUtils.isEmpty(marketViewModel.getLocation().getValue()))
                location_show_tv.setText(marketViewModel.getLocation().getValue());
            else
                marketViewModel.getLocation().observe(this, s -> showLocation(s));

        } else {
            location_show_tv.setVisibility(View.GONE);
            shop_tv.setCompoundDrawables(null, null, null, null);
            kind_tv.setCompoundDrawables(null, null, null, null);
            add_img.setVisibility(View.GONE);
            txtvTitle.setText("专项提报详情");
            sure_area_ll.setVisibility(View.GONE);
            // This fragment is passed as the back-press listener, whose DoBackPress dismisses the
            // loading dialog.
            LoadingDialog.getInstance().showLoading(context, "加载中...", this);
            presenter.selectSpecialCheckDetail(pId);
        }
        kind_dsc_tv.setText("专题");
    }

    private void showLocation(String s) {
        // A null or empty location shows the failure text instead of a blank line.
        String location = TextUtils.isEmpty(s) ? "定位失败" : s;
        location_show_tv.setText(location);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore branch in onCreateView.
        outState.putInt("flag", flag);
        outState.putString("pId", pId);
    }

    @Override
    public void onDestroyView() {
        // Closes the image viewer so its popup does not stay up after the view is gone.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (imm != null)
            imm.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Drops files that never received a URL from the server.
    private void dropUnsentFiles() {
        // Called on any upload or API failure. Removing through the iterator avoids the
        // ConcurrentModificationException that removing inside a for-each loop would raise.
        for (Iterator<Files> it = uploadFiles.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next().getFileurl())) it.remove();
        }
    }

    /**
     * Receives the topic picked in SelectCateFragment on the main thread; type 8 is the topic
     * event, and an event with a null id is ignored so the current topic stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 refreshEvent) {
        if (refreshEvent.type == 8) {//专题
            if (refreshEvent.id != null) {
                kind_tv.setText(refreshEvent.name);
                topicId = refreshEvent.id;
            }
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard that the description field may have left open.
        if (imm != null)
            imm.hideSoftInputFromWindow(input_et.getWindowToken(), 0);

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {//图片（大）
            int style = 0;
            if (R.id.photo_sed_img == v.getId()) {
                style = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                style = 2;
            }
            showImages(photoPaths, style, false);

        } else if (R.id.photo_fst_img_show == v.getId() || R.id.photo_sed_img_show == v.getId() || R.id.photo_thr_img_show == v.getId()) {
            int style = 0;
            if (R.id.photo_sed_img_show == v.getId()) {
                style = 1;
            } else if (R.id.photo_thr_img_show == v.getId()) {
                style = 2;
            }
            showImages(photoPaths, style, false);

        } else if (R.id.kind_area_rl == v.getId()) {
            // Opens SelectCateFragment through the host activity with the current topicId; the
            // choice comes back as a RefreshEvent2 of type 8 handled in refresh.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 9;
            actionEvent.fragmentName = SelectCateFragment.className;
            actionEvent.obj = topicId;
            actionEvent.flag = 1;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.add_img == v.getId()) {
            // With no photo slots left the tap does nothing. The popup is placed using the title
            // bar's window y position, 3 is passed through to PhotoOrPictureWin unchanged, and its
            // row taps arrive in onItemClick.
            if (remainingPhotoCount > 0) {
                int[] position = new int[2];
                rltBackRoot.getLocationInWindow(position);

                photoPopWin = new PhotoOrPictureWin(context, position[1], 3, this);
                photoPopWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {//图片右上角删除标志
            // Detail mode never deletes attachments. The icon's tag is the Files entry set in
            // refreshImages; its server URL is sent and the result arrives in showTaskPeople.
            if (flag == 0) return;
            selectedFile = (Files) v.getTag();
            List<String> files = new LinkedList<>();
            files.add(selectedFile.getFileurl());
            presenter.deleteAttachment(files);

        } else if (R.id.sure_btn == v.getId()) {
            // Disabled first so a double tap cannot submit twice; every failed check below turns
            // it back on, as does showApiError.
            sure_btn.setEnabled(false);
            // Checks run in this order and stop at the first failure: store, category, topic,
            // description, then at least one photo entry.
            if (TextUtils.isEmpty(storeId) || storeId.equals("-1")) {
                SysUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }
            if (categoryIds.size() < 1) {
                SysUtils.showToast(context, "请选择类别");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(topicId)) {
                SysUtils.showToast(context, "请选择专题");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(input_et.getText())) {
                SysUtils.showToast(context, "请输入文字说明");
                sure_btn.setEnabled(true);
                return;
            }
            if (uploadFiles.size() < 1) {
                SysUtils.showToast(context, "您还没有上传照片哦");
                sure_btn.setEnabled(true);
                return;
            }
            LoadingDialog.getInstance().showLoading(context, "加载中...", this);

            CruiseShopCheck cruiseShopCheck = new CruiseShopCheck();
            cruiseShopCheck.setStoreId(storeId);
            cruiseShopCheck.setTopicsId(topicId);

            CruiseShopRecord record = new CruiseShopRecord();
            record.setDesc(input_et.getText().toString());
            // Joins server URLs with commas and trims the trailing one, e.g. a.jpg and b.jpg first
            // give a.jpg,b.jpg, and then a.jpg,b.jpg.
            String imgs = "";
            for (Files files : uploadFiles) {
                imgs += files.getFileurl() + ",";
            }
            if (imgs.endsWith(",")) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }
            record.setImg(imgs);
            // The location text is sent exactly as shown, which can be the failure text from
            // showLocation.
            cruiseShopCheck.setLocation(location_show_tv.getText().toString());
            // Success lands in onSpecialCheckInserted, an API error in showApiError.
            presenter.insertSpecialCheck(cruiseShopCheck, categoryIds, record);
        } else if (R.id.shop_rl == v.getId()) {
            // Built once and reused, so the tree keeps its state between openings; the selected
            // store is marked when it is built and again in onClick(TreeNode).
            if (shopTreeWin == null) {
                shopTreeWin = new TreeUserManageWin(context, null, this, this, 2);
                shopTreeWin.setSelectedId(storeId);
            }
            shopTreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.cate_area_rl == v.getId()) {
            // Detail mode only lists the loaded categories through the activity (event type 16);
            // new-report mode opens a tree picker seeded with categoryIds whose result comes back
            // in onSelectionConfirmed.
            if (flag == 0) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 16;
                actionEvent.list = categoryList;
                actionEvent.title = "类别";
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else {
                // The picker is given the status bar height and the fragment view's bottom edge
                // plus that height.
                int statusbarHeight = SysUtils.getStatusBarHeight(context);
                int menuHeight = getView().getBottom() + statusbarHeight;
                TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, statusbarHeight, menuHeight, null, categoryIds, false);
                treeDatatreeWin.setSelectCallback(this);
                treeDatatreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }
        } else if (R.id.more_action_rl == v.getId()) {
            // A menu with a single delete entry; this fragment is passed as its click listener.
            List<String> showCont = new LinkedList<>();
            List<Integer> showIcon = new LinkedList<>();
            showCont.add("删除");
            showIcon.add(R.drawable.delete_img_task);
            moreWin = new CommonMoreWin(getContext(), (View.OnClickListener) this, showCont, showIcon);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);

        } else if (R.id.win_btn == v.getId()) {
            // Closes the menu if it is still showing, then asks for confirmation with type 0.
            if (moreWin != null && moreWin.isShowing())
                moreWin.dismiss();

            showConfirmDialog("是否删除？", 0);
        }
    }

    /**
     * Creates a new viewer each time and keeps it in imgShowWin so onDestroyView can close it.
     */
    void showImages(List<String> positons, int tags, boolean resetImg) {
        imgShowWin = new ImgShowWin(context, positons, tags, resetImg);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * EasyPermissions calls this method again after request 111 is granted, so a granted camera
     * permission goes straight on to taking the photo.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {
        // Runtime permissions exist only above API 22, so older devices go straight to the camera.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
        } else {
            // 照片保存路径
            localPhotoPath = CacheUtils.takePhotoFromFragment(SpecialReportFragment.this);

        }
    }

    @Override
    public void onActivityResult(int index, int resultCode, Intent backData) {
        super.onActivityResult(index, resultCode, backData);

        // 123 is the gallery request started in onItemClick; 321 is handled as the camera result
        // and uses localPhotoPath. -1 is Activity.RESULT_OK, so a cancelled pick does nothing.
        if (index == 123) {
            if (resultCode == -1) {
                List<String> paths = backData.getStringArrayListExtra("select_result");

                if (paths == null || paths.size() <= 0) return;

                // Only this batch goes to uploadImages. uploadFiles keeps the earlier entries, so the
                // new ones are appended after them.
                photoFiles.clear();
                for (int n = 0; n < paths.size(); n++) {
                    // Stops at the first empty or slash-less path, so later paths in the same
                    // result are skipped; e.g. paths p1, a blank entry and p3 send only p1.
                    if (TextUtils.isEmpty(paths.get(n)) || !paths.get(n).contains("/"))
                        break;

                    // Each path is compressed first; the compressed file's name is the filename
                    // later matched to the server's old name.
                    File tmpCompressFile = SysUtils.compressImage(paths.get(n));
                    photoFiles.add(tmpCompressFile);
                    Files fileBean = new Files();
                    fileBean.setLocalUrl(tmpCompressFile.getPath());
                    fileBean.setFilename(tmpCompressFile.getName());
                    uploadFiles.add(fileBean);
                }
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                presenter.uploadImages(photoFiles);
            }
        } else if (index == 321) {
            if (resultCode == -1) {
                // Without a usable path from getRoot there is nothing to upload.
                if (TextUtils.isEmpty(localPhotoPath)) return;
                if (!localPhotoPath.contains("/")) return;

                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);

                // Clears the batch so that only this shot is uploaded and counted.
                photoFiles.clear();
                try {
                    // Compression runs inside a runnable posted to the fragment's handler rather
                    // than inline in this callback.
                    handler.post(() -> {
                        compressAndSend();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compresses the camera file and sends a message holding the compressed file through the same
     * handler.
     */
    private void compressAndSend() {
        File tmpCompressFile = SysUtils.compressImage(localPhotoPath);

        Message meg = handler.obtainMessage();
        meg.obj = tmpCompressFile;
        handler.sendMessage(meg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // reruns the @AfterPermissionGranted method for code 111.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 设置相应权限的回调函数
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do here; the photo flow resumes through getRoot's annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a toast; the photo popup was already closed by onItemClick.
        SysUtils.showToast(context, "授予相机权限失败");
    }

    /**
     * Row 0 of the photo popup takes a picture through getRoot, row 1 opens the multi-image picker
     * limited to the remaining slots; any row then closes the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            getRoot();
        } else if (position == 1) {
            // With one photo already uploaded at most two can be picked; single() then multi()
            // leaves multi-select as the final mode, and the result returns to onActivityResult
            // with code 123.
            MultiImageSelector.create(context)
                    .showCamera(false)
                    .count(remainingPhotoCount)
                    .single()
                    .multi().origin(selectedPhotos)
                    .start(SpecialReportFragment.this, 123);
        }

        if (photoPopWin != null && photoPopWin.isShowing()) {
            photoPopWin.dismiss();
        }
    }

    /**
     * Type 1 is a one-button notice ("我知道了"); any other type is a yes/no question. Only a yes on a
     * non-1 dialog calls presenter.deleteSpecialCheck(pId).
     */
    void showConfirmDialog(String text, int type) {

        View dialogView = View.inflate(getContext(), R.layout.dialogdesign, null);

        TextView messageView = (TextView) dialogView.findViewById(R.id.message);
        FrameLayout content_fLayout = (FrameLayout) dialogView.findViewById(R.id.content_fram);
        View centerline = dialogView.findViewById(R.id.center_line);
        TextView btnyes = (TextView) dialogView.findViewById(R.id.positiveButton);
        TextView btnno = (TextView) dialogView.findViewById(R.id.negativeButton);
        content_fLayout.setPadding(0, 0, 0, 0);
        centerline.setVisibility(View.GONE);

        // A one-button notice hides the no button; its listener is still set but cannot be tapped
        // while hidden.
        if (type == 1) {
            btnno.setVisibility(View.GONE);
        } else {
            btnno.setText("否");
        }
        btnno.setOnClickListener(v -> onNegativeClick(v));

        if (1 == type) {
            btnyes.setText("我知道了");
        } else {
            btnyes.setText("是");
        }

        btnyes.setOnClickListener(v -> onPositiveClick(type, v));

        messageView.setText(text);

        // A new dialog replaces the field on each call; the button handlers dismiss whichever
        // dialog is current.
        dialog = new CustomDialog.Builder(getContext()).create();
        // The dismiss listener runs however the dialog closes, including the button handlers' own
        // dismiss calls, so the type-1 follow-up happens for any way the notice is closed.
        dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(type, dialogInterface));
        dialog.setContentView(dialogView);

        dialog.show();
    }

    private void onNegativeClick(View v) {
        dialog.dismiss();
    }

    /**
     * For any type other than 1, shows loading and deletes the report; the result arrives in
     * onDeleted or showApiError.
     */
    private void onPositiveClick(int type, View v) {
        dialog.dismiss();

        if (1 != type) {
            LoadingDialog.getInstance().showLoading(context, "加载中...", this);
            presenter.deleteSpecialCheck(pId);
        }
    }

    /**
     * Action type 37 goes to the host activity only after the success notice closes.
     */
    private void onDialogDismiss(int type, DialogInterface dialog) {
        if (1 == type) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 37;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
    }

    @Override
    public void showNotice(String mes) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, mes);
    }

    @Override
    public void showMessage(String mes) {
        dropUnsentFiles();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传失败");
    }

    @Override
    public void showApiError(ApiException e) {
        dropUnsentFiles();
        LoadingDialog.getInstance().dismissLoading();
        sure_btn.setEnabled(true);
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleResponList) {
        remainingPhotoCount -= photoFiles.size();
        List<TaskData> urls = taskpeopleResponList.getBody().getData();
        if (urls != null) {
            for (TaskData info : urls) {
                for (Files file : uploadFiles) {
                    if (info.getOldName().equals(file.getFilename()) && TextUtils.isEmpty(file.getFileurl())) {
                        file.setFileurl(info.getFileUrl());
                        break;
                    }
                }
            }
        }

        refreshImages();

        // Three is the slot count; showTaskPeople shows the button again after a delete.
        if (uploadFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }

        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传成功");
    }

    /**
     * Read-only gallery for detail mode: hides the editable row, shows one thumbnail per server
     * URL prefixed with AppConstants.imageBaseUrl, and fills photoPaths for the viewer.
     */
    void showDetailImages() {
        img_ll.setVisibility(View.GONE);
        img_ll_show.setVisibility(View.VISIBLE);

        if (uploadFiles != null) {
            int num = 0;
            photoPaths.clear();

            // All three slots start hidden so a list shorter than three leaves the rest empty.
            photo_fst_img_show.setVisibility(View.GONE);
            photo_sed_img_show.setVisibility(View.GONE);
            photo_thr_img_show.setVisibility(View.GONE);

            for (Files file : uploadFiles) {
                photoPaths.add(AppConstants.imageBaseUrl + file.getFileurl());

                // num advances only for the first two entries; the third and any later ones all
                // load into the third slot, e.g. four entries show 1, 2 and then 4 there, while
                // photoPaths keeps all four.
                if (num == 0) {
                    num++;
                    photo_fst_img_show.setVisibility(View.VISIBLE);
                    // The slot index is stored under the R.id.decode key; onClick works from the
                    // view id instead.
                    photo_fst_img_show.setTag(R.id.decode, 0);
                    photo_fst_img_show.setOnClickListener(this);
                    String tmpPath = AppConstants.imageBaseUrl + file.getFileurl();
                    Glide.with(context).load(tmpPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img_show);

                } else if (num == 1) {
                    num++;
                    photo_sed_img_show.setVisibility(View.VISIBLE);
                    photo_sed_img_show.setTag(R.id.decode, 1);
                    photo_sed_img_show.setOnClickListener(this);
                    String tmpPath = AppConstants.imageBaseUrl + file.getFileurl();
                    Glide.with(context).load(tmpPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img_show);
                } else {
                    photo_thr_img_show.setVisibility(View.VISIBLE);
                    photo_thr_img_show.setTag(R.id.decode, 2);
                    photo_thr_img_show.setOnClickListener(this);
                    String tmpPath = AppConstants.imageBaseUrl + file.getFileurl();
                    Glide.with(context).load(tmpPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img_show);
                }
            }
        }

    }

    /**
     * Editable gallery redrawn after uploads and deletes: each entry shows its local file when it
     * has one, else the server URL, and in new-report mode gets a delete icon tagged with the
     * entry.
     */
    void refreshImages() {
        if (uploadFiles != null) {
            int num = 0;
            photoPaths.clear();

            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            for (Files file : uploadFiles) {

                // An entry loaded from the server has no local path, so its URL gets the image
                // base prefix.
                if (TextUtils.isEmpty(file.getLocalUrl())) {
                    photoPaths.add(AppConstants.imageBaseUrl + file.getFileurl());
                } else {
                    photoPaths.add(file.getLocalUrl());
                }

                if (num == 0) {
                    num++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setTag(R.id.decode, 0);
                    photo_fst_img.setOnClickListener(this);

                    // Delete icons stay hidden in detail mode; the tag is what onClick reads back
                    // as selectedFile.
                    if (flag != 0) {
                        photo_fst_del.setVisibility(View.VISIBLE);
                        photo_fst_del.setOnClickListener(this);
                        photo_fst_del.setTag(file);
                    }

                    String tmpPath = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.imageBaseUrl + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(tmpPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);

                } else if (num == 1) {
                    num++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setTag(R.id.decode, 1);
                    photo_sed_img.setOnClickListener(this);

                    if (flag != 0) {
                        photo_sed_del.setVisibility(View.VISIBLE);
                        photo_sed_del.setOnClickListener(this);
                        photo_sed_del.setTag(file);
                    }

                    String tmpPath = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.imageBaseUrl + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(tmpPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    // Third and later entries share this last slot, as in showDetailImages.
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setTag(R.id.decode, 2);
                    photo_thr_img.setOnClickListener(this);

                    if (flag != 0) {
                        photo_thr_del.setVisibility(View.VISIBLE);
                        photo_thr_del.setOnClickListener(this);
                        photo_thr_del.setTag(file);
                    }

                    String tmpPath = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.imageBaseUrl + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(tmpPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }
    }

    @Override
    public void showTaskPeople(TaskpeopleRespon taskpeopleRespon) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, taskpeopleRespon.getBody().getInfo());

        uploadFiles.remove(selectedFile);
        remainingPhotoCount += 1;
        refreshImages();

        add_img.setOnClickListener(this);
        add_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(TreeNode node, int tag) {
        // Only leaf nodes are taken as stores; a tap on a node with children returns early and
        // leaves the tree open.
        if (node.getChildren() != null && node.getChildren().size() > 0) return;
        if (shopTreeWin != null) {
            shopTreeWin.dismiss();
        }

        storeId = node.getId();
        // Keeps the tree's highlighted store in step with storeId for the next opening.
        shopTreeWin.setSelectedId(storeId);
        shop_tv.setText(node.getName());
    }

    /**
     * From here on, the CruiseShopView callbacks with empty bodies are not used by this screen.
     */
    @Override
    public void showCruiseShopRes(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseShopBean_new) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanRes_n) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopResList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseShopResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseShopBodyList) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopResList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseShopResList) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseShopResList) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes cruiseShopRes) {

    }

    /**
     * Result of selectSpecialCheckDetail. Code 3 shows the info and leaves after a second; code 0
     * with data fills the form read-only; anything else just shows the info.
     */
    @Override
    public void showSpecialChecks(CruiseShopBeanRes cruiseShopRes) {
        CruiseShopData data = cruiseShopRes.getBody().getData();
        if (cruiseShopRes.getBody().getCode() == 3) {//提示后延时退出当前页面
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), cruiseShopRes.getBody().getInfo());
            exitDelayed();
        } else if (cruiseShopRes.getBody().getCode() == 0 && data != null) {
            if (!TextUtils.isEmpty(data.getStoreId())) {
                storeId = data.getStoreId();
                shop_tv.setText(data.getStoreName());
            }
            if (!TextUtils.isEmpty(data.getTopicId())) {
                topicId = data.getTopicId();
                kind_tv.setText(data.getTopicName());
            }
            if (!TextUtils.isEmpty(data.getCategoryName())) {
                cate_tv.setText(data.getCategoryName());
            }

            // Fills both categoryIds and the name/id list shown by the detail-mode category row.
            for (CruiseCategoryList cc : data.getCategoryList()) {
                categoryIds.add(cc.getCategoryId());
                CategoryList categoryList = new CategoryList();
                categoryList.setCateName(cc.getCategoryName());
                categoryList.setCateId(cc.getCategoryId());
                this.categoryList.add(categoryList);
            }

            // The description is display-only in detail mode; an empty one shows the placeholder
            // text.
            input_et.setEnabled(false);
            if (TextUtils.isEmpty(data.getDesc())) {
                input_et.setText("未输入");
            } else {
                input_et.setText(data.getDesc());
            }

            // The comma-joined image string is split back into entries holding only fileurl, e.g.
            // a.jpg,b.jpg becomes two entries.
            if (!TextUtils.isEmpty(data.getImg())) {
                String[] tmpis = data.getImg().split(",");
                for (int x = 0; x < tmpis.length; x++) {
                    Files files = new Files();
                    files.setFileurl(tmpis[x]);
                    uploadFiles.add(files);
                }
            }

            // Only a canDel of exactly "1" shows the more menu with delete; otherwise its listener
            // is removed as well.
            if (data.getCanDel().equals("1")) {
                more_action_rl.setVisibility(View.VISIBLE);
                more_action_rl.setOnClickListener(this);
            } else {
                more_action_rl.setVisibility(View.GONE);
                more_action_rl.setOnClickListener(null);
            }

            create_user_tv.setVisibility(View.VISIBLE);
            // Builds name, bracketed role and creation time, e.g. name N, role R and time T give
            // N(R)  T; empty parts drop out through formatField.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(formatField(data.getUserName(), ""));
            stringBuffer.append(formatField(data.getRoleName(), "(" + data.getRoleName() + ")"));
            stringBuffer.append("  " + formatField(data.getGmtCreate(), ""));
            create_user_tv.setText(stringBuffer);

            showDetailImages();
            LoadingDialog.getInstance().dismissLoading();
        } else {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, cruiseShopRes.getBody().getInfo());
        }
    }

    private void exitDelayed() {
        // Goes back through the activity after 1000 ms, once the toast above has been shown.
        handler.postDelayed(() -> {
            getActivity().onBackPressed();
        }, 1000);
    }

    // 值为空时返回空串，否则有替代文本时返回替代文本
    String formatField(String v, String suffix) {

        // e.g. ("R", "(R)") returns (R), ("N", "") returns N, and an empty v returns an empty
        // string whatever the suffix.
        if (TextUtils.isEmpty(v)) {
            return "";
        }

        if (TextUtils.isEmpty(suffix)) {
            return v;
        } else {
            return suffix;
        }
    }

    @Override
    public void onDeleted(CruiseShopBeanRes cruiseShopRes) {
        // Posts RefreshEvent2 of type 11 carrying pId, shows the server info and then goes back.
        LoadingDialog.getInstance().dismissLoading();

        EventBus.getDefault().post(new RefreshEvent2(11, pId));
        SysUtils.showToast(context, cruiseShopRes.getBody().getInfo());
        getActivity().onBackPressed();
    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes cruiseShopRes) {
        // Shows the one-button success notice; closing it sends action 37 through onDialogDismiss.
        showConfirmDialog("提报成功", 1);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopRes) {

    }

    @Override
    public void onSelectionConfirmed(String parentId, String parentName, List<String> checkedIds, List<String> categoryNames2, List<String> categoryIds2) {
        categoryIds.clear();
        categoryIds.addAll(categoryIds2);
        String catenames = "请选择";

        if (checkedIds.size() > 2) {
            catenames = checkedIds.get(0) + "、" + checkedIds.get(1) + "等" + categoryIds.size() + "类别";
        } else if (checkedIds.size() > 1) {
            catenames = checkedIds.get(0) + "、" + checkedIds.get(1);
        } else if (checkedIds.size() > 0) {
            catenames = checkedIds.get(0);
        }
        // Each checked name is also appended to categoryList as a name-only entry.
        for (String s : checkedIds) {
            CategoryList categoryList = new CategoryList();
            categoryList.setCateName(s);
            this.categoryList.add(categoryList);
        }
        cate_tv.setText(catenames);
    }
}
