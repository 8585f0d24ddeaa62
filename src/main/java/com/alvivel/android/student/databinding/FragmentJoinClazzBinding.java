/*
 * Binds the fragment_join_clazz layout, a LinearLayout holding guide and error texts, a
 * BaseAlo7EditText input and a search button. inflate hands the inflated root to bind. bind
 * resolves the four children in a fixed order and passes them to the private constructor, so every
 * public field is non-null once an instance exists. The binding holds the references and nothing
 * else.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentJoinClazzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final BaseAlo7EditText inputEditText;

  @NonNull
  public final Button searchBtn;

  private FragmentJoinClazzBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull TextView guideText, @NonNull BaseAlo7EditText inputEditText,
      @NonNull Button searchBtn) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.guideText = guideText;
    this.inputEditText = inputEditText;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so this method adds the view itself; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_join_clazz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinClazzBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run error_text, guide_text, input_edit_text, search_btn and stop at the first
      // miss. For example, if only input_edit_text is absent, the first two succeed and the
      // exception names the id ending in id/input_edit_text.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      BaseAlo7EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, the type getRoot declares; any other root
      // type throws ClassCastException here.
      return new FragmentJoinClazzBinding((LinearLayout) rootView, errorText, guideText,
          inputEditText, searchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
