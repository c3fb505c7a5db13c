/*
 * Runs a camera scanner screen that decodes codes from preview frames or from an image picked from
 * the gallery, then asks a presenter to look up goods by the decoded text. The camera opens only
 * once the preview surface exists. CaptureHandler then drives a cycle: it requests preview frames
 * for a DecodeThread, whose results come back through onResult and are re-posted to the handler. A
 * camera decode reaches handleDecodedText, which shows a loading dialog and calls
 * loadGoodsByBarCode. showBarCodeData later forwards a found item to the host activity as an
 * ActionEvent. Gallery images are shrunk, compressed to a temporary file and decoded on
 * ImageDecodeThread.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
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
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.scan.DecodeHandler;
import com.telnobex.sq.sh.scan.DecodeThread;
import com.telnobex.sq.sh.scan.ScanRect;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.zbar.lib.CameraManager;
import com.zbar.lib.ImageDecoder;
import com.zbar.lib.InactivityTimer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Scanner screen that reads bar codes and QR codes from the camera or from a picked image.
 */
public class GFQrCodeFragment extends BaseFragment implements DialogInterface.OnClickListener, SurfaceHolder.Callback, View.OnClickListener, DecodeHandler.ResultCallback, MainView, DialogCallbacks.BackPressListener {

    /**
     * These seven view fields are filled by ButterKnife.bind in initViews through
     * GFQrCodeFragment_ViewBinding, which assigns them directly, so they must not be private.
     */
    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;

    @BindView(R.id.imgvQrcodeFormAblum)
    public ImageView imgvQrcodeFormAblum;

    /**
     * Its selected state mirrors whether openLight was last called from the torch button; the
     * album and manual-input clicks reset it to unselected.
     */
    @BindView(R.id.imgvOpenLight)
    public ImageView imgvOpenLight;

    @BindView(R.id.imgvInputCode)
    public ImageView imgvInputCode;

    @BindView(R.id.capture_scan_line)
    public ImageView capture_scan_line;

    /**
     * The position and size of this view relative to rootView become the scan rectangle in
     * initCamera.
     */
    @BindView(R.id.capture_crop_layout)
    public RelativeLayout capture_crop_layout;

    @BindView(R.id.capture_preview)
    public SurfaceView capture_preview;

    /**
     * Created in onCreateView as a UserApiPresenter with this fragment as its view; DoBackPress
     * releases and replaces it, and onDestroy releases it.
     */
    UserInfoPresenter scanPresenter;
    /**
     * Non-null only between initCamera and onPause; while it is null, onResult skips the decode
     * loop and sends a non-empty result straight to the presenter.
     */
    private GFQrCodeFragment.CaptureHandler captureHandler;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;

    private String[] requiredPermissions = {Manifest.permission.CAMERA};
    private boolean permissionRequired = true;

    /**
     * Created in initViews and released in onDestroy; handleDecodedText plays from it.
     */
    public SoundPool soundPool;
    /**
     * Its width and height are the divisors that map view coordinates to camera coordinates in
     * initCamera.
     */
    private RelativeLayout rootView = null;
    /**
     * Holds the latest gallery decode; it is interrupted when a new image is picked, on back press
     * and in onDestroy.
     */
    GFQrCodeFragment.ImageDecodeThread imageDecodeThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_qrcode_gf, container, false);
        scanPresenter = new UserApiPresenter(this);
        initViews(rootView);
        initData();
        startScanAnimation();

        // Only the camera manager singleton is set up here; the driver is opened later in
        // initCamera once a surface exists.
        CameraManager.init(getContext().getApplicationContext());
        // A freshly inflated SurfaceView has no surface yet, so onResume must wait for
        // surfaceCreated.
        hasSurface = false;
        // If the view is recreated while the fragment instance survives, the earlier timer is shut
        // down before it is replaced.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        inactivityTimer = new InactivityTimer(getActivity());

        return rootView;
    }


    private void initViews(View view) {
        ButterKnife.bind(this, view);
        // Releases a pool left from an earlier view creation before building a new one.
        if (soundPool != null) {
            soundPool.release();
        }
        // Allows up to 10 simultaneous streams on the system audio stream; the last argument is
        // the quality value.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // Loads the scan sound at priority 1.
        soundPool.load(getContext(), R.raw.qrcode, 1);
        rltBackRoot.setOnClickListener(this);
        imgvQrcodeFormAblum.setOnClickListener(this);
        imgvOpenLight.setOnClickListener(this);
        imgvInputCode.setOnClickListener(this);
    }

    private void initData() {

    }

    private void startScanAnimation() {
        // X scale stays at 1 while Y grows from 0 to 1 about the top edge, so over each 1200 ms
        // cycle the line sweeps downward, restarting forever at a constant rate.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.RESTART);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(1200);
        capture_scan_line.startAnimation(scaleAnimation);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = capture_preview.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Opens the camera driver, maps the crop view onto camera pixels and, on success, builds the
     * CaptureHandler that starts preview and decoding.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        ScanRect rect = new ScanRect();
        try {
            CameraManager.get().openDriver(surfaceHolder);
            Point screenResolution = CameraManager.get().getCameraResolution();
            // The camera resolution is reported in landscape, so x and y are swapped to match the
            // portrait view.
            int width = screenResolution.y;
            int height = screenResolution.x;
            // Example: camera 1920x1080 gives width 1080 and height 1920; with rootView 1080x2160
            // and a 800x800 crop at left 140, top 500, the result is x 140, y 500*1920/2160 = 444,
            // width 800, height 800*1920/2160 = 711. A rootView not yet laid out has width 0, and
            // the resulting ArithmeticException lands in the RuntimeException branch.
            int x = capture_crop_layout.getLeft() * width / rootView.getWidth();
            int y = capture_crop_layout.getTop() * height / rootView.getHeight();

            int cropWidth = capture_crop_layout.getWidth() * width / rootView.getWidth();
            int cropHeight = capture_crop_layout.getHeight() * height / rootView.getHeight();
            rect.setLeft(x);
            rect.setTop(y);
            rect.setWidth(cropWidth);
            rect.setHeight(cropHeight);
        } catch (IOException ioe) {
            CameraManager.get().closeDriver();
            Toast.makeText(getContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            CameraManager.get().closeDriver();
            Toast.makeText(getContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // The handler is created only once per camera session; onPause nulls it so the next
        // initCamera builds a fresh one.
        if (captureHandler == null) {
            captureHandler = new GFQrCodeFragment.CaptureHandler(this, rect, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is stopped first, so that preview stops and the queued decode messages are
        // dropped before the driver closes.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The decode thread checks its interrupt flag between steps, so interrupting it stops it
        // from posting results to a destroyed fragment.
        if (imageDecodeThread != null) {
            imageDecodeThread.interrupt();
        }
        if (scanPresenter != null)
            scanPresenter.release();
        CameraManager.get().offLight();
        inactivityTimer.shutdown();
        soundPool.release();
        // Clears a loading dialog that may still be shown for a pending lookup.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Receives the goods lookup result. A non-empty goods name sends ActionEvent 108 to the host
     * activity, carrying a StoreFilter. Otherwise an alert appears whose button restarts the
     * camera preview.
     */
    @Override
    public void showBarCodeData(Data userInfoResponeBean) {

        LoadingDialog.getInstance().dismissLoading();

        if (userInfoResponeBean != null && userInfoResponeBean.getGoodsName() != null && !"".equals(userInfoResponeBean.getGoodsName())) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(108);
                StoreFilter storeFilter = new StoreFilter();
                // A goods id that fails Long.parseLong, including a null id, leaves the filter's
                // id at -1.
                Long store = -1L;
                try {
                    store = Long.parseLong(userInfoResponeBean.getGoodsId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                storeFilter.setGoodsId(store);
                storeFilter.setGoodsName(userInfoResponeBean.getGoodsName());
                event.data = storeFilter;
                ((OnHelperReadyListener) fragmentActivity).onHelperReady(event);
            }
        } else {
            // The positive button's listener is this fragment, whose onClick(DialogInterface, int)
            // restarts the preview after the user dismisses the message.
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("系统暂未添加该商品")
                    .setPositiveButton("确定", this)
                    .show();
        }
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        // Shows the info text from the response body.
        Toast.makeText(getContext(), barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * All of the remaining MainView callbacks have empty bodies; on this screen only
     * showBarCodeData and showBarCode react to presenter results.
     */
    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userdata) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> urlList) {

    }

    @Override
    public void showCodeLoginFailure(ApiException e) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> headList) {

    }

    @Override
    public void showAppUrlFailure(ApiException e) {

    }


    @Override
    public void showCode(CodeBody codeBean) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean header) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data dataList) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean treeBean) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showPhone(PhoneBody phoneBean) {

    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void showMessage(String msg, boolean forceLogout) {

    }

    @Override
    public void showFailure(ApiException e) {

    }

    @Override
    public void showFailure(ApiException e, boolean finish) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {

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
    public void showUserInfoFailure(ApiException e) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {

    }


    @Override
    public void showLogin(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void updatePhone(PhoneBody phoneBean) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void checkCode(CodeBody codeBean) {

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
    public void onReportTreeFinished() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void startView() {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data versionData, boolean needUpdate) {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void onClick(View v) {
        // Back: turns the torch off and sends ActionEvent 101 only if the host activity implements
        // OnHelperReadyListener.
        if (R.id.rltBackRoot == v.getId()) {
            CameraManager.get().offLight();
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(101);
                ((OnHelperReadyListener) fragmentActivity).onHelperReady(event);
            }
        } else if (R.id.imgvQrcodeFormAblum == v.getId()) {
            // Album: turns the torch off, then opens an image picker with request code 12, which
            // onActivityResult matches.
            imgvOpenLight.setSelected(false);
            CameraManager.get().offLight();
            Intent innerIntent = new Intent();
            innerIntent.setType("image/*");
            // On Android N and above the intent also carries URI read and write grant flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                innerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(innerIntent, 12);
        } else if (R.id.imgvOpenLight == v.getId()) {
            // Toggles the torch, keeping the view's selected state equal to whether it is on.
            if (v.isSelected()) {
                v.setSelected(false);
                CameraManager.get().offLight();
            } else {
                v.setSelected(true);
                CameraManager.get().openLight();
            }
        } else if (R.id.imgvInputCode == v.getId()) {
            // Manual input: turns the torch off and sends ActionEvent 117 to the host activity.
            imgvOpenLight.setSelected(false);
            CameraManager.get().offLight();
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(117);
                ((OnHelperReadyListener) fragmentActivity).onHelperReady(event);
            }
        }
    }

    @Override
    public void DoBackPress() {
        // Backing out of the loading dialog cancels an image decode, replaces the presenter and
        // restarts the camera preview.
        if (imageDecodeThread != null) {
            imageDecodeThread.interrupt();
        }
        if (scanPresenter != null)
            scanPresenter.release();
        scanPresenter = new UserApiPresenter(this);
        if (captureHandler != null) {
            // The restart takes effect only if the handler's state is SUCCESS; otherwise
            // restartPreviewIfNeeded does nothing.
            captureHandler.sendEmptyMessage(R.id.restart_preview);
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button on the alert resumes scanning, as long as the camera session is still
        // running.
        if (captureHandler != null) {
            captureHandler.sendEmptyMessage(R.id.restart_preview);
        }
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data and is ignored.
        if (requestCode == 12) {
            if (data != null) {
                ContentResolver resolver = getActivity().getContentResolver();
                Uri originalUri = data.getData();
                try {
                    // The full-size image is decoded here on the calling thread; only scaling,
                    // saving and decoding happen on the worker thread.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    // Only one gallery decode is active at a time; an earlier one is interrupted
                    // before the new thread starts.
                    if (imageDecodeThread != null) {
                        imageDecodeThread.interrupt();
                    }
                    imageDecodeThread = new GFQrCodeFragment.ImageDecodeThread(this);
                    imageDecodeThread.bitmap = bitmap;
                    imageDecodeThread.start();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "无法读取图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Holds the fragment weakly so that a running decode does not keep a destroyed fragment alive;
     * bitmap must be set before start().
     */
    public static class ImageDecodeThread extends Thread {
        public WeakReference<GFQrCodeFragment> fragmentRef;
        public Bitmap bitmap;

        public ImageDecodeThread(GFQrCodeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            super.run();
            GFQrCodeFragment fragment = fragmentRef.get();
            // Without a bitmap or a live fragment, the thread only hands off to
            // QRCodeFragment.dismissLoadingOnUiThread.
            if (bitmap != null && fragment != null) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment is passed as the dialog's back-press listener; its
                        // DoBackPress interrupts this thread.
                        LoadingDialog.getInstance().showLoading(fragment.getContext(), "", fragment);
                    }
                });
                // Halves each side, so a 4000x3000 picture becomes 2000x1500, a quarter of the
                // pixels. The original is recycled right after.
                Bitmap scaledBitmap = scaleBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                bitmap.recycle();
                try {
                    // The shrunk image is written to a timestamp-named JPEG, and the decoder reads
                    // it back from that path.
                    String savePath = saveBitmapToFile(scaledBitmap, generateImageFileName());
                    scaledBitmap.recycle();
                    ImageDecoder decoder = new ImageDecoder(savePath);
                    // Thread.interrupted() also clears the flag, so the second check sees only an
                    // interrupt that arrived during decoding.
                    if (!interrupted()) {
                        String result = decoder.decode(fragment.getContext(), ImageDecoder.loadImage(savePath));
                        FileUtils.deleteFile(savePath);
                        if (!interrupted()) {
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A "-1" result from the decoder is treated as no code found.
                                    if ("-1".equals(result)) {
                                        LoadingDialog.getInstance().dismissLoading();
                                        Toast.makeText(fragment.getContext(), "图片中无二维码信息.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The loading dialog stays up for the goods lookup;
                                        // showBarCodeData dismisses it when the result arrives.
                                        Toast.makeText(fragment.getContext(), "图片信息：" + result, Toast.LENGTH_SHORT).show();
                                        LoadingDialog.getInstance().showLoading(fragment.getContext(), "", fragment);
                                        fragment.scanPresenter.loadGoodsByBarCode(result);
                                    }
                                }
                            });

                        } else {
                            QRCodeFragment.dismissLoadingOnUiThread(fragment);
                        }
                    } else {
                        FileUtils.deleteFile(savePath);
                        QRCodeFragment.dismissLoadingOnUiThread(fragment);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    QRCodeFragment.dismissLoadingOnUiThread(fragment);
                }

            } else {
                QRCodeFragment.dismissLoadingOnUiThread(fragment);
            }
        }
    }

    /**
     * Scale factors are the target size divided by the current size: 4000 to 2000 gives 0.5.
     * createBitmap applies them through a Matrix with filtering on.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newBm;
    }

    /**
     * The name has one-second resolution, so two calls within the same second return the same
     * name.
     */
    public static String generateImageFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date nowTime = new Date();
        String timeStr = formatter.format(nowTime);
        String fileName = timeStr + ".jpg";
        return fileName;
    }

    /**
     * Writes into AppConstants.lastToken plus AppConstants.tempFolder and returns the absolute
     * path. mkdir creates only the last directory level.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String filePathName) throws IOException {
        String filePath = AppConstants.lastToken + "/" + AppConstants.tempFolder + "/";
        File fileFolder = new File(filePath);
        if (!fileFolder.exists()) { // 如果目录不存在，创建一个目录
            fileFolder.mkdir();
        }
        File file = new File(filePath + filePathName);// 将要保存图片的路径
        String savePath = file.getAbsolutePath();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The integer division means the loop continues while the data is at least 101*1024 bytes;
        // quality drops 100, 90, down to 10, and then one final pass at 10 ends the loop.
        while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            if (options <= 10) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            }
            options -= 10;//每次都减少10
            //这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        // The compressed bytes are decoded and re-encoded at quality 100, so the file holds the
        // reduced-quality pixels rather than the compressed bytes themselves.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();

        return savePath;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard opens the camera only once per surface, even if the callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for a new surface before opening the camera.
        hasSurface = false;
    }

    /**
     * Passed to DecodeThread as its result callback. Posting through captureHandler moves each
     * result onto the handler's thread, with the decode outcome as what and the code type in arg1.
     * A null result becomes decode_failed, which requests another frame.
     */
    @Override
    public void onResult(String result, int type, int decode_succeeded) {
        if (captureHandler != null) {
            if (result != null) {
                Message msg = captureHandler.obtainMessage();
                msg.obj = result;
                msg.what = decode_succeeded;
                msg.arg1 = type;
                captureHandler.sendMessage(msg);
            } else {
                captureHandler.sendEmptyMessage(R.id.decode_failed);
            }
        } else {
            // Reached only when no camera session runs; a non-empty result then goes straight to
            // the presenter.
            if (result != null && !"".equals(result)) {
                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                scanPresenter.loadGoodsByBarCode(result);
            }
        }
    }

    /**
     * PREVIEW means a frame request is pending, SUCCESS means frame requests are paused after a
     * decode or at construction, and DONE means quit was called.
     */
    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    /**
     * Runs the camera decode cycle: frames go to DecodeThread, failures request the next frame,
     * and a success pauses frame requests until restart_preview arrives.
     */
    public static class CaptureHandler extends Handler {

        private GFQrCodeFragment.State state;
        WeakReference<GFQrCodeFragment> fragmentRef;
        DecodeThread decodeThread = null;

        public CaptureHandler(GFQrCodeFragment fragment, ScanRect scanRect, DecodeHandler.ResultCallback resultCallback) {
            fragmentRef = new WeakReference<>(fragment);
            decodeThread = new DecodeThread(scanRect, resultCallback);
            decodeThread.start();
            // Starting in SUCCESS lets the restartPreviewIfNeeded call below issue the first frame
            // and focus requests.
            state = GFQrCodeFragment.State.SUCCESS;
            // Start ourselves capturing previews and decoding.
            CameraManager.get().startPreview();
            restartPreviewIfNeeded();
        }

        @Override
        public void handleMessage(Message message) {
            GFQrCodeFragment aqrCodeActivity = fragmentRef.get();
            if (message.what == R.id.auto_focus) {
                // When one auto focus pass finishes, start another.
                if (state == GFQrCodeFragment.State.PREVIEW) {
                    // After a successful decode the state leaves PREVIEW, so the focus loop also
                    // stops until the preview restarts.
                    CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
                }
            } else if (message.what == R.id.restart_preview) {
                restartPreviewIfNeeded();
            } else if (message.what == R.id.decode_succeeded) {
                // Frame requests stop here; the fragment restarts them through restart_preview
                // once the lookup is handled or dismissed.
                state = GFQrCodeFragment.State.SUCCESS;
                if (aqrCodeActivity != null) {
                    aqrCodeActivity.handleDecodedText((String) message.obj, message.arg1);
                }
            } else if (message.what == R.id.decode_failed) {
                // Each failed frame leads straight to a request for another, keeping the loop
                // running.
                state = GFQrCodeFragment.State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        }

        public void quit() {
            // DONE keeps any later restart or focus message from issuing new camera requests.
            state = GFQrCodeFragment.State.DONE;
            CameraManager.get().stopPreview();
            // Be absolutely sure we don't send any queued up messages
            removeMessages(R.id.decode_succeeded);
            removeMessages(R.id.decode_failed);
            removeMessages(R.id.decode);
            removeMessages(R.id.auto_focus);
            // Ends the decode thread's looper, which lets that thread finish.
            decodeThread.getHandler().getLooper().quit();
        }

        private void restartPreviewIfNeeded() {
            // Only a SUCCESS state moves to PREVIEW, so duplicate restart messages never queue
            // duplicate frame requests.
            if (state == GFQrCodeFragment.State.SUCCESS) {
                state = GFQrCodeFragment.State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        }

    }

    /**
     * Created in onCreateView, told of each decoded text in handleDecodedText and shut down in
     * onDestroy.
     */
    private InactivityTimer inactivityTimer;

    /**
     * A non-empty text starts a goods lookup, and the preview stays paused until the alert button
     * or a back press restarts it. Empty or null text restarts the preview at once.
     */
    private void handleDecodedText(String text, int type) {
        inactivityTimer.onActivity();
        if (text != null && !"".equals(text)) {
            // Plays sound ID 1 at full volume on both channels, priority 0, no loop, normal rate.
            soundPool.play(1, 1, 1, 0, 0, 1);
            String typeStr;
            // Type 101 gets the bar code label; any other type gets the QR code label.
            if (type == 101) {
                typeStr = "条码：";
            } else {
                typeStr = "二维码：";
            }
            String msg = typeStr + text;
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            scanPresenter.loadGoodsByBarCode(text);

        } else {
            if (captureHandler != null) {
                captureHandler.sendEmptyMessage(R.id.restart_preview);
            }
        }
    }


}
