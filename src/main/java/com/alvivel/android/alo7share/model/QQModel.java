/*
 * Immutable QQ share request made by one of three builders, each of which passes itself to a
 * private constructor. QQImageBuilder fixes type to image and fills only the image path and URL.
 * QQLinkBuilder fixes type to webPage and fills title, titleUrl, text and the image fields.
 * QQTypeBuilder takes the type from its caller and fills the same fields as the link builder.
 * Fields a builder does not fill stay null, and the model offers only getters.
 */
package com.alvivel.android.alo7share.model;

public class QQModel {
    private String imagePath;
    private String imageUrl;
    private String text;
    private String title;
    private String titleUrl;
    private String type;
    /**
     * Private, so a model can come only from the builders.
     */
    private QQModel() {
    }
    /**
     * Copies the type the caller chose, unchanged; nothing here checks it against the ShareConst
     * values.
     */
    private QQModel(QQTypeBuilder qQTypeBuilder) {
        this.type = qQTypeBuilder.type;
        this.title = qQTypeBuilder.title;
        this.titleUrl = qQTypeBuilder.titleUrl;
        this.text = qQTypeBuilder.text;
        this.imagePath = qQTypeBuilder.imagePath;
        this.imageUrl = qQTypeBuilder.imageUrl;
    }
    /**
     * The literal image equals ShareConst.IMAGE. For image shares title, titleUrl and text stay
     * null.
     */
    private QQModel(QQImageBuilder qQImageBuilder) {
        this.type = "image";
        this.imageUrl = qQImageBuilder.imageUrl;
        this.imagePath = qQImageBuilder.imagePath;
    }
    /**
     * The literal webPage equals ShareConst.WEB_PAGE.
     */
    private QQModel(QQLinkBuilder qqLinkBuilder) {
        this.type = "webPage";
        this.title = qqLinkBuilder.title;
        this.titleUrl = qqLinkBuilder.titleUrl;
        this.text = qqLinkBuilder.text;
        this.imagePath = qqLinkBuilder.imagePath;
        this.imageUrl = qqLinkBuilder.imageUrl;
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
    public String getTitleUrl() {
        return this.titleUrl;
    }
    public String getType() {
        return this.type;
    }
    /**
     * Builder for an image-only QQ share; both image sources are optional and are copied as given.
     */
    public static final class QQImageBuilder {
        String imagePath;
        String imageUrl;
        public QQImageBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }
        public QQImageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        public QQModel build() {
            return new QQModel(this);
        }
    }
    /**
     * Builder for a link share with a title, a target URL, text and an optional image.
     */
    public static final class QQLinkBuilder {
        String imagePath;
        String imageUrl;
        String text;
        String title;
        String titleUrl;
        public QQLinkBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }
        public QQLinkBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        public QQLinkBuilder setText(String text) {
            this.text = text;
            return this;
        }
        public QQLinkBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public QQLinkBuilder setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
            return this;
        }
        public QQModel build() {
            return new QQModel(this);
        }
    }
    /**
     * Builder whose type is fixed when it is constructed; no setter can change the type
     * afterwards.
     */
    public static final class QQTypeBuilder {
        String imagePath;
        String imageUrl;
        String text;
        String title;
        String titleUrl;
        String type;
        public QQTypeBuilder(@ShareType String type) {
            this.type = type;
        }
        public QQTypeBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }
        public QQTypeBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        public QQTypeBuilder setText(String text) {
            this.text = text;
            return this;
        }
        public QQTypeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public QQTypeBuilder setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
            return this;
        }
        public QQModel build() {
            return new QQModel(this);
        }
    }
}
