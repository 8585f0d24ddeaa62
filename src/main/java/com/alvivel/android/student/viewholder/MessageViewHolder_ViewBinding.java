/*
 * Binds a MessageViewHolder to its row view. Four required views fill plain fields. The right
 * arrow and the click-to-view text are both stored and given debouncing listeners that call
 * onViewClick, so either one acts as the row's click target. unbind clears the fields and
 * listeners and may run only once.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
	private MessageViewHolder target;

	private View rightArrowView;
	private View clickToViewView;

	public MessageViewHolder_ViewBinding(final MessageViewHolder target, View source) {
		this.target = target;

		View view;
		target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
		target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
		target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
		target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
		// The view is fetched untyped first, so the same instance can be cast into the field and
		// also kept for unbind to release its listener.
		view = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow' and method 'onViewClick'");
		target.rightArrow = Utils.castView(view, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
		rightArrowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.click_to_view, "field 'clickToView' and method 'onViewClick'");
		target.clickToView = Utils.castView(view, R.id.click_to_view, "field 'clickToView'", TextView.class);
		clickToViewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MessageViewHolder target = this.target;
		// Nulling target on the first call makes a second unbind throw rather than touch views
		// already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.messageIcon = null;
		target.mainTitle = null;
		target.messageTime = null;
		target.messageContent = null;
		target.rightArrow = null;
		target.clickToView = null;

		// Both listeners are removed before the references are dropped, so the views no longer
		// call back into the holder.
		rightArrowView.setOnClickListener(null);
		rightArrowView = null;
		clickToViewView.setOnClickListener(null);
		clickToViewView = null;
	}
}
