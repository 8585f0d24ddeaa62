/*
 * Holds a share payload read from JSON through Gson, where the top-level "data" object maps to
 * ShareData with content, image, page index, title and url strings. Callers can check
 * isValidForShare before using the payload, and the setters let code build one by hand.
 */
package com.alvivel.android.student.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class WebShareModel {
    @SerializedName("data")
    private ShareData data;

    public ShareData getData() {
        return data;
    }

    /**
     * True only when data is present and its url is non-null and non-empty. The other ShareData
     * fields are not checked, so a payload with only a url passes and one with url "" fails.
     */
    public boolean isValidForShare() {
        return data != null && data.url != null && data.url.length() > 0;
    }

    public void setData(ShareData data) {
        this.data = data;
    }

    @Deprecated
    public static class ShareData {
        @SerializedName("content")
        private String content;
        @SerializedName("image")
        private String image;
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
