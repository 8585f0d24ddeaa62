/*
 * Wraps the floating_window_ai_talk layout so callers get its root LinearLayout and its icon as
 * typed fields instead of looking them up by id. Both inflate overloads lead into bind, which
 * resolves the one required child and builds a holder whose fields never change. A missing icon
 * ends in a NullPointerException naming that id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class FloatingWindowAiTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView floatingIcon;

  /**
   * Refers to the same LinearLayout object as rootView, because bind casts the root itself rather
   * than searching for a child.
   */
  @NonNull
  public final LinearLayout floatingWindowAiTalk;

  @NonNull
  public static FloatingWindowAiTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowAiTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can size the root from the parent's layout
    // params without attaching it. Attaching happens just below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.floating_window_ai_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FloatingWindowAiTalkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView floatingIcon, @NonNull LinearLayout floatingWindowAiTalk) {
    this.rootView = rootView;
    this.floatingIcon = floatingIcon;
    this.floatingWindowAiTalk = floatingWindowAiTalk;
  }

  @NonNull
  public static FloatingWindowAiTalkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floating_icon;
      ImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingIcon == null) {
        break missingId;
      }

      LinearLayout floatingWindowAiTalk = (LinearLayout) rootView;

      return new FloatingWindowAiTalkBinding((LinearLayout) rootView, floatingIcon,
          floatingWindowAiTalk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
