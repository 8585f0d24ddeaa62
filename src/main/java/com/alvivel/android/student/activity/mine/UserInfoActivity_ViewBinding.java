/*
 * Attaches a UserInfoActivity to its layout. The constructor finds each required view under
 * source, casts it and stores it in the matching activity field. For the six clickable cells it
 * also installs a debouncing listener that calls the activity's handler. Those six views are kept
 * here as well, so unbind can remove their listeners after clearing the activity's fields.
 * passport_id and user_icon are only stored and get no listener; unbind works once, and a second
 * call throws.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against a second unbind.
   */
  private UserInfoActivity target;

  /**
   * One saved view per click handler, kept apart from the activity fields because unbind nulls
   * those first.
   */
  private View iconLayoutView;
  private View chineseNameView;
  private View englishNameView;
  private View genderView;
  private View birthdayView;
  private View phoneNumberView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class fails here with an error naming the field and
    // method from the description string.
    view = Utils.findRequiredView(source, R.id.icon_layout, "field 'iconLayout' and method 'setIcon'");
    target.iconLayout = Utils.castView(view, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    iconLayoutView = view;
    // Debounced so a rapid double tap does not run setIcon twice; each clickable cell below
    // follows the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setIcon(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_name, "field 'chineseName' and method 'setChineseName'");
    target.chineseName = Utils.castView(view, R.id.chinese_name, "field 'chineseName'", NormalCellWithIcon.class);
    chineseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setChineseName(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.english_name, "field 'englishName' and method 'setEnglishName'");
    target.englishName = Utils.castView(view, R.id.english_name, "field 'englishName'", NormalCellWithIcon.class);
    englishNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setEnglishName(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'setGender'");
    target.gender = Utils.castView(view, R.id.gender, "field 'gender'", NormalCellWithIcon.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setGender(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'setBirthday'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", NormalCellWithIcon.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setBirthday(view);
      }
    });
    // Display-only cell: looked up and typed in one call, with no click handler.
    target.passportId = Utils.findRequiredViewAsType(source, R.id.passport_id, "field 'passportId'", NormalCellWithIcon.class);
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'bindPhone'");
    target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", NormalCellWithIcon.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bindPhone(view);
      }
    });
    // The avatar view is only stored for image loading; no listener is set on it here.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Reading and nulling target first means a repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconLayout = null;
    target.chineseName = null;
    target.englishName = null;
    target.gender = null;
    target.birthday = null;
    target.passportId = null;
    target.phoneNumber = null;
    target.userIcon = null;

    // Listener removal goes through the saved views, since the activity's fields were cleared just
    // above.
    iconLayoutView.setOnClickListener(null);
    iconLayoutView = null;
    chineseNameView.setOnClickListener(null);
    chineseNameView = null;
    englishNameView.setOnClickListener(null);
    englishNameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
  }
}
