package app.feedback.holder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ImageOverlayBinding;

/**
 * One slot of the feedback photo grid: the photo (or the add button) behind, and the delete
 * button in front of it.
 */
public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final ImageView deleteView;

    public PhotoViewHolder(ImageOverlayBinding binding) {
        super(binding.getRoot());
        this.imageView = binding.backImage;
        this.deleteView = binding.frontImage;
    }
}
