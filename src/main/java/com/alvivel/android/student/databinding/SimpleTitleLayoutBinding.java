/*
 * Binds the simple_title_layout tree, whose root is a LinearLayout, to typed references for a
 * centre text and left and right images. inflate builds the tree and passes it to bind, which
 * checks three child ids through findChildViewById and throws a NullPointerException naming the
 * first id whose result is null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTitleLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so there is no separate bar view
   * to look up and it can never be missing.
   */
  public final LinearLayout titleBar;

  public final TextView titleCenter;

  public final ImageView titleLeft;

  public final ImageView titleRight;

  private SimpleTitleLayoutBinding(LinearLayout rootView, LinearLayout titleBar,
      TextView titleCenter, ImageView titleLeft, ImageView titleRight) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleCenter = titleCenter;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimpleTitleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleTitleLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's LinearLayout; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleTitleLayoutBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child could be reported.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_center;
      TextView titleCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_left;
      ImageView titleLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      ImageView titleRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      return new SimpleTitleLayoutBinding((LinearLayout) rootView, titleBar, titleCenter, titleLeft,
          titleRight);
    }
    // id holds the last value assigned, the lookup that failed; with title_left absent the message
    // names title_left even if title_right is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
