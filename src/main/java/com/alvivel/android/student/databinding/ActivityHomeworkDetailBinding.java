/*
 * Holds typed references to the views of the homework detail screen, whose root is a ScrollView. A
 * caller gets an instance either from inflate, which builds the layout and hands its root to bind,
 * or from bind directly on a view that is already inflated. bind finds every required child by ID,
 * wraps the user rank card child in its own nested binding and passes everything to the private
 * constructor. The instance exposes only final references, so it stays tied to the one view tree
 * it was bound to.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ExpandableTextView;
import com.alvivel.android.student.view.IconTextCard;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomeworkDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View homeworkDetailDivider;

  @NonNull
  public final IconTextCard homeworkDetailMapCard;

  @NonNull
  public final RelativeLayout homeworkDetailMapRoot;

  @NonNull
  public final ImageView homeworkDetailMapState;

  @NonNull
  public final IconTextCard homeworkDetailOralPractice;

  @NonNull
  public final RelativeLayout homeworkDetailOralPracticeRoot;

  @NonNull
  public final ImageView homeworkDetailOralPracticeState;

  @NonNull
  public final LinearLayout homeworkDetailUnitRoot;

  @NonNull
  public final LinearLayout lessonDetailRoot;

  @NonNull
  public final ExpandableTextView lessonName;

  @NonNull
  public final CircleImageView teacherIcon;

  @NonNull
  public final TextView teacherNameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvOutOfDate;

  /**
   * A nested binding rather than a view: bind passes the child found under user_rank_card to
   * ViewHomeworkUserRankCardBinding.bind, so the card's own children are reached through this
   * field.
   */
  @NonNull
  public final ViewHomeworkUserRankCardBinding userRankCard;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field it
   * stores is non-null.
   */
  private ActivityHomeworkDetailBinding(@NonNull ScrollView rootView,
      @NonNull View homeworkDetailDivider, @NonNull IconTextCard homeworkDetailMapCard,
      @NonNull RelativeLayout homeworkDetailMapRoot, @NonNull ImageView homeworkDetailMapState,
      @NonNull IconTextCard homeworkDetailOralPractice,
      @NonNull RelativeLayout homeworkDetailOralPracticeRoot,
      @NonNull ImageView homeworkDetailOralPracticeState,
      @NonNull LinearLayout homeworkDetailUnitRoot, @NonNull LinearLayout lessonDetailRoot,
      @NonNull ExpandableTextView lessonName, @NonNull CircleImageView teacherIcon,
      @NonNull TextView teacherNameView, @NonNull TextView timeView, @NonNull TextView tvOutOfDate,
      @NonNull ViewHomeworkUserRankCardBinding userRankCard) {
    this.rootView = rootView;
    this.homeworkDetailDivider = homeworkDetailDivider;
    this.homeworkDetailMapCard = homeworkDetailMapCard;
    this.homeworkDetailMapRoot = homeworkDetailMapRoot;
    this.homeworkDetailMapState = homeworkDetailMapState;
    this.homeworkDetailOralPractice = homeworkDetailOralPractice;
    this.homeworkDetailOralPracticeRoot = homeworkDetailOralPracticeRoot;
    this.homeworkDetailOralPracticeState = homeworkDetailOralPracticeState;
    this.homeworkDetailUnitRoot = homeworkDetailUnitRoot;
    this.lessonDetailRoot = lessonDetailRoot;
    this.lessonName = lessonName;
    this.teacherIcon = teacherIcon;
    this.teacherNameView = teacherNameView;
    this.timeView = timeView;
    this.tvOutOfDate = tvOutOfDate;
    this.userRankCard = userRankCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, even when the caller asked for attachment.
    // The parent, if given, only lets the inflater build layout parameters for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_homework_detail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so control falls
    // to the throw with id still holding the missing view's ID. For example, if lesson_name is
    // absent, the nine lookups before it succeed and the exception names lesson_name.
    missingId: {
      id = R.id.homework_detail_divider;
      View homeworkDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailDivider == null) {
        break missingId;
      }

      id = R.id.homework_detail_map_card;
      // The result is cast to the local variable's type, so a view of another class under this ID
      // fails with ClassCastException rather than with the missing-view error.
      IconTextCard homeworkDetailMapCard = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailMapCard == null) {
        break missingId;
      }

      id = R.id.homework_detail_map_root;
      RelativeLayout homeworkDetailMapRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailMapRoot == null) {
        break missingId;
      }

      id = R.id.homework_detail_map_state;
      ImageView homeworkDetailMapState = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailMapState == null) {
        break missingId;
      }

      id = R.id.homework_detail_oral_practice;
      IconTextCard homeworkDetailOralPractice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailOralPractice == null) {
        break missingId;
      }

      id = R.id.homework_detail_oral_practice_root;
      RelativeLayout homeworkDetailOralPracticeRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailOralPracticeRoot == null) {
        break missingId;
      }

      id = R.id.homework_detail_oral_practice_state;
      ImageView homeworkDetailOralPracticeState = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailOralPracticeState == null) {
        break missingId;
      }

      id = R.id.homework_detail_unit_root;
      LinearLayout homeworkDetailUnitRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailUnitRoot == null) {
        break missingId;
      }

      id = R.id.lesson_detail_root;
      LinearLayout lessonDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (lessonDetailRoot == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      ExpandableTextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.teacher_icon;
      CircleImageView teacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherIcon == null) {
        break missingId;
      }

      id = R.id.teacher_name_view;
      TextView teacherNameView = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_out_of_date;
      TextView tvOutOfDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfDate == null) {
        break missingId;
      }

      id = R.id.user_rank_card;
      View userRankCard = ViewBindings.findChildViewById(rootView, id);
      if (userRankCard == null) {
        break missingId;
      }
      // Runs only after the card's root is confirmed present. An exception thrown by the nested
      // bind leaves this method directly and bypasses the message built below.
      ViewHomeworkUserRankCardBinding binding_userRankCard = ViewHomeworkUserRankCardBinding.bind(userRankCard);

      // The cast requires the root to be a ScrollView; any other root fails with
      // ClassCastException after all lookups have succeeded.
      return new ActivityHomeworkDetailBinding((ScrollView) rootView, homeworkDetailDivider,
          homeworkDetailMapCard, homeworkDetailMapRoot, homeworkDetailMapState,
          homeworkDetailOralPractice, homeworkDetailOralPracticeRoot, homeworkDetailOralPracticeState,
          homeworkDetailUnitRoot, lessonDetailRoot, lessonName, teacherIcon, teacherNameView,
          timeView, tvOutOfDate, binding_userRankCard);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
