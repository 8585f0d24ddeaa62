/*
 * Binds the eight child views of activity_dubbing_work_share, beneath a LinearLayout root, to
 * public final fields. Creation goes through inflate or inflateWithParent, which build the view
 * tree and delegate to bind. bind requires every listed id to be present and otherwise throws
 * before any binding object exists. The fields are final and assigned once in the private
 * constructor, so a binding keeps pointing at the views it was built from.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingWorkShareBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnFinish;

  public final ImageView qq;

  public final Button reloadShareChannel;

  public final RelativeLayout shareContainer;

  public final ImageView shareImg;

  public final LinearLayout shareLayout;

  public final ImageView weChat;

  public final ImageView weChatMoment;

  /**
   * Reached only from bind after every lookup returned non-null; it stores the references without
   * further checks.
   */
  private DubbingWorkShareBinding(LinearLayout rootView, Button btnFinish, ImageView qq,
      Button reloadShareChannel, RelativeLayout shareContainer, ImageView shareImg,
      LinearLayout shareLayout, ImageView weChat, ImageView weChatMoment) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.qq = qq;
    this.reloadShareChannel = reloadShareChannel;
    this.shareContainer = shareContainer;
    this.shareImg = shareImg;
    this.shareLayout = shareLayout;
    this.weChat = weChat;
    this.weChatMoment = weChatMoment;
  }

  /**
   * Looks up btn_finish first and we_chat_moment last. Worked case: with share_img missing, the
   * first four lookups succeed, id is then set to R.id.share_img, the lookup returns null, and the
   * break leads to an exception whose message ends in that id's resource name.
   */
  public static DubbingWorkShareBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.qq;
      ImageView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.reload_share_channel;
      Button reloadShareChannel = ViewBindings.findChildViewById(rootView, id);
      if (reloadShareChannel == null) {
        break missingId;
      }

      id = R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.we_chat;
      ImageView weChat = ViewBindings.findChildViewById(rootView, id);
      if (weChat == null) {
        break missingId;
      }

      id = R.id.we_chat_moment;
      ImageView weChatMoment = ViewBindings.findChildViewById(rootView, id);
      if (weChatMoment == null) {
        break missingId;
      }

      return new DubbingWorkShareBinding((LinearLayout) rootView, btnFinish, qq, reloadShareChannel,
          shareContainer, shareImg, shareLayout, weChat, weChatMoment);
    }
    // The message joins a fixed prefix with the resolved name, giving text of the form "Missing
    // required view with ID: " followed by the package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DubbingWorkShareBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * The root is attached after inflation rather than by the inflater, so bind always receives the
   * layout's own root and never parent.
   */
  public static DubbingWorkShareBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dubbing_work_share, parent, false);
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
