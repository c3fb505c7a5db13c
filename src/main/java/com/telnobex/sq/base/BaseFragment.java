package com.telnobex.sq.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;

import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;

/**
 * Base of the app's fragments: messages sent to its handler reach processMessage, a child screen
 * hands it ActionEvents through OnHelperReadyListener, and it sets the status bar its page needs.
 */
public class BaseFragment extends Fragment implements OnHelperReadyListener {
    /**
     * The event its host opened it with.
     */
    public ActionEvent actionEvent;
    /**
     * Load state of a pager's page: -1 until the page first reports ready, then 0 when stale and
     * 1 once loaded.
     */
    public int requestCode = -1;
    private final Handler.Callback handlerCallback = msg -> {
        processMessage(msg);
        return true;
    };
    protected WeakHandler handler = new WeakHandler(handlerCallback);

    public void processMessage(Message msg) {
    }

    @Override
    public void onHelperReady(ActionEvent event) {
    }

    /**
     * Whether the host pops this page on back; a page that handles back itself answers false.
     */
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * A fragment restored after its process was recreated puts itself back on the fragment stack,
     * which starts empty then.
     */
    public void registerFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null && !AppConstants.fragmentStack.contains(this)) {
            AppConstants.fragmentStack.add(this);
        }
    }

    /**
     * Lays the page under a status bar of that colour; the home tabs pass 0, transparent, so their
     * header shows through it.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Back to the white status bar with dark icons of the inner pages.
     */
    public void resetStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SysUtils.applyStatusBarStyle(getActivity().getWindow(), getActivity(), false);
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
