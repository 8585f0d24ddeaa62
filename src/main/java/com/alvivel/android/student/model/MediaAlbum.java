/*
 * Describes an album of audio or video resources read from JSON, with type and module-type
 * constants to compare against its string fields. Besides plain getters, pickCover chooses between
 * the tablet cover and the default cover using the device check in CommonUtil. The resources list
 * holds the album's MediaItem entries.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.student.util.CommonUtil;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MediaAlbum extends BaseJsonModel {

    public static final String AUDIO_MODULE_TYPE_Picture_Book_PDF = "pictureBookNewPdf";
    public static final String AUDIO_MODULE_TYPE_PHONICS = "phonics";
    /**
     * Same string as VIDEO_MODULE_TYPE_DEFAULT, so a moduleType of "default" matches both
     * constants.
     */
    public static final String AUDIO_MODULE_TYPE_MO_LISTEN = "default";
    public static final String AUDIO_MODULE_TYPE_TALES_OF_CHINA = "tales";

    public static final String VIDEO_MODULE_TYPE_DEFAULT = "default";
    public static final String VIDEO_MODULE_TYPE_LIBRARY = "library";
    public static final String TYPE_AUDIO = "AUDIO";
    public static final String TYPE_VIDEO = "VIDEO";
    public static final String VIDEO_MODULE_TYPE_THEATRE = "theater";

    protected String id;
    protected String code;
    protected String cover;
    protected String description;
    protected String descriptionUrl;
    protected String name;
    protected String padCover;
    protected String type;
    protected String visaType;
    protected int position;
    /**
     * Boxed, so it is null when no price was set, and unboxing it directly would then throw a
     * NullPointerException.
     */
    protected Double price;
    protected boolean paid;

    private String icon;
    private List<String> keywords;
    /**
     * Gson fills this from the JSON key "extras"; because it is typed as Object, it receives
     * whatever structure Gson builds for that value, such as a map for a JSON object.
     */
    @SerializedName("extras")
    private Object rawExtra;
    private String moduleType;

    protected List<MediaItem> resources;

    @Override
    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public String getPadCover() {
        return padCover;
    }

    public int getPosition() {
        return position;
    }

    public Double getPrice() {
        return price;
    }

    public List<MediaItem> getResources() {
        return resources;
    }

    public String getType() {
        return type;
    }

    public String getVisaType() {
        return visaType;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * Returns padCover only on a pad and only when padCover is non-null and non-empty; otherwise
     * it returns cover, which may itself be null. For example, on a pad with padCover "" the
     * result is cover.
     */
    public String pickCover() {
        if (CommonUtil.isPad() && padCover != null && padCover.length() > 0) {
            return padCover;
        }
        return cover;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
