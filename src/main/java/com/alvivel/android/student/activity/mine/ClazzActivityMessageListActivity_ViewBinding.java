/*
 * Assigns the list, empty layout, empty image and empty text of ClazzActivityMessageListActivity
 * from the source view by id. unbind nulls those four fields and throws if called again.
 */
package com.alvivel.android.student.activity.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ClazzActivityMessageListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ClazzActivityMessageListActivity target;

  public ClazzActivityMessageListActivity_ViewBinding(ClazzActivityMessageListActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or has a
    // different type.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'messageList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ClazzActivityMessageListActivity target = this.target;
    // A repeated unbind is rejected rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
    target.emptyLayout = null;
    target.emptyImg = null;
    target.emptyText = null;
  }
}
