/*
 * Shows a media item with its read count, name, lock state and rounded cover. bindItem builds
 * fresh Glide options for each item, sets the lock icon and badge level from the free and paid
 * flags, and then starts the cover load with those options.
 */
package app.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.NumberFormatter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MediaItemHolder extends SimpleViewHolder {

    private ImageView cover;
    private TextView nameText;
    private ImageView freeBadge;
    private ImageView lockIcon;
    private TextView readCountText;

    public MediaItemHolder(View itemView) {
        super(itemView);
        readCountText = itemView.findViewById(R.id.read_count_text);
        cover = itemView.findViewById(R.id.media_cover);
        nameText = itemView.findViewById(R.id.media_name_text);
        lockIcon = itemView.findViewById(R.id.lock_icon);
        freeBadge = itemView.findViewById(R.id.free_badge);
    }
    @Override
    public void bind(Object data) {
        bindItem((MediaItem) data);
    }

    public void bindItem(MediaItem item) {

        // NumberFormatter turns the raw reading count into the displayed text.
        readCountText.setText(NumberFormatter.formatCount(item.getReadingCount()));
        nameText.setText(item.getName());

        // Failed loads show the default book drawable and pending loads show the cover
        // placeholder. dontAnimate makes the cover appear without a cross-fade.
        RequestOptions myOptions = new RequestOptions()
                .error(R.drawable.library_default_book)
                .placeholder(R.drawable.cover_placeholder)
                .dontAnimate()
                .signature(new ObjectKey(item.getId()))
                .transform(new RoundedCorners(itemView.getResources().getDimensionPixelSize(R.dimen.navigator_top_radius)));

        // Free or already-paid items hide the lock and set badge level 0; all others show the lock
        // and set level 1. The picture each level gives depends on the badge's level-list
        // drawable.
        if (item.isFree() || item.isPaid()) {
            lockIcon.setVisibility(View.GONE);
            freeBadge.setImageLevel(0);
        }
        else {
            lockIcon.setVisibility(View.VISIBLE);
            freeBadge.setImageLevel(1);
        }


        // as(BitmapDrawable.class) makes Glide decode the cover into a BitmapDrawable before the
        // options are applied.
        com.bumptech.glide.Glide.with(itemView.getContext())
                .as(BitmapDrawable.class)
                .load(item.getCover())
                .apply(myOptions)
                .into(cover);
    }
}
