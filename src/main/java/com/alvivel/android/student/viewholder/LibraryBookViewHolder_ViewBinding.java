/*
 * Attaches the cover view, which must be a CornerImageView, and the book name text to a
 * LibraryBookViewHolder by resource id. It fails with an exception naming the field otherwise.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.view.CornerImageView;

public class LibraryBookViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public LibraryBookViewHolder_ViewBinding(LibraryBookViewHolder target, View source) {
        target.mImageViewCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mImageViewCover'", CornerImageView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTextViewName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
