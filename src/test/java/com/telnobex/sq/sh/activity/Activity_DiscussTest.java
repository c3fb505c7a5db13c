package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_DiscussTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        AppConstants.mobile = "U001";
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void allTopicsThenTheOnesIJoinedThenMine() throws Exception {
        Activity_Discuss activity = Robolectric.buildActivity(Activity_Discuss.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Discuss.class)).setup().get();
        ListView list = activity.findViewById(R.id.discuss_all_lv);
        TextView news = activity.findViewById(R.id.textView2);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && news.getText().toString().contains("2条"));
        assertEquals("陈杰", text(list, 0, R.id.crtuserid_txtv));
        assertEquals("人民路店本周销售额下滑，请大家分析原因", text(list, 2, R.id.discuss_content));

        activity.findViewById(R.id.discuss_join).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getFooterViewsCount() && "客单价偏低，建议加强关联陈列".equals(text(list, 1, R.id.discuss_content)));
        activity.findViewById(R.id.discuss_my).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 + list.getFooterViewsCount() && "张伟".equals(text(list, 0, R.id.crtuserid_txtv)));
    }

    private static String text(ListView list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}
