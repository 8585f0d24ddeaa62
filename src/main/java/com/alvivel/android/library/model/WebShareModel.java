/*
 * Gson model for a share payload wrapped under a data key, with a check that a usable URL is
 * present before sharing.
 */
package com.alvivel.android.library.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class WebShareModel {
    @SerializedName("data")
    private ShareData data;

    public ShareData getData() {
        return data;
    }

    /**
     * True only when data exists and its url is non-null and non-empty. For example,
     * {"data":{"url":""}} gives false, while title, image and content may still be null.
     */
    public boolean isValidForShare() {
        return data != null
                && data.getUrl() != null
                && data.getUrl().length() > 0;
    }

    public void setData(ShareData data) {
        this.data = data;
    }

    /**
     * Nested payload whose fields Gson fills from the JSON keys content, image, page_index, title
     * and url.
     */
    @Deprecated
    public static class ShareData {

        @SerializedName("content")
        private String content;
        @SerializedName("image")
        private String image;
        /**
         * Kept as a String, so Gson turns a numeric page_index into its text and callers must
         * parse it themselves.
         */
        @SerializedName("page_index")
        private String pageIndex;
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
