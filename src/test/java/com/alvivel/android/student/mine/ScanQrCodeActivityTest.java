/*
 * Drives the scanner's gallery path end to end, against the server set up by the backend rule.
 * scan signs in and opens the scanner from the Me tab. It then registers a picker that answers
 * ACTION_PICK_IMAGES, hands back a PNG built by qrPicture, waits for the scanner to finish and
 * delivers its result to the home activity. Each test then checks what home does with that result:
 * it opens a web page, asks to join a class, or shows the scan error. Home only sees the scan once
 * scan has forwarded the result, so the tests read the screen after scan returns.
 */
package com.alvivel.android.student.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mine.activity.ClazzListActivity;
import com.alvivel.android.student.mine.activity.ScanQrCodeActivity;
import com.alvivel.android.student.model.Clazz;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** Scanning a QR code picked from the gallery, from the Me tab's scan icon. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeActivityTest {

    /**
     * A JUnit rule wraps each test method, so every test here runs with the backend this rule
     * provides.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /**
     * A picture of the code, as a phone's photo picker hands it back. 400 px: the host's bitmap
     * decoder crops, rather than scales, a picture that decodeQrCode samples down (800 px and more).
     */
    private static Uri qrPicture(String text) throws Exception {
        // The 400 used here must match the pixel array and the bitmap below, because the matrix is
        // read cell by cell at that size.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int[] pixels = new int[400 * 400];
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Row-major layout: cell (x, y) lands at y*400 + x, so (3, 2) is index 803. Set
                // modules become opaque black and all others opaque white.
                pixels[y * 400 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // The picture goes in the app's files directory so a file Uri can point at it. Every call
        // overwrites the same code.png.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and ignores the quality argument, so the black and white modules
            // keep their exact values when the scanner reads the file back.
            Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(picture);
    }

    /** Opens the scanner from the Me tab, picks the picture of the code and returns its result to the home screen. */
    private static MainActivity scan(String text) throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.start_icon));
        // This intent both builds the scanner and is later the request that the scanner's result
        // is delivered against.
        Intent open = next(home);
        assertEquals(ScanQrCodeActivity.class.getName(), open.getComponent().getClassName());
        // Granted before the scanner is built, so the permission is already held while its setup
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers an activity with an ACTION_PICK_IMAGES filter in the default category, so the
        // pick intent resolves in the shadow package manager.
        ComponentName picker = new ComponentName("com.android.photopicker", "com.android.photopicker.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter picks = new IntentFilter(MediaStore.ACTION_PICK_IMAGES);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(picker, picks);
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, open).setup().get();

        tap(scanner.findViewById(R.id.pick_from_gallery));
        // Other activities may be started for a result before the picker. The loop skips them
        // until one carries ACTION_PICK_IMAGES, and pick ends as null if none does.
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        while (pick != null && !MediaStore.ACTION_PICK_IMAGES.equals(pick.intent.getAction())) {
            pick = shadowOf(scanner).getNextStartedActivityForResult();
        }
        assertNotNull("the photo picker opens", pick);
        // Answers RESULT_OK with the picture's Uri as the data, the shape a photo picker's reply
        // takes.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(qrPicture(text)));
        // Decoding does not finish within the tap, so settle is repeated up to 100 times until the
        // scanner finishes. If it never does, the next assertion fails.
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            settle();
        }
        assertTrue("the scanner closes with what the code stands for", scanner.isFinishing());
        // Hands the scanner's result code and intent to home against the original open intent.
        // This is the only way home learns what was scanned.
        shadowOf(home).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return home;
    }

    @Test
    public void aPageLinkScannedFromAPictureOpensThePage() throws Exception {
        // The port comes from a system property. If it is unset, the URL contains "null" and the
        // page check fails.
        String link = "http://127.0.0.1:" + System.getProperty("alvivel.test.port") + "/pages/summer-camp";
        MainActivity home = scan(link);
        Intent page = next(home);
        assertEquals(OperationWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("sourceUrl"));
    }

    @Test
    public void aClassCodeScannedFromAPictureJoinsThatClass() throws Exception {
        Dialog old = ShadowDialog.getLatestDialog();
        MainActivity home = scan("35020005");
        // The dialog seen before scanning is passed along, so the wait compares against it.
        Dialog confirm = ClazzListActivityTest.waitForDialog(old, Alo7Dialog.class);
        tap(confirm.findViewById(R.id.btn_right));
        Intent list = next(home);
        assertEquals(ClazzListActivity.class.getName(), list.getComponent().getClassName());
        boolean joined = false;
        // Reads the student's unfinished classes from the backend through the app's API service.
        // The match is ORed over every class, so their order and any duplicates don't matter.
        for (Clazz clazz : ApiServiceHolder.getApiService().getAllClazzes().blockingFirst().getUnfinishedClazzs()) {
            joined |= "35020005".equals(clazz.getCode());
        }
        assertTrue("the backend lists the student in the class", joined);
    }

    @Test
    public void aCodeThatStandsForNothingShowsTheScanError() throws Exception {
        MainActivity home = scan("no such code");
        StringBuilder shown = new StringBuilder();
        // Polls up to 100 settle rounds, re-collecting the latest dialog's text each time. The
        // builder is cleared first so earlier text is not counted again.
        for (int i = 0; i < 100 && shown.indexOf(home.getString(R.string.scan_courses_error)) < 0; i++) {
            settle();
            shown.setLength(0);
            ClazzListActivityTest.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.indexOf(home.getString(R.string.scan_courses_error)) >= 0);
    }
}
