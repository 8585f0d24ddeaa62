/*
 * Fills the subtitle row holder's eleven view fields by id from the inflated row. Once this runs,
 * the holder's bind and state methods can use those fields.
 */
package com.alvivel.android.dubbing.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.TriangleView;
import com.alvivel.android.library.view.RingProgressView;

public class DubbingSubtitleViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DubbingSubtitleViewHolder_ViewBinding(DubbingSubtitleViewHolder target, View source) {
        // Each lookup throws IllegalStateException if the id is missing or the view is of another
        // type, naming the field in the message.
        target.englishSubtitle = Utils.findRequiredViewAsType(source, R.id.foreign_subtitle, "field 'englishSubtitle'", TextView.class);
        target.chineseSubtitle = Utils.findRequiredViewAsType(source, R.id.native_subtitle, "field 'chineseSubtitle'", TextView.class);
        target.btnPlayOriginalAudio = Utils.findRequiredViewAsType(source, R.id.play_original_audio, "field 'btnPlayOriginalAudio'", ImageView.class);
        target.btnRecordAudio = Utils.findRequiredViewAsType(source, R.id.record_audio, "field 'btnRecordAudio'", ImageView.class);
        target.btnPlayRecordAudio = Utils.findRequiredViewAsType(source, R.id.play_record_audio, "field 'btnPlayRecordAudio'", ImageView.class);
        target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.card_view_item, "field 'cardViewItem'", LinearLayout.class);
        // The ring and the triangle are custom view classes, so the layout must use those classes
        // at these ids or the lookup fails.
        target.mRingProgressView = Utils.findRequiredViewAsType(source, R.id.ring_progress, "field 'mRingProgressView'", RingProgressView.class);
        target.textAudioDuration = Utils.findRequiredViewAsType(source, R.id.text_current_audio_duration, "field 'textAudioDuration'", TextView.class);
        // The bottom controls only need to be some ViewGroup, since bind just toggles their
        // visibility.
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dubbing_bottom_layout, "field 'bottomLayout'", ViewGroup.class);
        target.textCurrentPosition = Utils.findRequiredViewAsType(source, R.id.text_current_item_position, "field 'textCurrentPosition'", TextView.class);
        target.completeIndicator = Utils.findRequiredViewAsType(source, R.id.dubbing_complete_indicator, "field 'completeIndicator'", TriangleView.class);
    }

    /**
     * Nothing is released here; the holder keeps its view references.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
