/*
 * Binds the activity_test_pdfactivity layout: a RelativeLayout root with previous and next
 * buttons, an ImageView and a ProgressBar. inflate builds the tree and bind finds each view by id.
 * An absent view stops construction with a NullPointerException that names it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityTestPdfactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button nextPageButton;

  @NonNull
  public final ImageView pdfImageView;

  @NonNull
  public final Button prevPageButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this. nextPageButton and prevPageButton share a type, so swapping them in the
   * call would compile and misroute both fields.
   */
  private ActivityTestPdfactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button nextPageButton, @NonNull ImageView pdfImageView,
      @NonNull Button prevPageButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.nextPageButton = nextPageButton;
    this.pdfImageView = pdfImageView;
    this.prevPageButton = prevPageButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPdfactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPdfactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true a non-null parent is required,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_test_pdfactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPdfactivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here to the code after the block, with id left at the view that was
    // missing.
    missingId: {
      id = R.id.next_page_button;
      Button nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }

      id = R.id.pdf_image_view;
      ImageView pdfImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.prev_page_button;
      Button prevPageButton = ViewBindings.findChildViewById(rootView, id);
      if (prevPageButton == null) {
        break missingId;
      }

      // If only progress_bar is absent, the first three lookups succeed and the message names
      // progress_bar's id.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException here.
      return new ActivityTestPdfactivityBinding((RelativeLayout) rootView, nextPageButton,
          pdfImageView, prevPageButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
