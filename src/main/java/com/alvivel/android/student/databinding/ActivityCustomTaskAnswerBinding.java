/*
 * Binds the R.layout.activity_custom_task_answer layout, a RelativeLayout root holding a text
 * editor, a photo list, a voice view, and buttons for audio, picture, video and publishing.
 * inflate produces the root and delegates to bind. bind resolves nine required children in order,
 * and the first one that is absent ends the search and becomes the message of a
 * NullPointerException. The references are final, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.customtask.view.NestedEditText;
import com.alvivel.android.student.customtask.view.VoiceView;

public final class ActivityCustomTaskAnswerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Unlike some layouts, the root here has no id of
   * its own and gets no public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnAudio, btnPicture and btnVideo are TextViews, not Buttons, so the layout must declare them
   * as TextView or a subclass. Only btnPublish is a Button.
   */
  @NonNull
  public final TextView btnAudio;

  @NonNull
  public final TextView btnPicture;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final NestedEditText etContent;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final VoiceView voiceView;

  private ActivityCustomTaskAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAudio, @NonNull TextView btnPicture, @NonNull Button btnPublish,
      @NonNull TextView btnVideo, @NonNull NestedEditText etContent,
      @NonNull RecyclerView rvPhotos, @NonNull TextView tvContentLength,
      @NonNull TextView tvMyAnswer, @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnPicture = btnPicture;
    this.btnPublish = btnPublish;
    this.btnVideo = btnVideo;
    this.etContent = etContent;
    this.rvPhotos = rvPhotos;
    this.tvContentLength = tvContentLength;
    this.tvMyAnswer = tvMyAnswer;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTaskAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTaskAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, and parent must then
    // be non-null. Either way, bind receives the detached-or-attached root itself.
    View root = inflater.inflate(R.layout.activity_custom_task_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTaskAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups search only below rootView, so none of these ids may sit on the root element
      // itself.
      id = R.id.btnAudio;
      TextView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnPicture;
      TextView btnPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.etContent;
      // NestedEditText and VoiceView come from the customtask view package. A layout element of
      // another class under this id makes the assignment throw a ClassCastException.
      NestedEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tvContentLength;
      TextView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tvMyAnswer;
      TextView tvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.voiceView;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // The root cast is the last step, so a non-RelativeLayout root is detected only after all
      // nine children are found.
      return new ActivityCustomTaskAnswerBinding((RelativeLayout) rootView, btnAudio, btnPicture,
          btnPublish, btnVideo, etContent, rvPhotos, tvContentLength, tvMyAnswer, voiceView);
    }
    // Only the break reaches this point. id then names the first view in lookup order that was not
    // found, for example R.id.rvPhotos when the photo list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
