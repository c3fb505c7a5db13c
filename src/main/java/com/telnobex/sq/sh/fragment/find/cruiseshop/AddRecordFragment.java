/*
 * Runs a form where the user writes a description and attaches up to three photos, then saves it
 * through a CruiseShopPresenter in one of three ways chosen by mode: as a new inspection problem,
 * as a rectification record with the current location, or as an edit of an existing record. Photos
 * come from the camera or a multi-image picker and are uploaded straight away. The server reply
 * then fills in each Files entry's remote URL by matching file names. The imageFiles list drives
 * the thumbnail slots, the submit check and the comma-joined image string sent on save. Presenter
 * results come back through the CruiseShopView callbacks, which close the loading dialog and,
 * after a successful save, post a RefreshEvent2 and go back.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.google.gson.Gson;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjProblemRecord;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.model.ResultModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the listener for its own clicks, for picker grid clicks, for presenter results, for back
 * presses on the loading dialog and for camera permission results; many of the CruiseShopView
 * callbacks are left empty.
 */
public class AddRecordFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener
        , TreeDatatreeWin.SelectCallback, CruiseShopView, DialogCallbacks.BackPressListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    public static final String CLASS_NAME = AddRecordFragment.class.getName();

    private CustomDialog confirmDialog;
    private PhotoOrPictureWin photoPopup;

    /**
     * Holds the path returned by CacheUtils.takePhotoFromFragment for the pending camera shot; it
     * is read back on the 321 result and in processMessage.
     */
    private String capturedImagePath;
    /**
     * Holds the batch of local files handed to presenter.uploadImages; it is cleared before a
     * picker or camera batch so that only the new photos are sent.
     */
    private List<File> photoFiles = new LinkedList<>();
    /**
     * Holds every photo shown in the form. An entry with an empty fileurl is still waiting for its
     * upload, and dropUnsentFiles removes such entries after an error.
     */
    private List<Files> imageFiles = new LinkedList<>();

    /**
     * Holds the paths in the same order as imageFiles. It is rebuilt by refreshPhotoViews and
     * passed to the preview window, so a slot index maps to the right picture.
     */
    private List<String> displayPaths = new LinkedList<>();
    /**
     * Holds server URLs removed while editing in mode 3; they are sent to deleteAttachment only
     * when the edit is confirmed, not when the delete icon is tapped.
     */
    private List<String> deletedUrls = new LinkedList<>();

    /**
     * Holds the entry whose delete icon was tapped last; outside mode 3, showTaskPeople removes it
     * from imageFiles.
     */
    private Files selectedFile = null;
    @BindView(R.id.need_change_tv)
    TextView need_change_tv;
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

    @BindView(R.id.input_dsc_et)
    EditText input_dsc_et;
    @BindView(R.id.img_ll)
    LinearLayout img_ll;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    public int mode = 0;//0 添加巡检，1 添加整改（显示定位），2 添加临检，3 修改巡检

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvMore)
    TextView txtvMore;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Passed as the picker's origin; nothing in this class adds paths to it.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<String>();
    private View rootView;
    private Context context;
    /**
     * Set from actionEvent on first creation or from the saved bundle on re-creation. proId goes
     * with every save and with the refresh event; itemId and sourceId go with new records.
     */
    public String proId, itemId, sourceId;

    /**
     * Holds the record being edited. Mode 3 reads its description, image string, correction flag,
     * item id and id, so it must be non-null in that mode.
     */
    public CruiseList cruiseItem;

    InputMethodManager inputMethodManager;
    private ImgShowWin imagePreviewWin;

    @BindView(R.id.location_show_tv)
    TextView location_show_tv;

    /**
     * Scoped to the host activity, so the location it holds is shared with other fragments of that
     * activity.
     */
    MarketViewModel marketViewModel;

    /**
     * Runs when the handler delivers the message sent by compressCapturedPhoto. It adds the
     * captured file to the upload batch and adds a new imageFiles entry named after that file,
     * then starts the upload. showTaskPeopleList later matches the server's oldName against that
     * name to fill in the URL.
     */
    @Override
    public void processMessage(Message msg) {
        File photoFile = new File(capturedImagePath);
        photoFiles.add(photoFile);
        Files files = new Files();
        files.setLocalUrl(photoFile.getPath());
        files.setFilename(photoFile.getName());
        imageFiles.add(files);
        presenter.uploadImages(photoFiles);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, toasts, dialogs and the input service, which are all used after attach.
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment once in the host activity's fragmentStack; the contains check
        // stops a repeated onCreate on the same instance from adding a duplicate.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }

        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached on the fragment, so arguments are read and views bound only
        // the first time; onDestroyView detaches the view from its parent so it can be attached
        // again later.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_add_record, container, false);

            // A saved bundle takes precedence over actionEvent. Its keys match those written in
            // onSaveInstanceState, and the record travels as Gson JSON.
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
                proId = savedInstanceState.getString("proID");
                itemId = savedInstanceState.getString("itemID");
                sourceId = savedInstanceState.getString("sourceID");
                cruiseItem = new Gson().fromJson(savedInstanceState.getString("item"), CruiseList.class);
            } else {
                // On a fresh start, flag gives the mode and data gives the project id; extra, item
                // and source fill the other fields only when they are present, otherwise those
                // fields stay null.
                mode = actionEvent.flag;
                proId = (String) actionEvent.data;
                if (actionEvent.extra != null) {
                    itemId = (String) actionEvent.extra;
                }
                if (actionEvent.item != null) {
                    cruiseItem = (CruiseList) actionEvent.item;
                }
                if (actionEvent.source != null) {
                    sourceId = (String) actionEvent.source;
                }
            }
            initViews(rootView);
        }

        return rootView;
    }

    private CruiseShopPresenter presenter;

    /**
     * Binds the views, creates the presenter and sets up the header and body for the mode. Modes 0
     * and 3 show the rectification toggle, mode 1 shows the location, and mode 3 pre-fills the
     * text and existing photos from cruiseItem.
     */
    private void initViews(View rootView) {

        ButterKnife.bind(this, rootView);

        // This fragment is passed as the CruiseShopView that receives the presenter's results.
        presenter = new InspectionPresenter(this);

        rltBackRoot.setOnClickListener(this);
        txtvMore.setOnClickListener(this);
        txtvMore.setText("确定");
        txtvMore.setVisibility(View.VISIBLE);

        inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        add_img.setOnClickListener(this);

        if (mode == 0) {
            txtvTitle.setText("添加巡检记录");
            need_change_tv.setVisibility(View.VISIBLE);
            // New inspection records start with the rectification toggle selected.
            need_change_tv.setSelected(true);
            need_change_tv.setOnClickListener(this);
            location_show_tv.setVisibility(View.GONE);

        } else if (mode == 1) {
            txtvTitle.setText("添加整改记录");
            need_change_tv.setVisibility(View.GONE);

            initLocation();

        } else if (mode == 2) {
            txtvTitle.setText("添加临检记录");
            need_change_tv.setVisibility(View.GONE);

            location_show_tv.setVisibility(View.GONE);
        } else {
            txtvTitle.setText("修改巡检记录");
            location_show_tv.setVisibility(View.GONE);
            input_dsc_et.setText(cruiseItem.getDesc());
            if (!TextUtils.isEmpty(cruiseItem.getImg())) {
                // Existing images arrive as one comma-joined string of server paths. Each one
                // becomes a Files entry with a fileurl and no local path, so refreshPhotoViews
                // prefixes imageBaseUrl when it loads them.
                String[] fileUris = cruiseItem.getImg().split(",");

                for (int i = 0; i < fileUris.length; i++) {
                    Files files = new Files();
                    files.setFileurl(fileUris[i]);
                    // The filename here is only a timestamp; showTaskPeopleList skips these
                    // entries because they already have a fileurl.
                    files.setFilename(System.currentTimeMillis() + "");
                    imageFiles.add(files);
                }
                refreshPhotoViews();
            }
            // The toggle's selected state mirrors the record's correction flag, where "1" means
            // selected; the same encoding is written back on save.
            need_change_tv.setSelected(cruiseItem.getCorrection().equals("1"));
            need_change_tv.setVisibility(View.VISIBLE);
            need_change_tv.setOnClickListener(this);

        }


    }

    /**
     * Uses the location already in the view model if there is one. Otherwise it observes that
     * value with this fragment as lifecycle owner, so the label updates when a value is posted.
     */
    void initLocation() {
        if (!TextUtils.isEmpty(marketViewModel.getLocation().getValue())) {
            location_show_tv.setText(marketViewModel.getLocation().getValue());
        } else {
            AddRecordFragment owner = this;
            marketViewModel.getLocation().observe(this, s -> owner.showLocation(s));
        }

    }

    /**
     * An empty or null location is shown as a failure message instead; mode 1 sends whatever text
     * this label holds as the location on save.
     */
    private void showLocation(String location) {
        String result = location;
        if (TextUtils.isEmpty(result)) {
            result = "定位失败";
        }
        location_show_tv.setText(result);

    }

    /**
     * Mode, project id, item id, source id and the record being edited are written to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", mode);
        outState.putString("proID", proId);
        outState.putString("itemID", itemId);
        outState.putString("sourceID", sourceId);
        // The record is stored as Gson JSON; a null record becomes the text null, which reads back
        // as null in onCreateView.
        outState.putString("item", new Gson().toJson(cruiseItem));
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
        // Closes the preview window and hides the keyboard before the view goes away.
        if (imagePreviewWin != null && imagePreviewWin.isShowing()) {
            imagePreviewWin.dismiss();
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_dsc_et.getWindowToken(), 0);
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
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

    @Override
    public void DoBackPress() {
        // Called when the loading dialog is backed out. It only closes the dialog and stops no
        // request.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard.
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(input_dsc_et.getWindowToken(), 0);
        }
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            // The slot index equals the position in displayPaths, because refreshPhotoViews fills
            // the slots in imageFiles order; for example, the second thumbnail opens the preview
            // at index 1.
            int position = 0;
            if (R.id.photo_fst_img == v.getId()) {
                position = 0;
            } else if (R.id.photo_sed_img == v.getId()) {
                position = 1;
            } else {
                position = 2;
            }
            showImagePreview(displayPaths, position);
        } else if (R.id.add_img == v.getId()) {
            // The source chooser opens only while fewer than three photos exist.
            if (imageFiles.size() < 3) {
                int[] locationInWindow = new int[2];
                rltBackRoot.getLocationInWindow(locationInWindow);
                // The header's vertical position in the window is passed to the popup as its top
                // offset.
                int topOffset = locationInWindow[
                        1];
                photoPopup = new PhotoOrPictureWin(context, topOffset, 3, this::onItemClick);
                photoPopup.showAtLocation(add_img,
                        Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {
            // The tag holds the Files entry drawn in that slot.
            selectedFile = (Files) v.getTag();
            // While editing, a delete is only recorded locally and the URL waits in deletedUrls
            // until the edit is confirmed. In the other modes the server delete is requested at
            // once, and showTaskPeople removes selectedFile from the list.
            if (mode == 3) {
                deletedUrls.add(selectedFile.getFileurl());
                imageFiles.remove(selectedFile);
                add_img.setVisibility(View.VISIBLE);
                refreshPhotoViews();
            } else {
                LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
                List<String> task_pic_urls = new LinkedList<>();
                task_pic_urls.add(selectedFile.getFileurl());
                presenter.deleteAttachment(task_pic_urls);
            }
        } else if (R.id.txtvMore == v.getId()) {
            // Submitting needs both a description and at least one photo; after these checks the
            // confirm dialog leads to the save path for the mode.
            if (TextUtils.isEmpty(input_dsc_et.getText())) {
                SysUtils.showToast(context, "请输入文字说明");
                return;
            }
            if (imageFiles.size() < 1) {
                SysUtils.showToast(context, "请上传图片");
                return;
            }
            showConfirmDialog("确认添加？");
        } else if (R.id.need_change_tv == v.getId()) {
            need_change_tv.setSelected(!need_change_tv.isSelected());
        }

    }

    /**
     * Shows the preview anchored to the top of this fragment's view, starting at the tapped
     * position.
     */
    void showImagePreview(List<String> paths, int showClickedPos) {
        imagePreviewWin = new ImgShowWin(context, paths, showClickedPos, false);
        imagePreviewWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the chooser grid are handled here: position 0 takes a photo and
        // position 1 opens the gallery picker.
        if (R.id.share_excel_gv == parent.getId()) {
            // The add button stays disabled until an upload ends, fails, is cancelled or the
            // camera permission is denied, so a second batch can't start in between.
            add_img.setEnabled(false);
            if (0 == position) {
                getRoot();
            } else if (1 == position) {
                // count limits the picker to the free slots; for example, with one photo present
                // the user can pick up to two. The result returns to onActivityResult under
                // request code 123.
                MultiImageSelector.create(context)
                        .showCamera(false)
                        .count(3 - imageFiles.size())
                        .single()
                        .multi()
                        .origin(selectedImagePaths)
                        .start(this, 123);
            }
            if (photoPopup != null && photoPopup.isShowing()) {
                photoPopup.dismiss();
            }
        }
    }

    /**
     * Takes a camera photo, checking the camera permission at run time on API 23 and later. If the
     * permission is missing it asks for it, and the AfterPermissionGranted(111) annotation makes
     * EasyPermissions call this method again once the permission is granted. The returned path is
     * kept for the camera result.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(this.getContext(), android.Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(this, "授予相机权限",
                        111,
                        android.Manifest.permission.CAMERA);
            } else {
                this.capturedImagePath = CacheUtils.takePhotoFromFragment(this);
            }
        } else {
            this.capturedImagePath = CacheUtils.takePhotoFromFragment(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and run the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 123 is the picker request started in onItemClick.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (result != null && result.size() > 0) {
                    photoFiles.clear();
                    for (int i = 0; i < result.size(); i++) {
                        // Each picked path is compressed, then added both to the upload batch and
                        // to imageFiles. The loop stops at the first empty entry or entry without
                        // a slash, keeping the paths before it.
                        if (!TextUtils.isEmpty(result.get(i)) && result.get(i).contains("/")) {
                            File photoFile = SysUtils.compressImage(result.get(i));
                            photoFiles.add(photoFile);
                            Files files = new Files();
                            files.setLocalUrl(photoFile.getPath());
                            files.setFilename(photoFile.getName());
                            imageFiles.add(files);
                        } else {
                            break;
                        }
                    }
                    // The whole batch goes in one upload call; the result and error callbacks
                    // close the loading dialog.
                    presenter.uploadImages(photoFiles);
                }
            } else
                add_img.setEnabled(true);
        } else if (requestCode == 321) {
            if (resultCode == Activity.RESULT_OK) {
                // Without a usable saved path there is nothing to upload, so the method returns
                // before the loading dialog is shown.
                if (TextUtils.isEmpty(capturedImagePath)) return;
                if (!capturedImagePath.contains("/")) return;
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                photoFiles.clear();
                try {
                    // Compression is posted to the handler instead of being done inline; it then
                    // sends the message that processMessage handles.
                    handler.post(() -> compressCapturedPhoto());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                add_img.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the compressed camera file into the message's obj and sends the message to the handler.
     */
    private void compressCapturedPhoto() {
        Message msg = handler.obtainMessage();
        msg.obj = SysUtils.compressImage(this.capturedImagePath);
        handler.sendMessage(msg);
    }

    /**
     * Disables the submit button while the dialog is up so that it can't be opened twice. Any
     * dismissal, whether by confirm, cancel or back, enables the button again through the dismiss
     * listener.
     */
    void showConfirmDialog(String message) {
        txtvMore.setEnabled(false);
        View dialog = View.inflate(getContext(), R.layout.dialogdesign, null);
        TextView messageTV = dialog.findViewById(R.id.message);
        FrameLayout contentFL = dialog.findViewById(R.id.content_fram);
        TextView positiveTV = dialog.findViewById(R.id.positiveButton);
        TextView negativeTV = dialog.findViewById(R.id.negativeButton);
        contentFL.setPadding(0, 0, 0, 0);

        AddRecordFragment owner = this;
        negativeTV.setOnClickListener(v -> owner.onCancelClick(v));
        positiveTV.setText("确定");
        positiveTV.setOnClickListener(v -> owner.onConfirmClick(v));
        messageTV.setText(message);

        confirmDialog = new CustomDialog.Builder(getContext()).create();
        confirmDialog.setContentView(dialog);
        confirmDialog.setOnDismissListener(dialogInterface -> AddRecordFragment.this.onConfirmDialogDismiss(dialogInterface));
        confirmDialog.show();
    }

    private void onCancelClick(View v) {
        confirmDialog.dismiss();
    }


    /**
     * Chooses the save path by mode. Mode 1 saves a rectification record with the location, mode 0
     * inserts a new inspection problem, and mode 3 first deletes the removed attachments. Each
     * path shows the loading dialog, which a result callback closes.
     */
    private void onConfirmClick(View v) {
        confirmDialog.dismiss();

        if (mode == 1) {

            // Server URLs are joined with commas and the trailing comma is cut; for example, a.jpg
            // and b.jpg become "a.jpg,b.jpg".
            String imgs = "";

            Iterator<Files> files_itr = this.imageFiles.iterator();

            while (files_itr.hasNext()) {
                imgs += files_itr.next().getFileurl() + ",";
            }
            if (imgs.endsWith(",")) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }

            LoadingDialog.getInstance().showLoading(context, "加载中...", this);

            // The location sent is the label text, so it is the failure message if positioning
            // failed.
            presenter.saveCorrectRecord(null, location_show_tv.getText().toString(), proId, itemId, imgs, input_dsc_et.getText().toString(), sourceId);


        } else if (mode == 0) {
            String imgs = "";

            Iterator<Files> files_itr = this.imageFiles.iterator();

            while (files_itr.hasNext()) {
                imgs += files_itr.next().getFileurl() + ",";
            }
            if (imgs.endsWith(",")) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }


            LoadingDialog.getInstance().showLoading(context, "加载中...", this);

            SqToolXjProblemRecord rq = new SqToolXjProblemRecord();

            // The correction flag is "1" when the toggle is selected and "0" otherwise.
            rq.setCorrection(need_change_tv.isSelected() ? "1" : "0");
            rq.setImg(imgs);
            rq.setDesc(input_dsc_et.getText().toString());
            rq.setItemsId(itemId);
            presenter.insertInspectionProblem(rq, proId);


        } else if (mode == 3) {

            LoadingDialog.getInstance().showLoading(context, "加载中...", this);

            // Only the removed attachments are sent here; in mode 3 the record update itself is
            // issued from showTaskPeople.
            presenter.deleteAttachment(deletedUrls);

        }

    }

    private void onConfirmDialogDismiss(DialogInterface dialogInterface) {
        txtvMore.setEnabled(true);
    }

    /**
     * On an API error, entries still waiting for a server URL are dropped, the add button is
     * enabled again, and the confirm and loading dialogs are closed before the message is shown.
     */
    @Override
    public void showApiError(ApiException exception) {
        dropUnsentFiles();
        add_img.setEnabled(true);
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, exception.getMessage());
    }

    /**
     * Redraws the thumbnail slots from imageFiles in order. Every slot is hidden first; then each
     * entry fills the next slot with its image, a click handler and a delete icon tagged with the
     * entry. Entries with no local path load from imageBaseUrl plus fileurl, while local ones load
     * from their path. It ends by showing or hiding the add button by count.
     */
    void refreshPhotoViews() {
        if (this.imageFiles != null) {
            displayPaths.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            int pos = 0;
            for (Files f : this.imageFiles) {
                String displayPath;
                // displayPaths uses the same local-or-server rule as the image loads below.
                if (TextUtils.isEmpty(f.getLocalUrl())) {
                    displayPaths.add(AppConstants.imageBaseUrl + f.getFileurl());
                } else {
                    displayPaths.add(f.getLocalUrl());
                }
                if (pos == 0) {
                    pos++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this);
                    photo_fst_del.setTag(f);

                    displayPath = TextUtils.isEmpty(f.getLocalUrl()) ? AppConstants.imageBaseUrl + f.getFileurl() : f.getLocalUrl();
                    // Glide caches the source image on disk and shows a failure drawable if the
                    // image can't load.
                    Glide.with(context).load(displayPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (pos == 1) {
                    pos++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this::onClick);
                    photo_sed_del.setTag(f);

                    displayPath = TextUtils.isEmpty(f.getLocalUrl()) ? AppConstants.imageBaseUrl + f.getFileurl() : f.getLocalUrl();
                    Glide.with(context).load(displayPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this::onClick);
                    photo_thr_del.setTag(f);

                    displayPath = TextUtils.isEmpty(f.getLocalUrl()) ? AppConstants.imageBaseUrl + f.getFileurl() : f.getLocalUrl();
                    Glide.with(context).load(displayPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }

        }

        // The add button is hidden once three or more photos are present.
        if (imageFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    // Drops files that never received a URL from the server.
    private void dropUnsentFiles() {
        // The iterator's remove lets the list be trimmed while it is walked; entries that already
        // have a URL stay.
        for (Iterator<Files> it = imageFiles.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next().getFileurl())) it.remove();
        }
    }

    /**
     * Does the same cleanup as showApiError, minus the confirm dialog, then shows the text.
     */
    @Override
    public void showMessage(String s) {
        dropUnsentFiles();
        add_img.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, s);
    }

    /**
     * In mode 3 this builds the edited record from the remaining photos, the description, the
     * toggle and cruiseItem's ids, and sends the update. In the other modes it closes the loading
     * dialog, shows the server's info text and removes selectedFile, the entry whose delete icon
     * was tapped.
     */
    @Override
    public void showTaskPeople(TaskpeopleRespon taskpeopleRespon) {
        if (mode == 3) {

            String imgs = "";

            Iterator<Files> files_itr = this.imageFiles.iterator();

            while (files_itr.hasNext()) {
                imgs += files_itr.next().getFileurl() + ",";
            }
            if (imgs.endsWith(",")) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }
            // A leading comma is trimmed as well, which happens when the first remaining entry has
            // an empty fileurl: "" plus "," gives ",".
            if (imgs.startsWith(",")) {
                imgs = imgs.substring(1, imgs.length());
            }


            SqToolXjProblemRecord rq = new SqToolXjProblemRecord();
            rq.setCorrection(need_change_tv.isSelected() ? "1" : "0");
            rq.setImg(imgs);
            rq.setDesc(input_dsc_et.getText().toString());
            // The item id and record id come from the record being edited, not from the fields set
            // at creation.
            rq.setItemsId(cruiseItem.getItemsId());
            rq.setId(cruiseItem.getId());
            presenter.updateInspectionProblem(rq, proId);

        } else {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, taskpeopleRespon.getBody().getInfo());
            imageFiles.remove(selectedFile);
            refreshPhotoViews();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The add button was disabled when the chooser was used, so it is enabled again here.
        add_img.setEnabled(true);
        SysUtils.showToast(context, "授予相机权限失败");
    }

    /**
     * Nothing is done here, because EasyPermissions runs the annotated getRoot again after a
     * grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Closes the loading dialog and shows the text; it leaves imageFiles and the add button as
     * they are.
     */
    @Override
    public void showNotice(String s) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, s);
    }

    /**
     * On code 0 it shows the server info, posts a RefreshEvent2 carrying 8 and the project id, and
     * goes back. Any other code only closes the dialogs and keeps the form open.
     */
    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes body) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LoadingDialog.getInstance().dismissLoading();
        if (body.getBody().getCode() == 0) {
            SysUtils.showToast(context, body.getBody().getInfo());
            EventBus.getDefault().post(new RefreshEvent2(8, proId));
            getActivity().onBackPressed();
        }

    }

    /**
     * Handles the inspection problem save with the same success logic as onCorrectRecordSaved.
     */
    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes body) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LoadingDialog.getInstance().dismissLoading();
        if (body.getBody().getCode() == 0) {
            SysUtils.showToast(context, body.getBody().getInfo());
            EventBus.getDefault().post(new RefreshEvent2(8, proId));
            getActivity().onBackPressed();
        }
    }

    /**
     * Fills in server URLs after an upload. Each returned item is matched against the first
     * imageFiles entry with the same filename and no URL yet, so two files with the same name each
     * get their own URL. For example, a compressed file named x.jpg receives the fileUrl of the
     * item whose oldName is x.jpg.
     */
    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleResponList) {
        add_img.setEnabled(true);
        Iterator<TaskData> task_data_itr = taskpeopleResponList.getBody().getData().iterator();
        while (task_data_itr.hasNext()) {
            TaskData taskData = task_data_itr.next();
            Iterator<Files> files_itr = imageFiles.iterator();
            while (files_itr.hasNext()) {
                Files old = files_itr.next();
                if (old.getFilename().equals(taskData.getOldName()) && TextUtils.isEmpty(old.getFileurl())) {
                    old.setFileurl(taskData.getFileUrl());
                    break;
                }
            }
        }
        refreshPhotoViews();
        if (imageFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传成功");
    }

    /**
     * This callback and the other empty CruiseShopView callbacks below have no effect on this
     * screen.
     */
    @Override
    public void showCruiseShopRes(CruiseShopBeanRes res) {}

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList list) {}

    @Override
    public void showCruiseShopNew(CruiseShopBean_New bean) {}

    @Override
    public void showCruiseShopBody(CruiseShopBody body) {}

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList list) {}

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n res) {}

    @Override
    public void showStoreBody(Body body) {}

    @Override
    public void showStoreResponse(StoreResponeBean bean) {}

    public void showResultModel(ResultModel model) {}

    /**
     * Tree selection is not used on this screen.
     */
    @Override
    public void onSelectionConfirmed(String id, String name, List<String> ids, List<String> names, List<String> paths) {}

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes res) {}

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList list) {}

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody body) {}

    @Override
    public void showSheetItemsList(CruiseShopBodyList list) {}

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes res) {}

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList list) {}

    @Override
    public void refreshCruiseShopBody(CruiseShopBody body) {}

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList list) {}

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes res) {}

    @Override
    public void showTopics(CruiseShopBeanResList list) {}

    @Override
    public void addCruiseShopBody(CruiseShopBody body) {}

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes res) {}

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList list) {}

    @Override
    public void showInspectionList(CruiseShopBody body) {}

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes res) {}

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList list) {}

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes res) {}

    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {}

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes res) {}

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes res) {}

    @Override
    public void onInspectionSaved(CruiseShopBeanRes res) {}

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes res) {}

    @Override
    public void showCategoryItems(CruiseShopBeanRes res) {}

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {}

    @Override
    public void showTrendItems(CruiseShopBeanRes res) {}

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {}

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes res) {}

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes res) {}

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {}

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {}

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes res) {}

    @Override
    public void showSpecialChecks(CruiseShopBeanRes res) {}

    @Override
    public void onDeleted(CruiseShopBeanRes res) {}

}
