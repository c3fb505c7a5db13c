/*
 * Runs a feedback screen where the user picks one problem type, types details and an optional
 * contact, attaches up to three photos, and submits. The user's earlier feedback is listed below
 * the form in pages of 15. Startup is ordered: feedback types load first, and their callback then
 * requests page 1 of the records. Photos from the camera or gallery are added to uploadedFiles
 * with no server URL and uploaded through TaskPresenter. The upload callback fills in each URL by
 * matching file names, and submit joins those URLs into one string. Tapping a record opens a
 * detail fragment over the form, and back navigation pops it.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.problemremind.ProblemRemindBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindData;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ProblemRemindAdapter;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.ProblemRemindRecordFragment;
import com.telnobex.sq.sh.presenter.ProblemRemindPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view2.ProblemRemindView;
import com.telnobex.sq.sh.view2.TaskPeopleView2;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for both presenters, as the loading dialog's back-press listener, and as the
 * refresh layout's load-more listener. It receives the EasyPermissions callbacks for the camera
 * permission.
 */
public class ProblemRemindActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ProblemRemindView, TaskPeopleView2, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.add_img)
    ImageView add_img;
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
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.input_limit_tv)
    TextView input_limit_tv;
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.input_phone_et)
    EditText input_phone_et;
    @BindView(R.id.record_lv)
    JAListView record_lv;
    @BindView(R.id.record_tx)
    TextView record_tx;
    @BindView(R.id.bg_rl)
    RelativeLayout bg_rl;
    @BindView(R.id.content_ll)
    NestedScrollView content_ll;
    @BindView(R.id.content_lls)
    LinearLayout content_lls;
    @BindView(R.id.type_rv)
    RecyclerView type_rv;


    /**
     * Loads feedback types and records and submits feedback. Released on destroy and when the user
     * backs out of the loading dialog.
     */
    ProblemRemindPresenter presenter;
    private TagAdapter typeAdapter;
    private ProblemRemindAdapter recordAdapter; // 记录列表数据适配器

    InputMethodManager inputMethodManager;
    /**
     * Page of records to request next. Load-more increments it, and showApiError decrements it
     * again when that page fails. Page 1 replaces the list in showRecords.
     */
    public int pageNum = 1;
    /**
     * True only while a load-more request is pending, so that showApiError rolls back pageNum for
     * failed load-more calls but not for a failed first page.
     */
    private boolean loadingMore;
    private PhotoOrPictureWin photoWin;
    private String imagePath;
    private TaskPresenter uploadPresenter;
    /**
     * Files in the current upload batch only. It is cleared before each gallery or camera upload,
     * so earlier attachments are not sent again.
     */
    private List<File> imageFiles;
    /**
     * Attachments in display order, at most three slots shown. An entry with an empty fileurl is
     * still waiting for its upload result and is dropped by showUploadError if the upload fails.
     */
    private List<Files> uploadedFiles;
    private BaseFragment currentFragment;
    private ArrayList<String> selectedPaths;
    /**
     * Holds at most one type id, because onClick clears the list before adding a new one. Submit
     * sends its first element.
     */
    private List<String> selectedTypes = new LinkedList<>();
    /**
     * Display URLs rebuilt by refreshImages in the same order as uploadedFiles, so photo slot N
     * opens the viewer at index N.
     */
    private List<String> imageUrls;
    private ImgShowWin imgShowWin;
    /**
     * Fragments that popFragment unwinds. onBackPressed pops only while this list is non-empty.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * Backing list shared with recordAdapter, which is created once with this same list, so later
     * pages only need notifyDataSetChanged.
     */
    private List<ProblemRemindList> records = new LinkedList<>();
    /**
     * Attachment whose delete request is in flight. onFileDeleted removes exactly this entry once
     * the server answers.
     */
    private Files currentFile;
    private Context context;

    /**
     * Builds the attachment entry for the camera shot from imagePath. onActivityResult cleared
     * imageFiles beforehand, so only this photo is uploaded. The entry has no fileurl until
     * onFilesUploaded fills it in by file name.
     */
    @Override
    public void handleMessage(Message msg) {

        File imgFile = new File(imagePath);
        imageFiles.add(imgFile);
        Files files = new Files();
        files.setLocalUrl(imgFile.getPath());
        files.setFilename(imgFile.getName());
        uploadedFiles.add(files);
        uploadPresenter.uploadFiles(imageFiles);
    }

    /**
     * Sets the no-title portrait window and inflates the layout before initView, which binds views
     * and starts the first network load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.fragment_problem_remind);
        // After recreation, the last fragment the manager still holds becomes currentFragment
        // again. With no fragments, get(-1) throws, and the catch leaves currentFragment null.
        if (savedInstanceState != null) {
            try {
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception e) {
                // no fragment to restore
            }
        }
        context = this;
        initView();
    }

    /**
     * Collections are created before ButterKnife binding and before any presenter call, so no
     * callback can see them null. The loading dialog shown at the end stays up until showRecords
     * or an error callback dismisses it.
     */
    private void initView() {

        imageFiles = new LinkedList<>();

        uploadedFiles = new LinkedList<>();
        imageUrls = new LinkedList<>();
        selectedPaths = new ArrayList<>();
        ButterKnife.bind(this);
        presenter = new ProblemRemindPresenter(this);
        uploadPresenter = new TaskPresenter(this);
        txtvTitle.setText("问题反馈");
        //手动设置主题颜色
        BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
        ballPulseFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        ballPulseFooter.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(ballPulseFooter);

        // 是否要刷新
        refresh_smart.setEnableRefresh(false);

        // Pull-to-refresh is disabled just above, so paging is driven only by load-more at the
        // bottom of the list.
        refresh_smart.setOnLoadmoreListener(this::onLoadmore);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        rltBackRoot.setOnClickListener(this::onClick);
        // Resize mode keeps the text fields visible above the keyboard, and the hidden state stops
        // the keyboard opening on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Problem-type tags are laid out three per row.
        type_rv.setLayoutManager(new GridLayoutManager(this.context, 3));

        record_lv.setOnItemClickListener(this::onItemClick);
        submit_btn.setOnClickListener(this::onClick);
        add_img.setOnClickListener(this::onClick);

        // Only afterTextChanged does any work. It updates the counter, e.g. 37 characters shows
        // "37/200". Length is not limited here.
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is the current length over a fixed 200.
                input_limit_tv.setText(editable.length() + "/200");
            }
        });

        // 加载中
        LoadingDialog.getInstance().showLoading(this.context, this::DoBackPress);
        // Records are requested from onFeedbackTypesLoaded only after the types arrive.
        presenter.loadFeedbackTypes();
    }

    /**
     * Dismisses the image viewer before the window goes away. The presenter is released so no
     * callback reaches a destroyed activity, and the shared loading dialog is dismissed.
     */
    @Override
    public void onDestroy() {
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (presenter != null) {
            presenter.release();
        }
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroy();
    }

    /**
     * Event type 129 comes from tapping a record in onItemClick and opens the record fragment
     * carrying that event. Any other type pops the current fragment.
     */
    @Override
    public void onHelperReady(ActionEvent event) {

        FragmentManager fm = getSupportFragmentManager();
        // Every type other than 129 is treated as a request to go back.
        if (event.type != 129) {
            popFragment();
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            BaseFragment currentFrag = switchFragment(transaction, fm, ProblemRemindRecordFragment.CLASS_NAME);
            currentFrag.actionEvent = event;
            transaction.commit();
        }
    }

    /**
     * The tag doubles as the fragment's class name. A fresh instance is built by reflection each
     * call, so the fragment found by tag is used only if reflection fails.
     */
    BaseFragment switchFragment(FragmentTransaction transaction, FragmentManager fm, String tag) {
        BaseFragment targetFragment = (BaseFragment) fm.findFragmentByTag(tag);
        try {
            targetFragment = (BaseFragment) Class.forName(tag).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new fragment is added into fram_content and the previous current one is hidden, not
        // removed, so popFragment can show it again.
        transaction.add(R.id.fram_content, targetFragment, tag);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = targetFragment;
        return currentFragment;
    }

    /**
     * Hides the form and record list beneath an opened fragment. popFragment restores them when no
     * fragment remains current.
     */
    public void hideContent() {

        content_lls.setVisibility(View.GONE);
    }

    /**
     * A non-empty fragmentStack means a fragment is stacked over the form, so back pops it instead
     * of leaving the activity.
     */
    @Override
    public void onBackPressed() {
        if (this.fragmentStack.size() > 0) {
            popFragment();
        } else {
            // Skips the default back handling when the activity is already finishing.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Removes the current fragment and makes the previous stack entry current if one exists. When
     * nothing is left, the form is made visible again. All changes go into one transaction
     * committed at the end.
     */
    void popFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);

            // With two or more entries, the top is dropped and the new top becomes current. With
            // one or none, the stack is emptied and currentFragment becomes null.
            if (this.fragmentStack.size() > 1) {
                this.fragmentStack.remove(this.fragmentStack.size() - 1);
                currentFragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
            } else {

                if (this.fragmentStack.size() > 0) {
                    this.fragmentStack.remove(this.fragmentStack.size() - 1);
                }

                currentFragment = null;
            }

        } else {
            // With no current fragment, the top stack entry itself is removed, and the entry below
            // it, if any, is shown.
            if (this.fragmentStack.size() > 0) {
                transaction.remove(this.fragmentStack.get(this.fragmentStack.size() - 1));
                this.fragmentStack.remove(this.fragmentStack.size() - 1);
                if (this.fragmentStack.size() > 0) {
                    currentFragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
                    transaction.show(currentFragment);
                }
            }
        }

        if (currentFragment != null) {
            transaction.show(currentFragment);
        }
        // No fragment left on top means the form content must be shown again.
        if (currentFragment == null) {
            content_lls.setVisibility(View.VISIBLE);
        }
        transaction.commit(); //提交这次的事务
    }


    /**
     * Restarts paging at page 1 with 15 records per page. showRecords then clears the old list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.loadMyFeedbacks(pageNum, 15);
    }

    /**
     * Asks for the next 15 records. loadingMore lets showApiError undo this increment if the
     * request fails.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        pageNum++;
        loadingMore = true;
        presenter.loadMyFeedbacks(pageNum, 15);
    }


    /**
     * Runs when the user backs out of the loading dialog. Releasing the presenter abandons its
     * pending request rather than waiting for it.
     */
    @Override
    public void DoBackPress() {
        if (presenter != null) {
            presenter.release();
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Page 1 replaces the list and later pages are appended. The empty state and load-more switch
     * are then set, and the dialog and refresh indicators are closed.
     */
    public void showRecords(ProblemRemindBean bean) {

        loadingMore = false;
        // pageNum has already been set for this response, so page 1 means a fresh list. With
        // pageNum 2, new records are appended after the first 15.
        if (pageNum == 1) {
            records.clear();
        }

        records.addAll(bean.getBody().getData().getList());
        if (recordAdapter == null) {
            recordAdapter = new ProblemRemindAdapter(context, records);
            record_lv.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }

        // Stretches the record area to fill the scroll view below its own top. For example, a 1200
        // px scroll view with the area at 700 px gets a minimum height of 500 px.
        bg_rl.setMinimumHeight(content_ll.getHeight() - bg_rl.getTop());

        // With no records at all, the header and list are hidden, the background turns grey and
        // load-more is switched off.
        if (records.size() < 1) {
            record_lv.setVisibility(View.GONE);
            record_tx.setVisibility(View.GONE);
            bg_rl.setBackgroundColor(Color.parseColor("#f5f5f5"));
            refresh_smart.setEnableLoadmore(false);
        } else {
            bg_rl.setBackgroundColor(Color.WHITE);
            record_lv.setVisibility(View.VISIBLE);
            record_tx.setVisibility(View.VISIBLE);
            refresh_smart.setEnableLoadmore(true);
        }

        // Both finish calls run whichever action was active, so one method serves refresh and
        // load-more responses.
        LoadingDialog.getInstance().dismissLoading();
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadmore(500);
    }

    /**
     * One handler for type tags, back, submit, photo slots, add-photo and delete. Branches are
     * chosen by the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        // Type tags toggle with single selection. If "a" is selected, tapping "a" again leaves
        // none, and tapping "b" leaves only "b".
        if (view.getId() == R.id.action_tv) {
            String id = (String) view.getTag(R.id.tag1);
            if (selectedTypes.contains(id)) {
                selectedTypes.remove(id);
            } else {
                selectedTypes.clear();
                selectedTypes.add(id);
            }
            typeAdapter.setSelectedIds(selectedTypes);
            typeAdapter.notifyDataSetChanged();
        } else if (R.id.rltBackRoot == view.getId()) {
            onBackPressed();
        } else if (R.id.submit_btn == view.getId()) {

            // Submit requires one type and non-empty details. The phone field and photos are
            // optional.
            if (selectedTypes.size() < 1) {
                SysUtils.showToast(context, "请选择问题类型");
                return;
            }

            if (TextUtils.isEmpty(input_et.getText())) {
                SysUtils.showToast(context, "请输入问题详情");
                return;
            }
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);

            ProblemRemindBody body = new ProblemRemindBody();
            body.setOs(SysUtils.getDeviceBrand());
            body.setOsVersion(SysUtils.getOsVersion());


            // Only the first selected id is sent, which is the single id the toggle logic allows.
            body.setTypeId(selectedTypes.get(0));
            body.setUserId(AppConstants.mobile);
            body.setSqVersion(SysUtils.getAppVersion(context, 0));

            if (!TextUtils.isEmpty(input_phone_et.getText())) {
                body.setConcatType(input_phone_et.getText().toString());
            }
            body.setDetail(input_et.getText().toString());
            // Joins server URLs with commas and trims the final comma. URLs "a.jpg" and "b.jpg"
            // give "a.jpg,b.jpg". No attachments gives an empty string.
            StringBuffer sb = new StringBuffer();
            if (uploadedFiles.size() > 0) {
                for (Files files : uploadedFiles) {
                    sb.append(files.getFileurl() + ",");
                }
                sb.delete(sb.length() - 1, sb.length());
            }
            body.setImg(sb.toString());
            presenter.submitFeedback(body);
        } else if (R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId() || R.id.photo_thr_img == view.getId()) {
            // Maps the tapped slot to its position in imageUrls: first 0, second 1, third 2.
            int index = 0;
            if (R.id.photo_sed_img == view.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == view.getId()) {
                index = 2;
            }
            showImages(imageUrls, index);
        } else if (R.id.add_img == view.getId()) {
            // The photo picker opens only while fewer than three attachments exist. Its vertical
            // position comes from the title bar's window location.
            if (uploadedFiles.size() < 3) {
                int[] location = new int[2];
                rltBackRoot.getLocationInWindow(location);
                int y = location[1];
                photoWin = new PhotoOrPictureWin(context, y, 3, this::onItemClick);
                photoWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == view.getId() || R.id.photo_sed_del == view.getId() || R.id.photo_thr_del == view.getId()) {
            // The tag is the Files entry set in refreshImages. It is removed in onFileDeleted
            // once the server confirms the delete.
            currentFile = (Files) view.getTag();
            // The server URL of the tapped attachment is the only item in the delete request.
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            List<String> urls = new LinkedList<>();
            urls.add(currentFile.getFileurl());
            uploadPresenter.deleteDutyFiles(urls);
        }
    }

    /**
     * Opens a full-screen viewer over the given URLs, starting at currentPos, anchored under the
     * title bar.
     */
    void showImages(List<String> urls, int currentPos) {
        imgShowWin = new ImgShowWin(context, urls, currentPos, false);
        imgShowWin.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);
    }

    /**
     * Hides all six slot views, then shows one slot per attachment in order. It also rebuilds
     * imageUrls and stores each Files entry on its delete button for onClick.
     */
    void refreshImages() {

        if (uploadedFiles != null) {

            imageUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            // index advances only through the first two slots, so the third attachment and any
            // later ones all go to the third slot.
            int index = 0;
            for (Files files : uploadedFiles) {

                if (TextUtils.isEmpty(files.getLocalUrl())) {
                    imageUrls.add(AppConstants.lastResponse + files.getFileurl());
                } else {
                    imageUrls.add(files.getLocalUrl());
                }

                // A local path is preferred so a fresh photo shows at once. Otherwise the server
                // path is prefixed with AppConstants.lastResponse.
                if (index == 0) {
                    index++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);

                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this::onClick);

                    photo_fst_del.setTag(files);
                    String imgUrl = TextUtils.isEmpty(files.getLocalUrl()) ?
                            AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();


                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (index == 1) {
                    index++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this::onClick);
                    photo_sed_del.setTag(files);
                    String imgUrl = TextUtils.isEmpty(files.getLocalUrl()) ?
                            AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);

                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this::onClick);

                    photo_thr_del.setTag(files);
                    String imgUrl = TextUtils.isEmpty(files.getLocalUrl()) ?
                            AppConstants.lastResponse + files.getFileurl() : files.getLocalUrl();
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }

        // The add button is hidden at three attachments, matching the limit checked in onClick.
        if (uploadedFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the picker popup's grid (position 0 is camera, position 1 is gallery) and taps on
     * feedback records. Records open the detail fragment.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (R.id.share_excel_gv == adapterView.getId()) {

            // The add button stays disabled until an upload finishes or fails, a picker is
            // cancelled, or camera permission is denied, so a second picker cannot start.
            add_img.setEnabled(false);
            if (i == 0) {
                openCamera();
            } else if (i == 1) {
                // The gallery limit is what remains of the three slots. With one attachment, up to
                // two images can be picked. The result arrives with request code 123.
                MultiImageSelector.create(context).showCamera(false).count(3 - uploadedFiles.size()).single().multi().origin(selectedPaths)
                        .start(this, 123);
            }

            if (photoWin != null && photoWin.isShowing()) {
                photoWin.dismiss();
            }
        } else {
            // The record's id travels in the event's data to the fragment opened by onHelperReady.
            ProblemRemindList list = (ProblemRemindList) adapterView.getAdapter().getItem(i);
            ActionEvent event1 = new ActionEvent(129);
            event1.data = list.getId();
            onHelperReady(event1);
        }
    }

    /**
     * Undoes the page increment of a failed load-more, so a retry asks for the same page. It also
     * stops both indicators and the dialog.
     */
    @Override
    public void showApiError(ApiException e) {
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
        }
        refresh_smart.finishRefresh(500);
        refresh_smart.finishLoadmore(500);
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Drops entries from the end that never got a server URL, which are the ones from the failed
     * batch. Walking backwards keeps indexes valid while removing.
     */
    @Override
    public void showUploadError(String msg) {
        add_img.setEnabled(true);
        for (int i = uploadedFiles.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(uploadedFiles.get(i).getFileurl())) {
                uploadedFiles.remove(i);
            }
        }
        refreshImages();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    /**
     * Copies each returned URL onto the matching pending attachment, redraws the slots and
     * re-enables adding.
     */
    @Override
    public void onFilesUploaded(TaskpeopleResponList fileList) {
        add_img.setEnabled(true);

        for (TaskData data : fileList.getBody().getData()) {
            for (Files files : uploadedFiles) {
                // Matching needs the same file name and a still-empty URL, and stops at the first
                // hit. Two pending files with one name therefore receive the two returned URLs in
                // order.
                if (files.getFilename().equals(data.getOldName()) && TextUtils.isEmpty(files.getFileurl())) {
                    files.setFileurl(data.getFileUrl());
                    break;
                }
            }
        }
        refreshImages();

        if (uploadedFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }

        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传成功");
    }

    /**
     * The attachment is removed locally only after the server confirms, so a failed delete leaves
     * the slot in place.
     */
    @Override
    public void onFileDeleted(TaskpeopleRespon pepoles) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, pepoles.getBody().getInfo());
        uploadedFiles.remove(currentFile);
        refreshImages();
    }

    /**
     * On failure, only the dialog is closed and the message shown. currentFile stays in
     * uploadedFiles.
     */
    @Override
    public void showDeleteError(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    /**
     * Code 0 means success. Each type is copied into a PtlDisplayList for the tag grid, and the
     * first record page is requested with the loading dialog still open.
     */
    @Override
    public void onFeedbackTypesLoaded(ProblemRemindBeans bean) {
        if (bean.getBody().getCode() == 0) {

            List<ProblemRemindData> datas = bean.getBody().getData();
            List<PtlDisplayList> types = new LinkedList<>();

            for (ProblemRemindData data : datas) {
                PtlDisplayList ptlDisplayList = new PtlDisplayList();
                ptlDisplayList.setName(data.getName());
                ptlDisplayList.setId(data.getId());
                types.add(ptlDisplayList);
            }

            // Tag clicks are routed to onClick, whose action_tv branch keeps the selection.
            typeAdapter = new TagAdapter(types, this::onClick, 0);
            type_rv.setAdapter(typeAdapter);

            // Records load only after the types, so showRecords is what finally dismisses the
            // startup dialog.
            presenter.loadMyFeedbacks(pageNum, 15);

        } else {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, bean.getBody().getInfo());
        }
    }


    /**
     * Resets the form after a successful submit: type, both texts and all attachments. It then
     * reloads page 1 so the new feedback appears in the list.
     */
    @Override
    public void onFeedbackSubmitted(ProblemRemindBean bean) {

        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, bean.getBody().getInfo());

        selectedTypes.clear();
        typeAdapter.notifyDataSetChanged();
        input_et.setText("");
        input_phone_et.setText("");
        uploadedFiles.clear();
        imageUrls.clear();
        refreshImages();
        // A new dialog covers the reload. showRecords or showApiError dismisses it.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        pageNum = 1;
        presenter.loadMyFeedbacks(pageNum, 15);
    }

    /**
     * A single page response is handed to showRecords, which handles page 1 versus appended pages.
     */
    @Override
    public void onMyFeedbacksLoaded(ProblemRemindBean bean) {
        showRecords(bean);
    }

    @Override
    public void onFeedbackDetailLoaded(ProblemRemindBean bean) {


    }

    /**
     * Request 123 is the gallery selector. Request 321 is read as the camera result, using the
     * path saved by openCamera. A cancelled result in either case re-enables the add button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {

                // The activity itself is the dialog's back-press listener, so backing out runs
                // DoBackPress.
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);

                List<String> results = data.getStringArrayListExtra("select_result");

                if (results != null && results.size() > 0) {
                    // Paths are taken in order until the first empty or slash-less entry. That
                    // entry and everything after it are skipped.
                    imageFiles.clear();
                    for (int i = 0; i < results.size(); i++) {
                        if (!TextUtils.isEmpty(results.get(i)) && results.get(i).contains("/")) {
                            File file = SysUtils.compressImage(results.get(i));
                            imageFiles.add(file);
                            Files files = new Files();
                            files.setLocalUrl(file.getPath());
                            files.setFilename(file.getName());
                            uploadedFiles.add(files);
                        } else {
                            break;
                        }
                    }

                    uploadPresenter.uploadFiles(imageFiles);
                }

            } else {
                add_img.setEnabled(true);
            }
        } else if (requestCode == 321) {
            // Needs a non-empty imagePath containing a slash, otherwise nothing is uploaded.
            if (resultCode == Activity.RESULT_OK) {
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }

                if (!imagePath.contains("/")) {
                    return;
                }
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                imageFiles.clear();
                try {
                    // Compression and upload run later on the handler. The message sent there ends
                    // in handleMessage, which uploads the photo.
                    handler.post(this::sendImageMessage);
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
     * Compresses the photo at imagePath and posts the result to the handler, whose handleMessage
     * builds the upload entry.
     */
    private void sendImageMessage() {
        Message msg = handler.obtainMessage();

        File imgFile = SysUtils.compressImage(imagePath);

        msg.obj = imgFile;
        handler.sendMessage(msg);
    }

    /**
     * From API 23, runtime camera permission is needed. Without it, request 111 is made and the
     * photo is taken in onPermissionsGranted instead.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "授予相机权限", 111, new String[]{Manifest
                    .permission.CAMERA});
        } else {
            imagePath = CacheUtils.takePhoto(ProblemRemindActivity.this);
        }
    }


    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * The camera permission was just granted, so the deferred capture runs now and its path is
     * kept for the camera result.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        imagePath = CacheUtils.takePhoto(ProblemRemindActivity.this);
    }

    /**
     * No photo will be taken, so the add button that onItemClick disabled is enabled again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        add_img.setEnabled(true);
    }
}
