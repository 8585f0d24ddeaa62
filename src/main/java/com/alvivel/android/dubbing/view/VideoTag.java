/*
 * A text view styled by the theme's VideoTagStyle by default.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvivel.android.dubbing.R;

public class VideoTag extends AppCompatTextView {
	public VideoTag(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoTag(Context context, AttributeSet attrs, int defStyleAttr) {
		// A defStyleAttr of 0, which the two-argument constructor passes, is replaced by
		// VideoTagStyle, so 0 cannot turn the style off.
		super(context, attrs, defStyleAttr == 0 ? R.attr.VideoTagStyle : defStyleAttr);
	}
}
