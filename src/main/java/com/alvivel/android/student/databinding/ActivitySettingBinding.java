/*
 * Maps the activity_setting layout onto fifteen final fields under a ScrollView root: text views,
 * NormalCellWithIcon rows and a TermsEntryView. The inflate overloads inflate the layout and call
 * bind. bind looks up each view among the root's descendants in declared order and builds the
 * instance only when all are present. A missing view ends the search with a NullPointerException
 * carrying its resource name. A root that is not a ScrollView ends it with a ClassCastException,
 * but only after every lookup has succeeded.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;
import com.alvivel.android.student.view.TermsEntryView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, not one looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final NormalCellWithIcon bindAccount;

  @NonNull
  public final NormalCellWithIcon changePassword;

  @NonNull
  public final NormalCellWithIcon checkUpdate;

  @NonNull
  public final NormalCellWithIcon cleanCache;

  @NonNull
  public final TextView linkBeian;

  @NonNull
  public final TextView logout;

  @NonNull
  public final NormalCellWithIcon personalInfo;

  @NonNull
  public final NormalCellWithIcon safeCenter;

  @NonNull
  public final TermsEntryView settingTerms;

  @NonNull
  public final TextView switchAccount;

  @NonNull
  public final NormalCellWithIcon thirdPartyInfo;

  @NonNull
  public final NormalCellWithIcon userClazz;

  @NonNull
  public final NormalCellWithIcon userInfo;

  @NonNull
  public final NormalCellWithIcon userVisa;

  /**
   * Takes each view in declaration order. bind is its only caller and passes only views it has
   * checked, so no field is ever null.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull TextView appVersion,
      @NonNull NormalCellWithIcon bindAccount, @NonNull NormalCellWithIcon changePassword,
      @NonNull NormalCellWithIcon checkUpdate, @NonNull NormalCellWithIcon cleanCache,
      @NonNull TextView linkBeian, @NonNull TextView logout,
      @NonNull NormalCellWithIcon personalInfo, @NonNull NormalCellWithIcon safeCenter,
      @NonNull TermsEntryView settingTerms, @NonNull TextView switchAccount,
      @NonNull NormalCellWithIcon thirdPartyInfo, @NonNull NormalCellWithIcon userClazz,
      @NonNull NormalCellWithIcon userInfo, @NonNull NormalCellWithIcon userVisa) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.bindAccount = bindAccount;
    this.changePassword = changePassword;
    this.checkUpdate = checkUpdate;
    this.cleanCache = cleanCache;
    this.linkBeian = linkBeian;
    this.logout = logout;
    this.personalInfo = personalInfo;
    this.safeCenter = safeCenter;
    this.settingTerms = settingTerms;
    this.switchAccount = switchAccount;
    this.thirdPartyInfo = thirdPartyInfo;
    this.userClazz = userClazz;
    this.userInfo = userInfo;
    this.userVisa = userVisa;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree stays detached and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, and the attaching is done
   * afterwards by addView. A null parent with attachToParent true therefore fails with a
   * NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block missingId is the single exit for failures. Each check breaks out with id
   * still holding the id it just searched. For example, when app_version and logout are both
   * absent, only app_version is reported, because it is tried first. The lookup order, the
   * constructor parameters and the fields all follow the same sequence.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bind_account;
      NormalCellWithIcon bindAccount = ViewBindings.findChildViewById(rootView, id);
      if (bindAccount == null) {
        break missingId;
      }

      id = R.id.change_password;
      NormalCellWithIcon changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.check_update;
      NormalCellWithIcon checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clean_cache;
      NormalCellWithIcon cleanCache = ViewBindings.findChildViewById(rootView, id);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.link_beian;
      TextView linkBeian = ViewBindings.findChildViewById(rootView, id);
      if (linkBeian == null) {
        break missingId;
      }

      // findChildViewById is generic, so the found view is cast to the variable's type on
      // assignment. logout is a plain TextView here; if the view with this id were of another
      // class, the assignment would throw ClassCastException.
      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.personal_info;
      NormalCellWithIcon personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.safe_center;
      NormalCellWithIcon safeCenter = ViewBindings.findChildViewById(rootView, id);
      if (safeCenter == null) {
        break missingId;
      }

      id = R.id.setting_terms;
      TermsEntryView settingTerms = ViewBindings.findChildViewById(rootView, id);
      if (settingTerms == null) {
        break missingId;
      }

      id = R.id.switch_account;
      TextView switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.third_party_info;
      NormalCellWithIcon thirdPartyInfo = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyInfo == null) {
        break missingId;
      }

      id = R.id.user_clazz;
      NormalCellWithIcon userClazz = ViewBindings.findChildViewById(rootView, id);
      if (userClazz == null) {
        break missingId;
      }

      id = R.id.user_info;
      NormalCellWithIcon userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_visa;
      NormalCellWithIcon userVisa = ViewBindings.findChildViewById(rootView, id);
      if (userVisa == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the ScrollView cast is the last step that can
      // fail.
      return new ActivitySettingBinding((ScrollView) rootView, appVersion, bindAccount,
          changePassword, checkUpdate, cleanCache, linkBeian, logout, personalInfo, safeCenter,
          settingTerms, switchAccount, thirdPartyInfo, userClazz, userInfo, userVisa);
    }
    // getResourceName converts the stored integer id into its resource name, so the message names
    // the view, for instance id/user_visa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
