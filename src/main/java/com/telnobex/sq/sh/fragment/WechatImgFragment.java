/*
 * Shows a page with a title bar and one image, with a right-hand label that shares that image. The
 * view is inflated once and kept in rootView, so later onCreateView calls return the same tree
 * without rebinding. initViews binds the widgets, pads the content below the status bar, and
 * routes both the back area and the label to onClick. It also loads the image with Glide, showing
 * a bundled drawable as a thumbnail while the remote one loads. onClick either opens a share panel
 * with three targets or reports a back action to the host activity.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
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
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class WechatImgFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This is the inflated root, cached across view re-creation. Once set it is never cleared
     * here, so initViews and ButterKnife binding run only on the first onCreateView.
     */
    View rootView;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.share_img_ll)
    LinearLayout share_img_ll;
    @BindView(R.id.app_share)
    ImageView app_share;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.registerFragment(savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_wechat_img, container, false);
            initViews(rootView);
        }
        setStatusBarColor(0);
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);

        // Top padding equal to the status bar height keeps content out from under the bar. A
        // height of 0 or less leaves the layout's own padding as it is.
        int h = SysUtils.getStatusBarHeight(getContext());
        if (h > 0) {
            share_img_ll.setPadding(0, h, 0, 0);
        }
        rltBackRoot.setOnClickListener(this);
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("分享");
        txtvMore.setOnClickListener(this);
        txtvTitle.setText("开启微信通知");

        // The thumbnail request shows the local drawable until the full image from the remote
        // address is ready.
        Glide.with(getContext()).load("http://www.shop.example/images/wechat.png")
                .thumbnail(Glide.with(getContext()).load(R.drawable.app_wechat))
                .into(app_share);

    }

    @Override
    public void onClick(View view) {
        if (R.id.txtvMore == view.getId()) {
            // The shared image uses the same remote address as the picture on screen, and it is
            // set as its own thumbnail.
            UMImage thumb = new UMImage(getContext(), "http://www.shop.example/images/wechat.png");
            thumb.setThumb(thumb);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;

            // The panel offers WeChat, QQ and QZone, and whichever target is picked receives
            // thumb.
            new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withMedia(thumb).open();

        } else if (R.id.rltBackRoot == view.getId()) {
            // The host activity must implement OnHelperReadyListener, or the cast below throws
            // ClassCastException. The meaning of type 8 and value 100 is left to that activity.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 8;
            actionEvent.value = 100;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
    }

    /**
     * BaseFragment requires this callback and onHelperReady, and neither has work on this page.
     */
    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }
}
