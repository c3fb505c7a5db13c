/*
 * Shows the detail screen of one task, identified by mainId, and the paged list of replies and
 * activity under it. The presenter loads the task first. onDutyLoaded fills the header,
 * thumbnails, attachments, child tasks and action buttons, then always starts page 1 of the
 * replies, so every task reload also resets the reply list. Replies can be plain text or one
 * attachment. A photo, gallery image or chosen spreadsheet is Base64-encoded into uploadFiles and
 * uploaded, and onFilesUploaded then posts it as a reply. Navigation goes to the host activity as
 * ActionEvent objects through OnHelperReadyListener. Most action successes reload the task, and
 * the shared fields cardType, pageNo and delPos decide how each reply page is merged.
 */
package com.telnobex.sq.sh.fragment.find;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.task.ButtonList;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.FileList;
import com.telnobex.sq.bean.respone.task.MapPosition;
import com.telnobex.sq.bean.respone.task.SqDutyMain;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.TaskMoreWin;
import com.telnobex.sq.sh.PopWin.TimePickerPopWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.ActionButtonAdapter;
import com.telnobex.sq.sh.adapter2.TaskChildAdapter;
import com.telnobex.sq.sh.adapter2.EditableFileAdapter;
import com.telnobex.sq.sh.adapter2.TaskReplyAdapter;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.view.JAGridView;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.LoadingDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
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

/*
*   任务讨论详情
* */
public class TaskDscFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TaskPeopleView {
    //region 绑定控件
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.action_gv)
    JAGridView action_gv;
    @BindView(R.id.task_content_tv)
    TextView task_content_tv;
    @BindView(R.id.time_end_tv)
    TextView time_end_tv;
    @BindView(R.id.time_action_tv)
    TextView time_action_tv;
    @BindView(R.id.time_out_tv)
    TextView time_out_tv;
    @BindView(R.id.task_user_name)
    TextView task_user_name;
    @BindView(R.id.file_lv)
    JAListView file_lv;
    @BindView(R.id.don_time_ll)
    LinearLayout don_time_ll;
    @BindView(R.id.don_time_out)
    TextView don_time_out;
    @BindView(R.id.don_time_tv)
    TextView don_time_tv;
    @BindView(R.id.child_task_lv)
    JAListView child_task_lv;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.discuss_input_et)
    EditText discuss_input_et;
    @BindView(R.id.child_task_ll)
    LinearLayout child_task_ll;
    @BindView(R.id.child_task_lls)
    LinearLayout child_task_lls;
    @BindView(R.id.add_more_img)
    ImageView add_more_img;
    @BindView(R.id.choose_more)
    LinearLayout choose_more;
    @BindView(R.id.reply_content_lv)
    JAListView reply_content_lv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.task_img_ll)
    LinearLayout task_img_ll;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;
    @BindView(R.id.radiogroup_rg)
    RadioGroup radiogroup_rg;
    @BindView(R.id.card_fst)
    RadioButton card_fst;
    @BindView(R.id.card_sed)
    RadioButton card_sed;
    @BindView(R.id.card_thr)
    RadioButton card_thr;
    @BindView(R.id.copy_ll)
    LinearLayout copy_ll;
    @BindView(R.id.copy_don_tv)
    TextView copy_don_tv;
    @BindView(R.id.assigned_tv)
    TextView assigned_tv;
    @BindView(R.id.assigned_don_tv)
    TextView assigned_don_tv;
    @BindView(R.id.comef_task_ll)
    LinearLayout comef_task_ll;
    @BindView(R.id.comef_task_tv)
    TextView comef_task_tv;
    @BindView(R.id.comef_data_ll)
    LinearLayout comef_data_ll;
    @BindView(R.id.comef_data_tv)
    TextView comef_data_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.task_type_ll)
    LinearLayout task_type_ll;
    @BindView(R.id.task_cate_tv)
    TextView task_cate_tv;
    @BindView(R.id.task_label_tv)
    TextView task_label_tv;
    @BindView(R.id.spot_img)
    ImageView spot_img;
    @BindView(R.id.limit_time_ll)
    LinearLayout limit_time_ll;
    @BindView(R.id.expot_ll)
    LinearLayout expot_ll;
    @BindView(R.id.take_picture_ll)
    LinearLayout take_picture_ll;
    @BindView(R.id.get_picture_ll)
    LinearLayout get_picture_ll;
    @BindView(R.id.album_picture_ll)
    LinearLayout album_picture_ll;
    @BindView(R.id.user_plan_ll)
    LinearLayout user_plan_ll;
    @BindView(R.id.plan_time_tv)
    TextView plan_time_tv;
    @BindView(R.id.first_ll)
    LinearLayout first_ll;
    @BindView(R.id.assigned_ll)
    LinearLayout assigned_ll;
    @BindView(R.id.action_ll)
    LinearLayout action_ll;
    @BindView(R.id.input_area_ll)
    LinearLayout input_area_ll;
    @BindView(R.id.scroll_ll)
    NestedScrollView scroll_ll;
    //endregion
    //region 参数
    public String mainId = "", parentId = "";
    /**
     * Toast shown while a file is downloaded from a file_fst_ll click. downloadFile cancels it
     * when no status TextView was passed in.
     */
    private Toast loadingToast;
    /**
     * Set in onDutyLoaded from the map position's addtype ("1", "2", "3", otherwise 0). It is
     * passed as the mode of the assign event.
     */
    private int addType;
    /**
     * Created in initView and released in onDestroyView. Every server call on this screen goes
     * through it, and its results come back through the TaskPeopleView callbacks below.
     */
    private DutyView presenter2;
    TaskReplyAdapter replyAdapter;
    ActionButtonAdapter gvAdapter;
    EditableFileAdapter fileAdapter;
    TaskChildAdapter adapter;
    /**
     * Backing list for the child-task adapter. It is cleared and refilled on each task load that
     * has children.
     */
    List<ChildList> childList = new LinkedList<>();
    /**
     * Passed as the origin selection to the image picker.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    MapPosition mapPosition;
    SqDutyMain sqDutyMain;
    /**
     * Batch of Base64 files sent by presenter2.uploadFiles. Each result branch in onActivityResult
     * clears it before filling it. On the camera path the clear happens before compression, and
     * processMessage then appends the single photo.
     */
    private List<Files> uploadFiles = new LinkedList<>();
    /**
     * Path of the photo being taken, set once the camera permission is granted. The
     * request-code-321 branch, compressAndUpload and processMessage all read it.
     */
    private String photoPath;
    /**
     * Rows shown in the reply list. replyAdapter holds this same list, so changes here appear
     * after notifyDataSetChanged.
     */
    List<TaskList> dataList = new LinkedList<>();
    /**
     * Reply filter sent with each page request. card_fst sets 0, card_sed sets 2 and card_thr sets
     * 1, as setupCardListener assigns.
     */
    int cardType;
    /**
     * pageNo is the last requested reply page, starting at 1. onLoadMore raises it, and
     * showApiError lowers it again when a load-more fails.
     */
    int pageNo, totalPage;
    private boolean isLoaded = false;
    /**
     * Copy of the task's stat from the last load. A value of 0 makes reply-delete clicks do
     * nothing.
     */
    private int sqDutyStat;
    /**
     * Status label of the attachment row being downloaded, taken from the row's last child view.
     */
    TextView downloading_tv;
    private Context context;
    InputMethodManager inm;
    TaskMoreWin moreWin;
    /**
     * Index in dataList of a reply whose deletion is in flight. A value of -1 means no deletion is
     * pending.
     */
    private int delPos = -1;
    DatePickerDialog datePickerDialog;
    /**
     * Plan time picked in the date and time pickers, formatted as yyyy-MM-dd HH:mm:ss, for
     * presenter2.setPlanTime.
     */
    private String planSelectTime;
    /**
     * Shared by the plan-reason and return-reason dialogs. Cancel and submit act on whichever
     * dialog was created last.
     */
    private CustomDialog customDialog;
    /**
     * Number of replies requested per page.
     */
    private int pageSize = 15;
    /**
     * Full-screen image viewer. onDestroyView dismisses it if it is still showing.
     */
    private ImgShowWin imgShowWin;
    /**
     * Non-null once a delayed goBack has been posted. onDestroyView then clears the handler's
     * pending callbacks.
     */
    private Runnable runnable;
    //endregion

    List<String> imgList = new LinkedList<>();
    /**
     * Inflated once and reused when the fragment's view is rebuilt, for example on return from the
     * back stack.
     */
    View rootView;

    //region onAttatch & onCreate & onCreateView
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, adapters and Glide calls throughout the fragment.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the TreeRenderData events handled in refresh. The check avoids a double
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Adds this fragment to the host's fragmentStack once. The cast requires the host to be
        // Assistant_TaskActivity.
        if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate only on the first call so that later calls keep the existing view tree.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_task_dsc, container, false);


        // Restore the task ids saved in onSaveInstanceState, so the reload in initView asks for
        // the same task.
        if (savedInstanceState != null) {
            mainId = savedInstanceState.getString("mainID");
            parentId = savedInstanceState.getString("parentID");
        }
        // onDestroyView unregisters from EventBus, and onCreate does not run again when only the
        // view is rebuilt, so registration is repeated here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every onCreateView, so every rebuild of the view binds the views again and
        // reloads the task from the server.
        initView(rootView);

        // 上拉加载
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
        // Each two-digit string is parsed as base 16 into one RGB channel. For example, "D2"
        // becomes 210, giving the footer dots the color rgb(33, 129, 210).
        footer.setPrimaryColors(Color.rgb(Integer.valueOf(Integer.valueOf("21", 16)).intValue(), Integer.valueOf(Integer.valueOf("81", 16)).intValue(), Integer.valueOf(Integer.valueOf("D2", 16)).intValue()));
        // Color.alpha(0) evaluates to 0, which as a color int is fully transparent.
        footer.setBackgroundColor(Color.alpha(0));
        smart_refresh.setRefreshFooter(footer);

        return rootView;
    }

    private void initView(View view) {
        // Binding must come first, because every @BindView field used below is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        // FileDownloader must be set up before downloadFile calls FileDownloader.getImpl().
        FileDownloader.setup(context);
        //避免自动弹出输入法
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This fragment is the presenter's view, so every request made through presenter2 answers
        // through the callback methods below.
        presenter2 = new TaskPresenter2(this);
        inm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        assigned_ll.setOnClickListener(this);
        copy_ll.setOnClickListener(this);
        more_action_rl.setOnClickListener(this);
        send_btn.setOnClickListener(this);
        add_more_img.setOnClickListener(this);
        take_picture_ll.setOnClickListener(this);
        get_picture_ll.setOnClickListener(this);
        expot_ll.setOnClickListener(this);
        album_picture_ll.setOnClickListener(this);
        comef_data_ll.setOnClickListener(this);
        action_gv.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(this);
        txtvTitle.setText("任务详情");
        more_action_rl.setVisibility(View.VISIBLE);

        // The tab listener is installed before any data arrives, so its first change comes from
        // the user or from refresh and onDutyReplied.
        setupCardListener();
        smart_refresh.setOnLoadmoreListener(refreshLayout -> onLoadMore(refreshLayout));
        discuss_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty input shows the send button and hides the attachment chooser.
                // Clearing the input brings back the add button but leaves the chooser hidden.
                if (s.length() > 0) {
                    send_btn.setVisibility(View.VISIBLE);
                    add_more_img.setVisibility(View.GONE);
                    choose_more.setVisibility(View.GONE);
                } else {
                    send_btn.setVisibility(View.GONE);
                    add_more_img.setVisibility(View.VISIBLE);
                }
            }
        });

        // The loading dialog stays up until a callback dismisses it, normally onDutyRepliesLoaded
        // at the end of the load chain.
        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
        presenter2.loadDuty(mainId);

        // Moving focus to the top container keeps the reply EditText from taking focus, so the
        // keyboard does not pop up when the screen opens.
        first_ll.setFocusable(true);
        first_ll.setFocusableInTouchMode(true);
        first_ll.requestFocus();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request. showApiError lowers it again on failure,
        // so the same page is tried on the next pull. For example, page 2 fails, pageNo returns to
        // 1, and the next pull asks for 2 again.
        ++pageNo;
        presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
    }
    //endregion

    //region 生命周期
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two ids are saved. Everything else is reloaded from the server when the view is
        // recreated.
        outState.putString("mainID", mainId);
        outState.putString("parentID", parentId);
    }

    // 拍照压缩后的Base64结果，加入上传列表并上传
    @Override
    public void processMessage(Message msg) {
        // The upload filename is the last path segment of photoPath, and msg.obj is the Base64
        // string that compressAndUpload puts into its message. For example, ".../DCIM/a.jpg" gives
        // "a.jpg".
        String[] strings = photoPath.split("/");
        Files files = new Files();
        files.setFilename(strings[strings.length - 1]);
        files.setBase64((String) msg.obj);
        uploadFiles.add(files);
        // The request covers whatever uploadFiles holds. On the camera path that list was cleared
        // just before compression, so it holds only this photo.
        presenter2.uploadFiles(uploadFiles);
    }

    //点击控件监听
    @Override
    public void onClick(View v) {
        //region 上一界面
        if (R.id.comef_task_ll == v.getId()) {
            // With no parentId, the host is asked (type 44) to open the parent task. The tag is
            // the parent id that onDutyLoaded stored on this row. Otherwise the screen goes back.
            if (parentId == null || parentId.equals("")) {
                //跳转上一父id界面
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 44;
                actionEvent.data = v.getTag();
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else {
                getActivity().onBackPressed();
            }
        }
        //endregion 上一界面

        //region 返回键
        else if (R.id.rltBackRoot == v.getId()) {
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
        //endregion 返回键

        //region 文件下载
        else if (R.id.file_fst_ll == v.getId()) {
            // The tag is a TaskList. No status label is passed, so downloadFile reports completion
            // by cancelling loadingToast.
            TaskList taskList = (TaskList) v.getTag();
            loadingToast = SysUtils.showToast(context, "下载中...");
            downloadFile(AppConstants.lastResponse + taskList.getFileurl1(), taskList.getFilename1(), null);
        }
        //endregion

        //region 指派
        else if (R.id.assigned_ll == v.getId()) {
            // Type 8 with mode addType opens the assignee list. It reads sqDutyMain, which must
            // have been set by onDutyLoaded.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 8;
            actionEvent.data = mainId;
            actionEvent.extra = sqDutyMain.getStat();
            actionEvent.mode = addType;
            actionEvent.option = sqDutyMain.getIsbyoneself();
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
        //endregion

        //region 抄送
        else if (R.id.copy_ll == v.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 8;
            actionEvent.data = mainId;
            actionEvent.extra = sqDutyMain.getStat();
            // Same event type as assigning, but mode 100 marks the copy list. Assigning uses
            // addType, which is between 0 and 3.
            actionEvent.mode = 100;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
        //endregion

        //region 跳转绑定报表
        else if (R.id.comef_data_ll == v.getId()) {
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            Bundle bundle = new Bundle();
            // Without a report URL nothing opens. The Intent built above is discarded.
            if (TextUtils.isEmpty(sqDutyMain.getRptUrl())) return;
            bundle.putString("RptUID", sqDutyMain.getRptId());
            bundle.putString("RptUrl", sqDutyMain.getRptUrl());
            bundle.putString("RptParam", sqDutyMain.getRptParam());
            bundle.putString("RptName", sqDutyMain.getRptName());

            if (!TextUtils.isEmpty(sqDutyMain.getRptParam()))
                try {

                    // groupID is the value of the last comma-separated pair with brackets
                    // stripped. For example, "a=1,groupID=[7]" gives "groupID=[7]", then "[7]",
                    // then "7". If parsing throws, groupID is left out and the report still opens.
                    String[] strings = sqDutyMain.getRptParam().split(",");
                    String[] group = strings[strings.length - 1].split("=");
                    bundle.putString("groupID", group[1].replace("[", "").replace("]", ""));
                } catch (Exception e) {

                }

            intent.putExtra("data", bundle);
            startActivity(intent);
        }
        //endregion

        //region 更多操作-简版
        else if (R.id.more_action_rl == v.getId()) {
            // A new menu is built on each click with the current stat. Its delete, edit and
            // transfer buttons come back into this onClick.
            moreWin = new TaskMoreWin(context, this, sqDutyMain.getStat());
            moreWin.showAtLocation(more_action_rl, Gravity.CENTER, 0, 0);
        }
        //endregion 更多

        //region 下载文件
        else if (R.id.file_item_ll == v.getId()) {
            // Attachment rows keep their FileList under R.id.decode. The row's last child becomes
            // the status label that downloadFile updates.
            FileList file2 = (FileList) v.getTag(R.id.decode);
            LinearLayout ll = (LinearLayout) v;
            downloading_tv = (TextView) ll.getChildAt(ll.getChildCount() - 1);
            downloading_tv.setText("正在下载...");
            downloadFile(AppConstants.lastResponse + file2.getFileurl(), file2.getFilename(), downloading_tv);
        }
        //endregion

        //region 大图
        else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            // The tag is 0, 1 or 2, the index in imgList of the thumbnail that was tapped.
            int pos = (int) v.getTag(R.id.decode);
            showImages(imgList, pos);
        }
        //endregion

        //region 点击excel文件
        else if (R.id.file_name_tv == v.getId()) {
            FileList fl = (FileList) v.getTag();
            downloadFile(AppConstants.lastResponse + fl.getFileurl(), fl.getFilename(), (TextView) v);
        }
        //endregion

        //region 导出详情
        else if (R.id.album_picture_ll == v.getId() || R.id.expot_ll == v.getId()) {
            // Both rows open the spreadsheet chooser. Its result comes back in onActivityResult
            // with request code 1000.
            choose_more.setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), SelectExcelActivity.class);
            startActivityForResult(intent, 1000);
        }
        //endregion

        //region 拍照上传
        else if (R.id.take_picture_ll == v.getId()) {
            //拍照上传图片
            choose_more.setVisibility(View.GONE);
            // The result arrives in onRequestPermissionsResult under request code 1.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
        //endregion

        //region 从相册上传
        else if (R.id.get_picture_ll == v.getId()) {
            choose_more.setVisibility(View.GONE);
            // The picker result arrives in onActivityResult under request code 123, with the
            // chosen paths in "select_result".
            MultiImageSelector.create(context).showCamera(false).count(1).single().multi().origin(selectedPaths).start(this, 123);
        }
        //endregion

        //region 选择上传方式
        else if (R.id.add_more_img == v.getId()) {
            // Opening the chooser also hides the keyboard so the two do not overlap.
            if (choose_more.getVisibility() == View.GONE) {
                choose_more.setVisibility(View.VISIBLE);
                inm.hideSoftInputFromWindow(reply_content_lv.getWindowToken(), 0);
            } else {
                choose_more.setVisibility(View.GONE);
            }
        }
        //endregion

        //region 发送
        else if (R.id.send_btn == v.getId()) {
            // Blank input sends nothing. On success, onDutyReplied clears the input and reloads
            // the first page.
            if (!TextUtils.isEmpty(discuss_input_et.getText())) {
                LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
                presenter2.replyDuty(mainId, "", "", "", discuss_input_et.getText().toString());
            }
        }
        //endregion

        //region 加载图片-备用
        else if (R.id.repay_fst_img == v.getId()) {
            // A single image URL taken from the view's R.id.decode tag is shown in the viewer.
            List<String> list = new LinkedList<>();
            list.add((String) (v.getTag(R.id.decode)));
            showImages(list, 0);

        }
        //endregion

        //region 删除列表项
        else if (R.id.delete_replay_img == v.getId()) {
            // Replies of a task with stat 0 cannot be deleted.
            if (sqDutyStat == 0) {
                return;
            }
            LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
            // delPos is read back in onDutyRepliesLoaded, which drops this row instead of appending
            // the refreshed page.
            delPos = (int) v.getTag(R.id.decode);
            // The reply id is the view's plain tag, and its list position is under R.id.decode.
            presenter2.deleteDutyReply(mainId, (String) v.getTag());
        }
        //endregion 删除列表项

        //region 删除详情
        else if (R.id.delete_btn == v.getId()) {
            // The menu is closed before the request. onDutyDeleted then leaves the screen after a
            // one-second toast.
            if (moreWin != null) {
                moreWin.dismiss();
            }
            LoadingDialog.getInstance().showLoading(context, "正在删除...", this);
            presenter2.deleteDuty(mainId);
        }
        //endregion 删除详情

        //region 整体修改
        else if (R.id.edit_btn == v.getId()) {
            if (moreWin != null) {
                moreWin.dismiss();
            }
            // Type 111 with mode 2 edits this task: data is its parent id and extra is its own id.
            // Adding a child uses 111 with mode 1 and this task's id.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 111;
            actionEvent.mode = 2;
            actionEvent.data = sqDutyMain.getParentId();
            actionEvent.extra = mainId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
        //endregion 整体修改

        //region 转交
        else if (R.id.transfer_btn == v.getId()) {
            // Type 7 with mode 1 starts a transfer. The action button with index 3 sends type 7
            // with mode 2 instead.
            if (moreWin != null) {
                moreWin.dismiss();
            }
            //跳转历史指派界面
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 7;
            actionEvent.data = mainId;
            actionEvent.mode = 1;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
        //endregion 转交


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only CAMERA is requested with code 1, so the loop runs once. When granted,
                // photoPath receives the path that CacheUtils assigns to the photo.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        photoPath = CacheUtils.takePhotoFromFragment(this);
                    } else {
                        SysUtils.showToast(context, "未授予权限!");
                    }
                }
                break;
            default:
        }
    }

    //endregion 生命周期

    //region 下载文件/文件显示.. 文件查看
    void downloadFile(String url, String fileName, TextView textView) {
        // Downloads are stored under a fixed folder beneath the storage root, named by the
        // server-supplied fileName.
        String dir = FileUtils.getStorageRootPath() + "Xingqiao/Excel/Download";
        String loc = dir + File.separator + fileName;
        File excelfile = new File(loc);
        // Any name that resolves outside the folder, such as "../x.xlsx", is refused. The row is
        // marked "已失效", or the toast is cancelled, and nothing is downloaded.
        if (!isInsideDir(new File(dir), excelfile)) {
            if (textView != null) {
                textView.setText("已失效");
                textView.setTextColor(Color.parseColor("#999999"));
            } else if (loadingToast != null) {
                loadingToast.cancel();
            }
            return;
        }
        // A file already on disk is opened straight away. Only a missing file, or a path that is
        // not a regular file, is downloaded.
        if (!excelfile.exists() || !excelfile.isFile()) {
            // setForceReDownload(true) makes the library fetch again instead of reusing any
            // partial or recorded task for this path.
            FileDownloader.getImpl().create(url).setPath(loc).setForceReDownload(true).setListener(new FileDownloadListener() {

                @Override
                protected void completed(BaseDownloadTask task) {
                    // On success the label switches to "查看" and the file opens with the
                    // spreadsheet MIME type, whatever its extension.
                    String path = task.getTargetFilePath();
                    if (textView != null) {
                        textView.setText("查看");
                    } else {
                        loadingToast.cancel();
                    }
                    // 打开Excel
                    openFile(path, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {


                    // On failure the label reads "已失效" in grey, or the download toast is cancelled
                    // when no label was given.
                    if (textView != null) {
                        textView.setText("已失效");
                        textView.setTextColor(Color.parseColor("#999999"));
                    } else {
                        loadingToast.cancel();
                    }
                }
            }).start();
        } else {
            if (textView != null) {
                textView.setText("查看");
            } else {
                loadingToast.cancel();
            }
            openFile(loc, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder from matching by prefix. For example,
            // ".../Download2/x" does not start with ".../Download/".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

    void openFile(String path, String type) {
        // 打开文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is added because the activity is started from the stored context rather than
        // from this fragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File file = new File(path);

        // A missing file opens nothing and gives no message.
        if (!file.exists()) return;

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ExternalStorage", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // 设置intent的data和Type属性。
        intent.setDataAndType(uri, type);
        // 跳转
        context.startActivity(Intent.createChooser(intent, "来自星桥"));
    }
    //endregion

    //region 结果返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the spreadsheet chooser. It returns the selected file's path in the
        // "path" extra, and that file is sent whole, without compression.
        if (requestCode == 1000) {
            if (data != null) {
                LoadingDialog.getInstance().showLoading(getContext(), "正在上传...", this);

                String path = data.getStringExtra("path");
                uploadFiles.clear();

                if (!TextUtils.isEmpty(path)) {

                    String[] strings = path.split("/");
                    Files files = new Files();
                    files.setFilename(strings[strings.length - 1]);
                    try {
                        // If encoding fails, nothing is uploaded and a toast is shown.
                        files.setBase64(encodeFileToBase64(path));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoadingDialog.getInstance().dismissLoading();
                        SysUtils.showToast(context, "文件读取失败");
                        return;
                    }
                    uploadFiles.add(files);
                }
                // The loading dialog shown at the start of this branch is shown again just before
                // the upload.
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                presenter2.uploadFiles(uploadFiles);
            }
        } else if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 123 is the gallery picker. Each path becomes one Files entry named by
                // its last segment.
                List<String> filePathList = data.getStringArrayListExtra("select_result");
                if (filePathList != null && filePathList.size() > 0) {
                    uploadFiles.clear();
                    for (int i = 0; i < filePathList.size(); i++) {
                        // The loop stops at the first empty or slash-less path, and only the
                        // entries before it are uploaded.
                        if (TextUtils.isEmpty(filePathList.get(i))) break;
                        if (!filePathList.get(i).contains("/")) break;
                        String[] strings = filePathList.get(i).split("/");
                        Files files = new Files();
                        files.setFilename(strings[strings.length - 1]);
                        try {
                            // If any image fails to compress, the method returns before uploading,
                            // so none of the batch is sent.
                            files.setBase64(compressBitmapToBase64(filePathList.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            SysUtils.showToast(context, "文件读取失败");
                            return;
                        }
                        uploadFiles.add(files);
                    }
                    LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                    presenter2.uploadFiles(uploadFiles);
                }
            }
        } else if (requestCode == 321) {

            // Request 321 is the camera. The photo at photoPath is compressed on the handler and
            // passed to processMessage, which adds it to uploadFiles and uploads it.
            if (resultCode == Activity.RESULT_OK) {
                uploadFiles.clear();
                if (TextUtils.isEmpty(photoPath)) return;
                if (!photoPath.contains("/")) return;
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                try {
                    handler.post(() -> compressAndUpload());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void compressAndUpload() {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first encode at quality 100 only measures the size. Above 5120 KB the loop starts at
        // quality 40, and above 10240 KB at 20. For example, a 12 MB JPEG is tried at 20, 10 and
        // then 0.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 5 * 1024) {
            options = 40;
        }
        if (baos.toByteArray().length / 1024 > 10 * 1024) {
            options = 20;
        }
        // Quality steps down by 10 on each pass until the JPEG is at most 2048 KB. The first pass
        // re-encodes at the starting quality, so an image of 3 MB goes 100, 90, 80 and so on,
        // until quality 0 has been tried.
        while (baos.toByteArray().length / 1024 > 2048 && options >= 0) {
            // 循环判断压缩后图片是否大于2MB,大于继续压缩
            baos.reset();// 重置baos即清空baos
            if (options < 0) {
                options = 1;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        // The Base64 text travels as message.obj. processMessage turns it into an upload entry.
        Message message = handler.obtainMessage();
        message.obj = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        handler.sendMessage(message);
    }

    /**
     * Reads the whole file into one array sized by file.length() and encodes it. Android's
     * Base64.DEFAULT breaks the output into lines.
     */
    public String encodeFileToBase64(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputStream = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputStream.read(buffer);
        inputStream.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    private String compressBitmapToBase64(String path) throws Exception {
        // Same size steps as compressAndUpload, but run synchronously, returning the Base64 text
        // instead of posting it.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 5 * 1024) {
            options = 40;
        }
        if (baos.toByteArray().length / 1024 > 10 * 1024) {
            options = 20;
        }
        // The stepping is the same as in compressAndUpload: down by 10 per pass while the JPEG is
        // above 2048 KB, until quality 0 has been tried.
        while (baos.toByteArray().length / 1024 > 2048 && options >= 0) {
            // 循环判断压缩后图片是否大于2MB,大于继续压缩
            baos.reset();
            if (options < 0) {
                options = 1;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    //endregion

    //region 大图 文件/图片
    void showImages(List<String> imgUrls, int posi) {
        // A new viewer is built on each call. posi is the index in imgUrls shown first.
        imgShowWin = new ImgShowWin(context, imgUrls, posi);

        imgShowWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
    }
    //endregion

    //region 网络请求
    @Override
    public void showApiError(ApiException ex) {
        // A failed load-more rolls pageNo back by one so the next pull asks for the same page
        // again.
        if (smart_refresh.isLoading())
            pageNo--;
        smart_refresh.finishLoadmore(true);
        SysUtils.showToast(context, ex.getErrorMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    //刷新...
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreeRenderData dataEvent) {
        // Event value 5 reloads the whole task. Value 6 resets the list to the "all" tab and page
        // 1, then reloads the replies.
        if (dataEvent.total == 5) {

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            presenter2.loadDuty(mainId);
        } else if (dataEvent.total == 6) {
            pageNo = 1;
            cardType = 0;
            card_fst.setChecked(true);
            card_sed.setChecked(false);
            card_thr.setChecked(false);
            presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
        }
    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon data) {


        // Only the first returned file is posted as a reply, sent as its type, name and URL with
        // empty text. onDutyReplied then reloads the list.
        SysUtils.showToast(context, data.getBody().getInfo());
        List<FileList> fileLists = data.getBody().getData().getFileList();
        presenter2.replyDuty(mainId, fileLists.get(0).getFiletype() + "", fileLists.get(0).getFilename(), fileLists.get(0).getFileurl(), "");
    }
    //endregion

    //region 加载列表
    @Override
    public void onDutyLoaded(TaskpeopleRespon data) {
        // When the body has no data the views are left as they were, but paging is still reset and
        // page 1 of the replies is requested below.
        TaskData taskData = data.getBody().getData();
        if (taskData != null) {
            scroll_ll.setVisibility(View.VISIBLE);
            // All three thumbnails are hidden first, so a reload with fewer images leaves no stale
            // ones showing.
            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            //文件条目
            if (fileAdapter == null) {
                fileAdapter = new EditableFileAdapter(context, this, false);
                file_lv.setAdapter(fileAdapter);
            }
            fileAdapter.getFiles().clear();
            //图片
            imgList.clear();
            // Each thumbnail is a square one quarter of the screen width, with a left margin of
            // 5dp.
            int widthPixels = getResources().getDisplayMetrics().widthPixels / 4;
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(widthPixels, widthPixels);
            lps.setMargins((int) context.getResources().getDimension(R.dimen.dp_5), 0, 0, 0);
            if (taskData.getFileList() != null && taskData.getFileList().size() > 0) {
                fileAdapter.getFiles().addAll(taskData.getFileList());
                int cnt = 0;
                // Images move from the file adapter into imgList, and i steps back after each
                // removal so the next entry is not skipped. For example, [img, xlsx, img] leaves
                // [xlsx] in the adapter and two URLs in imgList. Images after the third get no
                // thumbnail but can still be reached in the viewer.
                for (int i = 0; i < fileAdapter.getFiles().size(); i++) {
                    if (fileAdapter.getFiles().get(i).getFiletype() == 1) {
                        imgList.add(fileAdapter.getFiles().get(i).getFileurl());
                        if (task_img_ll.getVisibility() == View.GONE)
                            task_img_ll.setVisibility(View.VISIBLE);
                        //最多加载3张图
                        if (cnt == 0) {
                            cnt++;
                            photo_fst_img.setVisibility(View.VISIBLE);
                            photo_fst_img.setLayoutParams(lps);
                            photo_fst_img.setOnClickListener(this);
                            photo_fst_img.setTag(R.id.decode, 0);
                            Glide.with(context).load(AppConstants.lastResponse + fileAdapter.getFiles().get(i).getFileurl()).error(R.drawable.img_loading_failed).into(photo_fst_img);
                        } else if (cnt == 1) {
                            cnt++;
                            photo_sed_img.setVisibility(View.VISIBLE);
                            photo_sed_img.setLayoutParams(lps);
                            photo_sed_img.setOnClickListener(this);
                            photo_sed_img.setTag(R.id.decode, 1);
                            Glide.with(context).load(AppConstants.lastResponse + fileAdapter.getFiles().get(i).getFileurl()).error(R.drawable.img_loading_failed).into(photo_sed_img);
                        } else if (cnt == 2) {
                            cnt++;
                            photo_thr_img.setVisibility(View.VISIBLE);
                            photo_thr_img.setLayoutParams(lps);
                            photo_thr_img.setOnClickListener(this);
                            photo_thr_img.setTag(R.id.decode, 2);
                            Glide.with(context).load(AppConstants.lastResponse + fileAdapter.getFiles().get(i).getFileurl()).error(R.drawable.img_loading_failed).into(photo_thr_img);
                        }
                        fileAdapter.getFiles().remove(i);
                        --i;
                    }
                }
                fileAdapter.notifyDataSetChanged();
            }

            //子任务
            if (taskData.getChildList() != null && taskData.getChildList().size() > 0) {
                child_task_ll.setVisibility(View.VISIBLE);
                child_task_lls.setVisibility(View.VISIBLE);
                childList.clear();
                childList.addAll(taskData.getChildList());
                adapter = new TaskChildAdapter(context, childList);
                child_task_lv.setAdapter(adapter);
                child_task_lv.setOnItemClickListener(this);

                action_ll.setBackgroundColor(Color.WHITE);
            } else {
                child_task_ll.setVisibility(View.GONE);
                child_task_lls.setVisibility(View.GONE);
            }

            //按钮
            if (taskData.getButtonList() != null && taskData.getButtonList().size() > 0) {
                // Type-2 buttons are removed before the grid is built, and onItemClick also
                // ignores type 2.
                Iterator<ButtonList> iterator = taskData.getButtonList().iterator();
                while (iterator.hasNext()) {
                    ButtonList buttonList = iterator.next();
                    if (buttonList.getType() == 2)
                        iterator.remove();
                }
                gvAdapter = new ActionButtonAdapter(context, taskData.getButtonList());
                action_gv.setAdapter(gvAdapter);
                action_ll.setVisibility(View.VISIBLE);
                action_gv.setVisibility(View.VISIBLE);
            } else {
                action_ll.setVisibility(View.GONE);
                action_gv.setVisibility(View.GONE);
            }

            //地图
            if (taskData.getMapPosition() != null) {
                mapPosition = taskData.getMapPosition();
                // The "3", "2" and "1" values set addType to 3, 2 and 1. Only "1" shows the
                // more-actions menu, and any other value sets addType to 0.
                if (mapPosition.getAddtype().equals("3")) {
                    more_action_rl.setVisibility(View.GONE);
                    addType = 3;
                } else if (mapPosition.getAddtype().equals("2")) {
                    more_action_rl.setVisibility(View.GONE);
                    addType = 2;
                } else if (mapPosition.getAddtype().equals("1")) {
                    more_action_rl.setVisibility(View.VISIBLE);
                    addType = 1;
                } else {
                    more_action_rl.setVisibility(View.GONE);
                    addType = 0;
                }
            } else {
                // With no map position, the action grid and menu are hidden and the assign row is
                // disabled.
                action_gv.setVisibility(View.GONE);
                action_ll.setVisibility(View.GONE);
                more_action_rl.setVisibility(View.GONE);
                assigned_ll.setEnabled(false);
            }

            //任务详情
            if (taskData.getSqDutyMain() != null) {
                sqDutyMain = taskData.getSqDutyMain();
                //任务类型
                if (!TextUtils.isEmpty(sqDutyMain.getCategoryName()) || !TextUtils.isEmpty(sqDutyMain.getTagName())) {
                    if (TextUtils.isEmpty(sqDutyMain.getTagName())) {
                        task_type_ll.setVisibility(View.VISIBLE);
                        task_cate_tv.setText(sqDutyMain.getCategoryName());
                        task_label_tv.setVisibility(View.GONE);
                        spot_img.setVisibility(View.GONE);
                    } else {
                        task_type_ll.setVisibility(View.VISIBLE);
                        task_label_tv.setVisibility(View.VISIBLE);
                        spot_img.setVisibility(View.VISIBLE);
                        task_cate_tv.setText(sqDutyMain.getCategoryName());
                        task_label_tv.setText(sqDutyMain.getTagName());
                    }
                } else {
                    task_type_ll.setVisibility(View.GONE);
                }
                //点击事件
                if (sqDutyMain.getStat() == 0) {
                    //已删除
                    input_area_ll.setVisibility(View.GONE);
                    // A task with stat 0 loses its click handlers and the input area, so it can
                    // only be read.
                    assigned_ll.setOnClickListener(null);
                    copy_ll.setOnClickListener(null);
                    more_action_rl.setOnClickListener(null);
                    send_btn.setOnClickListener(null);
                    add_more_img.setOnClickListener(null);
                    take_picture_ll.setOnClickListener(null);
                    expot_ll.setOnClickListener(null);
                    album_picture_ll.setOnClickListener(null);
                    comef_data_ll.setOnClickListener(null);
                    action_gv.setOnItemClickListener(null);
                } else {
                    input_area_ll.setVisibility(View.VISIBLE);
                }
                // Kept for the reply-delete check in onClick.
                sqDutyStat = sqDutyMain.getStat();

                //是否我做的
                if (sqDutyMain.getIsmyself() == 1)
                    assigned_ll.setEnabled(false);
                else
                    assigned_ll.setEnabled(true);

                //任务内容
                task_content_tv.setText(SysUtils.decodeUrl(sqDutyMain.getContents()));
                //任务截至
                if (sqDutyMain.getIsbylimit() == 0) {
                    // isbylimit 0 shows "不限时" for no deadline. Otherwise the deadline row is shown
                    // with the formatted limit time.
                    time_end_tv.setText("不限时");
                } else {
                    limit_time_ll.setVisibility(View.VISIBLE);
                    time_end_tv.setText(formatTime(sqDutyMain.getLmtTime(), sqDutyMain.getLimitWeek()) + " 截止");
                }
                //任务超时状态
                if (sqDutyMain.getStat() == 4) {
                    time_out_tv.setText("已完成");
                } else if (sqDutyMain.getStat() == 0) {
                    time_out_tv.setText("已删除");
                } else if (sqDutyMain.getStat() == 3) {
                    time_out_tv.setText("待验收");
                } else if (!TextUtils.isEmpty(sqDutyMain.getDistanceLimitTime())) {
                    time_out_tv.setText(sqDutyMain.getDistanceLimitTime());
                } else {
                    time_out_tv.setText("未完成");
                }
                //计划时间
                if (TextUtils.isEmpty(sqDutyMain.getUserPlanTime())) {
                    user_plan_ll.setVisibility(View.GONE);
                } else {
                    user_plan_ll.setVisibility(View.VISIBLE);
                    plan_time_tv.setText(formatTime(sqDutyMain.getUserPlanTime(), sqDutyMain.getUserPlanWeek()));
                }
                //任务创建时间
                time_action_tv.setText(formatTime(sqDutyMain.getCrtTime(), sqDutyMain.getCrtWeek()));
                //任务创建人
                if (taskData.getMapPosition() != null) {
                    // The creator line depends on addtype: "3" shows who copied, "2" who assigned,
                    // "1" "我发起的", and anything else "<name>发起的".
                    if (taskData.getMapPosition().getAddtype().equals("3"))
                        task_user_name.setText(sqDutyMain.getCrtUserName() + " 抄送");
                    else if (taskData.getMapPosition().getAddtype().equals("2")) {
                        task_user_name.setText(sqDutyMain.getCrtUserName() + " 指派");
                    } else if (taskData.getMapPosition().getAddtype().equals("1")) {
                        task_user_name.setText("我发起的");
                    } else
                        task_user_name.setText(sqDutyMain.getCrtUserName() + "发起的");
                }
                //完成时间
                if (TextUtils.isEmpty(sqDutyMain.getDonTime())) {
                    don_time_ll.setVisibility(View.GONE);
                } else {
                    don_time_ll.setVisibility(View.VISIBLE);
                    don_time_out.setText(sqDutyMain.getFinishTime());
                    don_time_tv.setText(formatTime(sqDutyMain.getDonTime(), sqDutyMain.getDonWeek()));
                }
                //抄送
                if (sqDutyMain.getCopytocount() > 0) {
                    copy_ll.setVisibility(View.VISIBLE);
                    // More than one copy recipient shows "<name>等N人". For example, copyName "A"
                    // with count 3 gives "A等3人".
                    if (sqDutyMain.getCopytocount() > 1)
                        copy_don_tv.setText(sqDutyMain.getCopyName() + "等" + sqDutyMain.getCopytocount() + "人");
                    else
                        copy_don_tv.setText(sqDutyMain.getCopyName());
                } else {
                    copy_ll.setVisibility(View.GONE);
                }
                //指派
                if (sqDutyMain.getApptocount() > 0) {
                    if (sqDutyMain.getApptocount() > 1)
                        assigned_tv.setText("指派：" + sqDutyMain.getPointName() + "等" + sqDutyMain.getApptocount() + "人");
                    else
                        assigned_tv.setText("指派：" + sqDutyMain.getPointName());
                    // finishCount is a string, compared with the assignee count as text. For
                    // example, count 3 with "3" shows "所有人完成", "1" shows "已有1人完成", and "0" shows
                    // "暂无人完成".
                    if (sqDutyMain.getFinishCount().equals("0")) {
                        assigned_don_tv.setText("暂无人完成");
                    } else if (sqDutyMain.getFinishCount().equals(sqDutyMain.getApptocount() + "")) {
                        assigned_don_tv.setText("所有人完成");
                    } else {
                        assigned_don_tv.setText("已有" + sqDutyMain.getFinishCount() + "人完成");
                    }
                    assigned_ll.setVisibility(View.VISIBLE);
                } else {
                    // With no assignees, any finishCount other than "0" shows "所有人完成".
                    if (sqDutyMain.getFinishCount().equals("0")) {
                        assigned_don_tv.setText("暂无人完成");
                    } else {
                        assigned_don_tv.setText("所有人完成");
                    }
                    assigned_tv.setText("指派：" + sqDutyMain.getPointName());
                }
                //子任务父类
                if (TextUtils.isEmpty(sqDutyMain.getParentName())) {
                    comef_task_ll.setVisibility(View.GONE);
                } else {
                    comef_task_ll.setVisibility(View.VISIBLE);
                    comef_task_tv.setText(SysUtils.decodeUrl(sqDutyMain.getParentName()));
                    comef_task_ll.setOnClickListener(this);
                    // The parent id stored as the tag is what onClick sends when this row is
                    // tapped.
                    comef_task_ll.setTag(sqDutyMain.getParentId());
                }
                //跳转报表
                if (TextUtils.isEmpty(sqDutyMain.getRptUrl())) {
                    comef_data_ll.setVisibility(View.GONE);
                } else {
                    comef_data_ll.setVisibility(View.VISIBLE);
                    comef_data_tv.setText(sqDutyMain.getRptName());
                }
            }
        }
        // The list always restarts on the "all" tab at page 1. The loading dialog opened for this
        // load is closed in onDutyRepliesLoaded.
        cardType = 0;
        pageNo = 1;
        isLoaded = true;
        presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
    }

    //日期转换
    String formatTime(String origin, String week) {
        // Parses "yyyy-MM-dd HH:mm:ss" and formats it as "MM月dd日 + HH:mm", then replaces the "+"
        // with week. For example, a 09:30 time with week W becomes "MM月dd日 W 09:30".
        Calendar ca = Calendar.getInstance();
        String date = "";
        try {
            //初始时间
            ca.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(origin));
            date = new SimpleDateFormat("MM月dd日 + HH:mm").format(ca.getTime());
            // A text that fails to parse returns an empty string.
            date = date.replace("+", week);
        } catch (ParseException ignored) {
        }
        return date;
    }
    //endregion

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon data) {

        // Code 3 shows the server's message and then leaves. 60 * 1000L / 60 is 1000 ms. The
        // runnable is stored so onDestroyView clears the pending callback.
        if (data.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), data.getBody().getInfo());
            runnable = () -> goBack();
            handler.postDelayed(runnable, 60 * 1000L / 60);
            return;
        }
        // Other failures hide the content and the input area but keep the screen open.
        scroll_ll.setVisibility(View.GONE);
        input_area_ll.setVisibility(View.GONE);
        SysUtils.showToast(context, data.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    private void goBack() {
        // Called from the delayed runnable. It assumes the fragment is still attached to its
        // activity.
        getActivity().onBackPressed();
    }

    //详情分页
    void setupCardListener() {
        radiogroup_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab resets to page 1 with its own filter code: card_fst 0, card_sed 2,
                // card_thr 1. It shows the loading dialog, which onDutyRepliesLoaded closes.
                if (checkedId == R.id.card_fst) {
                    card_fst.setChecked(true);
                    card_sed.setChecked(false);
                    card_thr.setChecked(false);
                    cardType = 0;
                    pageNo = 1;
                    LoadingDialog.getInstance().showLoading(context, "正在加载...", TaskDscFragment.this);
                    presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
                } else if (checkedId == R.id.card_sed) {
                    card_fst.setChecked(false);
                    card_sed.setChecked(true);
                    card_thr.setChecked(false);
                    cardType = 2;
                    pageNo = 1;
                    LoadingDialog.getInstance().showLoading(context, "正在加载...", TaskDscFragment.this);
                    presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
                } else if (checkedId == R.id.card_thr) {
                    card_fst.setChecked(false);
                    card_sed.setChecked(false);
                    card_thr.setChecked(true);
                    cardType = 1;
                    pageNo = 1;
                    LoadingDialog.getInstance().showLoading(context, "正在加载...", TaskDscFragment.this);
                    presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
                }
            }
        });
    }

    //更新分页列表
    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon data) {
        if (data.getBody().getData() != null) {
            // The list is cleared only for a fresh page 1. The reload that follows a deletion
            // keeps the rows and removes just the deleted one.
            if (pageNo == 1 && delPos < 0) {
                dataList.clear();
            }
            if (delPos >= 0) {
                dataList.remove(delPos);
                delPos = -1;
            } else
                dataList.addAll(data.getBody().getData().getList());


            // The tab labels are refreshed on every page with the server's counts for all replies,
            // replies only, and activity.
            totalPage = data.getBody().getData().getTotalPage();
            card_fst.setText("全部" + data.getBody().getData().getAllcount());
            card_sed.setText("只看回复" + data.getBody().getData().getReplaycount());
            card_thr.setText("只看动态" + data.getBody().getData().getTrendscount());
            // The adapter is created on the first page. Later pages only notify it, because it
            // holds dataList itself.
            if (replyAdapter == null) {
                replyAdapter = new TaskReplyAdapter(context, dataList, this);
                reply_content_lv.setAdapter(replyAdapter);
            } else {
                replyAdapter.notifyDataSetChanged();
            }

        }
        smart_refresh.finishLoadmore(true);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUploadError(String msg) {
        // Upload failures only close the loading dialog and show no message.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDutyUpdateError(String msg) {
        smart_refresh.finishLoadmore(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon data) {
        SysUtils.showToast(context, data.getBody().getInfo());
        // Reloads the current page. onDutyRepliesLoaded sees delPos and drops that row instead of
        // appending the page.
        presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
    }

    @Override
    public void showDutyHastenError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyReturned(TaskpeopleRespon data) {
        // After a return, the whole task is reloaded, which also restarts the replies at page 1.
        presenter2.loadDuty(mainId);
    }

    @Override
    public void showReplyDeleteError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyChecked(TaskpeopleRespon data) {
        SysUtils.showToast(context, data.getBody().getInfo());
        presenter2.loadDuty(mainId);
    }

    @Override
    public void showDutyReturnError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon data) {
        SysUtils.showToast(context, data.getBody().getInfo());
        presenter2.loadDuty(mainId);
    }

    @Override
    public void showDutyCheckError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon data) {
        SysUtils.showToast(context, data.getBody().getInfo());
        presenter2.loadDuty(mainId);
    }

    @Override
    public void showDutyCompleteError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyReceived(TaskpeopleRespon data) {
        SysUtils.showToast(context, data.getBody().getInfo());
        presenter2.loadDuty(mainId);
    }

    @Override
    public void showExecutorTransferError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyReplied(TaskpeopleRespon data) {
        // A new reply moves the list off the activity tab (1) to "all". The replies-only tab (2)
        // is kept, and the list restarts at page 1.
        if (cardType == 1) {
            cardType = 0;
            card_fst.setChecked(true);
            card_sed.setChecked(false);
            card_thr.setChecked(false);
        }
        pageNo = 1;
        discuss_input_et.setText("");
        presenter2.loadDutyReplies(mainId, cardType, pageNo, pageSize);
    }

    @Override
    public void showDutyReceiveError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon data) {
        LoadingDialog.getInstance().dismissLoading();


        // The loading dialog closes first. The toast then shows for one second before the back
        // button is pressed for the user.
        Toast toast = SysUtils.showToast(context, data.getBody().getInfo());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();//主动消失
                rltBackRoot.callOnClick();
            }
        }, 1000);
    }

    @Override
    public void showDutyTransferError(String msg) {
        SysUtils.showToast(context, msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void DoBackPress() {

        LoadingDialog.getInstance().dismissLoading();
    }

    //region 日期
    void showDatePicker() {

        // The dialog is built once and reused. Its "today" values are captured when it is first
        // built.
        if (datePickerDialog == null) {
            // 初始化日期选择器
            final Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            final int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
            // Single-element holder so the listeners below can assign the time picker and read it
            // later.
            final TimePickerPopWin[] popWin = {null};
            datePickerDialog = new DatePickerDialog(context, 0, null, year, month, dayOfMonth);
            // Dates before the current moment cannot be picked.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    datePickerDialog.dismiss();
                }
            });
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    DatePicker date = datePickerDialog.getDatePicker();
                    int mYear = date.getYear();
                    int mMonth = date.getMonth();
                    int mDay = date.getDayOfMonth();
                    // When the picked month and day equal the captured ones, the time picker gets
                    // the current hour. Any other date passes null.
                    if (month == mMonth && dayOfMonth == mDay) {
                        popWin[0] = new TimePickerPopWin(context, TaskDscFragment.this, nowHour);
                    } else
                        popWin[0] = new TimePickerPopWin(context, TaskDscFragment.this, null);
                    calendar.set(mYear, mMonth, mDay);
                    popWin[0].showAtLocation(child_task_lv, Gravity.CENTER, 0, 0);
                    popWin[0].setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // When the time picker closes, its hour and minute complete the date
                            // with 0 seconds, and the reason dialog opens for the plan-time
                            // request.
                            calendar.set(mYear, mMonth, mDay, popWin[0].getHour(), popWin[0].getMinute(), 0);
                            planSelectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
                            showPlanReasonDialog();
                        }
                    });
                }
            });
            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    void showPlanReasonDialog() {
        // The view with id positiveButton, held as negativeTv, submits. The one with id
        // negativeButton cancels.
        View messageContent = View.inflate(context, R.layout.dialog_input, null);
        EditText et = (EditText) messageContent.findViewById(R.id.input_et);
        TextView title = (TextView) messageContent.findViewById(R.id.title);
        et.setHint("请输入计划原因");
        TextView negativeTv = (TextView) messageContent.findViewById(R.id.positiveButton);
        messageContent.findViewById(R.id.negativeButton).setOnClickListener(v -> cancelReply(v));
        negativeTv.setOnClickListener(v -> submitPlanReason(et, v));
        title.setText("设置计划原因");

        customDialog = new CustomDialog.Builder(context)
                .setContentView(messageContent)
                .create();

        // Closing the dialog by either button, or any other way, hides the keyboard.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inm.hideSoftInputFromWindow(reply_content_lv.getWindowToken(), 0);
            }
        });
        customDialog.show();
    }

    private void cancelReply(View view) {
        customDialog.dismiss();
    }

    private void submitPlanReason(EditText editText, View view) {
        customDialog.dismiss();
        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
        // Sends the chosen time and the typed reason for this task.
        presenter2.setPlanTime(mainId, planSelectTime, editText.getText().toString());
    }

    @Override
    public void onDestroyView() {
        // Clears every pending callback and message on the handler, but only once a delayed goBack
        // has been posted.
        if (runnable != null)
            handler.removeCallbacksAndMessages(null);
        if (imgShowWin != null && imgShowWin.isShowing())
            imgShowWin.dismiss();
        // Posts event value 4 so that subscribers know this detail view is closing.
        EventBus.getDefault().post(new TreeRenderData(4, null, null));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the presenter after unregistering, when the view is torn down.
        if (presenter2 != null) {
            presenter2.release();
        }
        super.onDestroyView();
    }
    //endregion

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A child row sends type 44 with the child's id as data and this task's id as extra, so
        // the host can open the child.
        if (R.id.child_task_lv == parent.getId()) {
            String childId = ((ChildList) parent.getAdapter().getItem(position)).getId();
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 44;
            actionEvent.data = childId;
            actionEvent.extra = mainId;

            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        } else {
            ButtonList buttonList = (ButtonList) parent.getAdapter().getItem(position);
            if (buttonList.getType() == 2)
                return;
            // Button indexes: 1 receive, 2 set plan time, 3 history assign (type 7, mode 2), 4
            // complete, 5 add child (type 111, mode 1), 6 check, 7 return with a reason.
            if (buttonList.getIndex() == 1) {
                LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
                presenter2.receiveDuty(mainId);
            } else if (buttonList.getIndex() == 2) {
                //设置计划时间
                showDatePicker();
            } else if (buttonList.getIndex() == 3) {
                //跳转历史指派界面
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 7;
                actionEvent.mode = 2;
                actionEvent.data = mainId;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else if (buttonList.getIndex() == 4) {
                LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
                presenter2.completeDuty(mainId);
            } else if (buttonList.getIndex() == 5) {
                //跳转新增下级
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 111;
                actionEvent.data = mainId;
                actionEvent.mode = 1;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else if (buttonList.getIndex() == 6) {
                LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
                presenter2.checkDuty(mainId);
            } else if (buttonList.getIndex() == 7) {
                //退回原因
                View messageContent = View.inflate(context, R.layout.dialog_input, null);
                EditText et = (EditText) messageContent.findViewById(R.id.input_et);
                TextView title = (TextView) messageContent.findViewById(R.id.title);
                // As in the plan dialog, the positiveButton view submits the return reason and
                // negativeButton closes the dialog.
                TextView negativeTv = (TextView) messageContent.findViewById(R.id.positiveButton);
                messageContent.findViewById(R.id.negativeButton).setOnClickListener(v -> {
                    dismissReturnDialog(v);
                });
                negativeTv.setOnClickListener(v -> {
                    submitReturnReason(et, v);
                });
                title.setText("退回原因");

                customDialog = new CustomDialog.Builder(context)
                        .setContentView(messageContent)
                        .create();

                customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        inm.hideSoftInputFromWindow(reply_content_lv.getWindowToken(), 0);
                    }
                });
                customDialog.show();
            }
        }
    }

    private void dismissReturnDialog(View view) {
        customDialog.dismiss();
    }

    private void submitReturnReason(EditText editText, View view) {
        customDialog.dismiss();
        LoadingDialog.getInstance().showLoading(context, "正在加载...", this);
        // The typed reason is sent as entered. On success, onDutyReturned reloads the task.
        presenter2.returnDuty(mainId, editText.getText().toString());
    }

    /**
     * From here to the end the TaskPeopleView callbacks have empty bodies, so these presenter
     * results cause no change on this screen.
     */
    @Override
    public void onDutySaved(TaskpeopleRespon data) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList data) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon data) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList data) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList data) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon data) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList data) {

    }

    @Override
    public void showDutySaveError(String msg) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon data) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon data) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon data) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon data) {

    }

    @Override
    public void showDutyUserInfoError(String msg) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon data) {

    }

    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon data) {

    }

    @Override
    public void showDutyTagAddError(String msg) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon data) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon data) {

    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void showDutyCategoriesError(String msg) {

    }

    @Override
    public void showDutySquareListError(String msg) {

    }

    @Override
    public void showDutyTagsError(String msg) {

    }

}
