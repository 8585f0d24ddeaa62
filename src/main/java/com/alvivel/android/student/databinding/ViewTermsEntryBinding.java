/*
 * Binds the check box and text children of the view_terms_entry layout, which is always inflated
 * straight into a caller's parent. There is no detached inflate here, so the parent itself becomes
 * the binding's root and getRoot returns that parent rather than a view the layout created.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ViewTermsEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox termsCheck;

  @NonNull
  public final TextView termsText;

  private ViewTermsEntryBinding(@NonNull View rootView, @NonNull CheckBox termsCheck,
      @NonNull TextView termsText) {
    this.rootView = rootView;
    this.termsCheck = termsCheck;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_terms_entry, parent);
    // The two-argument inflate with a non-null root adds the new views to parent, so bind then
    // searches parent's children for terms_check and terms_text.
    return bind(parent);
  }

  @NonNull
  public static ViewTermsEntryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.terms_check;
      CheckBox termsCheck = ViewBindings.findChildViewById(rootView, id);
      if (termsCheck == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new ViewTermsEntryBinding(rootView, termsCheck, termsText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the absent child, for example the terms_text entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
