package com.alvivel.android.alo7jwt.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Request body that sets the user's real photo from the files of a finished upload.
 */
public class UserRealPhotoInfo implements Serializable {

  private static final long serialVersionUID = 6120934857712034561L;

  private Map files;

  public void setFiles(Map files) {
    this.files = files;
  }
}
