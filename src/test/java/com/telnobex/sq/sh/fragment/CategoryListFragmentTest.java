package com.telnobex.sq.sh.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category list of a department and a category's detail, opened from the commodity analysis. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {

    private HomeActivity home;

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Lets the main looper and the IO threads run a bounded while, then gives the texts the screen shows, laid out tall. */
    private String settleAndRead() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        StringBuilder texts = new StringBuilder();
        List<View> views = new ArrayList<>(Collections.singletonList(root));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.isShown() && view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('|');
            }
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        return texts.toString();
    }

    @Test
    public void aDepartmentsCategoriesListAndOneOpensItsDetail() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settleAndRead();
        home.findViewById(R.id.tabCommondity).performClick();
        settleAndRead();
        ((CommondityFragment) home.mainFragment.fragments.get(1)).over_view.performClick();
        settleAndRead();
        home.findViewById(R.id.btnFresh).performClick();
        settleAndRead();
        home.findViewById(R.id.rltMoreCategoryRoot).performClick();
        String shown = settleAndRead();
        // The fresh department's categories with each one's best seller and growth.
        assertTrue(shown, shown.contains("类别|水果|红富士苹果 +47.1%|"));
        GridView categories = home.getSupportFragmentManager().findFragmentByTag("CategoryListFragment").getView().findViewById(R.id.grdvCategory);
        shadowOf(categories).performItemClick(0);
        shown = settleAndRead();
        assertTrue(shown, shown.startsWith("水果|增幅|红富士苹果|") && shown.contains("340.00"));
    }
}
