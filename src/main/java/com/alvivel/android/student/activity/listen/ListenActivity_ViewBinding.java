/*
 * Connects ListenActivity's annotated fields and click handlers to the views of a layout. The
 * constructor looks up each required view by id, casts it into the activity field, and attaches
 * debouncing click listeners that forward to the matching handler. The views that received
 * listeners are kept so unbind can detach them, and unbind then clears every field.
 */
package com.alvivel.android.student.activity.listen;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BlurCircleView;

public class ListenActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ListenActivity target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor.
     */
    private View viewPlay;

    private View viewPre;

    private View viewNext;

    private View viewAlbum;

    private View viewBack;

    /**
     * Each required lookup raises an error when the id is missing from source, and its description
     * string names the field or method involved.
     */
    public ListenActivity_ViewBinding(final ListenActivity target, View source) {
        this.target = target;

        View view;
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookUnit = Utils.findRequiredViewAsType(source, R.id.tv_book_unit, "field 'tvBookUnit'", TextView.class);
        target.tvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tvBookContent'", TextView.class);
        target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onPlayClick'");
        target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
        viewPlay = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener, which filters rapid
        // repeats, before reaching the handler, which then applies its own one-second lock.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick(v);
            }
        });
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'imgStar2'", ImageView.class);
        target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'tvProgressTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", BlurCircleView.class);
        view = Utils.findRequiredView(source, R.id.img_pre, "field 'imgPre' and method 'onPreClick'");
        target.imgPre = Utils.castView(view, R.id.img_pre, "field 'imgPre'", ImageView.class);
        viewPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onNextClick'");
        target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onAlbumClick'");
        target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
        viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlbumClick(v);
            }
        });
        // The back view has no field; it is looked up only to attach the listener that calls
        // onClick, which finishes the activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ListenActivity target = this.target;
        // target is nulled right after this check, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no view references after unbind.
        target.tvBookName = null;
        target.tvBookUnit = null;
        target.tvBookContent = null;
        target.sbAudio = null;
        target.imgPlay = null;
        target.imgCover = null;
        target.imgStar1 = null;
        target.imgStar2 = null;
        target.tvProgressTime = null;
        target.tvTotalTime = null;
        target.blurView = null;
        target.imgPre = null;
        target.imgNext = null;
        target.tvAlbum = null;

        // Removing each listener releases the anonymous listener objects, which refer back to the
        // activity.
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewPre.setOnClickListener(null);
        viewPre = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
