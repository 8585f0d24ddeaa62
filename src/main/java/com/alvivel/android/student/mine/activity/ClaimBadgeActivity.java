/*
 * Shows one or more badges in a swipeable pager above a shared badge image that rotates and fades
 * with the pager. The screen has two modes, chosen in onCreate from the intent action: a
 * single-badge detail mode, and a claim mode for a list of badges whose ids are sent to the server
 * as soon as the screen opens. A page transformer fades each page, its background and the rotating
 * badge by the page's distance from the centre. claimShare draws an off-screen share view for the
 * current badge, saves it to a file and passes the file to the share dialog. onDestroy stops the
 * rotation.
 */
package com.alvivel.android.student.mine.activity;

import app.adapter.ViewPagerAdapter;

import app.base2.BaseBindingActivity;

import app.binding2.ProfileBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.BadgeHelper;
import com.alvivel.android.student.model.BadgeInfo;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.alvivel.android.student.view.BadgeShareView;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util3.CollectionUtils;

import screen.ScreenUtil;

import ui.avatar.AvatarImageLoader;

import app.base3.BaseNextObserver;

import app.util.TextSpanUtils;
import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;
import app.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class ClaimBadgeActivity extends BaseBindingActivity<ProfileBinding> {

  /**
   * Created by setupBadgePager; the page transformer, the page-change listener and claimShare all
   * read items from it, so it must exist before any of them run.
   */
  ViewPagerAdapter adapter;
  /**
   * Only set when startRotation runs, so it stays null in modes that never rotate the badge.
   */
  private ValueAnimator animator;

  /**
   * Turns the badge one full circle every 5 seconds at constant speed, repeating forever after a
   * 0.5 s delay. The view is drawn on a hardware layer while it spins. Because the repeat count is
   * infinite, the end callback that removes the layer fires only when the animation is cancelled,
   * as onDestroy does.
   */
  private void startRotation() {
    getBinding().badge.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    animator = ObjectAnimator.ofFloat(getBinding().badge, "rotation", 0, 360).setDuration(5000);
    animator.setRepeatCount(ObjectAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            getBinding().badge.setLayerType(View.LAYER_TYPE_NONE, null);
          }
        });
    animator.setStartDelay(500);
    animator.start();
  }

  private void setupBadgePager() {
    adapter =
        new ViewPagerAdapter(
            new ViewPagerAdapter.PageViewFactory() {
              @Override
              public View createView(ViewGroup container, Object data) {
                return createItemView(container, (BadgeInfo) data);
              }

              public View createItemView(ViewGroup container, BadgeInfo data) {
                View item =
                    LayoutInflater.from(container.getContext())
                        .inflate(R.layout.badge_item, container, false);
                ImageView icon = item.findViewById(R.id.badge);
                TextView title = item.findViewById(R.id.title);
                TextView detail = item.findViewById(R.id.detail);
                TextView time = item.findViewById(R.id.time);
                title.setText(data.badgeName);
                detail.setText(data.detail);
                // A badge that is not acquired has its icon shown in grey and its time text left
                // as inflated. An acquired badge shows its acquire date in the formatedCreateTime
                // pattern.
                if (!data.isAcquired) {
                  setGrayscale(icon);
                } else {
                  time.setText(String.format(getString(R.string.formatedCreateTime), data.getAcquireDate()));
                }
                // The same drawable is used while loading and on error, with a larger variant on
                // tablets.
                @DrawableRes
                int placeholder =
                    CommonUtil.isPad() ? R.drawable.pad_icon_loading : R.drawable.icon_loading;
                Glide.with(ClaimBadgeActivity.this)
                    .load(data.iconUrl)
                    .apply(ImageLoaderUtil.buildRequestOptions(placeholder, placeholder, false))
                    .into(icon);
                return item;
              }
            });
    getBinding().pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    getBinding().pager.setAdapter(adapter);
    // Keeps two pages on each side alive so that neighbouring pages are already built when the
    // transformer fades them.
    getBinding().pager.setOffscreenPageLimit(2);
    getBinding().pager.setPageTransformer(true, new ViewPager.PageTransformer() {
      @Override
      public void transformPage(View page, float position) {
        View bg = page.findViewById(R.id.bg);
        if (bg != null) {
          // Inside the band the background alpha is 1 - |position|, for example 0.4 at position
          // 0.6. At |position| 0.7 or more it drops straight to 0.
          if (position > -.7f && position < 0.7f) {
            bg.setAlpha(Math.max(0.25f, 1 - Math.abs(position)));
          } else {
            bg.setAlpha(0);
          }
        }
        // The page alpha follows the same rule with a floor of 0.25: position 0.5 gives 0.5,
        // position 0.9 gives 0.25, and pages at ±1 or beyond stay at 0.25.
        if (position > -1 && position < 1) {
          page.setAlpha(Math.max(0.25f, 1 - Math.abs(position)));
        } else {
          page.setAlpha(0.25f);
        }
        // Only the page the adapter reports as primary sets the badge alpha, so neighbours being
        // transformed at the same time do not override it.
        View current = (View) adapter.getPrimaryItem();
        if (page == current) {
          // fade the rotating badge along with the current page
          float distanceToCenter = 1 - Math.abs(position);
          // With d = 1 - |position|: d of 0.8 or more is kept (position 0.1 gives 0.9); d from 0.1
          // to below 0.8 loses 0.1 (position 0.5 gives 0.4); d below 0.1 becomes 1 - d (position
          // 0.95 gives 0.95), so the badge is nearly opaque again at the edge of a swipe.
          if (distanceToCenter < 0.8f) {
            if (distanceToCenter < 0.1f) {
              distanceToCenter = 1 - distanceToCenter;
            } else {
              distanceToCenter -= 0.1f;
            }
          }
          getBinding().badge.setAlpha(distanceToCenter);
        }
      }
    });
    // forward touches on the container to the pager
    getBinding().container.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returns the pager's own result, so the container consumes a gesture whenever the pager
        // does.
        return getBinding().pager.dispatchTouchEvent(event);
      }
    });
  }

  /**
   * Returns an empty string when the current name equals the generic student label, so the
   * congratulations text then shows no name.
   */
  private String getDisplayName() {
    String name = CurrentUserUtil.getDisplayName();
    return getString(R.string.MultiValuedLabelOf_Student).equals(name) ? "" : name;
  }

  /**
   * Sends the claimed ids through the loading transformer and a default response observer; this
   * screen does not use the result.
   */
  private void submitBadgeIds(List<String> ids) {
    BadgeHelper.getInstance()
        .claimBadges(ids)
        .compose(LoadingTransformer.ioToMain())
        .subscribe(ResponseObserverFactory.create());
  }

  /**
   * A saturation of 0 makes the image draw in shades of grey.
   */
  private void setGrayscale(ImageView imageView) {
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(0);
    imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
  }

  /**
   * Starts claim mode. The extras are read back in onCreate under the same keys, and the screen
   * fades in.
   */
  public static void startBadgeList(Activity activity, String action, ArrayList<BadgeInfo> badgeInfos, ArrayList<String> ids) {
    Intent intent = new Intent(activity, ClaimBadgeActivity.class);
    intent.setAction(action);
    intent.putParcelableArrayListExtra("key_badge_list", badgeInfos);
    intent.putStringArrayListExtra("key_badge_ids", ids);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.fade_in, 0);
  }

  /**
   * Starts with a single badge. onCreate shows it in detail mode only when the action is
   * "badge_detail_action". With any other action it looks for the list extra instead, finds none,
   * and returns early.
   */
  public static void startBadgeDetail(Context context, String action, BadgeInfo badgeInfo) {
    Intent intent = new Intent(context, ClaimBadgeActivity.class);
    intent.setAction(action);
    intent.putExtra("key_badge_type", badgeInfo);
    context.startActivity(intent);
  }

  @Override
  protected ProfileBinding createViewBinding() {
    return ProfileBinding.inflate(getLayoutInflater());
  }

  /**
   * Does nothing for a missing or empty file. Otherwise it offers the image on three share
   * channels.
   */
  protected void shareImage(File file) {
    if (file == null || !file.exists() || file.length() <= 0) {
      return;
    }
    CommonModel commonModel =
        new CommonModel.CommonImageBuilder()
            .setChannels(
                new ArrayList<>(Arrays.asList(
                    "wechatMoment",
                    "wechatSession",
                    "qq")))
            .setImagePath(file.getAbsolutePath())
            .build();

    ShareModel shareModel = new ShareModel.ShareModelBuilder()
        .setCommonModel(commonModel)
        .build();

    Alo7Share.createBuilder(this)
        .setShareModel(shareModel)
        .share();
  }

  public void backClick(View view) {
    onBackPressed();
  }

  /**
   * Shares the badge at the current pager position. It does nothing unless the user is logged in
   * and a badge exists at that index.
   */
  public void claimShare(View view) {
    final int index = getBinding().pager.getCurrentItem();
    final BadgeInfo badgeInfo = (BadgeInfo) this.adapter.getItemAt(index);
    if (CurrentUserUtil.isLoggedIn()) {
      if (badgeInfo == null) {
        return;
      }
      final BadgeShareView shareView = new BadgeShareView(this);
      showLoading("");
      // Measures the share view at full screen width and unbounded height, then lays it out, so it
      // has a real size before it is captured.
      shareView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
      // zip waits for both prepare streams to emit once and then captures the view to a file on
      // the io scheduler. bindUntilEvent drops the result if the activity is destroyed first.
      Observable.zip(shareView.prepareHeader(), shareView.prepareBadge(badgeInfo), new BiFunction<Boolean, Boolean, File>() {
        @Override
        public File apply(Boolean aBoolean, Boolean aBoolean2) {
          return ViewUtil.captureView(shareView);
        }
      })
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseNextObserver<File>(this) {
        @Override
        public void onNextValue(File file) {
          dismissLoading();
          shareImage(file);
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setAppBarVisibility(View.GONE);
    EdgeToEdgeUtil.applyEdgeToEdge(this);
    applyWhiteStatusBar();
    // Must run before either branch calls adapter.setItems, because this call creates the adapter.
    setupBadgePager();
    if ("badge_detail_action".equals(getIntent().getAction())) {
      final BadgeInfo badgeInfo = getIntent().getParcelableExtra("key_badge_type");
      adapter.setItems(Arrays.asList(badgeInfo));
      // Detail mode keeps the action button's space in the layout but hides it. An acquired badge
      // gets the rotation, the user's avatar and a congratulations line; any other badge gets an
      // encouragement line and no cover image.
      getBinding().actionButton.setVisibility(View.INVISIBLE);
      if (badgeInfo.isAcquired) {
        startRotation();
        getBinding().avatar.setVisibility(View.VISIBLE);

        AvatarImageLoader.builder().setAvatarUrl(CurrentUserUtil.getAvatarUrl())
            .setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender()))
            .setErrorRes(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender()))
            .apply(getBinding().avatar);
        getBinding().infoText.setText(String.format(getString(R.string.congratulations), this.getDisplayName()));
      } else {
        getBinding().infoText.setText(getString(R.string.continue_to_push_forward));
        getBinding().coverImage.setVisibility(View.GONE);
      }
    } else {
      // Claim mode. A missing or empty list returns here, before the rotation, the server claim
      // and the page listener are set up.
      getBinding().background.setImageResource(R.drawable.badge_bg);
      ArrayList<BadgeInfo> badgeInfos = getIntent().getParcelableArrayListExtra("key_badge_list");
      if (CollectionUtils.isEmpty(badgeInfos)) {
        return;
      }
      startRotation();
      adapter.setItems(badgeInfos);
      getBinding().actionButton.setVisibility(View.VISIBLE);
      // The claimFormat text receives the badge count, for example 3 for three badges.
      getBinding().actionButton.setText(String.format(getString(R.string.claimFormat), badgeInfos.size()));
      // The ids are claimed on the server at once, whether or not the user later taps the button.
      submitBadgeIds(getIntent().getStringArrayListExtra("key_badge_ids"));
    }
    // Hides the cover image outside a Chinese locale in both modes.
    if (!CommonUtil.isChineseLocale()) {
      getBinding().coverImage.setVisibility(View.GONE);
    }
    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Shows the selected badge's count, formatted by thousandsFormat and coloured with
        // brand_color_1 inside the congratulations2 text.
        getBinding().nameText.setText(TextSpanUtils.applyColorSpan(getString(R.string.congratulations2),
            ContextCompat.getColor(ClaimBadgeActivity.this, R.color.brand_color_1), CommonUtil.thousandsFormat.format(((BadgeInfo) adapter.getItemAt(position)).count)
        ));
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
    };
    getBinding().pager.addOnPageChangeListener(pageChangeListener);
    // ViewPager does not call onPageSelected for the page it starts on, so page 0 is filled in by
    // hand.
    pageChangeListener.onPageSelected(0);
  }

  @Override
  protected void onDestroy() {
    if (animator != null) {
      animator.cancel();
    }
    super.onDestroy();
  }

  /**
   * Changes only the UI: a toast, the already-claimed label and a disabled button. The server
   * claim was already sent in onCreate.
   */
  public void receiveBadge(View view) {
    ToastUtils.show(getString(R.string.success));
    getBinding().actionButton.setText(R.string.alreadyClaimed);
    getBinding().actionButton.setEnabled(false);
  }
}
