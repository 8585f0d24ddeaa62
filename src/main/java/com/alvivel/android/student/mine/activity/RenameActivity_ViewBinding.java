/*
 * Connects a RenameActivity's layout to the activity: the constructor finds the edit field, the
 * error text and the save button under the given root view, stores them in the activity's fields,
 * and routes save-button clicks to save. unbind undoes this one time by nulling those fields and
 * detaching the click listener. The constructor must run before unbind, and a second unbind call
 * throws.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class RenameActivity_ViewBinding implements Unbinder {
  private RenameActivity target;

  /**
   * The binder keeps its own reference so unbind can still remove the listener after target.save
   * has been nulled.
   */
  private View viewSave;

  @UiThread
  public RenameActivity_ViewBinding(final RenameActivity target, View source) {
    this.target = target;

    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", BaseAlo7EditText.class);
    target.errorArea = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorArea'", TextView.class);
    View view;
    // If R.id.save is missing, or the next line finds it is not a Button, the quoted description
    // appears in the IllegalStateException message.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    viewSave = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.save(v);
          }
        });
  }

  @Override
  public void unbind() {
    RenameActivity target = this.target;
    // The first call sets target to null, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEdit = null;
    target.errorArea = null;
    target.save = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
