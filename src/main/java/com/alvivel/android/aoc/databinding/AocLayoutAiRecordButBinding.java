/*
 * Binds the AI record button layout, whose icon and tips text are inflated straight into a
 * caller-supplied parent. inflate adds the children to that parent and then binds the parent
 * itself. The binding's root is therefore the parent view, not a new view, and no detached form of
 * this layout exists.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutAiRecordButBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView aiRecordIcon;

  @NonNull
  public final TextView aiRecordTips;

  private AocLayoutAiRecordButBinding(@NonNull View rootView, @NonNull ImageView aiRecordIcon,
      @NonNull TextView aiRecordTips) {
    this.rootView = rootView;
    this.aiRecordIcon = aiRecordIcon;
    this.aiRecordTips = aiRecordTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutAiRecordButBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory, because the inflated children are placed directly inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the children to it at once.
    inflater.inflate(R.layout.aoc_layout_ai_record_but, parent);
    // Binds the parent, so the lookups search the parent's children, including any views it
    // already had.
    return bind(parent);
  }

  @NonNull
  public static AocLayoutAiRecordButBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aiRecordIcon;
      ImageView aiRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiRecordIcon == null) {
        break missingId;
      }

      id = R.id.aiRecordTips;
      TextView aiRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (aiRecordTips == null) {
        break missingId;
      }

      // No cast is needed, because the root stays a plain View.
      return new AocLayoutAiRecordButBinding(rootView, aiRecordIcon, aiRecordTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
