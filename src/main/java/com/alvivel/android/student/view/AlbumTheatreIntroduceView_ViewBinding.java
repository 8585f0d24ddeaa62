/*
 * Looks up the title, extra title and introduction image of an AlbumTheatreIntroduceView by id and
 * stores them in its fields; unbind drops the back-reference first and then nulls each field so
 * the views can be collected.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AlbumTheatreIntroduceView_ViewBinding implements Unbinder {
  private AlbumTheatreIntroduceView target;

  @UiThread
  public AlbumTheatreIntroduceView_ViewBinding(AlbumTheatreIntroduceView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, using the quoted field
    // name in the message.
    target.introductionTitle = Utils.findRequiredViewAsType(source, R.id.introduction_title, "field 'introductionTitle'", TextView.class);
    target.introductionTitleExtra = Utils.findRequiredViewAsType(source, R.id.introduction_title_extra, "field 'introductionTitleExtra'", TextView.class);
    target.theatreIntroduction = Utils.findRequiredViewAsType(source, R.id.theatre_introduction_content, "field 'theatreIntroduction'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumTheatreIntroduceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introductionTitle = null;
    target.introductionTitleExtra = null;
    target.theatreIntroduction = null;
  }
}
