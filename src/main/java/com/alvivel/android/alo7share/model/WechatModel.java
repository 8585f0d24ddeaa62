/*
 * Holds the data of one WeChat share, built only through its nested builders, since every
 * constructor is private. Four builders fix the type to "text", "image", "webPage" or "wxMiniApp"
 * and expose setters only for the fields that type uses. WechatTypeBuilder instead takes the type
 * as a free string and can set all ten fields. Each build call passes the builder to a matching
 * private constructor that copies its values into the model, which then offers only getters.
 * Fields a builder lacks stay null, or 0 for the mini program type.
 */
package com.alvivel.android.alo7share.model;

import android.graphics.Bitmap;

/**
 * Wechat share model class, provide methods for create different wechat share type.
 */
public class WechatModel {
    /**
     * Set to "text", "image", "webPage" or "wxMiniApp" by a dedicated builder; WechatTypeBuilder
     * may put any string here, including null.
     */
    private String type;
    private String title;
    private String text;
    private String imagePath;
    private String imageUrl;
    /**
     * Bitmap reference taken from the builder as it is, so the model and the builder point to the
     * same bitmap object.
     */
    private Bitmap imageData;
    private String url;
    private String wxUserName;
    private String wxPath;
    /**
     * Stays 0 unless WechatTypeBuilder or WechatMiniProgramBuilder set it.
     */
    private int wxMiniProgramType;

    private WechatModel() {
    }

    /**
     * Copies all ten builder fields unchanged, so the type is whatever string the builder was
     * created with and is not checked against the values the other constructors fix.
     */
    private WechatModel(WechatTypeBuilder builder) {
        this.type = builder.type;
        this.title = builder.title;
        this.text = builder.text;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
        this.url = builder.url;
        this.wxUserName = builder.wxUserName;
        this.wxPath = builder.wxPath;
        this.wxMiniProgramType = builder.wxMiniProgramType;
    }

    /**
     * Fixes the type to "image"; text, url and the mini program fields stay null or 0 because this
     * builder has no setters for them.
     */
    private WechatModel(WechatImageBuilder builder) {
        this.type = "image";
        this.title = builder.title;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
    }

    /**
     * Fixes the type to "webPage"; only the three mini program fields stay unset.
     */
    private WechatModel(WechatWebPageBuilder builder) {
        this.type = "webPage";
        this.title = builder.title;
        this.text = builder.text;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
        this.url = builder.url;
    }

    /**
     * Fixes the type to "text" and copies only the text; every other field stays null or 0.
     */
    private WechatModel(WechatTextBuilder builder) {
        this.type = "text";
        this.text = builder.text;
    }

    /**
     * Fixes the type to "wxMiniApp" and copies the other nine fields, so it carries the same data
     * as WechatTypeBuilder but with a fixed type.
     */
    private WechatModel(WechatMiniProgramBuilder builder) {
        this.type = "wxMiniApp";
        this.title = builder.title;
        this.wxUserName = builder.wxUserName;
        this.wxPath = builder.wxPath;
        this.url = builder.url;
        this.text = builder.text;
        this.imagePath = builder.imagePath;
        this.imageUrl = builder.imageUrl;
        this.imageData = builder.imageData;
        this.wxMiniProgramType = builder.wxMiniProgramType;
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

    public int getWxMiniProgramType() {
        return wxMiniProgramType;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    /**
     * The builder of this model class.
     */
    public static final class WechatTypeBuilder {
        /**
         * Package-private fields, read directly by the WechatModel constructor rather than through
         * getters.
         */
        String type;
        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;
        String wxUserName;
        String wxPath;
        int wxMiniProgramType;

        /**
         * The type is stored as given; passing "image" here yields the same type string as
         * WechatImageBuilder, but with every field settable.
         */
        public WechatTypeBuilder(String type) {
            this.type = type;
        }

        /**
         * Each call makes a new model from the current values, so one builder can yield several
         * models, and later setter calls leave models already built unchanged.
         */
        public WechatModel build() {
            return new WechatModel(this);
        }

        /**
         * Every setter stores its value and returns this builder, so calls can be chained before
         * build.
         */
        public WechatTypeBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatTypeBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatTypeBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatTypeBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatTypeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatTypeBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WechatTypeBuilder setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
            return this;
        }

        public WechatTypeBuilder setWxPath(String wxPath) {
            this.wxPath = wxPath;
            return this;
        }

        public WechatTypeBuilder setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
            return this;
        }
    }

    /**
     * Builder for a text share; a model built without setText has type "text" and a null text.
     */
    public static final class WechatTextBuilder {
        String text;

        public WechatModel build() {
            return new WechatModel(this);
        }

        public WechatTextBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }

    /**
     * Builder for an image share; the image can come from a path, a URL or bitmap data, and
     * nothing here requires any of them to be set.
     */
    public static final class WechatImageBuilder {
        String title;
        String imagePath;
        String imageUrl;
        Bitmap imageData;

        public WechatModel build() {
            return new WechatModel(this);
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
     * Builder for a web page share, adding text and url to the image builder's fields.
     */
    public static final class WechatWebPageBuilder {
        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;

        public WechatModel build() {
            return new WechatModel(this);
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

        public WechatWebPageBuilder setText(String text) {
            this.text = text;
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

    /**
     * Builder for a mini program share; it has every field of WechatTypeBuilder except the type,
     * which the model constructor fixes.
     */
    public static final class WechatMiniProgramBuilder {
        String title;
        String text;
        String imagePath;
        String imageUrl;
        Bitmap imageData;
        String url;
        String wxUserName;
        String wxPath;
        int wxMiniProgramType;

        public WechatModel build() {
            return new WechatModel(this);
        }

        public WechatMiniProgramBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }

        public WechatMiniProgramBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WechatMiniProgramBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public WechatMiniProgramBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public WechatMiniProgramBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WechatMiniProgramBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Stored without any range check; if never called, the model reports 0.
         */
        public WechatMiniProgramBuilder setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
            return this;
        }

        public WechatMiniProgramBuilder setWxPath(String wxPath) {
            this.wxPath = wxPath;
            return this;
        }

        public WechatMiniProgramBuilder setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
            return this;
        }
    }
}
