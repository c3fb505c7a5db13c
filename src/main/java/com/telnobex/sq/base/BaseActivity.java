package com.telnobex.sq.base;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;

/**
 * Base of the app's activities: the screens' fragments hand it their ActionEvents through
 * OnHelperReadyListener, and messages sent to its handler reach dispatchMessage and handleMessage.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnHelperReadyListener {
    private final Handler.Callback handlerCallback = msg -> {
        dispatchMessage(msg);
        return true;
    };
    protected WeakHandler handler = new WeakHandler(handlerCallback);

    /**
     * Every message of the handler passes here on its way to handleMessage.
     */
    public void dispatchMessage(Message msg) {
        handleMessage(msg);
    }

    public void handleMessage(Message msg) {
    }

    @Override
    public abstract void onHelperReady(ActionEvent event);

    /**
     * Mode 1 lays the content under a light status bar with dark icons.
     */
    public void setStatusBarMode(int mode) {
        SysUtils.applyStatusBarStyle(getWindow(), this, mode == 1);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
