/*
 * Base screen for a course lesson list: a collapsing header with cover, title, tags and
 * description above a recycler view. onCreate builds the views, including the subclass adapter
 * from createAdapter, and only then calls the subclass's loadData, so the adapter exists before
 * any data arrives. Subclasses fill the header through the protected setters and supply the
 * refresh, load-more and collapse hooks. Scrolling the app bar fades the divider and overlay and
 * calls onCollapsed, and a page-end event carrying the lesson type is logged on destroy.
 */
package com.alvivel.android.student.activity.course;

import app.base2.BaseBindingActivity;
import app.base2.BasePageActivity;

import app.binding2.DetailScreenBinding;

import com.bumptech.glide.Glide;

import statusbar.StatusBarUtil;

import display.DensityUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.BitmapBlurUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;
import java.util.List;

public abstract class BaseLessonListActivity extends BaseBindingActivity<DetailScreenBinding> {

  protected abstract String getLessonType();

  protected abstract void loadData();

  @Override
  public String getPageName() {
    return "LessonListActivity";
  }

  /**
   * Makes the overlay as tall as the status bar so it covers only that strip, and sets the adapter
   * last, once the empty and loading-end views are in place.
   */
  private void setupViews() {
    EdgeToEdgeUtil.applyBottomPadding(this, R.id.loading_more_text);
    setupPtrLayout(getBinding().refreshLayout);

    ViewGroup.LayoutParams layoutParams = getBinding().overlay.getLayoutParams();
    layoutParams.height = StatusBarUtil.getStatusBarHeight();
    getBinding().overlay.setLayoutParams(layoutParams);

    getBinding().shareIcon.setImageResource(R.drawable.icon_back_arrow_white);
    getBinding().titleText.setText(getString(R.string.study_plan));
    getBinding()
        .shareIcon
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                try {
                  onBackPressed();
                } catch (Exception e) {

                }
              }
            });
    // 滑动监听设置变色
    getBinding()
        .appBar
        .addOnOffsetChangedListener(
            new AppBarLayout.OnOffsetChangedListener() {
              // Alpha is the scrolled distance over the gap between the title top and the divider
              // bottom; with a 200 px gap, an offset of -100 gives 0.5. Past 5 px the dark back
              // icon is used and onCollapsed runs on every change; at 5 or less the count text is
              // cleared.
              @Override
              public void onOffsetChanged(AppBarLayout appBarLayout, int oldOffset) {
                float range =
                    getBinding().titleText.getTop() - getBinding().divider.getBottom();
                getBinding().divider.setAlpha(Math.abs(oldOffset) / range);
                getBinding().overlay.setAlpha(Math.abs(oldOffset) / range);
                if (Math.abs(oldOffset) > 5) {
                  getBinding().shareIcon.setImageResource(R.drawable.icon_back_arrow);
                  onCollapsed();
                } else {
                  getBinding().shareIcon.setImageResource(R.drawable.icon_back_arrow_white);
                  getBinding().countText.setText(null);
                }
              }
            });
    // Shown when the recycler view is in its empty state, which subclasses set through
    // setLoadMoreEnabled.
    DefaultPage defaultPage = new DefaultPage(this);
    defaultPage.setText(getString(R.string.empty_course_prompt));
    defaultPage.setImageResource(R.drawable.empty_library);
    ViewGroup.MarginLayoutParams defaultPageParams =
        new ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

    defaultPageParams.setMargins(0, DensityUtils.dp2px(20.0f), 0, 0);
    defaultPage.setLayoutParams(defaultPageParams);

    getBinding().recyclerView.setEmptyView(defaultPage);
    getBinding().recyclerView.setLoadingEndView(R.layout.item_loading_end);
    getBinding().recyclerView.setAdapter(createAdapter());
  }

  /**
   * Declared final so subclasses can't change it; it reports the top when the refresh layout
   * starts at or below the app bar's height.
   */
  @Override
  protected final boolean canRefresh() {
    return ptrLayout.getTop() >= getBinding().appBar.getHeight();
  }

  @Override
  protected DetailScreenBinding createViewBinding() {
    return DetailScreenBinding.inflate(getLayoutInflater());
  }

  /**
   * Base handling runs first, then the subclass hook.
   */
  @Override
  public void resetPageIndex(PtrFrameLayout frame) {
    super.resetPageIndex(frame);
    onRefreshAction();
  }

  protected abstract void onRefreshAction();

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    super.onRefreshBegin(frame);
    onLoadMoreAction();
  }

  protected abstract void onLoadMoreAction();

  protected void onCollapsed() {}

  /**
   * Loads the cover as a bitmap and places a blurred copy behind the header. If loading fails, the
   * default cover is blurred instead, so the background is still filled. onLoadCleared does
   * nothing, so the last bitmap stays.
   */
  public void loadBackgroundCover(String url) {
    Glide.with(this)
        .asBitmap()
        .load(url)
        .into(
            new CustomTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                getBinding().menuIcon.setImageBitmap(BitmapBlurUtil.blurBitmap(BaseLessonListActivity.this, bitmap));
              }


              @Override
              public void onLoadCleared(Drawable placeholder) {}

              @Override
              public void onLoadFailed(Drawable placeholder) {
                super.onLoadFailed(placeholder);
                getBinding()
                    .menuIcon
                    .setImageBitmap(BitmapBlurUtil.blurBitmap(BaseLessonListActivity.this,
                            BitmapFactory.decodeResource(getResources(), R.drawable.default_course_cover)));
              }
            });
  }

  protected void loadCourseCover(String url) {
    Glide.with(this)
        .load(url)
        .error(R.drawable.default_course_cover)
        .placeholder(R.drawable.default_course_cover)
        .into(getBinding().avatarImage);
  }

  protected void setCourseTitle(String title) {
    getBinding().nameText.setText(title);
  }

  /**
   * A null or empty array hides the tag layout. A call with one null tag still makes a one-element
   * list, so the layout becomes visible but gets no view.
   */
  protected void setTags(String... tags) {
    if (tags != null && tags.length > 0) {
      setTagViews(Arrays.asList(tags));
    } else {
      setTagViews(null);
    }
  }

  /**
   * Old views are removed on every call, so repeated calls don't stack tags; empty strings are
   * skipped.
   */
  protected void setTagViews(List tags) {
    if (tags == null || tags.isEmpty()) {
      getBinding().tagLayout.removeAllViews();
      getBinding().tagLayout.setVisibility(View.GONE);
      return;
    }
    getBinding().tagLayout.removeAllViews();
    getBinding().tagLayout.setVisibility(View.VISIBLE);
    int size = tags.size();
    for (int i = 0; i < size; i++) {
      String tag = (String) tags.get(i);
      if (!TextUtils.isEmpty(tag)) {
        TextView textView = new TextView(BaseLessonListActivity.this);
        textView.setText(tag);
        textView.setTextSize(11.0f);
        textView.setTextColor(ContextCompat.getColor(this, R.color.gray_400));
        textView.setBackgroundResource(R.drawable.bounding_box_tag_bg);

        textView.setPadding(
            DensityUtils.dp2px(8.0f), 0, DensityUtils.dp2px(8.0f), 0);
        getBinding().tagLayout.addView(textView);
      }
    }
  }

  /**
   * Empty text hides the subtitle instead of showing a blank line.
   */
  protected void setDescription(String durationText) {
    if (TextUtils.isEmpty(durationText)) {
      getBinding().subtitleText.setVisibility(View.GONE);
    } else {
      getBinding().subtitleText.setVisibility(View.VISIBLE);
      getBinding().subtitleText.setText(durationText);
    }
  }

  /**
   * The flag goes to the recycler view's empty state; the study plan subclass passes true when a
   * response has no units.
   */
  protected void setLoadMoreEnabled(boolean hasMore) {
    getBinding().recyclerView.updateEmptyState(hasMore);
  }

  /**
   * True gives "complete", false gives "uncomplete" and null gives "unknow".
   */
  protected String getCompletionStatus(Boolean finished) {
    return finished != null ? (finished ? "complete" : "uncomplete") : ("unknow");
  }

  /**
   * Notifies the adapter the recycler view holds, which is the one createAdapter returned.
   */
  protected void notifyAdapterChanged() {
    getBinding().recyclerView.getAdapter().notifyDataSetChanged();
  }

  /**
   * The third argument is sent as the event value, and the lesson and business types go in the
   * data map.
   */
  protected void logUnitClick(String lessonType, String businessType, String unitId) {
    LogDataMap log = new LogDataMap();
    log.put("lesson_type", lessonType);
    log.put("business_type", businessType);
    LogCollector.event(getPageName() + ".unit_lesson_click", unitId, log);
  }

  /**
   * A page shorter than the default size means no more data: load-more is locked and the end view
   * shows. A full page unlocks load-more and advances pageIndex.
   */
  protected void onPageLoaded(int loadSize) {
    if (loadSize < BasePageActivity.defaultPageSize) {
      loadMoreLocked = true;
      getBinding().recyclerView.showLoadingEnd();
    } else {
      loadMoreLocked = false;
      pageIndex++;
      getBinding().recyclerView.finishLoadMore();
    }
    ptrLayout.refreshComplete();
  }

  protected void setSubtitle(String subtitle) {
    getBinding().countText.setText(subtitle);
  }

  /**
   * Subclasses use the header's back button binding as their action button.
   */
  public ImageButton getActionButton() {
    return getBinding().backButton;
  }

  public abstract DataAdapter createAdapter();

  /**
   * Views must exist before loadData, because the subclass's responses write into the binding and
   * the adapter.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    restoreStatusBar();
    setAppBarVisibility(View.GONE);
    setupViews();
    loadData();
  }

  /**
   * The lesson type can be null if the subclass never loaded it.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("type", getLessonType());
    LogCollector.event(getPageName() + ".page_end", null, logDataMap);
  }
}
