/*
 * Shows one Package in a list row. bind picks an icon from the package category, then fills a
 * progress bar, the name and a star rating from the package's rounded rate and score. The four
 * view fields are assigned by PackageItemViewHolder_ViewBinding and must be set before bind runs.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Package;

public class PackageItemViewHolder extends BaseViewHolder<Package> {
    public PackageItemViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView packageIcon;

    public ProgressBar learningProgress;

    public TextView packageName;

    public RatingBar correctRating;

    @Override
    public void bind(Package bindItem) {
        // A null item returns early, so a recycled row keeps the values it showed before.
        if (bindItem == null) {
            return;
        }

        int packageCategory = bindItem.getCategory();
        // Only categories 5, 1 and 7 get their own icon; every other category value keeps this
        // generic one.
        int iconId = R.drawable.ic_package_other;
        switch (packageCategory) {
            case 5:
                iconId = R.drawable.ic_package_read_aloud;
                break;

            case 1:
                iconId = R.drawable.ic_package_flash_card;
                break;

            case 7:
                iconId = R.drawable.ic_package_video;
                break;

            default:
                break;
        }

        packageIcon.setImageResource(iconId);

        learningProgress.setProgress(bindItem.getRoundedFinishRate());
        packageName.setText(bindItem.getName() == null ? "" : bindItem.getName());
        // Converts the score to stars by dividing by 20, so a rounded score of 100 gives 5.0 and
        // 70 gives 3.5.
        correctRating.setRating(((float) bindItem.getRoundedScore()) / 20);
    }
}
