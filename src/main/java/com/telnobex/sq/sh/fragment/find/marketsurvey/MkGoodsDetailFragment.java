/*
 * Shows one surveyed goods item read-only. Building the view starts a tag request. The tag
 * callback keeps the full display and promotion tag lists and then asks for the item by goodId.
 * The item callback fills the text fields, parses the item's comma-separated ids, trims both tag
 * lists down to those ids and shows up to three photo thumbnails. Tapping a thumbnail opens a
 * full-screen viewer at that photo, and the back bar hands control to the activity. goodId is the
 * shared key: it comes from the incoming event or from saved state, and it is written back on save
 * so a recreated fragment requests the same item.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketEditView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MkGoodsDetailFragment extends BaseFragment implements View.OnClickListener, MarketEditView {

    public int pageMode = 0;
    public static final String CLASS_NAME = MkGoodsDetailFragment.class.getName();

    private Context context;
    /**
     * Full display tag catalogue from the tag response; onSurveyGoodLoaded removes entries from
     * this same list in place, so afterwards it holds only the item's display tags.
     */
    private List<PtlDisplayList> displayList = new LinkedList<>();
    /**
     * Full promotion tag catalogue, trimmed in place against saleIds the same way displayList is
     * trimmed against displayIds.
     */
    private List<PtlDisplayList> promotionList = new LinkedList<>();
    private TagAdapter displayAdapter;
    private TagAdapter promotionAdapter;
    /**
     * Declared as MarketPresenter but built as MarketPresenter2; its results come back through the
     * MarketEditView callbacks this class implements.
     */
    private MarketPresenter presenter;
    private MarketData marketData;
    private ImgShowWin imgShowWin;
    private String goodId;
    private List<String> pendingSaleIds = new LinkedList<>();
    private List<String> pendingDisplayIds = new LinkedList<>();
    /**
     * Trimmed display ids parsed from the item; used both to filter displayList and as the display
     * adapter's selected ids.
     */
    private List<String> displayIds = new LinkedList<>();
    /**
     * Trimmed sale ids parsed from the item; used both to filter promotionList and as the
     * promotion adapter's selected ids.
     */
    private List<String> saleIds = new LinkedList<>();
    /**
     * Untrimmed photo paths split from the item's imgs string; loadImages and onClick share it, so
     * a thumbnail index maps straight into this list.
     */
    private List<String> imgUrls;
    @BindView(R.id.claiman_content_1)
    TextView claiman_content_1;
    @BindView(R.id.claiman_content_2)
    TextView claiman_content_2;
    @BindView(R.id.claiman_content_3)
    TextView claiman_content_3;
    @BindView(R.id.claiman_content_4)
    TextView claiman_content_4;
    @BindView(R.id.claiman_content_5)
    TextView claiman_content_5;
    @BindView(R.id.claiman_content_6)
    TextView claiman_content_6;
    @BindView(R.id.create_user_tv)
    TextView create_user_tv;
    @BindView(R.id.claiman_note_et)
    TextView claiman_note_et;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.claiman_rl_6)
    RelativeLayout claiman_rl_6;
    @BindView(R.id.claiman_promotion_rl)
    RelativeLayout claiman_promotion_rl;
    @BindView(R.id.claiman_display_rl)
    RelativeLayout claiman_display_rl;
    @BindView(R.id.claiman_img_rl)
    RelativeLayout claiman_img_rl;
    @BindView(R.id.claiman_notes_rl)
    RelativeLayout claiman_notes_rl;
    @BindView(R.id.bottom_area)
    LinearLayout sure_area_ll;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout managers, Glide, toasts and the image popup, all of which run after
        // attachment.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加ui到Assistant_Market组件集合
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            // The contains check stops the same instance from being added twice if onCreate runs
            // again.
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_mk_gooddetail, container,
                false);

        // goodId first comes from the event inherited from BaseFragment, whose data must be a
        // String or the cast throws; a saved state then overrides it, so a restored fragment
        // reloads the item it showed before.
        if (actionEvent != null) {
            goodId = (String) actionEvent.data;
        }

        if (savedInstanceState != null) {
            goodId = savedInstanceState.getString("goodId");
        }

        // Must run after goodId is set, because it starts the tag request whose callback passes
        // goodId on.
        initViews(v);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key "goodId", which onCreateView reads back.
        outState.putString("goodId", goodId);
    }

    private void initViews(View v) {
        ButterKnife.bind(this, v);
        presenter = new MarketPresenter2(this);
        txtvTitle.setText("商品详情");
        // The bottom action area is hidden, so the page is display-only; the fixed title is
        // replaced by the goods name once the item loads.
        sure_area_ll.setVisibility(View.GONE);
        rltBackRoot.setOnClickListener(this);
        // Both tag grids have four columns, and both managers override canScrollVertically() to return false.
        GridLayoutManager displayLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager promotionLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        display_rv.setLayoutManager(displayLayoutManager);
        display_rv.setVisibility(View.VISIBLE);
        promotion_rv.setVisibility(View.VISIBLE);
        promotion_rv.setLayoutManager(promotionLayoutManager);
        // onMarketResultAdded stores the full tag lists and then requests the item.
        // onSurveyGoodLoaded filters those lists, so it relies on them having been stored first.
        presenter.loadTags();
    }

    @Override
    public boolean isSwipeEnabled() {
        return super.isSwipeEnabled();
    }

    @Override
    public void onDestroyView() {


        // The popup was shown over this fragment's view, which is about to be destroyed, so it is
        // dismissed if still showing.
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();

    }

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onMarketResultLoaded(MarketResBean bean) {

    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans beans) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean bean) {
        // A null bean or a non-zero body code leaves the lists as they were, empty at first; the
        // item is still requested, so the details still appear, with empty tag grids.
        if (bean != null && bean.getBody().getCode() == 0) {
            displayList = bean.getBody().getData().getDisplayList();
            promotionList = bean.getBody().getData().getPromotionList();
        }
        // The item is requested only after the tag lists are stored, because onSurveyGoodLoaded
        // filters these lists.
        presenter.loadSurveyGoodById(goodId);

    }

    @Override
    public void onMarketResultUpdated(MarketResBean bean) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans beans) {

    }

    @Override
    public void onSurveyGoodLoaded(MarketResBean bean) {
        //显示数据
        if (bean != null && bean.getBody().getCode() == 0) {
            // Only a non-null bean with body code 0 is shown; otherwise a non-null bean's info
            // text is toasted, and a null bean is ignored.
            marketData = bean.getBody().getData();

            txtvTitle.setText(marketData.getGoodsName());
            claiman_content_1.setText(marketData.getGoodsName());
            // Barcode, unit and spec are trimmed before display, so their getters must not return
            // null here.
            claiman_content_2.setText(marketData.getBarcode().trim());
            claiman_content_4.setText(marketData.getUnitName().trim());
            claiman_content_3.setText(marketData.getSpec().trim());

            claiman_content_5.setText(marketData.getSurveyPrice());
            // The store price row shows only when priceFlag is 1 and storePrice is non-empty; for
            // example, flag 1 with an empty price hides the row.
            if (marketData.getPriceFlag() == 1 && !TextUtils.isEmpty(marketData.getStorePrice())) {
                claiman_rl_6.setVisibility(View.VISIBLE);
                claiman_content_6.setText(marketData.getStorePrice());
            } else {
                claiman_rl_6.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(marketData.getSaleId())) {
                // Example: " 3, 5 ,7" is trimmed, then split on commas into "3", " 5 " and "7",
                // and each part is trimmed again, giving 3, 5 and 7. An empty saleId hides the
                // promotion row instead.
                String[] saleIdss = marketData.getSaleId().trim().split(",");
                for (String saleId : saleIdss) {
                    saleIds.add(saleId.trim());
                }

            } else {
                claiman_promotion_rl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(marketData.getDisplayId())) {
                // Parsed the same way as the sale ids; an empty displayId hides the display row
                // instead.
                String[] displayIds2 = marketData.getDisplayId().trim().split(",");
                for (String displayId : displayIds2) {
                    displayIds.add(displayId.trim());
                }
            } else {
                claiman_display_rl.setVisibility(View.GONE);
            }
            // The footer reads: creator name, the role in parentheses from formatRole (nothing
            // when the role is empty), two spaces, then the modification time.
            create_user_tv.setText(marketData.getCreatorName() + formatRole(marketData.getRoleName()) + "  " + marketData.getGmtModified());
            if (!TextUtils.isEmpty(marketData.getNote())) {
                claiman_note_et.setText(marketData.getNote());
                claiman_notes_rl.setVisibility(View.VISIBLE);
            } else {
                claiman_notes_rl.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(marketData.getImgs())) {
                // Paths are split on commas without trimming; an empty imgs string hides the whole
                // photo row and leaves imgUrls as it was.
                imgUrls = Arrays.asList(marketData.getImgs().split(","));
                loadImages();
            } else {
                claiman_img_rl.setVisibility(View.GONE);
            }


            // Removes each display tag whose id is not in displayIds, going through the iterator
            // so removal is allowed during the walk; next() is called only inside the null check,
            // so each pass either advances once or leaves the loop.
            for (Iterator<PtlDisplayList> iterator = displayList.iterator(); iterator.hasNext(); ) {
                if (null != displayIds) {
                    if (!displayIds.contains(iterator.next().getId())) {
                        iterator.remove();
                    }
                } else {
                    break;
                }

            }

            // Same in-place filter for promotion tags, matched against saleIds.
            for (Iterator<PtlDisplayList> iterator = promotionList.iterator(); iterator.hasNext(); ) {
                if (null != saleIds) {
                    if (!saleIds.contains(iterator.next().getId())) {
                        iterator.remove();
                    }
                } else {
                    break;
                }

            }
            // The adapters are built only after filtering, over the same list objects, and receive
            // the parsed ids as their selected ids; the display grid is passed 1 and the promotion
            // grid is passed 2.
            displayAdapter = new TagAdapter(displayList, this, 1);
            promotionAdapter = new TagAdapter(promotionList, this, 2);
            displayAdapter.setSelectedIds(displayIds);
            display_rv.setAdapter(displayAdapter);
            promotionAdapter.setSelectedIds(saleIds);
            promotion_rv.setAdapter(promotionAdapter);

        } else {
            if (bean != null)
                SysUtils.showToast(context, bean.getBody().getInfo());
        }
    }

    @Override
    public void onSurveyListLoaded(MarketResBean bean) {

    }

    @Override
    public void onSurveyCountLoaded(MarketResBean bean) {

    }

    @Override
    public void onMarketResultSelected(MarketResBean bean) {

    }

    @Override
    public void onMarketResultCopied(MarketResBean bean) {

    }

    @Override
    public void onImmSurveyGoodsUpdated(MarketResBean bean) {

    }

    @Override
    public void onMarketItemLoaded(int pos, MarketResBean bean) {

    }

    @Override
    public void onImmSurveySaved(MarketResBean bean, String name) {


    }

    @Override
    public void showApiError(ApiException e) {

    }


    @Override
    public void DoBackPress() {
        // Only dismisses the shared LoadingDialog instance.
        LoadingDialog.getInstance().dismissLoading();
    }


    @Override
    public void onClick(View v) {
        // The back bar defers to the activity's back handling. Thumbnail taps map first, second
        // and third to positions 0, 1 and 2 in imgUrls. Listeners are set only on the thumbnails
        // that loadImages filled.
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();

        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {
            int pos = 0;
            if (R.id.photo_sed_img == v.getId()) {
                pos = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                pos = 2;
            }
            showImageViewer(imgUrls, pos);
        }
    }

    void showImageViewer(List<String> img_paths, int pos) {

        // A new popup is made for each tap and kept in imgShowWin so onDestroyView can dismiss it;
        // it gets the whole path list plus the tapped index, and it is shown at the top of this
        // fragment's root view.
        imgShowWin = new ImgShowWin(context, img_paths, pos, true);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    void loadImages() {
        if (imgUrls != null) {
            // All three thumbnails are hidden first and then shown one by one as paths fill them;
            // with two paths, the third stays hidden.
            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            int order = 0;
            // There are only three thumbnails. The first three paths fill the three views, and
            // later paths are not loaded as thumbnails.
            for (String s : imgUrls) {
                if (order == 0) {
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);

                    // Each load address is AppConstants.lastResponse followed by the raw path;
                    // Glide caches the source on disk and shows img_loading_failed if the load
                    // fails.
                    String imgUrl = AppConstants.lastResponse + s;

                    Glide.with(context)
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.img_loading_failed)
                            .into(photo_fst_img);
                    order++;
                } else if (order == 1) {
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);

                    String imgUrl = AppConstants.lastResponse + s;


                    Glide.with(context)
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.img_loading_failed)
                            .into(photo_sed_img);
                    order++;
                } else if (order == 2) {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);

                    String imgUrl = AppConstants.lastResponse + s;


                    Glide.with(context)
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.img_loading_failed)
                            .into(photo_thr_img);
                    order++;
                }
            }
        }
    }


    /**
     * Wraps the role name in parentheses, cut to its first 14 characters: "Regional Sales Manager"
     * (22 characters) gives "(Regional Sales)", "Clerk" gives "(Clerk)", and null or empty gives
     * an empty string, so the footer then shows no parentheses.
     */
    String formatRole(String roleName) {
        if (!TextUtils.isEmpty(roleName)) {
            if (roleName.length() > 14) {
                return '(' + roleName.substring(0, 14) + ')';
            } else {
                return '(' + roleName + ')';
            }
        } else {
            return "";
        }
    }


}
