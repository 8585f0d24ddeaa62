/*
 * Renders a library book tile. The constructor sets the cover's corner radius once, and bindData
 * loads the cover centre-cropped over a placeholder and writes the book name.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.view.CornerImageView;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.LibraryBook;
import com.alvivel.android.utils.Utils;

public class LibraryBookViewHolder extends BaseViewHolder<LibraryBook> {

  CornerImageView mImageViewCover;

  TextView mTextViewName;

  public LibraryBookViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(itemView);
    // The radius is passed as a dimension resource id, not a pixel value, and is set only once
    // here because bindData never changes it.
    mImageViewCover.setRoundCorner(R.dimen.common_corner_radius);
  }

  @Override
  public void bindData(LibraryBook element) {
    GlideImageLoader.with(Utils.getContext())
        .load(element.getCover())
        .placeholder(R.drawable.album_cover_holder)
        .centerCrop()
        .into(mImageViewCover);
    mTextViewName.setText(element.getName());
  }

}
