/*
 * Shows one or more images full screen, with optional page controls. The constructor stores the
 * URL list and start position and calls initContent. A position of -1 loads the first URL into a
 * single zoomable image; any other value fills a ViewPager that starts at that index and tracks
 * the selected page. A tap on the image dismisses the window until setupPageControls(false) swaps
 * those taps for close, next, previous and page-info controls that report to the PageListener, and
 * every dismiss call notifies that listener first.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.MyImageAdapter;
import com.telnobex.sq.sh.viewbyself.PhotoViewPager;
import com.telnobex.sq.view.PinchImageView;

import java.util.List;

public class ImgShowWin extends BasePopWin {

    @BindView(R.id.show_img)
    PinchImageView show_img;
    @BindView(R.id.show_vp)
    PhotoViewPager show_vp;
    @BindView(R.id.close_rl)
    RelativeLayout close_rl;

    @BindView(R.id.rltLastPage)
    RelativeLayout rltLastPage;

    @BindView(R.id.rltNextPage)
    RelativeLayout rltNextPage;
    @BindView(R.id.rltPageCountInfoRoot)
    RelativeLayout rltPageCountInfoRoot;
    @BindView(R.id.txtvPageInfo)
    TextView txtvPageInfo;
    @BindView(R.id.rltExcelPagesRoot)
    RelativeLayout rltExcelPagesRoot;

    public List<String> imageUrls;
    private Context context;

    private int position;
    private boolean allowZoom;

    public ImgShowWin(Context context, List<String> imageUrls, int position, boolean allowZoom) {
        super(context);

        this.context = context;
        this.imageUrls = imageUrls;
        this.position = position;
        this.allowZoom = allowZoom;

        setHeight(getScreenHeight());
        setWidth(getScreenWidth());

        // With clipping off, the full-screen window may extend beyond the screen bounds.
        setClippingEnabled(false);
        init();
    }

    public ImgShowWin(Context context, List<String> imageUrls, int position) {

        // Zoom is allowed by default.
        this(context, imageUrls, position, true);

        Log.e("ImgShowWin","----------------------------");
    }
    PageListener callback;

    /**
     * Callbacks the host implements to change pages, react to dismissal and open page selection;
     * each call is skipped while callback is null.
     */
    public interface PageListener {
        void onNext();

        void onLast();

        void onDismiss();

        /**
         * 跳转页码
         */
        void onPageInfoClick();
    }

    public void setCallback(PageListener callback) {
        this.callback = callback;
    }

    private void init() {
        initContent();
    }


    /**
     * Only false changes the views; either value is stored in clickable, which initContent has
     * already read during construction.
     */
    public void setupPageControls(boolean isShowPages, int currentPageIndex, int lastPageIndex) {

        this.clickable = isShowPages;
        if (!isShowPages) {

            close_rl.setVisibility(View.VISIBLE);
            close_rl.setOnClickListener(v -> onCloseClick(v));

            // 显示全部
            txtvPageInfo.setText(currentPageIndex + "/" + lastPageIndex);
            // The label reads e.g. "2/5"; then the matching arrows are chosen.
            updatePageButtons(currentPageIndex, lastPageIndex);

            rltPageCountInfoRoot.setOnClickListener(v->onPageInfoTap(v));

            rltNextPage.setOnClickListener(v -> onNextClick(v));

            rltLastPage.setOnClickListener(v->onLastClick(v));

            // Removes the tap-to-dismiss handlers set in initContent, so only the close control
            // dismisses.
            show_vp.setOnClickListener(null);
            show_img.setOnClickListener(null);
        }
    }


    /**
     * 关闭
     * @param view
     */
    private void onCloseClick(View view) {

        dismiss();
    }

    /**
     * 页码信息点击
     * @param view
     */
    private void onPageInfoTap(View view) {

        if (null != callback)
            callback.onPageInfoClick();
    }

    /**
     * 下一页显示
     * @param view
     */
    private void onNextClick(View view) {
        if (null != callback)
            callback.onNext();
    }

    private void onLastClick(View view) {
        if (null != callback)
            callback.onLast();
    }


    /**
     * Chooses which page arrows show: at 1/1 all controls hide, at 3/3 only previous shows, at 1/3
     * only next shows, and anything else, such as 2/3 or 0/0, shows both.
     */
    void updatePageButtons(int currentIndex, int total) {
        //"显示页码"
        rltExcelPagesRoot.setVisibility(View.VISIBLE);
        if (currentIndex == total && currentIndex==1) {

            rltNextPage.setVisibility(View.GONE);
            rltLastPage.setVisibility(View.GONE);
            // Hidden buttons are also disabled here, while the later branches only enable the
            // buttons they show.
            rltNextPage.setEnabled(false);
            rltLastPage.setEnabled(false);
            rltPageCountInfoRoot.setVisibility(View.GONE);

        } else if (currentIndex == total && currentIndex!=1 && currentIndex!=0) {

            rltLastPage.setVisibility(View.VISIBLE);
            rltNextPage.setVisibility(View.GONE);
            rltLastPage.setEnabled(true);
            rltPageCountInfoRoot.setVisibility(View.VISIBLE);

        } else if (currentIndex != total && currentIndex==1) {

            rltNextPage.setVisibility(View.VISIBLE);
            rltLastPage.setVisibility(View.GONE);
            rltNextPage.setEnabled(true);
            rltPageCountInfoRoot.setVisibility(View.VISIBLE);

        } else {

            rltNextPage.setVisibility(View.VISIBLE);
            rltLastPage.setVisibility(View.VISIBLE);
            rltNextPage.setEnabled(true);
            rltLastPage.setEnabled(true);
            rltPageCountInfoRoot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void dismiss() {

        // Runs on every dismiss, including the tap handlers and the close control, so the host
        // hears of each closing.
        if (null != callback)
            callback.onDismiss();
        super.dismiss();
    }

    @Override
    View createContentView() {

        return inflateView(R.layout.show_large_img);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    // 只显示一张图
    public void showImage(List<String>imageUrls) {

        show_img.reset();

        // Only the first URL is loaded, and an empty list throws from get(0); a loading drawable
        // shows as the thumbnail and a failure drawable replaces it on error.
        Glide.with(context).load(imageUrls.get(0))
                .thumbnail(Glide.with(context).load(R.drawable.img_loading))
                .error(R.drawable.img_loading_failed).dontAnimate().into(show_img);
    }

    /**
     * 初始化切换ImageView
     */
    private void initContent() {

        // -1 selects the single-image view; the list must then hold at least one URL.
        if (position == -1) {
            // 只显示一张图

            Glide.with(context).load(imageUrls.get(0))
                    .thumbnail(Glide.with(context).load(R.drawable.img_loading))
                    .error(R.drawable.img_loading_failed).dontAnimate()
                            .into(show_img);

            show_img.setVisibility(View.VISIBLE);
            show_vp.setVisibility(View.GONE);

            // 单张 图点击事件，进行隐藏
            if(clickable)
            {
                // clickable is always true at this point, because the field initializer runs
                // before the constructor body and setupPageControls can only be called after
                // construction.
                show_img.setOnClickListener(v->{

                    onSingleImageClick(v);
                });
            }

        } else {

            // The context must be an Activity for this cast; each page tap dismisses the window.
            show_vp.setAdapter(new MyImageAdapter(imageUrls, (Activity) context, v->{

                onAdapterClick(v);

            },allowZoom));

            // 滚动到对应的位置处
            show_vp.setCurrentItem(position);
            // Keeps position in step with the visible page; the parameter shadows the field, hence
            // the qualified name.
            show_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    ImgShowWin.this.position = position;

                }
            });

            // ViewPager文件图点击事件，进行隐藏
            if(clickable) {
                show_vp.setOnClickListener(v->{

                    onPagerTap(v);
                });
            }
        }
    }

    // 单个图点击事件 关闭 弹窗
    private void onSingleImageClick(View v) {
        dismiss();
    }

    // adapter 点击 事件 关闭 弹窗
    private void onAdapterClick(View v) {
        dismiss();
    }

    // ViewPager文件图 点击事件 关闭 弹窗
    private void onPagerTap(View v) {
        dismiss();
    }

    /**
     * Set before the constructor body runs, even though it is declared at the end.
     */
    private boolean clickable = true;
}
