/*
 * Shows a learning package through a view binding. The category picks the icon, the rounded finish
 * rate drives a progress bar, the name fills a text view, and the rounded score is scaled onto a
 * rating bar.
 */
package app.viewholder;

import com.alvivel.android.student.databinding.PackageItemBinding;

import android.view.View;

import com.alvivel.android.library.view.recyclerview.BindingViewHolder;
import com.alvivel.android.student.R;

public class PackageHolder extends BindingViewHolder {


    public PackageHolder(View itemView) {
        // The binding is created from the existing row view. Because the inherited binding field
        // has the base type, every use below casts it to PackageItemBinding.
        super(PackageItemBinding.bind(itemView));
    }

    /**
     * A null package returns and leaves the row unchanged. A null name is shown as an empty
     * string. The rounded score is divided by 20 as a float, so 87 becomes a rating of 4.35 and
     * 100 becomes 5.0.
     */
    public void bindPackage(com.alvivel.android.student.model.Package aPackage) {
        if (aPackage == null) {
            return;
        }

        // The default icon stays for every category other than 1, 5 and 7, because the switch has
        // no default branch.
        int categoryIcon = R.drawable.icon_package_default;
        switch (aPackage.getCategory()) {
            case 1:
                categoryIcon = R.drawable.icon_student;
                break;
            case 5:
                categoryIcon = R.drawable.icon_vocabulary;
                break;
            case 7:
                categoryIcon = R.drawable.icon_fluency;
                break;
        }
        ((PackageItemBinding) binding).packageIcon.setImageResource(categoryIcon);
        ((PackageItemBinding) binding).learningProgress.setProgress(aPackage.getRoundedFinishRate());
        ((PackageItemBinding) binding).packageName.setText(aPackage.getName() == null ? "" : aPackage.getName());
        ((PackageItemBinding) binding).packageCorrectRating.setRating(((float) aPackage.getRoundedScore()) / 20);
    }
}
