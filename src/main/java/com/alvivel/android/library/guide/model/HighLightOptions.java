/*
 * Mutable per-highlight settings, each optional: a click listener, a tip, a draw style, and
 * whether the highlight's rect is recomputed on every request.
 */
package com.alvivel.android.library.guide.model;

import android.view.View;

import draw.RectDrawer;

import overlay.GuideViewBuilder;

public class HighLightOptions {

    public View.OnClickListener onClickListener;
    public GuideViewBuilder tip;
    public RectDrawer styleConfig;
    public boolean refreshOnLayout;

    public static class Builder {

        private HighLightOptions options;

        public Builder() {
            options = new HighLightOptions();
        }

        /**
         * Returns the same instance the builder fills, so setters called after build still change
         * it.
         */
        public HighLightOptions build() {
            return options;
        }

        public Builder setStyleConfig(RectDrawer canvasDrawConfig) {
            this.options.styleConfig = canvasDrawConfig;
            return this;
        }

        public Builder setTip(GuideViewBuilder guide) {
            this.options.tip = guide;
            return this;
        }
    }
}
