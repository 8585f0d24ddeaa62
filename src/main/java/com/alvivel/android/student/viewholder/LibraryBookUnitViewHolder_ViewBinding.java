/*
 * Attaches the cover image, description text and completion badge of a library unit tile to a
 * LibraryBookUnitViewHolder by resource id. It throws an exception that names the field when a
 * view is missing or has the wrong type.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class LibraryBookUnitViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public LibraryBookUnitViewHolder_ViewBinding(LibraryBookUnitViewHolder target, View source) {
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mImageView'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextView'", TextView.class);
        target.mImageViewComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'mImageViewComplete'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
