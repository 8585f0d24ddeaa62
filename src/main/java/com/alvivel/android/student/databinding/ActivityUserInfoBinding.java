/*
 * Exposes the views of the user info layout as final fields: five profile rows, two circular image
 * views, two containers and a separator. Creation always runs inflate, then bind, then the private
 * constructor. bind checks ten ids in a fixed order and stops at the first one it cannot find. As
 * a result, an instance either has every field set or is never created. getRoot returns the outer
 * LinearLayout the layout was inflated into.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * birthday, chineseName, englishName, gender and passportId share the NormalCellWithIcon type.
   * Swapping two of them in the constructor call would still compile, so bind must keep passing
   * them in declaration order.
   */
  @NonNull
  public final NormalCellWithIcon birthday;

  @NonNull
  public final NormalCellWithIcon chineseName;

  @NonNull
  public final NormalCellWithIcon englishName;

  @NonNull
  public final NormalCellWithIcon gender;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout iconPicture;

  /**
   * findChildViewById is generic, so the declared type of the receiving local decides the type the
   * result is cast to. line is declared as plain View, which means any widget with that id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NormalCellWithIcon passportId;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final CircleImageView userPicture;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull NormalCellWithIcon birthday, @NonNull NormalCellWithIcon chineseName,
      @NonNull NormalCellWithIcon englishName, @NonNull NormalCellWithIcon gender,
      @NonNull LinearLayout iconLayout, @NonNull LinearLayout iconPicture, @NonNull View line,
      @NonNull NormalCellWithIcon passportId, @NonNull CircleImageView userIcon,
      @NonNull CircleImageView userPicture) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.chineseName = chineseName;
    this.englishName = englishName;
    this.gender = gender;
    this.iconLayout = iconLayout;
    this.iconPicture = iconPicture;
    this.line = line;
    this.passportId = passportId;
    this.userIcon = userIcon;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent
    // until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView yields the same tree as attaching
    // during inflation. It also leaves root as the layout's own root view, which bind needs.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.birthday;
      // The lookup searches only the descendants of rootView, not rootView itself. If rootView is
      // not a ViewGroup, this first lookup returns null and the error names birthday.
      NormalCellWithIcon birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.chinese_name;
      NormalCellWithIcon chineseName = ViewBindings.findChildViewById(rootView, id);
      if (chineseName == null) {
        break missingId;
      }

      id = R.id.english_name;
      NormalCellWithIcon englishName = ViewBindings.findChildViewById(rootView, id);
      if (englishName == null) {
        break missingId;
      }

      id = R.id.gender;
      NormalCellWithIcon gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_picture;
      LinearLayout iconPicture = ViewBindings.findChildViewById(rootView, id);
      if (iconPicture == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.passport_id;
      NormalCellWithIcon passportId = ViewBindings.findChildViewById(rootView, id);
      if (passportId == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // This id is spelled userPicture, unlike the snake-case ids above. R.id fields take the
      // layout ids exactly as written, so a rename must change the layout and this line together.
      id = R.id.userPicture;
      CircleImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Since several neighbours share a type,
      // a reordering here would silently put views in the wrong fields.
      return new ActivityUserInfoBinding((LinearLayout) rootView, birthday, chineseName,
          englishName, gender, iconLayout, iconPicture, line, passportId, userIcon, userPicture);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message points
    // at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
