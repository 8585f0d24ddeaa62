/*
 * Binds the icon_text_card layout, whose five children (three ImageViews and two TextViews) are
 * merged straight into a caller's ViewGroup instead of sitting under a root of their own. The only
 * inflate overload requires that parent, adds the children to it and then binds against the
 * parent. bind can also be called on any view that already holds these children, and that view
 * becomes the root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class IconTextCardBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the card's children were merged
   * into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cardLeftIcon;

  @NonNull
  public final ImageView cardRightArrowView;

  @NonNull
  public final TextView cardRightTitle;

  @NonNull
  public final ImageView cardTag;

  @NonNull
  public final TextView cardTitle;

  private IconTextCardBinding(@NonNull View rootView, @NonNull ImageView cardLeftIcon,
      @NonNull ImageView cardRightArrowView, @NonNull TextView cardRightTitle,
      @NonNull ImageView cardTag, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardLeftIcon = cardLeftIcon;
    this.cardRightArrowView = cardRightArrowView;
    this.cardRightTitle = cardRightTitle;
    this.cardTag = cardTag;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No cast is applied to rootView here, so any View is accepted. A view with no children fails on
   * the first lookup.
   */
  @NonNull
  public static IconTextCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_left_icon;
      ImageView cardLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardLeftIcon == null) {
        break missingId;
      }

      id = R.id.card_right_arrow_view;
      ImageView cardRightArrowView = ViewBindings.findChildViewById(rootView, id);
      if (cardRightArrowView == null) {
        break missingId;
      }

      id = R.id.card_right_title;
      TextView cardRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardRightTitle == null) {
        break missingId;
      }

      id = R.id.card_tag;
      ImageView cardTag = ViewBindings.findChildViewById(rootView, id);
      if (cardTag == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new IconTextCardBinding(rootView, cardLeftIcon, cardRightArrowView, cardRightTitle,
          cardTag, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The layout's root is a <merge> tag, so it is always inflated into the given parent.
  @NonNull
  public static IconTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check makes a null parent fail with a
    // clear message before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given parent, which a merge root requires, so the
    // children are added directly to parent.
    inflater.inflate(R.layout.icon_text_card, parent);
    // bind runs on parent, so getRoot returns that parent, which may also hold views other than
    // the card's.
    return bind(parent);
  }
}
