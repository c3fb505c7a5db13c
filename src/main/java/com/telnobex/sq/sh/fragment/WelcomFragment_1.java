/*
 * First page of the welcome sequence. It inflates the shared welcome layout, sets the first
 * picture as its background and hides the button. A fresh view is inflated on every onCreateView
 * call, so binding reruns each time.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;

public class WelcomFragment_1 extends BaseFragment {
    @BindView(R.id.wel_fram)
    FrameLayout wel_fram;
    @BindView(R.id.wel_btn)
    TextView wel_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcom_fragment, container, false);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        ButterKnife.bind(this, view);
        // The first three pages differ only in this drawable, and their button stays hidden.
        // getActivity() must be non-null, which holds while onCreateView runs on an attached
        // fragment.
        wel_fram.setBackground(getActivity().getResources().getDrawable(R.drawable.wel_01));
        wel_btn.setVisibility(View.GONE);
    }

    /**
     * BaseFragment requires the message and helper callbacks, but this page has nothing to do in
     * them.
     */
    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }
}
