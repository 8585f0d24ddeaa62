/*
 * A video album list whose tag is always "reading", set through readIntentTag.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/global/video/albums/reading")
public class ReadingAlbumListActivity extends VideoAlbumListActivity {

  @Override
  protected void readIntentTag() {
    tag = "reading";
  }
}
