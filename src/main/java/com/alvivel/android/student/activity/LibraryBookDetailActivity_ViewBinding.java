package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.alvivel.android.student.R;

public class LibraryBookDetailActivity_ViewBinding implements Unbinder {

  /**
   * Home and back both send their clicks to onClick; the back view is not kept as a field.
   */
  @UiThread
  public LibraryBookDetailActivity_ViewBinding(final LibraryBookDetailActivity activity, View source) {
    View view;
    view = c_2.a(source, R.id.book_detail_home, "field 'detailHomeImageButton' and method 'onClick'");
    activity.detailHomeImageButton = c_2.a(view, R.id.book_detail_home, "field 'detailHomeImageButton'", ImageButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.onClick(v);
      }
    });
    // Bound as a plain View, so any view type in the layout works.
    activity.bookBackground = c_2.a(source, R.id.library_book_detail_background, "field 'bookBackground'");
    view = c_2.a(source, R.id.book_detail_back, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        activity.onClick(v);
      }
    });
  }

}
