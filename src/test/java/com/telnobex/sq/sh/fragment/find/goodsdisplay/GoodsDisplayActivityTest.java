package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;

import org.junit.After;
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
public class GoodsDisplayActivityTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aRecordOfTheListIsOpenedAndChanged() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsDisplayActivity.class).putExtra("name", "陈列管理");
        Assistant_GoodsDisplayActivity activity = Robolectric.buildActivity(Assistant_GoodsDisplayActivity.class, intent).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);

        View list = view(activity, GoodsDisplayListFragment.TAG);
        ListView records = list.findViewById(R.id.record_all_lv);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);
        assertEquals("已结束", text(row(records, 0), R.id.document_draft_tv));
        assertEquals("草稿", text(row(records, 1), R.id.document_draft_tv));
        assertEquals("牛奶买赠堆头", text(row(records, 2), R.id.document_title_tv));
        assertEquals("正常", text(row(records, 2), R.id.document_draft_tv));
        assertEquals("人民路店  2026.12.01 - 2089.12.31", text(row(records, 2), R.id.document_by_tv));
        records.performItemClick(null, 2, 2);

        View detail = view(activity, GDisplayDscFragment.CLASS_NAME);
        TextView place = detail.findViewById(R.id.claiman_type);
        waitFor(() -> place.getText().length() > 0);
        assertEquals("入口主通道", place.getText().toString());
        assertEquals("张伟(店长) 2026-11-30", text(detail, R.id.create_user_tv));
        detail.findViewById(R.id.more_action_rl).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.win_lv);
        View edit = actions.getAdapter().getView(0, null, actions).findViewById(R.id.win_btn);
        assertEquals("编辑", ((TextView) edit).getText().toString());
        edit.performClick();

        View form = view(activity, GDisplayCreateFragment.CLASS_NAME);
        EditText title = form.findViewById(R.id.claiman_title);
        waitFor(() -> title.getText().length() > 0);
        title.setText("牛奶买赠堆头加量");
        form.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> "牛奶买赠堆头加量".equals(server.store().find("displays", "id", "D1").get("title").getAsString()));
        View relisted = view(activity, GoodsDisplayListFragment.TAG);
        ListView shown = relisted.findViewById(R.id.record_all_lv);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 3
                && "牛奶买赠堆头加量".equals(text(row(shown, 2), R.id.document_title_tv)));
        assertEquals(3, server.store().table("displayGoods").size());
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static View view(Assistant_GoodsDisplayActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not show the answer", condition.getAsBoolean());
    }
}
