/*
 * Binds the test_activity_normal_cells layout, rooted in a LinearLayout, to ten required children:
 * five cells, two inner layouts, a divider and two round avatar images. bind searches for them in
 * field order and reports the first absent ID through a NullPointerException. Only when all ten
 * are found is the root cast and the instance built, so every child field of an instance is
 * non-null. inflate builds the tree and always ends in bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NormalCellsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; another root type throws ClassCastException
   * after all ten lookups.
   */
  private final LinearLayout rootView;

  /**
   * The five NormalCellWithIcon fields come from first_cell through fifth_cell; fifth_cell is
   * searched after the divider, not with the other four.
   */
  public final NormalCellWithIcon firstCell;

  public final NormalCellWithIcon secondCell;

  public final NormalCellWithIcon thirdCell;

  public final NormalCellWithIcon fourthCell;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  /**
   * Typed as plain View, so any widget under R.id.divider satisfies the lookup, while each typed
   * field throws ClassCastException if its ID names a view of another class.
   */
  public final View divider;

  public final NormalCellWithIcon fifthCell;

  /**
   * Found under R.id.avatar_image; secondAvatar comes from R.id.second_avatar.
   */
  public final CircleImageView firstAvatar;

  public final CircleImageView secondAvatar;

  private NormalCellsBinding(LinearLayout rootView, NormalCellWithIcon firstCell,
      NormalCellWithIcon secondCell, NormalCellWithIcon thirdCell, NormalCellWithIcon fourthCell,
      LinearLayout firstLayout, LinearLayout secondLayout, View divider,
      NormalCellWithIcon fifthCell, CircleImageView firstAvatar, CircleImageView secondAvatar) {
    this.rootView = rootView;
    this.firstCell = firstCell;
    this.secondCell = secondCell;
    this.thirdCell = thirdCell;
    this.fourthCell = fourthCell;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.divider = divider;
    this.fifthCell = fifthCell;
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
  }

  public static NormalCellsBinding bind(View view) {
    int id;
    // A break skips the constructor and goes to the throw, so a partly filled binding is never
    // returned.
    missingId: {
      id = R.id.first_cell;
      NormalCellWithIcon firstCell = ViewBindings.findChildViewById(view, id);
      if (firstCell == null) {
        break missingId;
      }

      id = R.id.second_cell;
      NormalCellWithIcon secondCell = ViewBindings.findChildViewById(view, id);
      if (secondCell == null) {
        break missingId;
      }

      id = R.id.third_cell;
      NormalCellWithIcon thirdCell = ViewBindings.findChildViewById(view, id);
      if (thirdCell == null) {
        break missingId;
      }

      id = R.id.fourth_cell;
      NormalCellWithIcon fourthCell = ViewBindings.findChildViewById(view, id);
      if (fourthCell == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fifth_cell;
      NormalCellWithIcon fifthCell = ViewBindings.findChildViewById(view, id);
      if (fifthCell == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView firstAvatar = ViewBindings.findChildViewById(view, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      CircleImageView secondAvatar = ViewBindings.findChildViewById(view, id);
      if (secondAvatar == null) {
        break missingId;
      }

      return new NormalCellsBinding((LinearLayout) view, firstCell, secondCell, thirdCell,
          fourthCell, firstLayout, secondLayout, divider, fifthCell, firstAvatar, secondAvatar);
    }
    // If, say, only the divider is absent, id holds R.id.divider here and the message ends in
    // "<package>:id/divider"; an ID the resources cannot name throws Resources.NotFoundException
    // instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NormalCellsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  public static NormalCellsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is done separately below so bind always
    // gets the layout's own root.
    View view = inflater.inflate(R.layout.test_activity_normal_cells, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    // The same object bind received, not a copy.
    return rootView;
  }
}
