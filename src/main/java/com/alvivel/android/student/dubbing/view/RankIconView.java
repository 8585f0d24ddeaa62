/*
 * Shows the top three of a homework ranking as avatars and names, or a notice when there is no
 * ranking. setHomework first decides whether the homework is finished from its result state. An
 * empty or null list hides the ranking labels and the second and third groups, and shows a notice
 * that depends on that finished flag. Otherwise it pads the list to three entries and loads each
 * avatar with a placeholder chosen by gender.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.model.Homework;
import com.alvivel.android.student.model.HomeworkResult;
import com.alvivel.android.student.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankIconView extends ConstraintLayout {
    @BindView(R.id.rank_first)
    CircleImageView rankFirst;
    @BindView(R.id.first)
    TextView first;
    @BindView(R.id.rank_first_name)
    TextView rankFirstName;
    @BindView(R.id.rank_second)
    CircleImageView rankSecond;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.rank_second_name)
    TextView rankSecondName;
    /**
     * This Group, like the third one, shows or hides the views it references together.
     */
    @BindView(R.id.second_group)
    Group secondGroup;
    @BindView(R.id.rank_third)
    CircleImageView rankThird;
    @BindView(R.id.third)
    TextView third;
    @BindView(R.id.third_group)
    Group thirdGroup;
    @BindView(R.id.rank_third_name)
    TextView rankThirdName;
    @BindView(R.id.homework_rank_notice_text)
    TextView homeworkRankNoticeText;

    public RankIconView(Context context) {
        this(context, null);
    }

    public RankIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.rank_icon_layout, this);
        ButterKnife.bind(view);
    }

    /**
     * user must not be null; padded entries are new User objects, so they meet this.
     */
    private void setRankName(TextView rankName, User user) {
        rankName.setText(user.getRankDisplayName());
    }

    /**
     * homework may be null; rankingFirstThree, when not empty, must be a list that can be changed,
     * because it may be padded in place.
     */
    public void setHomework(Homework homework, List<User> rankingFirstThree) {

        boolean homeworkIsFinished = false;
        if (null != homework) {
            HomeworkResult homeworkResult = homework.getHomeworkResult();
            if (null != homeworkResult) {
                Integer state = homeworkResult.getState();
                // Only state 1 counts as finished; a null homework, result or state leaves the
                // flag false.
                if (null != state && state == 1) {
                    homeworkIsFinished = true;
                }
            }
        }

        // In the empty case the first avatar stays visible with the unknown portrait, while its
        // rank label and name are hidden.
        if (null == rankingFirstThree || rankingFirstThree.size() == 0) {
            ClickUtils.setGone(secondGroup);
            ClickUtils.setGone(first);
            ClickUtils.setGone(rankFirstName);
            ClickUtils.setGone(thirdGroup);

            ImageLoader2
                    .displayResource(R.drawable.portrait_unknown, rankFirst, ImageLoader2.createOptions(0,
                            R.drawable.portrait_unknown, false));

            // The notice differs by finish state; for example, state 1 with no ranking gives the
            // finished-but-not-ranking text.
            homeworkRankNoticeText
                    .setText(homeworkIsFinished ? R.string.homework_finished_not_ranking_notice
                            : R.string.homework_not_finished_not_ranking_notice);

            ClickUtils.setVisible(homeworkRankNoticeText);
        } else {
            // Reverses every visibility change of the empty branch, so a reused view can switch
            // between the two states.
            ClickUtils.setVisible(first);
            ClickUtils.setVisible(rankFirstName);
            ClickUtils.setVisible(secondGroup);
            ClickUtils.setVisible(thirdGroup);
            ClickUtils.setGone(homeworkRankNoticeText);

            // pad the list with empty users so that three places can always be shown
            int rankingCount = rankingFirstThree.size();
            // The padding is added to the caller's own list, so the caller sees three entries
            // afterwards; for example, one ranked user gains two new User objects.
            if (rankingCount < 3) {
                for (int i = 0; i < 3 - rankingCount; i++) {
                    rankingFirstThree.add(new User());
                }
            }

            // Entries after the third are never read.
            final User rankingFirstUser = rankingFirstThree.get(0);
            final User rankingSecondUser = rankingFirstThree.get(1);
            final User rankingThirdUser = rankingFirstThree.get(2);

            loadAvatarByGender(rankFirst, rankingFirstUser.getAvatarUrl(), rankingFirstUser.getGender());
            loadAvatarByGender(rankSecond, rankingSecondUser.getAvatarUrl(), rankingSecondUser.getGender());
            loadAvatarByGender(rankThird, rankingThirdUser.getAvatarUrl(), rankingThirdUser.getGender());

            setRankName(rankFirstName, rankingFirstUser);
            setRankName(rankSecondName, rankingSecondUser);
            setRankName(rankThirdName, rankingThirdUser);
        }
    }

    public void loadAvatar(CircleImageView avatar, String avatarUrl, int defaultAvatar) {
        ImageLoader2.displayWithPlaceholder(avatarUrl, avatar, defaultAvatar, defaultAvatar);
    }

    /**
     * "M" uses the boy portrait and "F" the girl portrait as placeholder and fallback; any other
     * value, including null, uses the unknown portrait.
     */
    public void loadAvatarByGender(CircleImageView avatar, String avatarUrl, String gender) {
        if ("M".equals(gender) || "F".equals(gender)) {
            int defaultAvatar = "M".equals(gender) ? R.drawable.portrait_boy : R.drawable.portrait_girl;
            loadAvatar(avatar, avatarUrl, defaultAvatar);
        } else {
            ImageLoader2
                    .displayWithPlaceholder(avatarUrl, avatar, R.drawable.portrait_unknown, R.drawable.portrait_unknown);
        }
    }
}
