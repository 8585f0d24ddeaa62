/*
 * Binds UserInfoActivity's profile form. The avatar row and four editable cells (Chinese name,
 * English name, gender, birthday) are stored in fields, and each forwards clicks to its own
 * handler. The passport ID cell and both circular images are stored without listeners. The
 * icon_picture view is not stored and only forwards clicks to setPicture. unbind nulls the eight
 * stored fields one time and throws on a repeat call.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;
    View view;
    // iconLayout must be a LinearLayout; otherwise castView throws with 'iconLayout' in the
    // message.
    view = Utils.findRequiredView(source, R.id.icon_layout, "field 'iconLayout' and method 'setIcon'");
    target.iconLayout = Utils.castView(view, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // setIcon is the activity's click handler here and receives the tapped row as v.
            target.setIcon(v);
          }
        });
    // Each of the four cells below follows the same pattern: look the view up once, cast it to
    // NormalCellWithIcon, store it, and attach a debounced listener that calls its own handler.
    view = Utils.findRequiredView(source, R.id.chinese_name, "field 'chineseName' and method 'setChineseName'");
    target.chineseName =
        Utils.castView(view, R.id.chinese_name, "field 'chineseName'", NormalCellWithIcon.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setChineseName(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.english_name, "field 'englishName' and method 'setEnglishName'");
    target.englishName =
        Utils.castView(view, R.id.english_name, "field 'englishName'", NormalCellWithIcon.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setEnglishName(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'setGender'");
    target.gender = Utils.castView(view, R.id.gender, "field 'gender'", NormalCellWithIcon.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setGender(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'setBirthday'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", NormalCellWithIcon.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setBirthday(v);
          }
        });
    // The passport ID cell is stored for display but gets no click listener.
    target.passportId =
        Utils.findRequiredViewAsType(source, R.id.passport_id, "field 'passportId'", NormalCellWithIcon.class);
    // Both image IDs must resolve to CircleImageView, an ImageView subclass from the de.hdodenhof
    // library, or binding throws.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userPicture =
        Utils.findRequiredViewAsType(source, R.id.user_picture, "field 'userPicture'", CircleImageView.class);
    // icon_picture is clickable but has no field, so unbind has nothing to clear for it.
    view = Utils.findRequiredView(source, R.id.icon_picture, "method 'setPicture'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setPicture(v);
          }
        });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconLayout = null;
    target.chineseName = null;
    target.englishName = null;
    target.gender = null;
    target.birthday = null;
    target.passportId = null;
    target.userIcon = null;
    target.userPicture = null;
  }
}
