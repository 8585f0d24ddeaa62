/*
 * Binds the fragment_picture_book_pdf layout to typed fields: a LinearLayout holding a
 * ProgressBar, a RecyclerView named pdfView, a MusicPlayView and a voice name label. inflate hands
 * the inflated root to bind. bind looks up loading_progress_bar, pdf_view, story_music_play_view
 * and story_voice_name in that order, then calls the private constructor. Because every lookup
 * must succeed, each public field is non-null for the binding's life.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.view.MusicPlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPictureBookPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Typed as the plain androidx RecyclerView, so pdf_view must be a RecyclerView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView pdfView;

  @NonNull
  public final MusicPlayView storyMusicPlayView;

  @NonNull
  public final TextView storyVoiceName;

  private FragmentPictureBookPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull RecyclerView pdfView,
      @NonNull MusicPlayView storyMusicPlayView, @NonNull TextView storyVoiceName) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.pdfView = pdfView;
    this.storyMusicPlayView = storyMusicPlayView;
    this.storyVoiceName = storyVoiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureBookPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureBookPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_picture_book_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureBookPdfBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // If the progress bar and pdf_view exist but story_music_play_view does not, the third
      // lookup returns null and id holds R.id.story_music_play_view. story_voice_name is then
      // never looked up.
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      RecyclerView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.story_music_play_view;
      MusicPlayView storyMusicPlayView = ViewBindings.findChildViewById(rootView, id);
      if (storyMusicPlayView == null) {
        break missingId;
      }

      id = R.id.story_voice_name;
      TextView storyVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (storyVoiceName == null) {
        break missingId;
      }

      // The LinearLayout cast matches the type getRoot declares and throws ClassCastException for
      // any other root type.
      return new FragmentPictureBookPdfBinding((LinearLayout) rootView, loadingProgressBar, pdfView,
          storyMusicPlayView, storyVoiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
