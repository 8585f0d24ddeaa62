/*
 * Holds typed references to the ten child views of the course_list_item layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout detached, attach it only on request,
 * and pass the root to bind. bind checks each child in a fixed order and constructs the binding
 * only when all ten are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView bookCount;

  public final ImageView bookCover;

  /**
   * A ConstraintLayout Barrier helper, so it is looked up and must exist like any other child even
   * though it is not drawn as content.
   */
  public final Barrier bookImageBarrier;

  public final TextView bookName;

  public final ImageView firstLine;

  public final TextView learningCard;

  public final ImageView rightArrow;

  public final Button studyButton;

  /**
   * Kept as a plain View with no cast applied in bind.
   */
  public final View transBkg;

  public final ImageView visaIcon;

  /**
   * Private; bind is the only caller and passes only non-null children.
   */
  private CourseListItemBinding(ConstraintLayout rootView, TextView bookCount, ImageView bookCover,
      Barrier bookImageBarrier, TextView bookName, ImageView firstLine, TextView learningCard,
      ImageView rightArrow, Button studyButton, View transBkg, ImageView visaIcon) {
    this.rootView = rootView;
    this.bookCount = bookCount;
    this.bookCover = bookCover;
    this.bookImageBarrier = bookImageBarrier;
    this.bookName = bookName;
    this.firstLine = firstLine;
    this.learningCard = learningCard;
    this.rightArrow = rightArrow;
    this.studyButton = studyButton;
    this.transBkg = transBkg;
    this.visaIcon = visaIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CourseListItemBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the item root comes back detached.
    return inflate(inflater, null, false);
  }

  public static CourseListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.course_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CourseListItemBinding bind(View rootView) {
    int id;
    // Each lookup first records its id. A break therefore carries the id of the missing view to
    // the throw below. Example: a layout lacking only visa_icon passes nine checks and reports
    // visa_icon.
    missingId: {
      id = R.id.book_count;
      TextView bookCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookCount == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_image_barrier;
      // The cast throws ClassCastException if the view with this id is not a Barrier, before any
      // missing-view check for later ids.
      Barrier bookImageBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bookImageBarrier == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.first_line;
      ImageView firstLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.learning_card;
      TextView learningCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (learningCard == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.study_button;
      Button studyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (studyButton == null) {
        break missingId;
      }

      id = R.id.trans_bkg;
      View transBkg = ViewBindings.findChildViewById(rootView, id);
      if (transBkg == null) {
        break missingId;
      }

      id = R.id.visa_icon;
      ImageView visaIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (visaIcon == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after every child was found.
      return new CourseListItemBinding((ConstraintLayout) rootView, bookCount, bookCover,
          bookImageBarrier, bookName, firstLine, learningCard, rightArrow, studyButton, transBkg,
          visaIcon);
    }
    // Reached only via break; getResourceName supplies the readable name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
