package com.alvivel.android.alo7dialog;

/**
 * One row of an Alo7Dialog list: an icon (loaded from a URL, with a drawable as placeholder), a
 * main text and a sub text, as DialogListAdapter binds them.
 */
public class DialogVO {

    private String iconUrl;

    private int iconRes;

    private String title;

    private String text;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.iconUrl = avatarUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.iconUrl = imageUrl;
    }

    /** The drawable shown while the icon loads and when it fails. */
    public int getCacheKey() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getMainText() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
