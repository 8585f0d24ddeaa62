/*
 * Binds the fragment_goods layout, whose root view is itself the PtrClassicLayout, to typed fields
 * for that container and its Alo7RecyclerView. inflate inflates the layout and passes the root to
 * bind, which builds the binding through the private constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGoodsBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  /**
   * Same object as the root, because bind assigns it by casting the root rather than by looking it
   * up.
   */
  @NonNull
  public final PtrClassicLayout ptrMallList;

  @NonNull
  public final Alo7RecyclerView rvMall;

  private FragmentGoodsBinding(@NonNull PtrClassicLayout rootView,
      @NonNull PtrClassicLayout ptrMallList, @NonNull Alo7RecyclerView rvMall) {
    this.rootView = rootView;
    this.ptrMallList = ptrMallList;
    this.rvMall = rvMall;
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Only rv_mall is looked up by id, so rv_mall is the only id the exception can name; a root
      // of any other type fails here with ClassCastException instead.
      PtrClassicLayout ptrMallList = (PtrClassicLayout) rootView;

      id = R.id.rv_mall;
      Alo7RecyclerView rvMall = ViewBindings.findChildViewById(rootView, id);
      if (rvMall == null) {
        break missingId;
      }

      return new FragmentGoodsBinding((PtrClassicLayout) rootView, ptrMallList, rvMall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
