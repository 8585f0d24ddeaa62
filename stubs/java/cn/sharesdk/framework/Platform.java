/*
 * Stand-in for the unserved Mob ShareSDK (cn.sharesdk.framework): a share platform. Sharing and
 * sign-in go through the platform's client app and Mob's service, which a stand-in cannot be: the
 * client counts as valid when its app is installed, and a share or profile request is answered
 * on the listener with an error.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.mob.MobSDK;

public abstract class Platform {
  public static final int SHARE_TEXT = 1;
  public static final int SHARE_IMAGE = 2;
  public static final int SHARE_WEBPAGE = 4;
  public static final int SHARE_MUSIC = 5;
  public static final int SHARE_VIDEO = 6;
  public static final int SHARE_FILE = 8;

  public static final int ACTION_USER_INFOR = 8;
  public static final int ACTION_SHARE = 9;

  private PlatformActionListener listener;
  private boolean ssoDisabled;

  public abstract String getName();

  /** Package of the platform's client app. */
  protected abstract String getClientPackage();

  public boolean isClientValid() {
    Context context = MobSDK.getContext();
    if (context == null) {
      return false;
    }
    try {
      context.getPackageManager().getPackageInfo(getClientPackage(), 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.listener = listener;
  }


  public void SSOSetting(boolean disabled) {
    ssoDisabled = disabled;
  }

  public void share(ShareParams params) {
    fail(ACTION_SHARE, params == null ? "share params are missing" : "sharing is not available");
  }

  public void showUser(String account) {
    fail(ACTION_USER_INFOR, "sign-in is not available");
  }

  private void fail(int action, String message) {
    if (listener != null) {
      listener.onError(this, action, new Throwable(getName() + ": " + message));
    }
  }

  public static class ShareParams {
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private Bitmap imageData;
    private int shareType;

    public void setTitle(String title) {
      this.title = title;
    }


    public void setTitleUrl(String titleUrl) {
      this.titleUrl = titleUrl;
    }

    public void setText(String text) {
      this.text = text;
    }


    public void setImagePath(String imagePath) {
      this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
      this.url = url;
    }


    public void setImageData(Bitmap imageData) {
      this.imageData = imageData;
    }

    public void setShareType(int shareType) {
      this.shareType = shareType;
    }

  }
}
