/*
 * Backs a photo picker. It shows the chosen Photo entries and, while fewer than four are chosen,
 * one extra "add photo" slot after them. getItemCount adds that slot, and onBindViewHolder binds
 * by position through bindPhotoItem, which either shows the add button or loads the photo's uri
 * with Glide. Each holder sends root taps to childClickListener with the position, including taps
 * on the add slot at data.size(). Delete taps go to the OnDeleteListener. removeAt changes the
 * list and sends the matching RecyclerView notifications.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ImageOverlayBinding;
import app.feedback.holder.PhotoViewHolder;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.List;

public class PhotoAdapter extends DataAdapter {
    /**
     * Set through setOnDeleteListener; while it is null, delete taps are ignored.
     */
    private OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        /**
         * Receives the tapped holder's adapter position, already checked not to be NO_POSITION.
         */
        void onDelete(int position);
    }

    public PhotoAdapter(List list) {
        super(list);
    }

    private void onItemClick(PhotoViewHolder photoViewHolder, ImageOverlayBinding imageOverlayBinding, View view) {
        int adapterPosition = photoViewHolder.getAdapterPosition();
        // RecyclerView.NO_POSITION is reported while the holder is not bound to a position.
        if (adapterPosition == RecyclerView.NO_POSITION || this.childClickListener == null) {
            return;
        }
        // The listener must tell the add slot apart itself, because its position equals
        // data.size().
        this.childClickListener.onChildClick(imageOverlayBinding.getRoot(), photoViewHolder, adapterPosition);
    }

    private void onDeleteClick(PhotoViewHolder photoViewHolder, View view) {
        int adapterPosition = photoViewHolder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition > this.data.size() || this.deleteListener == null) {
            return;
        }
        // Only reports the position, and the list is left as it is, so any removal is up to the
        // listener, for example by calling removeAt.
        this.deleteListener.onDelete(adapterPosition);
    }

    @Override
    public void convert(RecyclerView.ViewHolder viewHolder, Object item) {
        bindPhoto((PhotoViewHolder) viewHolder, (Photo) item);
    }

    @Override
    public List getData() {
        // Returns the adapter's own list, so the caller's changes to it appear in the adapter.
        return this.data;
    }

    public void bindPhoto(PhotoViewHolder photoViewHolder, Photo photo) {
    }

    public void removeAt(int position) {
        // notifyItemRemoved keeps the removal animated; dropping below four photos brings back the
        // add slot, which is notified as inserted after the last photo.
        this.data.remove(position);
        notifyItemRemoved(position);
        // Going from four photos to three, position 3 becomes the add slot and the count becomes 3
        // + 1 = 4.
        if (this.data.size() == 3) {
            notifyItemInserted(this.data.size());
        }
    }

    public int getPhotoCount() {
        // Counts only photos, unlike getItemCount, which also counts the add slot.
        return this.data.size();
    }

    // Below four photos the slot after the last one shows the "add photo" button.
    public void bindPhotoItem(PhotoViewHolder photoViewHolder, int position) {
        // With two photos, positions 0 and 1 load images and position 2 is the add slot.
        if (this.data.size() < 4 && position == this.data.size()) {
            photoViewHolder.imageView.setImageResource(R.mipmap.btn_addphoto);
            // The add slot cannot be deleted.
            photoViewHolder.deleteView.setVisibility(View.GONE);
            return;
        }
        // Recycled holders may still carry GONE from the add slot.
        photoViewHolder.deleteView.setVisibility(View.VISIBLE);
        // The Glide request is bound to the image view, and the entry at this position is cast to
        // Photo for its uri.
        Glide.with(photoViewHolder.imageView).load(((Photo) this.data.get(position)).uri).into(photoViewHolder.imageView);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Not attached to the parent here, because RecyclerView attaches holder views itself.
        ImageOverlayBinding binding = ImageOverlayBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(binding);
        // The listeners are set once per holder and read the position at tap time, so a recycled
        // holder reports its current position.
        binding.getRoot().setOnClickListener(view -> onItemClick(photoViewHolder, binding, view));
        photoViewHolder.deleteView.setOnClickListener(view -> onDeleteClick(photoViewHolder, view));
        return photoViewHolder;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    @Override
    public int getItemCount() {
        // For 0 photos this gives 1 item, the add slot alone; for 3 photos it gives 4; from four
        // photos on, the parent's count is used.
        return this.data.size() >= 4 ? super.getItemCount() : this.data.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binds by position rather than by entry, because the add slot has no entry in data.
        bindPhotoItem((PhotoViewHolder) viewHolder, position);
    }
}
