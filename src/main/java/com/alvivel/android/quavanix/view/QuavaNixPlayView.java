/*
 * Shows one entry of the showcase: the author's avatar and name or ranking, the work's title, a
 * like counter and an embedded QuavaNixVideoPlayView that callers reach through getVideoView().
 * The constructor inflates the layout chosen by QuavaNixResources and looks up every child
 * before any setter can run, so setters must only be called after construction. setAuthor and
 * setWorkUnit both write rankingNameView, one with the author's display name and one with a
 * ranking string, so whichever runs last decides what is shown. Taps on the like counter are
 * forwarded to the WorksLikeClickListener set through setOnWorksLikeClickListener.
 */
package com.alvivel.android.quavanix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.Author;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.bumptech.glide.Glide;
import com.alvivel.android.student.glide.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

public class QuavaNixPlayView extends FrameLayout {

    ViewSwitcher viewSwitcher;

    CircleImageView avatarView;

    TextView worksNameView;

    TextView likeCountView;

    TextView rankingNameView;

    QuavaNixVideoPlayView videoPlayView;

    ImageView grassImage;

    /**
     * Receives like taps from onLikeClicked; it is set only through setOnWorksLikeClickListener.
     */
    private WorksLikeClickListener worksLikeListener;

    public QuavaNixPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuavaNixPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, QuavaNixResources.getPlayViewLayout(), this);
        viewSwitcher = findViewById(R.id.view_switcher);
        avatarView = findViewById(R.id.civ_avatar);
        worksNameView = findViewById(R.id.tv_works_name);
        likeCountView = findViewById(R.id.tv_like_count);
        rankingNameView = findViewById(R.id.tv_ranking_name);

        videoPlayView = findViewById(R.id.center_show_video_play_view);

        grassImage = findViewById(R.id.image_grass);

        likeCountView.setOnClickListener(this::onLikeClicked);
    }

    private void onLikeClicked(View v) {
        if (worksLikeListener != null) {
            worksLikeListener.onWorksLike();
        }
    }

    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to its
     * minimum size first or the icon would draw with no size. The icon goes in the right-hand slot
     * even though the parameter is named leftResId.
     */
    private void setLikeDrawables(int leftResId, int backgroundResId) {
        Drawable drawable = getContext().getResources().getDrawable(leftResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        likeCountView.setCompoundDrawables(null, null, drawable, null);
        likeCountView.setBackground(getContext().getResources().getDrawable(backgroundResId));
    }

    /**
     * Loaded shows the ViewSwitcher's second child (index 1); not loaded goes back to child 0.
     */
    public void setLoaded(boolean loaded) {
        if (loaded) {
            viewSwitcher.setDisplayedChild(1);
        } else {
            viewSwitcher.setDisplayedChild(0);
        }
    }

    public QuavaNixVideoPlayView getVideoView() {
        return videoPlayView;
    }

    /**
     * Also sets the like count, the title when work info exists, and the like styling, but leaves
     * the ranking text to setWorkUnit. A null author is not checked.
     */
    public void setAuthor(WorkUnit workUnit) {
        Author author = workUnit.getAuthor();
        GlideImageLoader.with(this).load(author.getAvatarUrl()).genderPlaceholder(author.getGender()).into(avatarView);
        rankingNameView.setText(author.getDisplayName());
        likeCountView.setText(String.valueOf(workUnit.getLikeCount()));
        if (workUnit.getWorkInfo() != null) {
            worksNameView.setText(workUnit.getWorkInfo().getName());
        }
        setHasLikedWork(workUnit.isLiked());
    }

    /**
     * Loads the URL straight through Glide with no gender placeholder, unlike setAuthor and
     * setWorkUnit.
     */
    public void setAvatar(String me) {
        Glide.with(this).load(me).into(avatarView);
    }

    /**
     * Liked uses the yellow icon, yellow border and yellow text; not liked uses the white set. All
     * three are replaced each time, so calling this again switches the look fully.
     */
    public void setHasLikedWork(boolean like) {
        if (like) {
            setLikeDrawables(R.drawable.ic_center_show_liked_yellow, R.drawable.bg_yellow_border_transparent);
            likeCountView.setTextColor(getContext().getResources().getColor(R.color.center_show_yellow));
        } else {
            setLikeDrawables(R.drawable.center_show_like_white, R.drawable.bg_white_border_transparent);
            likeCountView.setTextColor(getContext().getResources().getColor(com.alvivel.android.library.R.color.white));
        }
    }

    public void setLikeCount(int likeCount) {
        likeCountView.setText(String.valueOf(likeCount));
    }

    public void setOnWorksLikeClickListener(WorksLikeClickListener worksLikeListener) {
        this.worksLikeListener = worksLikeListener;
    }

    public void setRankingName(String rank) {
        rankingNameView.setText(rank);
    }

    /**
     * A null work unit leaves every field unchanged. A ranking of 0 or below shows the no_rank
     * string; for example, a ranking of 3 is formatted into center_show_ranking as its argument.
     */
    public void setWorkUnit(WorkUnit workUnit) {
        if (workUnit != null) {
            if (workUnit.getRanking() <= 0) {
                rankingNameView.setText(getContext().getString(R.string.no_rank));
            } else {
                rankingNameView.setText(getContext().getString(R.string.center_show_ranking, workUnit.getRanking()));
            }
            likeCountView.setText(String.valueOf(workUnit.getLikeCount()));
            if (workUnit.getWorkInfo() != null) {
                worksNameView.setText(workUnit.getWorkInfo().getName());
            }
            setHasLikedWork(workUnit.isLiked());
            GlideImageLoader.with(this).load(workUnit.getAuthor().getAvatarUrl()).genderPlaceholder(workUnit.getAuthor().getGender()).into(avatarView);
        }
    }

    public void setWorksName(String name) {
        worksNameView.setText(name);
    }

    public interface WorksLikeClickListener {

        /**
         * 点赞
         */
        void onWorksLike();

    }
}
