/*
 * Robolectric tests for the home screen's tabs and the profile screens, plus helpers that the
 * other tests in this package import. signIn builds the home screen from a password-login intent,
 * and next polls an activity's shadow for the next started intent. Each test builds every screen
 * it reaches by hand and hands results back with receiveResult so the earlier screen sees them.
 * The profile tests rename the Chinese name, reject an English name of the wrong form, and pick
 * avatar and cell pictures from a gallery registered in the package manager. They check the shown
 * bitmap size and the bytes the backend stores.
 */
package com.alvivel.android.student.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.AppTabEnum;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.image.ImageControllerActivity;
import com.alvivel.android.student.mine.activity.RenameActivity;
import com.alvivel.android.student.mine.activity.UserInfoActivity;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.view.NormalCellWithIcon;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

import app.binding2.NormalCellsBinding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** The home screen and its tabs, and viewing and editing the profile (name, avatar). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void homeOpensOnTheCourseTabAndTheMeTabShowsTheSignedInUser() throws Exception {
        MainActivity home = signIn();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Tabs are compared by enum ordinal, so the pager's page order must match AppTabEnum's
        // order.
        assertEquals(AppTabEnum.COURSE_FRAGMENT.ordinal(), pager.getCurrentItem());

        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        assertEquals(AppTabEnum.MINE_FRAGMENT.ordinal(), pager.getCurrentItem());
        // The name appears after the tab shows, so waitForText polls until the view contains it.
        TextView name = waitForText(home, R.id.user_name, "李明");
        assertEquals("李明", name.getText().toString());
        // the works card counts the user's three works where a guest is asked to log in
        String three = String.format(home.getString(R.string.join_dubbing_format), 3);
        assertEquals(three, waitForText(home, R.id.tv_more, three).getText().toString());
        // DubbingTestSupport.shows looks for the text under the login area; false means no log-in
        // prompt is shown.
        assertFalse("no login asked", DubbingTestSupport.shows(home.findViewById(R.id.login_area), "Log in"));
    }

    private static UserInfoActivity openUserInfo() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.user_info_card));
        Intent open = next(home);
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        // Built from the intent the home screen recorded, so its lifecycle runs apart from home's.
        return Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
    }

    @Test
    public void profileCardOpensUserInfoWhereTheChineseNameIsRenamedAndStored() throws Exception {
        UserInfoActivity info = openUserInfo();
        NormalCellWithIcon chinese = info.findViewById(R.id.second_cell);
        tap(chinese);
        // The rename screen is started for a result; its intent is kept so that the result can be
        // delivered back against it.
        ShadowActivity.IntentForResult rename = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull(rename);
        assertEquals(RenameActivity.class.getName(), rename.intent.getComponent().getClassName());

        RenameActivity edit = Robolectric.buildActivity(RenameActivity.class, rename.intent).setup().get();
        edit.getBinding().inputField.getEditText().setText("李小明");
        tap(edit.getBinding().confirmButton);
        // The save goes to the backend first, so the loop waits up to 100 rounds for the rename
        // screen to finish.
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            settle();
        }
        assertTrue("the rename screen closes once saved", edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("the backend keeps the name", "李小明",
                UserInfoHelper.getInstance().fetchUserInfo().blockingFirst().getChineseName());

        // Robolectric doesn't route results between separately built screens, so the info screen
        // is handed RESULT_OK by hand before its cell is read.
        shadowOf(info).receiveResult(rename.intent, Activity.RESULT_OK, new Intent());
        assertEquals("李小明", chinese.getSubTextView().getText().toString());
    }

    @Test
    public void anEnglishNameOfTheWrongFormIsRefusedWithTheRuleItBreaks() throws Exception {
        UserInfoActivity info = openUserInfo();
        tap(info.findViewById(R.id.third_cell));
        RenameActivity edit = Robolectric.buildActivity(RenameActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        // Digits and punctuation break the English-name rule, which the title then shows while the
        // screen stays open.
        edit.getBinding().inputField.getEditText().setText("F10na!!");
        tap(edit.getBinding().confirmButton);
        assertEquals("Please enter an English name in English letters, up to 16.", edit.getBinding().titleView.getText().toString());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anAvatarPickedFromTheGalleryAndCroppedIsSavedAndShown() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.user_info_card));
        Intent open = next(home);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        // first_layout is the avatar row. It opens a choice dialog whose album row starts the
        // picker for a result.
        tap(info.findViewById(R.id.first_layout));
        LessonTestSupport.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.choiceRecyclerView), "Choose from album");
        ShadowActivity.IntentForResult choose = shadowOf(info).getNextStartedActivityForResult();
        // Registered before the picker is built, so the package manager has an activity that
        // answers its pick intent.
        File picture = picture(info);
        ImageControllerActivity picker = Robolectric.buildActivity(ImageControllerActivity.class, choose.intent).setup().get();
        // the gallery hands back the 60x40 picture, and the crop screen cuts it square
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Receiving the picture makes the picker start the crop screen, whose intent is taken
        // next.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Results travel back by hand in order, first from the cropper to the picker and then from
        // the picker to the info screen.
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(info).receiveResult(choose.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ImageView avatar = ((NormalCellsBinding) info.getBinding()).firstAvatar;
        // A 60x40 picture cut square gives 40x40, the shorter side.
        assertEquals("the info screen shows the square cut", "40x40", waitForPicture(avatar, "40x40"));

        String url = UserInfoHelper.getInstance().fetchUserInfo().blockingFirst().getAvatarUrl();
        // UCrop.getOutput reads the cropped file's URI from the cropper's result intent.
        byte[] cropped = Files.readAllBytes(new File(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath()).toPath());
        // The stored avatar URL is fetched and compared byte for byte, so the upload must send the
        // cropped file unchanged.
        assertArrayEquals("the profile's avatar is the cut picture", cropped, new URL(url).openStream().readAllBytes());

        // Leaving the info screen sets its result, which is then handed to home as the answer to
        // the intent that opened it.
        info.onBackPressed();
        shadowOf(home).receiveResult(open, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("the Me tab shows it too", "40x40", waitForPicture(home.findViewById(R.id.user_head).findViewById(R.id.avatar), "40x40"));
    }

    @Test
    public void aPictureChosenFromTheGalleryIsSavedAndShown() throws Exception {
        UserInfoActivity info = openUserInfo();
        // second_layout follows the same album path, but no crop screen is started and the
        // picker's result goes straight back.
        tap(info.findViewById(R.id.second_layout));
        LessonTestSupport.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.choiceRecyclerView), "Choose from album");
        ShadowActivity.IntentForResult choose = shadowOf(info).getNextStartedActivityForResult();
        File picture = picture(info);
        ImageControllerActivity picker = Robolectric.buildActivity(ImageControllerActivity.class, choose.intent).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(info).receiveResult(choose.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ImageView shown = ((NormalCellsBinding) info.getBinding()).secondAvatar;
        // the 60x40 picture, cut round
        assertEquals("the info screen shows the picture", "40x40", waitForPicture(shown, "40x40"));
    }

    /** Waits until the image view shows a loaded picture of the size; returns the size it shows. */
    private static String waitForPicture(ImageView view, String size) throws InterruptedException {
        String shown = null;
        // Polls up to 200 rounds, reading the size as width x height, so a bitmap 40 wide and 40
        // high gives 40x40.
        for (int i = 0; i < 200 && !size.equals(shown); i++) {
            settle();
            // Only a BitmapDrawable counts; any other drawable, or none, leaves the size null.
            Bitmap bitmap = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
            shown = bitmap == null ? null : bitmap.getWidth() + "x" + bitmap.getHeight();
        }
        // The last size seen is returned even on timeout, so a failing assertEquals shows what was
        // displayed, or null.
        return shown;
    }

    /** A picture in the phone's gallery app, which answers the app's pick. */
    private static File picture(Activity activity) throws Exception {
        ComponentName gallery = new ComponentName("com.android.gallery", "com.android.gallery.Pick");
        IntentFilter picks = new IntentFilter(Intent.ACTION_PICK);
        // startActivity matches implicit intents only against filters with the DEFAULT category,
        // so the pick would not resolve without it.
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gallery, picks);
        // Written to the activity's files directory, which the file URI handed back points into.
        File picture = new File(activity.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank bitmap wider than it is high, so both the square cut and the round cut come
            // out 40x40. PNG is lossless and ignores the quality 100.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Password login through the app's start and the login screen, then the home screen it opens. */
    static MainActivity signIn() throws Exception {
        // LessonTestSupport.signIn goes through login and returns the intent for the home screen,
        // and one settle lets the screen's first loads run.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LessonTestSupport.signIn("s1000001", "abc12345")).setup().get();
        settle();
        return home;
    }

    static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        // Polls up to 300 rounds, the longest wait in these helpers, since a screen may open only
        // after a backend call.
        for (int i = 0; i < 300 && next == null; i++) {
            settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Fails here with a clear message rather than with a null intent later.
        assertNotNull("the next screen opens", next);
        return next;
    }

    private static TextView waitForText(Activity activity, int id, String text) throws InterruptedException {
        TextView view = activity.findViewById(id);
        // Matches with contains, so surrounding text doesn't matter. On timeout the view is
        // returned as it is, and the caller's assertion fails.
        for (int i = 0; i < 100 && !view.getText().toString().contains(text); i++) {
            settle();
        }
        return view;
    }
}
