/*
 * Binds each PreviewPhoto into an item_photo_preview page, with Glide loading its photo URI into
 * photo_image.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.PreviewPhoto;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Pages of the photo preview: each shows one photo whole; tapping the photo goes back.
 */
public class PreviewAdapter extends BaseBannerAdapter<PreviewPhoto> {
  private View.OnClickListener backClickListener;

  public void setOnBackClickListener(View.OnClickListener listener) {
    backClickListener = listener;
  }

  @Override
  protected void bindData(BaseViewHolder<PreviewPhoto> holder, PreviewPhoto data, int position, int pageSize) {
    ImageView imageView = holder.findViewById(R.id.photo_image);
    Glide.with(imageView).load(data.getPhotoUri()).into(imageView);
    // The listener is read at bind time, so setOnBackClickListener must come before pages are
    // bound. Pages already bound keep the earlier value, and null leaves the photo with no click
    // listener.
    imageView.setOnClickListener(backClickListener);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.item_photo_preview;
  }
}
