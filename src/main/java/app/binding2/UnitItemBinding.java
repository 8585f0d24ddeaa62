/*
 * Resolves the five child views of a unit row by id in a single pass and keeps them, together with
 * the row's root, in final fields. bind() is the only factory. It returns a binding only when
 * every lookup succeeds, and otherwise throws before any object is created.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

/**
 * Typed references to a unit row: its group header, icon, name, last-learned mark and progress.
 */
public final class UnitItemBinding implements ViewBinding {
  /**
   * The row view given to bind(), returned as is by getRoot().
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final ImageView unitIcon;

  @NonNull
  public final TextView unitNameText;

  /**
   * Typed as View, so any view class placed at last_learn_mark is accepted.
   */
  @NonNull
  public final View lastLearnMark;

  @NonNull
  public final ProgressBar progressBar;

  private UnitItemBinding(@NonNull View root, @NonNull TextView groupNameText,
      @NonNull ImageView unitIcon, @NonNull TextView unitNameText, @NonNull View lastLearnMark,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.groupNameText = groupNameText;
    this.unitIcon = unitIcon;
    this.unitNameText = unitNameText;
    this.lastLearnMark = lastLearnMark;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Fails on the first required view that the row lacks, naming it.
   */
  @NonNull
  public static UnitItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block names the right view.
    int id;
    // The lookups run in the order group name, icon, unit name, last-learn mark, progress bar. The
    // first null jumps past the return at the end of the block.
    missingId: {
      id = R.id.group_name_text;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.unit_icon;
      ImageView unitIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitIcon == null) {
        break missingId;
      }

      id = R.id.unit_name_text;
      TextView unitNameText = ViewBindings.findChildViewById(rootView, id);
      if (unitNameText == null) {
        break missingId;
      }

      id = R.id.last_learn_mark;
      View lastLearnMark = ViewBindings.findChildViewById(rootView, id);
      if (lastLearnMark == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field gets a non-null view.
      return new UnitItemBinding(rootView, groupNameText, unitIcon, unitNameText, lastLearnMark,
          progressBar);
    }
    // For example, if unit_icon is absent, the group name lookup has already passed, id still
    // holds R.id.unit_icon, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
