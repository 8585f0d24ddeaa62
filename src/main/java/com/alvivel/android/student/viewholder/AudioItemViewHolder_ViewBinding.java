/*
 * Looks up the cover, name, info, play count and purchase marker of an audio row by id, checks
 * each against its expected class and assigns it to the holder's field. A missing id or a view of
 * the wrong class throws at bind time, with the quoted field name in the message.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AudioItemViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public AudioItemViewHolder_ViewBinding(AudioItemViewHolder target, View source) {
    target.cover = Utils.findRequiredViewAsType(source, R.id.story_unit_cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.story_unit_name, "field 'name'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.story_info, "field 'info'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
    target.requirePurchase = Utils.findRequiredViewAsType(source, R.id.iv_require_purchase, "field 'requirePurchase'", ImageView.class);
  }

  @UiThread
  @Override
  public void unbind() {
  }
}
