/*
 * Scans codes from the live camera preview or from a picture picked in the album, then routes each
 * decoded string by the flag field. Depending on the flag, the string goes to the host activity as
 * an ActionEvent, to EventBus as a ResultItem, or to a goods lookup through the presenter. For
 * camera scanning, onResume or surfaceCreated calls initCamera, which maps the crop frame onto
 * camera coordinates and builds a DecodeHandler; that handler runs a scan DecodeThread and cycles
 * through preview, decode and focus messages until onPause quits it. For album scanning,
 * onActivityResult starts the nested DecodeThread, which shrinks, compresses, saves and decodes
 * the image, then calls handleDecodedResult on the UI thread. Lookup answers return through the
 * MainView callbacks, and in flag 6 these either navigate or send restart_preview so scanning
 * resumes.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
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
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.scan.ScanRect;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GoodsNotesViewModel;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkAddGoodsFragment;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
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
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

//二维码扫描
public class QRCodeFragment extends BaseFragment implements DialogInterface.OnClickListener, SurfaceHolder.Callback, View.OnClickListener, com.telnobex.sq.sh.scan.DecodeHandler.ResultCallback, MainView, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {

    /**
     * Album decode thread. It is interrupted before a replacement is started, on back press and in
     * onDestroy.
     */
    public DecodeThread decodeThread;
    /**
     * Assigned a UserApiPresenter built with this fragment in onCreateView; handleDecodedResult
     * and onResult call its goods lookups.
     */
    UserInfoPresenter presenter;
    //扫码成功提示音
    public SoundPool soundPool;
    /**
     * Fully qualified class name, in the same form that GNGoodsDetailFragment.CLASS_NAME and
     * MkAddGoodsFragment.CLASS_NAME take when put into ActionEvent.fragmentName.
     */
    public static final String CLASS_NAME = QRCodeFragment.class.getName();
    /**
     * Surface that shows the camera preview; onResume registers this fragment as its SurfaceHolder
     * callback until a surface exists.
     */
    @BindView(R.id.capture_preview)
    public SurfaceView capture_preview;
    /**
     * Scan frame. Its position and size relative to rootView are scaled into camera coordinates in
     * initCamera to build the ScanRect.
     */
    @BindView(R.id.capture_crop_layout)
    public RelativeLayout capture_crop_layout;
    /**
     * Line that startScanLineAnimation sweeps down the scan frame.
     */
    @BindView(R.id.capture_scan_line)
    public ImageView capture_scan_line;
    //二维码、闪光灯、相册
    @BindView(R.id.imgvQrcodeFormAblum)
    public ImageView imgvQrcodeFormAblum;
    /**
     * Flash toggle; its selected state mirrors whether the light was turned on, and the album and
     * manual-input buttons clear it when they switch the light off.
     */
    @BindView(R.id.imgvOpenLight)
    public ImageView imgvOpenLight;
    /**
     * Manual-entry button; onClick sends event 117 or 118 to the host depending on flag.
     */
    @BindView(R.id.imgvInputCode)
    public ImageView imgvInputCode;
    /**
     * Back area; onClick sends event 88 in flag 6 and 101 otherwise.
     */
    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    //surface是否已创建
    private boolean hasSurface;
    /**
     * Null while paused, before the surface exists or after the camera failed to open; every
     * caller checks it before sending messages.
     */
    private DecodeHandler decodeHandler;
    /**
     * Recreated in onCreateView, notified on each decoded result in handleDecodedResult, and shut
     * down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Its width and height are the denominators when the crop frame is scaled into camera
     * coordinates.
     */
    private RelativeLayout rootView = null;
    /**
     * Written by the EasyPermissions grant and deny callbacks.
     */
    private boolean cameraPermitted = true;
    /**
     * Set only when the host is Assistant_GoodsNotesActivity; the flag 6 branch of showBarCodeData
     * reads its goods list.
     */
    private GoodsNotesViewModel goodsNotesViewModel;
    /**
     * Barcode of the latest flag 6 scan; navigateToGoodsDetail falls back to it when the lookup
     * returned no data.
     */
    private String lastScannedCode;

    /**
     * Sent as the extra of the type 108 event when goods are found outside flags 1, 2 and 6.
     */
    public String groupId = null;
    /**
     * Selects the routing. Flags 1 and 2 send events 15 and 19 for found goods, 3 and 5 post a
     * ResultItem and go back, 4 opens MkAddGoodsFragment, 6 runs the goods-notes flow, and any
     * other value sends a type 108 event. For manual entry, any flag above zero sends event 118.
     */
    public int flag = 0;
    /**
     * id, shopId and shopName are copied into arg1, arg2 and arg4 of the events for flags 1 and 2,
     * and id and shopId into event 118.
     */
    public String id = "";
    public String shopId = "";
    public String shopName = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将当前碎片加入宿主Activity的栈中
        if (getActivity() instanceof Assistant_FreshActivity) {
            // Each host type keeps its own list of fragments. The contains check stops a repeated
            // onCreate from adding the same instance twice.
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        } else if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
            if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            if (!((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.add(this);

            // Scoped to the activity, so it returns the same GoodsNotesViewModel that other
            // fragments of this activity obtain from ViewModelProviders.of.
            goodsNotesViewModel = ViewModelProviders.of(getActivity()).get(GoodsNotesViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //重置状态栏颜色
        resetStatusBarColor();
        // The cast requires the root of fragment_qrcode to be a RelativeLayout.
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_qrcode, container, false);
        presenter = new UserApiPresenter(this);

        // On recreation, the routing fields come back from the keys that onSaveInstanceState
        // wrote, before any scan can use them.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            id = savedInstanceState.getString("id");
            shopId = savedInstanceState.getString("shopId");
            shopName = savedInstanceState.getString("shopName");
            groupId = savedInstanceState.getString("groupId");
        }
        // Views must be bound here, before startScanLineAnimation uses capture_scan_line.
        initViews(rootView);

        //检查相机权限（6.0以上）
        checkCameraPermission();
        //开启动画
        startScanLineAnimation();
        //初始化 CameraManager
        CameraManager.init(getContext().getApplicationContext());
        // A new view brings a new surface, so onResume must wait for surfaceCreated before opening
        // the camera.
        hasSurface = false;
        // Shuts down a timer left from an earlier view of this instance before replacing it.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        inactivityTimer = new InactivityTimer(getActivity());

        // For the goods-notes host, the activity's own content is hidden while the scanner is
        // shown.
        if (getActivity() instanceof Assistant_GoodsNotesActivity)
            ((Assistant_GoodsNotesActivity) getActivity()).hideContent();

        return rootView;
    }

    private void initViews(View rootView) {
        // Fills the @BindView fields; they are null until this runs.
        ButterKnife.bind(this, rootView);
        // Releases a pool left from an earlier view before building a new one.
        if (soundPool != null) {
            soundPool.release();
        }
        // Up to 8 simultaneous streams on the system stream. The sample loaded here is the only
        // one, and handleDecodedResult plays it by ID 1.
        soundPool = new SoundPool(8, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this.getContext(), R.raw.qrcode, 1);

        txtvTitle.setText("扫一扫");
        // A method reference to onClick, so it behaves the same as passing this.
        rltBackRoot.setOnClickListener(this::onClick);
        imgvQrcodeFormAblum.setOnClickListener(this);
        imgvOpenLight.setOnClickListener(this);
        imgvInputCode.setOnClickListener(this);
    }

    /**
     * 设置动画
     */
    private void startScanLineAnimation() {
        // X stays at full size while Y grows from 0 to 1 around the default top-left pivot, so the
        // line appears to extend from the top of the frame over 1200 ms, then restarts.
        ScaleAnimation animation = new ScaleAnimation(1f, 1f,
                0f, 1f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        capture_scan_line.startAnimation(animation);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the surface already exists, for example when the fragment is shown again, the camera
        // opens at once; otherwise surfaceCreated does it.
        SurfaceHolder surfaceHolder = capture_preview.getHolder();
        if (hasSurface) {
            //已有surface时直接初始化相机
            initCamera(surfaceHolder);
        } else {
            //沒加載surface時添加surface回調
            surfaceHolder.addCallback(this);
            // Requests a push-buffers surface for the camera preview; surfaceCreated then calls
            // initCamera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing through a fragment transaction reuses onResume and onPause, so the
        // camera is opened and released as it is for the real lifecycle.
        if (!hidden) {
            onResume();
        } else {
            onPause();
        }
    }

    /**
     * Initialize the camera.camera相关参数设置，长宽比
     */
    private void initCamera(SurfaceHolder holder) {
        // Filled inside the try block; it is used only if the camera opened and all four values
        // were computed.
        ScanRect scanRect = new ScanRect();
        try {
            CameraManager.get().openDriver(holder);
            // The driver must open before getCameraResolution has a value. If rootView has zero
            // width or height, the integer division throws ArithmeticException, which the
            // RuntimeException branch handles.
            int tempWidth = 0;
            int tempHeight = 0;
            //获取相机的分辨率
            Point temp = CameraManager.get().getCameraResolution();
            //获取相机的宽度
            tempWidth = temp.y;
            //获取相机的高度（横向的高度）
            tempHeight = temp.x;
            //数据换算 - 二维码放置的实际尺寸/相机横向的高度 = 二维码实际尺寸所在相机中的位置/相机的高度（横向的高度）
            int left = tempWidth * capture_crop_layout.getLeft() / rootView.getWidth();
            // Example with camera resolution x=1920, y=1080, so tempWidth=1080 and
            // tempHeight=1920, on a 1080x2160 root with the frame at left 240, top 500, 600x600.
            // This gives left=1080*240/1080=240, top=1920*500/2160=444, width=600 and
            // height=1920*600/2160=533. Multiplying before dividing keeps integer precision.
            int top = tempHeight * capture_crop_layout.getTop() / rootView.getHeight();
            int width = tempWidth * capture_crop_layout.getWidth() / rootView.getWidth();
            int height = tempHeight * capture_crop_layout.getHeight() / rootView.getHeight();
            scanRect.setLeft(left);
            scanRect.setTop(top);
            scanRect.setWidth(width);
            scanRect.setHeight(height);
        } catch (IOException ioe) {
            // If the camera cannot be opened, it is closed, the user is told, no decode handler is
            // created, and nothing is scanned until the next resume.
            CameraManager.get().closeDriver();
            Toast.makeText(getContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            // Same handling as for IOException, and it also covers an arithmetic failure in the
            // scaling above.
            CameraManager.get().closeDriver();
            Toast.makeText(getContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // onPause sets the handler to null, so each resume builds a new handler and
        // DecodeThread. This guard stops a second initCamera call from making another.
        if (decodeHandler == null) {
            // The DecodeHandler constructor starts the scan decode thread and the camera preview,
            // and requests the first frame and focus.
            decodeHandler = new DecodeHandler(this, scanRect, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // These keys are the ones onCreateView reads back.
        outState.putInt("flag", flag);
        outState.putString("id", id);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);
        outState.putString("groupId", groupId);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The decode loop is stopped, and its looper quit, before the camera driver closes.
        // Clearing the field makes later restart_preview sends skip, and makes onResult route
        // codes directly by flag.
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The presenter is unsubscribed with the view; onCreateView builds a new one.
        if (presenter != null) {
            presenter.unsubscribe();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The album thread checks for an interrupt only after saving and after decoding, so work
        // already in progress may still run to one of those checks.
        if (decodeThread != null) {
            decodeThread.interrupt();
        }

        //关闭闪光灯
        CameraManager.get().offLight();
        // Both the timer and the sound pool were created in onCreateView and initViews.
        inactivityTimer.shutdown();
        soundPool.release();

        // Closes a loading dialog left showing by a pending lookup or album decode.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public boolean isSwipeEnabled() {
        // In flag 6, querying swipe support also sends event 88 to the host, the same event the
        // back area sends, and swipe is reported as off.
        if (flag == 6) {
            ActionEvent actionEvent = new ActionEvent(88);
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            return false;
        }
        return super.isSwipeEnabled();
    }

    @Override
    public void showBarCodeData(Data data) {

        // The goods-notes flow navigates even when the lookup found nothing; data is null in that
        // case, and lastScannedCode keeps the code from the scan.
        if (flag == 6) {

            boolean isExisted = false;
            if (data != null)
                lastScannedCode = data.getBarCode().trim();

            // The view model's current list must not be null. Scanning stops at the first barcode
            // equal to the trimmed code; its confirm dialog has one callback that navigates anyway
            // and one that restarts the preview.
            for (NoteGoods goods : goodsNotesViewModel.getGoodsList().getValue()) {
                if (goods.getBarcode().equals(lastScannedCode)) {
                    isExisted = true;
                    ConfirmDialog.showDialog(getContext(), "提示", "取消", "添加", "该商品已记录，是否继续添加？", v -> {
                        ConfirmDialog.dismissDialog();
                        navigateToGoodsDetail(data);
                    }, v -> {
                        ConfirmDialog.dismissDialog();
                        if (decodeHandler != null) {
                            Message msg = decodeHandler.obtainMessage();
                            msg.what = R.id.restart_preview;
                            decodeHandler.sendMessage(msg);
                        }
                    });
                    break;
                }
            }

            // A new barcode opens the detail page without asking.
            if (!isExisted) {
                navigateToGoodsDetail(data);
            }

            return;
        }

        // Goods count as found only when the response carries a non-empty name; otherwise the
        // not-found dialog is shown.
        if (data != null && data.getGoodsName() != null && !"".equals(data.getGoodsName())) {

            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof OnHelperReadyListener) {

                // Flag 1 sends event 15 and flag 2 sends event 19, both carrying id, shopId, the
                // goods id and shopName.
                if (flag == 1 || flag == 2) {
                    ActionEvent event = new ActionEvent(15);
                    if (flag == 2)
                        event = new ActionEvent(19);
                    event.arg1 = this.id;
                    event.arg2 = this.shopId;
                    event.arg3 = data.getGoodsId();
                    event.arg4 = this.shopName;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                } else {

                    ActionEvent event = new ActionEvent();
                    StoreFilter filter = new StoreFilter();
                    // Stays -1 when the goods id is not numeric. For example, "A12" throws
                    // NumberFormatException and the filter gets -1.
                    Long goodsId = -1L;
                    try {
                        goodsId = Long.parseLong(data.getGoodsId());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    filter.setGoodsId(goodsId.longValue());
                    filter.setGoodsName(data.getGoodsName());

                    // Type 108 carries a StoreFilter with the goods id and name, and groupId as
                    // extra.
                    event.type = 108;
                    event.data = filter;
                    event.extra = this.groupId;

                    ((OnHelperReadyListener) activity).onHelperReady(event);
                }
            }
        } else {
            // The positive button's listener is this fragment, so pressing it runs
            // onClick(DialogInterface), which restarts the preview.
            new AlertDialog.Builder(this.getContext())
                    .setTitle("提示")
                    .setMessage("系统暂未添加该商品")
                    .setPositiveButton("确定", this)
                    .show();
        }

    }

    /**
     * Sends event 1 to open GNGoodsDetailFragment. With null data, the payload is the trimmed
     * lastScannedCode, which must be set, and there is no extra; otherwise the payload is the
     * returned barcode and the extra is the goods name.
     */
    void navigateToGoodsDetail(Data data) {
        if (data == null) {
            ActionEvent actionEvent = new ActionEvent(1);
            actionEvent.fragmentName = GNGoodsDetailFragment.CLASS_NAME;
            actionEvent.data = lastScannedCode.trim();
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else {
            ActionEvent actionEvent = new ActionEvent(1);
            actionEvent.fragmentName = GNGoodsDetailFragment.CLASS_NAME;
            actionEvent.data = data.getBarCode();
            actionEvent.extra = data.getGoodsName();
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
    }

    @Override
    public void showBarCode(BarCodeResponeBean res) {

        // Shows the info text from the response body. In flag 6 it also restarts scanning, since
        // handleDecodedResult left the preview stopped.
        SysUtils.showToast(getContext(), res.getBody().getInfo());

        if (flag == 6) {
            if (decodeHandler != null) {
                Message msg = decodeHandler.obtainMessage();
                msg.what = R.id.restart_preview;
                decodeHandler.sendMessage(msg);
            }
        }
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
    public Dialog getDialog() {
        // No dialog is exposed to MainView callers.
        return null;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void startView() {

        // Closes the loading dialog that the default-flag lookup opened.
        LoadingDialog.getInstance().dismissLoading();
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
    public void showLoginEmpty() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void showFailure(ApiException e) {

        // Closes the lookup's loading dialog and shows the error. In flag 6, scanning restarts so
        // the user can try again.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), e.getMessage());

        if (flag == 6) {
            if (decodeHandler != null) {
                Message msg = decodeHandler.obtainMessage();
                msg.what = R.id.restart_preview;
                decodeHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void showApiError(ApiException e) {
    }

    @Override
    public void showFailure(ApiException e, boolean isShowErrorPage) {
    }

    @Override
    public void showReportTreeFailure(ApiException e) {
    }

    @Override
    public void showCodeLoginFailure(ApiException e) {
    }

    @Override
    public void showAppUrlFailure(ApiException e) {
    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {
    }

    @Override
    public void showCardItemsFailure(ApiException e) {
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
    public void processMessage(Message message) {
    }

    @Override
    public void showPhone(PhoneBody body) {
    }

    @Override
    public void updatePhone(PhoneBody body) {
    }

    @Override
    public void showCardItems(CardItemDataResponeBean bean) {
    }

    @Override
    public void showLogin(LoginResponeBean bean) {
    }

    @Override
    public void showLoginFailure(LoginResponeBean bean) {
    }

    @Override
    public void showAppUrl(SelectAppGetUrl url) {
    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> list) {
    }

    @Override
    public void showCode(CodeBody body) {
    }

    @Override
    public void checkCode(CodeBody body) {
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {
    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {
    }

    @Override
    public void showReportTree(ReportTreeResponeBean bean) {
    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList list) {
    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList list) {
    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean bean) {
    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes res) {
    }

    @Override
    public void showStores(StoreResponeBean bean) {
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> list) {
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {
    }

    @Override
    public void showUserManage(UserManageBean bean) {
    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isForce) {
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {
    }

    @Override
    public void showMessage(String msg, boolean show) {
    }

    @Override
    public void DoBackPress() {

        // Back interrupts the album decode, drops pending presenter calls and restarts the camera
        // preview.
        if (decodeThread != null) {
            decodeThread.interrupt();
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
        if (decodeHandler != null) {
            // restart_preview only takes effect while the handler is in SUCCESS, so a preview that
            // is already running is left alone.
            decodeHandler.sendEmptyMessage(R.id.restart_preview);
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void onClick(View v) {
        // The light is switched off before leaving. Flag 6 sends event 88, matching
        // isSwipeEnabled; other flags send event 101.
        if (R.id.rltBackRoot == v.getId()) {
            CameraManager.get().offLight();//关闭闪光
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof OnHelperReadyListener) {

                if (flag == 6) {
                    ActionEvent event = new ActionEvent(88);
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                } else {
                    ActionEvent event = new ActionEvent(101);
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                }
            }

        } else if (R.id.imgvQrcodeFormAblum == v.getId()) {
            // Clears the flash icon so it matches the light being switched off before leaving the
            // preview.
            imgvOpenLight.setSelected(false);
            //关闭闪光灯
            CameraManager.get().offLight();

            //本地相册
            Intent innerIntent = new Intent();
            innerIntent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android N and later, read and write grant flags are added to the picker
                // intent.
                innerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 12 is the one onActivityResult handles.
            startActivityForResult(innerIntent, 12);
        } else if (R.id.imgvOpenLight == v.getId()) {
            // Selected state tracks the light: selected turns it off, unselected turns it on.
            if (v.isSelected()) {
                v.setSelected(false);
                CameraManager.get().offLight();
            } else {
                v.setSelected(true);
                CameraManager.get().openLight();
            }
        } else if (R.id.imgvInputCode == v.getId()) {

            imgvOpenLight.setSelected(false);
            //关闭闪光灯
            CameraManager.get().offLight();

            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof OnHelperReadyListener) {

                // Any positive flag sends type 118 with the flag, id and shopId so the host can
                // route the typed code; flag 0 or less sends plain type 117.
                if (flag > 0) {
                    ActionEvent event = new ActionEvent();
                    event.type = 118;
                    event.flag = flag;
                    event.arg1 = this.id;
                    event.arg2 = this.shopId;

                    ((OnHelperReadyListener) activity).onHelperReady(event);
                } else {
                    ActionEvent event = new ActionEvent();
                    event.type = 117;
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                }

            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Attached to the not-found dialog; scanning restarts before the dialog closes.
        if (decodeHandler != null) {
            decodeHandler.sendEmptyMessage(R.id.restart_preview);
        }
        dialog.dismiss();
    }

    private void checkCameraPermission() {
        // Runtime camera permission is requested only on versions above LOLLIPOP_MR1, since
        // earlier ones grant it at install. Request code 122 identifies it in the callbacks.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA))
                EasyPermissions.requestPermissions(this, "相机权限", 122, Manifest.permission.CAMERA);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions receives the result so it can call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 12 is the album pick from onClick. With no intent returned, nothing happens.
        if (requestCode == 12) {

            if (data == null)
                return;

            ContentResolver resolver = this.getActivity().getContentResolver();
            // 照片的原始资源地址
            Uri originalUri = data.getData();

            // try-with-resources closes the stream after decodeStream. A stream that cannot be
            // decoded yields a null bitmap, which the thread handles by closing the loading dialog
            // and exiting.
            try (InputStream picture = resolver.openInputStream(originalUri)) {
                // 使用ContentProvider通过URI获取原始图片
                Bitmap photo = BitmapFactory.decodeStream(picture);
                // Only one album decode runs at a time; the previous one is interrupted first.
                if (decodeThread != null) {
                    decodeThread.interrupt();
                }

                decodeThread = new DecodeThread(this);
                // The bitmap is handed over before start so run sees it.
                decodeThread.sourceBitmap = photo;
                decodeThread.start();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "无法读取图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes a picked image off the UI thread. It holds the fragment weakly so a long decode does
     * not keep a finished fragment alive, and it re-reads getActivity for each UI post.
     */
    public static class DecodeThread extends Thread {
        public Bitmap sourceBitmap;
        public WeakReference<QRCodeFragment> fragmentRef;

        public DecodeThread(QRCodeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            super.run();

            QRCodeFragment mFragment = fragmentRef.get();

            // With no bitmap or no fragment there is nothing to decode. The loading dialog is
            // closed only when there is a fragment to reach an activity through.
            if (sourceBitmap == null || mFragment == null) {
                if (mFragment != null) {
                    mFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.getInstance().dismissLoading();
                        }
                    });
                }
                return;
            }

            // The fragment is passed as the dialog's DialogCallbacks.BackPressListener, so back
            // during the decode runs DoBackPress.
            mFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.getInstance().showLoading(mFragment.getContext(), "", mFragment);
                }
            });

            // Halves each side; a 4000x3000 photo becomes 2000x1500. The original is recycled
            // right after, so it must not be used again.
            Bitmap scaledBmp = scaleBitmap(sourceBitmap, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
            sourceBitmap.recycle();

            try {
                // saveBitmap writes a JPEG to the temp folder and returns its path; the scaled
                // bitmap is no longer needed after that.
                String infoPath = saveBitmap(scaledBmp, generateFileName());
                scaledBmp.recycle();

                ImageDecoder decoder = new ImageDecoder(infoPath);

                // Thread.interrupted checks and clears this thread's flag. An interrupt here
                // deletes the temp file and stops before decoding.
                if (interrupted()) {
                    FileUtils.deleteFile(infoPath);
                    dismissLoadingOnUiThread(mFragment);
                    return;
                }

                // The temp file is deleted once decoding returns. A second interrupt check
                // discards the result.
                String result = decoder.decode(mFragment.getContext(), ImageDecoder.loadImage(infoPath));
                FileUtils.deleteFile(infoPath);

                if (interrupted()) {
                    dismissLoadingOnUiThread(mFragment);
                    return;
                }

                // handleDecodedResult touches the presenter, views and sound, so the result is
                // posted to the UI thread.
                mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "-1" is the decoder's no-code result and only gets a message; any other
                        // string is shown and routed.
                        if ("-1".equals(result)) {

                            LoadingDialog.getInstance().dismissLoading();
                            Toast.makeText(mFragment.getContext(), "图片中无二维码信息.", Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(mFragment.getContext(), "图片信息：" + result, Toast.LENGTH_SHORT).show();
                            LoadingDialog.getInstance().dismissLoading();
                            // Routed by flag like a camera result. For a lookup, the loading dialog
                            // stays up until startView, showFailure or DoBackPress dismisses it.
                            mFragment.handleDecodedResult(result, 0);
                        }
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();

                dismissLoadingOnUiThread(mFragment);
            }
        }
    }

    /** Closes the loading dialog on the UI thread, unless the fragment has left its activity. */
    static void dismissLoadingOnUiThread(BaseFragment fragment) {
        // Works with a null fragment or a fragment without an activity, in which case nothing is
        // posted.
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.getInstance().dismissLoading();
                }
            });
        }
    }

    /**
     * 缩放Bitmap
     *
     * @param origin    原图
     * @param newWidth  目标宽度
     * @param newHeight 目标高度
     * @return Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        // Scale factors are target over source, e.g. 2000/4000=0.5 for each side, with filtering
        // on. The source bitmap is left for the caller to recycle.
        int width = origin.getWidth();
        int height = origin.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public static String generateFileName() {

        // Names have one-second resolution, e.g. a save at 14:03:07 on a given day yields
        // yyyyMMddHHmmss digits plus ".jpg".
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        String register_time = df.format(new Date());
        return register_time + ".jpg";
    }

    public static String saveBitmap(Bitmap crop_bitmap, String file_name) throws IOException {

        // The folder sits under AppConstants.lastToken and tempFolder. mkdir creates only the last
        // level, so the parent must already exist.
        String dataPath = AppConstants.lastToken + "/" + AppConstants.tempFolder + "/";
        File dir = new File(dataPath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        //图片名
        File fileTemp = new File(dataPath + file_name);
        String localpath = fileTemp.getAbsolutePath();
        //建立通向这个文件的输出流
        FileOutputStream bos = new FileOutputStream(fileTemp);
        BufferedOutputStream bs = new BufferedOutputStream(bos);
        //以指定的图片格式写入流中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 while the JPEG is over 100 KB. For example, 300 KB
        // at 100, 180 at 90 and 95 at 80 stops at 80.
        int options = 100;
        crop_bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100) {
            //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            // The floor is quality 10. If the result is still over 100 KB at 10, it is compressed
            // once more at 10 and the loop ends.
            if (options <= 10) {
                crop_bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            }
            options -= 10;//每次都减少10
            crop_bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        // The compressed bytes are decoded back into a bitmap, and that bitmap is written to the
        // file at quality 100.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
        bs.flush();
        // Closing the buffered stream also closes the file stream under it.
        bs.close();
        return localpath;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The first surface creation opens the camera; hasSurface stops a repeat callback from
        // opening it twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Reset so that the next onResume waits for a new surface instead of using this one.
        hasSurface = false;
    }

    @Override
    public void onResult(String msg, int msg_type, int msgId) {
        // With a handler, the result is forwarded as a message: the id becomes what and the type
        // becomes arg1, and a null result becomes decode_failed so another frame is requested.
        // Without a handler, a non-empty code is routed straight by flag, like handleDecodedResult
        // but without the sound or the inactivity timer.
        if (decodeHandler != null) {
            if (msg != null) {
                Message message = decodeHandler.obtainMessage();
                message.obj = msg;
                message.what = msgId;
                message.arg1 = msg_type;
                decodeHandler.sendMessage(message);
            } else {
                decodeHandler.sendEmptyMessage(R.id.decode_failed);

            }
        } else {

            if (msg != null && !"".equals(msg)) {

                if (flag == 3) {

                    EventBus.getDefault().post(new ResultItem("", msg, 6));
                    getActivity().onBackPressed();
                } else if (flag == 4) {

                    ActionEvent event = new ActionEvent(1);
                    event.fragmentName = MkAddGoodsFragment.CLASS_NAME;
                    event.value = msg;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                } else if (flag == 5) {

                    EventBus.getDefault().post(new ResultItem("", msg, 9));
                    getActivity().onBackPressed();
                } else if (flag == 6) {
                    // Flag 6 keeps the trimmed code so navigateToGoodsDetail can use it if the
                    // lookup returns no data.
                    lastScannedCode = msg.trim();
                    presenter.loadGoodsByIdOrBarCode("", msg);
                } else {
                    // The loading dialog stays up until startView or showFailure closes it.
                    LoadingDialog.getInstance().showLoading(getContext(), "", this);
                    presenter.loadGoodsByBarCode(msg);
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Set by EasyPermissions after the camera request made in checkCameraPermission.
        cameraPermitted = true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        cameraPermitted = false;
    }

    /**
     * PREVIEW means a frame decode is pending and focus keeps cycling. SUCCESS means scanning is
     * paused until restart_preview. DONE is set when the handler has quit, and blocks restarts.
     */
    private enum DecodeState {
        PREVIEW,
        SUCCESS,
        DONE
    }

    /**
     * This class handles all the messaging which comprises the state machine
     * for capture.
     */
    public static class DecodeHandler extends Handler {
        /**
         * Held weakly; decode_succeeded is delivered only while the fragment still exists.
         */
        WeakReference<QRCodeFragment> fragmentRef;

        //解码线程
        com.telnobex.sq.sh.scan.DecodeThread decodeThread = null;
        private DecodeState state;

        /**
         * Starting in SUCCESS lets restartPreviewIfSuccess at the end request the first frame and
         * focus at once.
         */
        public DecodeHandler(QRCodeFragment fragment, ScanRect scanRect, com.telnobex.sq.sh.scan.DecodeHandler.ResultCallback resultCallback) {
            fragmentRef = new WeakReference<>(fragment);
            decodeThread = new com.telnobex.sq.sh.scan.DecodeThread(scanRect, resultCallback);
            decodeThread.start();
            state = DecodeState.SUCCESS;
            // 启动摄像机预览和自动对焦
            CameraManager.get().startPreview();
            restartPreviewIfSuccess();
        }

        @Override
        public void handleMessage(Message message) {

            QRCodeFragment fragment = fragmentRef.get();

            // Focus is requested again only in PREVIEW, so the focus cycle stops after a success
            // or a quit.
            if (message.what == R.id.auto_focus) {
                // 自动对焦
                if (state == DecodeState.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
                }

            } else if (message.what == R.id.restart_preview) {
                // 再次预览
                restartPreviewIfSuccess();

            } else if (message.what == R.id.decode_succeeded) {
                // 解码成功.
                state = DecodeState.SUCCESS;

                // After a success no further frame is requested; scanning waits for a
                // restart_preview from a dialog, a callback or back press.
                if (fragment != null)
                    fragment.handleDecodedResult((String) message.obj, message.arg1);
            } else if (message.what == R.id.decode_failed) {
                // 扫描失败，继续请求预览帧解码
                state = DecodeState.PREVIEW;
                // A failed frame moves state back to PREVIEW and asks the decode thread's handler
                // for the next frame.
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        }

        /**
         * DONE is set first so that a restart_preview still in the queue becomes a no-op. Only the
         * message kinds listed below are removed; the decode thread's looper is quit.
         */
        public void quitSynchronously() {

            state = DecodeState.DONE;
            CameraManager.get().stopPreview();

            removeMessages(R.id.decode_succeeded);
            removeMessages(R.id.decode_failed);
            removeMessages(R.id.decode);
            removeMessages(R.id.auto_focus);
            // Stops the decode thread's looper, ending that thread's message loop.
            decodeThread.getHandler().getLooper().quit();
        }

        /**
         * After a successful decode, go back to preview: request a preview frame
         * for decoding and an auto focus.
         */
        private void restartPreviewIfSuccess() {
            // Acting only from SUCCESS means repeated restart_preview messages, or ones arriving
            // after DONE, do nothing.
            if (state == DecodeState.SUCCESS) {
                state = DecodeState.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        }
    }

    /**
     * 处理二维码扫描结果
     *
     * @param result 二维码扫描结果
     * @param type   二维码类型
     */
    private void handleDecodedResult(String result, int type) {

        // Tells the inactivity timer a scan happened, including empty ones.
        inactivityTimer.onActivity();
        // An empty or null result is treated as a miss and scanning restarts.
        if (result == null || "".equals(result)) {
            if (decodeHandler != null)
                decodeHandler.sendEmptyMessage(R.id.restart_preview);
            return;
        }

        //播放二维码扫码成功音效
        soundPool.play(1, 1, 1, 0, 0, 1);

        // Routing by flag. Flags 3 and 5 post a ResultItem of type 6 or 9 and go back. Flag 4
        // opens MkAddGoodsFragment with the code in value. Flag 6 looks the code up through
        // loadGoodsByIdOrBarCode. Any other flag queries the barcode behind a loading dialog. No branch
        // restarts the preview here. For flag 6 that happens in showBarCode, showFailure or the
        // duplicate dialog; otherwise the not-found dialog does it.
        if (flag == 3) {
            EventBus.getDefault().post(new ResultItem("", result, 6));
            getActivity().onBackPressed();
        } else if (flag == 4) {

            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkAddGoodsFragment.CLASS_NAME;
            event.value = result;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (flag == 5) {
            EventBus.getDefault().post(new ResultItem("", result, 9));
            getActivity().onBackPressed();
        } else if (flag == 6) {
            // Flag 6 stores the result untrimmed here, unlike onResult, which trims it.
            lastScannedCode = result;
            presenter.loadGoodsByIdOrBarCode("", result);
            return;
        } else {
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            presenter.loadGoodsByBarCode(result);
        }
    }
}
