/*
 * Carries an app id, a mobile phone and a path as a JSON model with plain getters and setters.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class PictureBookProgram extends BaseJsonModel {

  private String appid;

  private String mobilePhone;

  private String path;

  public String getAppid() {
    return appid;
  }

  public String getMobilePhone() {
    return mobilePhone;
  }

  public String getPath() {
    return path;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public void setMobilePhone(String mobilePhone) {
    this.mobilePhone = mobilePhone;
  }

  public void setPath(String path) {
    this.path = path;
  }

  /**
   * Always returns null, because no field here serves as an id.
   */
  @Override
  public String getId() {
    return null;
  }
}
