/*
 * Renders a library book unit tile. bindData loads the cover with a placeholder and corners
 * rounded to the library_book_bg_round_corner dimension, writes the unit name, and shows a
 * completed badge once the finish rate reaches 100.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.LibraryBookUnit;
import com.alvivel.android.utils.Utils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class LibraryBookUnitViewHolder extends BaseViewHolder<LibraryBookUnit> {

  ImageView mImageView;

  TextView mTextView;

  ImageView mImageViewComplete;

  public LibraryBookUnitViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(itemView);
  }

  @Override
  public void bindData(LibraryBookUnit element) {
    // getDimension returns pixels as a float, and the int cast truncates it, so 12.75 becomes 12.
    GlideImageLoader.with(Utils.getContext())
        .load(element.getCover())
        .placeholder(R.drawable.library_book_item_placeholder)
        .transform(new RoundedCorners((int) Utils.getContext().getResources()
                .getDimension(R.dimen.library_book_bg_round_corner)))
        .into(mImageView);
    mTextView.setText(element.getName());

    // Values of 100 or more count as complete, so 99 hides the badge while 100 or 120 show it.
    if (element.getFinishRate() >= 100) {
      mImageViewComplete.setVisibility(View.VISIBLE);
    } else {
      mImageViewComplete.setVisibility(View.GONE);
    }
  }

}
