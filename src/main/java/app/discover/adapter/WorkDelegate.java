/*
 * Renders a user work card with author avatar, name, cover, title and a like counter, and routes
 * taps to three abstract callbacks that a subclass implements. createViewHolder builds the
 * rounded-corner Glide options. bindWork fills every view and stores the Work on the holder, while
 * bindWorkPayload redraws only the like counter when the adapter sends payloads. Click handlers
 * read the Work held by the holder, so a full bind must run before any tap.
 */
package app.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import imageloading.ImageLoader;
import app.ui.ViewUtils;

public abstract class WorkDelegate extends ItemViewDelegate {
    /**
     * Built in createViewHolder and used for the cover image in bindWork; null until a holder has
     * been created.
     */
    private RequestOptions glideOptions;


    /**
     * Non-static so click handling can reach the delegate's abstract callbacks.
     */
    class WorkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView avatarView;
        private TextView nameView;
        private ImageView iconView;
        private TextView titleView;
        private TextView descriptionView;
        private TextView extraView;
        private Work work;

        private WorkHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_author_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_name);
            descriptionView = itemView.findViewById(R.id.tv_description);
            extraView = itemView.findViewById(R.id.tv_extra);
            // Three views are tap targets: the avatar, the cover icon and the like counter text.
            avatarView.setOnClickListener(this);
            iconView.setOnClickListener(this);
            descriptionView.setOnClickListener(this);
        }

        public void setWork(Work work) {
            this.work = work;
        }

        @Override
        public void onClick(View v) {
            // The 1000 ms click lock is applied before dispatch to any of the three targets.
            ViewUtils.disableClickFor(v, 1000);
            switch (v.getId()) {
                case R.id.iv_avatar: {
                    // Avatar and cover taps pass only the held Work and do not check the adapter
                    // position.
                    onAvatarClick(work);
                    break;
                }
                case R.id.iv_icon: {
                    onImageClick(work);
                    break;
                }
                case R.id.tv_description:{
                    // The like action needs a valid position, so taps on a row that is being
                    // removed or not yet laid out are dropped.
                    if(getAdapterPosition() == RecyclerView.NO_POSITION){
                        return;
                    }
                    onItemActionClick(getAdapterPosition(), work);
                    break;
                }
            }
        }
    }

    @Override
    public WorkHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {

        // The view is inflated with an inflater built from the parent's context, not the inflater
        // passed in.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discover_work, viewGroup, false);
        // Center-crop comes before rounding, as in the grid delegates, so the cover fills its box
        // and then has its corners rounded.
        glideOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_8))));
        return new WorkHolder(itemView);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        bindWork((WorkHolder) holder, (Work) item);
    }

    @Override
    public void bindWithPayloads(RecyclerView.ViewHolder holder, Object item, List payloads) {
        // Overrides the base fallback so payload updates go through bindWorkPayload instead of
        // always rebinding in full.
        bindWorkPayload((WorkHolder) holder, (Work) item, payloads);
    }

    public void bindWork(WorkHolder holder, Work item) {
        holder.setWork(item);
        // When the work has no author, empty strings are passed for both the avatar URL and the
        // gender, so a null author is never dereferenced.
        ImageLoader.with(holder.itemView.getContext())
                .load(item.getAuthor() != null ? item.getAuthor().getAvatarUrl() : "")
                .genderPlaceholder(item.getAuthor() != null ? item.getAuthor().getGender() : "")
                .into(holder.avatarView);

        // Glide is tied to the view rather than a context, so the request follows the lifecycle of
        // whatever hosts that view.
        Glide.with(holder.iconView)
                .load(item.getCoverUrl())
                .apply(glideOptions)
                .into(holder.iconView);

        holder.nameView.setText(item.getAuthorName());
        holder.titleView.setText(item.getTitle());
        holder.descriptionView.setText(item.getLikeCountText());
        // Liked works show the selected thumb and blue text; other works show the unselected thumb
        // and grey text. Both branches set the icon and the color, so a recycled view never keeps
        // the previous row's state.
        if(item.isHasLiked()) {
            holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_thumbs_active_selected, 0, 0, 0);
            holder.descriptionView.setTextColor(ContextCompat.getColor(holder.descriptionView.getContext(), R.color.sesame_color_lazuli_blue));
        }else {
            holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_thumbs_active_unselected, 0, 0, 0);
            holder.descriptionView.setTextColor(ContextCompat.getColor(holder.descriptionView.getContext(), R.color.sesame_color_grey0));
        }
    }

    public void bindWorkPayload(WorkHolder holder, Work item, List payloads) {
        // An empty payload list means the adapter asked for a full bind.
        if (payloads.isEmpty()) {
            bindWork(holder,item);
        } else {
            // Any non-empty payload refreshes only the like count, icon and color. The avatar,
            // cover, names and held Work stay as set by the last full bind, and the click handlers
            // keep using that Work.
            holder.descriptionView.setText(item.getLikeCountText());
            if(item.isHasLiked()) {
                holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_thumbs_active_selected, 0, 0, 0);
                holder.descriptionView.setTextColor(ContextCompat.getColor(holder.descriptionView.getContext(), R.color.sesame_color_lazuli_blue));
            }else {
                holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_thumbs_active_unselected, 0, 0, 0);
                holder.descriptionView.setTextColor(ContextCompat.getColor(holder.descriptionView.getContext(), R.color.sesame_color_grey0));
            }
        }
    }

    protected abstract void onAvatarClick(Work work);

    protected abstract void onImageClick(Work work);

    /**
     * Receives an adapter position that is never NO_POSITION, together with the work held by the
     * row.
     */
    protected abstract void onItemActionClick(int position, Work work);
}
