/*
 * A frame layout that inflates its own child layout and exposes one setter for the text shown
 * inside it.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.dubbing.R;

public class CheckMoreView extends FrameLayout {

	TextView text;

	public CheckMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Falls back to a fixed id only when none was set, so layouts can still give their own.
		if (getId() == NO_ID) {
			setId(R.id.check_more);
		}
		
		// Inflating with this as the root attaches the children to this view, and binding then
		// fills the text field that setText needs.
		ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.check_more_view, this));
	}

	public void setText(String s) {
		text.setText(s);
	}
}
