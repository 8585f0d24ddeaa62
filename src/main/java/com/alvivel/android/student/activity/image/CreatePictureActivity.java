/*
 * Base activity for screens that start an image-creating activity and need its outcome. It copies
 * the returned ImageResult into a PictureResult and passes it to onPictureResult, which subclasses
 * override. Subclasses must start the creating activity with one of the two request codes. A
 * result with any other code, a result that is not RESULT_OK, or a null Intent never reaches the
 * hook.
 */
package com.alvivel.android.student.activity.image;

import android.content.Intent;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.student.model.ImageResult;
import com.alvivel.android.student.result.PictureResult;

public abstract class CreatePictureActivity extends BaseCompatActivity {

    /**
     * These request codes are matched in onActivityResult, and the matching code is stored in the
     * PictureResult so a single onPictureResult override can tell an avatar from a general
     * picture.
     */
    public static final int REQUEST_CODE_CREATE_USER_AVATAR = 1001;
    public static final int REQUEST_CODE_CREATE_USER_PICTURE = 1002;
    /**
     * The returning activity must put a Serializable ImageResult under this extra key.
     */
    public static final String KEY_IMAGE_RESULT = "key_image_result";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result stops here, so onPictureResult only sees RESULT_OK
        // outcomes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CREATE_USER_AVATAR:
                if (data != null) {

                    PictureResult pictureResult = new PictureResult();
                    ImageResult imageResult = (ImageResult) data.getSerializableExtra(KEY_IMAGE_RESULT);
                    String root = imageResult.target;
                    // Only data and statusCode are copied over, and the request code is added so
                    // the receiver knows which flow produced the result.
                    pictureResult.data = imageResult.data;
                    pictureResult.statusCode = imageResult.statusCode;
                    pictureResult.setRequestCode(requestCode);
                    onPictureResult(pictureResult);
                }
                break;
            case REQUEST_CODE_CREATE_USER_PICTURE:
                if (data != null) {

                    PictureResult pictureResult = new PictureResult();
                    ImageResult imageResult = (ImageResult) data.getSerializableExtra(KEY_IMAGE_RESULT);
                    String root = imageResult.target;
                    pictureResult.data = imageResult.data;
                    pictureResult.statusCode = imageResult.statusCode;
                    pictureResult.setRequestCode(requestCode);
                    onPictureResult(pictureResult);
                }
                break;
        }
    }

    /**
     * Empty hook that subclasses override to receive the converted result.
     */
    protected void onPictureResult(PictureResult result) {

    }
}
