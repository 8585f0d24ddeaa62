/*
 * Binds the user panel: a RelativeLayout root holding an AvatarView and two TextViews for name and
 * extras. The inflate overloads create the tree and hand it to bind. bind casts the root, resolves
 * the three children in order and stores them all in final fields. A missing child stops
 * construction with an exception naming its id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public final class MineFragmentUserPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the cast rather than looked up as a child.
   */
  @NonNull
  public final RelativeLayout mineFragmentUserPanel;

  @NonNull
  public final TextView studentExtras;

  /**
   * An AvatarView from the shared library; the lookup result is cast to it, so a different view
   * type under this id fails in bind.
   */
  @NonNull
  public final AvatarView studentIcon;

  @NonNull
  public final TextView studentName;

  private MineFragmentUserPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mineFragmentUserPanel, @NonNull TextView studentExtras,
      @NonNull AvatarView studentIcon, @NonNull TextView studentName) {
    this.rootView = rootView;
    this.mineFragmentUserPanel = mineFragmentUserPanel;
    this.studentExtras = studentExtras;
    this.studentIcon = studentIcon;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentUserPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentUserPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by manual addView keeps the returned root the panel itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_user_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentUserPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Runs first, so a root that is not a RelativeLayout throws ClassCastException before any
      // child is checked.
      RelativeLayout mineFragmentUserPanel = (RelativeLayout) rootView;

      // id is set before each search so a break carries the name of the view not found; with
      // student_icon absent the message names student_icon, not student_name.
      id = R.id.student_extras;
      TextView studentExtras = ViewBindings.findChildViewById(rootView, id);
      if (studentExtras == null) {
        break missingId;
      }

      id = R.id.student_icon;
      AvatarView studentIcon = ViewBindings.findChildViewById(rootView, id);
      if (studentIcon == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      return new MineFragmentUserPanelBinding((RelativeLayout) rootView, mineFragmentUserPanel,
          studentExtras, studentIcon, studentName);
    }
    // Builds the message from the resource name of the failed id, which is more readable than the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
