/*
 * Lets a user record a market-survey entry for one product: it shows the product fields, takes a
 * price and a note, lets the user tick display and promotion tags and attach up to three photos,
 * then saves the entry. The shared survey state comes from the activity-scoped MarketViewModel
 * when the view is created. initView then asks for the tag lists, and their arrival in
 * onMarketResultLoaded builds the two tag grids. Photos enter fileList from the saved entry, the
 * gallery or the camera, are uploaded at once and get their server path in onFilesUploaded;
 * refreshPhotos redraws the thumbnails from fileList after each change. Saving builds a MarketBody
 * from the fields, the selected ids and the photo paths, and a successful reply posts a ResultItem
 * on EventBus and goes back.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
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
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view2.MarketSimpleView;
import com.telnobex.sq.sh.view2.TaskPeopleView2;
import com.telnobex.sq.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class MkSurveyAddGoodsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarketSimpleView, TaskPeopleView2, EasyPermissions.PermissionCallbacks {

    /**
     * Stored in onAttach and used for the input service, dialogs, toasts, popups and Glide.
     */
    private Context context;
    private InputMethodManager inputMethodManager;

    public static final String CLASS_NAME = MkSurveyAddGoodsFragment.class.getName();

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.claiman_note_et)
    EditText claiman_note_et;
    @BindView(R.id.bottom_area)
    LinearLayout bottom_area;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.code_goods_tv)
    TextView code_goods_tv;
    @BindView(R.id.goods_spec_tv)
    TextView goods_spec_tv;
    @BindView(R.id.goods_pay_tv)
    EditText goods_pay_tv;
    @BindView(R.id.goods_unit_tv)
    TextView goods_unit_tv;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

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

    /**
     * Tag lists filled in onMarketResultLoaded; the display list also gets the extra "-10086"
     * entry appended there.
     */
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;
    private TagAdapter displayAdapter;
    private TagAdapter promotionAdapter;
    /**
     * Copied from actionEvent in onCreateView. Value 3 makes photo deletion purely local in
     * onClick; any other value deletes on the server first.
     */
    public int mode = 0;
    private ImgShowWin imgShowWin;
    /**
     * Ids ticked in the display grid and the promotion grid. onCreateView may replace both with
     * the lists the view model returns. The display list can hold "-10086", the id of the "无此商品"
     * entry.
     */
    private List<String> selectedDisplayIds = new LinkedList<>();
    private List<String> selectedSaleIds = new LinkedList<>();
    private MarketPresenter presenter;
    private MarketData marketData;
    private MarketList marketList;
    private String placeId;
    private String storeId;
    private String surveyId;
    private TaskPresenter uploadPresenter;
    MarketViewModel viewModel;
    private PhotoOrPictureWin photoPopWin;
    /**
     * Passed as origin to the image selector; this class never adds to it.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Path returned by CacheUtils.takePhotoFromFragment when the camera starts, read again for
     * result 321 and in processMessage.
     */
    private String photoPath;


    /**
     * The batch handed to uploadFiles; it is cleared before each new gallery or camera batch so
     * earlier files are not sent again.
     */
    private List<File> imageFiles = new LinkedList<>();
    /**
     * The one list behind the thumbnails and the saved imgs string. An entry with a localUrl but
     * no fileurl is still uploading: onFilesUploaded fills its fileurl, showUploadError drops it.
     */
    private List<Files> fileList = new LinkedList<>();
    /**
     * Preview URLs, rebuilt by refreshPhotos in fileList order so a slot index 0 to 2 picks the
     * matching photo.
     */
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Server paths of photos removed locally in mode 3; this class only adds to it.
     */
    private List<String> removedUrls = new LinkedList<>();
    /**
     * The photo whose delete icon was tapped; onFileDeleted removes it from fileList once the
     * server replies.
     */
    private Files currentFile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Joins the host's fragmentStack only when that activity type hosts it and this instance
        // is not already in the stack, so a repeated onCreate adds no duplicate.
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !(((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }

        // Scoped to the activity, so this is the same MarketViewModel instance any other fragment
        // of this activity gets from ViewModelProviders.of.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_mk_addgoods, container, false);

        // Mode and the shared survey state are copied in only when actionEvent is set; initView
        // below reads marketList, so it relies on this state being present.
        if (null != actionEvent) {

            mode = actionEvent.mode;

            marketData = viewModel.getMarketData().getValue();
            marketList = viewModel.getMarketListData().getValue();
            selectedDisplayIds = viewModel.getStringListA().getValue();
            selectedSaleIds = viewModel.getStringListB().getValue();
            placeId = viewModel.getPlaceId().getValue();
            surveyId = viewModel.getSurveyId().getValue();
            storeId = viewModel.getStoreId().getValue();
        }

        initView(mView);


        return mView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Must run after the state fields are filled. It binds the views, creates both presenters,
     * fills the product fields and installs the price filter. Last it shows the loading dialog and
     * asks for the tag lists, whose reply lands in onMarketResultLoaded.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);

        presenter = new MarketPresenter2(this);
        uploadPresenter = new TaskPresenter(this);

        inputMethodManager = ((InputMethodManager) this.context.getSystemService(this.context.INPUT_METHOD_SERVICE));

        txtvTitle.setText(marketList.getGoodsName());
        rltBackRoot.setOnClickListener(MkSurveyAddGoodsFragment.this::onClick);
        sure_btn.setOnClickListener(MkSurveyAddGoodsFragment.this::onClick);
        add_img.setOnClickListener(MkSurveyAddGoodsFragment.this::onClick);
        bottom_area.setVisibility(View.VISIBLE);

        // Both tag grids use four columns; each RecyclerView gets its own layout manager because
        // one manager cannot serve two views.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this.context, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this.context, 4);

        display_rv.setLayoutManager(gridLayoutManager1);
        display_rv.setVisibility(View.VISIBLE);

        promotion_rv.setVisibility(View.VISIBLE);
        promotion_rv.setLayoutManager(gridLayoutManager2);

        fillGoodsInfo();

        goods_pay_tv.addTextChangedListener(new TextWatcher() {

            // Number of characters inserted by the latest edit, recorded in onTextChanged for
            // afterTextChanged.
            int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit that makes the price invalid is undone by cutting the last count
                // characters from the end. For example "12.345" plus a typed "6" gives "12.3456"
                // with count 1, so the text returns to "12.345"; the deletion fires the watcher
                // again with count 0 and the shorter text passes.
                if (!isValidPrice(s.toString())) {
                    s.delete(s.length() - count, s.length());
                }
            }
        });

        // Stays open until onMarketResultLoaded or showApiError dismisses it. A back press
        // dismisses it through DoBackPress.
        LoadingDialog.getInstance().showLoading(context,MkSurveyAddGoodsFragment.this::DoBackPress);
        presenter.loadTags();
    }

    /**
     * Accepts empty text, or up to twelve digits with an optional dot and up to three digits after
     * it. "12.5" and "5." pass, "1234.5678" fails on its fourth decimal and a 13-digit integer
     * fails on length. A lone "." also passes because both digit runs may be empty.
     */
    public boolean isValidPrice(String price) {
        if (price.length() < 1) return true;
        Pattern p = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        return p.matcher(price).matches();
    }

    /**
     * Fills the product fields from marketList and restores earlier answers. Saved images arrive
     * as one comma-separated string of server paths. Each becomes a Files with only fileurl set,
     * so refreshPhotos loads it as AppConstants.lastResponse plus that path.
     */
    void fillGoodsInfo() {


        sure_btn.setText("保存");
        goods_name_tv.setText(marketList.getGoodsName());
        code_goods_tv.setText(marketList.getBarCode().trim());
        goods_spec_tv.setText(marketList.getSpec().trim());
        goods_unit_tv.setText(marketList.getUnitName().trim());


        if (!TextUtils.isEmpty(marketList.getMyNote())) {
            claiman_note_et.setText(marketList.getMyNote());

        }
        if (!TextUtils.isEmpty(marketList.getSurveyPrice()))
            goods_pay_tv.setText(marketList.getSurveyPrice());
        // 图片回显
        if (!TextUtils.isEmpty(marketList.getMyImgs())) {
            final String[] rawUrls = marketList.getMyImgs().split(",");
            for (String u : rawUrls) {
                Files f = new Files();
                f.setFileurl(u);
                fileList.add(f);
            }
            refreshPhotos();
        }

    }

    /**
     * Closes the preview popup, leaves EventBus if registered and detaches the presenter before
     * the views are destroyed.
     */
    @Override
    public void onDestroyView() {

        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroyView();
    }


    /**
     * Handles every click in the screen, including the tag cells, whose adapters are given this
     * method. The keyboard is hidden first so it does not stay over a popup or the next screen.
     */
    @Override
    public void onClick(View view) {
        if (this.inputMethodManager != null)
            this.inputMethodManager.hideSoftInputFromWindow(claiman_note_et.getWindowToken(), 0);


        if (view.getId() == R.id.rltBackRoot) {
            // ResultItem 14 is posted before going back; a successful save posts code 13 instead,
            // in onMarketItemLoaded.
            EventBus.getDefault().post(new ResultItem(14));
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId() || R.id.photo_thr_img == view.getId()) {
            // The slot index selects from imageUrls, which follows fileList order, so slot 1
            // previews the second photo.
            int selectedIndex = 0;
            if (R.id.photo_sed_img == view.getId()) {
                selectedIndex = 1;
            } else if (R.id.photo_thr_img == view.getId()) {
                selectedIndex = 2;
            }

            showImagePreview(imageUrls, selectedIndex);
        } else if (R.id.add_img == view.getId()) {

            // No picker is offered once three photos are attached. The popup gets the back bar's y
            // position in the window and onItemClick as its item listener.
            if (fileList.size() < 3) {
                final int[] location = new int[2];
                rltBackRoot.getLocationInWindow(location);// 获取在当前窗口内的绝对坐标
                int cy = location[1];
                photoPopWin = new PhotoOrPictureWin(this.context, cy, 3, MkSurveyAddGoodsFragment.this::onItemClick);

                photoPopWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);

            }

        } else if (R.id.photo_fst_del == view.getId() || R.id.photo_sed_del == view.getId() || R.id.photo_thr_del == view.getId()) {
            // Each delete icon carries its Files entry as tag, set in refreshPhotos.
            currentFile = (Files) view.getTag();

            // 删除已有项
            if (mode == 3) {

                // In mode 3 the photo leaves only the local list, and its server path is kept in
                // removedUrls.
                removedUrls.add(currentFile.getFileurl());
                fileList.remove(currentFile);
                add_img.setVisibility(View.VISIBLE);
                refreshPhotos();

            } else {
                // Other modes ask the server to delete the file first; the entry leaves fileList
                // only in onFileDeleted, which reuses currentFile.
                LoadingDialog.getInstance().showLoading(context, "加载中...",MkSurveyAddGoodsFragment.this::DoBackPress);
                List<String> filenameLst = new LinkedList<>();
                filenameLst.add(currentFile.getFileurl());
                uploadPresenter.deleteDutyFiles(filenameLst);

            }
        } else if (view.getId() == R.id.action_tv) {

            // Tag cells carry their id under tag1 and the adapter type as the plain tag: 1 is
            // display, anything else promotion, matching the types given to TagAdapter in
            // onMarketResultLoaded.
            final String news = (String) view.getTag(R.id.tag1);
            if ((Integer) view.getTag() == 1) {//陈列

                // A tap on a selected id deselects it; only a new selection runs the exclusion
                // rules below.
                if (selectedDisplayIds.contains(news)) {
                    selectedDisplayIds.remove(news);
                } else {
                    // Choosing "-10086" clears both selections so it stands alone, and choosing
                    // any other display tag removes it. Example: display [3] and sale [7]; a tap
                    // on "-10086" gives display [-10086] and sale [].
                    if (news.equals("-10086")) {
                        selectedDisplayIds.clear();
                        selectedSaleIds.clear();

                    } else {
                        selectedDisplayIds.remove("-10086");
                    }
                    selectedDisplayIds.add(news);
                }

            } else {//促销  action

                if (selectedSaleIds.contains(news)) {
                    selectedSaleIds.remove(news);
                } else {
                    selectedSaleIds.add(news);
                    // Choosing a promotion also removes "-10086" from the display ids, so "无此商品"
                    // does not stay selected next to a new promotion.
                    selectedDisplayIds.remove("-10086");
                }
            }

            // Both adapters are refreshed because a tap in one grid can change the other grid's
            // selection.
            displayAdapter.setSelectedIds(selectedDisplayIds);
            displayAdapter.notifyDataSetChanged();
            promotionAdapter.setSelectedIds(selectedSaleIds);
            promotionAdapter.notifyDataSetChanged();


        } else if (view.getId() == R.id.sure_btn) {
            submitSurvey();

        }
    }

    /**
     * Sends the product data, the typed price and note, the selected ids, the survey context and
     * the photo paths as one MarketBody while the loading dialog shows. The reply arrives in
     * onMarketItemLoaded or showApiError. surveyId may be empty on a first save, and
     * onMarketItemLoaded then takes it from the reply.
     */
    void submitSurvey() {
        MarketBody marketBody = new MarketBody();
        marketBody.setBarcode(marketList.getBarCode());
        marketBody.setGoodsName(marketList.getGoodsName());
        marketBody.setSurveyPrice(goods_pay_tv.getText().toString());
        marketBody.setSpec(marketList.getSpec());
        marketBody.setNote(claiman_note_et.getText().toString());
        marketBody.setGoodsId(marketList.getGoodsId());
        marketBody.setUnitName(marketList.getUnitName());
        marketBody.setPlaceId(placeId);
        marketBody.setStoreId(storeId);
        marketBody.setLocation(viewModel.getLocation().getValue());
        marketBody.setListId(marketData.getId());
        marketBody.setTitle(marketData.getTitle());

        // "无此商品" is not sent as a display id. It only sets isExsist to 0, and it is removed from
        // a copy, so the selected list keeps it.
        List<String> displayIds = new LinkedList<>(selectedDisplayIds);
        if (displayIds.contains("-10086")) {
            displayIds.remove("-10086");
            marketBody.setIsExsist(0);
        } else {
            marketBody.setIsExsist(1);
        }
        // Ids are joined by appending each with a comma and cutting the last comma: sale ids [4,
        // 9] become "4,9". An empty list sends an empty string.
        StringBuffer idBuffer = new StringBuffer();
        if (selectedSaleIds.size() > 0) {
            for (String id : selectedSaleIds) {
                idBuffer.append(id + ",");
            }
            idBuffer.delete(idBuffer.length() - 1, idBuffer.length());
            marketBody.setSaleId(idBuffer.toString());
        } else
            marketBody.setSaleId("");


        // The buffer is emptied and reused for the display ids, taken from the copy without
        // "-10086".
        idBuffer.delete(0, idBuffer.length());
        if (displayIds.size() > 0) {
            for (String id : displayIds) {
                idBuffer.append(id + ",");
            }
            idBuffer.delete(idBuffer.length() - 1, idBuffer.length());
            marketBody.setDisplayId(idBuffer.toString());
        } else
            marketBody.setDisplayId("");

        // Only server paths go into imgs. The trailing comma is cut only when something was
        // appended, so no photos gives an empty string.
        StringBuffer imgsBuffer = new StringBuffer();
        for (Files f : fileList) {
            imgsBuffer.append(f.getFileurl() + ",");

        }
        if (imgsBuffer.length() > 0) {
            imgsBuffer.delete(imgsBuffer.length() - 1, imgsBuffer.length());
        }

        marketBody.setImgs(imgsBuffer.toString());
        marketBody.setSurveyId(surveyId);
        LoadingDialog.getInstance().showLoading(context, "",MkSurveyAddGoodsFragment.this::DoBackPress);
        presenter.saveSurveyGoods(marketBody, 0);
    }


    /**
     * Opens the photo popup at the top of this fragment's view, starting at showIndex.
     */
    void showImagePreview(List<String> imgLst, int showIndex) {
        //照片展示
        imgShowWin = new ImgShowWin(context, imgLst, showIndex, false);
        imgShowWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);


    }

    /**
     * Redraws the three thumbnail slots from fileList. All slots are hidden, then each entry in
     * order fills the next slot with its image, a click listener and a delete icon tagged with the
     * entry. A local path is shown when present, else AppConstants.lastResponse plus the server
     * path, and any entry past the second lands in the third slot. imageUrls is rebuilt in the
     * same order for the preview, and the add button hides at three photos.
     */
    void refreshPhotos() {

        if (fileList != null) {
            imageUrls.clear();

            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            int idx = 0;
            for (Files f : fileList) {
                if (TextUtils.isEmpty(f.getLocalUrl())) {
                    imageUrls.add(AppConstants.lastResponse + f.getFileurl());
                } else {
                    imageUrls.add(f.getLocalUrl());
                }

                if (idx == 0) {
                    idx++;

                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(MkSurveyAddGoodsFragment.this::onClick);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(MkSurveyAddGoodsFragment.this::onClick);
                    photo_fst_del.setTag(f);

                    String urlString = "";
                    if (TextUtils.isEmpty(f.getLocalUrl())) {
                        urlString = AppConstants.lastResponse + f.getFileurl();
                    } else {
                        urlString = f.getLocalUrl();
                    }
                    Glide.with(context).load(urlString).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);

                } else if (idx == 1) {
                    idx++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(MkSurveyAddGoodsFragment.this::onClick);
                    photo_sed_del.setTag(f);

                    String urlString = "";
                    if (TextUtils.isEmpty(f.getLocalUrl())) {
                        urlString = AppConstants.lastResponse + f.getFileurl();
                    } else {
                        urlString = f.getLocalUrl();
                    }
                    Glide.with(context).load(urlString).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);

                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(MkSurveyAddGoodsFragment.this::onClick);
                    photo_thr_del.setTag(f);

                    String urlString = "";
                    if (TextUtils.isEmpty(f.getLocalUrl())) {
                        urlString = AppConstants.lastResponse + f.getFileurl();
                    } else {
                        urlString = f.getLocalUrl();
                    }
                    Glide.with(context).load(urlString).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);

                }
            }

        }

        if (fileList.size() >= 3)
            add_img.setVisibility(View.GONE);
        else
            add_img.setVisibility(View.VISIBLE);

    }

    /**
     * Takes the camera photo at photoPath, adds it to the upload batch and as a pending entry in
     * fileList, then uploads the batch. The entry keeps the file name that onFilesUploaded matches
     * against the server's oldName.
     */
    @Override
    public void processMessage(Message msg) {

        File file = new File(photoPath);

        imageFiles.add(file);

        Files imgFile = new Files();
        imgFile.setLocalUrl(file.getPath());
        imgFile.setFilename(file.getName());
        fileList.add(imgFile);
        uploadPresenter.uploadFiles(imageFiles);
    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }


    @Override
    public void onMarketResultLoaded(MarketResBean marketResBean) {

        if (null != marketResBean && marketResBean.getBody().getCode() == 0) {

            displayList = marketResBean.getBody().getData().getDisplayList();
            promotionList = marketResBean.getBody().getData().getPromotionList();

        }

        if (null == displayList) displayList = new ArrayList<>();
        if (null == promotionList) promotionList = new ArrayList<>();
        PtlDisplayList ptl = new PtlDisplayList();
        ptl.setId("-10086");
        ptl.setName("无此商品");
        displayList.add(ptl);

        this.displayAdapter = new TagAdapter(this.displayList, this::onClick, 1);
        this.promotionAdapter = new TagAdapter(this.promotionList, this::onClick, 2);

        // Selections restored from the view model are applied before the adapters are attached, so
        // the first draw already shows them.
        this.displayAdapter.setSelectedIds(selectedDisplayIds);
        this.promotionAdapter.setSelectedIds(selectedSaleIds);
        this.display_rv.setAdapter(displayAdapter);
        this.promotion_rv.setAdapter(promotionAdapter);


        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMarketResultAdded(MarketResBean marketResBean) {

    }


    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyListByIdLoaded(MarketResBean marketResBean) {

    }

    /**
     * Handles the save reply. On code 0 a surveyId already held is kept so later saves reuse it,
     * and only an empty one is taken from the reply. The result is posted as ResultItem code 13
     * with the item's position as text, and the screen goes back. The loading dialog is dismissed
     * on success and failure alike.
     */
    @Override
    public void onMarketItemLoaded(int position, MarketResBean marketResBean) {

        if (marketResBean.getBody().getCode() == 0) {
            // 非第一次提交重复使用旧id提交
            if (TextUtils.isEmpty(surveyId)) {
                surveyId = marketResBean.getBody().getData().getSurveyId();
            }
            EventBus.getDefault().post(new ResultItem("" + marketList.getMyPos(), surveyId, 13));
            getActivity().onBackPressed();

        }

        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void onMarketItemUpdated(int position, MarketResBean marketResBean) {

    }

    /**
     * Re-enables the add button that onItemClick disabled, since no camera will open.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        add_img.setEnabled(true);
    }

    @Override
    public void showDeleteError(String s) {

    }

    /**
     * Drops every entry still without a server path, then redraws and shows the message. Walking
     * the list backwards keeps the remaining indexes valid while removing.
     */
    @Override
    public void showUploadError(String msg) {
        add_img.setEnabled(true);
        for (int i = fileList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(fileList.get(i).getFileurl())) {
                fileList.remove(i);
            }
        }
        refreshPhotos();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this.context, msg);
    }

    /**
     * Gives each uploaded file its server path by matching the reply's oldName to an entry's file
     * name. Only entries without a fileurl can match and each reply item fills just the first one,
     * so two picks with the same name get one path each.
     */
    @Override
    public void onFilesUploaded(TaskpeopleResponList sub) {
        add_img.setEnabled(true);

        List<TaskData> dataList = sub.getBody().getData();
        for (TaskData d : dataList) {
            for (Files f : fileList) {
                if (TextUtils.equals(f.getFilename(), d.getOldName()) && TextUtils.isEmpty(f.getFileurl())) {
                    f.setFileurl(d.getFileUrl());
                    break;
                }
            }
        }


        refreshPhotos();
        if (fileList.size() >= 3)
            add_img.setVisibility(View.GONE);


        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this.context, "上传成功");
    }

    /**
     * Finishes a server delete started in onClick: shows the server's message and removes
     * currentFile, the entry whose icon was tapped.
     */
    @Override
    public void onFileDeleted(TaskpeopleRespon sub) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this.context, sub.getBody().getInfo());
        fileList.remove(currentFile);
        refreshPhotos();
    }

    /**
     * Back-press callback of the loading dialog; it only closes the dialog and does not cancel the
     * request.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }


    /**
     * Handles a choice in the photo popup grid. The add button stays disabled until the picker or
     * camera result returns, permission is refused or an upload ends. Position 0 opens the camera
     * and position 1 the gallery, limited to the free slots: with one photo attached, up to two
     * more can be picked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {

            case R.id.share_excel_gv://照片获取

                add_img.setEnabled(false);

                if (position == 0) {
                    //开启相机
                    openCamera();
                } else if (position == 1) {
                    //照片获取
                    MultiImageSelector.create(context).showCamera(false)
                            .count(3 - fileList.size()).single()
                            .multi().origin(selectedImagePaths)
                            .start(this, 123);

                }
                if (photoPopWin != null && photoPopWin.isShowing())
                    photoPopWin.dismiss();


                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 123 is the gallery pick started in onItemClick; a cancelled pick only re-enables
        // the add button.
        if (requestCode == 123) {//照片获取

            if (resultCode == Activity.RESULT_OK) {


                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);

                List<String> path = data.getStringArrayListExtra("select_result");

                if (path != null && path.size() > 0) {
                    imageFiles.clear();


                    for (int i = 0; i < path.size(); i++) {

                        // Scanning stops at the first empty path or one without a slash, so paths
                        // after it are not added.
                        if (TextUtils.isEmpty(path.get(i)) || !path.get(i).contains("/")) {
                            break;
                        }
                        // The compressed copy is uploaded, and its file name is what
                        // onFilesUploaded later matches against the server's oldName.
                        File file = SysUtils.compressImage(path.get(i));

                        imageFiles.add(file);

                        Files imgFile = new Files();
                        imgFile.setLocalUrl(file.getPath());
                        imgFile.setFilename(file.getName());
                        fileList.add(imgFile);

                    }
                    uploadPresenter.uploadFiles(imageFiles);
                }
            } else {
                add_img.setEnabled(true);

            }

        } else if (requestCode == 321) {
            // Code 321 is handled as the camera result, read from photoPath; a missing or
            // slash-less path returns without uploading.
            if (resultCode == Activity.RESULT_OK) {

                if (TextUtils.isEmpty(photoPath))
                    return;

                if (!photoPath.contains("/"))
                    return;


                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);

                imageFiles.clear();


                try {
                    // Compression runs in sendPhotoMessage on the inherited handler, which then
                    // sends a message carrying the compressed file.
                    handler.post(() -> {
                        sendPhotoMessage();
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                add_img.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendPhotoMessage() {
        Message msg = handler.obtainMessage();
        msg.obj = SysUtils.compressImage(photoPath);
        handler.sendMessage(msg);
    }


    //获取权限和相机开关
    private void openCamera() {
        // The camera permission is requested at run time only above API 22. Request 111 ends in
        // onPermissionsGranted, which starts the camera, or in onPermissionsDenied. The returned
        // path is kept for the result handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(this.getContext(), Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
        } else {
            photoPath = CacheUtils.takePhotoFromFragment(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions so it calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        photoPath = CacheUtils.takePhotoFromFragment(this);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
