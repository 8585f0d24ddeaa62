/*
 * Holds the data of one WeChat Moments share, following the same builder pattern as WechatModel
 * but without the mini program fields. Three builders fix the type to "text", "image" or
 * "webPage". WechatMomentTypeBuilder takes any type string and can set all seven fields. Every
 * constructor is private, so models come only from a builder's build call, after which the values
 * are read through getters. Fields a builder cannot set stay null.
 */
package com.alvivel.android.alo7share.model;

import android.graphics.Bitmap;

/**
 * Wechat moment share model class, provide methods for create different wechat moment share type.
 */
public class WechatMomentModel {
    /**
     * Set to "text", "image" or "webPage" by a dedicated builder, or to the string given to
     * WechatMomentTypeBuilder.
     */
    private String type;
    private String title;
    private String text;
    private String imagePath;
    private String imageUrl;
    private Bitmap imageData;
    private String url;

    private WechatMomentModel() {
    }

    /**
     * Copies all seven fields, type included, without checking the type string.
     */
    private WechatMomentModel(WechatMomentTypeBuilder builder) {
        this.type = builder.type;
        this.title = builder.title;
        this.text = builder.text;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
        this.url = builder.url;
    }

    /**
     * Only the text is copied; every other field stays null.
     */
    private WechatMomentModel(WechatTextBuilder builder) {
        this.type = "text";
        this.text = builder.text;
    }

    /**
     * Text and url stay null because the image builder has neither.
     */
    private WechatMomentModel(WechatImageBuilder builder) {
        this.type = "image";
        this.title = builder.title;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
    }

    /**
     * Text stays null because this web page builder, unlike the one in WechatModel, has no text
     * setter; only WechatMomentTypeBuilder can give a moment web page a text.
     */
    private WechatMomentModel(WechatWebPageBuilder builder) {
        this.type = "webPage";
        this.title = builder.title;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
        this.url = builder.url;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     *  The {@link WechatMomentModel} class's builder class.
     */
    public static final class WechatMomentTypeBuilder {
        /**
         * Package-private fields, read directly by the private constructor of the outer class.
         */
        String type;
        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;

        /**
         * The type string is stored as given, with no check against the values the other builders
         * fix.
         */
        public WechatMomentTypeBuilder(String type) {
            this.type = type;
        }

        /**
         * Builds a new model on each call from the current values; later setter calls affect only
         * later builds.
         */
        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }

        /**
         * Each setter stores its value and returns this builder for chaining.
         */
        public WechatMomentTypeBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatMomentTypeBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatMomentTypeBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatMomentTypeBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatMomentTypeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatMomentTypeBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * Shares its simple name with WechatModel.WechatTextBuilder, so code that uses both must
     * qualify it with the outer class.
     */
    public static final class WechatTextBuilder {
        String text;

        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }

        public WechatTextBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }

    /**
     * Builder for an image share; none of the three image sources is required here.
     */
    public static final class WechatImageBuilder {
        String title;
        String imagePath;
        String imageUrl;
        Bitmap imageData;

        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }

        public WechatImageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatImageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatImageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatImageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Builder for a web page share; it has url but no text.
     */
    public static final class WechatWebPageBuilder {
        String title;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;

        public WechatMomentModel build() {
            return new WechatMomentModel(this);
        }

        public WechatWebPageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatWebPageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatWebPageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatWebPageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatWebPageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
