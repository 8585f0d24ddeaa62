/*
 * Holds one uploaded resource, typed as image, icon or voice by its source type, for both Gson and
 * ORMLite, with a map from size keys (origin, 60x60, 120x120, 180x180) to file strings. The photo
 * getters share one lookup that tries size keys in a preferred order and falls back to the origin
 * entry. A fan flag and counter toggle together through fan(); the flag and resId are not database
 * columns.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class UploadResource {

    private interface ResourceType {

        static final String ADUIO = "UploadVoice";

        static final String ICON = "UploadIcon";

        static final String IMAGE = "UploadImage";

    }

    private static final long serialVersionUID = -1L;

    private static final String KEY_ORIGIN = "origin";

    private static final String KEY_60X60 = "60x60";

    private static final String KEY_120X120 = "120x120";

    private static final String KEY_180X180 = "180x180";

    private static final String KEY_AUDTIO_DURATION = "audioDuration";

    public static final String ICON_SIZE_120X120 = KEY_120X120;

    public static final String META_FILESIZE = "filesize";
    public static final String mock = "mock";

    public static final String FIELD_FANS_AMOUNTS = "fans_amounts";
    public static final String FIELD_FILES = "files";
    public static final String FIELD_PATH_INFO = "path_info";
    public static final String FIELD_SOURCE_TYPE = "source_type";
    public static final String FIELD_META = "meta";

    public static final String KEY_FILES = KEY_ORIGIN;

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_PATH_INFO, dataType = DataType.STRING)
    @SerializedName(FIELD_PATH_INFO)
    private String pathInfo;

    @DatabaseField(columnName = FIELD_SOURCE_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_SOURCE_TYPE)
    private String sourceType;

    @DatabaseField(columnName = FIELD_FILES, persisterClass = AnyJsonType.class)
    @SerializedName(FIELD_FILES)
    private Map<String, String> files;

    @DatabaseField(columnName = FIELD_FANS_AMOUNTS, dataType = DataType.INTEGER)
    @SerializedName(FIELD_FANS_AMOUNTS)
    private int fansAmounts;

    @DatabaseField(columnName = FIELD_META, persisterClass = AnyJsonType.class)
    private HashMap<String, String> meta;

    /**
     * Not a database column, so a row read back from ORMLite starts with isFans false.
     */
    public boolean isFans = false;

    public boolean canSave = true;

    private int resId;

    /**
     * Gives each new instance a random UUID string ending in the mock suffix, so an unsaved object
     * still has a unique primary key until setId replaces it.
     */
    public UploadResource() {
        this.id = UUID.randomUUID().toString() + mock;
    }

    /**
     * Returns the value under the first key that is present, even if that value is empty, and with
     * none present falls back to origin. For example, getMaxPhoto on {120x120: a, origin: o} skips
     * 180x180 and returns a, while getMinPhoto on {origin: o} returns o. A null files map gives
     * null.
     */
    private String getPhoto(String... keys) {
        if (files == null) {
            return null;
        }
        for (String key : keys) {
            if (files.containsKey(key)) {
                return files.get(key);
            }
        }
        return getPhotoOfOriginKey();
    }

    /**
     * Builds a fresh map with all four size keys mapped to empty strings and does not touch files.
     * If it is set as files, every photo getter returns an empty string, because the keys are
     * present.
     */
    public Map<String, String> createNullPictureResource() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(KEY_ORIGIN, "");
        map.put(KEY_60X60, "");
        map.put(KEY_120X120, "");
        map.put(KEY_180X180, "");
        return map;
    }

    /**
     * Flips the flag and moves the count with it: starting from false with 5 fans, the count
     * becomes 6 and the flag true, and a second call returns them to 5 and false.
     */
    public void fan() {
        if (isFans) {
            fansAmounts--;
        } else {
            fansAmounts++;
        }
        isFans = !isFans;
    }

    public int getFansAmounts() {
        return fansAmounts;
    }

    public int getFansCount() {
        return fansAmounts;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public String getMaxPhoto() {
        return getPhoto(KEY_180X180, KEY_120X120, KEY_60X60);
    }

    public String getMinPhoto() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_180X180);
    }

    public String getMinPhotoAvatar() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_ORIGIN);
    }

    public Map<String, String> getModelMeta() {
        return meta;
    }

    public String getPathInfo() {
        return pathInfo;
    }

    public String getPhoto120x120() {
        return getPhoto(KEY_120X120, KEY_180X180, KEY_60X60);
    }

    public String getPhotoOfOriginKey() {
        return files == null ? null : files.get(KEY_ORIGIN);
    }

    /**
     * Unlike getPhotoOfOriginKey, this reads files directly with no null check, so files must be
     * set first.
     */
    public String getPhotoOrigin() {
        return files.get(KEY_ORIGIN);
    }

    public int getResId() {
        return resId;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Each type check calls equals on sourceType, so sourceType must be non-null; the comparison
     * is exact and case-sensitive.
     */
    public boolean isAduio() {
        return sourceType.equals(ResourceType.ADUIO);
    }

    public boolean isFan() {
        return isFans;
    }

    public boolean isIcon() {
        return sourceType.equals(ResourceType.ICON);
    }

    public boolean isImage() {
        return sourceType.equals(ResourceType.IMAGE);
    }

    public void setFansAmounts(int fansAmounts) {
        this.fansAmounts = fansAmounts;
    }

    public void setFiles(Map<String, String> files) {
        this.files = files;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
