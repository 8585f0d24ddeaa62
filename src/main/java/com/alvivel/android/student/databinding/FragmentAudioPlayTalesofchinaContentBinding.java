/*
 * Binds fragment_audio_play_talesofchina_content, a ConstraintLayout root with eight text views, a
 * RelativeLayout graph area, an image and a divider. Construction runs from inflate to bind to the
 * private constructor. bind resolves eleven children by id in a fixed order and hands them all to
 * the constructor at once. If any lookup returns null, the later ones are skipped and a
 * NullPointerException names the failing id, so a returned binding has every field set.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class FragmentAudioPlayTalesofchinaContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView storyContentBackground;

  @NonNull
  public final TextView storyContentBackgroundTitle;

  @NonNull
  public final TextView storyContentExtra;

  /**
   * Declared as RelativeLayout. If the view with this id is some other type, the assignment in
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout storyContentGraph;

  @NonNull
  public final ImageView storyContentGraphConnect;

  @NonNull
  public final TextView storyContentOriginalText;

  @NonNull
  public final TextView storyContentOriginalTitle;

  @NonNull
  public final TextView storyContentQuestion;

  @NonNull
  public final TextView storyContentTitle;

  @NonNull
  public final TextView storyContentWords;

  /**
   * Plain View type, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View storyDivider;

  @NonNull
  public static FragmentAudioPlayTalesofchinaContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, returning a detached root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayTalesofchinaContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. Attaching is deferred so that it
    // happens once, through addView, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_audio_play_talesofchina_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentAudioPlayTalesofchinaContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storyContentBackground, @NonNull TextView storyContentBackgroundTitle,
      @NonNull TextView storyContentExtra, @NonNull RelativeLayout storyContentGraph,
      @NonNull ImageView storyContentGraphConnect, @NonNull TextView storyContentOriginalText,
      @NonNull TextView storyContentOriginalTitle, @NonNull TextView storyContentQuestion,
      @NonNull TextView storyContentTitle, @NonNull TextView storyContentWords,
      @NonNull View storyDivider) {
    // The root is kept apart from the children so getRoot can return it typed as ConstraintLayout.
    this.rootView = rootView;
    this.storyContentBackground = storyContentBackground;
    this.storyContentBackgroundTitle = storyContentBackgroundTitle;
    this.storyContentExtra = storyContentExtra;
    this.storyContentGraph = storyContentGraph;
    this.storyContentGraphConnect = storyContentGraphConnect;
    this.storyContentOriginalText = storyContentOriginalText;
    this.storyContentOriginalTitle = storyContentOriginalTitle;
    this.storyContentQuestion = storyContentQuestion;
    this.storyContentTitle = storyContentTitle;
    this.storyContentWords = storyContentWords;
    this.storyDivider = storyDivider;
  }

  @NonNull
  public static FragmentAudioPlayTalesofchinaContentBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eleven lookups, so after a break it identifies the one that
    // failed. If story_content_question is missing, the first seven views were found and the
    // title, words and divider lookups never run.
    int id;
    missingId: {
      id = R.id.story_content_background;
      TextView storyContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (storyContentBackground == null) {
        break missingId;
      }

      id = R.id.story_content_background_title;
      TextView storyContentBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyContentBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.story_content_extra;
      TextView storyContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (storyContentExtra == null) {
        break missingId;
      }

      id = R.id.story_content_graph;
      RelativeLayout storyContentGraph = ViewBindings.findChildViewById(rootView, id);
      if (storyContentGraph == null) {
        break missingId;
      }

      id = R.id.story_content_graph_connect;
      ImageView storyContentGraphConnect = ViewBindings.findChildViewById(rootView, id);
      if (storyContentGraphConnect == null) {
        break missingId;
      }

      id = R.id.story_content_original_text;
      TextView storyContentOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOriginalText == null) {
        break missingId;
      }

      id = R.id.story_content_original_title;
      TextView storyContentOriginalTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOriginalTitle == null) {
        break missingId;
      }

      id = R.id.story_content_question;
      TextView storyContentQuestion = ViewBindings.findChildViewById(rootView, id);
      if (storyContentQuestion == null) {
        break missingId;
      }

      id = R.id.story_content_title;
      TextView storyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyContentTitle == null) {
        break missingId;
      }

      id = R.id.story_content_words;
      TextView storyContentWords = ViewBindings.findChildViewById(rootView, id);
      if (storyContentWords == null) {
        break missingId;
      }

      id = R.id.story_divider;
      View storyDivider = ViewBindings.findChildViewById(rootView, id);
      if (storyDivider == null) {
        break missingId;
      }

      // The constructor takes the views in the order they were looked up, which is the
      // alphabetical order of their ids. Adding a view means extending the field list, the
      // constructor and this call together.
      return new FragmentAudioPlayTalesofchinaContentBinding((ConstraintLayout) rootView,
          storyContentBackground, storyContentBackgroundTitle, storyContentExtra,
          storyContentGraph, storyContentGraphConnect, storyContentOriginalText,
          storyContentOriginalTitle, storyContentQuestion, storyContentTitle, storyContentWords,
          storyDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the full resource name from getResourceName, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
