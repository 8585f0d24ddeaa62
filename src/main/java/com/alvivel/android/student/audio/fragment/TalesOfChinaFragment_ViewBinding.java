/*
 * Binds eight views of a TalesOfChinaFragment by resource id and clears them on unbind. The
 * constructor stores the target and assigns each field from the source view, failing if any id is
 * missing or the view has the wrong type. unbind takes the stored target, forgets it and nulls the
 * same eight fields. The expected order is one construction followed by at most one unbind.
 */
package com.alvivel.android.student.audio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class TalesOfChinaFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private TalesOfChinaFragment target;

    @UiThread
    public TalesOfChinaFragment_ViewBinding(TalesOfChinaFragment target, View source) {
        this.target = target;
        target.storyContentTitle = Utils.findRequiredViewAsType(source, R.id.story_content_title, "field 'storyContentTitle'", TextView.class);
        target.storyContentExtra = Utils.findRequiredViewAsType(source, R.id.story_content_extra, "field 'storyContentExtra'", TextView.class);
        target.storyContentBackground = Utils.findRequiredViewAsType(source, R.id.story_content_background, "field 'storyContentBackground'", TextView.class);
        target.storyContentOriginalText = Utils.findRequiredViewAsType(source, R.id.story_content_original_text, "field 'storyContentOriginalText'", TextView.class);
        target.storyContentGraph = Utils.findRequiredViewAsType(source, R.id.story_content_graph, "field 'storyContentGraph'", RelativeLayout.class);
        target.storyContentGraphConnect = Utils.findRequiredViewAsType(source, R.id.story_content_graph_connect, "field 'storyContentGraphConnect'", ImageView.class);
        target.storyContentWords = Utils.findRequiredViewAsType(source, R.id.story_content_words, "field 'storyContentWords'", TextView.class);
        target.storyContentQuestion = Utils.findRequiredViewAsType(source, R.id.story_content_question, "field 'storyContentQuestion'", TextView.class);
    }

    @Override
    public void unbind() {
        TalesOfChinaFragment target = this.target;
        // A second unbind throws rather than returning, so callers must call it exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call reaches the check above.
        this.target = null;

        // Each field set in the constructor is nulled, dropping references to the fragment's old
        // views.
        target.storyContentTitle = null;
        target.storyContentExtra = null;
        target.storyContentBackground = null;
        target.storyContentOriginalText = null;
        target.storyContentGraph = null;
        target.storyContentGraphConnect = null;
        target.storyContentWords = null;
        target.storyContentQuestion = null;
    }
}
