/*
 * Binds a layout rooted at a ScrollView to a header text view, a divider and six more text views.
 * Both inflate overloads inflate the layout and hand the result to bind, and bind also serves
 * trees inflated elsewhere. bind resolves the eight children in a fixed order and builds the
 * instance only when every one is found; the first absent child makes it throw
 * NullPointerException naming that view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportScrollBinding implements ViewBinding {
  /**
   * Same object as the rootView passed to bind, typed as ScrollView.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView headerText;

  /**
   * Kept as a plain View, so whatever view class carries this id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Private, so an instance only comes from bind, with all eight children already found.
   */
  private ReportScrollBinding(@NonNull ScrollView root, @NonNull TextView headerText,
      @NonNull View divider, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix) {
    this.root = root;
    this.headerText = headerText;
    this.divider = divider;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ReportScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done below so the inflated root
    // is what gets bound.
    View root = inflater.inflate(2131493031, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportScrollBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The first null lookup breaks out here, skipping the remaining lookups and the constructor.
    missingId: {
      id = 2131298484;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131298487;
      // No cast, so this lookup only fails when nothing with this id is found.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298492;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131298493;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131298495;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131298497;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131298498;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131298500;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here even when all eight
      // children were found.
      return new ReportScrollBinding((ScrollView) rootView, headerText, divider, textOne, textTwo,
          textThree, textFour, textFive, textSix);
    }
    // Only the first absent view is named; for example, with textOne found but textTwo absent, the
    // message names textTwo and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
