/*
 * Binds the six children of the score_item layout, a ConstraintLayout root holding one image view
 * and five text views, so the code that fills an item needs no lookups of its own. The item is
 * created either through inflate, which inflates without attaching and then calls bind, or by
 * calling bind on an existing view. bind throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ScoreItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.scoreTitleText, not R.id.titleText.
   */
  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView valueText;

  public final TextView labelText;

  public final TextView detailText;

  public final TextView footerText;

  private ScoreItemBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage,
      TextView valueText, TextView labelText, TextView detailText, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScoreItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The checks run in field order from scoreTitleText to footerText. If both valueText and
    // footerText are missing, only valueText is reported, because the block exits at the first
    // null.
    missingId: {
      id = R.id.scoreTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other type throws
      // ClassCastException, but only after all six lookups succeed.
      return new ScoreItemBinding((ConstraintLayout) rootView, titleText, iconImage, valueText,
          labelText, detailText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.score_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
