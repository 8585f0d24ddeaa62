/*
 * Connects a DubbingSubtitleViewHolder to its row layout. The constructor looks up eleven child
 * views by id in source and stores each in the holder's matching field, failing at once if any
 * view is missing or of the wrong type. It attaches no listeners. unbind nulls all eleven fields
 * and can run only once.
 */
package com.alvivel.android.student.dubbing.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.TriangleView;

public class DubbingSubtitleViewHolder_ViewBinding implements Unbinder {
    /**
     * This field becomes null after unbind, which is how a repeat call is detected.
     */
    private DubbingSubtitleViewHolder target;

    public DubbingSubtitleViewHolder_ViewBinding(DubbingSubtitleViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field and goes into the error message if the lookup fails.
        target.englishSubtitle = Utils.findRequiredViewAsType(source, R.id.foreign_subtitle, "field 'englishSubtitle'", TextView.class);
        target.chineseSubtitle = Utils.findRequiredViewAsType(source, R.id.native_subtitle, "field 'chineseSubtitle'", TextView.class);
        target.btnPlayOriginalAudio = Utils.findRequiredViewAsType(source, R.id.play_original_audio, "field 'btnPlayOriginalAudio'", ImageView.class);
        target.btnRecordAudio = Utils.findRequiredViewAsType(source, R.id.record_audio, "field 'btnRecordAudio'", ImageView.class);
        target.btnPlayRecordAudio = Utils.findRequiredViewAsType(source, R.id.play_record_audio, "field 'btnPlayRecordAudio'", ImageView.class);
        target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.card_view_item, "field 'cardViewItem'", LinearLayout.class);
        target.dubbingProgressImageView = Utils.findRequiredViewAsType(source, R.id.progress_bar_image_view, "field 'dubbingProgressImageView'", ImageView.class);
        target.textAudioDuration = Utils.findRequiredViewAsType(source, R.id.text_current_audio_duration, "field 'textAudioDuration'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dubbing_bottom_layout, "field 'bottomLayout'", ViewGroup.class);
        target.textCurrentPosition = Utils.findRequiredViewAsType(source, R.id.text_current_item_position, "field 'textCurrentPosition'", TextView.class);
        target.completeIndicator = Utils.findRequiredViewAsType(source, R.id.dubbing_complete_indicator, "field 'completeIndicator'", TriangleView.class);
    }

    @Override
    public void unbind() {
        DubbingSubtitleViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.englishSubtitle = null;
        target.chineseSubtitle = null;
        target.btnPlayOriginalAudio = null;
        target.btnRecordAudio = null;
        target.btnPlayRecordAudio = null;
        target.cardViewItem = null;
        target.dubbingProgressImageView = null;
        target.textAudioDuration = null;
        target.bottomLayout = null;
        target.textCurrentPosition = null;
        target.completeIndicator = null;
    }
}
