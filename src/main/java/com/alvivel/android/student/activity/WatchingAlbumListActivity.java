/*
 * Album list routed as the watching list; it fixes the tag to "watching" instead of reading it
 * from the intent.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/global/video/albums/watching")
public class WatchingAlbumListActivity extends VideoAlbumListActivity {
  @Override
  protected void readIntentTag() {
    tag = "watching";
  }
}
