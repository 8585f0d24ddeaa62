/*
 * Binds a status view with a LinearLayout root: a LottieAnimationView and three text views. Only
 * the three-argument inflate exists, so a caller with no container passes null and false, then
 * attaches getRoot() itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStatusBinding implements ViewBinding {
  private final LinearLayout root;
  public final LottieAnimationView animation;
  public final TextView actionView;
  public final TextView subtitleView;
  public final TextView titleView;

  private LottieStatusBinding(final LinearLayout root, final LottieAnimationView animation,
      final TextView actionView, final TextView subtitleView, final TextView titleView) {
    this.root = root;
    this.animation = animation;
    this.actionView = actionView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return this.root;
  }

  /**
   * The animation view is checked first, then the three texts. Each lookup sets i beforehand, so a
   * failure names the exact child. A root of another class passes every lookup and then throws
   * ClassCastException at the LinearLayout cast.
   */
  public static LottieStatusBinding bind(final View root) {
    int i = 2131297135;
    final LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(root, 2131297135);
    if (animation != null) {
      i = 2131298303;
      final TextView actionView = (TextView) ViewBindings.findChildViewById(root, 2131298303);
      if (actionView != null) {
        i = 2131298305;
        final TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, 2131298305);
        if (subtitleView != null) {
          i = 2131298324;
          final TextView titleView = (TextView) ViewBindings.findChildViewById(root, 2131298324);
          if (titleView != null) {
            return new LottieStatusBinding((LinearLayout) root, animation, actionView, subtitleView, titleView);
          }
        }
      }
    }
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detached and attaches by hand, so bind always receives this layout's root.
   * attachToParent true with a null parent throws NullPointerException at addView. false leaves
   * adding the view to the caller.
   */
  public static LottieStatusBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(2131493232, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
