/*
 * Shows one dubbing work as a list row with its cover, title and like count. In the usual case the
 * row also shows the author's name and avatar. When the work's author id matches
 * GenderFormatter.getUserId() and isMyDubbing is true, the row instead shows the creation time and
 * one of three things: a banned notice, a publish button, or the like count. The helpers
 * showBannedState and showLikeCount set the like-count text, drawable and colour. Each author
 * branch sets the visibility of the publish button, time, name, avatar and like count, so a reused
 * row carries none of them over.
 */
package com.alvivel.android.dubbing.view;

import app.ui.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import app.util.GenderFormatter;

import org.apache.commons.lang3.StringUtils;

import date.DateParser;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import common.StringChecks;

public class DubbingListItem extends FrameLayout {

    ImageView coverImage;
    CircleImageView userIcon;
    TextView userNameText;
    TextView likeCountText;
    TextView titleText;
    TextView timeText;
    View bottomDivider;
    Button publishButton;

    public DubbingListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.dubbing_list_item, this);

        coverImage = findViewById(R.id.video_cover);
        titleText = findViewById(R.id.video_name);
        userIcon = findViewById(R.id.user_icon);
        userNameText = findViewById(R.id.user_name);
        likeCountText = findViewById(R.id.dubbing_work_like_count);
        timeText = findViewById(R.id.video_time);
        bottomDivider = findViewById(R.id.bottom_divider);
        publishButton = findViewById(R.id.publish_video);
    }

    /**
     * Turns the like-count text into a red banned notice with a lock drawable on its left, and
     * hides the publish button.
     */
    private void showBannedState() {
        ViewUtils.setGone(publishButton);
        ViewUtils.setVisible(likeCountText);
        likeCountText
                .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock), null, null, null);
        likeCountText.setText(getContext().getString(R.string.video_baned));
        likeCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
    }

    /**
     * Restores the normal look: no drawable, medium grey colour, and praise_count filled with the
     * work's like-count text.
     */
    private void showLikeCount(Work work) {
        ViewUtils.setVisible(likeCountText);
        likeCountText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        likeCountText
                .setText(Utils.getAppContext().getString(R.string.praise_count, work.getLikeCountText()));
        likeCountText.setTextColor(ContextCompat.getColor(Utils.getAppContext(), R.color.alo7_medium_gray));
    }

    /**
     * With a null work nothing changes, because author stays null. isMyDubbing alone does not
     * select the owner layout; the author's id must also match GenderFormatter.getUserId().
     */
    public void bindWork(Work work, boolean isMyDubbing) {
        DubbingUser author = null;
        if(work != null){
            author = work.getAuthor();
            likeCountText
                    .setText(Utils.getAppContext().getString(R.string.praise_count, work.getLikeCountText()));
            Glide
                    .with(this).load(work.getCoverUrl()).transform(new RoundedCorners(
                    (int) Utils.getAppContext().getResources()
                            .getDimension(R.dimen.common_corner_radius))).into(coverImage);
            titleText.setText(work.getTitle());
        }

        if (author != null) {
            boolean isMyWork =
                    StringChecks.isEqual(author.getId(), GenderFormatter.getUserId());
            if (isMyWork && isMyDubbing) {
                ViewUtils.setVisible(timeText);
                timeText.setText(
                        DateParser.format(DateParser.parse(work.getCreatedAt())));
                ViewUtils.setGone(userNameText);
                ViewUtils.setGone(userIcon);

                // A blacklisted work shows the banned notice whatever its status is.
                if (work.isInBlacklist()) {
                    showBannedState();
                } else {
                    // A status of unreleased shows the publish button in place of the like count.
                    if ("unreleased".equals(work.getStatus())) {
                        ViewUtils.setVisible(publishButton);
                        ViewUtils.setGone(likeCountText);
                    } else {
                        showLikeCount(work);
                        ViewUtils.setGone(publishButton);
                    }
                }
            } else {
                ViewUtils.setGone(publishButton);
                ViewUtils.setGone(timeText);

                // Resets colour and the lock drawable after a possible banned state on a reused
                // row.
                showLikeCount(work);

                ViewUtils.setVisible(userNameText);
                ViewUtils.setVisible(userIcon);
                userNameText.setText(author.getName());
                // The portrait chosen from the author's gender shows while the avatar is loading.
                Glide.with(getContext()).load(author.getAvatarUrl()).placeholder(GenderFormatter.getGenderPortraitRes(author.getGender())).into(userIcon);
            }
        }
    }

    public void hideBottomDivider() {
        ViewUtils.setGone(bottomDivider);
    }

    /**
     * Exposes the publish button so the code that owns this row can handle its clicks.
     */
    public Button getPublishVideo() {
        return publishButton;
    }
}
