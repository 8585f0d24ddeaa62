/*
 * Text view for video tags that applies the VideoTagStyle theme attribute unless a caller passes
 * its own style attribute.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alvivel.android.student.R;

public class VideoTag extends AppCompatTextView {

    public VideoTag(Context context) {
        this(context, null);
    }

    public VideoTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTag(Context context, AttributeSet attrs, int defStyleAttr) {
        // A 0 style, which the one- and two-argument constructors pass, is replaced by
        // VideoTagStyle; a non-zero value is kept.
        super(context, attrs, defStyleAttr == 0 ? com.alvivel.android.student.R.attr.VideoTagStyle : defStyleAttr);
    }
}
