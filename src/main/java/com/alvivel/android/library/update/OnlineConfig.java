/*
 * Model of remote update settings, holding minimum required version, latest version, download URL
 * and release notes as strings with getters only; UpdateDialogActivity reads the latest version
 * and hands the object to UpdateHelper.
 */
package com.alvivel.android.library.update;

import com.alvivel.android.library.model.IStructuredJsonModel;

public class OnlineConfig implements IStructuredJsonModel {
  private String minimumRequiredVersion;
  private String latestVersion;
  private String downloadUrl;
  private String releaseNotes;

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getLatestVersion() {
    return latestVersion;
  }

  public String getMinimumRequiredVersion() {
    return minimumRequiredVersion;
  }

  public String getReleaseNotes() {
    return releaseNotes;
  }
}
