/*
 * Drives the goods-notes screen in Robolectric against a stub backend. Each test starts the
 * backend, signs in, builds the activity through the shared `screen` controller and waits for the
 * notes list to load. It then acts as a user would, by tapping, typing through the keyboard's
 * input connection, picking entries of the more menu and answering activity results, and checks
 * both the views and the server's store. The helpers turn fragment tags, list positions and menu
 * indexes into views. The excel helper searches external storage for the exported workbook.
 * tearDown destroys whatever activity the test built and then stops the backend.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.view.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Scanner;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import stubserver.Backend;
import stubserver.StubServer;

import static com.telnobex.sq.sh.fragment.find.cruiseshop.CruiseShopActivityTest.waitFor;
import static com.telnobex.sq.sh.fragment.find.goodsdisplay.GoodsDisplayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device measures it, so each screen lays out as it shows
public class GoodsNotesActivityTest {

    /**
     * Set by each test as it builds the activity, and read by tearDown to destroy that same
     * activity.
     */
    private ActivityController<Assistant_GoodsNotesActivity> screen;

    @After
    public void tearDown() {
        screen.destroy(); // its subscriptions end with it, as when the user leaves
        // Runs after the activity is destroyed, so the screen's own teardown happens while the
        // backend is still up.
        Backend.stop();
    }

    @Test
    public void theNotesGoodsAreChangedDeletedExportedAndCleared() throws Exception {
        // The returned server gives the test direct access to the backend's store, so it can check
        // results after UI actions.
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        // The extra's text is the same prefix that excel searches exported file names for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsNotesActivity.class).putExtra("name", "商品速记");
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are laid out before the test looks them up.
        Assistant_GoodsNotesActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsNotesActivity.class, intent)).setup().get();
        RecyclerView list = activity.findViewById(R.id.goods_notes_rv);
        EditText remark = activity.findViewById(R.id.edtnote);
        // The adapter can still be null right after setup, so the null check guards the count;
        // three rows is the seeded note's goods, and its remark is checked next.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("周末补货", remark.getText().toString());

        // Opens the scanner, then its manual-entry control, then the barcode field; each screen is
        // a fragment, found by its tag once its transaction has committed.
        tap(activity.findViewById(R.id.code_tv));
        tap(fragmentView(activity, QRCodeFragment.CLASS_NAME).findViewById(R.id.imgvInputCode));
        View input = fragmentView(activity, InputBarCodeFragment.CLASS_NAME);
        tap(input.findViewById(R.id.edtBarCode));
        ((EditText) input.findViewById(R.id.edtBarCode)).setText("6928804011142");
        tap(input.findViewById(R.id.btnInputBarCode));
        // The entered code opens a goods detail whose name and price come from the catalogue; the
        // test waits for the name before it reads the price.
        View added = fragmentView(activity, GNGoodsDetailFragment.CLASS_NAME);
        waitFor(() -> "可口可乐330ml".equals(((TextView) added.findViewById(R.id.claiman_content_1)).getText().toString()));
        assertEquals("3.50", ((TextView) added.findViewById(R.id.claiman_content_5)).getText().toString());
        tap(added.findViewById(R.id.finish_btn));
        // Finishing adds the goods as a fourth row, at the end of the list, so it is read at
        // position 3.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("可口可乐330ml", ((TextView) row(list, 3).findViewById(R.id.note_name_tv)).getText().toString());

        // Tapping the second row's content opens that goods in the same kind of detail fragment,
        // already filled with its fields.
        tap(row(list, 1).findViewById(R.id.layout_content));
        View detail = fragmentView(activity, GNGoodsDetailFragment.CLASS_NAME);
        TextView name = detail.findViewById(R.id.claiman_content_1);
        waitFor(() -> "苏打饼干".equals(name.getText().toString()));
        // The detail lies over the whole hub, and a finger on its own title stays on it.
        assertEquals(activity.findViewById(android.R.id.content).getHeight(), detail.getHeight());
        // isShown is true only if the detail and all its ancestors are visible, so this checks
        // that the tap neither closed nor hid it.
        tap(detail.findViewById(R.id.txtvTitle));
        assertTrue(detail.isShown());
        tap(detail.findViewById(R.id.claiman_note_et));
        ((TextView) detail.findViewById(R.id.claiman_note_et)).setText("整箱进货");
        tap(detail.findViewById(R.id.claiman_content_5));
        ((TextView) detail.findViewById(R.id.claiman_content_5)).setText("7.2");
        tap(detail.findViewById(R.id.finish_btn));
        // The row's spec line shows the new note behind a "备注：" prefix once the save comes back,
        // and the stored price for NG2 follows.
        waitFor(() -> "备注：整箱进货".equals(((TextView) row(list, 1).findViewById(R.id.note_spec_tv)).getText().toString()));
        // Locks the store object while reading it, so the read cannot interleave with other code
        // holding the same lock.
        synchronized (server.store()) {
            assertEquals("7.2", server.store().find("noteGoods", "id", "NG2").get("price").getAsString());
        }

        // Deleting row 2 drops the list back to three rows; that goods must then be absent from
        // the export below.
        tap(row(list, 2).findViewById(R.id.tv_delete));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tap(remark);
        remark.setText("周一补货");
        // The remark is sent only by the confirm button, so the check polls the server's record of
        // note N1 until it changes.
        tap(activity.findViewById(R.id.sure_btn));
        waitFor(() -> "周一补货".equals(server.store().find("goodsNotes", "id", "N1").get("remark").getAsString()));

        // Export is entry 0 of the more menu; the workbook appears asynchronously, so the test
        // polls the storage root until a matching file exists.
        more(activity, 0);
        Path root = Environment.getExternalStorageDirectory().toPath();
        waitFor(() -> excel(root).isPresent());
        String sheet;
        // An .xlsx workbook is a zip archive, so the first sheet's XML is read straight out of it;
        // the "\\A" delimiter makes Scanner return the whole stream as one token.
        try (ZipFile workbook = new ZipFile(excel(root).get().toFile())) {
            sheet = new Scanner(workbook.getInputStream(workbook.getEntry("xl/worksheets/sheet1.xml")), "UTF-8").useDelimiter("\\A").next();
        }
        // Passing the sheet as the message prints its XML when the check fails; the two kept goods
        // must appear and the deleted one must not.
        assertTrue(sheet, sheet.contains("苏打饼干") && sheet.contains("纯牛奶 250ml") && !sheet.contains("手写标签纸"));

        // Clear is entry 1 of the menu; it asks in a dialog, and only its positive button goes
        // ahead.
        more(activity, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        waitFor(() -> list.getAdapter().getItemCount() == 0 && remark.getText().length() == 0);
        // After clearing, both the list and the remark are empty and the store holds no goods row
        // for note N1.
        assertNull(server.store().find("noteGoods", "noteId", "N1"));
    }

    @Test
    public void aBarcodeTheCatalogueLacksIsTypedInByHandAndSaved() throws Exception {
        StubServer server = Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsNotesActivity.class).putExtra("name", "商品速记");
        Assistant_GoodsNotesActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsNotesActivity.class, intent)).setup().get();
        RecyclerView list = activity.findViewById(R.id.goods_notes_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        tap(activity.findViewById(R.id.code_tv));
        tap(fragmentView(activity, QRCodeFragment.CLASS_NAME).findViewById(R.id.imgvInputCode));
        View input = fragmentView(activity, InputBarCodeFragment.CLASS_NAME);
        type(input.findViewById(R.id.edtBarCode), "6970000000418");
        tap(input.findViewById(R.id.btnInputBarCode));
        View added = fragmentView(activity, GNGoodsDetailFragment.CLASS_NAME);
        waitFor(() -> "6970000000418".equals(((TextView) added.findViewById(R.id.claiman_content_2)).getText().toString()));
        assertEquals("商品库无此商品", ShadowToast.getTextOfLatestToast());
        type(added.findViewById(R.id.claiman_content_1), "散装红枣");
        type(added.findViewById(R.id.claiman_content_3), "500g");
        type(added.findViewById(R.id.claiman_content_4), "袋");
        type(added.findViewById(R.id.claiman_content_5), "12.5");
        type(added.findViewById(R.id.claiman_note_et), "临期促销");
        tap(added.findViewById(R.id.finish_btn));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View row = row(list, 3);
        assertEquals("散装红枣 500g/袋 备注：临期促销", ((TextView) row.findViewById(R.id.note_name_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.codes_tv)).getText() + " " + ((TextView) row.findViewById(R.id.note_spec_tv)).getText());
        synchronized (server.store()) {
            assertEquals("12.5", server.store().find("noteGoods", "barcode", "6970000000418").get("price").getAsString());
        }
    }

    @Test
    public void withTheNotesUnloadedTheRemarkIsNeitherSavedNorClearedAndTheScreenStays() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        Backend.stop(); // the backend is out of reach, so the notes do not load
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsNotesActivity.class).putExtra("name", "商品速记");
        Assistant_GoodsNotesActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsNotesActivity.class, intent)).setup().get();
        waitFor(() -> LoadingDialog.getInstance().getDialog() == null); // the failed load has come back
        EditText remark = activity.findViewById(R.id.edtnote);
        type(remark, "周一补货");
        // With the notes unloaded, neither confirming the remark nor an accepted clear may touch
        // the typed text or finish the activity.
        tap(activity.findViewById(R.id.sure_btn));
        more(activity, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertEquals("周一补货", remark.getText().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aBarcodePictureFromTheAlbumTheCatalogueLacksOpensANewNoteGoodsWithItsCode() throws Exception {
        Backend.start();
        Backend.signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Assistant_GoodsNotesActivity.class).putExtra("name", "商品速记");
        Assistant_GoodsNotesActivity activity = (screen = Robolectric.buildActivity(Assistant_GoodsNotesActivity.class, intent)).setup().get();
        RecyclerView list = activity.findViewById(R.id.goods_notes_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(activity.findViewById(R.id.code_tv));
        View scanner = fragmentView(activity, QRCodeFragment.CLASS_NAME);
        // A photo of a barcode the catalogue lacks, in the album.
        BitMatrix bars = new EAN13Writer().encode("6970000000413", BarcodeFormat.EAN_13, 600, 300);
        Bitmap photo = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = new File(activity.getFilesDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument is ignored and the bars keep sharp edges
            // for decoding.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(scanner.findViewById(R.id.imgvQrcodeFormAblum));
        // Robolectric records the album request instead of launching a picker; the test answers
        // that same intent with RESULT_OK and a content URI for the picture.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // getUriForFile throws unless the authority names a declared FileProvider whose paths
        // cover the app's files directory.
        Uri picked = FileProvider.getUriForFile(activity, "com.telnobex.sq.sh.ExternalStorage", picture);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        View added = fragmentView(activity, GNGoodsDetailFragment.CLASS_NAME);
        // The code decoded from the picture is not in the catalogue, so it lands in the barcode
        // field of a new goods detail.
        waitFor(() -> "6970000000413".equals(((TextView) added.findViewById(R.id.claiman_content_2)).getText().toString()));
    }

    /** Taps the field as a finger does, and types the text into what then has the focus, as the keyboard does. */
    private static void type(View field, String text) {
        // The field must hold focus after the tap; commitText with cursor position 1 leaves the
        // cursor after the inserted text, and idling the main looper runs whatever the change
        // posted.
        tap(field);
        assertTrue(field.isFocused());
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the "more" menu: 0 export, 1 clear. */
    private static void more(Assistant_GoodsNotesActivity activity, int item) {
        // getChildAt needs the popup's list to have laid out its rows; the popup is the latest one
        // the application shadow recorded.
        tap(activity.findViewById(R.id.more_action_rl));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = menu.getContentView().findViewById(R.id.win_lv);
        tap(entries.getChildAt(item).findViewById(R.id.win_btn));
    }

    private static View fragmentView(Assistant_GoodsNotesActivity activity, String tag) throws InterruptedException {
        // Fragment transactions commit asynchronously, so the tag is polled until it resolves
        // before the fragment's view is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static Optional<Path> excel(Path root) {
        // Files.walk holds directory handles until closed, hence the try-with-resources; any
        // error, such as a root not yet present, yields empty so waitFor keeps polling.
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(path -> path.getFileName().toString().startsWith("商品速记")).findFirst();
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    /** The list's row at the position, as it shows when swiped into sight. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling the looper lets the RecyclerView lay out a holder for the
        // position before it is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
