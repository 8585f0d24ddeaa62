/*
 * Callback given a progress value and the APK file once a download completes.
 */
package update;

import java.io.File;

public interface DownloadCallback {
    void onDownloadComplete(int progress, File apkFile);
}
