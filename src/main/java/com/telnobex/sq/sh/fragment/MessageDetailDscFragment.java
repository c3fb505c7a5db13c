/*
 * Shows one message's detail: title, creation time, source name and an HTML body in a web view,
 * all read from the public data field. data must be set before the view is created. The fragment
 * adds itself to a hosting MessageActivity's backStack. A tap on the back area is reported to the
 * host activity as an ActionEvent. The remaining lifecycle overrides only call super.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.view.JAWebView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailDscFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.web_content)
    JAWebView web_content;
    @BindView(R.id.dsc_time)
    TextView dsc_time;
    @BindView(R.id.dsc_from)
    TextView dsc_from;

    /**
     * While this is null, the views stay empty but the back area is still wired.
     */
    public Data data = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds itself only when hosted by a MessageActivity. The contains check prevents a
        // duplicate entry when onCreate runs again.
        if (getActivity() instanceof MessageActivity
                && !((MessageActivity) getActivity()).backStack
                .contains(this))
            ((MessageActivity) getActivity()).backStack
                    .add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_messagedsc, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        if (data != null) {
            // Limits the title width to ten ems.
            txtvTitle.setMaxEms(10);
            txtvTitle.setText(data.getTitle());
            // getCrtDate is passed to Date as epoch milliseconds. The pattern gives minute
            // precision in the device's default time zone and locale.
            DateFormat wantedDf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String useCrtDate = wantedDf.format(new Date(data.getCrtDate()));
            WebSettings webSettings = web_content.getSettings();
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            // The wide viewport and overview mode fit the page to the screen width;
            // setTextZoom(300) scales text to 300 percent.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setTextZoom(300);
            // Returning true stops the WebView from loading any link the user taps, so the body's
            // links lead nowhere.
            web_content.setWebViewClient(
                    new android.webkit.WebViewClient(){

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return true;
                        }
                    }
            );

            // The message body is inserted as-is between fixed margin, font-size and word-wrap
            // styles.
            String html = "<html><header><style type=\"text/css\"> body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:14px;word-wrap:break-word;}</style></header>" + data.getContentText() + "</html>";
            // A null base URL and explicit UTF-8 encoding are used for the inline HTML.
            web_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            dsc_time.setText(useCrtDate);
            dsc_from.setText(data.getModelName());
        }

        rltBackRoot.setOnClickListener(this);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void processMessage(Message msg) {

    }


    /**
     * The host activity must implement OnHelperReadyListener, or the cast on a back tap throws.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBackRoot:
                ActionEvent backMsg = new ActionEvent();
                backMsg.type = 19;
                ((OnHelperReadyListener) getActivity()).onHelperReady(backMsg);
                break;
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
