/*
 * Collects the highlighted views of one guide page, plus the mask's corner radius, paddings,
 * layout and animations, for a renderer to read back through the getters. Each add method wraps a
 * view in a ViewHighLight, makes it the current highlight and appends it to the list. When a tip
 * is supplied, the tip first gets a back reference to that highlight, and then the options holding
 * it are stored. getListeners gathers those tips in insertion order, while isCurrentVisible checks
 * only the most recently added view.
 */
package com.alvivel.android.library.guide.model;

import android.view.View;
import android.view.animation.Animation;

import draw.GuideInfo;

import overlay.GuideViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    /**
     * Set only by the add methods, so it stays null until the first add and isCurrentVisible
     * returns false until then.
     */
    private ViewHighLight currentHighLight;

    /**
     * Raw list of every highlight in insertion order; getHighLights returns this same list, so
     * changes made through it show up here.
     */
    private List highLights = new ArrayList<ViewHighLight>();
    private boolean cancelable = true;
    /**
     * Null until setRadiusAndPaddings runs; after that it holds the varargs array passed there.
     */
    private int[] paddings;
    private int radius;
    private int layoutId;
    private Animation enterAnimation;
    private Animation exitAnimation;

    public static GuideBuilder create() {
        return new GuideBuilder();
    }

    public GuideBuilder addView(View view) {
        // A plain rectangle with no offset, no padding and no tip, so the highlight's options stay
        // null.
        return addViewWithListener(view, HighLight.Shape.RECTANGLE, 0, 0, null);
    }

    public GuideBuilder addViewWithListener(View view,
                                            HighLight.Shape shape,
                                            int offsetX,
                                            int padding,
                                            GuideViewBuilder guide) {
        ViewHighLight viewHighLight = new ViewHighLight(view, shape, offsetX, padding);
        this.currentHighLight = viewHighLight;

        if (guide != null) {
            // Links the tip back to the highlight it describes, so a tip taken from getListeners
            // can reach its target.
            guide.highLight = currentHighLight;
            viewHighLight.setOptions(new HighLightOptions.Builder().setTip(guide).build());
        }

        this.highLights.add(currentHighLight);
        return this;
    }

    public GuideBuilder addViewWithOptions(View view,
                                           HighLight.Shape shape,
                                           int offsetX,
                                           int padding,
                                           HighLightOptions options) {
        ViewHighLight viewHighLight = new ViewHighLight(view, shape, offsetX, padding);
        this.currentHighLight = viewHighLight;

        // Options may be null; the highlight then keeps null options, and computeHighlightRect
        // keeps reusing its first cached rect.
        if (options != null && options.tip != null) {
            options.tip.highLight = currentHighLight;
        }

        viewHighLight.setOptions(options);

        this.highLights.add(currentHighLight);
        return this;
    }

    public GuideBuilder addViewWithShapeAndOptions(View view, HighLight.Shape shape, HighLightOptions options) {
        return this.addViewWithOptions(view, shape, 0, 0, options);
    }

    public GuideBuilder addRectViewWithOptions(View view, HighLightOptions options) {
        return this.addViewWithOptions(view, HighLight.Shape.RECTANGLE, 0, 0, options);
    }

    /**
     * The page's own layout, shown over the mask. A tap anywhere on the page, these views
     * included, moves on to the next page.
     */
    public GuideBuilder setLayout(int layoutId, int[] clickViewIds) {
        this.layoutId = layoutId;
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int[] getPaddings() {
        return paddings;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    public List getHighLights() {
        return highLights;
    }

    public int getRadius() {
        return radius;
    }

    public GuideInfo getErrorInfo() {
        return null;
    }

    public List getListeners() {
        List listeners = new ArrayList();
        // Highlights without options or without a tip are skipped, so two highlights of which only
        // one has a tip give a one-element list.
        for (HighLight highLight : (List<HighLight>) highLights) {
            HighLightOptions options = highLight.getOptions();
            if (options != null && options.tip != null) {
                listeners.add(options.tip);
            }
        }

        return listeners;
    }

    public boolean isCancelable() {
        return cancelable;
    }


    public boolean isCurrentVisible() {
        if (currentHighLight == null) {
            return false;
        } else {
            // True only when the latest target is attached to a window and its own visibility is
            // VISIBLE.
            return currentHighLight.isTargetVisible();
        }
    }

    /**
     * Paddings are stored exactly as passed; a call with only a radius stores an empty array, not
     * null.
     */
    public GuideBuilder setRadiusAndPaddings(int radius, int... paddings) {
        this.radius = radius;
        this.paddings = paddings;
        return this;
    }
}
