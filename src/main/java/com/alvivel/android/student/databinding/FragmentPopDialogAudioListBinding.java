/*
 * Wraps the fragment_pop_dialog_audio_list layout, a FrameLayout root holding one RecyclerView, so
 * callers reach the list through a typed field instead of looking it up by id. Both inflate
 * overloads hand the new tree to bind. bind looks up the list once and either builds the holder or
 * throws.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class FragmentPopDialogAudioListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPlayList;

  private FragmentPopDialogAudioListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewPlayList) {
    this.rootView = rootView;
    this.recyclerViewPlayList = recyclerViewPlayList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopDialogAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopDialogAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left
    // false here and done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pop_dialog_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopDialogAudioListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView_playList;
      RecyclerView recyclerViewPlayList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlayList == null) {
        break missingId;
      }

      // The cast assumes the bound root is a FrameLayout; any other root type fails with a
      // ClassCastException.
      return new FragmentPopDialogAudioListBinding((FrameLayout) rootView, recyclerViewPlayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
