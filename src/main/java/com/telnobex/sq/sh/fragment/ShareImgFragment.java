/*
 * Shows a full-screen page with a title bar and a remotely loaded app image, and lets the user
 * share that image or go back. onCreateView inflates the layout once and keeps it in rootView, so
 * initViews binds views and sets up listeners only on the first call. The fragment itself handles
 * both clicks. The More text opens a Umeng share panel for the image, and the back area sends an
 * ActionEvent to the host activity, which must implement OnHelperReadyListener.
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

public class ShareImgFragment extends BaseFragment implements View.OnClickListener {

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


    /**
     * Cached inflated layout, reused on later onCreateView calls for the same instance.
     */
    View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        registerFragment(savedInstanceState);

        // Inflates and binds only on first creation; later calls return the same view, so views
        // are not bound twice.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_share_img, container, false);

            initViews(rootView);
        }

        setStatusBarColor(0);

        return rootView;
    }

    private void initViews(View view) {

        ButterKnife.bind(this, view);


        // Pads the top of the container by the status bar height so content starts below the bar;
        // for example, a 72 px height gives a 72 px top padding. A zero or negative result leaves
        // the padding untouched.
        int dt = SysUtils.getStatusBarHeight(getContext());
        if (dt > 0) {
            share_img_ll.setPadding(0, dt, 0, 0);
        }

        rltBackRoot.setOnClickListener(this);

        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("分享");
        txtvMore.setOnClickListener(this);
        txtvTitle.setText("零售管家二维码");

        // Glide loads the image into the ImageView; the share action in onClick uses the same
        // address.
        Glide.with(getContext()).load("http://demo.retail.example/appImg/app.png").into(app_share);
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent action) {

    }

    @Override
    public void onClick(View view) {

        if (R.id.txtvMore == view.getId()) {
            UMImage umImage = new UMImage(getContext(), "http://demo.retail.example/appImg/app.png");//网络图片
            // The image serves as its own thumbnail, and SCALE compression shrinks it by size
            // before sending.
            umImage.setThumb(umImage);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

            //分享纯图片
            new ShareAction(getActivity()).setDisplayList(
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withMedia(umImage)//分享图片
                    .open();
        } else if (R.id.rltBackRoot == view.getId()) {
            // The host activity interprets type 8 with value 100; the cast throws
            // ClassCastException if the activity does not implement OnHelperReadyListener.
            ActionEvent event = new ActionEvent();
            event.type = 8;
            event.value = 100;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }
}
