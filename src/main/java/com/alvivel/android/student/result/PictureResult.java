package com.alvivel.android.student.result;

import java.util.List;

/**
 * A created picture handed to a screen: the image paths and status from the picture screen, with
 * the request code that asked for it (avatar or general picture).
 */
public class PictureResult {
    public int statusCode;
    public List<String> data;
    private int requestCode;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
