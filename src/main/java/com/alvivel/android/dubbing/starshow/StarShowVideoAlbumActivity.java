/*
 * Star-show album page that injects its routing extras and copies them into the parent's entityId,
 * sourceType and sourceId before the parent's onCreate runs. It opens StarShowVideoDetailActivity
 * for details.
 */
package com.alvivel.android.dubbing.starshow;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;

import app.flags.Enabled;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(extras = 100, path = "/dubbing/starshow/album")
@Enabled
public class StarShowVideoAlbumActivity extends AlbumVideoListActivity {

  public String entityId2;
  public String sourceType2;
  protected String sourceId2;

  @Override
  protected boolean isOperationMode() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection and the copies must come before super.onCreate, which reads the parent fields.
    ARouter.getInstance().inject(this);
    entityId = entityId2;
    sourceType = sourceType2;
    sourceId = sourceId2;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected Class getDetailActivityClass() {
    return StarShowVideoDetailActivity.class;
  }
}
