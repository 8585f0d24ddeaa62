/*
 * Shows one unit of a library book in a row. bindUnit loads the cover with rounded corners, sets
 * the name, and shows a finished badge once the unit is complete.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LibraryBookUnit;
import com.alvivel.android.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class LibraryBookUnitHolder extends SimpleViewHolder {

    private ImageView cover;
    private TextView nameText;
    private ImageView finishedBadge;

    public LibraryBookUnitHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.cover_image);
        nameText = itemView.findViewById(R.id.unit_name_text);
        finishedBadge = itemView.findViewById(R.id.finished_badge);
    }

    @Override
    public void bind(Object data) {
        bindUnit((LibraryBookUnit) data);
    }

    public void bindUnit(LibraryBookUnit unit) {
        Glide.with(itemView)
                .load(unit.getCover())
                .placeholder(R.drawable.unit_default_dark)
                .transform(new RoundedCorners((int)Utils.getApp().getResources().getDimension(R.dimen.library_book_radius)))
                .into(cover);

        nameText.setText(unit.getName());

        // A finish rate of 100 or more shows the badge, and 99 hides it. Both branches set the
        // visibility, so a recycled row never keeps the badge of an earlier unit.
        if (unit.getFinishRate() >= 100) {
            finishedBadge.setVisibility(View.VISIBLE);
        }
        else {
            finishedBadge.setVisibility(View.GONE);
        }
    }
}
