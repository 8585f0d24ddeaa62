/*
 * Immutable description of one platform-neutral share request: a type tag, whichever text, image,
 * link and WeChat mini program fields that type uses, and an optional list of channels. Each of
 * the four nested builders gathers its own set of fields and passes itself to a matching private
 * constructor. That constructor fixes type to a ShareConst value and copies only that set; fields
 * the builder lacks stay null, and wxMiniProgramType stays 0. The model has no setters, so its
 * contents change only through objects it refers to, such as the channel list.
 */
package com.alvivel.android.alo7share.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class CommonModel {
    private List<String> channels;
    private Bitmap imageData;
    private String imagePath;
    private String imageUrl;
    private String text;
    private String title;
    /**
     * Holds one of ShareConst.TEXT, IMAGE, WEB_PAGE or MINI_PROGRAM, chosen by the builder that
     * made the model; a caller never sets it directly.
     */
    private String type;
    private String url;
    private String wxUserName;
    private String wxPath;
    /**
     * Stays 0 unless the mini program builder set it, because only that constructor copies it.
     */
    private int wxMiniProgramType;
    /**
     * Private, so a model can come only from one of the builders.
     */
    private CommonModel() {
    }
    /**
     * Text share: copies title, text and channels; the image, URL and WeChat fields stay null.
     */
    private CommonModel(CommonTextBuilder commonTextBuilder) {
        this.type = ShareConst.TEXT;
        this.title = commonTextBuilder.title;
        this.text = commonTextBuilder.text;
        this.channels = commonTextBuilder.channels;
    }
    /**
     * Image share: the image may be given as a path, a URL, a Bitmap or several of these at once.
     * All three are copied unchanged and none is required.
     */
    private CommonModel(CommonImageBuilder commonImageBuilder) {
        this.type = ShareConst.IMAGE;
        this.title = commonImageBuilder.title;
        this.imagePath = commonImageBuilder.imagePath;
        this.imageUrl = commonImageBuilder.imageUrl;
        this.imageData = commonImageBuilder.imageData;
        this.channels = commonImageBuilder.channels;
    }
    /**
     * Web page share: adds text and url to the image fields.
     */
    private CommonModel(CommonWebPageBuilder commonWebPageBuilder) {
        this.type = ShareConst.WEB_PAGE;
        this.title = commonWebPageBuilder.title;
        this.text = commonWebPageBuilder.text;
        this.imagePath = commonWebPageBuilder.imagePath;
        this.imageUrl = commonWebPageBuilder.imageUrl;
        this.imageData = commonWebPageBuilder.imageData;
        this.url = commonWebPageBuilder.url;
        this.channels = commonWebPageBuilder.channels;
    }
    /**
     * Mini program share: copies every field the builder holds, including wxUserName, wxPath and
     * the mini program type.
     */
    private CommonModel(CommonWechatMiniProgramBuilder commonWechatMiniProgramBuilder) {
        this.type = ShareConst.MINI_PROGRAM;
        this.title = commonWechatMiniProgramBuilder.title;
        this.wxUserName = commonWechatMiniProgramBuilder.wxUserName;
        this.wxPath = commonWechatMiniProgramBuilder.wxPath;
        this.url = commonWechatMiniProgramBuilder.url;
        this.text = commonWechatMiniProgramBuilder.text;
        this.imagePath = commonWechatMiniProgramBuilder.imagePath;
        this.imageUrl = commonWechatMiniProgramBuilder.imageUrl;
        this.imageData = commonWechatMiniProgramBuilder.imageData;
        this.wxMiniProgramType = commonWechatMiniProgramBuilder.wxMiniProgramType;
        this.channels = commonWechatMiniProgramBuilder.channels;
    }
    /**
     * Never returns null. A missing list gives a new empty ArrayList on each call, so anything
     * added to it is lost. A set list is returned as is: it is the same object the caller passed
     * to setChannels, so later changes on either side show on both.
     */
    public List<String> getChannels() {
        return channels == null ? new ArrayList<>() : channels;
    }
    public Bitmap getImageData() {
        return this.imageData;
    }
    public String getImagePath() {
        return this.imagePath;
    }
    public String getImageUrl() {
        return this.imageUrl;
    }
    public String getText() {
        return this.text;
    }
    public String getTitle() {
        return this.title;
    }
    public String getType() {
        return this.type;
    }
    public String getUrl() {
        return this.url;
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
     * Builder for a text share. Each setter stores its argument and returns this for chaining.
     * build may be called more than once; all the models it returns share this builder's channel
     * list object.
     */
    public static final class CommonTextBuilder {
        private List<String> channels;
        String text;
        String title;
        public CommonTextBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }
        public CommonTextBuilder setText(String text) {
            this.text = text;
            return this;
        }
        public CommonTextBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public CommonModel build() {
            return new CommonModel(this);
        }
    }
    /**
     * Builder for an image share; any field not set reaches the model as null.
     */
    public static final class CommonImageBuilder {
        private List<String> channels;
        Bitmap imageData;
        String imagePath;
        String imageUrl;
        String title;
        public CommonImageBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }
        public CommonImageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }
        public CommonImageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }
        public CommonImageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        public CommonImageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public CommonModel build() {
            return new CommonModel(this);
        }
    }
    /**
     * Builder for a web page share, which adds text and url to the image builder's fields.
     */
    public static final class CommonWebPageBuilder {
        private List<String> channels;
        Bitmap imageData;
        String imagePath;
        String imageUrl;
        String text;
        String title;
        String url;
        public CommonWebPageBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }
        public CommonWebPageBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }
        public CommonWebPageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }
        public CommonWebPageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        public CommonWebPageBuilder setText(String text) {
            this.text = text;
            return this;
        }
        public CommonWebPageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public CommonWebPageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
        public CommonModel build() {
            return new CommonModel(this);
        }
    }
    /**
     * Builder for a WeChat mini program share. It carries the most fields and is the only source
     * of wxUserName, wxPath and wxMiniProgramType.
     */
    public static final class CommonWechatMiniProgramBuilder {
        private List<String> channels;
        Bitmap imageData;
        String imagePath;
        String imageUrl;
        String text;
        String title;
        String url;
        int wxMiniProgramType;
        String wxPath;
        String wxUserName;
        public CommonWechatMiniProgramBuilder setChannels(List<String> channels) {
            this.channels = channels;
            return this;
        }
        public CommonWechatMiniProgramBuilder setImageData(Bitmap imageData) {
            this.imageData = imageData;
            return this;
        }
        public CommonWechatMiniProgramBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }
        public CommonWechatMiniProgramBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        public CommonWechatMiniProgramBuilder setText(String text) {
            this.text = text;
            return this;
        }
        public CommonWechatMiniProgramBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public CommonWechatMiniProgramBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
        /**
         * Stores the int as given, with no range check; if this is never called, the built model
         * reports 0.
         */
        public CommonWechatMiniProgramBuilder setWxMiniProgramType(int type) {
            this.wxMiniProgramType = type;
            return this;
        }
        public CommonWechatMiniProgramBuilder setWxPath(String wxPath) {
            this.wxPath = wxPath;
            return this;
        }
        public CommonWechatMiniProgramBuilder setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
            return this;
        }
        /**
         * Repeated calls give separate models that hold the same field values.
         */
        public CommonModel build() {
            return new CommonModel(this);
        }
    }
}
