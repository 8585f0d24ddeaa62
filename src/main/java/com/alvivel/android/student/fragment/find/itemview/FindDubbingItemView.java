/*
 * Base row for one dubbing Work. It shows the author's avatar and name, a rounded video cover, the
 * title and a like count styled by like state, and it hands the response to taps to subclasses
 * through three abstract callbacks. onBindViewHolder stores the Work in the holder, so a later
 * click passes the Work shown at that moment. The payload overload lets a partial refresh update
 * only the like count, leaving the images and other texts alone. The holder is an inner class, so
 * its clicks reach the callbacks of the FindDubbingItemView instance that created it.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.student.R;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public abstract class FindDubbingItemView extends BaseItemView<Work, FindDubbingItemView.DubbingViewHolder> {

    /**
     * Built in onCreateViewHolder and read in every bind, so a bind assumes this instance has
     * created at least one holder.
     */
    private RequestOptions requestOptions;

    @NonNull
    @Override
    public DubbingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates through the parent's context rather than the supplied inflater. attachToRoot is
        // false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_fragment_item_dubbing, parent, false);
        // CenterCrop runs before RoundedCorners, so the cover is cropped first and then rounded.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(parent.getContext().getResources().getDimensionPixelSize(R.dimen.common_corner_radius))));
        return new DubbingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DubbingViewHolder holder, @NonNull Work item) {
        holder.setWork(item);
        // With no author, empty strings are passed for both the avatar URL and the gender instead
        // of dereferencing null.
        GlideImageLoader.with(holder.itemView.getContext())
                .load(item.getAuthor() != null ? item.getAuthor().getAvatarUrl() : "")
                .genderPlaceholder(item.getAuthor() != null ? item.getAuthor().getGender() : "")
                .into(holder.userIcon);
        // Glide.with(View) ties the request to the cover's lifecycle, and loading into the reused
        // cover replaces any earlier request on it.
        Glide.with(holder.videoCover).load(item.getCoverUrl()).apply(requestOptions).into(holder.videoCover);
        holder.userName.setText(item.getAuthorName());
        holder.videoName.setText(item.getTitle());
        holder.videoLikeCount.setText(item.getLikeCountText());
        // Liked rows get ic_dianzed with fav_orange text, others get ic_dianz with black_alpha_45.
        // The same branch is repeated in the payload path, so any change must be made in both
        // places.
        if (item.isLiked()) {
            holder.videoLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzed, 0, 0, 0);
            holder.videoLikeCount.setTextColor(ContextCompat.getColor(holder.videoLikeCount.getContext(), R.color.fav_orange));
        } else {
            holder.videoLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianz, 0, 0, 0);
            holder.videoLikeCount.setTextColor(ContextCompat.getColor(holder.videoLikeCount.getContext(), R.color.black_alpha_45));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DubbingViewHolder holder, @NonNull Work item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload at all, whatever its content,
        // triggers only the like-count refresh; for example, notifyItemChanged(pos, anyObject)
        // leaves the cover, avatar and texts untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            holder.videoLikeCount.setText(item.getLikeCountText());
            if (item.isLiked()) {
                holder.videoLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzed, 0, 0, 0);
                holder.videoLikeCount.setTextColor(ContextCompat.getColor(holder.videoLikeCount.getContext(), R.color.fav_orange));
            } else {
                holder.videoLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianz, 0, 0, 0);
                holder.videoLikeCount.setTextColor(ContextCompat.getColor(holder.videoLikeCount.getContext(), R.color.black_alpha_45));
            }
        }
    }

    /**
     * Called only for a tap on the like count and only while the holder has an adapter position,
     * which is read at tap time.
     */
    protected abstract void onLikeClicked(int position, Work work);
    /**
     * These callbacks receive the Work last bound to the holder, which is null if the view is
     * tapped before any bind.
     */
    protected abstract void onUserIconClicked(Work work);
    protected abstract void onVideoCoverClicked(Work work);

    class DubbingViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userIcon;
        TextView userName;
        ImageView videoCover;
        TextView videoName;
        TextView videoLikeCount;
        TextView videoPlayCount;

        /**
         * Set on every bind and read by onViewClicked, so a reused holder always reports its
         * latest bound row.
         */
        private Work work;

        public void setWork(Work work) {
            this.work = work;
        }

        public void onViewClicked(View view) {
            // Called for every tapped view, before the id switch.
            ButtonStateUtils.disableClickFor(view, 1000);
            switch (view.getId()) {
                case R.id.user_icon:
                    onUserIconClicked(work);
                    break;
                case R.id.video_cover:
                    onVideoCoverClicked(work);
                    break;
                case R.id.video_like_count:
                    // NO_POSITION (-1) occurs while the item is being removed or before layout. In
                    // that case the like callback is skipped, whereas the avatar and cover
                    // callbacks run without this check.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onLikeClicked(getAdapterPosition(), work);
                    break;
                default:
                    break;
            }
        }

        private DubbingViewHolder(View itemView) {
            super(itemView);
            // Fills the six view fields and attaches the three click listeners. It must run here
            // so the fields exist before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
