/*
 * Fills the seven view fields of ClazzItemViewHolder from the row layout by id and gives the quit
 * button a debounced click listener that calls onViewClick. The finished mask is looked up as a
 * plain View, the rest are cast to their field types, and any missing id throws with the quoted
 * field named.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ClazzItemViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ClazzItemViewHolder_ViewBinding(final ClazzItemViewHolder target, View source) {
    View view;
    target.clazzIcon = Utils.findRequiredViewAsType(source, R.id.clazz_icon, "field 'clazzIcon'", ImageView.class);
    target.clazzName = Utils.findRequiredViewAsType(source, R.id.clazz_name, "field 'clazzName'", TextView.class);
    target.clazzCode = Utils.findRequiredViewAsType(source, R.id.clazz_code, "field 'clazzCode'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.clazzType = Utils.findRequiredViewAsType(source, R.id.clazz_type, "field 'clazzType'", ImageView.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.finished_mask, "field 'mMaskView'");
    view = Utils.findRequiredView(source, R.id.quit_clazz, "field 'quitClazz' and method 'onViewClick'");
    target.quitClazz = Utils.castView(view, R.id.quit_clazz, "field 'quitClazz'", ImageView.class);
    // The debouncing listener drops further clicks until the main loop runs its re-enable step, so
    // rapid taps on the quit button reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @UiThread
  @Override
  public void unbind() {
  }
}
