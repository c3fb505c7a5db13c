package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Base of the app's popup windows. The constructor builds the content view from
 * createContentView() and binds the subclass's @BindView fields to it, so both are ready when
 * super(...) returns.
 */
public abstract class BasePopWin extends PopupWindow {
    private final Context context;
    /** Set before createContentView() runs, so that it can choose the landscape layout. */
    protected boolean isLandscape;

    public BasePopWin(Context context) {
        this(context, false);
    }

    public BasePopWin(Context context, boolean isLandscape) {
        super(context);
        this.context = context;
        this.isLandscape = isLandscape;
        View contentView = createContentView();
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    abstract View createContentView();

    protected View inflateView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
