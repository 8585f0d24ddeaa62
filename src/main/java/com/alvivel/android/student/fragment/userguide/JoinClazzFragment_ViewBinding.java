/*
 * Binds the five views of JoinClazzFragment's layout to its fields and sends clicks on the skip
 * view to skipJoinClazz. Each lookup throws through Utils if its id is missing or has the wrong
 * type. unbind clears the fields, removes the one listener and may run only once.
 */
package com.alvivel.android.student.fragment.userguide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class JoinClazzFragment_ViewBinding implements Unbinder {
  private JoinClazzFragment target;

  /**
   * Kept so unbind can remove the listener after target.skip has been nulled.
   */
  private View skipView;

  public JoinClazzFragment_ViewBinding(final JoinClazzFragment target, View source) {
    this.target = target;

    View view;
    target.editClazzCode = Utils.findRequiredViewAsType(source, R.id.input_edit_text, "field 'editClazzCode'", BaseAlo7EditText.class);
    // Found once as a View and then cast, so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skipJoinClazz'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipJoinClazz(clickedView);
      }
    });
    target.textGuide = Utils.findRequiredViewAsType(source, R.id.guide_text, "field 'textGuide'", TextView.class);
    target.searchClazz = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchClazz'", Button.class);
    target.joinClazzErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'joinClazzErrorText'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinClazzFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editClazzCode = null;
    target.skip = null;
    target.textGuide = null;
    target.searchClazz = null;
    target.joinClazzErrorText = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
