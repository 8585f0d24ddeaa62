/*
 * Panel for a video's details: title, a description that can be expanded, a difficulty tag and a
 * subtitle count tag. setVideo fills the text and tags, and also sets the subtitle count when a
 * ConversationInfo is given. The description's visibility follows the expand check box. Clicking
 * the wrapper flips the check box, and its change listener shows or hides the description.
 * DubbingVideoDetailView_ViewBinding finds the views and installs both listeners.
 */
package com.alvivel.android.student.dubbing.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.media.subtitle.ConversationInfo;

import org.apache.commons.lang3.StringUtils;

public class DubbingVideoDetailView extends FrameLayout {

    @BindView(R.id.expand_check_box)
    CheckBox expandCheckBox;

    @BindView(R.id.video_title)
    TextView textVideoTitle;

    @BindView(R.id.video_desc)
    TextView textVideoDesc;

    /**
     * Stays in its layout state until one of the setConversationCount methods makes it visible.
     */
    @BindView(R.id.subtitle_count)
    VideoTag tagSubtitleCount;

    @BindView(R.id.video_difficulty)
    VideoTag tagDifficulty;

    /**
     * Wraps the expand control and is hidden when the video has no description.
     */
    @BindView(R.id.video_detail_check_box_wrapper)
    ViewGroup expandCheckBoxWrapper;

    public DubbingVideoDetailView(Context context) {
        this(context, null);
    }

    public DubbingVideoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingVideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public DubbingVideoDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Shared by every constructor, so all of them bind the same views.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dubbing_video_detail, this);
        ButterKnife.bind(view);
    }

    public void setVideo(Video video) {
        // Passing null info leaves the subtitle tag unchanged.
        setVideo(video, null);
    }

    public void setVideo(Video video, ConversationInfo info) {
        // A null video returns early and leaves the previous video's content on screen.
        if (video == null) {
            return;
        }

        textVideoTitle.setText(video.getTitle());

        // An empty description hides the expand control and clears the previous video's text.
        if (StringUtils.isNotEmpty(video.getDescription())) {
            expandCheckBoxWrapper.setVisibility(VISIBLE);
            textVideoDesc.setText(video.getDescription());
        } else {
            expandCheckBoxWrapper.setVisibility(GONE);
            textVideoDesc.setText("");
        }

        // Ordinary is the default, so a null or unlisted difficulty shows the ordinary label; for
        // example, "challenge" selects the challenge string.
        int difficultyRes = R.string.video_difficulty_ordinary;

        if (video.getDifficulty() != null) {
            switch (video.getDifficulty()) {
                case "introduction":
                    difficultyRes = R.string.video_difficulty_introduction;
                    break;
                case "ordinary":
                    difficultyRes = R.string.video_difficulty_ordinary;
                    break;
                case "commonly":
                    difficultyRes = R.string.video_difficulty_commonly;
                    break;
                case "difficulty":
                    difficultyRes = R.string.video_difficulty_difficulty;
                    break;
                case "challenge":
                    difficultyRes = R.string.video_difficulty_challenge;
                    break;
                default:
                    break;
            }
        }

        // The chosen label is formatted into the video_difficulty string.
        tagDifficulty.setText(getContext().getString(R.string.video_difficulty, getContext().getString(difficultyRes)));

        // Without info, the subtitle tag keeps whatever text and visibility it already had.
        if (info == null) {
            return;
        }

        setConversationCount(info);
    }

    @OnCheckedChanged
    void onExpandCheckBoxChecked(CompoundButton checkBox, boolean checked) {
        // Checked shows the description and unchecked removes it from the layout.
        textVideoDesc.setVisibility(checked ? VISIBLE : GONE);
    }

    @OnClick
    void onExpandCheckBoxWrapperClick(View view) {
        ClickUtils.disableClickFor(view, 1000);
        // setChecked fires the check box's change listener, which updates the description, so both
        // click paths end in onExpandCheckBoxChecked.
        expandCheckBox.setChecked(!expandCheckBox.isChecked());
    }

    public void setConversationCount(int conversationCount) {
        tagSubtitleCount.setText(getContext().getString(R.string.video_subtitle_number, conversationCount));
        tagSubtitleCount.setVisibility(VISIBLE);
    }

    /**
     * info must not be null; it sets the same text and visibility as the int overload.
     */
    public void setConversationCount(ConversationInfo info) {
        tagSubtitleCount.setText(getContext().getString(R.string.video_subtitle_number, info.getConversationCount()));
        tagSubtitleCount.setVisibility(VISIBLE);
    }
}
