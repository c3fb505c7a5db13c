/*
 * A form that either creates a new task or edits an existing one, then sends it through a
 * TaskPresenter2 presenter, which reports back through the TaskPeopleView callbacks further down.
 * With type 2 it loads the task by mainId and shows its attachments in an EditableFileAdapter; on
 * submit it first deletes the attachments the user removed and only then updates the task. For
 * other types it offers to restore a JSON draft kept in the cache directory, keeps attachments in
 * attachedFiles behind an UploadFileAdapter, and saves a new task. Choosing assignees, copy
 * recipients, a category or a label is handed to the host activity as an ActionEvent, and the
 * result comes back as an EventBus event. Documents, gallery photos and camera shots all upload
 * through the shared uploadQueue and localPaths lists, which are cleared before each batch.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.DutyMainTask;
import com.telnobex.sq.bean.request.task.FileList;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.Pointers;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrExcelWin;
import com.telnobex.sq.sh.PopWin.TimePickerPopWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter2.EditableFileAdapter;
import com.telnobex.sq.sh.adapter2.UploadFileAdapter;
import com.telnobex.sq.sh.event.LabelSelectEvent;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.LoadingDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Handles clicks on the form rows, item clicks from the attachment-source popup, and the
 * presenter's view callbacks. Callbacks for presenter results this form does not use are left with
 * empty bodies near the end of the class.
 */
public class TaskNewFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TaskPeopleView {

    View rootView;
    @BindView(R.id.task_content_et)
    EditText task_content_et;
    @BindView(R.id.choose_cate_txtv)
    TextView choose_cate_txtv;
    @BindView(R.id.choose_label_txtv)
    TextView choose_label_txtv;
    /**
     * Attachments of a new task, and the backing list of uploadAdapter. onImagesUploaded and
     * applyDraft append to it, delete clicks remove from it, and both buildDraftJson and
     * submitTask read it.
     */
    private List<Files> attachedFiles = new LinkedList<>();
    private ImgShowWin imgShowWin;
    /**
     * Set only when loading a task fails with code 3. onDestroyView checks it to decide whether to
     * clear every pending callback and message on the handler.
     */
    private Runnable pendingBackTask;

    @BindView(R.id.assigned_ll)
    RelativeLayout assigned_rl;
    @BindView(R.id.assigned_sel_tv)
    TextView assigned_sel_tv;
    @BindView(R.id.copy_add_rl)
    RelativeLayout copy_add_rl;
    @BindView(R.id.copy_sel_tv)
    TextView copy_sel_tv;
    @BindView(R.id.add_accessory)
    ImageView add_accessory;
    @BindView(R.id.time_set_rl)
    RelativeLayout time_set_rl;
    @BindView(R.id.time_sets_tv)
    TextView time_sets_tv;

    @BindView(R.id.acceptance_rl)
    RelativeLayout acceptance_rl;
    @BindView(R.id.sms_rl)
    RelativeLayout sms_rl;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.auto_sucess_rl)
    RelativeLayout auto_sucess_rl;
    @BindView(R.id.choose_cate_rl)
    RelativeLayout choose_cate_rl;
    @BindView(R.id.choose_label_rl)
    RelativeLayout choose_label_rl;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.file_lv)
    JAListView file_lv;
    @BindView(R.id.task_new_ll)
    LinearLayout task_new_ll;
    /**
     * Created in initView on each view creation and released in onDestroyView. Every network
     * result arrives back through the TaskPeopleView overrides of this class.
     */
    private DutyView presenter;
    UploadFileAdapter uploadAdapter;
    EditableFileAdapter editableAdapter;
    /**
     * Display text of the deadline. It is written by the time picker, by applyDraft and by
     * formatLimitTime, and is saved into the draft only so the label can be rebuilt.
     */
    String lmtTimeShow;
    /**
     * Deadline as a yyyy-MM-dd HH:mm:ss string, as sent in the request. When it is null or empty,
     * buildDraftJson and submitTask set isbylimit to 0; otherwise they set it to 1.
     */
    String lmtTime;
    String weekLabel;
    DatePickerDialog datePickerDialog;
    PhotoOrExcelWin photoPopWin;
    /**
     * Chooses the mode. Type 2 edits the task given by mainId, and type 3 additionally attaches
     * the photo at cameraPhotoPath. It also shifts the ActionEvent codes when the host is a
     * ReportActivity. Any other value creates a plain new task.
     */
    public int type;
    /**
     * Built by submitTask and reused later by updateTask. In edit mode, updateTask therefore
     * depends on submitTask having run first in the same submit.
     */
    DutyMain dutyMain;
    ArrayList<String> selectedPhotos = new ArrayList<>();
    InputMethodManager inputManager;
    DutyMainTask draftTask;
    private String categoryId;
    /**
     * Chosen assignees. This can be a single placeholder entry that onTaskPeopleListLoaded adds
     * when the server returns none. Code that checks getId() against the placeholder's id treats
     * that entry as "nobody chosen yet".
     */
    private List<UserTree> assignees = new LinkedList<>();
    private List<UserTree> copyUsers = new LinkedList<>();
    public String parentId = "";
    public String mainId = "";
    public String cameraPhotoPath = "";
    public String rptId;
    public String rptUrl = "";
    public String rptParam;
    /**
     * Files handed to presenter.uploadImages. Each picker path clears this list before adding, so
     * a batch holds only the latest selection.
     */
    private List<File> uploadQueue = new LinkedList<>();
    /**
     * Request-side attachment records. onImagesUploaded appends to this list, and submitTask and
     * updateTask clear and rebuild it before sending.
     */
    private List<com.telnobex.sq.bean.request.task.FileList> fileLists = new LinkedList<>();
    /**
     * Local source paths, in the same order as uploadQueue. onImagesUploaded pairs its i-th result
     * with localPaths.get(i), so the two lists must stay aligned and be reset together.
     */
    private List<String> localPaths = new LinkedList<>();
    /**
     * URLs removed while editing with type 2. They are deleted on the server only when the user
     * submits.
     */
    List<String> removedUrls = new LinkedList<>();
    /**
     * Becomes 1 when the server's user tree contains an addtype "2" entry. It is passed as
     * event.mode when people are chosen.
     */
    int selfAddType = 0;
    /**
     * Cleared by onDutySaved so that onPause does not write a draft again after the task is
     * stored.
     */
    boolean draftEnabled = true;
    /**
     * Photo path returned by CacheUtils when the camera is launched. Request code 321 and
     * processMessage read it later.
     */
    private String tempPhotoPath;
    private String selectedLabel = "";
    private String categoryName="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens in onCreate and again in onCreateView, each guarded by
        // isRegistered. onDestroyView unregisters, and the view can be recreated while the
        // fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Pushes this fragment onto the host's fragmentStack only once, even if onCreate runs
        // again for the same instance.
        if (getActivity() instanceof Assistant_TaskActivity && !((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated. initView still runs
        // every time, so bindings, listeners and the presenter are set up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_new, container,
                    false);
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initView(rootView, savedInstanceState);

        // Window.setStatusBarColor needs API 21 or later, so the status bar styling is applied
        // only on newer devices.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor(""));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the mode, the ids, the label and categoryId are kept across recreation; the other
        // form inputs are not stored here. categoryId goes under its own key, which initView reads
        // back with the same literal.
        outState.putInt("type", type);
        outState.putString("parentId", parentId);
        outState.putString("mainID", mainId);
        outState.putString("selLabel", selectedLabel);
        outState.putString("", categoryId);
    }

    private void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // FileDownloader must be set up before downloadExcel calls FileDownloader.getImpl().
        FileDownloader.setup(getContext());
        presenter = new TaskPresenter2(this);
        txtvMore.setVisibility(View.VISIBLE);

        txtvMore.setText("");
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // 注册事件
        assigned_rl.setOnClickListener(this);
        copy_add_rl.setOnClickListener(this);
        add_accessory.setOnClickListener(this);
        time_set_rl.setOnClickListener(this);
        txtvMore.setOnClickListener(this);
        acceptance_rl.setOnClickListener(this);
        sms_rl.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        auto_sucess_rl.setOnClickListener(this);
        choose_label_rl.setOnClickListener(this);
        choose_cate_rl.setOnClickListener(this);

        file_lv.setVisibility(View.VISIBLE);


        // Saved values are restored before the type branch below, because that branch reads type
        // and mainId.
        if (savedInstanceState != null) {
            this.type = savedInstanceState.getInt("type");
            this.parentId = savedInstanceState.getString("parentId");
            this.mainId = savedInstanceState.getString("mainID");
            this.selectedLabel = savedInstanceState.getString("selLabel");
            this.categoryId = savedInstanceState.getString("");
        }


        // Edit mode: loading stays visible until a later callback, such as onTaskPeopleListLoaded
        // or onDutyLoadFailed, dismisses it. The form body becomes visible in onDutyLoaded.
        if (type == 2) {
            // 渲染数据
            txtvTitle.setText("");
            txtvMore.setText("");

            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            presenter.loadDuty(mainId);

        } else {
            // New-task modes show the form at once, and loadDraft may open the restore dialog.
            task_new_ll.setVisibility(View.VISIBLE);
            txtvTitle.setText("");
            loadDraft();

        }

        // uploadAdapter is created in every mode because the attachment limit check,
        // onAttachmentsDeleted and showAttachmentDeleteError call it without a null check. In edit
        // mode, onDutyLoaded later replaces it on the list view.
        uploadAdapter = new UploadFileAdapter(getContext(), attachedFiles, this);
        file_lv.setAdapter(uploadAdapter);

        // While the text can scroll, the parent is asked not to steal touches, so the field
        // scrolls inside the outer scroll view; the parent gets them back on ACTION_UP. Returning
        // false leaves normal EditText handling in place.
        task_content_et.setOnTouchListener((view1, motionEvent) -> {
            if (canScrollText(task_content_et)) {
                //解决scrollview中嵌套EditText导致不能上下滑动的问题.
                view1.getParent().requestDisallowInterceptTouchEvent(true);

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view1.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });


    }

    /**
     * The draft lives at cacheDir/new_task.txt, the same path used by saveDraft and onDutySaved.
     * When a draft exists, the user picks restore (positive button) or discard (negative button).
     */
    private void loadDraft() {
        File draft = new File(getContext().getCacheDir().getPath() + "/new_task.txt");
        if (draft.exists()) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setMessage("\u5df2\u6709\u8349\u7a3f\uff0c\u662f\u5426\u4f7f\u7528\uff1f");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "", (dialogInterface, i) -> restoreDraft(draft, dialogInterface, i));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "", (dialogInterface, i) -> discardDraft(draft, dialogInterface, i));
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.GRAY);
        } else {
            // With no draft, a type 3 form attaches its camera photo immediately. With a draft,
            // only the discard path in discardDraft attaches it.
            if (type == 3 && !TextUtils.isEmpty(cameraPhotoPath)) {
                addCameraPhoto(cameraPhotoPath);
            }
        }
    }

    /**
     * Reads the whole draft file into a buffer sized to its length and decodes it with the
     * platform charset. If reading fails or yields an empty string, the form is left unchanged.
     * Otherwise Gson turns the JSON into draftTask and applyDraft fills the form.
     */
    private void restoreDraft(File draft, DialogInterface dialogInterface, int i) {
        // 加载
        String saveDraft = "";
        byte[] temp = new byte[(int) draft.length()];
        try {
            FileInputStream fis = new FileInputStream(draft);
            fis.read(temp);
            saveDraft = new String(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(saveDraft))
            return;
        draftTask = new Gson().fromJson(saveDraft, DutyMainTask.class);

        applyDraft();
    }

    /**
     * Deletes the draft and then, for type 3, attaches the pending camera photo just as loadDraft
     * does when no draft exists.
     */
    private void discardDraft(File draft, DialogInterface dialogInterface, int i) {
        draft.delete();
        if (type == 3 && !TextUtils.isEmpty(cameraPhotoPath)) {
            addCameraPhoto(cameraPhotoPath);
        }
    }

    /**
     * Rebuilds the form from draftTask, a JSON copy written by buildDraftJson. Files are appended
     * to attachedFiles, so restoring adds to any attachments already listed. Switch rows are only
     * turned on here: a stored 0 leaves the current state as it is.
     */
    private void applyDraft() {
        if (draftTask != null) {
            attachedFiles.addAll(draftTask.getFiles());
            if (uploadAdapter == null) {
                uploadAdapter = new UploadFileAdapter(getContext(), attachedFiles, this);
                file_lv.setAdapter(uploadAdapter);
            } else {
                uploadAdapter.notifyDataSetChanged();
            }
            task_content_et.setText(SysUtils.decodeUrl(draftTask.getContents()));
            // In each toggle row the Switch is child index 2. The row's selected state mirrors it,
            // and buildDraftJson and submitTask read the Switch itself.
            if (draftTask.getIsbysms() == 1) {
                sms_rl.setSelected(true);
                ((Switch) sms_rl.getChildAt(2)).setChecked(sms_rl.isSelected());
            }

            categoryName = draftTask.getCateName();
            if (TextUtils.isEmpty(categoryName)) {
                choose_cate_txtv.setText("");
                choose_cate_txtv.setTextColor(Color.parseColor(""));
            } else {
                choose_cate_txtv.setText("" + categoryName);
            }

            selectedLabel = draftTask.getTagName();
            if (TextUtils.isEmpty(selectedLabel)) {
                choose_label_txtv.setText("");
                choose_label_txtv.setTextColor(Color.parseColor(""));
            } else {
                choose_label_txtv.setText("" + selectedLabel);
            }
            categoryId = draftTask.getCategoryId();
            if (draftTask.getIsbyoneself() == 1) {
                auto_sucess_rl.setSelected(true);
                ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(auto_sucess_rl.isSelected());
            }
            if (draftTask.getIsbycheck() == 1) {
                acceptance_rl.setSelected(true);
                ((Switch) acceptance_rl.getChildAt(2)).setChecked(acceptance_rl.isSelected());
            }

            // A stored deadline is kept only if more than an hour remains. For a deadline of
            // 10:00:00, a current time of 08:30 is before 09:00, so it is kept; at 09:15 the label
            // is reset and lmtTime is not taken. A parse failure leaves the flag false, which also
            // drops the deadline.
            if (!TextUtils.isEmpty(draftTask.getLmtTime())) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                boolean moreThanHourLeft = false;
                try {
                    moreThanHourLeft = System.currentTimeMillis() < formatter.parse(draftTask.getLmtTime()).getTime() - 1000 * 3600;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (!moreThanHourLeft) {
                    time_sets_tv.setText("");
                } else {
                    lmtTime = draftTask.getLmtTime();
                    lmtTimeShow = draftTask.getLmtTimeShow();
                    time_sets_tv.setText(lmtTimeShow);
                }
            } else {
                time_sets_tv.setText("");
            }
            // Summary of the assignees: one entry shows its name; two or more show the first two
            // names joined by a comma, followed by the list size. For example, A, B and C give the
            // names A,B with the count 3 appended.
            if (draftTask.getSelPeople() != null) {
                assignees = draftTask.getSelPeople();
                String txt = "";
                if (assignees.size() > 1) {
                    txt = assignees.get(0).getRealName() + "," + assignees.get(1).getRealName() + "" + assignees.size() + "";
                } else {
                    if (assignees.size() > 0) {
                        txt = assignees.get(0).getRealName();
                    }
                }
                assigned_sel_tv.setText(txt);
            }
            if (draftTask.getSelCopyPeople() != null) {
                copyUsers = draftTask.getSelCopyPeople();
                String txt = "";
                if (copyUsers.size() > 1) {
                    txt = copyUsers.get(0).getRealName() + "," + copyUsers.get(1).getRealName() + "" + copyUsers.size() + "";
                } else {
                    if (copyUsers.size() > 0) {
                        txt = copyUsers.get(0).getRealName();
                    }
                }
                copy_sel_tv.setText(txt);
            }
            if (!TextUtils.isEmpty(draftTask.getContents())) {
                task_content_et.setText(SysUtils.decodeUrl(draftTask.getContents()));
            }
            if (!TextUtils.isEmpty(draftTask.getRptId())) {
                rptId = draftTask.getRptId();
            }

            if (!TextUtils.isEmpty(draftTask.getRptUrl())) {
                rptUrl = draftTask.getRptUrl();
            }

            if (!TextUtils.isEmpty(draftTask.getRptParam())) {
                rptParam = draftTask.getRptParam();
            }
            // A parentId passed in by the caller wins over the one stored in the draft.
            if (!TextUtils.isEmpty(draftTask.getParentId()) && TextUtils.isEmpty(parentId)) {
                parentId = draftTask.getParentId();
            }
        }
    }

    /**
     * The draft is written only when the host activity is finishing, so just sending the app to
     * the background does not save or clear it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity().isFinishing())
            saveDraft();
    }

    /**
     * The scroll range is the text layout height minus the visible content height. With a layout
     * of 600, a view of 400 and paddings of 20 and 20, the range is 240, and scrollY 0 gives true
     * because 0 < 239. Short text gives a negative range, so both tests fail and the method
     * returns false; a range of exactly 0 returns false early.
     */
    private boolean canScrollText(EditText et) {
        int scrollY = et.getScrollY();
        int scrollRange = et.getLayout().getHeight() - (et.getHeight() - et.getCompoundPaddingTop() - et.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollRange - 1);
    }

    /**
     * Queues the file at tempPhotoPath and uploads the whole uploadQueue. msg itself is not read.
     */
    @Override
    public void processMessage(Message msg) {
        uploadQueue.add(new File(tempPhotoPath));
        presenter.uploadImages(uploadQueue);
    }

    @Override
    public void onClick(View v) {

        // The keyboard is hidden before any click is handled, so pickers and popups open with the
        // text field's keyboard closed.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(task_content_et.getWindowToken(), 0);
        }

        if (R.id.rltBackRoot == v.getId()) {
            // 返回键
            getActivity().onBackPressed();
        } else if (R.id.choose_cate_rl == v.getId()) {

            // Category choice goes to the host as event type 9, or 11 when a type 3 form sits in a
            // ReportActivity. The task id and the current categoryId travel with the event, and
            // the choice comes back as a LabelSelectEvent of type 3.
            ActionEvent event = new ActionEvent();
            event.type = 9;
            if (type == 3 && getActivity() instanceof ReportActivity) {
                event.type += 2;
            }
            event.data = mainId;
            event.extra = categoryId;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else if (R.id.choose_label_rl == v.getId()) {

            // Label choice uses event type 10, or 12 under the same ReportActivity condition, and
            // carries the current label. The answer comes back as a LabelSelectEvent of type 1 or
            // 2.
            ActionEvent event = new ActionEvent();
            event.type = 10;
            if (type == 3 && getActivity() instanceof ReportActivity) {
                event.type += 2;
            }
            event.data = mainId;
            event.extra = selectedLabel;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else if (R.id.assigned_ll == v.getId()) {
            // 跳转至选择指派人界面
            if (v.getTag() != null && (int) v.getTag() == 1) {
                // The tag is set to 1 by onDutyLoaded when the loaded task has ismyself 1 and a
                // stat above 1. In that case the assignee row only shows this notice.
                SysUtils.showToast(getContext(), "\u60a8\u5df2\u63a5\u6536\u4efb\u52a1\uff0c\u53ef\u5c1d\u8bd5\u8f6c\u6d3e\u4ed6\u4eba");
                return;
            }
            // Event type 6 is used when no real assignee is chosen (an empty list or only the
            // placeholder), and 5 otherwise. A type 3 form in a ReportActivity adds 4, giving 10
            // or 9. side 1 marks the assignee list, and both lists are sent so the host can show
            // them together.
            ActionEvent event = new ActionEvent();
            event.data = assignees;
            event.extra = copyUsers;

            if (assignees.size() == 1 && assignees.get(0).getId().equals("")) {
                event.type = 6;
            } else {
                if (assignees.size() > 0) {
                    event.type = 5;
                } else {
                    event.type = 6;
                }
            }
            if (type == 3 && getActivity() instanceof ReportActivity) {
                event.type += 4;
            }
            event.side = 1;
            event.mode = selfAddType;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.copy_add_rl == v.getId()) {
            // 跳转至选择抄送人界面
            ActionEvent event = new ActionEvent();
            // Same selection rules as the assignee row, but the type is chosen from copyUsers and
            // side is 2. The result returns as a TreeRenderData with total 3.
            event.data = assignees;
            event.extra = copyUsers;
            if (copyUsers.size() == 1 && copyUsers.get(0).getId().equals("")) {
                event.type = 6;
            } else {
                if (copyUsers.size() > 0) {
                    event.type = 5;
                } else {
                    event.type = 6;
                }
            }

            if (type == 3 && getActivity() instanceof ReportActivity) {
                event.type += 4;
            }
            event.side = 2;
            event.mode = selfAddType;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.add_accessory == v.getId()) {
            // 添加附件
            inputManager.hideSoftInputFromWindow(task_content_et.getWindowToken(), 0);
            // Attachments are capped at three. In edit mode the editable list is checked first;
            // when it holds fewer than three, the else-if still tests uploadAdapter.getCount().
            if (type == 2 && editableAdapter != null && editableAdapter.getFiles().size() >= 3) {
                Toast.makeText(getContext(), "\u5df2\u8fbe\u5230\u4e0a\u4f20\u4e0a\u9650", Toast.LENGTH_SHORT).show();
                return;
            } else if (uploadAdapter.getCount() >= 3) {
                Toast.makeText(getContext(), "\u5df2\u8fbe\u5230\u4e0a\u4f20\u4e0a\u9650", Toast.LENGTH_SHORT).show();
                return;
            }
            // getRoot asks for the camera permission if needed and then shows the popup for
            // choosing a document, the camera or the gallery.
            getRoot();

        } else if (R.id.file_name_tv == v.getId()) {
            // 打开文档
            if (type == 2) {
                // In edit mode the tag holds a response FileList. Type 2 files go through
                // downloadExcel, and any other type is opened in the image viewer by its URL.
                com.telnobex.sq.bean.respone.task.FileList file = (com.telnobex.sq.bean.respone.task.FileList) v.getTag();
                if (file.getFiletype() == 2) {
                    downloadExcel(AppConstants.fileBaseUrl + file.getFileurl(), file.getFilename());
                } else {
                    List<String> images = new LinkedList<>();
                    images.add(file.getFileurl());
                    showImages(images, 0, false);
                }
            } else {
                // For new tasks, the tag holds the file URL string and the R.id.decode tag holds
                // the numeric file type set by the adapter. Type 2 opens as a spreadsheet;
                // anything else opens in the image viewer.
                String fileUrl = (String) v.getTag();
                if ((int) v.getTag(R.id.decode) == 2) {
                    openFile(fileUrl, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                } else {
                    List<String> images = new LinkedList<>();
                    images.add(fileUrl);
                    showImages(images, 0, false);
                }
            }
        } else if (R.id.file_photo_img == v.getId()) {
            // 打开图片
            String fileUrl = (String) v.getTag(R.id.decode);

            List<String> images = new LinkedList<>();
            images.add(fileUrl);
            showImages(images, 0, false);
        } else if (R.id.delete_file_img == v.getId()) {
            // 删除附件
            String url = (String) v.getTag();
            // In edit mode the removal is local only, and the URL is queued in removedUrls for
            // deletion when the task is submitted. Every entry with a matching URL is removed, not
            // just the first one.
            if (type == 2) {
                for (Iterator<com.telnobex.sq.bean.respone.task.FileList> ite = editableAdapter.getFiles().iterator(); ite.hasNext(); ) {
                    com.telnobex.sq.bean.respone.task.FileList item = ite.next();
                    if (item.getFileurl().equals(url)) {
                        removedUrls.add(url);
                        ite.remove();
                    }
                }
                editableAdapter.notifyDataSetChanged();
            } else {
                // For a new task the entry leaves attachedFiles at once, and the server is asked
                // to delete the file. onAttachmentsDeleted or showAttachmentDeleteError then
                // redraws the list and closes the loading dialog.
                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                for (Iterator<Files> ite = attachedFiles.iterator(); ite.hasNext(); ) {
                    Files item = ite.next();
                    if (item.getFileurl().equals(url)) {
                        ite.remove();
                    }

                }
                List<String> temp = new LinkedList<>();
                temp.add(url);
                presenter.deleteAttachments(temp);
            }
        } else if (R.id.time_set_rl == v.getId()) {
            // 设置时间
            showDatePicker();
        } else if (R.id.auto_sucess_rl == v.getId()) {
            ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(!((Switch) auto_sucess_rl.getChildAt(2)).isChecked());
            // The row's selected state follows the flipped Switch. On its own it has no effect on
            // what is saved, since saving reads the Switch directly.
            auto_sucess_rl.setSelected(((Switch) auto_sucess_rl.getChildAt(2)).isChecked());
        } else if (R.id.sms_rl == v.getId()) {
            // SMS notification cannot be changed in edit mode. onDutyLoaded also blocks touches on
            // the Switch itself.
            if (type == 2)
                return;
            ((Switch) sms_rl.getChildAt(2)).setChecked(!((Switch) sms_rl.getChildAt(2)).isChecked());
            sms_rl.setSelected(((Switch) sms_rl.getChildAt(2)).isChecked());
        } else if (R.id.acceptance_rl == v.getId()) {
            ((Switch) acceptance_rl.getChildAt(2)).setChecked(!((Switch) acceptance_rl.getChildAt(2)).isChecked());
            acceptance_rl.setSelected(((Switch) acceptance_rl.getChildAt(2)).isChecked());
        } else if (R.id.txtvMore == v.getId()) {
            // Disabled at once so a second tap cannot start another submit. Every validation
            // failure below turns it back on before returning.
            txtvMore.setEnabled(false);
            if (TextUtils.isEmpty(task_content_et.getText())) {
                SysUtils.showToast(getContext(), "\u4efb\u52a1\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                txtvMore.setEnabled(true);
                return;
            } else {
                // The placeholder assignee counts as a selection here. submitTask then leaves it
                // out of the id list and sends ismyself 1.
                if (assignees.size() < 1) {
                    SysUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u6307\u6d3e\u4eba");
                    txtvMore.setEnabled(true);
                    return;
                } else {
                    if (TextUtils.isEmpty(categoryId)) {
                        SysUtils.showToast(getContext(), "");
                        txtvMore.setEnabled(true);
                        return;
                    }

                    String title1 = "";
                    String title2 = "";
                    if (type == 2) {
                        title1 = "";
                        title2 = "";
                    }

                    // Dismissing the dialog turns the button back on. On confirm, dismissDialog
                    // runs first, which re-enables it, and then submitTask disables it again along
                    // with the other controls.
                    ConfirmDialog.showDialog(getContext(), title1, "", "", title2, (vi) -> {
                                ConfirmDialog.dismissDialog();
                                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                                submitTask();

                            },
                            (v1) -> {
                                ConfirmDialog.dismissDialog();
                            }).setOnDismissListener((dlg) -> {
                        // 启用控件
                        txtvMore.setEnabled(true);
                    });
                }
            }

        }
    }

    /**
     * The window is kept in imgShowWin so onDestroyView can close it if it is still showing.
     */
    void showImages(List<String> images, int current, boolean showAll) {
        imgShowWin = new ImgShowWin(getContext(), images, current, showAll);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A file already present under the storage root's Excel download folder opens directly.
     * Otherwise, after a confirmation, FileDownloader fetches the URL with force re-download into
     * the directory built from AppConstants.excelSubDir. It opens the file when the download
     * completes and shows a toast on error or warning.
     */
    void downloadExcel(final String url, String fileName) {

        String fullPath = FileUtils.getStorageRootPath() + "TaskApp/Excel/Download" + File.separator + fileName;
        File file = new File(fullPath);
        if (file.exists() && file.isFile()) {
            openFile(fullPath, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        } else {
            new AlertDialog.Builder(getContext()).setMessage("\u662f\u5426\u4e0b\u8f7d\u6587\u4ef6\uff1f")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FileDownloader.getImpl().create(url).setPath("/storage/emulated/0/TaskApp/Excel/" + AppConstants.excelSubDir)
                                    .setForceReDownload(true).setListener(new FileDownloadListener() {
                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    String savePath = task.getTargetFilePath();
                                    openFile(savePath, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"); // 打开文件
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    SysUtils.showToast(getContext(), e.getMessage());
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    SysUtils.showToast(getContext(), "");
                                }
                            }).start();
                        }
                    }).show();
        }
    }

    /**
     * Never runs for type 2, or after onDutySaved has cleared draftEnabled. An empty result from
     * buildDraftJson deletes any existing draft instead of writing one. Write failures are only
     * logged.
     */
    public void saveDraft() {
        if (type != 2 && draftEnabled)
            try {
                String saveDraft = buildDraftJson();
                String targetDir = getContext().getCacheDir().getPath();
                File draft = new File(targetDir + "/new_task.txt");
                if (saveDraft.equals("")) {
                    // 删除本地文件
                    if (draft.exists())
                        draft.delete();
                    return;
                }
                // 关闭程序，本地保存
                if (!draft.exists()) {

                    draft.createNewFile();
                }
                FileWriter fileWriter = new FileWriter(draft);
                fileWriter.flush();
                fileWriter.write(saveDraft);
                fileWriter.close();
            } catch (Exception e) {
                Log.e("setSave-err", " : " + e.getMessage());
            }
    }

    /**
     * Returns an empty string when there is neither content text nor an attachment; saveDraft
     * takes that as a cue to delete the draft. The local draftTask shadows the field, so building
     * a draft never changes the restored one. Besides the request fields, it stores display-only
     * values (category name, deadline label, the full people lists) so that applyDraft can rebuild
     * the labels.
     */
    String buildDraftJson() {
        DutyMainTask draftTask = new DutyMainTask();

        if (TextUtils.isEmpty(task_content_et.getText()) && attachedFiles.size() < 1) {
            return "";
        }
        draftTask.setContents(task_content_et.getText().toString());
        draftTask.setIsbycheck(((Switch) acceptance_rl.getChildAt(2)).isChecked() ? 1 : 0);
        draftTask.setIsbyoneself(((Switch) auto_sucess_rl.getChildAt(2)).isChecked() ? 1 : 0);
        draftTask.setIsbysms(((Switch) sms_rl.getChildAt(2)).isChecked() ? 1 : 0);
        draftTask.setIsbylimit(!TextUtils.isEmpty(lmtTime) ? 1 : 0);
        draftTask.setLmtTime(lmtTime);
        draftTask.setTagName(selectedLabel);
        draftTask.setCategoryId(categoryId);
        draftTask.setCateName(categoryName);
        draftTask.setLmtTimeShow(lmtTimeShow);
        draftTask.setUserName(AppConstants.realName);
        // 附件uri
        draftTask.setFiles(attachedFiles);
        // ismyself is 1 only when the single assignee is the placeholder. The same rule is used in
        // submitTask.
        if (assignees.size() == 1 && assignees.get(0).getId().equals("")) {
            draftTask.setIsmyself(1);
        } else {
            draftTask.setIsmyself(0);
        }
        draftTask.setId(mainId);
        draftTask.setParentId(parentId);
        draftTask.setRptId(rptId);
        draftTask.setRptParam(rptParam);
        draftTask.setRptUrl(rptUrl);
        // 抄送人、指派人
        draftTask.setSelCopyPeople(copyUsers);
        draftTask.setSelPeople(assignees);

        Gson gson = new Gson();
        return gson.toJson(draftTask);
    }

    /**
     * Disables every control that enableControls turns back on, so both lists must change
     * together. It fills dutyMain from the form and then either deletes removed attachments (edit
     * mode) or saves a new task.
     */
    void submitTask() {
        // 禁用控件
        assigned_rl.setEnabled(false);
        copy_add_rl.setEnabled(false);
        add_accessory.setEnabled(false);
        time_set_rl.setEnabled(false);
        txtvMore.setEnabled(false);
        acceptance_rl.setEnabled(false);
        sms_rl.setEnabled(false);
        rltBackRoot.setEnabled(false);
        auto_sucess_rl.setEnabled(false);
        choose_label_rl.setEnabled(false);
        choose_cate_rl.setEnabled(false);

        dutyMain = new DutyMain();
        dutyMain.setContents(task_content_et.getText().toString());
        dutyMain.setIsbycheck(((Switch) acceptance_rl.getChildAt(2)).isChecked() ? 1 : 0);
        dutyMain.setIsbyoneself(((Switch) auto_sucess_rl.getChildAt(2)).isChecked() ? 1 : 0);
        dutyMain.setIsbysms(((Switch) sms_rl.getChildAt(2)).isChecked() ? 1 : 0);
        dutyMain.setIsbylimit(!TextUtils.isEmpty(lmtTime) ? 1 : 0);
        dutyMain.setLmtTime(lmtTime);
        dutyMain.setTagName(selectedLabel);
        dutyMain.setCategoryId(categoryId);
        dutyMain.setUserName(AppConstants.realName);
        if (assignees.size() == 1 && assignees.get(0).getId().equals("")) {
            dutyMain.setIsmyself(1);
        } else {
            dutyMain.setIsmyself(0);
        }
        dutyMain.setId(mainId);
        dutyMain.setParentId(parentId);
        dutyMain.setRptId(rptId);

        dutyMain.setRptParam(rptParam);
        // A value of the form x:y is split into rptUrl x and rptName y. Anything after a second
        // colon is dropped, and a value without a colon is sent unchanged as rptUrl.
        if (!TextUtils.isEmpty(rptUrl) && rptUrl.split(":").length > 1) {
            dutyMain.setRptName(rptUrl.split(":")[1]);
            dutyMain.setRptUrl(rptUrl.split(":")[0]);
        } else {
            dutyMain.setRptUrl(rptUrl);
        }

        // Assignee ids skip the placeholder id. The copy list below takes every id as it is, while
        // updateTask filters the placeholder from both lists.
        List<String> peopleList = new LinkedList<>();

        if (assignees.size() > 0) {
            Iterator iterator = assignees.iterator();
            while (iterator.hasNext()) {
                UserTree rootBean = (UserTree) iterator.next();
                if (!rootBean.getId().equals("")) {
                    peopleList.add(rootBean.getId());
                }
            }
        }

        List<String> peopleCopyList = new LinkedList<>();

        if (copyUsers.size() > 0) {
            Iterator iterator = copyUsers.iterator();
            while (iterator.hasNext()) {
                UserTree rootBean = (UserTree) iterator.next();
                peopleCopyList.add(rootBean.getId());
            }
        }

        // Edit mode calls deleteAttachments even when removedUrls is empty. Its success callback,
        // onAttachmentsDeleted, then runs updateTask with the dutyMain built above.
        if (type == 2) {
            // 删除附件
            presenter.deleteAttachments(removedUrls);
        } else {

            // fileLists is cleared first because onImagesUploaded also appends to it. The request
            // is rebuilt from attachedFiles, which reflects deletions.
            Iterator iterator = attachedFiles.iterator();
            fileLists.clear();
            while (iterator.hasNext()) {
                Files fileBean = (Files) iterator.next();
                FileList file = new FileList();
                file.setFiletype(fileBean.getFiletype());
                file.setFileurl(fileBean.getFileurl());
                file.setFilename(fileBean.getFilename());
                fileLists.add(file);
            }
            presenter.saveDuty(dutyMain, peopleList, peopleCopyList, fileLists);
        }
    }

    /**
     * Called only from onAttachmentsDeleted in edit mode, after submitTask has set dutyMain.
     * Attachments are taken from what remains in editableAdapter after local deletions and new
     * uploads.
     */
    void updateTask() {

        fileLists.clear();
        // 收集附件列表
        if (editableAdapter != null) {
            for (Iterator<com.telnobex.sq.bean.respone.task.FileList> ite = editableAdapter.getFiles().iterator(); ite.hasNext(); ) {
                com.telnobex.sq.bean.respone.task.FileList item = ite.next();
                FileList file = new FileList();
                file.setFiletype(item.getFiletype());
                file.setFileurl(item.getFileurl());
                file.setFilename(item.getFilename());
                fileLists.add(file);
            }
        }

        Iterator iterator = assignees.iterator();
        List<String> peopleList = new LinkedList<>();
        while (iterator.hasNext()) {
            UserTree rootBean = (UserTree) iterator.next();
            if (!rootBean.getId().equals("")) {
                peopleList.add(rootBean.getId());
            }
        }

        iterator = copyUsers.iterator();
        List<String> peopleCopyList = new LinkedList<>();
        while (iterator.hasNext()) {
            UserTree rootBean = (UserTree) iterator.next();
            if (!rootBean.getId().equals("")) {
                peopleCopyList.add(rootBean.getId());
            }
        }

        presenter.updateDuty(dutyMain, peopleList, peopleCopyList, fileLists);
    }

    /**
     * Does nothing if the file is missing. The chooser is started from the context with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    void openFile(String fullpath, String type) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File f = new File(fullpath);
        if (!f.exists()) {
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(f);
        } else {   //传递临时访问权限
            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".ExternalStorage", f);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, type);

        getContext().startActivity(Intent.createChooser(intent, ""));

    }

    /**
     * The dialog is built once and reused, so now and the captured year, month, day and hour come
     * from the first time it opens. The minimum date blocks past days. The negative button clears
     * the deadline, and the neutral button only closes the dialog.
     */
    void showDatePicker() {

        if (datePickerDialog == null) {

            Calendar now = Calendar.getInstance();
            final int year = now.get(Calendar.YEAR);
            final int month = now.get(Calendar.MONTH);
            final int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
            final int hour = now.get(Calendar.HOUR_OF_DAY);

            final TimePickerPopWin popHolder[] = {null};

            datePickerDialog = new DatePickerDialog(getContext(), 0, null, year, month, dayOfMonth);

            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    lmtTimeShow = "";
                    lmtTime = "";
                    time_sets_tv.setText(lmtTimeShow);
                    datePickerDialog.dismiss();
                }
            });

            datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, "", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    datePickerDialog.dismiss();
                }
            });

            datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    int yearSelected = datePicker.getYear();
                    int monthSelected = datePicker.getMonth();
                    int dayOfMonthSelected = datePicker.getDayOfMonth();
                    // If the chosen month and day equal the captured ones, the time popup gets the
                    // captured hour; otherwise it gets null.
                    if (month == monthSelected && dayOfMonth == dayOfMonthSelected) {
                        popHolder[0] = new TimePickerPopWin(getContext(), TaskNewFragment.this, hour);
                    } else {
                        popHolder[0] = new TimePickerPopWin(getContext(), TaskNewFragment.this, null);
                    }

                    // The shared Calendar now is moved to the chosen day so weekdayText can get
                    // the weekday label for that date.
                    now.set(yearSelected, monthSelected, dayOfMonthSelected);
                    weekLabel = weekdayText(now.getTime());

                    popHolder[0].showAtLocation(add_accessory, Gravity.CENTER, 0, 0);

                    // When the time popup closes, the deadline is built from the chosen date and
                    // the popup's hour and minute, with seconds set to 0. Hour 14 and minute 30
                    // give 14:30:00 in lmtTime, and the display pattern's "+" is replaced by
                    // weekLabel.
                    popHolder[0].setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            now.set(yearSelected, monthSelected, dayOfMonthSelected, popHolder[0].getHour(), popHolder[0].getMinute(), 0);
                            lmtTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
                            lmtTimeShow = new SimpleDateFormat("").format(now.getTime()).replace("+", weekLabel);
                            time_sets_tv.setText(lmtTimeShow);
                        }
                    });
                    System.err.println("selected Time \uff1a " + lmtTime);
                }
            });

            datePickerDialog.show();

        } else {
            datePickerDialog.show();
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to its label. All seven values are covered, so text is reassigned
     * for any date.
     */
    String weekdayText(Date date) {
        String text = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY: {
                text = "";
            }
            break;
            case Calendar.TUESDAY: {
                text = "";
            }
            break;
            case Calendar.WEDNESDAY: {
                text = "";
            }
            break;
            case Calendar.THURSDAY: {
                text = "";
            }
            break;
            case Calendar.FRIDAY: {
                text = "";
            }
            break;
            case Calendar.SATURDAY: {
                text = "";
            }
            break;
            case Calendar.SUNDAY: {
                text = "";
            }
            break;
        }
        return text;
    }

    /**
     * The upload button and loading dialog are set before the path checks. A valid path needs a
     * '/'; a compressed copy is uploaded, and the original path is kept in localPaths for
     * onImagesUploaded.
     */
    void addCameraPhoto(String path) {
        add_accessory.setEnabled(false);
        LoadingDialog.getInstance().showLoading(getContext(), "", this);

        uploadQueue.clear();
        localPaths.clear();
        if (TextUtils.isEmpty(path))
            return;
        if (!path.contains("/"))
            return;

        localPaths.add(path);
        uploadQueue.add(SysUtils.compressImage(path));
        presenter.uploadImages(uploadQueue);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 111 is checked before any request code and attaches the photo at
        // cameraPhotoPath.
        if (resultCode == 111) {
            addCameraPhoto(cameraPhotoPath);
            return;
        }
        // Request 1000 comes from the document picker and returns one "path" extra, which is
        // uploaded without compression. If no path comes back, the button is turned back on and
        // loading is closed.
        if (requestCode == 1000) {

            if (data == null) {
                return;
            }
            add_accessory.setEnabled(false);
            LoadingDialog.getInstance().showLoading(getContext(), "", this);

            String file = data.getStringExtra("path");
            uploadQueue.clear();
            localPaths.clear();
            if (!TextUtils.isEmpty(file)) {
                localPaths.add(file);
                uploadQueue.add(new File(file));
            }

            if (uploadQueue.size() > 0) {
                presenter.uploadImages(uploadQueue);
            } else {
                add_accessory.setEnabled(true);
                LoadingDialog.getInstance().dismissLoading();
            }

        } else if (requestCode == 123) {

            // Request 123 is the gallery, and -1 is Activity.RESULT_OK. Anything else just turns
            // the attach button back on.
            if (resultCode == -1) {
                add_accessory.setEnabled(false);
                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {

                    uploadQueue.clear();
                    localPaths.clear();
                    // The loop stops at the first empty entry or the first entry without '/'. For
                    // [a/1, "", a/2], only a/1 is queued and uploaded.
                    for (int i = 0; i < path.size(); i++) {
                        if (!TextUtils.isEmpty(path.get(i)) && path.get(i).contains("/")) {
                            localPaths.add(path.get(i));
                            uploadQueue.add(SysUtils.compressImage(path.get(i)));
                        } else {
                            break;
                        }
                    }
                    presenter.uploadImages(uploadQueue);
                }
            } else {
                // set photo button enable
                add_accessory.setEnabled(true);
            }

        } else if (requestCode == 321) {
            // Request 321 is the camera shot saved at tempPhotoPath. Compression and queueing
            // happen in sendPhotoMessage, posted to the handler.
            if (resultCode == -1) {
                // 拍照添加
                if (TextUtils.isEmpty(tempPhotoPath))
                    return;
                if (!tempPhotoPath.contains("/"))
                    return;
                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                uploadQueue.clear();
                localPaths.clear();

                try {
                    handler.post(()->sendPhotoMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Compresses the photo into the message object, records the original path in localPaths, and
     * sends the message through the handler.
     */
    private void sendPhotoMessage() {
        Message msg = handler.obtainMessage();
        msg.obj = SysUtils.compressImage(tempPhotoPath);
        localPaths.add(tempPhotoPath);
        handler.sendMessage(msg);
    }

    /**
     * total 2 replaces the assignees and total 3 replaces the copy users. The text lists names
     * until the third, then adds the count: A, B, C, D give A,B,C followed by 4. Two names give
     * A,B with no count. Both type branches produce the same result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreeRenderData res) {

        String txt = "";
        if (type == 2) {
            if (res.total == 2) {
                assignees.clear();
                assignees.addAll(res.userTrees);

                for (int i = 0; i < res.userTrees.size(); i++) {
                    txt += res.userTrees.get(i).getRealName() + ",";
                    if (i > 1) {
                        txt = txt.substring(0, txt.length() - 1) + "" + assignees.size() + "";
                        break;
                    }
                }
            } else if (res.total == 3) {
                copyUsers.clear();
                copyUsers.addAll(res.userTrees);

                for (int i = 0; i < res.userTrees.size(); i++) {
                    txt += res.userTrees.get(i).getRealName() + ",";
                    if (i > 1) {
                        txt = txt.substring(0, txt.length() - 1) + "" + copyUsers.size() + "";
                        break;
                    }
                }
            }
        } else {
            if (res.total == 2) {
                assignees.clear();
                assignees.addAll(res.userTrees);

                for (int i = 0; i < assignees.size(); i++) {
                    txt += assignees.get(i).getRealName() + ",";
                    if (i > 1) {
                        txt = txt.substring(0, txt.length() - 1) + "" + assignees.size() + "";
                        break;
                    }
                }
            } else if (res.total == 3) {
                copyUsers.clear();
                copyUsers.addAll(res.userTrees);

                for (int i = 0; i < copyUsers.size(); i++) {
                    txt += copyUsers.get(i).getRealName() + ",";
                    if (i > 1) {
                        txt = txt.substring(0, txt.length() - 1) + "" + copyUsers.size() + "";
                        break;
                    }
                }
            }
        }

        // 更新视图
        if (TextUtils.isEmpty(txt)) {
            // Any other total leaves both lists untouched but still writes to copy_sel_tv, because
            // the else branch below covers every total except 2.
            txt = "";
        } else {
            if (txt.endsWith(",")) {
                txt = txt.substring(0, txt.length() - 1);
            }
        }

        if (res.total == 2) {
            assigned_sel_tv.setText(txt);

        } else {
            copy_sel_tv.setText(txt);
        }

    }

    /**
     * Type 1 sets the label, type 2 clears it, and type 3 sets the category id and name. Other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LabelSelectEvent res) {
        if (res.type == 1) {
            selectedLabel = res.text;
            choose_label_txtv.setText(selectedLabel);
        } else if (res.type == 2) {
            selectedLabel = "";
            choose_label_txtv.setText("");
            choose_label_txtv.setTextColor(Color.parseColor(""));
        } else if (res.type == 3) {
            categoryId = res.id;
            categoryName=res.text;
            choose_cate_txtv.setText(categoryName);
        }
    }

    /**
     * Turns the controls back on, including the two that enableControls also covers, so the user
     * can retry after any API error.
     */
    @Override
    public void showApiError(ApiException error) {
        enableControls();
        add_accessory.setEnabled(true);
        txtvMore.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), error.getErrorMessage());
    }

    /**
     * Reads only the first data entry. Its people are merged only if there is no assignee yet, so
     * a list restored from a draft or from TreeRenderData is kept. addtype "0" and "2" go to
     * assignees, with "2" also setting selfAddType to 1, and "3" goes to copyUsers; other addtype
     * values are skipped.
     */
    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList res) {
        Iterator<UserTree> iterator = res.getBody().getData().get(0).getUserTree().iterator();
        if (assignees.size() < 1) {
            while (iterator.hasNext()) {
                UserTree tree = iterator.next();
                if (tree.getAddtype().equals("0")) {
                    assignees.add(tree);
                    continue;
                }
                if (tree.getAddtype().equals("2")) {
                    assignees.add(tree);
                    selfAddType = 1;
                    continue;
                }
                if (tree.getAddtype().equals("3")) {
                    copyUsers.add(tree);
                }
            }
            addChildUsers(res.getBody().getData().get(0).getChildList());
        }
        // 没有指派人时加入一个空的占位
        if (assignees.size() < 1) {
            // The placeholder makes assignees non-empty, so the submit check passes and ismyself
            // becomes 1.
            UserTree tree = new UserTree();
            tree.setId("");
            tree.setRealName("");
            assignees.add(tree);
        }
        // Up to three assignee names are shown, with the count appended when there is more than
        // one. Copy users show at most two names under the same count rule. For example, A, B, C
        // give A,B,C followed by 3, and copies X, Y, Z give X,Y followed by 3.
        String txt = "";
        for (int i = 0; i < assignees.size(); i++) {
            txt += assignees.get(i).getRealName() + ",";
            if (i > 1) {
                break;
            }
        }
        if (TextUtils.isEmpty(txt)) {
            assigned_sel_tv.setText("");
        } else {
            if (txt.endsWith(",")) {
                txt = txt.substring(0, txt.length() - 1);
            }
            if (assignees.size() > 1) {
                assigned_sel_tv.setText(txt + "" + assignees.size() + "");
            } else {
                assigned_sel_tv.setText(txt);
            }
        }
        String copyTxt = "";
        for (int i = 0; i < copyUsers.size(); i++) {
            copyTxt += copyUsers.get(i).getRealName() + ",";
            if (i > 0) {
                break;
            }
        }
        if (TextUtils.isEmpty(copyTxt)) {
            copy_sel_tv.setText("");
        } else {
            if (copyTxt.endsWith(",")) {
                copyTxt = copyTxt.substring(0, copyTxt.length() - 1);
            }
            if (copyUsers.size() > 1) {
                copy_sel_tv.setText(copyTxt + "" + copyUsers.size() + "");
            } else {
                copy_sel_tv.setText(copyTxt);
            }
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    // 递归收集子节点中的指派人和抄送人
    void addChildUsers(List<ChildList> children) {
        // Walks the child tree depth-first with the same addtype rules as onTaskPeopleListLoaded.
        // Children with no user list are still searched deeper.
        for (ChildList child : children) {
            if (child.getUserTree() != null) {
                for (UserTree tree : child.getUserTree()) {
                    if (tree.getAddtype().equals("0")) {
                        assignees.add(tree);
                        continue;
                    }
                    if (tree.getAddtype().equals("2")) {
                        assignees.add(tree);
                        selfAddType = 1;
                        continue;
                    }
                    if (tree.getAddtype().equals("3")) {
                        copyUsers.add(tree);
                    }
                }
            }
            if (child.getChildList() != null && child.getChildList().size() > 0) {
                addChildUsers(child.getChildList());
            }
        }
    }

    @Override
    public void showUserTreeError(String errorMsg) {
        SysUtils.showToast(getContext(), errorMsg);
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Clearing draftEnabled and deleting the file keeps the later onPause from writing the
     * finished task back as a draft. Type 3 shows a fixed message; other types show the server's
     * info text.
     */
    @Override
    public void onDutySaved(TaskpeopleRespon res) {
        draftEnabled = false;
        File draft = new File(getContext().getCacheDir().getPath() + "/new_task.txt");
        if (draft.exists()) {
            draft.delete();
        }
        if (type == 3) {
            SysUtils.showToast(getContext(), "\u521b\u5efa\u6210\u529f\uff0c\u53ef\u5230\u4efb\u52a1\u52a9\u624b\u67e5\u770b");
        } else {
            SysUtils.showToast(getContext(), res.getBody().getInfo());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After one second, a non-empty parentId or type 3 returns to the previous screen
                // and broadcasts TreeRenderData total 5. Otherwise the host receives an
                // ActionEvent of type 2.
                if (parentId != null && !TextUtils.isEmpty(parentId) || type == 3) {
                    getActivity().onBackPressed();
                    EventBus.getDefault().post(new TreeRenderData(5, null, null));
                } else {
                    ActionEvent event = new ActionEvent();
                    event.type = 2;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                }
            }
        }, 1000L);
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Undoes the disabling done in submitTask, which lists the same eleven controls.
     */
    void enableControls() {
        assigned_rl.setEnabled(true);
        copy_add_rl.setEnabled(true);
        add_accessory.setEnabled(true);
        time_set_rl.setEnabled(true);
        txtvMore.setEnabled(true);
        acceptance_rl.setEnabled(true);
        sms_rl.setEnabled(true);
        rltBackRoot.setEnabled(true);
        auto_sucess_rl.setEnabled(true);
        choose_label_rl.setEnabled(true);
        choose_cate_rl.setEnabled(true);
    }

    @Override
    public void showDutySaveError(String errorMsg) {
        enableControls();
        SysUtils.showToast(getContext(), errorMsg);
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Turns the attach button back on. uploadQueue and localPaths keep the failed batch until the
     * next picker clears them.
     */
    @Override
    public void showUploadError(String errorMsg) {
        add_accessory.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), "");
    }

    /**
     * The refresh events with totals 5 and 4 are posted at once. Returning to the previous screen
     * waits one second and is skipped if the fragment is no longer attached.
     */
    @Override
    public void onDutyUpdated(TaskpeopleRespon res) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), res.getBody().getInfo());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }, 1000L);
        EventBus.getDefault().post(new TreeRenderData(5, null, null));
        EventBus.getDefault().post(new TreeRenderData(4, null, null));
    }

    @Override
    public void showDutyUpdateError(String errorMsg) {
        enableControls();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), errorMsg);
    }

    /**
     * Replaces the upload adapter on the list view with an EditableFileAdapter holding the task's
     * files. The deadline stays editable only while stat is 1. The assignee row is tagged 1 when
     * ismyself is 1 and stat is above 1, which onClick then refuses. After that, the people tree
     * and per-user states are requested.
     */
    @Override
    public void onDutyLoaded(TaskpeopleRespon res) {
        TaskData taskData = res.getBody().getData();

        if (taskData != null) {
            task_new_ll.setVisibility(View.VISIBLE);
            editableAdapter = new EditableFileAdapter(getContext(), this, true);
            file_lv.setAdapter(editableAdapter);

            if (taskData.getFileList() != null && taskData.getFileList().size() > 0) {

                editableAdapter.getFiles().addAll(taskData.getFileList());
            }
            if (taskData.getSqDutyMain() != null) {
                task_content_et.setText(SysUtils.decodeUrl(taskData.getSqDutyMain().getContents()));
                if (taskData.getSqDutyMain().getIsmyself() == 1 && taskData.getSqDutyMain().getStat() > 1) {
                    assigned_rl.setTag(1);
                }
                if (taskData.getSqDutyMain().getStat() == 1)
                    time_set_rl.setEnabled(true);
                else
                    time_set_rl.setEnabled(false);

                if (taskData.getSqDutyMain().getIsbylimit() == 0) {
                    lmtTimeShow = "";
                    time_sets_tv.setText(lmtTimeShow);
                } else {
                    lmtTime = taskData.getSqDutyMain().getLmtTime();
                    lmtTimeShow = formatLimitTime(taskData.getSqDutyMain().getLmtTime(), taskData.getSqDutyMain().getLimitWeek());
                    time_sets_tv.setText(lmtTimeShow);
                }

                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getCategoryId())) {
                    categoryId = taskData.getSqDutyMain().getCategoryId();
                }

                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getCategoryName())) {
                    categoryName =taskData.getSqDutyMain().getCategoryName();
                    choose_cate_txtv.setText(categoryName);
                }

                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getTagName())) {
                    selectedLabel = taskData.getSqDutyMain().getTagName();
                    choose_label_txtv.setText(selectedLabel);
                }

                if (taskData.getSqDutyMain().getIsbyoneself() == 1) {
                    auto_sucess_rl.setSelected(true);
                    ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(auto_sucess_rl.isSelected());
                } else {
                    auto_sucess_rl.setSelected(false);
                    ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(auto_sucess_rl.isSelected());
                }

                // The SMS switch shows the stored value but swallows every touch. Together with
                // the type 2 check in onClick, this locks it in edit mode.
                if (taskData.getSqDutyMain().getIsbysms() == 1) {
                    sms_rl.setSelected(true);
                    ((Switch) sms_rl.getChildAt(2)).setChecked(sms_rl.isSelected());
                } else {
                    sms_rl.setSelected(false);
                    ((Switch) sms_rl.getChildAt(2)).setChecked(sms_rl.isSelected());
                }
                ((Switch) sms_rl.getChildAt(2)).setThumbResource(R.drawable.choose_openclose);
                // 禁用部分控件
                sms_rl.getChildAt(2).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                if (taskData.getSqDutyMain().getIsbycheck() == 1) {
                    acceptance_rl.setSelected(true);
                    ((Switch) acceptance_rl.getChildAt(2)).setChecked(acceptance_rl.isSelected());
                } else {
                    acceptance_rl.setSelected(false);
                    ((Switch) acceptance_rl.getChildAt(2)).setChecked(acceptance_rl.isSelected());
                }
            }

        }
        presenter.loadUserTree("", "", mainId, "");
        presenter.loadDutyUserInfo(mainId);
    }

    /**
     * Parses the stored yyyy-MM-dd HH:mm:ss time, formats it with the display pattern and replaces
     * "+" with the given weekday text. A parse failure returns an empty string.
     */
    String formatLimitTime(String timeRaw, String week) {
        Calendar now = Calendar.getInstance();
        String time = "";
        try {
            now.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeRaw));
            time = new SimpleDateFormat("").format(now.getTime());
            time = time.replace("+", week);
        } catch (ParseException e) {
            time = "";
        }
        return time;
    }

    /**
     * Code 3 leaves the screen after one second. The runnable is kept in pendingBackTask so
     * onDestroyView knows to clear the handler. Other codes only show the server message.
     */
    @Override
    public void onDutyLoadFailed(TaskpeopleRespon res) {
        if (res.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), res.getBody().getInfo());
            pendingBackTask = () -> navigateBack();
            handler.postDelayed(pendingBackTask, 1000);

        } else {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), res.getBody().getInfo());
        }
    }

    private void navigateBack() {
        getActivity().onBackPressed();
    }

    /**
     * Edit mode continues the submit started in submitTask by sending the update, and loading
     * stays open until onDutyUpdated or its error. New tasks only redraw the lists, whose entries
     * were already removed in onClick.
     */
    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon res) {
        if (this.type == 2) {
            this.updateTask();
        } else {
            SysUtils.showToast(getContext(), "");
            uploadAdapter.notifyDataSetChanged();
            if (editableAdapter != null) {
                editableAdapter.notifyDataSetChanged();
            }
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    /**
     * Entries already removed from the local lists are not put back; the lists are only redrawn.
     */
    @Override
    public void showAttachmentDeleteError(String errorMsg) {
        enableControls();
        SysUtils.showToast(getContext(), "");
        // 刷新列表
        if (editableAdapter != null)
            editableAdapter.notifyDataSetChanged();
        uploadAdapter.notifyDataSetChanged();
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Once any pointer has userStat 2, the auto-complete row is disabled and its switch ignores
     * touches. The loop stops at the first match.
     */
    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon res) {
        for (Pointers pointer : res.getBody().getData().getPointers()) {
            if (pointer.getUserStat() == 2) {
                // 禁用部分控件
                auto_sucess_rl.setEnabled(false);
                ((Switch) auto_sucess_rl.getChildAt(2)).setThumbResource(R.drawable.choose_openclose);
                auto_sucess_rl.getChildAt(2).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                break;
            }

        }
    }

    @Override
    public void showDutyUserInfoError(String errorMsg) {
        SysUtils.showToast(getContext(), errorMsg);
    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList res) {

        // The camera file at cameraPhotoPath is deleted after any successful upload, so a later
        // type 3 check finds the path empty.
        if (!TextUtils.isEmpty(cameraPhotoPath)) {
            FileUtils.deleteFile(cameraPhotoPath);
            cameraPhotoPath = "";
        }

        // In edit mode, results go straight into editableAdapter's files and are sent with the
        // next updateTask.
        if (this.type == 2) {
            if (editableAdapter == null) {
                editableAdapter = new EditableFileAdapter(getContext(), this, true);
                file_lv.setAdapter(editableAdapter);
            }

            List<TaskData> taskDataList = res.getBody().getData();

            for (int i = 0; i < taskDataList.size(); i++) {
                com.telnobex.sq.bean.respone.task.FileList file = new com.telnobex.sq.bean.respone.task.FileList();
                // 添加到本地列表
                file.setFiletype(toFileType(taskDataList.get(i).getFileType()));
                file.setFilename(taskDataList.get(i).getOldName());
                file.setFileurl(taskDataList.get(i).getFileUrl());
                editableAdapter.getFiles().add(file);
            }

            editableAdapter.notifyDataSetChanged();
        } else {
            // For new tasks, each result is added both to fileLists and to attachedFiles.
            List<TaskData> taskDataList = res.getBody().getData();

            for (int i = 0; i < taskDataList.size(); i++) {
                com.telnobex.sq.bean.request.task.FileList file = new com.telnobex.sq.bean.request.task.FileList();
                // 添加到本地列表
                file.setFileurl(taskDataList.get(i).getFileUrl());
                file.setFilename(taskDataList.get(i).getOldName());
                file.setFiletype(toFileType(taskDataList.get(i).getFileType()));
                fileLists.add(file);

                Files f = new Files();
                f.setFiletype(toFileType(taskDataList.get(i).getFileType()));
                f.setFilename(taskDataList.get(i).getOldName());
                f.setFileurl(taskDataList.get(i).getFileUrl());
                // The i-th result is paired with the i-th local path. The server must return the
                // files in upload order, and a result count above localPaths.size() makes
                // LinkedList.get throw.
                f.setLocalUrl(localPaths.get(i));
                attachedFiles.add(f);
            }
            uploadAdapter.notifyDataSetChanged();
        }
        LoadingDialog.getInstance().dismissLoading();

        SysUtils.showToast(getContext(), "");
        add_accessory.setEnabled(true);
    }

    /**
     * Returns only 1 or 2. Elsewhere in this class, 2 is the value that opens a file as a
     * spreadsheet and 1 means an image.
     */
    Integer toFileType(String type) {
        return !type.equals("") && !type.equals("") ? 1 : 2;
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // Clears every pending callback and message only when a delayed navigateBack was
        // scheduled. Without that, delayed runnables from onDutySaved or onDutyUpdated stay
        // queued.
        if (pendingBackTask != null)
            handler.removeCallbacksAndMessages(null);


        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }

        // Releases the presenter and unregisters from EventBus together with the view, which is
        // why onCreateView registers again.
        if (presenter != null)
            presenter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Handles clicks in the popup grid built by getRoot and ignores clicks from any other list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.share_excel_gv) {
            if (photoPopWin != null && photoPopWin.isShowing())
                photoPopWin.dismiss();

            switch (position) {
                // Position 0 opens SelectExcelActivity; its result returns under request code
                // 1000.
                case 0:
                    // 文档
                    startActivityForResult(new Intent(getActivity(), SelectExcelActivity.class), 1000);
                    break;
                // Position 1 launches the camera through CacheUtils and keeps the returned photo
                // path in tempPhotoPath.
                case 1:
                    // 相机
                    tempPhotoPath = CacheUtils.takePhotoFromFragment(this);

                    break;
                case 2:
                    // 照片
                    int limit = 0;
                    // The gallery limit is three minus the current count. One attachment leaves
                    // room for 2, and three leave 0.
                    if (type == 2) {
                        limit = 3 - editableAdapter.getFiles().size();
                    } else {
                        limit = 3 - uploadAdapter.getCount();
                    }
                    // The camera permission request and the selector both use request code 123,
                    // and the chosen paths return to the 123 branch of onActivityResult.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 123);
                    MultiImageSelector.create(getActivity())
                            .showCamera(false) // 是否显示相机
                            .count(limit) // 最大选择图片数量
                            .multi() // 选择模式
                            .origin(selectedPhotos) // 把之前选择的图片列表传进去（可选）
                            .start(this, 123); // 设置反回码
                    break;
            }
        }
    }

    /**
     * On API 23 and above, a missing camera permission is requested under code 111. Once it is
     * granted, EasyPermissions calls this method again and the popup opens.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA")) {

            EasyPermissions.requestPermissions(this, "", 111, "android.permission.CAMERA");
        } else {

            photoPopWin = new PhotoOrExcelWin(getActivity(), this, this::onItemClick);

            // 显示窗口
            photoPopWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置

        }
    }

    /**
     * The overrides from here to the end of the class have empty bodies, so these helper events
     * and presenter results are ignored on this screen.
     */
    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon res) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList res) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon res) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList res) {

    }

    @Override
    public void showDutyListError(String errorMsg) {

    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyRepliesError(String errorMsg) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon res) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyTransferError(String errorMsg) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyDeleteError(String errorMsg) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyTagAddError(String errorMsg) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyTagDeleteError(String errorMsg) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyTagsError(String errorMsg) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyCategoriesError(String errorMsg) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon res) {

    }

    @Override
    public void showDutySquareListError(String errorMsg) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon res) {

    }

    @Override
    public void showExecutorTransferError(String errorMsg) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyReceiveError(String errorMsg) {

    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon res) {

    }

    @Override
    public void showPlanTimeError(String errorMsg) {

    }

    @Override
    public void showDutyReplyError(String errorMsg) {

    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon res) {

    }

    @Override
    public void onDutyReturned(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyReturnError(String errorMsg) {

    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon res) {

    }

    @Override
    public void showDutyCheckError(String errorMsg) {

    }

    @Override
    public void showDutyCompleteError(String errorMsg) {

    }

    @Override
    public void showReplyDeleteError(String errorMsg) {

    }

    @Override
    public void showDutyHastenError(String errorMsg) {

    }

}
