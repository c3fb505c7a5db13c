/*
 * Last welcome page. It shows the fourth picture and, unlike the earlier pages, makes the button
 * visible. Tapping the button stores "first" under key "count" in the "SQ_ASK" preferences. It
 * then starts LoginActivity and finishes the host activity.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Intent;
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
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;

public class WelcomFragment_4 extends BaseFragment {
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
        wel_fram.setBackground(getActivity().getResources().getDrawable(R.drawable.wel_04));
        // Only this page wires the button; the other three hide it.
        wel_btn.setVisibility(View.VISIBLE);
        wel_btn.setOnClickListener((View v) ->{

            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // commit() writes synchronously and returns only after the value is saved, so it is in
            // place before the next activity starts. Mode 0 is private access.
            getContext().getSharedPreferences("SQ_ASK", 0).edit().putString("count", "first").commit();
            startActivity(intent);
            // Finishing the host activity removes it, so going back from the login screen does not
            // reach these pages again.
            getActivity().finish();
        });

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }
}
