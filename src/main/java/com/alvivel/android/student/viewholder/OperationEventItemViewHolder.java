/*
 * Renders an operation event card. bindData loads the cover, sets the introduction text, and picks
 * a state tag and mask from the event's stat and clickable flag. loadCover asks Glide for a
 * BitmapDrawable and, on success, swaps in a RoundCornerDrawable. If that conversion fails, Glide
 * shows the plain bitmap itself.
 */
package com.alvivel.android.student.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.OperationEvent;
import com.alvivel.android.student.view.RoundCornerDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class OperationEventItemViewHolder extends BaseViewHolder<OperationEvent> {

  ImageView operationEventCover;

  TextView operationEventIntroduction;

  TextView btnViewDetail;

  View operationEventUnavailableMask;

  ImageView operationEventStateTag;

  public OperationEventItemViewHolder(View itemView) {
    super(itemView);
  }

  protected void loadCover(OperationEvent operationEvent) {
    if (operationEvent == null) {
      return;
    }

    // The same placeholder serves while loading and on error. Skipping the memory cache makes each
    // bind read from disk or network, while disk caching stays automatic.
    RequestOptions options = new RequestOptions();
    options.error(R.drawable.common_cover_placeholder)
        .placeholder(R.drawable.common_cover_placeholder)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(true);

    Glide.with(itemView.getContext())
        .as(BitmapDrawable.class)
        .load(operationEvent.getCoverUrl())
        .apply(options)
        .listener(new RequestListener<BitmapDrawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model,
              Target<BitmapDrawable> target, boolean isFirstResource) {
            // Returning false lets Glide put the error placeholder into the target.
            return false;
          }

          @Override
          public boolean onResourceReady(BitmapDrawable resource, Object model,
              Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
            // A failed cast or conversion is logged and leaves this null, so the false below hands
            // the unrounded image back to Glide.
            RoundCornerDrawable bitmapDrawable = null;
            try {
              bitmapDrawable = (RoundCornerDrawable) RoundCornerDrawable
                  .fromBitmapDrawable(resource, itemView.getResources());
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (bitmapDrawable == null) {
              return false;
            }
            float roundValue = itemView.getResources().getDimension(R.dimen.common_corner_radius);
            // Applies the common radius to the first two corner arguments and 0 to the other two.
            bitmapDrawable.setCornerRadii(roundValue, roundValue, 0, 0);
            operationEventCover.setImageDrawable(bitmapDrawable);
            // Returning true tells Glide the resource is handled, so it does not set the original
            // bitmap over the rounded one.
            return true;
          }
        })
        .into(operationEventCover);
  }

  @Override
  public void bindData(OperationEvent operationEvent) {
    if (operationEvent == null) {
      return;
    }
    loadCover(operationEvent);
    operationEventIntroduction.setText(operationEvent.getIntroduction());
    initStateTag(operationEvent.getStat(), operationEvent.isClickable());
  }

  private void initStateTag(int stat, boolean isClickable) {
    // Stat 1 shows the going-on tag and never masks. Stat 2 shows the over tag and masks only a
    // non-clickable event. Any other value, such as 0 or 3, shows coming-soon without a mask.
    switch (stat) {
      case 1:
        operationEventUnavailableMask.setVisibility(View.GONE);
        operationEventStateTag.setImageResource(R.drawable.tab_goingon);
        break;
      case 2:
        operationEventUnavailableMask.setVisibility(isClickable ? View.GONE : View.VISIBLE);
        operationEventStateTag.setImageResource(R.drawable.tab_over);
        break;
      default:
        operationEventUnavailableMask.setVisibility(View.GONE);
        operationEventStateTag.setImageResource(R.drawable.tab_coming_soon);
        break;
    }
  }
}
