/*
 * Drives the image picker screen through Robolectric for both of its sources. Each test first
 * registers an app in the shadow package manager whose intent filter matches the request the
 * picker sends. It then builds the picker with an extras bundle from pickerIntent and reads the
 * request the picker started for a result during setup. The gallery test feeds a file back as the
 * chosen picture and checks the result the picker finishes with; the camera test stops at the
 * capture request.
 */
package com.alvivel.android.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.alvivel.android.student.activity.image.ImageControllerActivity;
import com.alvivel.android.student.model.ImageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture picked from the gallery comes back as a compressed copy for the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickTest {

    @Test
    public void aPictureFromTheGalleryComesBackAsACopy() throws Exception {
        // A real 40 by 30 PNG in the app's files directory; the picker is handed only its file
        // Uri, so the file must exist and decode for a copy to be made.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the phone's gallery app
        android.content.ComponentName gallery = new android.content.ComponentName("com.android.gallery", "com.android.gallery.Pick");
        // The filter mirrors the pick request: ACTION_PICK, the default category that implicit
        // activity starts carry, and any image type. If it matched nothing, the picker's request
        // would have no app to go to.
        android.content.IntentFilter picks = new android.content.IntentFilter(Intent.ACTION_PICK);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, picks);
        // Operation type 0 is the gallery. setup() takes the activity through create, start and
        // resume, and during these it starts the pick request.
        ImageControllerActivity picker = Robolectric.buildActivity(ImageControllerActivity.class, pickerIntent(0)).setup().get();

        // The request queued while the activity came up; receiving the result against this same
        // intent lets Robolectric route it back with the request code the picker chose.
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result is serialized under the key the caller reads, and its target echoes the
        // KEY_TARGET of the launching bundle.
        ImageResult result = (ImageResult) shadowOf(picker).getResultIntent().getSerializableExtra("key_image_result");
        assertEquals("feedback", result.target);
        assertEquals(1, result.data.size());
        // The returned path is not the picked pick.png but a new .jpeg file that already exists on
        // disk.
        assertTrue("a copy in the app's image cache: " + result.data, result.data.get(0).endsWith(".jpeg") && new File(result.data.get(0)).exists());
    }

    /** The "camera" choice opens the phone's camera app (one that takes the plain capture request) to shoot into the app's cache. */
    @Test
    public void theCameraChoiceOpensTheCameraApp() throws Exception {
        // Registered the same way as the gallery but with only the default category, since the
        // capture request carries no data type.
        android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Capture");
        android.content.IntentFilter captures = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, captures);
        // the user allows the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Operation type 1 is the camera; the permission is granted before setup so it is in place
        // when the picker starts the capture request.
        ImageControllerActivity picker = Robolectric.buildActivity(ImageControllerActivity.class, pickerIntent(1)).setup().get();

        ShadowActivity.IntentForResult shoot = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull("the camera app opens", shoot);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        // EXTRA_OUTPUT is the location the camera app writes the full photo to, so the picker gets
        // a file rather than a thumbnail in the result.
        assertTrue(shoot.intent.hasExtra(android.provider.MediaStore.EXTRA_OUTPUT));
    }

    /** The bundle of ImagePickerUtil's choices: 0 the gallery, 1 the camera. */
    private static Intent pickerIntent(int operationType) {
        // Keys and values are the extras ImageControllerActivity reads: not corp, single
        // selection, the chosen source, and the target that comes back in ImageResult.
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_CORP", false);
        bundle.putBoolean("KEY_IS_MULTI_SELECT", false);
        bundle.putInt("KEY_OPERATION_TYPE", operationType);
        bundle.putString("KEY_TARGET", "feedback");
        return new Intent(RuntimeEnvironment.getApplication(), ImageControllerActivity.class).putExtras(bundle);
    }
}
