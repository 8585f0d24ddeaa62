/*
 * Displays one FindBoard as a wide banner image and routes to its path on tap. The bound board is
 * kept in the holder, so the click listener set in the holder's constructor acts on whichever
 * board was bound last. The image URL is chosen per device: the pad image when AppUserAgent
 * reports a pad, otherwise the regular image.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.library.router.DeepLinkRouter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.tracking.find.FindTracker;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.android.student.util.AppUserAgent;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ConfigWideImageItemView extends BaseItemView<FindBoard, ConfigWideImageItemView.ViewHolder> {

    /**
     * Created with the item view and shared by every bind. It sets only the disk cache strategy,
     * with no crop or rounding transformation.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.find_fragment_item_config_wide_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FindBoard item) {
        holder.setBoard(item);
        Glide.with(holder.itemView.getContext()).load(AppUserAgent.isPad() ? item.getPadImage() : item.getImage()).apply(requestOptions).into(holder.imageView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        private FindBoard board;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, which assigns imageView; registering earlier would
            // dereference a null field.
            imageView.setOnClickListener(this);
        }

        public void setBoard(FindBoard board) {
            this.board = board;
        }

        @Override
        public void onClick(View v) {
            // Called before the path check, so it runs even on taps that route nowhere.
            ButtonStateUtils.disableClickFor(v, 1000);
            if (board != null && !TextUtils.isEmpty(board.getPath())) {
                DeepLinkRouter.route(itemView.getContext(), board.getPath());
                // Tracks by board type rather than by id, along with the adapter position at tap
                // time. That position is RecyclerView.NO_POSITION if the holder is being removed.
                FindTracker.trackImageClick(board.getType() ,getAdapterPosition());
            }
        }
    }
}
