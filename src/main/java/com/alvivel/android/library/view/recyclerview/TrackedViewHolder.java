/*
 * Holder that remembers a position set from outside: the PositionAware setter and getter both go
 * through one PositionHolder kept per instance.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import position.PositionAware;
import position.PositionHolder;

/**
 * 记录position的ViewHolder.
 *
 */
public abstract class TrackedViewHolder extends SimpleViewHolder implements PositionAware {

    private final PositionHolder positionHolder = new PositionHolder();

    public TrackedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setTrackedPosition(final int position) {
        positionHolder.setPosition(position);
    }

    @Override
    public int getTrackedPosition() {
        return positionHolder.getPosition();
    }
}
