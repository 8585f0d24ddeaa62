/*
 * Binds the activity_test_share layout, a ScrollView root holding sixteen buttons exposed as
 * public final fields. An inflate overload builds the tree and passes it to bind, or a caller
 * binds an existing tree directly. bind checks each id in turn and constructs the object only when
 * all sixteen buttons are present, so every field is non-null in any instance. Otherwise it throws
 * a NullPointerException naming the first absent id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityTestShareBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Non-null once constructed, as are the other fifteen buttons, since bind never constructs a
   * partial binding.
   */
  @NonNull
  public final Button openMiniProgram;

  @NonNull
  public final Button shareChannel;

  @NonNull
  public final Button shareCommonChannel;

  @NonNull
  public final Button shareDialog;

  @NonNull
  public final Button shareDialogCustom;

  @NonNull
  public final Button shareImage;

  @NonNull
  public final Button shareImageSession;

  @NonNull
  public final Button shareIntercept;

  @NonNull
  public final Button shareProgramSession;

  @NonNull
  public final Button shareQqImage;

  @NonNull
  public final Button shareQqUrl;

  @NonNull
  public final Button shareText;

  @NonNull
  public final Button shareTextSession;

  @NonNull
  public final Button shareUrl;

  @NonNull
  public final Button shareUrlSession;

  @NonNull
  public final Button weiboLogin;

  /**
   * Private and called only from bind. All sixteen view parameters are Buttons, so the argument
   * order in bind must match this list exactly or fields would silently receive the wrong buttons.
   */
  private ActivityTestShareBinding(@NonNull ScrollView rootView, @NonNull Button openMiniProgram,
      @NonNull Button shareChannel, @NonNull Button shareCommonChannel,
      @NonNull Button shareDialog, @NonNull Button shareDialogCustom, @NonNull Button shareImage,
      @NonNull Button shareImageSession, @NonNull Button shareIntercept,
      @NonNull Button shareProgramSession, @NonNull Button shareQqImage, @NonNull Button shareQqUrl,
      @NonNull Button shareText, @NonNull Button shareTextSession, @NonNull Button shareUrl,
      @NonNull Button shareUrlSession, @NonNull Button weiboLogin) {
    this.rootView = rootView;
    this.openMiniProgram = openMiniProgram;
    this.shareChannel = shareChannel;
    this.shareCommonChannel = shareCommonChannel;
    this.shareDialog = shareDialog;
    this.shareDialogCustom = shareDialogCustom;
    this.shareImage = shareImage;
    this.shareImageSession = shareImageSession;
    this.shareIntercept = shareIntercept;
    this.shareProgramSession = shareProgramSession;
    this.shareQqImage = shareQqImage;
    this.shareQqUrl = shareQqUrl;
    this.shareText = shareText;
    this.shareTextSession = shareTextSession;
    this.shareUrl = shareUrl;
    this.shareUrlSession = shareUrlSession;
    this.weiboLogin = weiboLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. attachToParent is honored below instead, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same checks as a tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityTestShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The only way this labeled block returns is the constructor call at its end; every failed
    // lookup breaks out to the throw below.
    missingId: {
      // Lookups follow alphabetical order of id name, which fixes which id is reported when more
      // than one is absent.
      id = R.id.open_mini_program;
      // The Button type is taken from the assignment, so a non-Button view with this id throws
      // ClassCastException rather than being reported as missing.
      Button openMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (openMiniProgram == null) {
        break missingId;
      }

      id = R.id.share_channel;
      Button shareChannel = ViewBindings.findChildViewById(rootView, id);
      if (shareChannel == null) {
        break missingId;
      }

      id = R.id.share_common_channel;
      Button shareCommonChannel = ViewBindings.findChildViewById(rootView, id);
      if (shareCommonChannel == null) {
        break missingId;
      }

      id = R.id.share_dialog;
      Button shareDialog = ViewBindings.findChildViewById(rootView, id);
      if (shareDialog == null) {
        break missingId;
      }

      id = R.id.share_dialog_custom;
      Button shareDialogCustom = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogCustom == null) {
        break missingId;
      }

      id = R.id.share_image;
      Button shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_image_session;
      Button shareImageSession = ViewBindings.findChildViewById(rootView, id);
      if (shareImageSession == null) {
        break missingId;
      }

      // For instance, with share_intercept absent, the seven lookups before it succeed and the
      // error message names share_intercept.
      id = R.id.share_intercept;
      Button shareIntercept = ViewBindings.findChildViewById(rootView, id);
      if (shareIntercept == null) {
        break missingId;
      }

      id = R.id.share_program_session;
      Button shareProgramSession = ViewBindings.findChildViewById(rootView, id);
      if (shareProgramSession == null) {
        break missingId;
      }

      id = R.id.share_qq_image;
      Button shareQqImage = ViewBindings.findChildViewById(rootView, id);
      if (shareQqImage == null) {
        break missingId;
      }

      id = R.id.share_qq_url;
      Button shareQqUrl = ViewBindings.findChildViewById(rootView, id);
      if (shareQqUrl == null) {
        break missingId;
      }

      id = R.id.share_text;
      Button shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.share_text_session;
      Button shareTextSession = ViewBindings.findChildViewById(rootView, id);
      if (shareTextSession == null) {
        break missingId;
      }

      id = R.id.share_url;
      Button shareUrl = ViewBindings.findChildViewById(rootView, id);
      if (shareUrl == null) {
        break missingId;
      }

      id = R.id.share_url_session;
      Button shareUrlSession = ViewBindings.findChildViewById(rootView, id);
      if (shareUrlSession == null) {
        break missingId;
      }

      // The sixteenth and last check; passing it means every button was found.
      id = R.id.weibo_login;
      Button weiboLogin = ViewBindings.findChildViewById(rootView, id);
      if (weiboLogin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new ActivityTestShareBinding((ScrollView) rootView, openMiniProgram, shareChannel,
          shareCommonChannel, shareDialog, shareDialogCustom, shareImage, shareImageSession,
          shareIntercept, shareProgramSession, shareQqImage, shareQqUrl, shareText,
          shareTextSession, shareUrl, shareUrlSession, weiboLogin);
    }
    // Runs only after a break. id names the failed lookup, and getResourceName gives its qualified
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout problem surfaces at bind time, with the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
