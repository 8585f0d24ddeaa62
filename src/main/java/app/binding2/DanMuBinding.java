/*
 * Binds the aoc_dan_mu_full_screen_activity layout, a ConstraintLayout root with seven required
 * children, to final fields. bind checks the children in a fixed order (danmu layout, title, close
 * button, description, media player, frame layout, web view) and throws at the first one absent,
 * so later views are never looked up. When all are present it casts the root and builds the
 * instance. inflate creates the tree from the layout resource and always routes it through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.aoc.widget.danmu.DanMuLayout;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.AocDanMuMediaPlayer;

public final class DanMuBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of any other type makes bind throw
   * ClassCastException, but only after all seven lookups succeed.
   */
  private final ConstraintLayout rootView;

  public final DanMuLayout danMuLayout;

  public final TextView titleText;

  /**
   * Found under R.id.xt_danmu_close, an ID that does not follow the field name.
   */
  public final ImageButton closeButton;

  public final TextView descriptionText;

  public final AocDanMuMediaPlayer mediaPlayer;

  public final FrameLayout frameLayout;

  public final BridgeWebView webView;

  private DanMuBinding(ConstraintLayout rootView, DanMuLayout danMuLayout, TextView titleText,
      ImageButton closeButton, TextView descriptionText, AocDanMuMediaPlayer mediaPlayer,
      FrameLayout frameLayout, BridgeWebView webView) {
    this.rootView = rootView;
    this.danMuLayout = danMuLayout;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.mediaPlayer = mediaPlayer;
    this.frameLayout = frameLayout;
    this.webView = webView;
  }

  public static DanMuBinding bind(View view) {
    int id;
    // Leaving the labeled block by break skips the constructor and falls through to the throw, so
    // bind never returns a partly filled binding.
    missingId: {
      id = R.id.dan_mu_layout;
      DanMuLayout danMuLayout = ViewBindings.findChildViewById(view, id);
      if (danMuLayout == null) {
        break missingId;
      }

      id = R.id.aoc_dan_mu_title;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.xt_danmu_close;
      ImageButton closeButton = ViewBindings.findChildViewById(view, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.aoc_dan_mu_description;
      TextView descriptionText = ViewBindings.findChildViewById(view, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.media_player;
      // The lookup's return type is inferred from the assignment, so a view with this ID but of
      // another class throws ClassCastException rather than the missing-ID error.
      AocDanMuMediaPlayer mediaPlayer = ViewBindings.findChildViewById(view, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.dan_mu_web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      return new DanMuBinding((ConstraintLayout) view, danMuLayout, titleText, closeButton,
          descriptionText, mediaPlayer, frameLayout, webView);
    }
    // getResourceName turns the integer ID into "package:type/name" text for the message; an ID
    // the resources cannot name throws Resources.NotFoundException instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DanMuBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  public static DanMuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets bind always receive the layout's own root, which addView
    // then places in the parent when asked.
    View view = inflater.inflate(R.layout.aoc_dan_mu_full_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
