/*
 * Makes the installed app look older so that the home screen's update check offers the release.
 * The test then drives UpdateDialogActivity's dialog through a failed download with the backend
 * stopped, and a retry once the backend is back on the same port. It ends with an install intent
 * that points at the downloaded APK through the app's content provider.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.update.UpdateDialogActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen checks for an update; an older app than the release must update. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends StudyTestSupport {

    @Test
    public void homeOffersTheReleaseToAnOlderAppAndDownloadsItForTheInstaller() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(app).versionName = "0.9";
        MainActivity home = home();
        // The offer arrives as a started activity, which open() then builds so that its dialog
        // shows.
        Intent offer = next(home);
        assertEquals(UpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        UpdateDialogActivity update = open(UpdateDialogActivity.class, offer);
        Alo7Dialog dialog = (Alo7Dialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitForText(dialog.getWindow().getDecorView(), update.getString(R.string.app_update_message));

        // the first try finds no network: the toast says so and the dialog offers the download again
        backend.stop();
        // waitForText returns the view that shows the text, so the update button can be tapped as
        // soon as it appears.
        LessonTestSupport.tap(waitForText(dialog.getWindow().getDecorView(), update.getString(R.string.update_now)));
        View again = waitForText(dialog.getWindow().getDecorView(), update.getString(R.string.update_now));
        assertEquals(update.getString(R.string.update_failed), toastText());
        // Restarts on the port stored in alvivel.test.port, because the app's API base was fixed
        // to that port before the app was created.
        backend.start(Integer.getInteger("alvivel.test.port"));
        LessonTestSupport.tap(again);
        // The download_succ text appears only after the retried download has finished, and tapping
        // it hands the file to the installer.
        LessonTestSupport.tap(waitForText(dialog.getWindow().getDecorView(), update.getString(R.string.download_succ)));
        Intent install = next(update);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(update.getCacheDir(), "update/app-1.0.apk");
        assertEquals("content://" + app + ".provider/cache/update/app-1.0.apk", install.getData().toString());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("student app 1.0 package"));
        assertTrue(update.isFinishing());
    }
}
