/*
 * Finds where a target view sits inside a given parent so an overlay can cut a hole there.
 * computeHighlightRect returns the view's rect grown by the padding on each side, cached after the
 * first call unless the options ask for a refresh. computeViewRect walks from the target up
 * through its parents, summing each hit rect's left and top, subtracting the scroll of ScrollView
 * and HorizontalScrollView ancestors, and finally adding the target's measured size.
 */
package com.alvivel.android.library.guide.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import logging.ErrorLogger;

public class ViewHighLight implements HighLight {

    private Shape shape;
    private RectF cachedRect;
    private int padding;
    private int offsetX;
    private View targetView;
    private HighLightOptions options;

    public ViewHighLight(View targetView, Shape shape, int offsetX, int padding) {
        this.targetView = targetView;
        this.shape = shape;
        this.offsetX = offsetX;
        this.padding = padding;
    }

    private RectF computeRect(View parent) {
        RectF rectF = new RectF();

        // A null target or parent gives a null rect, and the RectF then stays all zeros.
        Rect holeRect = computeViewRect(parent, this.targetView);
        if (holeRect != null) {
            // Each side grows by the padding: a rect of (10,20)-(110,60) with padding 5 becomes
            // (5,15)-(115,65).
            rectF.left = holeRect.left - padding;
            rectF.top = holeRect.top - padding;
            rectF.right = holeRect.right + padding;
            rectF.bottom = holeRect.bottom + padding;
        }

        return rectF;
    }

    public static Rect computeViewRect(View rootParent, View targetView) {
        if (targetView != null && rootParent != null) {
            Context viewContext = targetView.getContext();
            View windowContent = null;
            // Only an Activity context supplies a decor view to stop at; otherwise the walk ends
            // at rootParent or at a null parent.
            if (viewContext instanceof Activity) {
                Activity activity = (Activity) viewContext;
                windowContent = activity.getWindow().getDecorView();
            }

            Rect viewRect = new Rect();
            Rect tmp = new Rect();
            // The target's hit rect is in its own parent's coordinates, and it is returned as it
            // is.
            if (targetView == rootParent) {
                targetView.getHitRect(viewRect);
                return viewRect;
            }

            View tmpView = targetView;

            // Accumulate hit-rect offsets up the hierarchy, compensating for scroll containers
            while (tmpView != windowContent && tmpView != rootParent) {
                ErrorLogger.debug("tmp class:" + tmpView.getClass().getSimpleName());
                tmpView.getHitRect(tmp);
                ErrorLogger.debug("tmp hit Rect:" + tmp);

                if (!("NoSaveStateFrameLayout".equals(tmpView.getClass()))) {
                    // Hit rects are relative to each view's parent, so the sums give rootParent
                    // coordinates; a child at (8,12) inside a container at (0,100) ends at
                    // (8,112).
                    viewRect.left += tmp.left;
                    viewRect.top += tmp.top;
                }

                tmpView = (View) tmpView.getParent();
                if (tmpView == null) {
                    ErrorLogger.error("the view is not showing in the window!");
                    break;
                }

                // Scroll is read from the new view's parent, so each ScrollView's scrollY is
                // subtracted once; a top of 900 under a scrollY of 600 becomes 300.
                if (tmpView.getParent() instanceof ScrollView) {
                    int scrollViewScrollY = ((ScrollView) tmpView.getParent()).getScrollY();
                    ErrorLogger.debug("scrollY:" + scrollViewScrollY);
                    viewRect.top = viewRect.top - scrollViewScrollY;
                }

                if (tmpView.getParent() instanceof HorizontalScrollView) {
                    int scrollViewScrollX = ((HorizontalScrollView) tmpView.getParent()).getScrollX();
                    ErrorLogger.debug("scrollX:" + scrollViewScrollX);
                    viewRect.left = viewRect.left - scrollViewScrollX;
                }

                // Jumping straight to the pager means the current page's own hit rect is never
                // added, only the pager's.
                if (tmpView.getParent() != null && tmpView.getParent() instanceof ViewPager) {
                    tmpView = (View) tmpView.getParent();
                }
            }

            // Width and height come from the measured size, so a target that has not been measured
            // yet gives an empty rect.
            viewRect.right = viewRect.left + targetView.getMeasuredWidth();
            viewRect.bottom = viewRect.top + targetView.getMeasuredHeight();
            return viewRect;
        } else {
            return null;
        }
    }

    @Override
    public RectF computeHighlightRect(View parent) {
        // The first call always computes; later calls return the cached rect, ignoring their
        // parent argument, unless the options exist with refreshOnLayout set.
        if (cachedRect == null) {
            cachedRect = computeRect(parent);
        } else {
            boolean enableCache = options == null || !options.refreshOnLayout;
            if (enableCache) {
                return cachedRect;
            } else {
                cachedRect = computeRect(parent);
            }
        }

        return cachedRect;
    }

    @Override
    public HighLightOptions getOptions() {
        return options;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public float getRadius() {

        if (targetView == null) {
            return 0.0f;
        }

        int width = targetView.getWidth();
        int height = targetView.getHeight();
        // Half the larger side plus padding: a 120x80 view with padding 10 gives 60 + 10 = 70;
        // integer halving turns a 41-pixel side into 20.
        int maxSize = Math.max(width / 2, height / 2);
        return maxSize + padding;
    }

    @Override
    public int getOffsetX() {
        return offsetX;
    }

    public boolean isTargetVisible() {

        if (targetView == null) {
            return false;
        } else {
            return targetView.isAttachedToWindow() && targetView.getVisibility() == View.VISIBLE;
        }
    }

    public void setOptions(HighLightOptions options) {
        this.options = options;
    }
}
