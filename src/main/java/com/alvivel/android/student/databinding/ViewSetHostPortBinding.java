/*
 * Binds the host-and-port settings layout: two EditText fields, a button and a blankView. This
 * class reads no text and sets no listeners; callers do that through the public fields. bind
 * resolves the four children in order and throws, naming the first one missing. The inflate
 * overloads create the layout and then call bind.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSetHostPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view type carrying this id without a cast.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final EditText hostEditText;

  @NonNull
  public final EditText portEditText;

  @NonNull
  public final Button setHostPortButton;

  private ViewSetHostPortBinding(@NonNull LinearLayout rootView, @NonNull View blankView,
      @NonNull EditText hostEditText, @NonNull EditText portEditText,
      @NonNull Button setHostPortButton) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.hostEditText = hostEditText;
    this.portEditText = portEditText;
    this.setHostPortButton = setHostPortButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetHostPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached instance with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetHostPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so that bind receives the inflated root. Asking to attach
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_set_host_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetHostPortBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      // blankView is checked first, so if it and hostEditText are both absent, the message names
      // blankView.
      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.hostEditText;
      EditText hostEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hostEditText == null) {
        break missingId;
      }

      id = R.id.portEditText;
      EditText portEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (portEditText == null) {
        break missingId;
      }

      id = R.id.setHostPortButton;
      Button setHostPortButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setHostPortButton == null) {
        break missingId;
      }

      // All four children are non-null here. The root cast to LinearLayout is the last step that
      // can fail.
      return new ViewSetHostPortBinding((LinearLayout) rootView, blankView, hostEditText,
          portEditText, setHostPortButton);
    }
    // Only a break reaches this point, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
