/*
 * Models one media resource read from JSON: names, URLs, text, sharing fields and a free-form
 * extras map. The Extra subclass of HashMap puts named getters over that map, and
 * isH5ConfigEnabled combines two of its entries into one flag. isPaid is worked out from url.
 */
package com.alvivel.android.student.model;

import android.text.TextUtils;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class MediaItem extends BaseJsonModel {

    private String name;
    private String cover;
    private String type;
    private String url;
    private boolean paid;
    /**
     * Read from the JSON key "isFree" instead of "free".
     */
    @SerializedName("isFree")
    private boolean free;
    private String content;
    private int position;

    private String albumId;
    /**
     * Gson fills this map from the JSON key "extras"; it stays null when that key is absent.
     */
    @SerializedName("extras")
    private Extra extra;
    private String description;
    private String pdfUrl;
    private long readingCount;
    private String lyric;
    private String id;
    private String keyword;
    private String moduleType;
    private String subtitle;
    private String sharingDescription;
    private String sharingTitle;
    private String sharingUrl;
    private String publishTime;
    private String showInfo;

    @Override
    public String getId() {
        return id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLyric() {
        return lyric;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getReadingCount() {
        return readingCount;
    }

    public String getSharingDescription() {
        return sharingDescription;
    }

    public String getSharingTitle() {
        return sharingTitle;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * True only when extra exists, its h5ConfigEnable value equals "true" in any letter case, and
     * its h5ConfigUrl is non-empty. For example, "TRUE" with a url of "x" gives true, while a
     * missing h5ConfigEnable gives false because equalsIgnoreCase(null) is false.
     */
    public boolean isH5ConfigEnabled() {
        return extra != null &&
                "true".equalsIgnoreCase(extra.getH5ConfigEnable()) &&
                extra.getH5ConfigUrl() != null && extra.getH5ConfigUrl().length() > 0;
    }

    /**
     * Worked out from url alone: true when url is neither null nor empty, as TextUtils.isEmpty
     * decides, so a url of "" gives false.
     */
    public boolean isPaid() {
        return !TextUtils.isEmpty(url);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    /**
     * A map from strings to strings; each getter reads one fixed key and returns null when that
     * key is absent.
     */
    public static class Extra extends HashMap<String, String> {
        public String getH5ConfigEnable() {
            return get("h5ConfigEnable");
        }

        public String getH5ConfigIcon() {
            return get("h5ConfigIcon");
        }

        public String getH5ConfigText() {
            return get("h5ConfigText");
        }

        public String getH5ConfigUrl() {
            return get("h5ConfigUrl");
        }

        /**
         * Reads the same "keyVocabulary" key as getStoryKeyVocabulary, so both return the same
         * value.
         */
        public String getPhonicsKeyVocabulary() {
            return get("keyVocabulary");
        }

        /**
         * Reads "subtitle" from the extras map, which is separate from the item's own subtitle
         * field.
         */
        public String getPhonicsSubTitle() {
            return get("subtitle");
        }

        public String getReader() {
            return get("reader");
        }

        public String getStoryAuthor() {
            return get("author");
        }

        public String getStoryBackground() {
            return get("background");
        }

        public String getStoryContent() {
            return get("content");
        }

        public String getStoryKeyVocabulary() {
            return get("keyVocabulary");
        }

        public String getStoryKeywordDetail() {
            return get("keywordDetail");
        }

        public String getStoryLevel() {
            return get("level");
        }

        public String getStoryLevelDescription() {
            return get("levelDescription");
        }

        public String getStoryLevelDetail() {
            return get("levelDetail");
        }

        public String getStoryLexile() {
            return get("lexile");
        }

        public String getStoryQuestion() {
            return get("question");
        }
    }
}
