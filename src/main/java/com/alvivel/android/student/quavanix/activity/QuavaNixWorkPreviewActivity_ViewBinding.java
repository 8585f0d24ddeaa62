/*
 * Binds the preview screen's four views by id: the top view, the video grid, the other-videos
 * block and the change-video label. Each lookup fails with a message naming the field if the view
 * is missing or has another type. No click listeners are attached here, and unbind does nothing,
 * so the fields stay set.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.view.QuavaNixEntryTopView;

public class QuavaNixWorkPreviewActivity_ViewBinding implements Unbinder {
  @UiThread
  public QuavaNixWorkPreviewActivity_ViewBinding(QuavaNixWorkPreviewActivity target,
      View source) {
    target.mQuavaNixEntryTopView = Utils.findRequiredViewAsType(source, R.id.center_show_top, "field 'mQuavaNixEntryTopView'", QuavaNixEntryTopView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center_show_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayoutOthersVideo = Utils.findRequiredViewAsType(source, R.id.ll_others_video, "field 'mLinearLayoutOthersVideo'", LinearLayout.class);
    target.mTextViewChangeVideo = Utils.findRequiredViewAsType(source, R.id.tv_change_video, "field 'mTextViewChangeVideo'", TextView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
