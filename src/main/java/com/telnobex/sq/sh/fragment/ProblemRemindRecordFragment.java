/*
 * Shows the detail of one submitted feedback item. The problem id comes from the action event's
 * data or from saved state, and ProblemRemindPresenter is asked to load it. When
 * onFeedbackDetailLoaded is called back, the fragment fills the name, creation time, description,
 * reply list and up to three image thumbnails. A loading dialog opens in initViews and closes when
 * the result arrives, on a back press or when the view is destroyed. Image URLs are
 * AppConstants.lastResponse plus each comma-separated path, and the same URL list feeds the
 * full-screen ImgShowWin viewer that opens from a thumbnail tap.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindData;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ReplyAdapter2;
import com.telnobex.sq.sh.activity.ProblemRemindActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.ProblemRemindPresenter;
import com.telnobex.sq.sh.view2.ProblemRemindView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * As a ProblemRemindView it receives presenter callbacks, but only onFeedbackDetailLoaded acts.
 * The other view callbacks and processMessage have empty bodies.
 */
public class ProblemRemindRecordFragment extends BaseFragment implements View.OnClickListener, ProblemRemindView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = ProblemRemindRecordFragment.class.getName();
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.org_tv)
    TextView org_tv;
    @BindView(R.id.dsc_tv)
    TextView dsc_tv;
    @BindView(R.id.img_ll)
    LinearLayout img_ll;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    ProblemRemindPresenter presenter;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.record_line)
    View record_line;
    @BindView(R.id.record_lv)
    ListView record_lv;
    ReplyAdapter2 adapter;

    private Context context;
    /**
     * Set from the action event in onCreateView, replaced by the saved "problemID" value on
     * recreation, then passed unchanged to loadFeedbackDetail.
     */
    private String problemId;
    /**
     * One entry per comma-separated path in the detail's img string. It is cleared and refilled on
     * each successful load.
     */
    private List<Files> files = new LinkedList<>();
    /**
     * Full URLs for every file, in file order, built by showImages and handed to the image viewer.
     * Indexes 0 and 1 match the first two thumbnails.
     */
    private List<String> imageUrls = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, the loading dialog, the reply adapter and toasts, which all run after
        // attachment.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof ProblemRemindActivity) {
            // The contains check keeps this instance from appearing twice in the host's fragment
            // stack.
            if (!((ProblemRemindActivity) getActivity()).fragmentStack.contains(this)) {
                ((ProblemRemindActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vHeader = inflater.inflate(R.layout.fragment_problem_reminds, container, false);

        // The event payload must be a String, because it is cast directly.
        if (actionEvent != null && actionEvent.data != null) {
            problemId = (String) actionEvent.data;
        }

        // This check runs after the event check, so a restored id takes precedence over the event
        // data.
        if (savedInstanceState != null) {
            problemId = savedInstanceState.getString("problemID");
        }

        // initViews starts the network load, so problemId must already be resolved at this point;
        // otherwise the load is requested with a stale or null id.
        initViews(vHeader);

        if (getActivity() instanceof ProblemRemindActivity) {
            ((ProblemRemindActivity) getActivity()).hideContent();
        }


        return vHeader;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must stay identical to the one read back in onCreateView.
        outState.putString("problemID", problemId);
    }

    private void initViews(View vHeader) {
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this, vHeader);
        // The presenter gets this fragment as its view, so the load result comes back through
        // onFeedbackDetailLoaded.
        presenter = new ProblemRemindPresenter(this);
        txtvTitle.setText("反馈记录");

        // The background is built by SysUtils.createStrokeDrawable from 0.5 dp converted to pixels
        // by DensityUtil and two colors parsed from hex strings.
        name_tv.setBackground(SysUtils.createStrokeDrawable(0.0F, DensityUtil.dp2px(0.5f), Color.parseColor("#0B95DE"), Color.parseColor("#ffffff")));

        rltBackRoot.setOnClickListener(this::onClick);
        // DoBackPress is passed as the dialog's back-press listener, so backing out of the loading
        // dialog stops the pending load.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        // If neither the event nor saved state supplied an id, null is passed through as is.
        presenter.loadFeedbackDetail(problemId);
    }


    @Override
    public void onDestroyView() {
        // The viewer popup is anchored to this fragment's root view, so it is dismissed before
        // that view goes away.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }


        // Unsubscribing here ends presenter work before the bound views it would update are torn
        // down.
        if (presenter != null)
            presenter.unsubscribe();


        LoadingDialog.getInstance().dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void DoBackPress() {

        if (presenter != null)
            presenter.unsubscribe();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // Slots 0 and 1 match the order showImages adds URLs; the third slot shows the last URL,
        // so the viewer opens on the tapped image.
        if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            int currentIndex = 0;
            if (R.id.photo_sed_img == v.getId()) {
                currentIndex = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                // Example: with 5 image URLs, tapping the third thumbnail opens the viewer at
                // index 4.
                currentIndex = imageUrls.size() - 1;
            }
            showImageViewer(imageUrls, currentIndex);
        } else if (R.id.rltBackRoot == v.getId()) {

            // The title bar's back area defers to the activity's normal back handling.
            getActivity().onBackPressed();
        }

    }

    /**
     * Kept in a field so onDestroyView can dismiss it; each thumbnail tap replaces it with a new
     * window.
     */
    private ImgShowWin imgShowWin;

    void showImageViewer(List<String> imgUrls, int currentImgIndex) {
        imgShowWin = new ImgShowWin(context, imgUrls, currentImgIndex, false);
        // Shown at the top of the fragment's root view with no offset.
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);


    }


    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onFeedbackSubmitted(ProblemRemindBean problemRemindBean) {

    }

    @Override
    public void onFeedbackTypesLoaded(ProblemRemindBeans problemRemindBeans) {

    }

    @Override
    public void onFeedbackDetailLoaded(ProblemRemindBean problemRemindBean) {
        // Code 0 is the success branch; any other code shows the body's info text as a toast. The
        // loading dialog is dismissed in both cases.
        if (problemRemindBean.getBody().getCode() == 0) {
            ProblemRemindData data = problemRemindBean.getBody().getData();
            // Both lists are cleared so a repeated load does not append images after the earlier
            // ones.
            files.clear();
            imageUrls.clear();
            name_tv.setText(data.getName());
            org_tv.setText(data.getGmtCreate());
            dsc_tv.setText(data.getDetail());
            // With null or empty replies the list gets no adapter and the divider above it is
            // hidden.
            if (data.getReplys() != null && data.getReplys().size() > 0) {
                adapter = new ReplyAdapter2(context, problemRemindBean.getBody().getData().getReplys());
                record_lv.setAdapter(adapter);
            } else {
                record_line.setVisibility(View.GONE);
            }


            // When img is null or empty, no files are added, and showImages still runs: img_ll
            // becomes visible with all three thumbnails hidden.
            if (!TextUtils.isEmpty(data.getImg())) {
                // Example: "a.jpg,b.jpg" yields two Files entries, with paths "a.jpg" and "b.jpg".
                String[] iamges = data.getImg().split(",");
                List<String> temp = new LinkedList<>(Arrays.asList(iamges));
                Files fileBean;
                for (String str : temp) {
                    //添加图片
                    fileBean = new Files();
                    fileBean.setFileurl(str);
                    files.add(fileBean);
                }


            }
            showImages();

        } else {
            // On failure the views keep whatever content they already had.
            SysUtils.showToast(context, problemRemindBean.getBody().getInfo());
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * 初始化图片
     */
    void showImages() {
        if (files != null) {
            // All three slots are hidden first, so only slots that receive a file become visible.
            img_ll.setVisibility(View.VISIBLE);
            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);


            // photoIndex stops at 2, so every file after the second loads into the third slot,
            // each load replacing the last. With 4 files the slots show files 0, 1 and 3, while
            // imageUrls holds all 4.
            int photoIndex = 0;

            for (Files file : files) {
                // Every URL is appended, including ones with no visible slot, so the viewer can
                // page through all of them.
                imageUrls.add(AppConstants.lastResponse + file.getFileurl());
                if (photoIndex == 0) {
                    photoIndex++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);

                    // DiskCacheStrategy.SOURCE caches the downloaded original, and the error
                    // drawable shows if the load fails.
                    Glide.with(context).load(AppConstants.lastResponse + file.getFileurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (photoIndex == 1) {
                    photoIndex++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);

                    Glide.with(context).load(AppConstants.lastResponse + file.getFileurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);

                    Glide.with(context).load(AppConstants.lastResponse + file.getFileurl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }


        }
    }

    @Override
    public void onMyFeedbacksLoaded(ProblemRemindBean problemRemindBean) {

    }

    @Override
    public void showApiError(ApiException e) {

    }
}
