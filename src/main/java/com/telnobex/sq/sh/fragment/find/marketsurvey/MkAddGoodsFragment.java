/*
 * Runs a form that adds or edits one goods entry of a market survey: barcode, name, price, unit,
 * spec, note, display and promotion tags, and photos. On view creation it reads the launching
 * ActionEvent or the saved state into marketBody, mainId and barCode, then loads the tag lists.
 * That reply builds the tag grids and, when set, looks up barCode and loads the entry named by
 * mainId. Photos come from the camera or a gallery picker and are uploaded at once, gaining their
 * server url when the upload reply is matched to them by filename. The save button repeats the
 * barcode lookup with type 0 before saving, and saveGoods copies the form into marketBody and
 * sends either an update or a new save.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.CacheUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.KeyWord_UnitWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.EmojiFilterWatcher;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view2.MarketEditView;
import com.telnobex.sq.sh.view2.TaskPeopleView2;
import com.telnobex.sq.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for both presenters, as the permission callback target and as the click
 * listener for its own views, the photo popup, KeyWord_UnitWin and both tag adapters. One onClick
 * dispatches every click by view id, so those ids must stay distinct.
 */
public class MkAddGoodsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarketEditView, TaskPeopleView2, EasyPermissions.PermissionCallbacks {
    public static final String CLASS_NAME = MkAddGoodsFragment.class.getName();
    /**
     * Taken from the launching event's fromType. With value 1 and a non-empty mainId, saveGoods
     * updates the existing entry instead of saving a new one. With value 3, a photo delete only
     * drops the photo locally and records its url in deletedImageUrls.
     */
    public int pageMode = 0;
    private Context context;
    /**
     * Scoped to the host activity, so the host's other fragments share it; its body data is the
     * fallback MarketBody when the launching event carries none.
     */
    MarketViewModel viewModel;
    /**
     * Filled by saveGoods just before sending. onSaveInstanceState and saveGoods dereference it,
     * so the event, the view model or saved state has to set it before either runs.
     */
    MarketBody marketBody;
    /**
     * Tag lists from the loadTags reply, null until that reply succeeds; onSurveyGoodLoaded reuses
     * them when it rebuilds the adapters.
     */
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;
    /**
     * Selected tag ids. Tag clicks toggle them, form results and loaded entries replace them, and
     * saveGoods joins them with commas. They must stay mutable lists, since a toggle adds or
     * removes in place.
     */
    private List<String> selectedDisplayIds = new LinkedList<>();
    private List<String> selectedSaleIds = new LinkedList<>();
    private MarketData marketData;
    /**
     * Barcode to look up once the tags arrive; it comes from the event value, saved state or a
     * scan, and "" means no lookup.
     */
    private String barCode = "";
    /**
     * Goods id from the last barcode lookup, stored into marketBody by saveGoods. The barcode
     * field clears it when it loses focus, so an id for an earlier barcode is not kept if the
     * lookup for the new one brings no goods.
     */
    private String goodsId;
    /**
     * Id of an existing survey entry. When non-empty, the entry is loaded for editing after the
     * tags arrive, and in page mode 1 saving becomes an update with this id.
     */
    private String mainId = "";
    @BindView(R.id.claiman_type)
    EditText claiman_type;
    @BindView(R.id.claiman_note)
    EditText claiman_note;
    @BindView(R.id.claiman_pay)
    TextView claiman_pay;
    @BindView(R.id.claiman_pay_show)
    TextView claiman_pay_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;

    @BindView(R.id.claiman_specifications)
    EditText claiman_specifications;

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

    @BindView(R.id.claiman_good_show)
    TextView claiman_good_show;

    @BindView(R.id.claiman_img_show)
    TextView claiman_img_show;

    @BindView(R.id.claiman_img_rl)
    RelativeLayout claiman_img_rl;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;

    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

    @BindView(R.id.add_img)
    ImageView add_img;
    private ImgShowWin imgShowWin;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot) //头部
            RelativeLayout rltBackRoot;

    @BindView(R.id.code_goods_et)
    EditText code_goods_et;
    @BindView(R.id.claiman_unit)
    EditText claiman_unit;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    private TagAdapter displayAdapter;
    private TagAdapter promotionAdapter;

    private InputMethodManager inputMethodManager;
    private MarketPresenter goodsPresenter;
    private TaskPresenter uploadPresenter;
    /**
     * Photo whose delete icon was tapped, taken from that icon's tag.
     */
    private Files currentFile;
    // 照片
    private PhotoOrPictureWin photoPopup;
    /**
     * Path returned when the camera is launched; the camera result branch and processMessage both
     * read it, so it must not change while a shot is pending.
     */
    private String cameraImagePath;
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Files of the upload batch in flight, cleared before each new batch so earlier photos are not
     * sent again.
     */
    private List<File> pendingFiles = new LinkedList<>();
    /**
     * Photos shown in the three slots, in order. An entry with a local path but no fileurl is
     * still uploading; saveGoods sends only fileurls.
     */
    private List<Files> imageFiles = new LinkedList<>();
    /**
     * Display urls rebuilt by refreshImages in imageFiles order, so a tapped slot's index points
     * at its own url in the viewer.
     */
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Server urls of photos removed in page mode 3, where deletes are not sent to the server.
     */
    private List<String> deletedImageUrls = new LinkedList<>();
    /**
     * Unit id from the last form result, "" when that result had none; it is handed back to
     * KeyWord_UnitWin each time that popup opens.
     */
    private String unitId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack at most once, even if onCreate runs again.
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);

        // The isRegistered check lets onCreateView register again without a duplicate.
        // onDestroyView unregisters, and a view can be recreated without onCreate running again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Keyed to the activity, not this fragment, so the view model outlives this fragment and
        // is shared with the host's other fragments.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mk_addgood, container, false);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // When a launching event is set, it fixes the mode and the inputs: fromType is the page
        // mode, data the MarketBody, value the barcode and extra the mainId. The casts throw if
        // other types are stored there.
        if (actionEvent != null) {
            pageMode = actionEvent.fromType;
            if (actionEvent.data != null) {
                marketBody = (MarketBody) actionEvent.data;
            } else {
                marketBody = viewModel.getBodyData().getValue();
            }

            if (actionEvent.value != null) {
                barCode = (String) actionEvent.value;
            }
            if (actionEvent.extra != null) {
                mainId = (String) actionEvent.extra;
            }
        }
        // Saved state overrides the event. The rebuilt MarketBody holds only the six fields
        // onSaveInstanceState wrote, and goodsId, tag selections, photos and the page mode are not
        // restored from it.
        if (savedInstanceState != null) {
            marketBody = new MarketBody();
            marketBody.setSurveyId(savedInstanceState.getString("SurveyId"));
            marketBody.setStoreId(savedInstanceState.getString("StoreId"));
            marketBody.setLocation(savedInstanceState.getString("Location"));
            marketBody.setPlaceId(savedInstanceState.getString("PlaceId"));
            marketBody.setTitle(savedInstanceState.getString("Title"));
            marketBody.setPointers(savedInstanceState.getString("Pointers"));
            mainId = savedInstanceState.getString("mainId");
            barCode = savedInstanceState.getString("barCode");
        }
        initViews(v);
        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the keys onCreateView reads back; marketBody must be non-null here.
        outState.putString("SurveyId", marketBody.getSurveyId());
        outState.putString("StoreId", marketBody.getStoreId());
        outState.putString("Location", marketBody.getLocation());
        outState.putString("PlaceId", marketBody.getPlaceId());
        outState.putString("Title", marketBody.getTitle());
        outState.putString("Pointers", marketBody.getPointers());
        outState.putString("mainId", mainId);
        outState.putString("barCode", barCode);
    }

    private void initViews(View view) {
        // Binding must come first, because every line below uses bound views.
        ButterKnife.bind(this, view);
        // Both presenters call back into this fragment through the MarketEditView and
        // TaskPeopleView2 methods below.
        goodsPresenter = new MarketPresenter2(this);
        uploadPresenter = new TaskPresenter(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        txtvTitle.setText("添加商品");
        sure_btn.setText("保存");
        SpannableString pay = new SpannableString("价格*");
        // Only the trailing asterisk turns red. The span runs from index 2 to the end of the
        // three-character label, marking price as required; the barcode label works the same way,
        // and the goods name label's span starts at index 4.
        pay.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, pay.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_pay_show.setText(pay);

        SpannableString shop = new SpannableString("条码*");
        shop.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, shop.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(shop);

        SpannableString good = new SpannableString("商品名称*");
        good.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, good.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_good_show.setText(good);

        SpannableString img = new SpannableString("照片(最多传3张)");
        // Gray from index 2 to the end covers the parenthesised hint about the three-photo limit.
        img.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_b3b)), 2, img.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_img_show.setText(img);

        rltBackRoot.setOnClickListener(this::onClick);
        claiman_pay.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        add_img.setOnClickListener(this::onClick);
        // Touches on the rightmost dp_30 of the barcode field count as taps on its scan icon. For
        // example, with a width of 600 px and dp_30 at 90 px, a touch with x above 510 starts a
        // scan. The host gets ActionEvent 18 with flag 3, and returning true consumes the touch so
        // the field does not get it.
        code_goods_et.setOnTouchListener((v, event) -> {
            if (event.getX() > (code_goods_et.getWidth() - getResources().getDimension(R.dimen.dp_30))
                    && event.getAction() == MotionEvent.ACTION_DOWN) {// 此处为图标的响应位置
                // 扫描
                ActionEvent actionEvent = new ActionEvent(18);
                actionEvent.flag = 3;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
                return true;
            }
            return false;
        });

        // Both tag grids use four columns.
        GridLayoutManager displayManager = new GridLayoutManager(context, 4);
        GridLayoutManager promotionManager = new GridLayoutManager(context, 4);
        display_rv.setLayoutManager(displayManager);
        display_rv.setVisibility(View.VISIBLE);

        promotion_rv.setVisibility(View.VISIBLE);
        promotion_rv.setLayoutManager(promotionManager);

        // Losing focus while holding text triggers a type-1 lookup by barcode; onMarketItemLoaded
        // uses its reply to fill name, spec, unit and goodsId.
        code_goods_et.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(code_goods_et.getText())) {
                goodsId = "";
                goodsPresenter.loadGoodsByIdOrBarCode(goodsId, code_goods_et.getText().toString(), 1);
            }
        });

        claiman_type.addTextChangedListener(new EmojiFilterWatcher(context));

        // The dialog stays up until onMarketResultAdded or showApiError dismisses it; a back press
        // also dismisses it.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        goodsPresenter.loadTags();

    }

    /**
     * Each call sends the host ActionEvent 2 naming MkInstantMarketFragment and returns false, so
     * the swipe gesture is refused here and handled through that event instead.
     */
    @Override
    public boolean isSwipeEnabled() {
        ActionEvent actionEvent = new ActionEvent(2);
        actionEvent.fragmentName = MkInstantMarketFragment.CLASS_NAME;
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        return false;
    }

    @Override
    public void onDestroyView() {
        // Dismissing the viewer first keeps it from outliving the view it was shown on;
        // unregistering stops ResultItem events from reaching views that are gone.
        if (imgShowWin!=null&&imgShowWin.isShowing()){
            imgShowWin.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != goodsPresenter) {
            goodsPresenter.release();
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the soft keyboard, using the goods name field's window token.
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(claiman_type.getWindowToken(), 0);
        }

        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            // Slot index 0, 1 or 2 picks the starting image in imageUrls, which refreshImages
            // fills in slot order.
            int index = 0;
            if (R.id.photo_sed_img == v.getId()) {
                index = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                index = 2;
            }
            showImages(imageUrls, index);
        } else if (R.id.add_img == v.getId()) {
            // The popup opens only while fewer than three photos are held. Its y argument is the
            // header's top in window coordinates from getLocationInWindow, and its item clicks go
            // to onItemClick.
            if (imageFiles.size() < 3) {
                int[] location = new int[2];
                rltBackRoot.getLocationInWindow(location);
                int v1 = location[1];
                photoPopup = new PhotoOrPictureWin(context, v1, 3, this::onItemClick);
                photoPopup.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {
            // The tag is the Files object set in refreshImages. currentFile must stay unchanged
            // until the delete response, because onFileDeleted removes it then.
            currentFile = (Files) v.getTag();
            // In page mode 3 the delete only changes the form: the url goes into deletedImageUrls
            // and the slots redraw at once. Other modes ask the server to delete the file and wait
            // for onFileDeleted.
            if (pageMode == 3) {
                deletedImageUrls.add(currentFile.getFileurl());
                imageFiles.remove(currentFile);
                add_img.setVisibility(View.VISIBLE);
                refreshImages();
            } else {
                LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

                List<String> fileUrls = new LinkedList<>();
                fileUrls.add(currentFile.getFileurl());
                uploadPresenter.deleteDutyFiles(fileUrls);
            }
        } else if (v.getId() == R.id.claiman_pay) {
            // The unit popup needs a barcode and a goods name first. It gets both tag lists, the
            // current selections, the name, price, unit and unitId, and sends its clicks back to
            // onClick.
            if (TextUtils.isEmpty(code_goods_et.getText())) {
                SysUtils.showToast(context, "请输入商品条码");
                return;
            }
            if (TextUtils.isEmpty(claiman_type.getText())) {
                SysUtils.showToast(context, "请输入商品名称");
                return;
            }
            KeyWord_UnitWin menuWindow = new KeyWord_UnitWin(context, displayList, selectedDisplayIds, promotionList, selectedSaleIds, this::onClick, claiman_type.getText().toString(), claiman_pay.getText().toString(), claiman_unit.getText().toString(), unitId);
            menuWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.action_tv) {
            // Tag chips carry their id under tag1 and their list in the plain tag: 1 for the
            // display list, anything else for promotions, matching the type each TagAdapter was
            // built with. A click adds the id when it is absent, removes it when present, then
            // redraws that grid.
            String id = (String) v.getTag(R.id.tag1);
            if ((int) v.getTag() == 1) {
                if (selectedDisplayIds.contains(id)) {
                    selectedDisplayIds.remove(id);
                } else {
                    selectedDisplayIds.add(id);
                }
                displayAdapter.setSelectedIds(selectedDisplayIds);
                displayAdapter.notifyDataSetChanged();
            } else {
                if (selectedSaleIds.contains(id)) {
                    selectedSaleIds.remove(id);
                } else {
                    selectedSaleIds.add(id);
                }
                promotionAdapter.setSelectedIds(selectedSaleIds);
                promotionAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.sure_btn) {
            // Barcode and name are trimmed before the empty check, so spaces alone fail; price
            // only has to be non-empty.
            if (TextUtils.isEmpty(code_goods_et.getText().toString().trim())) {
                SysUtils.showToast(context, "请输入条码");
                return;
            }
            if (TextUtils.isEmpty(claiman_type.getText().toString().trim())) {
                SysUtils.showToast(context, "请输入商品名称");
                return;
            }
            if (TextUtils.isEmpty(claiman_pay.getText())) {
                SysUtils.showToast(context, "请输入价格");
                return;
            }
            // The save path starts with a type-0 lookup of the typed barcode, passing the current
            // goodsId.
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            // 获取goodsId
            goodsPresenter.loadGoodsByIdOrBarCode(goodsId, code_goods_et.getText().toString(), 0);
        }
    }

    /**
     * Copies the form into marketBody and sends it. It runs from the save flow and also directly
     * from a level-2 form result, so it reads every field from the views at call time.
     */
    void saveGoods() {
        marketBody.setBarcode(code_goods_et.getText().toString());
        marketBody.setGoodsName(claiman_type.getText().toString());
        marketBody.setSurveyPrice(claiman_pay.getText().toString());
        marketBody.setSpec(claiman_specifications.getText().toString());
        marketBody.setNote(claiman_note.getText().toString());

        // goodsId may be null or "" when no lookup has succeeded; it is sent as it is.
        marketBody.setGoodsId(goodsId);
        marketBody.setUnitName(claiman_unit.getText().toString());
        // Ids are joined with commas and the trailing comma is trimmed, e.g. [a, b] gives "a,b";
        // an empty selection gives "". onSurveyGoodLoaded splits this same format.
        StringBuffer ids = new StringBuffer();
        if (selectedSaleIds.size() > 0) {
            for (String saleId : selectedSaleIds) {
                ids.append(saleId + ",");
            }
            ids.delete(ids.length() - 1, ids.length());
        }
        marketBody.setSaleId(ids.toString());

        ids.delete(0, ids.length());

        if (selectedDisplayIds.size() > 0) {
            for (String displayId : selectedDisplayIds) {
                ids.append(displayId + ",");
            }
            ids.delete(ids.length() - 1, ids.length());
        }
        marketBody.setDisplayId(ids.toString());
        // Photo urls are joined the same way; for example, fileurls u1 and u2 give "u1,u2". The
        // length check covers an empty photo list, which leaves "".
        StringBuffer urls = new StringBuffer();
        for (Files files : imageFiles) {
            urls.append(files.getFileurl() + ",");
        }
        if (urls.length() > 0) {
            urls.delete(urls.length() - 1, urls.length());
        }
        marketBody.setImgs(urls.toString());

        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);

        // An update needs both page mode 1 and a mainId. In any other case a new entry is saved,
        // even when an existing entry was loaded in another mode.
        if (pageMode == 1 && !TextUtils.isEmpty(mainId)) {
            marketBody.setId(mainId);
            goodsPresenter.updateImmSurveyGoods(marketBody);
        } else {
            goodsPresenter.saveImmSurveyGoods(marketBody);
        }

    }

    void showImages(List<String> urls, int index) {
        // Keeps the window in imgShowWin so onDestroyView can dismiss it; index is the slot that
        // was tapped.
        imgShowWin = new ImgShowWin(context, urls, index, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Rebuilds imageUrls and the three photo slots from imageFiles. All slots are hidden first,
     * then each entry fills the next slot, showing its local path when present and otherwise
     * AppConstants.lastResponse joined to its server fileurl. Each delete icon is tagged with its
     * Files entry for onClick.
     */
    void refreshImages() {
        if (imageFiles != null) {
            imageUrls.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);
            // i counts filled slots. Entries after the second all take the third slot, so with
            // more than three entries that slot shows the last one.
            int i = 0;
            for (Files files : imageFiles) {
                if (TextUtils.isEmpty(files.getLocalUrl())) {
                    imageUrls.add(AppConstants.lastResponse + files.getFileurl());
                } else {
                    imageUrls.add(files.getLocalUrl());
                }
                String url = "";
                if (i == 0) {
                    i++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this::onClick);

                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this::onClick);
                    photo_fst_del.setTag(files);
                    if (TextUtils.isEmpty(files.getLocalUrl())) {
                        url = AppConstants.lastResponse + files.getFileurl();
                    } else {
                        url = files.getLocalUrl();
                    }
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_fst_img);
                } else if (i == 1) {
                    i++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);

                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this::onClick);
                    photo_sed_del.setTag(files);

                    if (TextUtils.isEmpty(files.getLocalUrl())) {
                        url = AppConstants.lastResponse + files.getFileurl();
                    } else {
                        url = files.getLocalUrl();
                    }
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);

                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this::onClick);
                    photo_thr_del.setTag(files);

                    if (TextUtils.isEmpty(files.getLocalUrl())) {
                        url = AppConstants.lastResponse + files.getFileurl();
                    } else {
                        url = files.getLocalUrl();
                    }
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(photo_thr_img);
                }
            }
        }

        // The add button hides at three or more photos and shows again below that.
        if (imageFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles results posted on EventBus. Levels 2 and 8 carry form choices: price in title, unit
     * name in summary, unit id in link, note text in image, display ids in options and promotion
     * ids in choices; level 2 also saves at once. Level 6 carries a scanned barcode in subtitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem receiveEvent) {
        if (receiveEvent.level == 2 || receiveEvent.level == 8) {
            claiman_pay.setText(receiveEvent.title);
            if (!TextUtils.isEmpty(receiveEvent.summary)) {
                claiman_unit.setText(receiveEvent.summary);
            }
            // A result without a link clears unitId instead of keeping the old one.
            if (!TextUtils.isEmpty(receiveEvent.link)) {
                unitId = receiveEvent.link;
            } else {
                unitId = "";
            }
            // Note text is appended, not replaced; for example, note "a" plus image "b" gives
            // "ab".
            if (!TextUtils.isEmpty(claiman_note.getText())) {
                claiman_note.setText(claiman_note.getText() + receiveEvent.image);
            } else {
                claiman_note.setText(receiveEvent.image);
            }
            // Selections are replaced wholesale, then pushed into both adapters, which must
            // already exist.
            selectedDisplayIds.clear();
            selectedSaleIds.clear();

            selectedDisplayIds.addAll(receiveEvent.options);
            selectedSaleIds.addAll(receiveEvent.choices);

            displayAdapter.setSelectedIds(selectedDisplayIds);
            displayAdapter.notifyDataSetChanged();

            promotionAdapter.setSelectedIds(selectedSaleIds);
            promotionAdapter.notifyDataSetChanged();
            if (receiveEvent.level == 2) {
                saveGoods();
            }
        } else if (receiveEvent.level == 6) {
            // A scan clears name, price and spec but keeps the unit, shows the barcode and looks
            // it up with type 1.
            barCode = receiveEvent.subtitle;
            claiman_type.setText("");
            claiman_pay.setText("");
            claiman_specifications.setText("");
            code_goods_et.setText(barCode);
            goodsPresenter.loadGoodsByIdOrBarCode("", barCode, 1);
        }
    }

    @Override
    public void processMessage(Message msg) {
        // cameraImagePath must be set. pendingFiles was emptied in the 321 branch, so only the new
        // photo is uploaded. The new entry has no url until onFilesUploaded fills it.
        File flieImage = new File(cameraImagePath);
        pendingFiles.add(flieImage);
        Files files = new Files();
        files.setLocalUrl(flieImage.getPath());
        files.setFilename(flieImage.getName());
        imageFiles.add(files);
        uploadPresenter.uploadFiles(pendingFiles);
    }

    @Override
    public void showApiError(ApiException apiException) {
        // Dismisses the loading dialog for any failed market request and shows the server's
        // message.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, apiException.getErrorMessage());
    }

    @Override
    public void showUploadError(String message) {
        // A failed upload re-enables the add button and drops every entry still lacking a fileurl.
        // The loop runs backwards so removing by index does not shift entries not yet visited; for
        // example, with a url only at index 0 of three, it removes index 2, then index 1.
        add_img.setEnabled(true);
        for (int i = imageFiles.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(imageFiles.get(i).getFileurl())) {
                imageFiles.remove(i);
            }
        }
        refreshImages();
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, message);
    }

    @Override
    public void onFilesUploaded(TaskpeopleResponList respon) {
        add_img.setEnabled(true);
        // Each reply item fills the first entry that has the same filename and no url yet, then
        // stops, so two entries sharing a name each get one url, in reply order.
        List<TaskData> taskData = respon.getBody().getData();
        for (TaskData data : taskData) {
            for (Files files : imageFiles) {
                if (files.getFilename().equals(data.getOldName()) && TextUtils.isEmpty(files.getFileurl())) {
                    files.setFileurl(data.getFileUrl());
                    break;
                }
            }

        }
        refreshImages();
        if (imageFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, "上传成功");
    }

    @Override
    public void onFileDeleted(TaskpeopleRespon respon) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, respon.getBody().getInfo());
        imageFiles.remove(currentFile);
        refreshImages();
    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans response) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans response) {
    }

    /**
     * Takes goodsId from the reply when it has data, then always calls saveGoods. With a null
     * response or no data, goodsId keeps its previous value.
     */
    @Override
    public void onMarketResultLoaded(MarketResBean response) {
        if (response != null) {
            if (response.getBody().getData() != null) {
                goodsId = response.getBody().getData().getGoodsId();
            }
        }
        saveGoods();
    }

    @Override
    public void onMarketResultUpdated(MarketResBean response) {
        LoadingDialog.getInstance().dismissLoading();
        // On success it shows the server info, posts a ResultItem with the body's title, the
        // returned survey id and 1, then leaves the fragment. Other replies only show the info.
        if (null != response && response.getBody().getCode() == 0) {
            SysUtils.showToast(context, response.getBody().getInfo());
            EventBus.getDefault().post(new ResultItem(marketBody.getTitle(), response.getBody().getData().getSurveyId(), 1));
            getActivity().onBackPressed();
        } else if (response != null) {
            SysUtils.showToast(context, response.getBody().getInfo());
        }
    }

    @Override
    public void showDeleteError(String message) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean response) {
        if (null != response && response.getBody().getCode() == 0) {
            displayList = response.getBody().getData().getDisplayList();
            promotionList = response.getBody().getData().getPromotionList();
        }
        displayAdapter = new TagAdapter(displayList, this::onClick, 1);
        promotionAdapter = new TagAdapter(promotionList, this::onClick, 2);
        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);
        LoadingDialog.getInstance().dismissLoading();

        if (!TextUtils.isEmpty(barCode)) {
            code_goods_et.setText(barCode);
            goodsPresenter.loadGoodsByIdOrBarCode("", barCode, 1);
        }
        // The dialog was just dismissed, so it is shown again for the entry load, which
        // onSurveyGoodLoaded dismisses.
        if (!TextUtils.isEmpty(mainId)) {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            goodsPresenter.loadSurveyGoodById(mainId);
        }
    }

    @Override
    public void onSurveyGoodLoaded(MarketResBean response) {
        // Fills the form from a saved entry. Comma strings are split back into ids, for example
        // "a,b" into [a, b], and wrapped in LinkedList because Arrays.asList gives a fixed-size
        // list while tag toggles add and remove. An empty string leaves the current selection
        // untouched.
        if (null != response && response.getBody().getCode() == 0) {
            marketData = response.getBody().getData();

            txtvTitle.setText(marketData.getGoodsName());

            claiman_type.setText(marketData.getGoodsName());
            code_goods_et.setText(marketData.getBarcode());
            claiman_unit.setText(marketData.getUnitName());
            claiman_specifications.setText(marketData.getSpec());
            claiman_pay.setText(marketData.getSurveyPrice());
            if (!TextUtils.isEmpty(marketData.getSaleId())) {
                String[] sales = marketData.getSaleId().split(",");
                selectedSaleIds = new LinkedList<>(Arrays.asList(sales));
            }
            if (!TextUtils.isEmpty(marketData.getDisplayId())) {
                String[] dis = marketData.getDisplayId().split(",");
                selectedDisplayIds = new LinkedList<>(Arrays.asList(dis));
            }
            claiman_note.setText(marketData.getNote());
            if (!TextUtils.isEmpty(marketData.getImgs())) {
                String[] urls = marketData.getImgs().split(",");
                List<String> imgList = Arrays.asList(urls);
                for (String url : imgList) {
                    Files files = new Files();
                    files.setFileurl(url);
                    // These images already carry a url, so the filename match in
                    // onFilesUploaded skips them. The name still has to be non-null, because
                    // that match calls equals on it before checking the url.
                    files.setFilename("" + System.currentTimeMillis());
                    imageFiles.add(files);
                }
                refreshImages();
            }

            // New adapters are built over the same tag lists, now with the loaded selections
            // marked.
            displayAdapter = new TagAdapter(displayList, this::onClick, 1);
            promotionAdapter = new TagAdapter(promotionList, this::onClick, 2);
            displayAdapter.setSelectedIds(selectedDisplayIds);
            display_rv.setAdapter(displayAdapter);
            promotionAdapter.setSelectedIds(selectedSaleIds);
            promotion_rv.setAdapter(promotionAdapter);
        } else if (response != null) {
            SysUtils.showToast(context, response.getBody().getInfo());
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSurveyCountLoaded(MarketResBean response) {
    }

    @Override
    public void onImmSurveySaved(MarketResBean response, String name) {
    }

    @Override
    public void onSurveyListLoaded(MarketResBean response) {
    }

    @Override
    public void onMarketResultSelected(MarketResBean response) {
    }

    @Override
    public void onMarketResultCopied(MarketResBean response) {
    }

    /**
     * Acts only on type 1, the type used on focus loss, on scans and for the startup lookup. A
     * success fills name, spec, barcode, unit and goodsId. A reply with data but a non-zero code
     * shows its info, and a reply without data, or no reply, shows the "not in the goods library"
     * toast.
     */
    @Override
    public void onMarketItemLoaded(int type, MarketResBean response) {
        if (type == 1) {
            if (null != response && response.getBody().getCode() == 0 && null != response.getBody().getData()) {
                claiman_type.setText(response.getBody().getData().getGoodsName());
                claiman_specifications.setText(response.getBody().getData().getSpec());
                code_goods_et.setText(response.getBody().getData().getBarCode());
                claiman_unit.setText(response.getBody().getData().getUnit());
                goodsId = response.getBody().getData().getGoodsId();
            } else if (response != null && response.getBody().getData() != null) {
                if (response != null) {
                    SysUtils.showToast(context, response.getBody().getInfo());
                }
            } else {
                SysUtils.showToast(context, "商品库无此商品");
            }
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onImmSurveyGoodsUpdated(MarketResBean response) {
        LoadingDialog.getInstance().dismissLoading();
        // On code 0 it posts ResultItem 10 and leaves the fragment; otherwise it shows the server
        // info.
        if (response.getBody().getCode() == 0) {
            EventBus.getDefault().post(new ResultItem(10));
            getActivity().onBackPressed();
        } else {
            SysUtils.showToast(context, response.getBody().getInfo());
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.share_excel_gv == parent.getId()) {
            add_img.setEnabled(false);
            if (position == 0) {
                openCamera();
            } else if (position == 1) {
                // The picker returns to onActivityResult under request code 123, with the paths in
                // select_result.
                me.nereo.multi_image_selector.MultiImageSelector.create(context).showCamera(false).count(3 - imageFiles.size()).single().multi().origin(selectedImages).start(this, 123);
            }
            if (photoPopup != null && photoPopup.isShowing()) {
                photoPopup.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 123 is the gallery picker. Each picked path is compressed and added both to the
        // upload batch and, with its local path and filename, to imageFiles, where onFilesUploaded
        // later matches it by that filename.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                List<String> images = data.getStringArrayListExtra("select_result");
                if (images != null && images.size() > 0) {

                    pendingFiles.clear();
                    for (int i = 0; i < images.size(); i++) {
                        // Paths are taken in order until the first empty one or the first one
                        // without a slash. The rest are skipped, and the batch gathered so far is
                        // still uploaded.
                        if (TextUtils.isEmpty(images.get(i)) || !images.get(i).contains("/")) {
                            break;
                        }
                        File flieImage = SysUtils.compressImage(images.get(i));
                        pendingFiles.add(flieImage);
                        Files files = new Files();
                        files.setLocalUrl(flieImage.getPath());
                        files.setFilename(flieImage.getName());
                        imageFiles.add(files);
                    }
                    uploadPresenter.uploadFiles(pendingFiles);
                }
            } else {
                add_img.setEnabled(true);
            }

        } else if (requestCode == 321) {
            // Code 321 is the camera result. Without a usable cameraImagePath it returns before
            // showing the dialog; otherwise compression is posted to the handler instead of
            // running inside this callback.
            if (resultCode == Activity.RESULT_OK) {
                if (TextUtils.isEmpty(cameraImagePath) || !cameraImagePath.contains("/")) {
                    return;
                }
                LoadingDialog.getInstance().showLoading(context, "正在上传...", this);
                pendingFiles.clear();
                try {
                    handler.post(() -> {
                        loadCameraImage();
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

    private void loadCameraImage() {
        // Sends the compressed camera image as a message on the same handler.
        Message msg = handler.obtainMessage();
        msg.obj = SysUtils.compressImage(cameraImagePath);
        handler.sendMessage(msg);
    }

    private void openCamera() {
        // Above API 22 the camera permission is granted at run time, so it is checked first.
        // Without it, EasyPermissions asks with request code 111, and onPermissionsGranted
        // launches the camera instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 检查是否有相机权限
            boolean b = EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA);
            if (!b) {
                EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
                return;
            }
        }
        cameraImagePath = CacheUtils.takePhotoFromFragment(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the camera permission is requested here, so a grant launches the camera and stores
        // the new path.
        cameraImagePath = CacheUtils.takePhotoFromFragment(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial re-enables the add button that onItemClick disabled.
        add_img.setEnabled(true);
    }
}
