/*
 * Holds typed references to the seven views of the enter-class bar, all found at once by bind()
 * under the included layout's root. The constructor is private, so bind() is the only way to get
 * an instance, and it either finds every view or throws.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

/**
 * Binding of the layout included in CourseDetailBinding: the lesson page's enter-class bar (icon,
 * title, lesson time, action text, state and absent marks on one clickable row).
 */
public final class IncludedLayoutBinding implements ViewBinding {

  /**
   * The view passed to bind(), handed back unchanged by getRoot().
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so any view class that carries the enter_class_item id satisfies the
   * binding.
   */
  @NonNull
  public final View enterClassItem;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final ImageView absentImage;

  private IncludedLayoutBinding(@NonNull View rootView, @NonNull View enterClassItem,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView timeText,
      @NonNull TextView actionText, @NonNull ImageView stateImage, @NonNull ImageView absentImage) {
    this.rootView = rootView;
    this.enterClassItem = enterClassItem;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.actionText = actionText;
    this.stateImage = stateImage;
    this.absentImage = absentImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each id among the descendants of rootView with ViewBindings.findChildViewById and
   * checks the views in a fixed order: item, icon, title, time, action, state, absent.
   */
  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so that after a failure the code below the block can name
    // the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block. The return inside runs only when all seven
    // views are found, so reaching the code after the block always means a view is missing.
    missingId: {
      id = R.id.enter_class_item;
      View enterClassItem = ViewBindings.findChildViewById(rootView, id);
      if (enterClassItem == null) {
        break missingId;
      }
      id = R.id.enter_class_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.enter_class_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.enter_class_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.enter_class_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.enter_class_state;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }
      id = R.id.enter_class_absent;
      ImageView absentImage = ViewBindings.findChildViewById(rootView, id);
      if (absentImage == null) {
        break missingId;
      }
      // Reached only with every reference non-null, which keeps the @NonNull fields true.
      return new IncludedLayoutBinding(rootView, enterClassItem, iconImage, titleText, timeText,
          actionText, stateImage, absentImage);
    }
    // getResourceName turns the id into a name of the form package:id/entry, for example ending in
    // id/enter_class_time when the time text is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException because a missing view would otherwise leave a @NonNull
    // field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
