/*
 * Vertical title bar view holding a toolbar with a navigation icon, a title and a divider line,
 * inflated in initView by every constructor. Callers set the title, colors and icons directly, or
 * bind a scrolling view so the bar restyles itself as content scrolls. Both binders first call
 * applyStatusBar, which applies the transparent style and places the bar below the status bar.
 * bindRecyclerScroll then toggles between transparent and opaque white styles by where the list's
 * first item sits, while bindNestedScroll fades background, title and icon by scroll distance.
 */
package com.alvivel.android.library.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.R;
import com.alvivel.android.student.dubbing.view.OnBackClickListener;
import com.alvivel.android.utils.Utils;

import statusbar.StatusBarUtil;

public class DummyTitleLayout extends LinearLayout {

  public LinearLayout titleBar;
  Toolbar toolbar;
  TextView titleText;
  View titleLine;

  public DummyTitleLayout(@NonNull Context context) {
    this(context, null);
  }

  public DummyTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DummyTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public DummyTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  protected void initView() {
    // A caller-given id is kept; the default id is assigned only when none is set.
    if (this.getId() == View.NO_ID) {
      setId(R.id.dummy_title_layout);
    }
    this.setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.dummy_title_layout, this);
    titleText = (TextView) findViewById(R.id.dummy_title_bar);
    titleLine = findViewById(R.id.view_line);
    titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
    toolbar = (Toolbar) findViewById(R.id.dummy_toolbar);
    findViewById(R.id.dummy_status_bar);
  }

  /**
   * Icon used by the transparent style and the first part of the nested-scroll fade; defaults to
   * the white back arrow.
   */
  @DrawableRes
  private int leftIconRes = R.drawable.ic_back_white;

  public void setTitleText(CharSequence text) {
    this.titleText.setText(text);
  }

  public void setBackClickListener(OnBackClickListener listener) {
    this.toolbar.setNavigationOnClickListener(listener::onBackClick);
  }

  public void setLeftDrawable(@DrawableRes int drawableRes) {
    // Only stores the icon; it appears the next time the transparent style or the early fade is
    // applied.
    this.leftIconRes = drawableRes;
  }

  public void hideTitleLine() {
    // The line is hidden by a transparent color, so it still takes up its space.
    this.titleLine.setBackgroundColor(getResources().getColor(R.color.alo7_transparent));
  }

  public void setNavigationIcon(@DrawableRes int icon) {
    this.toolbar.setNavigationIcon(icon);
  }

  public void setTitleText(@StringRes int text) {
    this.titleText.setText(text);
  }

  public void setTitleColor(@ColorInt int color) {
    this.titleText.setTextColor(color);
  }

  public Toolbar getToolbar() {
    return toolbar;
  }

  /**
   * Switches the title bar between its transparent and opaque styles depending on whether the
   * first item of the list is still fully in view. The main content's top margin is not adjusted.
   */
  public void bindRecyclerScroll(Activity context, RecyclerView recyclerView) {
    applyStatusBar(context);
    // The transparent color becomes the title color of the transparent style, so the title is
    // invisible while the first item is fully shown.
    attachScrollListener(context, recyclerView, ContextCompat.getColor(Utils.getContext(), R.color.alo7_transparent));
  }

  /**
   * Fades the title bar in while the scroll view scrolls up to the given threshold.
   * The main content's top margin is not adjusted.
   */
  public void bindNestedScroll(Activity context, NestedScrollView nestedScrollView, float totalScrollThreshold) {
    applyStatusBar(context);
    nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
      Drawable navigationIcon = toolbar.getNavigationIcon();
      // Example with a threshold of 200: scrollY 100 gives ratio 0.5 and alpha 127, a half-white
      // background, white title and full white icon; scrollY 180 gives ratio 0.9 and alpha 229, so
      // the title turns dark with alpha 114 and the dark back icon also gets alpha 114.
      if (scrollY < totalScrollThreshold) {
        float ratio = scrollY / totalScrollThreshold;
        int alpha = (int) (255 * ratio);
        setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        if (ratio < .75) {
          setTitleColor(Color.argb(alpha, 255, 255, 255));
          setNavigationIcon(leftIconRes);
          navigationIcon = toolbar.getNavigationIcon();
          if (navigationIcon != null) {
            navigationIcon.setAlpha(255);
          }
        } else {
          setTitleColor(Color.argb(alpha / 2, 21, 21, 21));
          setNavigationIcon(R.drawable.ic_back);
          navigationIcon = toolbar.getNavigationIcon();
          if (navigationIcon != null) {
            navigationIcon.setAlpha(alpha / 2);
          }
        }
      } else if (scrollY < totalScrollThreshold * 2) {
        setBackgroundColor(getResources().getColor(R.color.alo7_white));
        setTitleColor(getResources().getColor(R.color.black_alpha_75));
        if (navigationIcon != null) {
          navigationIcon.setAlpha(255);
        }
      }

    });
  }

  /**
   * Set StatusBar ready for toolbar
   *
   * @param context The activity context
   */
  private void applyStatusBar(Activity context) {
    setTransparentBar(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later the title bar is pushed below the status bar by editing its margin
      // in place.
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
      layoutParams.topMargin = StatusBarUtil.getStatusBarHeight();
    }
  }

  /**
   * Applies the transparent or opaque bar style, using a transparent title color.
   *
   * @param transparent whether to use the transparent style
   */
  private void setTransparentBar(boolean transparent) {
    int color = getResources().getColor(R.color.alo7_transparent);
    applyBarColors(transparent, color);
  }

  private void applyBarColors(boolean transparent, @ColorInt int color) {
    // The color argument only sets the title in the transparent style; the opaque style uses fixed
    // white, background-line and dark-gray colors with the dark back icon.
    if (transparent) {
      setNavigationIcon(leftIconRes);
      setBackgroundColor(ContextCompat.getColor(getContext(), R.color.alo7_transparent));
      titleLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.alo7_transparent));
      titleText.setTextColor(color);
    } else {
      setNavigationIcon(R.drawable.ic_back);
      setBackgroundColor(ContextCompat.getColor(getContext(), R.color.alo7_white));
      titleLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.alo7_background));
      titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.alo7_dark_gray));
    }
  }

  private void attachScrollListener(Activity context, RecyclerView recyclerView, @ColorInt int color) {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
          return;
        }

        // findViewByPosition returns null once item 0 is not laid out, for instance after
        // scrolling far down, and the bar then keeps its last style.
        View topChild = layoutManager.findViewByPosition(0);

        if (topChild == null) {
          return;
        }
        int top = topChild.getTop();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        boolean dark = false;
        // A non-negative top means item 0's top edge is in view: StatusBarUtil.applyTransparent is
        // called, the bar is offset by the status bar height, and dark = true selects the
        // transparent style.
        if (top >= 0) {
          StatusBarUtil.applyTransparent(context);
          layoutParams.topMargin = StatusBarUtil.getStatusBarHeight();
          dark = true;
        } else {
          StatusBarUtil.setLightStatusBar(context, true);
          // Once scrolled, the margin is 0 on Marshmallow and later, the status bar height above
          // KitKat but below Marshmallow, and 0 on KitKat and below.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.topMargin = 0;
          } else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight();
          } else {
            layoutParams.topMargin = 0;
          }
          requestLayout();
        }
        applyBarColors(dark, color);
      }
    });
  }
}
