/*
 * Top section of the home screen. It inflates a layout chosen by QuavaNixResources directly into
 * itself and binds its child views. Their clicks, plus like events from the embedded
 * QuavaNixPlayView, go to a single AllWorksClickListener. A ViewSwitcher shows child 1 when there
 * are works and child 0 when there are none, and most other setters forward to the play view or
 * its video view. setRecordButtonType sets both the record button's label and the type string that
 * button reports on click.
 */
package com.alvivel.android.quavanix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;

/**
 * 中秀主页播放视频Item
 */
public class QuavaNixEntryTopView extends FrameLayout implements View.OnClickListener {
    ViewSwitcher switcher;
    Button recordNowButton;
    TextView guideText;
    Button recordAgainButton;
    Button shareButton;
    TextView allWorksText;
    QuavaNixPlayView playView;
    ImageView lightLeft;
    ImageView lightRight;
    ImageView prizeDirections;
    ImageView rankingView;
    TextView activityEndText;
    FrameLayout bottomShowContainer;
    ImageView workBackground;
    ImageView noWorkBackground;
    ImageView homeText;
    RelativeLayout titleContainer;
    private AllWorksClickListener listener;
    private String recordType;

    public QuavaNixEntryTopView(final Context context) {
        this(context, null);
    }

    public QuavaNixEntryTopView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bindViews must run before setupDefaults, which uses the bound play view, record button and
     * background view. The chosen layout must contain every bound id, or findViewById returns null
     * and the first call on that view throws.
     */
    public QuavaNixEntryTopView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout comes from QuavaNixResources and is inflated directly into this view.
        inflate(context, QuavaNixResources.getNoWorksLayout(), this);
        bindViews();
        setupDefaults();
    }

    /**
     * RGB_565 stores 2 bytes per pixel with no alpha, against 4 for ARGB_8888. A 1080 x 1920 image
     * therefore needs about 4.1 MB instead of 8.3 MB.
     */
    private Bitmap loadResourceBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(getContext().getResources(), resId, options);
    }

    /**
     * The record button starts as "record_again" until a caller sets another type.
     */
    private void setupDefaults() {
        playView.setOnWorksLikeClickListener(this::handleWorksLike);
        setRecordButtonType("record_again");
        // 没有作品时的默认背景图片
        noWorkBackground.setImageBitmap(loadResourceBitmap(QuavaNixResources.getNoWorksBackground()));
    }

    /**
     * Only the six views registered below send clicks to onClick, which routes them by id.
     */
    private void bindViews() {
        switcher = (ViewSwitcher) findViewById(R.id.vs_top_view);
        recordNowButton = (Button) findViewById(R.id.btn_record_now);
        guideText = (TextView) findViewById(R.id.tv_guide);
        recordAgainButton = (Button) findViewById(R.id.btn_record_again);
        shareButton = (Button) findViewById(R.id.btn_share);
        allWorksText = (TextView) findViewById(R.id.tv_all_works);
        playView = (QuavaNixPlayView) findViewById(R.id.center_show_play_view);
        lightLeft = (ImageView) findViewById(R.id.iv_light_left);
        lightRight = (ImageView) findViewById(R.id.iv_light_right);
        prizeDirections = (ImageView) findViewById(R.id.iv_prize_directions);
        rankingView = (ImageView) findViewById(R.id.iv_ranking);
        activityEndText = (TextView) findViewById(R.id.tv_activity_end);
        bottomShowContainer = (FrameLayout) findViewById(R.id.fl_bottom_show);
        workBackground = (ImageView) findViewById(R.id.iv_work_bg);
        noWorkBackground = (ImageView) findViewById(R.id.iv_no_work_bg);
        homeText = (ImageView) findViewById(R.id.iv_home_text);
        titleContainer = (RelativeLayout) findViewById(R.id.rl_top_title);

        recordAgainButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        allWorksText.setOnClickListener(this);
        recordNowButton.setOnClickListener(this);
        rankingView.setOnClickListener(this);
        prizeDirections.setOnClickListener(this);

    }

    /**
     * Likes are dropped while no listener is set.
     */
    private void handleWorksLike() {
        if (listener != null) {
            listener.onWorksLikeClicked();
        }
    }

    /**
     * GONE removes both views from the layout; showBottomSection makes them visible again
     * regardless of this call.
     */
    public void setPrizeAndRankingVisible(boolean isVisible) {
        final int visibility = isVisible ? View.VISIBLE : View.GONE;
        prizeDirections.setVisibility(visibility);
        rankingView.setVisibility(visibility);
    }

    public void hideGuide() {
        guideText.setVisibility(GONE);
    }

    /**
     * toggleVideo uses the same playing check to choose between pause and start.
     */
    public boolean isVideoPlaying() {
        return playView.getVideoView().isPlaying();
    }

    public QuavaNixPlayView getQuavaNixPlayView() {
        return playView;
    }

    public void pauseVideo() {
        playView.getVideoView().pauseVideo();
    }

    public void resetVideo() {
        playView.getVideoView().stopVideo();
    }

    public void showActivityEnd() {
        activityEndText.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the text's space in the layout, while setHaveWorks(false) uses GONE.
     */
    public void setAllWorksVisible(boolean isVisible) {
        allWorksText.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setPlayViewVisible(boolean isVisible) {
        playView.setLoaded(isVisible);
    }

    public void setLightVisible(boolean isVisible) {
        lightLeft.setVisibility(isVisible ? VISIBLE : GONE);
        lightRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void showAllWorks() {
        allWorksText.setVisibility(VISIBLE);
    }

    /**
     * Clicks are dropped while no listener is set. The record-again button reports the stored
     * recordType and the record-now button always reports "record_now". Ranking, all-works and
     * prize directions share one callback, so the receiver tells them apart by the view passed.
     */
    @Override
    public void onClick(final View v) {
        if (listener != null) {
            final int id = v.getId();
            if (id == R.id.btn_record_again) {
                listener.onRecordClicked(recordType);
            } else if (id == R.id.btn_record_now) {
                listener.onRecordClicked("record_now");
            } else if (id == R.id.btn_share) {
                listener.onShareButtonClickListener(v);
            } else if (id == R.id.iv_ranking || id == R.id.tv_all_works || id == R
                .id.iv_prize_directions) {
                listener.onAllWorksClickListener(v);
            }
        }
    }

    /**
     * Shows the ranking and prize views even after setPrizeAndRankingVisible(false).
     */
    public void showBottomSection() {
        rankingView.setVisibility(View.VISIBLE);
        prizeDirections.setVisibility(View.VISIBLE);
        bottomShowContainer.setVisibility(VISIBLE);
    }

    public void toggleVideo() {
        if (playView.getVideoView().isPlaying()) {
            playView.getVideoView().pauseVideo();
        } else {
            playView.getVideoView().startVideo();
        }
    }

    public void startPlay() {
        playView.getVideoView().startVideo();
    }

    public void setVideoEnabled(boolean enabled) {
        playView.getVideoView().setLoading(enabled);
    }

    public void setAuthor(WorkUnit workUnit) {
        playView.setAuthor(workUnit);
    }

    public void setCover(String cover) {
        playView.getVideoView().setCover(cover);
    }

    public void setHasLikedWork(final boolean hasLiked) {
        playView.setHasLikedWork(hasLiked);
    }

    public void setHaveWorks(final boolean hasWork) {
        if (hasWork) {
            switcher.setDisplayedChild(1);
            allWorksText.setVisibility(View.VISIBLE);
        } else {
            switcher.setDisplayedChild(0);
            allWorksText.setVisibility(View.GONE);
        }
    }

    public void setInvalidWork(final boolean isInvalid) {
        playView.getVideoView().setInvalidWork(isInvalid);
    }

    public void setLikeCount(final int likeCount) {
        playView.setLikeCount(likeCount);
    }

    public void setOnVideoStartClickListener(final QuavaNixVideoPlayView.VideoStartPlayClickListener
                                                 videoStartPlayClickListener) {
        playView.getVideoView().setOnVideoStartPlayClickListener(videoStartPlayClickListener);
    }

    /**
     * Replaces any earlier listener; clicks and likes both go to this one listener, and null turns
     * them off.
     */
    public void setOnViewAllClickListener(final AllWorksClickListener listener) {
        this.listener = listener;
    }

    /**
     * The type is stored even when it matches no case, leaving the label unchanged while onClick
     * reports the new value. A null type throws NullPointerException at the switch. With
     * "record_now", the record-again button reports the same type as the record-now button.
     */
    public void setRecordButtonType(final String recordType) {
        this.recordType = recordType;
        switch (recordType) {
            case "record_again":
                recordAgainButton.setText(getContext().getString(R.string.record_again));
                break;
            case "record_me":
                recordAgainButton.setText(getContext().getString(R.string.i_want_to_record));
                break;
            case "record_now":
                recordAgainButton.setText(getContext().getString(R.string.record_now));
                break;
            case "record_other":
                recordAgainButton.setText(getContext().getString(R.string.record_others_video));
                break;
            default:
                break;
        }
    }

    public void setShareVisible(boolean isVisible) {
        shareButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setShareButtonText(final String text) {
        shareButton.setText(text);
    }

    public void setShareDescription(final String text) {
        guideText.setText(text);
    }

    public void setVideoUri(WorkUri workUri) {
        playView.getVideoView().setVideoUrl(workUri);
    }

    public void setWorkUnit(WorkUnit workUnit) {
        playView.setWorkUnit(workUnit);
    }

    /**
     * The three navigation views share onAllWorksClickListener. Both record buttons go through
     * onRecordClicked with a type string, and likes come from the play view.
     */
    public interface AllWorksClickListener {

        void onAllWorksClickListener(View v);

        void onRecordClicked(String recordType);

        void onShareButtonClickListener(View v);

        void onWorksLikeClicked();
    }
}
