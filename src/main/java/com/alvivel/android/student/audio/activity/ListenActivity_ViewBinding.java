/*
 * Wires a ListenActivity's views and click handlers from an inflated layout in the ButterKnife
 * style. The constructor looks up each required view by resource id and stores it in the matching
 * field on the target, then attaches click listeners that call the target's handler methods. A
 * view that needs both a field and a handler is looked up once with findRequiredView, cast with
 * castView and then given its listener. unbind clears nothing, so fields and listeners stay in
 * place after it is called.
 */
package com.alvivel.android.student.audio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.media.lrc.LrcView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BlurCircleView;

public class ListenActivity_ViewBinding implements Unbinder {

    /**
     * Runs on the UI thread with source as the root whose descendants are searched; each
     * description string is used in the error raised when a required view is missing or has the
     * wrong type.
     */
    @UiThread
    public ListenActivity_ViewBinding(final ListenActivity target, final View source) {
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookUnit = Utils.findRequiredViewAsType(source, R.id.tv_book_unit, "field 'tvBookUnit'", TextView.class);
        target.tvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tvBookContent'", TextView.class);
        target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", SeekBar.class);
        // One lookup serves both the field and the listener; castView then checks the type against
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onPlayClick'");
        target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so a rapid double tap does not run onPlayClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                // The clicked view is passed straight through to the handler.
                target.onPlayClick(p0);
            }
        });
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
        target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'tvProgressTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", BlurCircleView.class);
        // The local view variable is reused for each view that gets both a field and a handler.
        view = Utils.findRequiredView(source, R.id.img_pre, "field 'imgPre' and method 'onPreClick'");
        target.imgPre = Utils.castView(view, R.id.img_pre, "field 'imgPre'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onPreClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onNextClick'");
        target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onNextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onAlbumClick'");
        target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onAlbumClick(p0);
            }
        });
        // The switcher, lyrics view and cover indicator are bound together; switchContent on the
        // indicator is the handler wired to change what the switcher shows.
        target.contentSwitcher = Utils.findRequiredViewAsType(source, R.id.content_viewswitcher, "field 'contentSwitcher'", ViewSwitcher.class);
        target.lrcView = Utils.findRequiredViewAsType(source, R.id.lrc_view, "field 'lrcView'", LrcView.class);
        view = Utils.findRequiredView(source, R.id.cover_indicator, "field 'coverIndicator' and method 'switchContent'");
        target.coverIndicator = Utils.castView(view, R.id.cover_indicator, "field 'coverIndicator'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.switchContent(p0);
            }
        });
        // The speed label is a TextView here even though its id differs from the field name.
        view = Utils.findRequiredView(source, R.id.play_speed, "field 'tvPlaySpeed' and method 'switchPlaySpeed'");
        target.tvPlaySpeed = Utils.castView(view, R.id.play_speed, "field 'tvPlaySpeed'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.switchPlaySpeed(p0);
            }
        });
        target.coverGroup = Utils.findRequiredViewAsType(source, R.id.cover_group, "field 'coverGroup'", ViewGroup.class);
        // circleView is cast to ImageButton, unlike the other clickable images, and setRepeatMode
        // takes no argument, so the clicked view is dropped.
        view = Utils.findRequiredView(source, R.id.music_circle, "field 'circleView' and method 'setRepeatMode'");
        target.circleView = Utils.castView(view, R.id.music_circle, "field 'circleView'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.setRepeatMode();
            }
        });
        // music_list and img_back are looked up only for their handlers and are not stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.music_list, "method 'showAudioList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.showAudioList();
            }
        });
        // The back button's handler onClick also receives no view.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Nothing is released here, and repeated calls have no effect.
     */
    @Override
    public void unbind() {
    }
}
