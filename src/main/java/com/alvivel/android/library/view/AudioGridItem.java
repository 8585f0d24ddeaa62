/*
 * Grid cell for an audio work that inflates its own layout and fills cover, title, read count,
 * like count, author name, avatar and a VIP icon through setters. Images load through Glide: the
 * cover gets a placeholder and rounded corners, and the avatar falls back to a second URL on
 * error. Like taps go from the like text view to onLikeClick, which forwards them to the
 * registered LikeClickListener, and updateLikeState swaps the like icon and text color between two
 * states.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.NumberFormatter;

import com.alvivel.android.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class AudioGridItem extends FrameLayout {

    private final ImageView coverView;
    private final TextView titleView;
    private final TextView readCountView;
    private final RelativeLayout infoLayout;
    private final TextView likeView;
    private final TextView authorView;
    private final ImageView vipIconView;
    private final CircleImageView avatarView;
    private final View shadeView;
    private final View maskView;
    /**
     * Public and also set by setOnSubViewClickListener; while null, like taps are dropped.
     */
    public LikeClickListener likeClickListener;

    public AudioGridItem(@NonNull Context context) {
        this(context, null);
    }

    public AudioGridItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioGridItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.audio_grid_item, this);
        coverView = findViewById(R.id.iv_audio_item_cover);
        titleView = findViewById(R.id.tv_audio_item_name);
        readCountView = findViewById(R.id.tv_audio_item_read_count);
        maskView = findViewById(R.id.mask_view);
        infoLayout = findViewById(R.id.ll_works_info);
        likeView = findViewById(R.id.tv_audio_grid_like);
        vipIconView = findViewById(R.id.iv_for_sale);
        shadeView = findViewById(R.id.view_mask);
        authorView = findViewById(R.id.tv_audio_grid_name);
        avatarView = findViewById(R.id.civ_audio_grid_avatar);
        // Clicks on the like text are routed to onLikeClick through a method reference.
        likeView.setOnClickListener(this::onLikeClick);
    }

    /**
     * Takes a drawable resource id and places it to the right of the like text;
     * setCompoundDrawables draws with the drawable's own bounds, so they are set first to its
     * minimum size.
     */
    private void setLikeIcon(int resId) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        likeView.setCompoundDrawables(null, null, drawable, null);
    }

    public void onLikeClick(View v) {
        if (likeClickListener != null) {
            // Only the like text view triggers the callback, even if onLikeClick is called with
            // another view.
            if (v.getId() == R.id.tv_audio_grid_like) {
                likeClickListener.onLikeClick(v);
            }
        }
    }

    public void setAvatar(String cover, String teacherCover) {
        // If loading cover fails, Glide loads teacherCover into the avatar instead.
        Glide.with(getContext()).load(cover).error(teacherCover).into(avatarView);
    }

    /**
     * The icon and color arguments are resource ids, not drawables or color values; the unliked
     * state always uses the gray_65 color whatever likeColor is.
     */
    public void updateLikeState(boolean liked, int likIcon, int unLikeIcon, int likeColor) {

        if (liked) {
            setLikeIcon(likIcon);
            likeView.setTextColor(getContext().getResources().getColor(likeColor));
        } else {
            setLikeIcon(unLikeIcon);
            likeView.setTextColor(getContext().getResources().getColor(R.color.gray_65));
        }

    }

    public void setReadCountVisible(boolean show) {
        readCountView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setInfoVisible(boolean show) {
        infoLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAuthorName(String name) {
        authorView.setText(name);
    }


    public void setCover(String cover) {

        // The corner radius is the common_corner_radius dimension in pixels, and the translucent
        // black placeholder shows until the image loads.
        Glide.with(getContext()).load(cover)
                .placeholder(R.drawable.bg_black_alpha_10)
                .transform(new RoundedCorners(getContext().getResources().getDimensionPixelOffset(R.dimen.common_corner_radius)))
                .into(coverView);
    }

    public void setLikeCount(int count) {
        likeView.setText(String.valueOf(count));
    }

    public void setOnSubViewClickListener(LikeClickListener listener) {
        this.likeClickListener = listener;
    }

    public void setReadCount(long count) {
        readCountView.setText(NumberFormatter.formatCount(count));
    }

    public void setTextColor(int textColor) {
        // Expects a color resource id, which is resolved here; a raw color int would be looked up
        // as if it were a resource id.
        titleView.setTextColor(getContext().getResources().getColor(textColor));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setVipIcon(int icon) {
        vipIconView.setImageResource(icon);
    }

    public interface LikeClickListener {
        void onLikeClick(View v);
    }
}
