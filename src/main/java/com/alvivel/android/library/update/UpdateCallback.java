package com.alvivel.android.library.update;

import java.io.File;

/**
 * Told when an APK download ends: result 0 with the file on success, any other result without.
 */
public interface UpdateCallback {
    void onUpdateReturned(int result, File apk);
}
