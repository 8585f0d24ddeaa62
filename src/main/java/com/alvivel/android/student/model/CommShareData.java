/*
 * Describes one share action: its type, title, text, links, image, mini-program target, page index
 * and optional per-channel data. Being Serializable lets it travel in an Intent or Bundle. Callers
 * check isValidForShare before sharing. That check defers to the channel data when present, and
 * otherwise applies the static rules to this object's own fields with no channel.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;

public class CommShareData implements Serializable {
    private static final long serialVersionUID = -6208716939862916827L;

    private String type;

    private String title;

    private String iconUrl;

    private String url;

    private String content;

    private String imageUrl;

    private String wxMiniAppId;

    private String wxMiniAppPath;

    /**
     * When non-null, its own validity check replaces the one built from this object's fields.
     */
    private ShareChannelData channelData;

    private String pageIndex;


    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

    public String getWxMiniAppPath() {
        return wxMiniAppPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWxMiniAppId(String wxMiniAppId) {
        this.wxMiniAppId = wxMiniAppId;
    }

    public void setWxMiniAppPath(String wxMiniAppPath) {
        this.wxMiniAppPath = wxMiniAppPath;
    }

    public ShareChannelData getChannelData() {
        return channelData;
    }

    public void setChannelData(ShareChannelData channelData) {
        this.channelData = channelData;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isValidForShare() {
        if (channelData == null) {
            return isDataValidForShare(type, null, url, imageUrl, wxMiniAppId);
        }

        return channelData.isValidForShare();
    }

    /**
     * Decides by type which field must be non-empty. A null or empty type falls back to requiring
     * a URL, and any unrecognised type is invalid. For example, type "image" with imageUrl ""
     * returns false, and type "webPage" with url "a" returns true.
     */
    public static boolean isDataValidForShare(String type, String channel, String url, String imageUrl, String wxMiniAppId) {
        if (type == null || type.length() == 0) {
            return (url != null && url.length() > 0);
        }
        switch (type) {
            case "webPage":
                return (url != null && url.length() > 0);
            case "image":
                return (imageUrl != null && imageUrl.length() > 0);
            case "wxMiniApp":
                // With no channel, a mini-program share only needs an app id. A channel other than
                // wechatSession, compared without case, skips the inner return, falls through to
                // the default branch and ends in false.
                if (channel == null || channel.length() <= 0) {
                    return wxMiniAppId != null && wxMiniAppId.length() > 0;
                } else {
                    //分享到微信会话
                    if ("wechatSession".equalsIgnoreCase(channel)) {
                        return wxMiniAppId != null && wxMiniAppId.length() > 0;
                    }
                }
            default:
                break;
        }
        return false;
    }
}
