/*
 * Drives one temporary inspection (临检) screen that creates, edits, previews or shows a record,
 * with the mode held in flag: 0 new, 3 edit, 1 preview, 4 detail. Form choices are kept in fields:
 * store from a tree window, categories from a tree window, and time range and items from
 * RefreshEvent2 types 7 and 8. Photos pass through uploadFiles, whose entries gain a server URL
 * when an upload succeeds. The save button validates these fields and asks the presenter to insert
 * or update. Presenter callbacks then store the returned ids and open a confirm dialog that moves
 * the screen into preview or back to a blank record.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseCategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.XjMain;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.ProblemRecordAdapter;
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
 * Receives presenter results through CruiseShopView; only the detail, save, upload, delete, notice
 * and error callbacks change state here, and the rest have empty bodies.
 */
public class VisitCheckFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, TreeSelectListener, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {

    public final static String className = VisitCheckFragment.class.getName();
    private View rootView;
    private Context context;
    /**
     * Screen mode: 0 new record with location, 3 editable loaded record, 1 preview before submit,
     * 4 read-only detail. initViewsByMode, showTemporaryInspectDetail, refreshPhotos, the save
     * branch and the dialog handlers all branch on it, and onDialogPositive rewrites it.
     */
    public int flag = 0;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    InputMethodManager inputMethodManager;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    @BindView(R.id.user_show_tv)
    TextView user_show_tv;
    @BindView(R.id.img_ll)
    LinearLayout img_ll;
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
    @BindView(R.id.shop_rl)
    RelativeLayout shop_rl;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    @BindView(R.id.kind_tv)
    TextView kind_tv;
    @BindView(R.id.cate_tv)
    TextView cate_tv;
    @BindView(R.id.kind_dsc_tv)
    TextView kind_dsc_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.need_change_tv)
    TextView need_change_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.reg_jlv)
    JAListView reg_jlv;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.scroll_content)
    NestedScrollView scroll_content;
    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;
    @BindView(R.id.kind_area_rl)
    RelativeLayout kind_area_rl;
    @BindView(R.id.time_area_rl)
    RelativeLayout time_area_rl;
    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;

    /**
     * Fetched from the host activity's ViewModel store, so its location LiveData is shared with
     * anything else in that activity that uses MarketViewModel.
     */
    MarketViewModel marketViewModel;

    private PhotoOrPictureWin photoPopup;
    /**
     * Photo slots left out of three. It drops by the batch size after a successful upload, rises
     * by one per deletion and is reset to 3 for a new record. It gates add_img and is also the
     * gallery selector's count, so picking 2 of 3 leaves 1.
     */
    private int imageQuota = 3;
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Holds only the batch being uploaded now; it is cleared before each gallery or camera batch
     * so showTaskPeopleList can subtract exactly that batch from imageQuota.
     */
    private List<File> selectedFiles = new LinkedList<>();
    //    用户处理 缓存 上传图片 的实体列表
    private List<Files> uploadFiles = new LinkedList<>();
    /**
     * Rebuilt by refreshPhotos in slot order and handed to the image viewer: the local path for
     * photos taken on this device, otherwise AppConstants.lastResponse plus the stored file URL.
     */
    private List<String> displayPaths = new LinkedList<>();
    private TreeUserManageWin treeUserWin;
    private XjMain xjMain;
    private ImgShowWin imgShowWin;

    /**
     * "-1" marks that no store has been chosen; the save branch rejects both it and an empty
     * value.
     */
    private String storeId = "-1";
    /**
     * Sent with every insert or update; replaced wholesale by onSelectionConfirmed or rebuilt from
     * a loaded record's category list.
     */
    private List<String> categoryIds = new LinkedList<>();
    private String timeRange = "";
    private String itemsId = "";
    /**
     * Server ids of the saved record; while mainId and problemId are both empty the save button
     * inserts, otherwise it updates with them.
     */
    private String mainId;
    private String problemId;
    private CustomDialog dialog7;
    private CruiseShopPresenter presenter;
    /**
     * Record id taken from the incoming action event; initViewsByMode loads the detail with it,
     * falling back to mainId when it is empty.
     */
    public String pId = "";
    /**
     * 当前要删除的图片
     */
    private Files currentFile;
    /**
     * Id and name pairs from the loaded record, passed to the read-only category list opened in
     * preview and detail modes.
     */
    private LinkedList<CategoryList> categories = new LinkedList<>();
    /**
     * File path returned when the camera is launched; the camera result and processMessage read
     * the photo from here.
     */
    private String cameraPath;

    @Override
    public void processMessage(Message msg) {
        // Builds an upload entry holding only the local path and file name (no URL yet) for the
        // photo at cameraPath, then uploads selectedFiles. onActivityResult clears that list
        // before queueing camera work, so the batch is just this photo.
        File file = new File(cameraPath);
        selectedFiles.add(file);
        Files uFile = new Files();
        uFile.setLocalUrl(file.getPath());
        uFile.setFilename(file.getName());
        uploadFiles.add(uFile);
        presenter.uploadImages(selectedFiles);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for resources, toasts, popups, Glide and the loading dialog throughout the
        // fragment.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment once to the host activity's fragmentStack; the contains check stops a
        // repeated onCreate from adding a duplicate.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }
        // EventBus rejects a second registration of the same subscriber, hence the check;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached for the fragment's life. onDestroyView detaches it from its
        // parent so that a later onCreateView can hand the same view to a new container without
        // redoing initView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_visitcheck, container, false);
            // After recreation the mode and ids come from onSaveInstanceState; on a fresh start
            // the mode comes from actionEvent.mode and the optional record id from
            // actionEvent.data.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
                mainId = savedInstanceState.getString("mainId");
                pId = savedInstanceState.getString("pId");
            } else {
                flag = actionEvent.mode;
                if (actionEvent.data != null) {
                    pId = (String) actionEvent.data;
                }
            }
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        /**初始化presenter*/
        presenter = new InspectionPresenter(this);
        rltBackRoot.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
        initViewsByMode();
    }


    //    初始化当前的模式所有的控件
    void initViewsByMode() {
        sure_btn.setOnClickListener(this);
        kind_area_rl.setOnClickListener(this);
        // A flag outside 0, 1, 3 and 4 leaves only the save and kind listeners set.
        switch (flag) {
            case 0:
            case 3:
                txtvTitle.setText("临检");
                sure_tv.setText("提交后可在临检报告中查看");
                sure_btn.setText("保存");
                Drawable drawable = context.getResources().getDrawable((R.drawable.more_set));
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                shop_tv.setCompoundDrawables(null, null, drawable, null);
                cate_tv.setCompoundDrawables(null, null, drawable, null);
                time_tv.setCompoundDrawables(null, null, drawable, null);
                kind_tv.setCompoundDrawables(null, null, drawable, null);
                shop_rl.setOnClickListener(this);
                cate_area_rl.setOnClickListener(this);
                time_area_rl.setOnClickListener(this);
                add_img.setOnClickListener(this);
                need_change_tv.setOnClickListener(this);
                need_change_tv.setVisibility(View.VISIBLE);
                Drawable drawabUnCheck = context.getResources().getDrawable((R.drawable.needs_select_state));
//              需要整改
                drawabUnCheck.setBounds(0, 0, drawabUnCheck.getMinimumWidth(), drawabUnCheck.getMinimumHeight());
                need_change_tv.setCompoundDrawables(drawabUnCheck, null, null, null);
                need_change_tv.setTextColor(context.getResources().getColor(R.color.gray_333));

                // A new record starts with the rectification toggle on; the location is shown at
                // once if already known, otherwise when the LiveData next emits.
                if (flag == 0) {
                    /**发起临检，显示定位*/
                    need_change_tv.setSelected(true);
                    location_show_tv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(marketViewModel.getLocation().getValue())) {
                        location_show_tv.setText(marketViewModel.getLocation().getValue());
                    } else {
                        // Observed with this fragment as lifecycle owner, so updates stop once it
                        // is destroyed; showLocation turns an empty value into a failure label.
                        marketViewModel.getLocation().observe(this, s -> showLocation(s));
                    }

                } else {
                    /**临检，请求服务器详情数据*/
                    location_show_tv.setVisibility(View.GONE);
                    // Pressing back while loading runs DoBackPress, which only closes the dialog;
                    // the request itself keeps going.
                    LoadingDialog.getInstance().showLoading(context, "加载中...", () -> DoBackPress());
                    presenter.selectTemporaryInspectDetail(pId);

                }
                break;
            case 1:
            case 4:
                /** 4 是进入详情面板，预览显示不一样*/
                if (flag == 4) {
                    user_show_tv.setVisibility(View.VISIBLE);
                    txtvTitle.setText("临检详情");
                } else {
                    txtvTitle.setText("临检预览");
                }
                location_show_tv.setVisibility(View.GONE);
                // Example: a record started in this screen and saved has pId "" and a mainId set
                // by the save callback, so the preview loads by mainId.
                if (!TextUtils.isEmpty(pId)) {
                    LoadingDialog.getInstance().showLoading(context, "加载中...", () -> DoBackPress());
                    presenter.selectTemporaryInspectDetail(pId);
                } else {
                    LoadingDialog.getInstance().showLoading(context, "加载中...", () -> DoBackPress());
                    presenter.selectTemporaryInspectDetail(mainId);
                }

                break;
        }
    }

    //    显示当前地址
    private void showLocation(String location) {
        // Empty or null locations both show the failure text, so the field is never left blank
        // after a callback.
        if (TextUtils.isEmpty(location)) {
            location = "定位失败";
        }
        location_show_tv.setText(location);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are read back in onCreateView when the view is inflated from saved
        // state.
        outState.putInt("flag", flag);
        outState.putString("pId", pId);
        outState.putString("mainId", mainId);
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
        // Dismissing the image viewer here keeps its window from outliving the fragment's view.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0); //强制隐藏键盘
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        /** 在父类销毁之前销毁自己的视图*/
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        // Type 7 carries a time range whose name serves as both label and stored value; type 8
        // carries an item whose name is shown and whose id is stored. Events with a null id and
        // all other types are ignored.
        if (event.type == 7) {
            if (event.id != null) {
                time_tv.setText(event.name);
                timeRange = event.name;
            }
        } else if (event.type == 8) {
            if (event.id != null) {
                kind_tv.setText(event.name);
                itemsId = event.id;
            }
        }
    }

    @Override
    public void DoBackPress() {
        // Back-press callback for the loading dialog: it closes the dialog and nothing else.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard before any click is handled, so popups and dialogs open over an
        // unobstructed form.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        }
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId() || R.id.photo_thr_img == view.getId()) {
            List<String> paths = new LinkedList<>();
            // refreshPhotos stores an Integer slot index under R.id.decode, so this takes the else
            // path: the viewer receives every displayPath and opens at the tapped slot's index.
            if (view.getTag(R.id.decode) != null && view.getTag(R.id.decode) instanceof String) {
                paths.add((String) view.getTag(R.id.decode));
            } else {
                paths.addAll(displayPaths);
            }
            int index = 0;
            if (R.id.photo_sed_img == view.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == view.getId()) {
                index = 2;
            }
            showImages(paths, index);
        } else if (R.id.kind_area_rl == view.getId()) {
            /**分类选择*/
            ActionEvent event = new ActionEvent();
            // Asks the host activity to open the item selector, passing the current itemsId as its
            // parameter.
            event.type = 9;
            event.fragmentName = SelectCatesFragment.CLASS_NAME;
            event.param = itemsId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.add_img == view.getId()) {
            // The picker only opens while a slot is free; the popup is placed using the title
            // bar's window y position and routes its choice to onItemClick.
            if (imageQuota > 0) {
                int[] location = new int[2];
                rltBackRoot.getLocationInWindow(location);
                int pmY = location[1];
                photoPopup = new PhotoOrPictureWin(context, pmY, 3, (parent, v, position, id) -> onItemClick(parent, v, position, id));
                photoPopup.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.need_change_tv == view.getId()) {
            // Toggles the rectification flag that the save branch sends as 1 when selected and 0
            // otherwise.
            need_change_tv.setSelected(!need_change_tv.isSelected());
            need_change_tv.setTextColor(context.getResources().getColor(R.color.gray_333));
        } else if (R.id.photo_fst_del == view.getId()) {
            // Each delete button carries its Files entry as its tag (set in refreshPhotos);
            // keeping it in currentFile lets showTaskPeople remove that entry after the server
            // confirms.
            currentFile = (Files) view.getTag();
            List<String> list = new LinkedList<>();
            list.add(currentFile.getFileurl());
            presenter.deleteAttachment(list);
        } else if (R.id.photo_sed_del == view.getId()) {
            currentFile = (Files) view.getTag();
            List<String> list = new LinkedList<>();
            list.add(currentFile.getFileurl());
            presenter.deleteAttachment(list);
        } else if (R.id.photo_thr_del == view.getId()) {
            currentFile = (Files) view.getTag();

            List<String> list = new LinkedList<>();
            list.add(currentFile.getFileurl());
            presenter.deleteAttachment(list);
        } else if (R.id.sure_btn == view.getId()) {
            // Disabled against repeat taps; each failed check, onDialogDismiss, showApiError,
            // showCruiseShopRes and addCruiseShopRes enable it again.
            sure_btn.setEnabled(false);
            com.telnobex.sq.bean.request.cruiseshop.XjMain reqXjmain = new com.telnobex.sq.bean.request.cruiseshop.XjMain();
            String imgUrl = "";
            // Joins the server URLs in slot order. Example: "a.jpg" and "b.jpg" give
            // "a.jpg,b.jpg," and the trailing comma is cut below to "a.jpg,b.jpg"; with no photos
            // the result is "".
            for (Files file : uploadFiles) {
                imgUrl += file.getFileurl() + ",";
            }
            reqXjmain.setCorrection(need_change_tv.isSelected() ? 1 : 0);
            reqXjmain.setDesc(input_et.getText().toString());
            reqXjmain.setItemsId(itemsId);
            reqXjmain.setStoreId(storeId);
            reqXjmain.setTimeRange(timeRange);
            reqXjmain.setImg(imgUrl.endsWith(",") ? imgUrl.substring(0, imgUrl.length() - 1) : imgUrl);
            // Checks run in a fixed order (store, categories, time range, item, description) and
            // stop at the first missing one, showing only that toast.
            if (TextUtils.isEmpty(storeId) || storeId.equals("-1")) {
                SysUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            } else if (categoryIds.size() < 1) {
                SysUtils.showToast(context, "请选择类别");
                sure_btn.setEnabled(true);
                return;
            } else if (TextUtils.isEmpty(timeRange)) {
                SysUtils.showToast(context, "请选择时段");
                sure_btn.setEnabled(true);
                return;
            } else if (TextUtils.isEmpty(itemsId)) {
                SysUtils.showToast(context, "请选择分类");
                sure_btn.setEnabled(true);
                return;
            } else if (TextUtils.isEmpty(input_et.getText())) {
                SysUtils.showToast(context, "请输入文字说明");
                sure_btn.setEnabled(true);
                return;
            }
            LoadingDialog.getInstance().showLoading(context, "加载中...", () -> DoBackPress());
            // Both ids empty means nothing has been saved yet: insert with state 1 and the shown
            // location. Otherwise update the saved record: state 1 while still editing (flags 0
            // and 3), state 2 from preview or detail.
            if (TextUtils.isEmpty(mainId) && TextUtils.isEmpty(problemId)) {
//                直接提交
                reqXjmain.setOperationState(1);
                reqXjmain.setLocation(location_show_tv.getText().toString());
                presenter.insertTemporaryInspect(reqXjmain, categoryIds);
            } else {
                reqXjmain.setMainId(mainId);
                reqXjmain.setProblemId(problemId);
                if (flag == 3 || flag == 0) {
                    reqXjmain.setOperationState(1);
                }else{
                    reqXjmain.setOperationState(2);
                }
                presenter.updateTemporaryInspect(reqXjmain, categoryIds);
            }
        } else if (R.id.shop_rl == view.getId()) {
            if (treeUserWin == null) {
                // Built once and reused, so its selection survives between openings;
                // onClick(TreeNode) updates the selected id on each pick.
                treeUserWin = new TreeUserManageWin(context, null, this, this, 2);
                treeUserWin.setSelectedId(storeId);
            }
            treeUserWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.cate_area_rl == view.getId()) {
            // In preview and detail the categories are only listed, through the host activity; in
            // edit modes a tree window opens with categoryIds preselected, and its result arrives
            // in onSelectionConfirmed.
            if (flag == 1 || flag == 4) {
                ActionEvent event = new ActionEvent();
                event.type = 16;
                event.list = categories;
                event.title = "类别";
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            } else {
                // The tree window's top padding is the status bar height, and its bottom is the
                // fragment view's bottom offset by that height.
                int topPadding = SysUtils.getStatusBarHeight(context);
                int bottom = getView().getBottom() + topPadding;
                TreeDatatreeWin win = new TreeDatatreeWin(context, topPadding, bottom, null, categoryIds, false);
                win.setSelectCallback(this);
                win.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }
        } else if (R.id.time_area_rl == view.getId()) {
            ActionEvent event = new ActionEvent();
            // Asks the host activity to open the time range selector with the current timeRange as
            // its parameter.
            event.type = 12;
            event.fragmentName = SelectScoreFragment.CLASS_NAME;
            event.flag = 1;
            event.param = timeRange;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }

    void showImages(List<String> paths, int index) {
        // Kept in a field so onDestroyView can dismiss it if it is still showing.
        imgShowWin = new ImgShowWin(context, paths, index, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @AfterPermissionGranted(111)
    private void getRoot() {
        // Runtime permission is only requested above API 22. After a grant, the
        // AfterPermissionGranted(111) annotation runs this method again, and the camera then
        // opens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
                return;
            }
        }
        // The returned path is where the camera result is expected; request code 321 below reads
        // it.
        cameraPath = CacheUtils.takePhotoFromFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //        选择完图片回调
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    selectedFiles.clear();
                    for (int i = 0; i < paths.size(); i++) {
                        // The first empty path, or one without "/", ends the loop; paths before it
                        // are still compressed and uploaded.
                        if (TextUtils.isEmpty(paths.get(i)) || !paths.get(i).contains("/")) {
                            break;
                        }
                        // Each picked image is compressed first; the upload entry records the
                        // compressed file's path and name, which showTaskPeopleList later matches
                        // against the server's old names.
                        File imgFile = SysUtils.compressImage(paths.get(i));
                        selectedFiles.add(imgFile);
                        Files uFile = new Files();
                        uFile.setLocalUrl(imgFile.getPath());
                        uFile.setFilename(imgFile.getName());
                        uploadFiles.add(uFile);
                    }
                    // The fragment itself is the back-press listener, so back only closes the
                    // loading dialog.
                    LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                    presenter.uploadImages(selectedFiles);
                }
            }
        } else if (requestCode == 321) {//拍照的
            if (resultCode == Activity.RESULT_OK) {
                // Missing or slash-less camera paths are dropped silently, with no loading dialog
                // shown.
                if (TextUtils.isEmpty(cameraPath)) {
                    return;
                }
                if (!cameraPath.contains("/")) {
                    return;
                }
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                selectedFiles.clear();
                try {
                    // Compression runs from a handler post instead of directly in this result
                    // callback.
                    handler.post(() -> sendCameraImage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void sendCameraImage() {
        // Queues a message whose obj is the compressed camera image.
        Message msg = handler.obtainMessage();
        msg.obj = SysUtils.compressImage(cameraPath);
        handler.sendMessage(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the annotated retry of getRoot.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Popup row 0 takes a photo and row 1 opens the gallery, limited to the remaining
        // imageQuota.
        if (position == 0) {
            getRoot();
        } else if (position == 1) {
            MultiImageSelector.create(context).showCamera(false).count(imageQuota).single().multi().origin(selectedImagePaths)
                    .start(this, 123);
        }
        // The popup closes after either choice.
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
        }
    }

    /**
     * Builds the two-button dialog used after a save; the buttons go to onDialogNegative and
     * onDialogPositive, and any dismissal re-enables the save button.
     */
    void showConfirmDialog(String msg, String negative, String possitive) {

        //初始化自定义dialog中的布局
        View view = View.inflate(getContext(), R.layout.dialogdesign, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        FrameLayout content_fram = (FrameLayout) view.findViewById(R.id.content_fram);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
        content_fram.setPadding(0, 0, 0, 0);
        negativeButton.setText(negative);
        negativeButton.setOnClickListener(v -> onDialogNegative(v));

        positiveButton.setText(possitive);
        positiveButton.setOnClickListener(v -> onDialogPositive(v));
        message.setText(msg);
        //创建自定义的对话框
        dialog7 = new CustomDialog.Builder(getContext()).create();
        dialog7.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        dialog7.setContentView(view);
        dialog7.show();
    }

    private void onDialogNegative(View view) {
        // While editing, the negative button ("继续编辑") just closes the dialog. After a submit from
        // preview ("关闭") it also sends ActionEvent type 17 to the host activity.
        if (flag == 0 || flag == 3) {
            dialog7.dismiss();
        } else {
            dialog7.dismiss();
            ActionEvent action = new ActionEvent();
            action.type = 17;
            ((OnHelperReadyListener) getActivity()).onHelperReady(action);
        }
    }

    private void onDialogPositive(View view) {
        // From edit modes the positive button moves to preview (flag 1) and reloads the record.
        // After a submit it starts a blank new record: ids, photos, quota, description and add
        // button are reset.
        if (flag == 0 || flag == 3) {
            flag = 1;
            initViewsByMode();
        } else {
            flag = 0;
            mainId = "";
            problemId = "";
            sure_btn.setText("保存");
            initViewsByMode();
            uploadFiles.clear();
            imageQuota = 3;
            refreshPhotos();
            add_img.setVisibility(View.VISIBLE);
            add_img.setOnClickListener(this);
            input_et.setText("");
            input_et.setEnabled(true);
        }
        dialog7.dismiss();
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // Re-enables the save button however the dialog closes, since the save branch disabled it.
        sure_btn.setEnabled(true);

    }

    @Override
    public void showApiError(ApiException e) {
        // Any API error first discards upload entries that never got a URL, so a failed upload
        // leaves no blank photo slot.
        dropUnsentFiles();
        LoadingDialog.getInstance().dismissLoading();
        sure_btn.setEnabled(true);
        SysUtils.showToast(context, e.getErrorMessage());
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList body) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList body) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New body) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n res) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean bean) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody body) {
        // Stores the server's ids so the next save takes the update branch. It posts
        // RefreshEvent2(10), and in new-record mode asks whether to preview and submit.
        LoadingDialog.getInstance().dismissLoading();
//        区分保存和发起，然后更新  mainid 预览的时候需要保存状态mainid
        mainId = body.getData().getMainId();
        problemId = body.getData().getProblemId();
        EventBus.getDefault().post(new RefreshEvent2(10));
        if (flag == 0) {
            showConfirmDialog("已保存，确认提交？", "继续编辑", "预览并提交");
        }

    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes res) {
        // Shows the server's info text and re-enables saving.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, res.getBody().getInfo());
        sure_btn.setEnabled(true);
    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList body) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList body) {

    }


    @Override
    public void showTemporaryInspectDetail(CruiseShopBody body) {
        // Flag 3 stays editable. Preview shows a submit button, and any other flag hides the save
        // area. Outside flag 3, store, item, time and rectification are locked, photos cannot be
        // added and the description is read-only, but the category row stays tappable for the
        // read-only list.
        if (flag == 3) {
            txtvTitle.setText("临检");
            sure_btn.setOnClickListener(this);
        } else {
            if (flag == 1) {
                txtvTitle.setText("临检预览");
                sure_btn.setText("提交");
                sure_btn.setVisibility(View.VISIBLE);
            } else {
                txtvTitle.setText("临检详情");
                sure_area_ll.setVisibility(View.GONE);
            }
            shop_tv.setCompoundDrawables(null, null, null, null);
            shop_rl.setOnClickListener(null);
            kind_tv.setCompoundDrawables(null, null, null, null);
            kind_area_rl.setOnClickListener(null);
            time_tv.setCompoundDrawables(null, null, null, null);
            time_area_rl.setOnClickListener(null);
            need_change_tv.setOnClickListener(null);
            cate_area_rl.setOnClickListener(this);
            add_img.setVisibility(View.GONE);
            input_et.setEnabled(false);
        }
        // Both category lists are rebuilt from the response so repeated loads do not accumulate
        // entries.
        categoryIds.clear();
        categories.clear();
        for (CruiseCategoryList categoryList : body.getData().getCategoryList()) {
            CategoryList list = new CategoryList();
            list.setCateId(categoryList.getCategoryId());
            list.setCateName(categoryList.getCategoryName());
            categories.add(list);
            categoryIds.add(categoryList.getCategoryId());
        }
        xjMain = body.getData().getXjMain();
        if (!TextUtils.isEmpty(xjMain.getRoleName())) {
            user_show_tv.setText(xjMain.getCreaterName() + " (" + xjMain.getRoleName() + ") " + xjMain.getGmtModified());
        } else {
            user_show_tv.setText(xjMain.getCreaterName() + " " + xjMain.getGmtModified());
        }
        /**多选*/
        if (xjMain.getCategoryCount() > 2) {
            // Example: a category name "A" with a count of 5 shows "A等5类别"; counts of 2 or fewer
            // show the name alone.
            cate_tv.setText(xjMain.getCategoryName() + "等" + xjMain.getCategoryCount() + "类别");
        } else {
            cate_tv.setText(xjMain.getCategoryName());
        }
        // Ids and selections are only overwritten when the response has them, so earlier values
        // survive empty fields.
        if (!TextUtils.isEmpty(xjMain.getMainId())) {
            mainId = xjMain.getMainId();
        }
        if (!TextUtils.isEmpty(xjMain.getProblemId())) {
            problemId = xjMain.getProblemId();
        }
        if (!TextUtils.isEmpty(xjMain.getItemsName())) {
            kind_tv.setText(xjMain.getItemsName());
            itemsId = xjMain.getItemsId();
        }
        if (!TextUtils.isEmpty(xjMain.getStoreName())) {
            shop_tv.setText(xjMain.getStoreName());
            storeId = xjMain.getStoreId();
        }
        if (!TextUtils.isEmpty(xjMain.getTimeRange())) {
            time_tv.setText(xjMain.getTimeRange());
            timeRange = xjMain.getTimeRange();
        }

        // Server images come as one comma-separated string. Each URL becomes an entry with no
        // local path, so refreshPhotos loads it from AppConstants.lastResponse plus the URL.
        uploadFiles.clear();
        if (!TextUtils.isEmpty(xjMain.getImg())) {
            if (xjMain.getImg().contains(",")) {
                String[] imgUrl = xjMain.getImg().split(",");
                for (int i = 0; i < imgUrl.length; i++) {
                    Files files = new Files();
                    files.setFileurl(imgUrl[i]);
                    uploadFiles.add(files);
                }
            } else {
                Files files = new Files();
                files.setFileurl(xjMain.getImg());
                uploadFiles.add(files);
            }
        }
        refreshPhotos();
        input_et.setText(xjMain.getDesc());
        // Outside edit mode a record needing rectification is marked with a red icon and red text,
        // and one that does not is hidden. In edit mode only the toggle state is set.
        if (xjMain.getCorrection() == 1) {
            if (flag != 3) {
                /**需要整改*/
                need_change_tv.setVisibility(View.VISIBLE);
                Drawable drawableCheck = context.getResources().getDrawable((R.drawable.red_select));
                drawableCheck.setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
                need_change_tv.setCompoundDrawables(drawableCheck, null, null, null);
                need_change_tv.setTextColor(Color.RED);
            } else {
                need_change_tv.setSelected(true);
            }
        } else {
            /**不需要整改*/
            if (flag != 3) {
                need_change_tv.setVisibility(View.GONE);
                need_change_tv.setTextColor(Color.GRAY);
            } else {
                need_change_tv.setSelected(false);
            }

        }
//        反向聚焦
        shop_rl.setFocusable(true);
        shop_rl.setFocusableInTouchMode(true);
        shop_rl.requestFocus();
        // Rectification records are listed only in preview and detail.
        if (flag == 1 || flag == 4) {
            ProblemRecordAdapter adapter = new ProblemRecordAdapter(context, body.getData().getCorrectRecords(), this, null);
            reg_jlv.setAdapter(adapter);
        }
        // The loading dialog closes only after every field is filled.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList body) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList body) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes res) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList body) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes res) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, res.getBody().getInfo());
        sure_btn.setEnabled(true);
    }

    @Override
    public void showTopics(CruiseShopBeanResList body) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody body) {
        LoadingDialog.getInstance().dismissLoading();
        EventBus.getDefault().post(new RefreshEvent2(10));
        if (flag == 3 || flag == 0) {
            showConfirmDialog("已保存，确认提交？", "继续编辑", "预览并提交");
        } else {
            showConfirmDialog("临检提交成功！", "关闭", "继续添加问题");
        }
    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes body) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList body) {

    }

    @Override
    public void showInspectionList(CruiseShopBody body) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody body) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes res) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes res) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes res) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes res) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes res) {

    }

    //    进这个方法说明上传的全部
    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleRespon) {
        // Subtracts the size of the whole batch just sent. The response is then matched back by
        // name: each returned item fills the first entry whose file name equals its old name and
        // that has no URL yet, so two picks with the same name each get their own URL.
        imageQuota -= selectedFiles.size();
        List<TaskData> data = taskpeopleRespon.getBody().getData();
        if (data != null) {
            for (TaskData td : data) {
                for (Files file : uploadFiles) {
                    if (td.getOldName().equals(file.getFilename()) && TextUtils.isEmpty(file.getFileurl())) {
                        file.setFileurl(td.getFileUrl());
                        break;
                    }
                }
            }
        }
        refreshPhotos();
        // At three photos the add button is hidden; showTaskPeople shows it again after a
        // deletion.
        if(uploadFiles.size()>=3){
            add_img.setVisibility(View.GONE);
        }

        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传成功");

    }
    /**
     * Redraws the three photo slots from uploadFiles in list order. It hides all six views first,
     * so removed entries disappear. Delete buttons appear only in flags 0 and 3, and each carries
     * its Files entry as its tag.
     */
    void refreshPhotos(){
        if (uploadFiles != null) {
            displayPaths.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            // Counts filled slots: the first entry goes to slot one and the second to slot two;
            // every entry after that is drawn into slot three.
            int position = 0;
            for (Files file : uploadFiles) {
                if (TextUtils.isEmpty(file.getLocalUrl())) {
                    displayPaths.add(AppConstants.lastResponse + file.getFileurl());
                } else {
                    displayPaths.add(file.getLocalUrl());
                }
                if (position == 0) {
                    position++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    // Tags each image with its zero-based slot index under R.id.decode; onClick
                    // uses the same mapping to open the viewer at that index.
                    photo_fst_img.setTag(R.id.decode, position - 1);
                    photo_fst_img.setOnClickListener(VisitCheckFragment.this);
                    if (flag == 3 || flag == 0) {
                        photo_fst_del.setVisibility(View.VISIBLE);
                        photo_fst_del.setOnClickListener(VisitCheckFragment.this);
                        photo_fst_del.setTag(file);
                    }
                    // A local path means the photo was taken or picked here; otherwise the stored
                    // URL is prefixed with AppConstants.lastResponse.
                    String path = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (position == 1) {
                    position++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setTag(R.id.decode, position - 1);
                    photo_sed_img.setOnClickListener(VisitCheckFragment.this);
                    if (flag == 3 || flag == 0) {
                        photo_sed_del.setVisibility(View.VISIBLE);
                        photo_sed_del.setOnClickListener(VisitCheckFragment.this);
                        photo_sed_del.setTag(file);
                    }
                    String path = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setTag(R.id.decode, 2);
                    photo_thr_img.setOnClickListener(VisitCheckFragment.this);
                    if (flag == 3 || flag == 0) {
                        photo_thr_del.setVisibility(View.VISIBLE);
                        photo_thr_del.setOnClickListener(VisitCheckFragment.this);
                        photo_thr_del.setTag(file);
                    }
                    String path = TextUtils.isEmpty(file.getLocalUrl()) ? AppConstants.lastResponse + file.getFileurl() : file.getLocalUrl();
                    Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }
    }

    @Override
    public void showTaskPeople(TaskpeopleRespon taskpeopleRespon) {
        /**删除后操作*/
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, taskpeopleRespon.getBody().getInfo());
        // Runs after the server confirms a deletion: the entry chosen in onClick is removed, one
        // slot is returned to the quota and the add button is shown again.
        uploadFiles.remove(currentFile);
        imageQuota++;
        refreshPhotos();
        add_img.setOnClickListener(this);
        add_img.setVisibility(View.VISIBLE);
    }

    //    上传文件的提示
    @Override
    public void showMessage(String msg) {
        // Upload failures reach here: entries without a URL are dropped so the slots match what
        // the server holds.
        dropUnsentFiles();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传失败");
    }

    // Drops files that never received a URL from the server.
    private void dropUnsentFiles() {
        // Removing through the iterator allows deleting while walking the list, which a for-each
        // loop would not permit.
        for (Iterator<Files> it = uploadFiles.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next().getFileurl())) it.remove();
        }
    }

    @Override
    public void showNotice(String msg) {
        // Closes any loading dialog and shows the presenter's message as a toast.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void onSelectionConfirmed(String firstTreeIds, String secondTreeIds, List<String> lastTreeIds, List<String> thirdTreeIds, List<String> bottomIds) {
        // The bottom-level ids become the new category selection. The first entries of lastTreeIds
        // form the label, and the count in the label is the number of bottom ids.
        categoryIds.clear();
        categoryIds.addAll(bottomIds);
        String cateName = "请选择";
        // Example: lastTreeIds "A","B","C" with 5 bottom ids gives "A、B等5类别"; two entries give
        // "A、B", one gives "A", and none leaves "请选择".
        if (lastTreeIds.size() > 2) {
            cateName = lastTreeIds.get(0) + "、" + lastTreeIds.get(1) + "等" + categoryIds.size() + "类别";
        } else if (lastTreeIds.size() > 1) {
            cateName = lastTreeIds.get(0) + "、" + lastTreeIds.get(1);
        } else if (lastTreeIds.size() > 0) {
            cateName = lastTreeIds.get(0);
        }
        cate_tv.setText(cateName);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial only shows a toast; the camera is not opened.
        SysUtils.showToast(context, "授予相机权限失败");
    }

    //    树结构的回调结果 选择店铺
    @Override
    public void onClick(TreeNode treeNode, int viewId) {
        // Only leaf nodes count as stores; tapping a node with children leaves the window open and
        // the selection unchanged.
        if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0)
            return;
        if (treeUserWin != null)
            treeUserWin.dismiss();
        storeId = treeNode.getId();
        // Records the pick in the reused window so it is preselected the next time the window
        // opens.
        treeUserWin.setSelectedId(storeId);
        shop_tv.setText(treeNode.getName());
    }
}
