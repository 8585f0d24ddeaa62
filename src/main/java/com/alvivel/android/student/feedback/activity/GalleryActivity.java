/*
 * Image preview screen: it reads a list of image URLs and a start index from the intent, wraps
 * each URL in a FeedbackImage, and shows them in a banner pager that neither loops nor autoplays.
 * The URL list passes through an Rx chain before it reaches showImages, and onDestroy recycles
 * every image the pager holds before the activity is torn down.
 */
package com.alvivel.android.student.feedback.activity;

import android.os.Bundle;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.util.RxUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.model.bean.FeedbackImage;
import com.alvivel.android.student.feedback.viewholder.FeedbackImageViewHolder;
import com.alvivel.android.utils.display.DisplayUtil;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseCompatActivity {

  /**
   * Assigned by GalleryActivity_ViewBinding from the view with id view_pager.
   */
  BannerViewPager<FeedbackImage, FeedbackImageViewHolder> mViewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery);
    setStatusBarWhite();
    setAlo7Title(getString(R.string.image_preview));
    loadSelectedImages();
  }

  private ArrayList<FeedbackImage> toFeedbackImages(ArrayList<String> images) {
    ArrayList<FeedbackImage> list = new ArrayList<>();
    for (String url : images) {
      list.add(new FeedbackImage(url));
    }
    return list;
  }

  private void showImages(ArrayList<FeedbackImage> images) {
    mViewPager
        .setAutoPlay(false)
        .setCanLoop(false)
        .setIndicatorGap(DisplayUtil.dpToPx(3.0f))
        .setScrollDuration(500)
        .setHolderCreator(FeedbackImageViewHolder::new)
        .create(images);
    // Runs after create has handed the pager its list; with no POSITION_SELECTED extra the first
    // image, index 0, is shown.
    mViewPager.setCurrentItem(getIntent().getIntExtra("POSITION_SELECTED", 0));
  }

  private void loadSelectedImages() {
    ArrayList<String> images = getIntent().getStringArrayListExtra("IMAGES_SELECTED");
    // Without the IMAGES_SELECTED extra nothing is shown and the pager is given no list.
    if (images == null) {
      return;
    }

    Observable.just(images)
        .map(imageStringList -> toFeedbackImages(imageStringList))
        .compose(RxUtil.transformer(this, false))
        .subscribe(imageList -> showImages(imageList));
  }

  @Override
  protected void onDestroy() {
    List<FeedbackImage> feedbackImages = mViewPager.getList();
    for (FeedbackImage image : feedbackImages) {
      image.recycle();
    }
    super.onDestroy();
  }
}
