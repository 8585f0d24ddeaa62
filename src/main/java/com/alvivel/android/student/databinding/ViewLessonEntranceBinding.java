/*
 * Binds the lesson-entrance views, such as the divider, the enter button, the countdown, tags, the
 * teacher icon and name, and the times, to final fields. Unlike the other bindings here, inflate
 * places the layout's contents inside a caller-supplied parent and then binds that parent. The
 * binding's root is therefore the caller's own container. bind looks up the twelve required
 * children in a fixed order and throws on the first one that comes back null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLessonEntranceBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. Through inflate this is the caller's parent, not a view created
   * by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final Button lessonBtnEnterClassroom;

  @NonNull
  public final TextView lessonCountdownTime;

  @NonNull
  public final TextView lessonCourseTag;

  @NonNull
  public final LinearLayout lessonEmergency;

  @NonNull
  public final ImageView lessonImgTag;

  @NonNull
  public final ImageView lessonLastTag;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView lessonTag;

  @NonNull
  public final CircleImageView lessonTeacherIcon;

  @NonNull
  public final TextView lessonTeacherName;

  @NonNull
  public final TextView lessonTime;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ViewLessonEntranceBinding(@NonNull View rootView, @NonNull View layoutDivider,
      @NonNull Button lessonBtnEnterClassroom, @NonNull TextView lessonCountdownTime,
      @NonNull TextView lessonCourseTag, @NonNull LinearLayout lessonEmergency,
      @NonNull ImageView lessonImgTag, @NonNull ImageView lessonLastTag,
      @NonNull TextView lessonName, @NonNull TextView lessonTag,
      @NonNull CircleImageView lessonTeacherIcon, @NonNull TextView lessonTeacherName,
      @NonNull TextView lessonTime) {
    this.rootView = rootView;
    this.layoutDivider = layoutDivider;
    this.lessonBtnEnterClassroom = lessonBtnEnterClassroom;
    this.lessonCountdownTime = lessonCountdownTime;
    this.lessonCourseTag = lessonCourseTag;
    this.lessonEmergency = lessonEmergency;
    this.lessonImgTag = lessonImgTag;
    this.lessonLastTag = lessonLastTag;
    this.lessonName = lessonName;
    this.lessonTag = lessonTag;
    this.lessonTeacherIcon = lessonTeacherIcon;
    this.lessonTeacherName = lessonTeacherName;
    this.lessonTime = lessonTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLessonEntranceBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // id tracks the current lookup so the exception after the block can name the missing view. The
    // first null wins: a missing lessonName means lessonTag through lessonTime are never looked
    // up.
    missingId: {
      id = R.id.layoutDivider;
      // Kept as a plain View, so any view type carrying this id is accepted here without a cast.
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.lessonBtnEnterClassroom;
      Button lessonBtnEnterClassroom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (lessonBtnEnterClassroom == null) {
        break missingId;
      }

      id = R.id.lessonCountdownTime;
      TextView lessonCountdownTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonCountdownTime == null) {
        break missingId;
      }

      id = R.id.lessonCourseTag;
      TextView lessonCourseTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonCourseTag == null) {
        break missingId;
      }

      id = R.id.lessonEmergency;
      LinearLayout lessonEmergency = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lessonEmergency == null) {
        break missingId;
      }

      id = R.id.lessonImgTag;
      ImageView lessonImgTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonImgTag == null) {
        break missingId;
      }

      id = R.id.lessonLastTag;
      ImageView lessonLastTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonLastTag == null) {
        break missingId;
      }

      id = R.id.lessonName;
      TextView lessonName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lessonTag;
      TextView lessonTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTag == null) {
        break missingId;
      }

      id = R.id.lessonTeacherIcon;
      CircleImageView lessonTeacherIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacherIcon == null) {
        break missingId;
      }

      id = R.id.lessonTeacherName;
      TextView lessonTeacherName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacherName == null) {
        break missingId;
      }

      id = R.id.lessonTime;
      TextView lessonTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can serve as root here, unlike the bindings
      // below that require a LinearLayout or ConstraintLayout root.
      return new ViewLessonEntranceBinding(rootView, layoutDivider, lessonBtnEnterClassroom,
          lessonCountdownTime, lessonCourseTag, lessonEmergency, lessonImgTag, lessonLastTag,
          lessonName, lessonTag, lessonTeacherIcon, lessonTeacherName, lessonTime);
    }
    // Reached only by a break. The resource name of the last assigned id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no overload without a parent and no attach flag, because the layout is always
   * attached.
   */
  @NonNull
  public static ViewLessonEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This explicit check makes a null parent
    // fail immediately with the message "parent" rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because bind is handed parent itself.
    inflater.inflate(R.layout.view_lesson_entrance, parent);
    // Binding from parent makes parent the view returned by getRoot.
    return bind(parent);
  }
}
