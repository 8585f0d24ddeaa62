/*
 * Renders a media album tile with its name and a rounded cover. A status label appears only on the
 * audio album whose id matches the album id reported by MusicPlayerFacade.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.utils.Utils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MediaAlbumViewHolder extends BaseViewHolder<MediaAlbum> {

  ImageView mIvCover;

  TextView mTvAlbumName;

  TextView mTvStatus;

  public MediaAlbumViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bindData(MediaAlbum album) {
    mTvAlbumName.setText(album.getName());
    GlideImageLoader.with(Utils.getContext())
        .load(album.getCover())
        .placeholder(R.drawable.album_cover_holder)
        .transform(new RoundedCorners(
            (int) Utils.getContext().getResources().getDimension(R.dimen.common_corner_radius)))
        .into(mIvCover);

    String currentMediaId = MusicPlayerFacade.getAlbumId();
    // The type test ignores case, so "audio" or "Audio" also qualify. The id match uses exact
    // equals. An album of any other type never shows the label, even when the ids match.
    if (album.getType().equalsIgnoreCase("AUDIO")
        && currentMediaId.equals(album.getId())) {
      mTvStatus.setVisibility(View.VISIBLE);
    } else {
      mTvStatus.setVisibility(View.GONE);
    }
  }


}
