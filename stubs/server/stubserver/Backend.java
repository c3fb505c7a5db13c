package stubserver;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.view.LoadingDialog;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The one helper of the tests and the start: starts the backend stand-in and points the app at it
 * (AppConstants' server fields and the stored "BaseUrl" preference), and stops it; and touches a view as a finger does.
 */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    public static StubServer start() throws IOException {
        server = StubServer.start();
        AppConstants.baseUrl = server.url();
        AppConstants.serverUrl = server.url();
        AppConstants.lastResponse = server.url();
        RuntimeEnvironment.getApplication().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE)
                .edit().putString("BaseUrl", server.url()).commit();
        return server;
    }

    /**
     * Signs the seeded user in as LoginActivity.showLogin leaves the app: a session opened in the
     * stand-in's store, its token in AppConstants and, with the account and server, in SQ_ASK.
     */
    public static String signIn(String userName) {
        String token;
        synchronized (server.store()) {
            token = server.store().openSession(server.store().find("users", "userName", userName).get("id").getAsString(), "000000");
        }
        AppConstants.sessionToken = token;
        AppConstants.loggedIn = true;
        RuntimeEnvironment.getApplication().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token).putString("userAccount", userName)
                .putString("BaseUrl", server.url()).commit();
        return token;
    }

    /**
     * Stops the stand-in and ends what the app keeps for the whole process (the loading dialog and the activity and
     * fragment stacks), so that the next test starts as a new process would.
     */
    public static void stop() {
        LoadingDialog.getInstance().dismissLoading();
        AppConstants.activityStack.clear();
        AppConstants.fragmentStack.clear();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Touches the centre of the view on its window, as a finger does: the view must be shown with a size within its window, and the touch
     * goes to whatever the window has at that point (a view lying over it takes it).
     */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("Not shown to a finger: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x >= view.getRootView().getWidth() || y >= view.getRootView().getHeight() || x < 0 || y < 0) {
            throw new AssertionError("Outside its window: " + view);
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger from the centre of the view by dy pixels on its window (a negative dy moves it up, bringing what lies below into
     * sight), in small steps, and holds it still before lifting it, so that nothing flings on.
     */
    public static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 22; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 22 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + step * 20L + (step >= 21 ? 500 : 0), action, x, y + dy * Math.min(step, 20) / 20f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the screen up by finger until the view lies whole in sight, and returns it. */
    public static View dragIntoSight(View screen, View view) {
        Rect shown = new Rect();
        for (int i = 0; i < 10; i++) {
            if (view.getLocalVisibleRect(shown) && shown.height() == view.getHeight()) {
                return view;
            }
            drag(screen, -150);
        }
        throw new AssertionError("Never lies whole in sight: " + view);
    }
}
