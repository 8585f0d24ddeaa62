/*
 * Binds the unit_item tree, rooted at a LinearLayout, to typed references for a card, an icon and
 * its frame, a progress bar and three texts. inflate builds the tree and passes it to bind, which
 * checks six child ids through findChildViewById and takes unitContainer from the root itself. The
 * first null result stops the block and produces a NullPointerException naming that id; otherwise
 * the private constructor stores all references.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnitItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout iconLayout;

  public final ProgressBar learningProgress;

  public final TextView txtLastLearn;

  public final CardView unitCard;

  /**
   * Same object as rootView; bind assigns the cast root, so this never needs a lookup.
   */
  public final LinearLayout unitContainer;

  public final TextView unitGroupName;

  public final ImageView unitIcon;

  public final TextView unitName;

  private UnitItemBinding(LinearLayout rootView, FrameLayout iconLayout,
      ProgressBar learningProgress, TextView txtLastLearn,
      CardView unitCard, LinearLayout unitContainer,
      TextView unitGroupName, ImageView unitIcon, TextView unitName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.learningProgress = learningProgress;
    this.txtLastLearn = txtLastLearn;
    this.unitCard = unitCard;
    this.unitContainer = unitContainer;
    this.unitGroupName = unitGroupName;
    this.unitIcon = unitIcon;
    this.unitName = unitName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UnitItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so the result is the item's own root; attachToParent true needs a non-null
   * parent for addView.
   */
  public static UnitItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids mix naming styles (iconLayout, learning_progress, txtLastLearn), and each must match
   * the resource exactly as written.
   */
  public static UnitItemBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iconLayout;
      FrameLayout iconLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.learning_progress;
      ProgressBar learningProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (learningProgress == null) {
        break missingId;
      }

      id = R.id.txtLastLearn;
      TextView txtLastLearn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLastLearn == null) {
        break missingId;
      }

      id = R.id.unitCard;
      CardView unitCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (unitCard == null) {
        break missingId;
      }

      // Cast in the middle of the sequence: a root that is not a LinearLayout throws
      // ClassCastException only after the first four lookups succeed, and before unitGroupName is
      // checked.
      LinearLayout unitContainer = (LinearLayout) rootView;

      id = R.id.unitGroupName;
      TextView unitGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitGroupName == null) {
        break missingId;
      }

      id = R.id.unitIcon;
      ImageView unitIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unitIcon == null) {
        break missingId;
      }

      id = R.id.unitName;
      TextView unitName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new UnitItemBinding((LinearLayout) rootView, iconLayout, learningProgress,
          txtLastLearn, unitCard, unitContainer, unitGroupName, unitIcon, unitName);
    }
    // id holds the value set just before the failed lookup, for example unitCard if the card was
    // the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
