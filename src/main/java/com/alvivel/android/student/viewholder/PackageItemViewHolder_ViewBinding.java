/*
 * Fills the public view fields of a PackageItemViewHolder from a package row: icon, progress bar,
 * name and rating bar, each found by resource id within the given view. Each required lookup fails
 * with the quoted field name if its id is absent, so the row layout must define all four.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PackageItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public PackageItemViewHolder_ViewBinding(PackageItemViewHolder packageItemViewHolder, View view) {
        packageItemViewHolder.packageIcon = Utils.findRequiredViewAsType(view, R.id.package_icon, "field 'packageIcon'", ImageView.class);
        packageItemViewHolder.learningProgress = Utils.findRequiredViewAsType(view, R.id.learning_progress, "field 'learningProgress'", ProgressBar.class);
        packageItemViewHolder.packageName = Utils.findRequiredViewAsType(view, R.id.package_name, "field 'packageName'", TextView.class);
        // The field is named correctRating but reads the package_correct_rating id.
        packageItemViewHolder.correctRating = Utils.findRequiredViewAsType(view, R.id.package_correct_rating, "field 'correctRating'", RatingBar.class);
    }

    /**
     * Nothing is released here; the holder's fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
