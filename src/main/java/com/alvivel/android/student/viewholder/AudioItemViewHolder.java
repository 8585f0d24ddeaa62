/*
 * Binds a MediaItem into a list row: a rounded cover loaded with Glide, the name, the show info, a
 * formatted reading count and a purchase marker. bindData guards against null, calls bindCover for
 * the image and then sets the texts; the view fields are filled by
 * AudioItemViewHolder_ViewBinding.
 */
package com.alvivel.android.student.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class AudioItemViewHolder extends BaseViewHolder<MediaItem> {

  ImageView cover;

  TextView name;

  TextView info;

  TextView playCount;

  ImageView requirePurchase;

  public AudioItemViewHolder(View itemView) {
    super(itemView);
  }

  protected void bindCover(MediaItem entity) {
    if (entity == null) {
      return;
    }
    // Options are built on each call. The signature adds the item id to the cache key, so two
    // items with the same cover URL get separate cache entries, and skipMemoryCache makes each
    // bind read from the disk cache or the network rather than memory.
    RequestOptions requestOptions =
        new RequestOptions()
            .error(R.drawable.album_cover_holder)
            .placeholder(R.drawable.common_cover_placeholder)
            .fitCenter()
            .signature(new ObjectKey(entity.getId()))
            .transform(
                new RoundedCorners(
                    itemView.getResources().getDimensionPixelSize(R.dimen.common_corner_radius)))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(true);

    Glide.with(itemView.getContext())
        .as(BitmapDrawable.class)
        .load(entity.getCover())
        .apply(requestOptions)
        .into(cover);
  }

  @Override
  public void bindData(MediaItem entity) {
    if (entity == null) {
      return;
    }
    bindCover(entity);
    name.setText(entity.getName());
    info.setText(entity.getShowInfo());
    playCount.setText(CountFormatter.format(entity.getReadingCount()));
    // The purchase marker shows when the item's URL is null or empty and is gone once a URL is
    // present.
    requirePurchase.setVisibility(TextUtils.isEmpty(entity.getUrl()) ? View.VISIBLE : View.GONE);
  }
}
