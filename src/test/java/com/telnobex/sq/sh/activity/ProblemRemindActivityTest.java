/*
 * Robolectric tests of the feedback screen: sending feedback with and without text, a picture
 * upload the server refuses, opening a record with its reply, and an expired session on opening a
 * record. openFeedback starts the backend, signs in, sets the user id, opens the activity, and
 * waits until the record list has an adapter, so each test starts from a loaded list. Some tests
 * replace a server endpoint with server.handle to force an error reply. The backend is stopped
 * after each test.
 */
package com.telnobex.sq.sh.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.ProblemRemindRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProblemRemindActivityTest {

    /**
     * These three fields are set afresh by openFeedback before every test.
     */
    private StubServer server;
    private ProblemRemindActivity activity;
    private ListView records;

    @Before
    public void openFeedback() throws Exception {
        server = Backend.start();
        Backend.signIn("zhangwei");
        AppConstants.mobile = "U001"; // as the home's user info leaves it
        activity = Robolectric.buildActivity(ProblemRemindActivity.class).setup().get();
        records = activity.findViewById(R.id.record_lv);
        waitFor(() -> records.getAdapter() != null);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Same polling as elsewhere: up to 1000 rounds, each advancing the main looper 20 ms and
     * sleeping 10 ms, then asserting the condition.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void sentFeedbackIsRefusedWithoutTextThenListedFirst() throws Exception {
        // The two records are the store's seeded feedback, present before anything is sent.
        assertEquals(2, records.getAdapter().getCount());
        RecyclerView types = activity.findViewById(R.id.type_rv);
        // Waits until the three type chips are bound as children, then picks the first, which the
        // new record later shows as 功能异常.
        waitFor(() -> types.getChildCount() == 3);
        types.getChildAt(0).findViewById(R.id.action_tv).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        // With a type chosen but no text, submit shows this toast.
        assertEquals("请输入问题详情", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.input_et)).setText("盘点单无法提交");
        activity.findViewById(R.id.submit_btn).performClick();
        // A count of 3 means the list reloaded after the send, and the new record sits at row 0.
        waitFor(() -> records.getAdapter().getCount() == 3);
        View first = records.getAdapter().getView(0, null, records);
        assertEquals("功能异常", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("盘点单无法提交", ((TextView) first.findViewById(R.id.dsc_tv)).getText().toString());
        synchronized (server.store()) {
            // The stored feedback carries the user id set in openFeedback.
            assertEquals("U001", server.store().find("feedbacks", "detail", "盘点单无法提交").get("userId").getAsString());
        }
    }

    @Test
    public void aPictureTheServerRefusedIsNotSentWithTheFeedback() throws Exception {
        // Replaces the upload endpoint so every picture upload answers with code 1 and this
        // message.
        server.handle("fileUploadController/images", request -> StubServer.reply(1, "图片上传失败", null));
        RecyclerView types = activity.findViewById(R.id.type_rv);
        waitFor(() -> types.getChildCount() == 3);
        types.getChildAt(0).findViewById(R.id.action_tv).performClick();
        ((EditText) activity.findViewById(R.id.input_et)).setText("价签打印模糊");
        activity.findViewById(R.id.add_img).performClick();
        // Choosing a source does not open a real picker; Robolectric records it as an intent
        // started for a result, answered by hand below.
        GridView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_excel_gv);
        choices.performItemClick(null, 1, 1); // the album
        // Writes a real 8×8 PNG into the cache dir so the returned path points to an existing
        // file.
        File picture = new File(activity.getCacheDir(), "label.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers that request with RESULT_OK and the file's path in the select_result list, the
        // shape a picker's result takes here.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // showedToast checks every toast shown so far, not only the latest.
        waitFor(() -> ShadowToast.showedToast("图片上传失败"));

        activity.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> records.getAdapter().getCount() == 3);
        synchronized (server.store()) {
            // The feedback is still saved with an empty img field, since the refused picture was
            // not attached.
            assertEquals("", server.store().find("feedbacks", "detail", "价签打印模糊").get("img").getAsString());
        }
    }

    @Test
    public void feedbackOpensWithItsReply() throws Exception {
        // Clicking row 1 opens the record detail fragment, and idle lets the fragment transaction
        // run so that findFragmentByTag finds it by CLASS_NAME.
        records.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View detail = activity.getSupportFragmentManager().findFragmentByTag(ProblemRemindRecordFragment.CLASS_NAME).getView();
        ListView replys = detail.findViewById(R.id.record_lv);
        // The reply list only gets its adapter once the detail request answers.
        waitFor(() -> replys.getAdapter() != null);
        assertEquals("人民路店昨日销售额与收银不符", ((TextView) detail.findViewById(R.id.dsc_tv)).getText().toString());
        View reply = replys.getAdapter().getView(0, null, replys);
        assertEquals("已核对并重算", ((TextView) reply.findViewById(R.id.record_tv)).getText().toString());
    }

    /**
     * Builds a HomeActivity as well, then forces the detail endpoint to answer with code 2 and a
     * session-expired message. It checks that an AlertDialog shows that message.
     */
    @Test
    public void anExpiredSessionOnOpeningFeedbackAsksToLogInAgain() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        server.handle("sqFeedbackController/selectFeedBackDetail", request -> StubServer.reply(2, "登录已过期，请重新登录", null));
        records.performItemClick(null, 1, 1);
        // Waits for the latest dialog to be a showing AlertDialog, then reads its text from
        // android.R.id.message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
