/*
 * Runs the personal-center screen: it loads the user's profile through a presenter, fills the rows
 * with it, and turns row taps into dialogs, presenter requests or ActionEvents handed to the host
 * activity. Changing the avatar is a chain of steps: a camera permission check, the image picker
 * (request 123), the system crop (request 321) writing to photoFile, a re-save to photoPath, a
 * handler message, then processMessage compresses and uploads the image. After that,
 * showAvatarUploadResult calls updateUserHead, and showUserHeadUpdateResult reloads the profile.
 * personPresenter handles the profile, avatar and device calls, and notifyPresenter handles the
 * version check and WeChat push. Both report back through this fragment's view callbacks, while
 * shared session state lives in AppConstants statics and the "SQ_ASK" preferences.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.UpdateWin;
import com.telnobex.sq.sh.PreferencesUtil;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Activity_Independent_Pw;
import com.telnobex.sq.sh.activity.PushSettingActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.sh.view2.VersionView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements MainView and VersionView so both presenters can report into this fragment; many of
 * those callbacks are left empty because this screen does not use them.
 */
public class PersonCenterFragment extends BaseFragment implements View.OnClickListener, MainView, VersionView, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.back_person_img)
    RelativeLayout back_img;
    @BindView(R.id.push_set_ll)
    LinearLayout push_set_ll;
    @BindView(R.id.show_phone)
    TextView show_phone;
    @BindView(R.id.show_indepen)
    TextView show_indepen;
    @BindView(R.id.show_device)
    TextView show_device;
    @BindView(R.id.bind_device)
    TextView bind_device;
    @BindView(R.id.cache_size)
    TextView cache_size;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.device_img)
    ImageView device_img;
    private UserInfoPresenter personPresenter;
    /**
     * Built with an extra argument of 1 in initViews; it is used only for the version check and
     * the WeChat push toggle.
     */
    private UserInfoPresenter notifyPresenter;
    /**
     * Kept and reused by showUserInfo for status 1, but replaced with a new instance for status 2.
     */
    UpdateWin updateWin = null;
    /**
     * Holds the dialog most recently created by showConfirmDialog; the cache-clear button lambdas
     * dismiss it through this field.
     */
    private CustomDialog confirmDialog;
    private CustomDialog.Builder dialogBuilder;
    private View rootView;
    @BindView(R.id.person_version_ll)
    LinearLayout person_version_ll;
    @BindView(R.id.info_lines_0)
    View info_lines_0;
    @BindView(R.id.info_lines_1)
    View info_lines_1;
    @BindView(R.id.person_ll)
    LinearLayout person_ll;
    @BindView(R.id.login_out_btn)
    Button loginout_btn;
    /**
     * Null until showUserData runs; the phone row passes it unmasked as ActionEvent data.
     */
    private String mobilePhone;
    @BindView(R.id.person_base_ll)
    LinearLayout person_base_ll;
    @BindView(R.id.person_phone_ll)
    LinearLayout person_phone_ll;
    @BindView(R.id.person_device_ll)
    LinearLayout person_device_ll;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    private Context context;
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.app_share_ll)
    LinearLayout app_share_ll;
    @BindView(R.id.wechat_notify_ll)
    LinearLayout wechat_notify_ll;
    @BindView(R.id.wechat_notify_val)
    TextView wechat_notify_val;
    /**
     * Passed to the picker as its preselected paths.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Set by cropImage before the crop activity starts and read back in the request-321 branch of
     * onActivityResult.
     */
    private Uri photoUri = null;
    @BindView(R.id.person_pw_ll)
    LinearLayout person_pw_ll;
    @BindView(R.id.person_cache_ll)
    LinearLayout person_cache_ll;
    /**
     * Sent with the version check; it stays empty until showUserData has run once.
     */
    private String userDefinedName = "";
    @BindView(R.id.person_question_ll)
    LinearLayout person_question_ll;
    @BindView(R.id.person_indepen_ll)
    LinearLayout person_indepen_ll;
    /**
     * Only the value "1" lets the device row open the unbind dialog; it keeps the last non-empty
     * value from the server.
     */
    private String allowRelief = "";
    /**
     * Never null, because it starts empty and showUserData only replaces it with non-empty values;
     * "1" means push is on.
     */
    private String wechatPushFlag = "";
    private Bitmap userBitmap;
    /**
     * This is a soft reference, so get() may return null once memory is reclaimed. showAvatarUploadResult
     * then sets a null bitmap.
     */
    private  SoftReference<Bitmap> bitmapRef;
    /**
     * The crop writes to userPhotos.jpg (photoFile); the decoded bitmap is then saved here as
     * userPhoto.jpg, and processMessage uploads this file.
     */
    private String photoPath = FileUtils.getStorageRootPath() + File.separator + AppConstants.appName + File.separator + "userPhoto.jpg";
    private File photoFile;

    /**
     * Ignores msg and always compresses the file at photoPath, with 204 as the limit argument,
     * then uploads it; the result comes back in showAvatarUploadResult.
     */
    @Override
    public void processMessage(Message msg) {
        personPresenter.uploadAvatar(SysUtils.compressImageToLimit(photoPath, 204));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so toasts, dialogs and preference reads can use the context without calling
        // getActivity each time.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A retained fragment is not recreated on configuration changes, so this registration
        // lasts until onDestroy unregisters it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        setStatusBarColor(0);

        rootView = inflater.inflate(R.layout.fragment_personalcenter, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        // Presenters are created before binding and before loadUserInfo, so callbacks find them
        // set; onDestroyView releases them and a new view creates fresh ones.
        personPresenter = new UserApiPresenter(this);
        notifyPresenter = new UserApiPresenter(this, 1);
        ButterKnife.bind(this, rootView);

        // The header URL is lastResponse followed by company. It is loaded only when company is
        // non-empty, and showAvatarUploadResult clears company after an upload.
        if (!TextUtils.isEmpty(AppConstants.company)) {
            Glide.with(getActivity()).load(AppConstants.lastResponse + AppConstants.company).dontAnimate().into(profile_image);
        }

        // Starts the profile request; showUserData fills the rows and attaches the remaining row
        // listeners when it answers.
        personPresenter.loadUserInfo(AppConstants.sessionToken, 0);

        // 按状态栏高度调整头部布局
        int statusBarHeight = SysUtils.getStatusBarHeight(context);
        // Example: dp_160 at density 3 is 480px; add a 72px status bar and the header becomes
        // about 552px tall, with 72px of top padding so its content sits below the status bar.
        if (statusBarHeight > 0) {
            int height = (int) (getResources().getDimension(R.dimen.dp_160));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(DensityUtil.px2dp(height + statusBarHeight)));

            person_ll.setLayoutParams(params);
            person_ll.setPadding(0, statusBarHeight, 0, 0);

            //重新设置 back_img 布局
            params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(80.0F), DensityUtil.dp2px(40.0F));
            params.setMargins(0, statusBarHeight, 0, 0);
            back_img.setLayoutParams(params);
        }

        user_name_tv = (TextView) rootView.findViewById(R.id.user_name_tv);
        loginout_btn = (Button) rootView.findViewById(R.id.login_out_btn);
        dialogBuilder = new CustomDialog.Builder(getActivity());

        // Mode 0 gives the text shown here; the version check uses mode 1 and parses that result
        // as an integer.
        version_code.setText(SysUtils.getAppVersion(context, 0));

        // load cache size
        try {
            cache_size.setText(CacheUtils.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The row appears only when INDEPENDENT_PASSWORD is 1. Its label offers the opposite of
        // independent_switch: "去开启" (turn on) when the switch is off, and "去关闭" (turn off) when it
        // is on.
        if (PreferencesUtil.getPrefs(getContext()).getInt("INDEPENDENT_PASSWORD", 0) == 1) {

            if (!PreferencesUtil.getPrefs(getContext()).getBoolean("independent_switch", false)) {
                show_indepen.setText("去开启");
            } else {
                show_indepen.setText("去关闭");
            }
            person_indepen_ll.setVisibility(View.VISIBLE);
        } else {
            person_indepen_ll.setVisibility(View.GONE);
        }
        // Only these rows get listeners now; the base, phone, device, WeChat and push rows get
        // theirs in showUserData, after the user data exists.
        person_version_ll.setOnClickListener(this);
        person_cache_ll.setOnClickListener(this);
        person_pw_ll.setOnClickListener(this);
        app_share_ll.setOnClickListener(this);
        person_question_ll.setOnClickListener(this::onClick);
        person_indepen_ll.setOnClickListener(this::onClick);
        loginout_btn.setOnClickListener(clicked -> {
            ConfirmDialog.showDialog(context, "您确定要退出登录吗？", "取消", "确定", "", clicked1 -> {

                // deleteUserDevice runs first because it reads AppConstants.mobile, realName and
                // sessionToken, and this handler clears the token and lastResponse a few lines
                // later.
                if(!TextUtils.isEmpty(AppConstants.lastResponse)){
                    // The StringBuffer round trip yields lastResponse unchanged, and that value is
                    // used as the request URL.
                    StringBuffer urlbuilder = new StringBuffer(AppConstants.lastResponse);
                    String url = urlbuilder.toString();
                    personPresenter.deleteUserDevice(AppConstants.mobile,AppConstants.realName,AppConstants.sessionToken,url);
                }
                //退出时删除缓存目录下的检查文件
                File file = new File(context.getCacheDir().getPath() + "/new_check.txt");
                if (file.exists()) {
                    file.delete();
                }

                // commit writes synchronously, so the token, base URL and shop name are gone
                // before the activity finishes.
                getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().
                        remove("accessToken").remove("BaseUrl").remove("ShopName").commit();


                AppConstants.sessionToken = "";
                AppConstants.lastResponse = "";
                ConfirmDialog.dismissDialog();
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                getActivity().finish();
                startActivity(intent);
            }, clicked1 -> ConfirmDialog.dismissDialog());
        });
        profile_image.setOnClickListener(this::onClick);
        // Asks the host to handle type 8 with param 100; the cast throws ClassCastException if the
        // host activity does not implement OnHelperReadyListener.
        back_img.setOnClickListener(clicked -> {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 8;
            actionEvent.param = 100;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        });
    }

    /*
     * 打开图片选择页面
     * */
    void openImagePicker() {
        // Sets the static flag before the picker opens; onActivityResult sets it again for both
        // results.
        AppConstants.analyticsEnabled = false;

        int maxNum = 1;//最大选中数量

        // Allows one image, with a camera entry; the chosen path comes back in onActivityResult
        // under request code 123.
        MultiImageSelector.create(context)
                .showCamera(true)
                .count(maxNum)
                .single()
                .origin(selectedImages)
                .start(this, 123);
    }

    /**
     * EasyPermissions calls this method again once request 111 is granted, so granting the camera
     * permission opens the picker without another tap.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {
        // Runtime permissions exist only above Lollipop MR1 (API 23 and up); older devices, or
        // devices that already hold CAMERA, go straight to the picker.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "授予相机权限",
                    111, Manifest.permission.CAMERA);
        } else {
            openImagePicker();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            AppConstants.analyticsEnabled = false;
            if (resultCode == Activity.RESULT_OK) {
                // 获取选择的图片
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                // Only the first path is used; an empty path, or one without "/", ends the flow
                // quietly.
                if (paths != null && paths.size() > 0) {
                    if (TextUtils.isEmpty(paths.get(0))) {
                        return;
                    } else if (!paths.get(0).contains("/")) {
                        return;
                    } else {
                        cropImage(Uri.parse("file://" + paths.get(0)));
                    }

                }
            }
        } else if (requestCode == 321) {

            AppConstants.analyticsEnabled = false;
            if (resultCode == Activity.RESULT_OK) {
                // photoUri points at the file the crop wrote. A missing file returns here, so
                // nothing is uploaded, while other IO errors are only logged. Try-with-resources
                // closes the stream in every case.
                try (InputStream in = getActivity().getContentResolver().openInputStream(photoUri)) {
                    userBitmap = BitmapFactory.decodeStream(in);
                    bitmapRef = new SoftReference<Bitmap>(userBitmap);
                    FileUtils.saveBitmap(photoPath,bitmapRef.get());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Once the file was opened, the refresh is posted even when decoding failed, so processMessage then
                // compresses whatever file is at photoPath.
                handler.post(() -> refreshProfileImage());
            } else {
                Log.e("fileUploads ", "onActivityResult-null");
            }

        }
    }

    // 通知 handler 处理裁剪后的头像
    private void refreshProfileImage() {
        // Sends an empty message with what set to 3 through the inherited handler.
        handler.sendEmptyMessage(3);
    }


    /**
     * Builds a square (1:1) system crop request whose output goes to the file at photoFile rather
     * than into the result intent, since return-data is false; the result arrives as request 321.
     */
    private void cropImage(Uri mImageCaptureUri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageCaptureUri, "image/*");
        intent.putExtra("crop", "true");
        // 设置剪切框宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        String newfilename = "userPhotos.jpg";
        photoFile = new File(FileUtils.getStorageRootPath() + File.separator
                + AppConstants.appName + File.separator
                + newfilename);

        // The output file is created ahead of time so the crop has a target; a creation failure is
        // only logged and the crop still starts.
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                Log.e("createFile", e.getMessage());
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Stored in the field because onActivityResult has no other way to find the cropped file.
        photoUri = Uri.fromFile(photoFile);

        //裁剪结果输出到 photoUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // Asks the media scanner to index the source image.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mImageCaptureUri));
        //输出的文件格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);

        startActivityForResult(intent, 321);

    }

    //添加权限的回调方法：
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the camera request 111 shows a denial toast; other request codes are ignored.
        if (requestCode == 111) {
            SysUtils.showToast(context, "未授予权限");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        // Type 2 reloads the profile. Type 13 only changes the independent-password label to
        // "去关闭", which the enable path in onClick leaves unchanged.
        if (event.type == 2) {
            personPresenter.loadUserInfo(AppConstants.sessionToken, 0);
        } else if (event.type == 13) {
            show_indepen.setText("去关闭");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are released with the view; initViews builds new ones when the view is
        // recreated.
        if (personPresenter != null)
            personPresenter.release();
        if (notifyPresenter != null)
            notifyPresenter.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onClick(View v) {
        if (R.id.person_version_ll == v.getId()) {
            SharedPreferences sp = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            // Integer.parseInt throws NumberFormatException if the mode-1 version string is not
            // numeric; COMPANY_ID defaults to empty.
            notifyPresenter.loadNewVersion(sp.getString("COMPANY_ID", ""), Integer.parseInt((SysUtils.getAppVersion(context, 1))), userDefinedName);
        } else if (R.id.person_question_ll == v.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 128;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.person_base_ll == v.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 9;
            actionEvent.param = 100;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.person_phone_ll == v.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 12;
            actionEvent.param = 100;
            actionEvent.data = mobilePhone;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.person_device_ll == v.getId()) {
            // Unbinding is offered only when allowRelief is "1"; otherwise a notice dialog with
            // one button explains that the user lacks permission.
            if ("1".equals(allowRelief)) {
                ConfirmDialog.showDialog(context, "是否解除设备绑定？", "否", "是", "", clicked -> {
                    ConfirmDialog.dismissDialog();
                    // Passing this as the back listener means a back press during loading calls
                    // DoBackPress, which only dismisses the loading dialog.
                    LoadingDialog.getInstance().showLoading(context, "", this);
                    personPresenter.relieveBindUmDevice(null, "SQBusiness/userController/relieveBindUmDeviceIdAPP");

                }, clicked -> ConfirmDialog.dismissDialog());

            } else {
                ConfirmDialog.showDialog(context, "您没有解绑权限，请联系管理员", "我知道了", "", "", null, clicked -> ConfirmDialog.dismissDialog());
            }
        } else if (R.id.wechat_notify_ll == v.getId()) {
            // Three cases, keyed on the flag and the label that showUserData set: push on ("1")
            // requests "0"; label "点击开启" (an openId exists) requests "1"; otherwise the host gets
            // event 129.
            if (wechatPushFlag.equals("1")) {

                LoadingDialog.getInstance().showLoading(context, () -> DoBackPress());
                notifyPresenter.updateWechatPush("0");
            } else {
                if (wechat_notify_val.getText().toString().equals("点击开启")) {

                    LoadingDialog.getInstance().showLoading(context, () -> DoBackPress());
                    notifyPresenter.updateWechatPush("1");
                } else {
                    //去开启

                    ActionEvent actionEvent = new ActionEvent();
                    actionEvent.type = 129;
                    actionEvent.param = 100;

                    ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

                }

            }
        } else if (R.id.push_set_ll == v.getId()) {
            Intent intent = new Intent(getActivity(), PushSettingActivity.class);
            getActivity().startActivity(intent);
        } else if (R.id.person_pw_ll == v.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 18;
            actionEvent.param = 100;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.person_cache_ll == v.getId()) {
            // The fourth argument becomes the positive-button listener and the fifth the negative,
            // following showConfirmDialog's parameter order; null button texts are passed straight
            // to the builder.
            showConfirmDialog("确定清除缓存吗？", null, null,
                    clicked -> {
                        confirmDialog.dismiss();
                        try {
                            CacheUtils.clearAllCache(context);
                            // The size is read again after clearing so the row shows what remains;
                            // any exception is only logged.
                            cache_size.setText(CacheUtils.getTotalCacheSize(context));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, clicked -> {
                        clicked.setBackgroundColor(123);
                        confirmDialog.dismiss();
                    });
        } else if (R.id.app_share_ll == v.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 43;
            actionEvent.param = 100;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else if (R.id.profile_image == v.getId()) {
            getRoot();
        } else if (R.id.person_indepen_ll == v.getId()) {
            // The row stays disabled while its dialog is open and is re-enabled by the dismiss
            // listener, so repeated taps cannot stack dialogs.
            person_indepen_ll.setEnabled(false);
            if (!PreferencesUtil.getPrefs(getContext()).getBoolean("independent_switch", false)) {
                ConfirmDialog.showDialog(getContext(), "提示", "取消", "去开启", "开启独立密码?", clicked -> {
                    ConfirmDialog.dismissDialog();
                    Intent intent = new Intent(getActivity(), Activity_Independent_Pw.class);
                    startActivity(intent);
                }, clicked -> ConfirmDialog.dismissDialog()).setOnDismissListener(dialogInterface -> person_indepen_ll.setEnabled(true));
            }
            else {
                ConfirmDialog.showDialog(getContext(), "提示", "取消", "关闭", "确定关闭独立密码?", clicked -> {
                    ConfirmDialog.dismissDialog();
                    // Turning off clears both the switch and the stored password in one apply,
                    // then updates the label right away.
                    PreferencesUtil.getPrefs(getContext()).edit().putBoolean("independent_switch", false).putString("independent_pw", "").apply();
                    SysUtils.showToast(getContext(),"已关闭");
                    show_indepen.setText("去开启");
                }, clicked -> ConfirmDialog.dismissDialog()).setOnDismissListener(dialogInterface -> person_indepen_ll.setEnabled(true));
            }
        }
    }

    // show Dialog
    private void showConfirmDialog(String message, String btn_l, String btn_r, View.OnClickListener listener_r, View.OnClickListener listener_l) {

        // The same builder is reused, so each call creates a new dialog and overwrites
        // confirmDialog with it.
        confirmDialog = dialogBuilder.setMessage(message)
                .setPositiveButton(btn_l, listener_r).setNegativeButton(btn_r, listener_l)
                .create();
        confirmDialog.show();
    }


    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean fromAuto) {

    }

    @Override
    public void showUserInfo(com.telnobex.sq.bean.respone.version.Data data) {
        LoadingDialog.getInstance().dismissLoading();
        String apkName = "";
        // apkName is the last "/" segment of the download URL, e.g. "a/b/app.apk" gives "app.apk";
        // a URL with no "/" gives the whole string.
        if (data != null && data.getDownloadUrl()!=null){
            String path = data.getDownloadUrl();
            String[] split = path.split("/");
            if (split.length>0){ apkName =split[split.length-1];}
        }
        // Status 1 shows the reused update window; status 2 builds a new window with the extra
        // true flag that ignores outside touches and is not focusable. Both statuses delete any
        // earlier file named apkName from app storage. Other statuses, or null data, toast that
        // the app is up to date.
        if (data != null && data.getStatus() == 1) {
            if (updateWin == null) {
                updateWin = new UpdateWin(context, data);
            } else {
                updateWin.setData(data);
            }
            updateWin.showAtLocation(back_img, Gravity.CENTER, 0, 0);
            String path = FileUtils.getStoragePath(AppConstants.appName);
            FileUtils.deleteFile(path + File.separator + apkName);
        } else if (data != null && data.getStatus() == 2) {
            updateWin = new UpdateWin(context, data, true);
            View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.update_win, null);
            inflate.setFocusable(true);
            inflate.setFocusableInTouchMode(true);
            updateWin.setFocusable(false);
            updateWin.setOutsideTouchable(false);
            inflate.setOnKeyListener((view1, keyCode, event) -> {
                return isBackKey(view1, keyCode, event);
            });
            updateWin.showAtLocation(back_img, Gravity.CENTER, 0, 0);
            String path = FileUtils.getStoragePath(AppConstants.appName);
            FileUtils.deleteFile(path + File.separator + apkName);
        } else {
            Toast.makeText(context, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showQuickReportHeadsFailure(ApiException e) {
        // The failure handlers dismiss loading before they toast, so a failed request does not
        // leave the spinner showing.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showInstallFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showUrl(String url) {
        LoadingDialog.getInstance().dismissLoading();
        // Shows the URL text itself as the toast.
        SysUtils.showToast(context, url);
    }

    @Override
    public void showUpdateVersion(com.telnobex.sq.bean.respone.version.Data data) {
        // Ignores data and reloads the profile.
        personPresenter.loadUserInfo(AppConstants.sessionToken, 0);
    }

    /**
     * This and the following empty overrides exist only to satisfy MainView and VersionView; calls
     * to them change nothing on this screen.
     */
    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean data) {

    }

    @Override
    public void showUserManage(UserManageBean data) {

    }

    @Override
    public void showPhone(PhoneBody data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean data) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean data) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean data) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes data) {

    }

    @Override
    public void showStores(StoreResponeBean data) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showMessage(String message) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, message);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String notice) {

    }

    @Override
    public Dialog getDialog() {
        // Returns null, so any caller asking this view for its dialog receives none.
        return null;
    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void onPasswordUpdateFinished() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void startView() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void updatePhone(PhoneBody data) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean data) {

    }

    @Override
    public void showLogin(LoginResponeBean data) {

    }

    @Override
    public void DoBackPress() {
        // Used as the back-press listener of loading dialogs; it only closes the loading dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCode(CodeBody data) {
        // Marks the device as unbound and removes the row listener, so the row cannot start
        // another unbind until showUserData sets it again.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, data.getInfo());
        show_device.setText("已解绑");
        person_device_ll.setOnClickListener(null);
        device_img.setVisibility(View.INVISIBLE);

    }

    @Override
    public void checkCode(CodeBody data) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, data.getInfo());
    }

    @Override
    public void showFailure(ApiException e) {
        SysUtils.showToast(context, e.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showFailure(ApiException e, boolean isRefresh) {
        // Unlike the one-argument form, this one only toasts and leaves any loading dialog
        // showing.
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showCodeLoginFailure(ApiException e) {

    }

    @Override
    public void showReportTreeFailure(ApiException e) {

    }

    @Override
    public void showStoreListFailure(ApiException e) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {

    }

    @Override
    public void showAppUrlFailure(ApiException e) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {

    }

    @Override
    public void showDownloadFailure(ApiException e) {

    }


    @Override
    public void showAvatarUploadResult(TaskpeopleResponList data) {
        // On code 0 this clears company, so initViews no longer loads the header from it, and
        // shows the local bitmap. It then passes the first file URL to updateUserHead, and an
        // empty data list throws IndexOutOfBoundsException at get(0).
        if (data != null && data.getBody().getCode() == 0) {
            AppConstants.company = "";
            if (bitmapRef != null) {
                profile_image.setImageBitmap(bitmapRef.get());
            }
            personPresenter.updateUserHead((data.getBody().getData().get(0)).getFileUrl());
        } else {
            SysUtils.showToast(context, "上传失败");
        }
    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList data) {
        // Success reloads the profile, so the header is loaded again from the server path. Failure
        // toasts the server's info, and null data does nothing.
        if (data != null && data.getBody().getCode() == 0) {
            personPresenter.loadUserInfo(AppConstants.sessionToken, 0);
        } else if (data != null) {
            SysUtils.showToast(context, data.getBody().getInfo());
        }
    }


    @Override
    public void showUserData(Data userData) {
        ((ApiServiceImpl) ((UserApiPresenter) personPresenter).model).setUserInfo(userData);
        mobilePhone = userData.getMobilePhone();
        user_name_tv.setText(userData.getNickName());
        userDefinedName = userData.getUserNameDefined();
        SharedPreferences sp = context.getSharedPreferences("SQ_ASK", 0);
        // UMDEVICEID is written only for a non-empty value, so an empty response leaves the stored
        // value in place.
        if (!TextUtils.isEmpty(userData.getIsShowUmDeviceId()))
            sp.edit().putString("UMDEVICEID", userData.getIsShowUmDeviceId()).commit();

        if (!TextUtils.isEmpty(userData.getIsWechatPush())) {
            wechatPushFlag = userData.getIsWechatPush();
        }
        // Example: isWechatPush empty and publicOpenId "x" leave the flag at its previous value;
        // if that is still "", the label becomes "点击开启".
        if (wechatPushFlag.equals("1")) {
            wechat_notify_val.setText("点击关闭");
        } else if (!TextUtils.isEmpty(userData.getPublicOpenId())) {
            wechat_notify_val.setText("点击开启");
        } else {
            wechat_notify_val.setText("去开启");
        }
        wechat_notify_ll.setOnClickListener(this::onClick);
        // The WeChat row gets its listener but is hidden, while the push-settings row is the one
        // shown.
        wechat_notify_ll.setVisibility(View.GONE);
        // 提供推送选项
        push_set_ll.setOnClickListener(this::onClick);
        push_set_ll.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(userData.getIsAllowRelief())) {
            allowRelief = userData.getIsAllowRelief();
        }

        if ("1".equals(userData.getIsShowUmDeviceId())) {
            person_device_ll.setVisibility(View.VISIBLE);
            info_lines_0.setVisibility(View.VISIBLE);
        } else {
            person_device_ll.setVisibility(View.GONE);
            info_lines_0.setVisibility(View.GONE);
        }
        // A device row with no device id gets no listener, so it can only display "已解绑" and cannot
        // start an unbind.
        if (TextUtils.isEmpty(userData.getUmDeviceId())) {
            person_device_ll.setOnClickListener(null);
        } else {
            person_device_ll.setOnClickListener(this::onClick);
        }
        if (TextUtils.isEmpty(userData.getUmDeviceId())) {
            show_device.setText("已解绑");
            device_img.setVisibility(View.INVISIBLE);
        } else {
            show_device.setText("解绑");
            device_img.setVisibility(View.VISIBLE);
        }


        String phone;
        // Only a non-empty number is masked; null stays null, and TextView shows that as empty
        // text.
        if (!TextUtils.isEmpty(mobilePhone)) {
            phone = SysUtils.maskMiddle(mobilePhone);
        } else {
            phone = mobilePhone;
        }

        // set user head image
        if (getActivity() != null) {
            Glide.with(getActivity()).load(AppConstants.lastResponse + userData.getUserHead()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().error(R.drawable.head_img).into(profile_image);
        }
        show_phone.setText(phone);
        // The base and phone rows get listeners only now, so the phone row always carries the
        // loaded mobilePhone.
        person_base_ll.setOnClickListener(this);
        person_phone_ll.setOnClickListener(this::onClick);


        LoadingDialog.getInstance().dismissLoading();


    }


    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        // Shows only the body info as a toast.
        SysUtils.showToast(context, bean.getBody().getInfo());
    }

    @Override
    public void showUserInfoFailure(ApiException e) {
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showMessage(String message, boolean fromAuto) {
        SysUtils.showToast(context, message);
    }

    private static boolean isBackKey(View view, int keyCode, KeyEvent event) {
        // Returns true only for BACK, so the key listener consumes back presses and lets every
        // other key through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
