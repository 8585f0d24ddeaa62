/*
 * Binds the four child views of activity_dubbing_work_detail to typed fields under a LinearLayout
 * root. inflate and inflateWithParent create the tree from the layout and call bind. bind finds
 * each child by id in a fixed order and, if one is missing, throws with that id's name before the
 * private constructor is reached. getRoot hands back the root so the caller can install it.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;

public final class DubbingWorkDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the ViewStub object itself; inflating the stub swaps it out of its parent for new
   * content, so this field never becomes that content and bind has to run while the stub is still
   * in the tree.
   */
  public final ViewStub buttonContainer;

  public final FrameLayout emptyBlockedContent;

  public final DubbingMediaPlayer mediaPlayer;

  public final ScrollView normalContent;

  private DubbingWorkDetailBinding(LinearLayout rootView, ViewStub buttonContainer,
      FrameLayout emptyBlockedContent, DubbingMediaPlayer mediaPlayer, ScrollView normalContent) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.emptyBlockedContent = emptyBlockedContent;
    this.mediaPlayer = mediaPlayer;
    this.normalContent = normalContent;
  }

  /**
   * Checks button_container, empty_blocked_content, media_player and normal_content in that order.
   * A null from any lookup breaks out with id still set to that view's id, so the message names it
   * and later views are not searched.
   */
  public static DubbingWorkDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_container;
      ViewStub buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.empty_blocked_content;
      FrameLayout emptyBlockedContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockedContent == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.normal_content;
      ScrollView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a top element that is not a LinearLayout causes a
      // ClassCastException here even when every child was found.
      return new DubbingWorkDetailBinding((LinearLayout) rootView, buttonContainer, emptyBlockedContent, mediaPlayer,
          normalContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DubbingWorkDetailBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static DubbingWorkDetailBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dubbing_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
