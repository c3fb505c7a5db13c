/*
 * A single Robolectric test of WelcomActivity's pager. It checks that there are four pages
 * starting at page 0, that wel_btn is hidden on the first page and shown on the fourth, that
 * smooth page changes settle once the main looper idles, and that back finishes the activity.
 */
package com.telnobex.sq.sh;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telnobex.sq.sh.fragment.WelcomFragment_1;
import com.telnobex.sq.sh.fragment.WelcomFragment_4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {

    @Test
    public void showsFourPagesMovesBetweenThemAndBackFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomActivity.class);
        ActivityController<WelcomActivity> controller = Robolectric.buildActivity(WelcomActivity.class, intent).setup();
        WelcomActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.wel_viewpage);

        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // activity.fragments is reachable from here because the test shares the activity's
        // package.
        assertTrue(activity.fragments.get(0) instanceof WelcomFragment_1);
        assertEquals(View.GONE, activity.fragments.get(0).getView().findViewById(R.id.wel_btn).getVisibility());

        // A swipe ends by settling on the next page.
        pager.setCurrentItem(1, true);
        // A smooth scroll only settles on its page once the main looper has run it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Jumping from page 1 to page 3 skips page 2, and the pager must still land on 3.
        pager.setCurrentItem(3, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.fragments.get(3) instanceof WelcomFragment_4);
        assertEquals(View.VISIBLE, activity.fragments.get(3).getView().findViewById(R.id.wel_btn).getVisibility());

        // Back is pressed from the last page and must finish the activity, not step back to an
        // earlier page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
