/*
 * Walks the app screen by screen. Each activity is built and resumed, and the looper is run until
 * the activity starts the next one. The screen is then captured, and if it started nothing on its
 * own, actAsUser taps through it. The started intent becomes the next screen, and the walk stops
 * when a screen neither moves on nor is handled, or after eight screens. The shown counter orders
 * the PNG names across the whole walk.
 */
package com.telnobex.sq;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app as a user would, against the backend stand-in, and for
 * each screen it reaches prints the visible texts and writes a PNG under target/screens/. A fresh install
 * goes splash, welcome pages, login with the seeded account, home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    /**
     * 1080 by 1920 px is the configured 360 by 640 dp at xxhdpi's density of 3, so each capture
     * matches the screen the activities lay out for.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;
    private int shown;

    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            // Granted before launch so the screens find these permissions already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = open(launcher);
            // The bound of eight screens keeps a screen that keeps relaunching from looping
            // without end.
            for (int i = 0; screen != null && i < 8; i++) {
                Intent next = settle(screen);
                show(screen, screen.getClass().getSimpleName());
                // A screen is acted on only when settling started nothing, and it is settled again
                // so that the activity its tap starts is picked up.
                if (next == null && actAsUser(screen)) {
                    next = settle(screen);
                }
                screen = next == null ? null : open(next);
            }
        } finally {
            Backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded, and setup() takes the activity through create,
        // start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper and the IO threads until the screen starts another activity, or a bounded while. */
    private Intent settle(Activity screen) throws InterruptedException {
        Intent next = null;
        // At most 150 rounds: 7.5 s of main-looper time in 50 ms steps, with a 10 ms real sleep
        // each round so the IO threads can answer.
        for (int i = 0; i < 150 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
            }
        }
        return next;
    }

    /** What a user does to go on: the last welcome page's button, then the seeded account's login. */
    private boolean actAsUser(Activity screen) throws Exception {
        if (screen instanceof WelcomActivity) {
            WelcomActivity welcome = (WelcomActivity) screen;
            ViewPager pager = welcome.findViewById(R.id.wel_viewpage);
            int last = pager.getAdapter().getCount() - 1;
            // false jumps straight to the last page without a scroll animation; the idle lets the
            // pager attach that page's fragment view before its button is looked up.
            pager.setCurrentItem(last, false);
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, "WelcomActivity-page" + (last + 1));
            welcome.fragments.get(last).getView().findViewById(R.id.wel_btn).performClick();
            return true;
        }
        if (screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.login_account_et)).setText("zhangwei");
            ((EditText) screen.findViewById(R.id.login_pw_et)).setText("Store2026");
            screen.findViewById(R.id.login_btn).performClick();
            return true;
        }
        // Any other screen has no scripted action, which ends the walk if it also started nothing.
        return false;
    }

    private void show(Activity screen, String name) throws Exception {
        System.out.println("== " + name);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        View decor = screen.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly the capture size before it is
        // drawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        draw(decor, canvas);
        // A popup the screen shows lies over it, in its own window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("  popup:");
            draw(popup.getContentView().getRootView(), canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The pre-incremented counter numbers captures from 01, so a third capture named
        // LoginActivity is written as 03-LoginActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shown, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + png.getPath());
    }

    /** Prints the window's texts and draws it, centred as popups are shown here. */
    private void draw(View root, Canvas canvas) {
        printTexts(root);
        canvas.save();
        // The decor fills the bitmap, so its offset is zero; a 900 by 600 px popup is shifted by
        // 90 and 660 to sit in the middle. save and restore keep each window's shift from adding
        // to the next one.
        canvas.translate((WIDTH - root.getWidth()) / 2f, (HEIGHT - root.getHeight()) / 2f);
        root.draw(canvas);
        canvas.restore();
    }

    private void printTexts(View view) {
        // Views that are hidden, or wholly off screen, are skipped together with all their
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead; the text is trimmed and newlines become
            // spaces, so each text takes one output line.
            CharSequence shownText = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shownText != null && shownText.toString().trim().length() > 0) {
                System.out.println("   " + shownText.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
