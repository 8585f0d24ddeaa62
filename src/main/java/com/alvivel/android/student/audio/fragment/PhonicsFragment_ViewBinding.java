/*
 * Binds four views of a PhonicsFragment by resource id and releases them again. The constructor
 * keeps the target so that unbind can later null each field it assigned; any missing id makes the
 * constructor fail.
 */
package com.alvivel.android.student.audio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PhonicsFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as released.
     */
    private PhonicsFragment target;

    @UiThread
    public PhonicsFragment_ViewBinding(PhonicsFragment target, View source) {
        this.target = target;
        target.phonicsContentTitle = Utils.findRequiredViewAsType(source, R.id.phonics_content_title, "field 'phonicsContentTitle'", TextView.class);
        target.phonicsContentExtra = Utils.findRequiredViewAsType(source, R.id.phonics_content_extra, "field 'phonicsContentExtra'", TextView.class);
        target.phonicsVocabulary = Utils.findRequiredViewAsType(source, R.id.phonics_vocabulary, "field 'phonicsVocabulary'", TextView.class);
        target.phonicsContentView = Utils.findRequiredViewAsType(source, R.id.phonics_content, "field 'phonicsContentView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PhonicsFragment target = this.target;
        // A repeated unbind returns quietly instead of failing.
        if (target == null) return;
        // Cleared before the fields so any later call takes the early return above.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.phonicsContentTitle = null;
        target.phonicsContentExtra = null;
        target.phonicsVocabulary = null;
        target.phonicsContentView = null;
    }
}
