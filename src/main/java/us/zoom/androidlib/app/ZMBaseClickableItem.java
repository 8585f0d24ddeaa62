/*
 * Binds an item to one child view of a parent, registers itself as that view's click and
 * long-click listener, and shows or removes the view based on a subclass's checkVisibility result.
 * init must run first. Before it runs, getActivity, getSupportFragmentManager and getView return
 * null, and refreshVisibility only updates the flag.
 */
package us.zoom.androidlib.app;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Base class to represent a clickable item
 */
public abstract class ZMBaseClickableItem implements View.OnClickListener, View.OnLongClickListener {

  @Nullable
  private WeakReference<FragmentActivity> mRefActivity;

  @Nullable
  private View mView;

  private boolean mVisible;

  @NonNull
  private String mTag;

  public ZMBaseClickableItem(@Nullable String tag) {
    mTag = ZmStringUtils.safeString(tag);
  }

  /**
   * Return the activity instance
   */
  @Nullable
  public FragmentActivity getActivity() {
    if (mRefActivity == null) {
      return null;
    }
    return mRefActivity.get();
  }

  /**
   * Get the support fragment manager from the activity
   */
  @Nullable
  public FragmentManager getSupportFragmentManager() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return null;
    }
    return activity.getSupportFragmentManager();
  }

  /**
   * Return the tag assocated to the instance
   */
  @NonNull
  public String getTag() {
    return mTag;
  }

  /**
   * Return the view found in init
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Initialize the instance.
   */
  public void init(@Nullable FragmentActivity activity, @Nullable View parentView,
      @IdRes int viewId) {
    // Null input returns early and leaves any earlier binding as it was.
    if (activity == null || parentView == null) {
      return;
    }
    mRefActivity = new WeakReference<FragmentActivity>(activity);
    mView = parentView.findViewById(viewId);
    // An id not found under the parent leaves mView null, so no listeners are set.
    if (mView != null) {
      mView.setOnClickListener(this);
      mView.setOnLongClickListener(this);
    }
  }

  public abstract boolean checkVisibility();

  public boolean isVisible() {
    return mVisible;
  }

  @Override
  public boolean onLongClick(View v) {
    // Returning false means a long press is not consumed.
    return false;
  }

  public void refreshVisibility() {
    mVisible = checkVisibility();

    if (mView != null) {
      // A false check uses GONE, so the view also frees its layout space.
      mView.setVisibility(mVisible ? View.VISIBLE : View.GONE);
    }
  }

}
