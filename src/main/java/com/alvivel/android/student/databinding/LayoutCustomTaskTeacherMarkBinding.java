/*
 * Binds the views of a teacher's mark block: avatar, name, rating bar, time, text and voice
 * content. inflate adds the layout's views straight to a required parent, and bind then resolves
 * six IDs from that parent in a fixed order. The first ID whose lookup returns null ends the
 * search and is reported by resource name in a NullPointerException. A binding therefore exists
 * only if every view was found.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.customtask.view.VoiceView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutCustomTaskTeacherMarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView markTextContent;

  @NonNull
  public final TextView markTime;

  @NonNull
  public final VoiceView markVoiceContent;

  @NonNull
  public final CircleImageView teacherAvatar;

  @NonNull
  public final RatingBar teacherMarkRating;

  @NonNull
  public final TextView teacherName;

  private LayoutCustomTaskTeacherMarkBinding(@NonNull View rootView,
      @NonNull TextView markTextContent, @NonNull TextView markTime,
      @NonNull VoiceView markVoiceContent, @NonNull CircleImageView teacherAvatar,
      @NonNull RatingBar teacherMarkRating, @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.markTextContent = markTextContent;
    this.markTime = markTime;
    this.markVoiceContent = markVoiceContent;
    this.teacherAvatar = teacherAvatar;
    this.teacherMarkRating = teacherMarkRating;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTaskTeacherMarkBinding bind(@NonNull View rootView) {
    // Each step records its ID, looks it up and breaks to the shared error code on null. The
    // return inside the block is the only success path.
    int id;
    missingId: {
      // The lookups run from mark_text_content to teacher_name. When several views are absent, the
      // earliest in this order is the one named.
      id = R.id.mark_text_content;
      TextView markTextContent = ViewBindings.findChildViewById(rootView, R.id.mark_text_content);
      if (markTextContent == null) {
        break missingId;
      }

      id = R.id.mark_time;
      TextView markTime = ViewBindings.findChildViewById(rootView, R.id.mark_time);
      if (markTime == null) {
        break missingId;
      }

      id = R.id.mark_voice_content;
      VoiceView markVoiceContent = ViewBindings.findChildViewById(rootView, R.id.mark_voice_content);
      if (markVoiceContent == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      CircleImageView teacherAvatar = ViewBindings.findChildViewById(rootView, R.id.teacher_avatar);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_mark_rating;
      RatingBar teacherMarkRating = ViewBindings.findChildViewById(rootView, R.id.teacher_mark_rating);
      if (teacherMarkRating == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, R.id.teacher_name);
      if (teacherName == null) {
        break missingId;
      }

      // Views are passed in field order. Swapping arguments of the same type, such as the three
      // TextViews, would still compile but bind the wrong views.
      return new LayoutCustomTaskTeacherMarkBinding(rootView, markTextContent, markTime,
          markVoiceContent, teacherAvatar, teacherMarkRating, teacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCustomTaskTeacherMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches to parent, so parent, not a returned view, is handed to bind.
    inflater.inflate(R.layout.layout_custom_task_teacher_mark, parent);
    return bind(parent);
  }
}
