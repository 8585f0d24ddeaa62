/*
 * Row view for one dubbing work in a list. bindWork fills the cover, title and like count from a
 * Work and then chooses one of two layouts. If the work's user matches the signed-in user's
 * passport id and showPublish is true, the row shows the creation date and one of three states:
 * banned, unreleased with a publish button, or the like count. Otherwise it shows the author's
 * name and avatar along with the like count. The private helpers reset or restyle the like count
 * view, which is reused between these states.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.frameworkbase.util.DateFormatUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.DubbingUser;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

public class DubbingListItem extends FrameLayout {

    @BindView(R.id.video_cover)
    ImageView videoCover;

    @BindView(R.id.video_name)
    TextView videoName;

    @BindView(R.id.user_icon)
    CircleImageView userIcon;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.dubbing_work_like_count)
    TextView likeCount;

    @BindView(R.id.video_time)
    TextView videoTime;

    /**
     * Hidden only through hideBottomDivider; nothing in this class shows it again.
     */
    @BindView(R.id.bottom_divider)
    View bottomDivider;

    /**
     * Exposed through getPublishVideo; this class only changes its visibility and attaches no
     * click handling.
     */
    @BindView(R.id.publish_video)
    Button publishVideo;

    public DubbingListItem(Context context) {
        this(context, null);
    }

    public DubbingListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.dubbing_list_item, this);
        ButterKnife.bind(view);
    }

    /**
     * Resets the like count to its normal grey look without the lock; needed because a banned row
     * may have turned it red and locked.
     */
    private void showPraiseCount(Work work) {
        ClickUtils.setVisible(likeCount);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        likeCount.setText(App.getAppContext().getString(R.string.praise_count, work.getShowingLikeCount()));
        likeCount.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.alo7_medium_gray));
    }

    /**
     * Shows the banned look: hides the publish button and shows the like count view with a lock
     * icon at its start, red text and the banned string instead of a number.
     */
    private void showBannedState() {
        ClickUtils.setGone(publishVideo);
        ClickUtils.setVisible(likeCount);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock), null, null, null);
        likeCount.setText(getContext().getString(R.string.video_baned));
        likeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
    }

    public void hideBottomDivider() {
        ClickUtils.setGone(bottomDivider);
    }

    /**
     * Fills the row from work; showPublish allows the owner-only layout. The owner branch calls
     * showBannedState and the other branches call showPraiseCount, so a recycled row does not keep
     * the previous work's lock or red text.
     */
    public void bindWork(Work work, boolean showPublish) {
        DubbingUser dubbingUser = null;
        // With a null work nothing is changed, because dubbingUser also stays null and the block
        // below is skipped.
        if (null != work) {
            dubbingUser = work.getUser();
            likeCount.setText(App.getAppContext().getString(R.string.praise_count, work.getShowingLikeCount()));

            ImageLoader2.displayWithWidth(work.getCoverUrl(), videoCover, (int) getContext().getResources().getDimension(R.dimen.work_cover_width));
            videoName.setText(work.getTitle());
        }

        // With a work but no user, only the cover, title and like count text are set, and
        // visibilities keep their earlier values.
        if (null != dubbingUser) {
            User user = App.getCurrentUser();
            // Without a signed-in user passportId is null.
            String passportId = null != user ? user.getPassportId() : null;
            // StringUtils.equals treats two nulls as equal, so a user with a null id matches when
            // no one is signed in.
            if (StringUtils.equals(dubbingUser.getId(), passportId) && showPublish) {
                ClickUtils.setVisible(videoTime);
                // createdAt is parsed and formatted again by DateFormatUtils.
                videoTime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(work.getCreatedAt())));
                ClickUtils.setGone(userName);
                ClickUtils.setGone(userIcon);

                // The blacklist is checked before the status, so a banned unreleased work shows
                // the banned state, not the publish button.
                if (work.isInBlacklist()) {
                    showBannedState();
                } else if ("unreleased".equals(work.getStatus())) {
                    // An unreleased work shows the publish button instead of a like count.
                    ClickUtils.setVisible(publishVideo);
                    ClickUtils.setGone(likeCount);
                } else {
                    showPraiseCount(work);
                    ClickUtils.setGone(publishVideo);
                }
            } else {
                // This branch covers another user's work, and also the owner's work when
                // showPublish is false.
                ClickUtils.setGone(publishVideo);
                ClickUtils.setGone(videoTime);
                showPraiseCount(work);
                ClickUtils.setVisible(userName);
                ClickUtils.setVisible(userIcon);

                userName.setText(dubbingUser.getName());
                // The unknown portrait is passed twice, as the last two image arguments.
                ImageLoader2.displayWithSizeAndConfig(dubbingUser.getAvatarUrl(), userIcon, 0, 0, Bitmap.Config.ARGB_8888, R.drawable.portrait_unknown, R.drawable.portrait_unknown);
            }
        }
    }

    public Button getPublishVideo() {
        return publishVideo;
    }
}
