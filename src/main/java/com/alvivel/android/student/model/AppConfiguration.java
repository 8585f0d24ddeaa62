/*
 * Gson-mapped configuration entry that pairs a name with an Info payload describing how some
 * in-app content is shown: icons, title, link targets, share details, a closable flag and a start
 * delay. Most fields carry explicit SerializedName keys equal to their field names. The rest fall
 * back to Gson's default field-name keys, so renaming one of those fields changes the JSON key it
 * reads. Getters and setters pass values through unchanged.
 */
package com.alvivel.android.student.model;

import com.google.gson.annotations.SerializedName;

public class AppConfiguration {
    /**
     * Null when the JSON has no info object.
     */
    @SerializedName("info")
    private Info info;
    @SerializedName("name")
    private String name;

    public Info getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Info {
        @SerializedName("boxIcon")
        private String boxIcon;
        @SerializedName("buttonIcon")
        private String buttonIcon;
        /**
         * Primitive booleans default to false when the key is missing, so a missing closable or
         * sharable reads as not closable or not sharable.
         */
        @SerializedName("closable")
        private boolean closable;
        /**
         * destination, imageJumpPath, imageUrl and wxMiniAppId have no annotation and use their
         * field names as JSON keys.
         */
        private String destination;
        /**
         * The JSON key delaySeconds feeds dubbingStartDuration; it is a float so fractional values
         * such as 1.5 survive.
         */
        @SerializedName("delaySeconds")
        private float dubbingStartDuration;
        @SerializedName("icon")
        private String icon;
        /**
         * imageJumpPath and imageUrl have getters but no setters, so only deserialization or
         * reflection fills them.
         */
        private String imageJumpPath;
        private String imageUrl;
        @SerializedName("sharable")
        private boolean sharable;
        @SerializedName("shareContent")
        private String shareContent;
        @SerializedName("shareImage")
        private String shareImage;
        @SerializedName("shareTitle")
        private String shareTitle;
        @SerializedName("title")
        private String title;
        /**
         * A free string; nothing in this class restricts which values it takes.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;
        private String wxMiniAppId;

        public String getBoxIcon() {
            return boxIcon;
        }

        public String getButtonIcon() {
            return buttonIcon;
        }

        public String getDestination() {
            return destination;
        }

        public float getDubbingStartDuration() {
            return dubbingStartDuration;
        }

        public String getIcon() {
            return icon;
        }

        public String getImageJumpPath() {
            return imageJumpPath;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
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

        public String getWxMiniAppId() {
            return wxMiniAppId;
        }

        public boolean isClosable() {
            return closable;
        }

        public boolean isSharable() {
            return sharable;
        }

        public void setBoxIcon(String boxIcon) {
            this.boxIcon = boxIcon;
        }

        public void setButtonIcon(String buttonIcon) {
            this.buttonIcon = buttonIcon;
        }

        public void setClosable(boolean closable) {
            this.closable = closable;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setDubbingStartDuration(float dubbingStartDuration) {
            this.dubbingStartDuration = dubbingStartDuration;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSharable(boolean sharable) {
            this.sharable = sharable;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWxMiniAppId(String wxMiniAppId) {
            this.wxMiniAppId = wxMiniAppId;
        }
    }
}
