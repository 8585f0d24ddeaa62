/*
 * Shows an operation event with a cover, an introduction, a state icon and a clickable marker.
 * bindEvent loads the cover first, then chooses the state icon and marker from the event's stat
 * value. loadCover asks Glide for a BitmapDrawable and, inside a request listener, swaps it for a
 * RoundCornerDrawable with two rounded corners. If that conversion fails, the listener lets Glide
 * set the plain bitmap itself.
 */
package app.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.OperationEvent;
import com.alvivel.android.student.view.RoundCornerDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class OperationEventHolder extends SimpleViewHolder {

    private ImageView cover;
    private TextView introText;
    private View clickableMark;
    private ImageView statIcon;

    public OperationEventHolder(View itemView) {
        super(itemView);

        cover = itemView.findViewById(R.id.event_cover);
        introText = itemView.findViewById(R.id.introduction_text);
        clickableMark = itemView.findViewById(R.id.mark_clickable);
        statIcon = itemView.findViewById(R.id.event_state_icon);
    }

    @Override
    public void bind(Object data) {
        bindEvent((OperationEvent) data);
    }

    public void bindEvent(OperationEvent event) {
        // A null event returns before any load, so the cover, text and icons stay as they were
        // last bound.
        if (event == null) {
            return;
        }

        loadCover(event);
        introText.setText(event.getIntroduction());
        // Stat 1 shows the upcoming icon and stat 2 the ongoing icon; every other value, including
        // 0 and negatives, shows the finished icon.
        switch (event.getStat()) {
            case 1:
                clickableMark.setVisibility(View.GONE);
                statIcon.setImageResource(R.drawable.icon_event_soon);
                break;
            case 2:
                // The marker appears only for an ongoing event that is not clickable. For example,
                // stat 2 with isClickable false shows it, and stat 2 with true hides it.
                clickableMark.setVisibility(event.isClickable() ? View.GONE : View.VISIBLE);
                statIcon.setImageResource(R.drawable.icon_event_ongoing);
                break;
            default:
                clickableMark.setVisibility(View.GONE);
                statIcon.setImageResource(R.drawable.icon_event_over);
                break;
        }
    }

    protected void loadCover(OperationEvent event) {
        // Checked again because loadCover is protected, so it can be called without going through
        // bindEvent.
        if (event == null) {
            return;
        }

        // The memory cache is skipped, so each bind decodes again from the disk cache or the
        // network. AUTOMATIC lets Glide decide what it stores on disk.
        RequestOptions myOptions = new RequestOptions()
                .error(R.drawable.cover_placeholder)
                .placeholder(R.drawable.cover_placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);

        com.bumptech.glide.Glide.with(itemView.getContext())
                .as(BitmapDrawable.class)
                .load(event.getCoverUrl())
                .apply(myOptions)
                .listener(new RequestListener<BitmapDrawable>() {
                    @Override
                    public boolean onResourceReady(BitmapDrawable resource, Object model, final Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        RoundCornerDrawable roundDrawable = null;
                        // Both the conversion and the cast sit inside the try, so any exception, a
                        // failed cast included, leaves roundDrawable null.
                        try {
                            roundDrawable = (RoundCornerDrawable) RoundCornerDrawable.fromBitmapDrawable(resource, itemView.getResources());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Returning false tells Glide the resource was not handled, so Glide puts
                        // the unrounded bitmap into the target itself.
                        if (roundDrawable == null) {
                            return false;
                        }

                        // The same radius goes to the first two of the four corner values and zero
                        // to the last two.
                        float radius = itemView.getResources().getDimension(R.dimen.navigator_top_radius);
                        roundDrawable.setCornerRadii(radius, radius, 0, 0);

                        // Sets the rounded drawable directly on the cover, and returning true
                        // stops Glide from then overwriting it with the plain bitmap.
                        cover.setImageDrawable(roundDrawable);
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable set in the options.
                        return false;
                    }
                })
                .into(cover);
    }
}
