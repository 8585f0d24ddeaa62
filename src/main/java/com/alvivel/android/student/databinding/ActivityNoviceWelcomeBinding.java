/*
 * Wraps the views of the activity_novice_welcome layout in one object of typed, non-null
 * references. The root is a ConstraintLayout holding three BaseAlo7EditText fields, a Button, two
 * RadioButtons, an ImageView and several TextViews. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated tree to bind. Both paths end in bind,
 * which resolves every child once and then calls the private constructor. No state is kept beyond
 * those final references, so a binding stays tied to the single view tree it was built from.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public final class ActivityNoviceWelcomeBinding implements ViewBinding {
  /**
   * Held with its concrete ConstraintLayout type so getRoot can return it without a cast at the
   * call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseAlo7EditText informationBirthdayDate;

  @NonNull
  public final TextView informationBottomTips;

  @NonNull
  public final BaseAlo7EditText informationChineseName;

  @NonNull
  public final Button informationComplete;

  @NonNull
  public final BaseAlo7EditText informationEnglishName;

  @NonNull
  public final TextView informationError;

  @NonNull
  public final ImageView informationSexImg;

  @NonNull
  public final TextView informationTopTips;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  /**
   * Private, so the only caller is bind, and it runs only after all ten lookups succeeded; every
   * field on a returned instance is therefore non-null and assigned exactly once.
   */
  private ActivityNoviceWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseAlo7EditText informationBirthdayDate, @NonNull TextView informationBottomTips,
      @NonNull BaseAlo7EditText informationChineseName, @NonNull Button informationComplete,
      @NonNull BaseAlo7EditText informationEnglishName, @NonNull TextView informationError,
      @NonNull ImageView informationSexImg, @NonNull TextView informationTopTips,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale) {
    this.rootView = rootView;
    this.informationBirthdayDate = informationBirthdayDate;
    this.informationBottomTips = informationBottomTips;
    this.informationChineseName = informationChineseName;
    this.informationComplete = informationComplete;
    this.informationEnglishName = informationEnglishName;
    this.informationError = informationError;
    this.informationSexImg = informationSexImg;
    this.informationTopTips = informationTopTips;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityNoviceWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView would otherwise
   * throw a NullPointerException.
   */
  @NonNull
  public static ActivityNoviceWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent passed only so the root receives
    // layout params suited to it. Attaching is then done explicitly by addView, and bind runs on
    // the root either way.
    View root = inflater.inflate(R.layout.activity_novice_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoviceWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // so control skips the constructor and lands on the error report below. Only the first missing
    // view is found: if information_bottom_tips is absent, the lookups from informationChineseName
    // onward never run and the message names information_bottom_tips.
    missingId: {
      id = R.id.informationBirthdayDate;
      BaseAlo7EditText informationBirthdayDate = ViewBindings.findChildViewById(rootView, id);
      if (informationBirthdayDate == null) {
        break missingId;
      }

      id = R.id.information_bottom_tips;
      TextView informationBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (informationBottomTips == null) {
        break missingId;
      }

      id = R.id.informationChineseName;
      BaseAlo7EditText informationChineseName = ViewBindings.findChildViewById(rootView, id);
      if (informationChineseName == null) {
        break missingId;
      }

      id = R.id.informationComplete;
      Button informationComplete = ViewBindings.findChildViewById(rootView, id);
      if (informationComplete == null) {
        break missingId;
      }

      id = R.id.informationEnglishName;
      BaseAlo7EditText informationEnglishName = ViewBindings.findChildViewById(rootView, id);
      if (informationEnglishName == null) {
        break missingId;
      }

      id = R.id.informationError;
      TextView informationError = ViewBindings.findChildViewById(rootView, id);
      if (informationError == null) {
        break missingId;
      }

      id = R.id.informationSexImg;
      ImageView informationSexImg = ViewBindings.findChildViewById(rootView, id);
      if (informationSexImg == null) {
        break missingId;
      }

      id = R.id.information_top_tips;
      TextView informationTopTips = ViewBindings.findChildViewById(rootView, id);
      if (informationTopTips == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      // Reached only when all ten children exist. The cast assumes the inflated root is a
      // ConstraintLayout; any other root type fails here with a ClassCastException.
      return new ActivityNoviceWelcomeBinding((ConstraintLayout) rootView,
          informationBirthdayDate, informationBottomTips, informationChineseName,
          informationComplete, informationEnglishName, informationError, informationSexImg,
          informationTopTips, rbFemale, rbMale);
    }
    // The label and this local share the name missingId without clashing, because Java keeps
    // labels and variables in separate namespaces. getResourceName turns the integer ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
