/*
 * Onboarding screen shown by the splash for a signed-out user whose saved "count" is not "first".
 * It locks the window full-screen and portrait and shows four welcome fragments in a swipeable
 * ViewPager. The activity owns the fragment list. The pager adapter holds only a weak reference to
 * that list, so the strong activity field is what keeps the pages alive while the screen exists.
 */
package com.telnobex.sq.sh;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.WelcomFragment_1;
import com.telnobex.sq.sh.fragment.WelcomFragment_2;
import com.telnobex.sq.sh.fragment.WelcomFragment_3;
import com.telnobex.sq.sh.fragment.WelcomFragment_4;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WelcomActivity extends BaseActivity implements
    ViewPager.OnPageChangeListener
{

    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.wel_viewpage)
    ViewPager wel_viewpage;
    WelcomFragment_1 fragment1;
    WelcomFragment_2 fragment2;
    WelcomFragment_3 fragment3;
    WelcomFragment_4 fragment4;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both title-removal requests come before setContentView, because window features cannot
        // be requested once content is set.
        supportRequestWindowFeature(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_welcom);
        initViews();
    }

    /**
     * Bind must run after setContentView so wel_viewpage can be found in the inflated layout.
     */
    public void initViews() {
        ButterKnife.bind(this);
        fragment1 = new WelcomFragment_1();
        fragment2 = new WelcomFragment_2();
        fragment3 = new WelcomFragment_3();
        fragment4 = new WelcomFragment_4();
        // The contains guards skip any fragment that is already in the list, so the list keeps the
        // order one to four.
        if (!fragments.contains(fragment1)) fragments.add(fragment1);
        if (!fragments.contains(fragment2)) fragments.add(fragment2);
        if (!fragments.contains(fragment3)) fragments.add(fragment3);
        if (!fragments.contains(fragment4)) fragments.add(fragment4);
        wel_viewpage.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 5 is more than the other three pages, so all four fragments stay created
        // while swiping instead of being destroyed and rebuilt.
        wel_viewpage.setOffscreenPageLimit(5);
        wel_viewpage.addOnPageChangeListener(this);

    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity as the page listener so the pager no longer refers back to it
        // after destroy.
        if (wel_viewpage != null) wel_viewpage.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {
    }

    /**
     * Pager adapter over the activity's fragment list. If the weak reference has been cleared, it
     * reports zero pages and returns null for any item.
     */
    public static class MyViewPagerAdapter extends FragmentPagerAdapter {

        private WeakReference<ArrayList<BaseFragment>> fragmentsRef;


        public MyViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.fragmentsRef = new WeakReference<>(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<BaseFragment> fragments = fragmentsRef.get();
            if (fragments != null) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            ArrayList<BaseFragment> fragments = fragmentsRef.get();
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }
    }

}
