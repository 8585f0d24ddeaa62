/*
 * Binds six labels held directly in a ConstraintLayout root, which is exposed a second time as
 * innerLayout. There is no inflate method, so bind is given a root inflated elsewhere and fails on
 * the first label it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelGridBinding implements ViewBinding {
  private final ConstraintLayout root;
  /**
   * Always the same object as root, because bind passes the cast root for both. Setting properties
   * on either field affects the same view.
   */
  public final ConstraintLayout innerLayout;
  public final TextView dateText;
  public final TextView subtitleText;
  public final TextView timeText;
  public final TextView titleText;
  public final TextView unitText;
  public final TextView valueText;

  private LabelGridBinding(final ConstraintLayout root, final ConstraintLayout innerLayout,
      final TextView dateText, final TextView subtitleText, final TextView timeText,
      final TextView titleText, final TextView unitText, final TextView valueText) {
    this.root = root;
    this.innerLayout = innerLayout;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  /**
   * Six TextView lookups run in ascending ID order. Once one returns null the nested ifs skip the
   * rest, and i still names the one that failed. For example, with no date view the title and
   * subtitle are found but time, unit and value are never searched.
   */
  public static LabelGridBinding bind(final View root) {
    int i = 2131297404;
    final TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131297404);
    if (titleText != null) {
      i = 2131297405;
      final TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131297405);
      if (subtitleText != null) {
        i = 2131297407;
        final TextView dateText = (TextView) ViewBindings.findChildViewById(root, 2131297407);
        if (dateText != null) {
          i = 2131297412;
          final TextView timeText = (TextView) ViewBindings.findChildViewById(root, 2131297412);
          if (timeText != null) {
            i = 2131297413;
            final TextView unitText = (TextView) ViewBindings.findChildViewById(root, 2131297413);
            if (unitText != null) {
              i = 2131297415;
              final TextView valueText = (TextView) ViewBindings.findChildViewById(root, 2131297415);
              if (valueText != null) {
                // The root is cast twice, so a view that is not a ConstraintLayout throws
                // ClassCastException here, only after all six labels were found.
                return new LabelGridBinding((ConstraintLayout) root, (ConstraintLayout) root, dateText, subtitleText, timeText, titleText, unitText, valueText);
              }
            }
          }
        }
      }
    }
    // The message uses the resource entry name for the failed ID, not the number.
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
