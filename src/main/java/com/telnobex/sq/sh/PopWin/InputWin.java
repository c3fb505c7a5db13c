/*
 * Shows a full-screen popup with a title, one text field and confirm and cancel buttons, inflating
 * one of two layouts according to the base class's landscape flag. The constructor binds the
 * views, then fills the title and either pre-fills the field or shows a hint naming the parameter.
 * Confirm and field taps go to the caller's listener, while cancel only dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;

public class InputWin extends BasePopWin {
    View.OnClickListener clickListener;
    @BindView(R.id.report_input)
    EditText report_input;
    @BindView(R.id.input_sure)
    Button input_sure;
    @BindView(R.id.input_cancel)
    Button input_cancel;
    @BindView(R.id.input_title)
    TextView input_title;

    public InputWin(Context context, View.OnClickListener clickListener, String title, String content, Xapplistparam param, boolean isLandspace) {
        super(context,isLandspace);
        this.clickListener = clickListener;
        // Both dimensions match the parent, so the popup covers the whole parent area rather than
        // wrapping its layout.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        final View contentView = getContentView();
        // Binding must happen before the next lines, because the view fields stay null until
        // ButterKnife fills them from this content view.
        initViews(contentView);
        input_title.setText(title);
        // Null or empty content falls back to a hint built from the parameter's name, so the field
        // starts empty.
        if (!TextUtils.isEmpty(content))
            report_input.setText(content);
        else
            report_input.setHint("请输入" + param.getParamName());

    }

    private void initViews(View contentView) {
        setupViews(contentView);

    }

    @Override
    View createContentView() {
        View view=null;
        // The flag is read from the base class, which receives the constructor's orientation
        // argument.
        if (isLandscape){
            view= inflateView(R.layout.win_input_land);
        }else{
            view = inflateView(R.layout.input_land);
        }
        return view;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    private void setupViews(View contentView) {
        ButterKnife.bind(this, contentView);
        report_input.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });

        input_cancel.setOnClickListener(v -> {
            onCancelClick(v);
        });
        // The caller's listener also receives taps on the field itself; only the confirm button
        // carries the field as its tag.
        report_input.setOnClickListener(clickListener);
        // the confirm button carries the input field so the listener can read its text
        input_sure.setTag(report_input);
        input_sure.setOnClickListener(clickListener);

    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's done action is handled: it hides the soft keyboard without
        // dismissing or confirming, and returning true consumes the event. Any other action
        // returns false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) this.getActivity()
                    .getSystemService(this.getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(report_input.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    private void onCancelClick(View v) {
        // Cancel closes the popup without calling the caller's listener.
        this.dismiss();
    }


}
