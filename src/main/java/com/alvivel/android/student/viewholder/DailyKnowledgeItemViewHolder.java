/*
 * Binds a DailyKnowledge entry into a row with a rounded, center-cropped image, a title and a
 * formatted online time. Each holder keeps one RequestOptions instance, which bindData extends
 * with the entry's id signature and a crop-and-round transform before handing it to Glide.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.util.TimeFormatUtils;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.DailyKnowledge;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class DailyKnowledgeItemViewHolder extends BaseViewHolder<DailyKnowledge> {
  ImageView knowledgeImg;

  TextView knowledgeTitle;

  TextView knowledgeExtra;

  /**
   * Created once per holder and reused on every bind, with center crop and automatic disk caching
   * as its base.
   */
  private RequestOptions requestOptions =
      new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

  public DailyKnowledgeItemViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(DailyKnowledge entity) {
    if (entity == null) {
      return;
    }
    // The id signature keys the cache by entry as well as by URL. MultiTransformation applies
    // CenterCrop first and then RoundedCorners, so the corners are cut on the cropped image.
    requestOptions
        .signature(new ObjectKey(entity.getId()))
        .transform(
            new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(
                    itemView.getResources().getDimensionPixelSize(R.dimen.knowledge_item_radius))));
    Glide.with(itemView.getContext())
        .load(entity.getIcon())
        .apply(requestOptions)
        .into(knowledgeImg);
    knowledgeTitle.setText(entity.getTitle());
    knowledgeExtra.setText(TimeFormatUtils.formatTime(itemView.getContext(), entity.getOnlineTime(), false));
  }
}
